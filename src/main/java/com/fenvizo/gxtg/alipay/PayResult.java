/*
 * Splits an Alipay raw result on semicolons and keeps only the resultStatus value, with one pair
 * of surrounding braces removed. If no part starts with that key, resultStatus stays null.
 */
package com.fenvizo.gxtg.alipay;

/**
 * 支付宝支付结果: 解析 "resultStatus={9000};memo={...};result={...}"
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				resultStatus = value(part, "resultStatus=");
			}
		}
	}

	private static String value(String part, String key) {
		String v = part.substring(key.length());
		// For example, "{9000}" becomes "9000"; a value without both braces is returned unchanged.
		return v.startsWith("{") && v.endsWith("}") ? v.substring(1, v.length() - 1) : v;
	}

	public String getResultStatus() {
		return resultStatus;
	}
}

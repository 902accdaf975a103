/*
 * Checks phone numbers with a pattern.
 */
package com.fenvizo.gxtg.tools;

import java.util.regex.Pattern;

public class RegexUtils {

	/**
	 * 验证手机号: 1开头的11位数字
	 */
	public static boolean checkMobile(String mobile) {
		// null gives false; the whole string must be exactly 1 followed by 10 digits.
		return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
	}
}

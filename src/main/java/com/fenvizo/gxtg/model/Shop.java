package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺信息
 * 
 */
public class Shop implements Serializable{
	/**
	 * Serializable without an explicit serialVersionUID. Adding, removing or renaming fields can
	 * make copies serialized before the change unreadable.
	 */
	private String storename;
	private String imglogo;
	private String imgback;
	private String storedescription;
	
	
	/**
	 * @param storename the storename to set
	 */
	public void setStorename(String storename) {
		this.storename = storename;
	}
	/**
	 * @param imglogo the imglogo to set
	 */
	public void setImglogo(String imglogo) {
		this.imglogo = imglogo;
	}
	/**
	 * @param imgback the imgback to set
	 */
	public void setImgback(String imgback) {
		this.imgback = imgback;
	}
	/**
	 * @param storedescription the storedescription to set
	 */
	public void setStoredescription(String storedescription) {
		this.storedescription = storedescription;
	}
	/**
	 * @return the storename
	 */
	public String getStorename() {
		return storename;
	}
	/**
	 * @return the imglogo
	 */
	public String getImglogo() {
		return imglogo;
	}
	/**
	 * @return the imgback
	 */
	public String getImgback() {
		return imgback;
	}
	/**
	 * @return the storedescription
	 */
	public String getStoredescription() {
		return storedescription;
	}
	/**
	 * Null input returns null without calling the parser.
	 */
	public static Shop fromJSON(String JSONString) {
		return JSONString == null ? null : JsonUtils.fromJson(JSONString, Shop.class);
	}
	
	/**
	 * Null input returns null. Otherwise the list comes straight from JsonUtils.
	 */
	public static List<Shop> fromJSONS(String JSONSString) {
		return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Shop.class);
	}
}

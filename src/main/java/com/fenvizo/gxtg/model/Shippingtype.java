/*
 * Holds one shipping option as string fields with getters and setters, and builds instances from
 * JSON text through JsonUtils: fromJSON for a single object, fromJSONS for a list.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

public class Shippingtype{
	/**
	 * Prices and weights are stored as strings exactly as set, with no parsing or checks, so
	 * callers must convert them before doing arithmetic.
	 */
	private String addprice;
	private String modeid;
	private String name;
	private String description;
	private String displaysequence1;
	private String templateid;
	private String templatename;
	private String weight;
	private String addweight;
	private String price;
	
	
	public String getAddprice() {
		return addprice;
	}
	public void setAddprice(String addprice) {
		this.addprice = addprice;
	}
	public String getModeid() {
		return modeid;
	}
	public void setModeid(String modeid) {
		this.modeid = modeid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDisplaysequence1() {
		return displaysequence1;
	}
	public void setDisplaysequence1(String displaysequence1) {
		this.displaysequence1 = displaysequence1;
	}
	public String getTemplateid() {
		return templateid;
	}
	public void setTemplateid(String templateid) {
		this.templateid = templateid;
	}
	public String getTemplatename() {
		return templatename;
	}
	public void setTemplatename(String templatename) {
		this.templatename = templatename;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getAddweight() {
		return addweight;
	}
	public void setAddweight(String addweight) {
		this.addweight = addweight;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	/**
	 * A null argument returns null without calling JsonUtils; any other string, even an empty one,
	 * goes to JsonUtils.fromJson with this class as the target type.
	 */
	public static Shippingtype fromJSON(String JSONString) {
		return JSONString == null ? null : JsonUtils.fromJson(JSONString, Shippingtype.class);
	}
	
	/**
	 * Same null rule as fromJSON, but delegates to JsonUtils.fromJsons to build a list.
	 */
	public static List<Shippingtype> fromJSONS(String JSONSString) {
		return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Shippingtype.class);
	}
	
}

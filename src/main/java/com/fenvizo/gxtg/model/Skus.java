package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One purchasable variant with its attribute pairs, prices and stock.
 */
public class Skus {
	private String skuid;
	private ArrayList<Skuitems> skuitems;
	private double costprice;
	private String sku;
	private double saleprice;
	/**
	 * Stock is a string and is never converted here.
	 */
	private String stock;
	
	
	
	/**
	 * @return the stock
	 */
	public String getStock() {
		return stock;
	}
	/**
	 * @param stock the stock to set
	 */
	public void setStock(String stock) {
		this.stock = stock;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<Skuitems> getSkuitems() {
		return skuitems;
	}
	public void setSkuitems(ArrayList<Skuitems> skuitemsList) {
		this.skuitems = skuitemsList;
	}
	/**
	 * @param skuid the skuid to set
	 */
	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}
	/**
	 * @param costprice the costprice to set
	 */
	public void setCostprice(int costprice) {
		// Takes an int that is widened into the double field. A value set here never has a
		// fractional part.
		this.costprice = costprice;
	}
	/**
	 * @param sku the sku to set
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}
	/**
	 * @param saleprice the saleprice to set
	 */
	public void setSaleprice(int saleprice) {
		// Same as setCostprice: the int is widened to double.
		this.saleprice = saleprice;
	}
	/**
	 * @return the skuid
	 */
	public String getSkuid() {
		return skuid;
	}
	
	/**
	 * @return the costprice
	 */
	public double getCostprice() {
		return costprice;
	}
	/**
	 * @return the sku
	 */
	public String getSku() {
		return sku;
	}
	
	/**
	 * @return the saleprice
	 */
	public double getSaleprice() {
		return saleprice;
	}
	
	/**
	 * Null input returns null without calling the parser.
	 */
	public static Skus fromJSON(String JSONString) {
		return JSONString == null ? null : JsonUtils.fromJson(JSONString, Skus.class);
	}
	
	public static List<Skus> fromJSONS(String JSONSString) {
		return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Skus.class);
	}

	
}

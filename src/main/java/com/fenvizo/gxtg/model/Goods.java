/*
 * Serializable product record that combines scalar details with three nested lists: image
 * addresses, Skus entries and Reviews entries. Types are mixed: sale and market prices are
 * strings, stock and sale counts are ints, and flags are booleans, while favorite is stored as an
 * int and exposed as a boolean. Getters and setters are plain field access apart from getFavorite.
 * The static helpers build one Goods or a list from JSON through JsonUtils and return null for
 * null input.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Goods implements Serializable {
    /**
     * The lists are returned and replaced as-is by their getters and setters, so code that edits a
     * returned list changes this Goods and any other holder of the same list.
     */
    private ArrayList<String> imagelist;
    private ArrayList<Skus> skus;

    private ArrayList<Reviews> reviews;
    /**
     * Raw flag; getFavorite counts only the value 1 as favourited.
     */
    private int favorite;
    private int brandid;
    private int categoryid;
    private String description;
    private String displaysequence;
    private String extendcategorypath;
    private String maincategorypath;
    private String typeid;
    private String unit;
    private String visticounts;
    private boolean hassku;
    private boolean isfreeshipping;
    private String productid;
    private String productcode;
    private String shortdescription;
    private String productname;
    private int showsalecounts;
    private boolean xianxiahexiao;
    /**
     * Prices stay text, so any arithmetic or comparison on them needs parsing first, while the int
     * counts below can be used directly.
     */
    private String marketprice;
    private String saleprice;
    private int salecounts;
    private int stock;
    /**
     * imageurl and thumbnailsurl are single addresses, separate from the imagelist collection.
     */
    private String imageurl;
    private String thumbnailsurl;

    public boolean isXianxiahexiao() {
        return xianxiahexiao;
    }

    public void setXianxiahexiao(boolean xianxiahexiao) {
        this.xianxiahexiao = xianxiahexiao;
    }

    public String getThumbnailsurl() {
        return thumbnailsurl;
    }

    public void setThumbnailsurl(String thumbnailsurl) {
        this.thumbnailsurl = thumbnailsurl;
    }

    public ArrayList<Reviews> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<Reviews> reviews) {
        this.reviews = reviews;
    }

    /**
     * Converts the int flag: 1 gives true, while 0, 2 or any other value gives false. The setter
     * takes the int, so there is no boolean setter to match.
     */
    public boolean getFavorite() {
        return favorite == 1;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public ArrayList<String> getImagelist() {
        return imagelist;
    }

    public void setImagelist(ArrayList<String> imagelist) {
        this.imagelist = imagelist;
    }

    public ArrayList<Skus> getSkus() {
        return skus;
    }

    public void setSkus(ArrayList<Skus> skus) {
        this.skus = skus;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getDescription() {
        return description;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplaysequence() {
        return displaysequence;
    }

    public void setDisplaysequence(String displaysequence) {
        this.displaysequence = displaysequence;
    }

    public String getExtendcategorypath() {
        return extendcategorypath;
    }

    public void setExtendcategorypath(String extendcategorypath) {
        this.extendcategorypath = extendcategorypath;
    }

    public String getMaincategorypath() {
        return maincategorypath;
    }

    public void setMaincategorypath(String maincategorypath) {
        this.maincategorypath = maincategorypath;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVisticounts() {
        return visticounts;
    }

    public void setVisticounts(String visticounts) {
        this.visticounts = visticounts;
    }

    public boolean isHassku() {
        return hassku;
    }

    public void setHassku(boolean hassku) {
        this.hassku = hassku;
    }

    /**
     * The getter shares the field's name, isfreeshipping, while the setter is setIsfreeshipping.
     */
    public boolean isfreeshipping() {
        return isfreeshipping;
    }

    public void setIsfreeshipping(boolean isfreeshipping) {
        this.isfreeshipping = isfreeshipping;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public void setShortdescription(String shortdescription) {
        this.shortdescription = shortdescription;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setShowsalecounts(int showsalecounts) {
        this.showsalecounts = showsalecounts;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public void setSalecounts(int salecounts) {
        this.salecounts = salecounts;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductcode() {
        return productcode;
    }

    public String getShortdescription() {
        return shortdescription;
    }

    public String getProductname() {
        return productname;
    }

    public int getShowsalecounts() {
        return showsalecounts;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public int getSalecounts() {
        return salecounts;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Returns null for null text without calling JsonUtils; otherwise the nested lists are filled
     * only as far as JsonUtils.fromJson maps them onto Goods.class.
     */
    public static Goods fromJSON(String JSONString) {
        return JSONString == null ? null : JsonUtils.fromJson(JSONString, Goods.class);
    }

    /**
     * List form with the same null short-circuit, delegating to JsonUtils.fromJsons.
     */
    public static List<Goods> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Goods.class);
    }
}

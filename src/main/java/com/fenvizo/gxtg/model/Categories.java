/*
 * Serializable record for one category with its parent id, icon address and display position, all
 * kept as strings. Static helpers parse one object or a list from JSON via JsonUtils, and null
 * input yields null.
 */
package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.io.Serializable;
import java.util.List;

public class Categories implements Serializable {

    /**
     * Ids are strings here, while Goods keeps its categoryid as an int, so matching the two needs
     * a conversion.
     */
    private String categoryid;
    private String categoryname;
    private String iconurl;
    private String parentcategoryid;
    /**
     * Held as text, so sorting by it with String comparison orders "10" before "9" unless the
     * caller parses it.
     */
    private String displaysequence;

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setParentcategoryid(String parentcategoryid) {
        this.parentcategoryid = parentcategoryid;
    }

    public void setDisplaysequence(String displaysequence) {
        this.displaysequence = displaysequence;
    }

    public String getCategoryid() {

        return categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getParentcategoryid() {
        return parentcategoryid;
    }

    public String getDisplaysequence() {
        return displaysequence;
    }

    public static Categories fromJSON(String JSONString) {
        return JSONString == null ? null : JsonUtils.fromJson(JSONString, Categories.class);
    }

    public static List<Categories> fromJSONS(String JSONSString) {
        return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Categories.class);
    }
}

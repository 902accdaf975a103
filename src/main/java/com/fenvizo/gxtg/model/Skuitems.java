package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

/**
 * One attribute/value pair of a SKU. Ids and display text are held separately.
 */
public class Skuitems {
	private String attributeid;
	private String attributename;
	private String valueid;
	private String valuestr;
	/**
	 * @param attributeid the attributeid to set
	 */
	public void setAttributeid(String attributeid) {
		this.attributeid = attributeid;
	}
	/**
	 * @param attributename the attributename to set
	 */
	public void setAttributename(String attributename) {
		this.attributename = attributename;
	}
	/**
	 * @param valueid the valueid to set
	 */
	public void setValueid(String valueid) {
		this.valueid = valueid;
	}
	/**
	 * @param valuestr the valuestr to set
	 */
	public void setValuestr(String valuestr) {
		this.valuestr = valuestr;
	}
	/**
	 * @return the attributeid
	 */
	public String getAttributeid() {
		return attributeid;
	}
	/**
	 * @return the attributename
	 */
	public String getAttributename() {
		return attributename;
	}
	/**
	 * @return the valueid
	 */
	public String getValueid() {
		return valueid;
	}
	/**
	 * @return the valuestr
	 */
	public String getValuestr() {
		return valuestr;
	}
	
	public static Skuitems fromJSON(String JSONString) {
		return JSONString == null ? null : JsonUtils.fromJson(JSONString, Skuitems.class);
	}
	
	public static List<Skuitems> fromJSONS(String JSONSString) {
		return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Skuitems.class);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		// Equality uses attributeid and valueid only; attributename and valuestr are ignored. This
		// object's ids must be non-null. Any argument that is not a Skuitems, including null,
		// falls to Object.equals and yields false.
		boolean result=false;
		if(o instanceof Skuitems){
			Skuitems skuitems=(Skuitems) o;
			result=attributeid.equals(skuitems.attributeid)&&valueid.equals(skuitems.valueid);
		}else{
			result=super.equals(o);
		}
		return result;
	}

	@Override
	public int hashCode() {
		return attributeid.hashCode() * 31 + valueid.hashCode();
	}
}

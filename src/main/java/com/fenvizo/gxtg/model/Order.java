package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

/**
 * Order summary with its items and totals. Totals and the date are kept as strings and are never
 * parsed or checked here.
 */
public class Order {
	private List<OrderItem> orderitems;
	private String orderid;
	private int orderstatus;
	private String ordertotal;
	private String commtotal;
	private String orderdate;
	
	/**
	 * @return the orderitems
	 */
	public List<OrderItem> getOrderitems() {
		return orderitems;
	}
	/**
	 * @param orderitems the orderitems to set
	 */
	public void setOrderitems(List<OrderItem> orderitems) {
		this.orderitems = orderitems;
	}
	/**
	 * @return the orderid
	 */
	public String getOrderid() {
		return orderid;
	}
	/**
	 * @param orderid the orderid to set
	 */
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	/**
	 * @return the orderstatus
	 */
	public int getOrderstatus() {
		return orderstatus;
	}
	/**
	 * @param orderstatus the orderstatus to set
	 */
	public void setOrderstatus(int orderstatus) {
		this.orderstatus = orderstatus;
	}
	/**
	 * @return the ordertotal
	 */
	public String getOrdertotal() {
		return ordertotal;
	}
	/**
	 * @param ordertotal the ordertotal to set
	 */
	public void setOrdertotal(String ordertotal) {
		this.ordertotal = ordertotal;
	}
	/**
	 * @return the commtotal
	 */
	public String getCommtotal() {
		return commtotal;
	}
	/**
	 * @param commtotal the commtotal to set
	 */
	public void setCommtotal(String commtotal) {
		this.commtotal = commtotal;
	}
	/**
	 * @return the orderdate
	 */
	public String getOrderdate() {
		return orderdate;
	}
	/**
	 * @param orderdate the orderdate to set
	 */
	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}
	/**
	 * Maps orderstatus 1 to 5 to a display label. Any other code, including the default 0, gives
	 * an empty string. Codes 2 and 3 have different labels from UserOrder.getStatus.
	 */
	public String getStatus(){
		String status = "";
		switch(orderstatus){
		case 1:
			status="等待付款";
			break;
		case 2:
			status="买家确认收货";
			break;
		case 3:
			status="卖家确认";
			break;
		case 4:
			status="关闭";
			break;
		case 5:
			status="完成";
			break;
		}
		return status;
	}
	
	/**
	 * Null input returns null without calling the parser.
	 */
	public static Order fromJSON(String JSONString) {
		return JSONString == null ? null : JsonUtils.fromJson(JSONString, Order.class);
	}
	
	/**
	 * Null input returns null. Otherwise the list comes straight from JsonUtils.
	 */
	public static List<Order> fromJSONS(String JSONSString) {
		return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Order.class);
	}
}

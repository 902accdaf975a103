package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * An order with shipping, express and payment details plus two boolean flags. It is Serializable,
 * so field changes alter the serialized form.
 */
public class UserOrder implements Serializable{
	private String amount;
	private String address;
	private String cellphone;
	private String shipto;
	private String freight;
	private String shipordernumber;
	private String expresscompanyname;
	private String expresscompanyabb;
	private String paymenttypeid;
	/**
	 * Its accessors are getOrderitems/setOrderitems. Binding by field name uses "products", and
	 * binding by property name uses "orderitems".
	 */
	private List<OrderItem> products;
	private String orderid;
	private int orderstatus;
	private String ordertotal;
	private String commtotal;
	private String orderdate;
	private boolean hexiaostatus;
	private String msg;
	private boolean xianxiahexiao;
	
	

	
	/**
	 * @return the hexiaostatus
	 */
	public boolean isHexiaostatus() {
		return hexiaostatus;
	}

	/**
	 * @param hexiaostatus the hexiaostatus to set
	 */
	public void setHexiaostatus(boolean hexiaostatus) {
		this.hexiaostatus = hexiaostatus;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * @return the xianxiahexiao
	 */
	public boolean isXianxiahexiao() {
		return xianxiahexiao;
	}

	/**
	 * @param xianxiahexiao the xianxiahexiao to set
	 */
	public void setXianxiahexiao(boolean xianxiahexiao) {
		this.xianxiahexiao = xianxiahexiao;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @return the cellphone
	 */
	public String getCllphone() {
		return cellphone;
	}
	
	
	
	
	
	public void setCllphone(String cellphone) {
		this.cellphone = cellphone;
	}

	/**
	 * @return the shipto
	 */
	public String getShipto() {
		return shipto;
	}
	/**
	 * @param shipto the shipto to set
	 */
	public void setShipto(String shipto) {
		this.shipto = shipto;
	}
	/**
	 * @return the freight
	 */
	public String getFreight() {
		return freight;
	}
	/**
	 * @param freight the freight to set
	 */
	public void setFreight(String freight) {
		this.freight = freight;
	}
	/**
	 * @return the shipordernumber
	 */
	public String getShipordernumber() {
		return shipordernumber;
	}
	/**
	 * @param shipordernumber the shipordernumber to set
	 */
	public void setShipordernumber(String shipordernumber) {
		this.shipordernumber = shipordernumber;
	}
	/**
	 * @return the expresscompanyname
	 */
	public String getExpresscompanyname() {
		return expresscompanyname;
	}
	/**
	 * @param expresscompanyname the expresscompanyname to set
	 */
	public void setExpresscompanyname(String expresscompanyname) {
		this.expresscompanyname = expresscompanyname;
	}
	/**
	 * @return the expresscompanyabb
	 */
	public String getExpresscompanyabb() {
		return expresscompanyabb;
	}
	/**
	 * @param expresscompanyabb the expresscompanyabb to set
	 */
	public void setExpresscompanyabb(String expresscompanyabb) {
		this.expresscompanyabb = expresscompanyabb;
	}
	/**
	 * @return the paymenttypeid
	 */
	public String getPaymentTypeId() {
		return paymenttypeid;
	}
	/**
	 * @param paymentTypeId the paymenttypeid to set
	 */
	public void setPaymentTypeId(String paymentTypeId) {
		this.paymenttypeid = paymentTypeId;
	}
	/**
	 * @return the orderitems
	 */
	public List<OrderItem> getOrderitems() {
		return products;
	}
	/**
	 * @param orderitems the orderitems to set
	 */
	public void setOrderitems(List<OrderItem> orderitems) {
		this.products = orderitems;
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
	 * Returns the raw status code for comparisons, where getStatus gives the display label.
	 */
	public int getStatusCode(){
		return orderstatus;
	}
	/**
	 * Maps orderstatus 1 to 5 to a label. Any other code, including the default 0, gives "". The
	 * labels for 2 and 3 differ from Order.getStatus, so the two classes are not interchangeable
	 * for display.
	 */
	public String getStatus(){
		String status="";
		switch(orderstatus){
		case 1:
			status="等待付款";
			break;
		case 2:
			status="等待卖家发货";
			break;
		case 3:
			status="已发货，等待买家收货";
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
	public static UserOrder fromJSON(String JSONString) {
		return JSONString == null ? null : JsonUtils.fromJson(JSONString, UserOrder.class);
	}
	
	/**
	 * Null input returns null. Otherwise the list comes straight from JsonUtils.
	 */
	public static List<UserOrder> fromJSONS(String JSONSString) {
		return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, UserOrder.class);
	}
}

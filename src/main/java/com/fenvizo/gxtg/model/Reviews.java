package com.fenvizo.gxtg.model;

import com.fenvizo.gxtg.tools.JsonUtils;

import java.util.List;

/**
 * One review, with the reviewer's id, account, nickname and avatar, and any attached images.
 */
public class Reviews {
	/**
	 * 评论ID
	 */
	private String reviewid;
	/**
	 * 评论内容
	 */
	private String reviewtext;
	/**
	 * 评论时间
	 */
	private String reviewdate;
	/**
	 * 所属用户ID
	 */
	private String userid;
	/**
	 * 用户账号
	 */
	private String username;
	/**
	 * 用户昵称
	 */
	private String realname;
	/**
	 * 用户头像
	 */
	private String avatar;
	
	/**
	 * This field's accessors are getPhoto/setPhoto. Anything that binds by property name sees
	 * "photo", and anything that binds by field name sees "reviewimgs".
	 */
	private List<String> reviewimgs;
	
	
	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this object.
	 */
	public List<String> getPhoto() {
		return reviewimgs;
	}
	public void setPhoto(List<String> photo) {
		this.reviewimgs = photo;
	}
	/**
	 * @param reviewid the reviewid to set
	 */
	public void setReviewid(String reviewid) {
		this.reviewid = reviewid;
	}
	/**
	 * @param reviewtext the reviewtext to set
	 */
	public void setReviewtext(String reviewtext) {
		this.reviewtext = reviewtext;
	}
	/**
	 * @param reviewdate the reviewdate to set
	 */
	public void setReviewdate(String reviewdate) {
		this.reviewdate = reviewdate;
	}
	/**
	 * @param userid the userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}
	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * @param realname the realname to set
	 */
	public void setRealname(String realname) {
		this.realname = realname;
	}
	/**
	 * @param avatar the avatar to set
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	/**
	 * @return the reviewid
	 */
	public String getReviewid() {
		return reviewid;
	}
	/**
	 * @return the reviewtext
	 */
	public String getReviewtext() {
		return reviewtext;
	}
	/**
	 * @return the reviewdate
	 */
	public String getReviewdate() {
		return reviewdate;
	}
	/**
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}
	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * @return the realname
	 */
	public String getRealname() {
		return realname;
	}
	/**
	 * @return the avatar
	 */
	public String getAvatar() {
		return avatar;
	}
	
	/**
	 * Null input returns null without calling the parser.
	 */
	public static Reviews fromJSON(String JSONString) {
		return JSONString == null ? null : JsonUtils.fromJson(JSONString, Reviews.class);
	}
	
	/**
	 * Null input returns null. Otherwise the list comes straight from JsonUtils.
	 */
	public static List<Reviews> fromJSONS(String JSONSString) {
		return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString, Reviews.class);
	}
	
	
}

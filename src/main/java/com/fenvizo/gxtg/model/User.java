package com.fenvizo.gxtg.model;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.easemob.chat.EMContact;
import com.fenvizo.gxtg.activity.LoginActivity;
import com.fenvizo.gxtg.app.MyApplication;
import com.fenvizo.gxtg.tools.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * The user profile. It is Serializable because setCurrentUser persists the whole object, fields
 * included, as Base64 Java serialization in SharedPreferences. It extends EMContact so it can
 * stand wherever an EMContact is expected.
 */
public class User extends EMContact implements Serializable {

	private String userid;
	private String gradeid;
	private String gradename;
	private String referraluserid;
	private String expenditure;
	private String points;
	private String regionid;
	private String realname;
	private String email;
	private String cellphone;
	private String qq;
	private String address;
	private String microsignal;
	private String amount;
	private String createdate;
	/**
	 * An ordinary field, so it is written into the serialized copy stored by setCurrentUser.
	 */
	private String password;
	private String user_name;
	private String avatar;
	private String header;
	private String key;
	private int unreadMsgCount;
	/**
	 * Starts at -1, not 0, so an object whose status was never set differs from one holding 0.
	 */
	private int distributorstatus = -1;
	private boolean paypwdisnull;
	private String region;
	private String openid;
	private String wxnickname;
	private String wxavatar;
	/*
	 * 微信头像地址
	 */
	
	public String getWxavatar() {
		return wxavatar;
	}

	public void setWxavatar(String wxavatar) {
		this.wxavatar = wxavatar;
	}

	public String getWxnickname() {
		return wxnickname;
	}

	public void setWxnickname(String wxnickname) {
		this.wxnickname = wxnickname;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
	
	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public boolean isPaypwdisnull() {
		return paypwdisnull;
	}

	public void setPaypwdisnull(boolean paypwdisnull) {
		this.paypwdisnull = paypwdisnull;
	}

	public int getDistributorstatus() { 
		return distributorstatus;
	}

	public void setDistributorstatus(int distributorstatus) {
		this.distributorstatus = distributorstatus;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * username is inherited, not declared here. user_name is a separate field with its own
	 * accessors.
	 */
	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(String username) {
		this.username = username;
	}

	public User() {

	}

	/**
	 * Sets only the inherited username; every other field stays unset.
	 */
	public User(String username) {
		this.username = username;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	/**
	 * All session state lives in the private preferences file "User", opened through
	 * MyApplication.getInstance().
	 */
	private static SharedPreferences getSharedPreferences() {
		return MyApplication.getInstance().getSharedPreferences("User",
				Activity.MODE_PRIVATE);
	}

	/**
	 * Returns a freshly deserialized copy on every call. Changes to the returned object are not
	 * saved until setCurrentUser is called. Returns null when nothing is stored or when decoding
	 * or deserialization fails; such exceptions are only printed.
	 */
	public static User getCurrentUser() {
		User currentUser = null;
		SharedPreferences sharedPreferences = getSharedPreferences();
		try {
			String personBase64 = sharedPreferences.getString("User", "");
			// The "" default is the "not logged in" marker.
			if (null != personBase64 && !personBase64.equals("")) {
				byte[] base64Bytes = Base64.decode(personBase64.getBytes(),
						Base64.DEFAULT);
				ByteArrayInputStream bais = new ByteArrayInputStream(
						base64Bytes);
				ObjectInputStream ois = new ObjectInputStream(bais);
				// If User's serialized form no longer matches the stored bytes, this throws and
				// the method reports no user.
				currentUser = (User) ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentUser;
	}

	/**
	 * Replaces the stored user with a serialized copy of the argument. Passing null stores a null
	 * that getCurrentUser reads back as null. On IOException nothing is written and the previous
	 * copy stays. The commit result is ignored.
	 */
	public static void setCurrentUser(User currentUser) {
		SharedPreferences sharedPreferences = getSharedPreferences();
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(currentUser);
			String userBase64 = new String(Base64.encode(baos.toByteArray(),
					Base64.DEFAULT));
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("User", userBase64);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean logoutCurrentUser() {
		// With no stored user the alias is set to "". The JPush callback is empty, so the alias
		// result is never observed.
		JPushInterface.setAlias(MyApplication.getInstance(), getCurrentUser() == null ? "" : getCurrentUser().getUser_name() , new TagAliasCallback() {
			
			@Override
			public void gotResult(int arg0, String arg1, Set<String> arg2) {
				
			}
		});
		SharedPreferences sharedPreferences = getSharedPreferences();
		// clear() removes every key in the "User" file, not only the "User" entry. Returns the
		// commit result.
		return sharedPreferences.edit().clear().commit();
	}

	/**
	 * Users are equal when their cellphone strings match. A user without a cellphone equals only
	 * itself.
	 */
	@Override
	public boolean equals(Object o) {
		return o == null || !(o instanceof User) ? false : o == this || getCellphone() != null && getCellphone()
				.equals(((User) o).getCellphone());
	}

	@Override
	public int hashCode() {
		return getCellphone() == null ? 0 : getCellphone().hashCode();
	}

	/**
	 * With no stored user, this starts LoginActivity, shows a toast and returns false right away.
	 * Callers must abandon their action on false.
	 */
	public static boolean isLoginUser(Activity context) {
		boolean result = false;
		if (User.getCurrentUser() == null) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			Toast.makeText(context, "请登陆!", Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Null input returns null without calling the parser.
	 */
	public static User fromJSON(String JSONString) {
		return JSONString == null ? null : JsonUtils.fromJson(JSONString,
				User.class);
	}

	/**
	 * Null input returns null. Otherwise the list comes straight from JsonUtils.
	 */
	public static List<User> fromJSONS(String JSONSString) {
		return JSONSString == null ? null : JsonUtils.fromJsons(JSONSString,
				User.class);
	}

	/**
	 * @param userid
	 *            the userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * @param gradeid
	 *            the gradeid to set
	 */
	public void setGradeid(String gradeid) {
		this.gradeid = gradeid;
	}

	/**
	 * @param gradename
	 *            the gradename to set
	 */
	public void setGradename(String gradename) {
		this.gradename = gradename;
	}

	/**
	 * @param referraluserid
	 *            the referraluserid to set
	 */
	public void setReferraluserid(String referraluserid) {
		this.referraluserid = referraluserid;
	}

	/**
	 * @param expenditure
	 *            the expenditure to set
	 */
	public void setExpenditure(String expenditure) {
		this.expenditure = expenditure;
	}

	/**
	 * @param points
	 *            the points to set
	 */
	public void setPoints(String points) {
		this.points = points;
	}

	/**
	 * @param regionid
	 *            the regionid to set
	 */
	public void setRegionid(String regionid) {
		this.regionid = regionid;
	}

	/**
	 * @param realname
	 *            the realname to set
	 */
	public void setRealname(String realname) {
		this.realname = realname;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param cellphone
	 *            the cellphone to set
	 */
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	/**
	 * @param qq
	 *            the qq to set
	 */
	public void setQq(String qq) {
		this.qq = qq;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param microsignal
	 *            the microsignal to set
	 */
	public void setMicrosignal(String microsignal) {
		this.microsignal = microsignal;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * @param createdate
	 *            the createdate to set
	 */
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	/**
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * @return the gradeid
	 */
	public String getGradeid() {
		return gradeid;
	}

	/**
	 * @return the gradename
	 */
	public String getGradename() {
		return gradename;
	}

	/**
	 * @return the referraluserid
	 */
	public String getReferraluserid() {
		return referraluserid;
	}

	/**
	 * @return the expenditure
	 */
	public String getExpenditure() {
		return expenditure;
	}

	/**
	 * @return the points
	 */
	public String getPoints() {
		return points;
	}

	/**
	 * @return the regionid
	 */
	public String getRegionid() {
		return regionid;
	}

	/**
	 * @return the realname
	 */
	public String getRealname() {
		return realname;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the cellphone
	 */
	public String getCellphone() {
		return cellphone;
	}

	/**
	 * @return the qq
	 */
	public String getQq() {
		return qq;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return the microsignal
	 */
	public String getMicrosignal() {
		return microsignal;
	}

	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * @return the createdate
	 */
	public String getCreatedate() {
		return createdate;
	}

}

/*
 * Holds the logged-in user's details. phone and usercode are read-only, while username and the
 * region code and name have setters, so those three can be updated in place.
 */
package com.brilerix.app.model;

/**
 * 登陆用户：服务器返回的用户信息，登陆后以JSON存入SpImp。
 */
public class UserModel {
	private String phone;
	private String usercode;
	private String username;
	private String xzqh;
	private String xzqhname;

	public String getPhone() {
		return phone;
	}

	public String getUsercode() {
		return usercode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getXzqh() {
		return xzqh;
	}

	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}

	public String getXzqhname() {
		return xzqhname;
	}

	public void setXzqhname(String xzqhname) {
		this.xzqhname = xzqhname;
	}
}

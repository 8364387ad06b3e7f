/*
 * Holds one engineering service menu entry; besides the name and icon that EngineeingListAdapter
 * shows, it carries an action string.
 */
package com.brilerix.app.model;

/**
 * 工程服务菜单项：id、名称、图标、请求的action。
 */
public class EngineeingModel {
	private String id;
	private String name;
	private int icon;
	private String action;

	public EngineeingModel(String id, String name, int icon, String action) {
		this.id = id;
		this.name = name;
		this.icon = icon;
		this.action = action;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}

	public String getAction() {
		return action;
	}
}

/*
 * Holds one business menu entry with an id, a display name, and a drawable id that
 * BusinessListAdapter shows as the row icon.
 */
package com.brilerix.app.model;

/**
 * 业务咨询菜单项：id、名称、图标。
 */
public class BusinessModel {
	private String id;
	private String name;
	private int icon;

	public BusinessModel(String id, String name, int icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}
}

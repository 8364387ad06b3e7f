/*
 * Holds one service-outlet menu entry; OperatListAdapter shows its name and its drawable icon.
 */
package com.brilerix.app.model;

/**
 * 营业网点菜单项：id、名称、图标。
 */
public class OperatModel {
	private String id;
	private String name;
	private int icon;

	public OperatModel(String id, String name, int icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}
}

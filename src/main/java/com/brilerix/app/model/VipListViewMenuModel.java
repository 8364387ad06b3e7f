/*
 * Holds one home grid entry: a title, a drawable id that the grid adapter shows as the cell icon,
 * and a string id such as "0" to "8" from TypeListData.
 */
package com.brilerix.app.model;

/**
 * 首页菜单项：标题、图标、id。
 */
public class VipListViewMenuModel {
	private String title;
	private int icon_id;
	private String id;

	public VipListViewMenuModel(String title, int icon_id, String id) {
		this.title = title;
		this.icon_id = icon_id;
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon_id() {
		return icon_id;
	}

	public String getId() {
		return id;
	}
}

/*
 * Holds three string lists of filter options; each getter returns the stored list itself, not a
 * copy.
 */
package com.brilerix.app.model;

import java.util.List;

/**
 * 单位列表的筛选菜单：qy区域、dj等级、xt系统内外。
 */
public class MenuModel {
	private List<String> qy;
	private List<String> dj;
	private List<String> xt;

	public List<String> getQy() {
		return qy;
	}

	public List<String> getDj() {
		return dj;
	}

	public List<String> getXt() {
		return xt;
	}
}

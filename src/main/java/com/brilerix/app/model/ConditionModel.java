/*
 * Pairs the text shown for a filter choice with the tag value submitted for it; both are fixed at
 * construction.
 */
package com.brilerix.app.model;

/**
 * 筛选条件：title为显示文字，tag为提交的值。
 */
public class ConditionModel {
	private String title;
	private String tag;

	public ConditionModel(String title, String tag) {
		this.title = title;
		this.tag = tag;
	}

	public String getTitle() {
		return title;
	}

	public String getTag() {
		return tag;
	}
}

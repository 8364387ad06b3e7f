/*
 * Holds one option for the list picker; its name is both the text shown and the value passed back.
 */
package com.brilerix.app.custom;

/**
 * 选择对话框的一项，name为显示及提交的名称。
 */
public class AlerModel {
	private String name;

	public AlerModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

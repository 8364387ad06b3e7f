/*
 * Holds one administrative region: its code in id and its display name.
 */
package com.brilerix.app.model;

/**
 * 行政区划：id为区划代码，name为名称。
 */
public class XzqhModel {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

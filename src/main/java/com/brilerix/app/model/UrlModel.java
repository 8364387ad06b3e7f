/*
 * Holds a single address string, read-only once filled.
 */
package com.brilerix.app.model;

/**
 * 服务器返回的单个链接。
 */
public class UrlModel {
	private String url;

	public String getUrl() {
		return url;
	}
}

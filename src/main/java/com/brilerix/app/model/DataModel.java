/*
 * Read-only pair of a title and an address for list rows; it has no constructor arguments or
 * setters.
 */
package com.brilerix.app.model;

import java.io.Serializable;

/**
 * 列表条目：bt为标题，url为点开的页面。可序列化，以便整个列表放入Bundle。
 */
public class DataModel implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String bt;
	private String url;

	public String getBt() {
		return bt;
	}

	public String getUrl() {
		return url;
	}
}

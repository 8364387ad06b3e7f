/*
 * Holds one carousel slide: a local drawable id, an image address, caption text and a click link.
 */
package com.brilerix.app.model;

/**
 * 轮播图：thumb_id为本地图片，thumb为图片地址，title为说明文字，link为点击链接。
 */
public class BannerModel {
	private int thumb_id;
	private String thumb;
	private String title;
	private String link;

	public BannerModel() {
	}

	/**
	 * Fills only the local image and the caption; thumb and link stay null when this constructor
	 * is used.
	 */
	public BannerModel(int thumb_id, String title) {
		this.thumb_id = thumb_id;
		this.title = title;
	}

	public int getThumb_id() {
		return thumb_id;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}
}

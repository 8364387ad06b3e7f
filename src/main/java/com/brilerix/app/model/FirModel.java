/*
 * Read-only holder for the latest-version details returned by the update service; it has no
 * setters or constructor arguments.
 */
package com.brilerix.app.model;

/**
 * 更新服务返回的最新版本信息：version为版本号，versionShort为版本名，changelog为更新说明。
 */
public class FirModel {
	private String version;
	private String versionShort;
	private String changelog;

	public String getVersion() {
		return version;
	}

	public String getVersionShort() {
		return versionShort;
	}

	public String getChangelog() {
		return changelog;
	}
}

/*
 * Holds the resource-version reply; both fields start as empty strings, so a reply that omits one
 * reads as empty rather than null.
 */
package com.galdatec.vwytapp.http.rev;

//资源版本返回实体
public class VWtyResVersion {
	private String version = "";//资源版本号
	private String url = "";//资源包下载地址

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

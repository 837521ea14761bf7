/*
 * Holds five request strings, including a container id and coordinates as text, with plain getters
 * and setters. Each starts null, and CmdWxpNew extends this class by adding one more field.
 */
package com.galdatec.vwytapp.http.send;

public class CmdWxp {
	private String uf; // 0 身份凭证
	private String id; // 容器ID
	private String lon; // 经度
	private String lat; // 纬度
	private String ii;// 手机唯一ID

	public String getId() {
		return id;
	}

	public String getIi() {
		return ii;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public String getUf() {
		return uf;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIi(String ii) {
		this.ii = ii;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}
}

/*
 * Plain holder of four string fields, uf, ln, lat and lon, each starting null and changed only
 * through its own setter; the class has no validation or other logic.
 */
package com.galdatec.vwytapp.http;

public class LogoutModel {
	
	/*
	 * 账户
	 * */
	private String uf;
	
	/*
	 * 经度
	 * */
	private String ln;
	
	/*
	 * 纬度
	 * */
	private String lat;
	
	/*
	 * 时间戳
	 * */
	private String lon;

	public String getLat() {
		return lat;
	}

	public String getLn() {
		return ln;
	}

	public String getLon() {
		return lon;
	}

	public String getUf() {
		return uf;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLn(String ln) {
		this.ln = ln;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}
}

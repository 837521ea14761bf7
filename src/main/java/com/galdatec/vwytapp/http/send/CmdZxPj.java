/*
 * Holds five request strings with plain getters and setters, coordinates kept as text. Unlike
 * CmdZxHome, mid is a string here, so callers pass it without numeric conversion.
 */
package com.galdatec.vwytapp.http.send;

public class CmdZxPj {

    private String uf;
	private String mid;
	private String te;
	private String lat; // 纬度
	private String lon; // 经度

	
	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTe() {
		return te;
	}

	public void setTe(String te) {
		this.te = te;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

}

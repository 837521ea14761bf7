/*
 * Holds three strings and an int mid with plain getters and setters. mid defaults to 0, while the
 * strings, coordinates included, start null.
 */
package com.galdatec.vwytapp.http.send;

public class CmdZxHome {
	private String uf;
	private String lon;
	private String lat;
	private int mid;

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

}

/*
 * Holds a paged query request with plain getters and setters. Paging starts at page 1 with 10
 * records per page unless changed, and the coordinates are doubles that read 0.0 until set.
 */
package com.galdatec.vwytapp.http.send;

public class CmdZxxx {
    private String uf;
	public String getUf() {
		return uf;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	private double lon; // 经度
	private double lat; // 纬度
	/**
	 * Nothing bounds p or r, so a zero or negative value set by a caller is kept as given.
	 */
	private int p = 1;// 开始页码
	private int r = 10;// 每页记录数
	private String t;// 搜索关键字
	private String mids;
	public String getMids() {
		return mids;
	}
	public void setMids(String mids) {
		this.mids = mids;
	}
	
	
	public double getLat() {
		return lat;
	}
	
	public double getLon() {
		return lon;
	}
	public int getP() {
		return p;
	}
	public int getR() {
		return r;
	}
	public String getT() {
		return t;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public void setP(int p) {
		this.p = p;
	}
	public void setR(int r) {
		this.r = r;
	}
	public void setT(String t) {
		this.t = t;
	}



	

}

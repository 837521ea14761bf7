/*
 * Holds a registration request with plain getters and setters: five strings (phone, generated
 * account, xm, password and device id) plus latitude and longitude as double.
 */
package com.galdatec.vwytapp.http.send;

//注册命令请求实体
public class CmdReg {
	private String mb;//注册手机号
	private String ln;//免注册生成账号
	private String xm;
	private String pd;//密码
	private String ii;//手机唯一ID
	/**
	 * Doubles default to 0.0, so when no position is set the getters return 0.0 and not null.
	 */
	private double lat;//纬度
	private double lon;//经度
	public String getIi() {
		return ii;
	}
	public double getLat() {
		return lat;
	}
	public String getLn() {
		return ln;
	}
	public double getLon() {
		return lon;
	}
	public String getMb() {
		return mb;
	}
	public String getPd() {
		return pd;
	}
	public String getXm() {
		return xm;
	}
	public void setIi(String ii) {
		this.ii = ii;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public void setLn(String ln) {
		this.ln = ln;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public void setMb(String mb) {
		this.mb = mb;
	}
	public void setPd(String pd) {
		this.pd = pd;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	
	
	
	
}

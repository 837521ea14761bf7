/*
 * Holds a profile change request as six strings with plain getters and setters: credential, phone,
 * xm, device id and coordinates. Each starts null, and no field is checked or normalised before a
 * caller reads it back.
 */
package com.galdatec.vwytapp.http.send;

//修改用户资料请求实体类
public class CmdModifyReg {
	private String uf;// 身份凭证
	private String mb;//手机号
	private String xm;//姓名
	private String ii;//手机唯一ID
	private String lat;//纬度
	private String lon;//经度
	public String getIi() {
		return ii;
	}
	public String getLat() {
		return lat;
	}
	public String getLon() {
		return lon;
	}
	public String getMb() {
		return mb;
	}
	public String getUf() {
		return uf;
	}
	public String getXm() {
		return xm;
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
	public void setMb(String mb) {
		this.mb = mb;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}

}

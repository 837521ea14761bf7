/*
 * Holds a password change request as six strings with plain getters and setters: credential, old
 * and new password, device id and coordinates. Each starts null, and the coordinates stay as text,
 * so no number format is checked here.
 */
package com.galdatec.vwytapp.http.send;

//修改密码请求实体类
public class CmdModifyPwd {
	private String uf;// 身份凭证
	private String opd;//原始密码
	private String pd;//新密码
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
	public String getOpd() {
		return opd;
	}
	public String getPd() {
		return pd;
	}
	public String getUf() {
		return uf;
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
	public void setOpd(String opd) {
		this.opd = opd;
	}
	public void setPd(String pd) {
		this.pd = pd;
	}
	public void setUf(String uf) {
		this.uf = uf;
	}
	
	
	
}

/*
 * Holds login request values as five strings, each null until set. Unlike CmdReg and CmdReSetPwd,
 * it keeps latitude and longitude as text rather than double.
 */
package com.galdatec.vwytapp.http.send;

//登陆命令请求实体
public class CmdLogin {
	
	private String ln;//手机号码//当为免注册快速登陆的时候，自动生成账号
	private String pd;//加密密码
	private String ii;//手机唯一ID
	private String lat;//纬度
	private String lon;//经度
	public String getIi() {
		return ii;
	}
	public String getLat() {
		return lat;
	}
	public String getLn() {
		return ln;
	}
	public String getLon() {
		return lon;
	}
	public String getPd() {
		return pd;
	}
	public void setIi(String ii) {
		this.ii = ii;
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
	public void setPd(String pd) {
		this.pd = pd;
	}
	
	
}

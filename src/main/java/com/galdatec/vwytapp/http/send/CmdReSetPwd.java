/*
 * Holds a password reset request as three strings plus latitude and longitude as double. Unset
 * coordinates read as 0.0 rather than null, so a missing position cannot be told apart from a real
 * 0.0.
 */
package com.galdatec.vwytapp.http.send;

//重置密码请求实体
public class CmdReSetPwd {

	private String ln;// 手机号码//当为免注册快速登陆的时候，自动生成账号
	private String pd;// 加密密码
	private String ii;// 手机唯一ID
	private double lat;// 纬度
	private double lon;// 经度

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

	public String getPd() {
		return pd;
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

	public void setPd(String pd) {
		this.pd = pd;
	}

}

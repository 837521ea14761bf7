/*
 * Carries a phone-number login request; unlike the code requests, its latitude and longitude are
 * strings, not doubles.
 */
package com.galdatec.vwytapp.http.send;

//手机号码登录请求实体
public class CmdMB {
	private String ln;// 手机号码
	private String lat;// 纬度
	private String lon;// 经度

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLn(String ln) {
		this.ln = ln;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}
}

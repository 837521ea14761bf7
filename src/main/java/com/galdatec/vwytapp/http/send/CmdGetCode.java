package com.galdatec.vwytapp.http.send;

//获取验证码请求实体
public class CmdGetCode {
	private String t;// 类型 1:注册 2:找回密码 3:快速登录
	private String p;// 手机号码
	private String ii;// 手机唯一ID
	/**
	 * Coordinates are doubles here and default to 0.0 when never set.
	 */
	private double lat;// 纬度
	private double lon;// 经度

	public void setIi(String ii) {
		this.ii = ii;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setP(String p) {
		this.p = p;
	}

	public void setT(String t) {
		this.t = t;
	}
}

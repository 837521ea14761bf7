/*
 * Carries the verification-code check request, which executeYzCode sends with a null uf and reads
 * back as a VWytLogin reply; it has setters only, no getters.
 */
package com.galdatec.vwytapp.http.send;

//验证验证码请求实体
public class CmdYzCode {
	private String vc;// 验证码
	private String vs;// 验证码会话标识
	private String ii;// 手机唯一ID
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

	public void setVc(String vc) {
		this.vc = vc;
	}

	public void setVs(String vs) {
		this.vs = vs;
	}
}

/*
 * Holds three request values with plain getters and setters; dt defaults to 0, outside the listed
 * 1 to 5 range, until it is set.
 */
package com.galdatec.vwytapp.http.send;

public class CmdDownload {

	private String uf;// 身份凭证
	private int dt;// 文件类型 1:照片 2:语音 3:、软件更新包文件 4：下载表情包 5:下载图形验证码
	private String dv;// 饭团库文件版本

	public int getDt() {
		return dt;
	}

	public String getDv() {
		return dv;
	}

	public String getUf() {
		return uf;
	}

	public void setDt(int dt) {
		this.dt = dt;
	}

	public void setDv(String dv) {
		this.dv = dv;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}
}

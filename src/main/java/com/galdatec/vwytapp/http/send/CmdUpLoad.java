package com.galdatec.vwytapp.http.send;

// 周检图片上传
public class CmdUpLoad {

	/**
	 * Request entity.
	 */
	private String uf;// 身份凭证
	/**
	 * dt defaults to 0, which is outside the listed codes. CmdDownload uses the same list.
	 */
	private int dt;// 文件类型 1:照片 2:语音 3:软件更新包文件 4：下载表情包 5:下载图形验证码
	private String dc;// 文件名称后续信息

	public String getDc() {
		return dc;
	}

	public int getDt() {
		return dt;
	}

	public String getUf() {
		return uf;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public void setDt(int dt) {
		this.dt = dt;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}
}

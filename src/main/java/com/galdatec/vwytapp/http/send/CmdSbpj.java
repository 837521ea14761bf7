/*
 * Holds three request strings, the credential, mid and pt, with plain getters and setters; all are
 * null until set.
 */
package com.galdatec.vwytapp.http.send;

public class CmdSbpj {
	private String uf; // 身份凭证
	private String mid;
	private String pt;

	public String getMid() {
		return mid;
	}

	public String getPt() {
		return pt;
	}

	public String getUf() {
		return uf;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setPt(String pt) {
		this.pt = pt;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

}

/*
 * Holds two request strings with plain getters and setters, both null until set.
 */
package com.galdatec.vwytapp.http.send;

public class CmdFeedBack {
	
	private String uf;// 身份凭证
	private String ot;
	public String getOt() {
		return ot;
	}

	public String getUf() {
		return uf;
	}

	public void setOt(String ot) {
		this.ot = ot;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}
}

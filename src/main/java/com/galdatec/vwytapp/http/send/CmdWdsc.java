/*
 * Holds two request strings, uf and fl, with plain getters and setters; both are null until set.
 */
package com.galdatec.vwytapp.http.send;

public class CmdWdsc {

	private String uf;
	private String fl;

	public String getFl() {
		return fl;
	}

	public String getUf() {
		return uf;
	}

	public void setFl(String fl) {
		this.fl = fl;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}
}

/*
 * Holds three request strings with plain getters and setters, each null until set, so an unset
 * field carries no value.
 */
package com.galdatec.vwytapp.http.send;

public class CmdEC {
	private String id;
	private String ot;
	private String uf;

	public String getId() {
		return id;
	}

	public String getOt() {
		return ot;
	}

	public String getUf() {
		return uf;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOt(String ot) {
		this.ot = ot;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

}

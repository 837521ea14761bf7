/*
 * Carries one int and one string on a JSONParseObject subclass, read and written only through
 * their getters and setters.
 */
package com.galdatec.vwytapp.http.rev;

import com.galdatec.vwytapp.http.JSONParseObject;

public class VWtyUpLoad extends JSONParseObject {
	private int dt;
	private String dv;

	public int getDt() {
		return dt;
	}

	public String getDv() {
		return dv;
	}

	public void setDt(int dt) {
		this.dt = dt;
	}

	public void setDv(String dv) {
		this.dv = dv;
	}

}

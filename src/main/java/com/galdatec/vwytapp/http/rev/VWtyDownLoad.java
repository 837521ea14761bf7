/*
 * Holds two strings and two ints on a JSONParseObject subclass. Each field has a plain getter and
 * setter, and starts as null or 0 until it is set.
 */
package com.galdatec.vwytapp.http.rev;

import com.galdatec.vwytapp.http.JSONParseObject;

public class VWtyDownLoad extends JSONParseObject {
	private String dc;
	private int dt;
	private String dv;
	private int nd;
	public String getDc() {
		return dc;
	}
	public int getDt() {
		return dt;
	}
	public String getDv() {
		return dv;
	}
	public int getNd() {
		return nd;
	}
	public void setDc(String dc) {
		this.dc = dc;
	}
	public void setDt(int dt) {
		this.dt = dt;
	}
	public void setDv(String dv) {
		this.dv = dv;
	}
	public void setNd(int nd) {
		this.nd = nd;
	}

}

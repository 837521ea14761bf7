/*
 * Holds login response values on a JSONParseObject subclass: four strings that start empty and one
 * int that starts at 0. Each has a plain getter and setter.
 */
package com.galdatec.vwytapp.http.rev;

import com.galdatec.vwytapp.http.JSONParseObject;

//登陆返回实体
public class VWytLogin extends JSONParseObject {
	private String uf = "";//用户凭证
	private String xm = "";//姓名
	private String mb = "";//会员等级
	private String ln = "";
	private int ut = 0;

	public String getLn() {
		return ln;
	}

	public String getMb() {
		return mb;
	}

	public String getUf() {
		return uf;
	}

	public int getUt() {
		return ut;
	}

	public String getXm() {
		return xm;
	}

	public void setLn(String ln) {
		this.ln = ln;
	}

	public void setMb(String mb) {
		this.mb = mb;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public void setUt(int ut) {
		this.ut = ut;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	
}

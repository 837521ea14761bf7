/*
 * Holds a reply's ret code, vc string and msg text, with msg preset to "查询无数据" until setMsg
 * replaces it.
 */
package com.galdatec.vwytapp.http;

public class JSONParseObject {
	
	private int ret ;
	
	private String vc ;
	
	private String msg = "查询无数据";

	public String getMsg() {
		return msg;
	}

	public int getRet() {
		return ret;
	}

	public String getVc() {
		return vc;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setVc(String vc) {
		this.vc = vc;
	}
}

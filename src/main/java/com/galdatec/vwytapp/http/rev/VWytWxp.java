/*
 * Holds fourteen fields on a JSONParseObject subclass with plain getters and setters: ten strings,
 * an int, a long and two lists. None is initialised, so strings and lists read as null and the
 * numbers as 0 until set.
 */
package com.galdatec.vwytapp.http.rev;

import com.galdatec.vwytapp.http.JSONParseObject;

import java.util.List;

public class VWytWxp extends JSONParseObject {
	private String cyyq;
	private int dt;
	private String fhcs;
	private String gzaq;
	/**
	 * This id is a long, while CmdWxp carries its id as a string, so moving a value between the
	 * two needs a conversion.
	 */
	private long id;
	private String jj;
	private String mhff;
	private String qzwh;
	/**
	 * The list is raw, so element types are not checked when it is stored; a wrong cast by a
	 * reader fails only at read time with ClassCastException.
	 */
	private List tsgd;
	private String uncode;
	private String wxxxx;
	private String xlcl;
	/**
	 * Raw list with the same rule as tsgd: elements are unchecked until a caller casts them.
	 */
	private List xlsj;
	private String yjcs;
	public String getCyyq() {
		return cyyq;
	}
	public int getDt() {
		return dt;
	}
	public String getFhcs() {
		return fhcs;
	}
	public String getGzaq() {
		return gzaq;
	}
	public long getId() {
		return id;
	}
	public String getJj() {
		return jj;
	}
	public String getMhff() {
		return mhff;
	}
	
	public String getQzwh() {
		return qzwh;
	}
	/**
	 * Returns the stored list reference itself, so a caller that changes the list also changes
	 * what this object holds.
	 */
	public List getTsgd() {
		return tsgd;
	}
	public String getUncode() {
		return uncode;
	}
	public String getWxxxx() {
		return wxxxx;
	}
	public String getXlcl() {
		return xlcl;
	}
	public List getXlsj() {
		return xlsj;
	}
	public String getYjcs() {
		return yjcs;
	}
	public void setCyyq(String cyyq) {
		this.cyyq = cyyq;
	}
	public void setDt(int dt) {
		this.dt = dt;
	}
	public void setFhcs(String fhcs) {
		this.fhcs = fhcs;
	}
	public void setGzaq(String gzaq) {
		this.gzaq = gzaq;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setJj(String jj) {
		this.jj = jj;
	}
	public void setMhff(String mhff) {
		this.mhff = mhff;
	}
	
	public void setQzwh(String qzwh) {
		this.qzwh = qzwh;
	}
	public void setTsgd(List tsgd) {
		this.tsgd = tsgd;
	}
	public void setUncode(String uncode) {
		this.uncode = uncode;
	}
	public void setWxxxx(String wxxxx) {
		this.wxxxx = wxxxx;
	}
	public void setXlcl(String xlcl) {
		this.xlcl = xlcl;
	}
	public void setXlsj(List xlsj) {
		this.xlsj = xlsj;
	}
	public void setYjcs(String yjcs) {
		this.yjcs = yjcs;
	}

}

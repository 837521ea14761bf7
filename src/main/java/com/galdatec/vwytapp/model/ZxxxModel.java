/*
 * Mutable holder of nine values. Each value has a plain getter and setter with no checks or
 * conversion, so a getter returns exactly what its setter last received.
 */
package com.galdatec.vwytapp.model;

public class ZxxxModel {
	/**
	 * Fields never set keep the Java defaults: the String fields read as null, isRead and status
	 * as 0, and vid as 0L.
	 */
	private String bt;
	private int isRead;
	private String nr;
	private String sj;
	private int status;
	private String stime;
	private String tp;
	private String url;
	private long vid;
	
	public String getBt() {
		return bt;
	}
	public int getIsRead() {
		return isRead;
	}
	public String getNr() {
		return nr;
	}
	public String getSj() {
		return sj;
	}
	public int getStatus() {
		return status;
	}
	public String getStime() {
		return stime;
	}
	public String getTp() {
		return tp;
	}
	public String getUrl() {
		return url;
	}
	public long getVid() {
		return vid;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public void setNr(String nr) {
		this.nr = nr;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public void setTp(String tp) {
		this.tp = tp;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVid(long vid) {
		this.vid = vid;
	}
}

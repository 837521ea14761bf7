/*
 * Holds a search request of three strings and two double coordinates. The longitude is named lng
 * here rather than lon, so callers that map fields by name must use lng.
 */
package com.galdatec.vwytapp.http.send;

public class CmdSearchSB {
   private String uf;
   private String fw;
   private String di;
   private double lat;
   private double lng;   
public String getUf() {
	return uf;
}
public void setUf(String uf) {
	this.uf = uf;
}
public String getFw() {
	return fw;
}
public void setFw(String fw) {
	this.fw = fw;
}
public double getLat() {
	return lat;
}
public void setLat(double lat) {
	this.lat = lat;
}
public double getLng() {
	return lng;
}
public void setLng(double lng) {
	this.lng = lng;
}
public String getDi() {
	return di;
}
public void setDi(String di) {
	this.di = di;
}
   
   
}

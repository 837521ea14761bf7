/*
 * Holds one string with a getter and setter on a JSONParseObject subclass; the string starts empty
 * rather than null.
 */
package com.galdatec.vwytapp.http.rev;

import com.galdatec.vwytapp.http.JSONParseObject;

public class VWytCode extends JSONParseObject {
	private String vs = "";

	public String getVs() {
		return vs;
	}

	public void setVs(String vs) {
		this.vs = vs;
	}
	
}

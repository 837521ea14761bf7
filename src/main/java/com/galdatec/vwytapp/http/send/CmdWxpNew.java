/*
 * Extends CmdWxp with one string, dv, which starts empty rather than null.
 */
package com.galdatec.vwytapp.http.send;

public class CmdWxpNew extends CmdWxp{
	private String dv="";//加密算法 ，空语加密，CRC32校验，CRC加密，AES加密这几种整合（AES加密时，Md5取前16位做为Key值做加密，以库的ifaa字段的值做为向量）

	public String getDv() {
		return dv;
	}

	public void setDv(String dv) {
		this.dv = dv;
	}

	
}

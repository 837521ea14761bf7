/*
 * A write-only holder: it has setters but no getters, so nothing in it reads a or d back.
 */
package com.galdatec.vwytapp.http.send;

//收藏同步内容：a 新增的危险品ID，d 删除的危险品ID（逗号分隔）
public class CmdSC {
	private String a;
	private String d;

	public void setA(String a) {
		this.a = a;
	}

	public void setD(String d) {
		this.d = d;
	}
}

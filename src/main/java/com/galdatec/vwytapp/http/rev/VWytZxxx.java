/*
 * Holds a news reply as Gson parses it: rows is the page of ZxxxModel entries, sent with two
 * counts. rows stays null when the reply has none, which JSONClientHttp checks before downloading
 * pictures.
 */
package com.galdatec.vwytapp.http.rev;

import com.galdatec.vwytapp.http.JSONParseObject;
import com.galdatec.vwytapp.model.ZxxxModel;

import java.util.List;

//资讯信息返回实体
public class VWytZxxx extends JSONParseObject {
	private List<ZxxxModel> rows;//资讯列表
	private int total;//符合条件的记录数
	private int records;//总页数

	public int getRecords() {
		return records;
	}

	public List<ZxxxModel> getRows() {
		return rows;
	}

	public int getTotal() {
		return total;
	}

	public void setRecords(int records) {
		this.records = records;
	}

	public void setRows(List<ZxxxModel> rows) {
		this.rows = rows;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}

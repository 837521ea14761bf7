package com.galdatec.vwytapp.model;

/**
 * One SQL statement with its bound parameters.
 */
public class SqlModel {
	private String sql;
	private String[] params;

	public SqlModel(String sql, String[] params) {
		this.sql = sql;
		this.params = params;
	}

	public String getSql() {
		return sql;
	}

	/**
	 * 参数（execSQL使用）
	 */
	public Object[] getParams() {
		// Both getters return the same stored array, not a copy; a change made through one shows
		// in the other.
		return params;
	}

	/**
	 * 参数（rawQuery使用）
	 */
	public String[] getParamsStr() {
		return params;
	}
}

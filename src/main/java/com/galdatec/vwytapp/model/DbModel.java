/*
 * Describes one database request and its outcome. The request side holds the kind of data
 * (DbDataType), the operation (DbOperType), and the SQL as a single SqlModel or a list. The
 * outcome side holds a result status, any exception message and a parsed result object. The same
 * instance carries both sets of fields.
 */
package com.galdatec.vwytapp.model;

import java.util.List;

public class DbModel {

	public enum DbDataType {
		ddtNull, ddAuto, ddDangerous, ddBzlb, ddTsgd2,ddXlsj,ddWxpjbxx,ddLb,ddXb,ddXx,ddXxLike,ddEmePhone,ddUserLogin,ddCategory,
        ddCollection,ddTSGD,ddWxp,ddTSGDONE
	}

	public enum DbOperType {
		dbOperAdd, dbOperModify, dbOperDel, dbOperQuery,dbOperBulk
	}

	public enum DbDataResult {
		ddrSuccess, ddrFailed, ddrCatchError
	}

	/**
	 * 代表数据库的操作类型
	 */
	private DbOperType dbOperType;

	/**
	 * 代表数据库表的数据结构类型
	 */
	private DbDataType dbDataType;
	// 具体操作的数据库语句，（insert、update语句）
	private SqlModel sqlModel;
	// 查询的语句以及select in 语句
	private List<SqlModel> sqlList;
	// 代表操作返回的结果
	private DbDataResult dbDataResult;
	// 如发生异常，那么把异常的信息赋值给这个对象
	private String catchErrorMessage;

	public void setParseObject(Object parseObject) {
		this.parseObject = parseObject;
	}

	public Object getParseObject() {
		return parseObject;
	}

	/**
	 * Untyped result holder. Readers must cast it to whatever type the request produced, and
	 * should expect null until it is set.
	 */
	private Object parseObject;

	/**
	 * Defaults to a query on no particular data type with the result ddrFailed. A model whose
	 * result is never set therefore reads as failed rather than successful. sqlModel and sqlList
	 * start as null.
	 */
	public DbModel() {
		dbDataType = DbDataType.ddtNull;
		dbOperType = DbOperType.dbOperQuery;
		dbDataResult = DbDataResult.ddrFailed;
		catchErrorMessage = null;
        parseObject = null;
	}

	public void setCatchErrorMessage(String catchErrorMessage) {
		this.catchErrorMessage = catchErrorMessage;
	}

	public String getCatchErrorMessage() {
		return catchErrorMessage;
	}

	public void setDbDataResult(DbDataResult dbDataResult) {
		this.dbDataResult = dbDataResult;
	}

	public DbDataResult getDbDataResult() {
		return dbDataResult;
	}

	public void setDbDataType(DbDataType dbDataType) {
		this.dbDataType = dbDataType;
	}

	public DbDataType getDbDataType() {
		return dbDataType;
	}

	public void setDbOperType(DbOperType dbOperType) {
		this.dbOperType = dbOperType;
	}

	public DbOperType getDbOperType() {
		return dbOperType;
	}

	public void setSqlModel(SqlModel sqlModel) {
		this.sqlModel = sqlModel;
	}

	public SqlModel getSqlModel() {
		return sqlModel;
	}

	public void setSqlList(List<SqlModel> sqlList) {
		this.sqlList = sqlList;
	}

	public List<SqlModel> getSqlList() {
		return sqlList;
	}

}

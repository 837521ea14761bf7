/*
 * Stores the version, file, size, time and description values of an app update through plain
 * getters and setters. Unlike the other response holders here, it does not extend JSONParseObject.
 * Every field starts at 0 or an empty string, so a getter returns null only if its setter was
 * given null.
 */
package com.galdatec.vwytapp.http.rev;

//自动更新返回实体
public class VWytAppUpdate {
	private  int appType = 0;//升级类型  1 强制升级  0 自愿升级
	/**
	 * The version code is an int, so a response without one leaves it at 0 rather than null.
	 */
	private int appVercode = 0;//版本号
	private String appVername = "";//版本描述号
	private String apkName = "";//app名称
	private String appName = "";//文件名称
	private String appUpdateUrl = "";//下载路径
	private String updateMemo = "";//升级描述
	/**
	 * Size and release time are kept as plain strings, so no unit or date parsing happens in this
	 * class.
	 */
	private String appSize = "";//app大小
	private String appTime = "";//发布时间
	public String getApkName() {
		return apkName;
	}
	public String getAppName() {
		return appName;
	}
	public String getAppSize() {
		return appSize;
	}
	public String getAppTime() {
		return appTime;
	}
	public int getAppType() {
		return appType;
	}
	public String getAppUpdateUrl() {
		return appUpdateUrl;
	}
	public int getAppVercode() {
		return appVercode;
	}
	public String getAppVername() {
		return appVername;
	}
	public String getUpdateMemo() {
		return updateMemo;
	}
	public void setApkName(String apkName) {
		this.apkName = apkName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}
	public void setAppTime(String appTime) {
		this.appTime = appTime;
	}
	public void setAppType(int appType) {
		this.appType = appType;
	}
	public void setAppUpdateUrl(String appUpdateUrl) {
		this.appUpdateUrl = appUpdateUrl;
	}
	public void setAppVercode(int appVercode) {
		this.appVercode = appVercode;
	}
	public void setAppVername(String appVername) {
		this.appVername = appVername;
	}
	public void setUpdateMemo(String updateMemo) {
		this.updateMemo = updateMemo;
	}
	
	

}

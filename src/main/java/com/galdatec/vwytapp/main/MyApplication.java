/*
 * Holds the signed-in user's code, login name, name, mobile number and login flag, plus a session
 * state, a count and the unit list, for the lifetime of the process. FirstActivity fills the user
 * fields from the "share" preferences, and MainActivity sets the unit list from the database.
 * Nothing in this class writes the fields back to storage.
 */
package com.galdatec.vwytapp.main;

import android.app.Application;

import java.util.ArrayList;

/**
 * 安运通－应用
 */
public class MyApplication extends Application {
	/* 已保存的用户代号 */
	private String userCode;

	/* 已保存的用户账号 */
	private String loginName;

	/* 已保存的用户姓名 */
	private String userName;

	/* 已保存的用户电话 */
	private String mobile;

	/* 已登录标识 */
	private boolean loggedIn = false;

	/* 会话状态 */
	private int sessionState = 0;

	/* 申报单位数量 */
	private int collectionCount = 0;

	/* 申报单位集合 */
	private ArrayList autoModels;

	/**
	 * 获取当前申报单位数量
	 */
	public int getCollectionCount() {
		return collectionCount;
	}

	/**
	 * 设置当前申报单位数量
	 */
	public void setCollectionCount(int collectionCount) {
		this.collectionCount = collectionCount;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setAutoModels(ArrayList list) {
		this.autoModels = list;
	}

	/**
	 * 获取登录状态
	 */
	public boolean isLoggedIn() {
		// false until FirstActivity restores the saved wyt_islogin flag or another caller sets it.
		return this.loggedIn;
	}

	/**
	 * 设置登录状态
	 * 
	 * @param loggedIn
	 */
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * 获取会话状态
	 */
	public int getSessionState() {
		return this.sessionState;
	}

	/**
	 * 设置会话状态
	 * 
	 * @param sessionState
	 */
	public void setSessionState(int sessionState) {
		this.sessionState = sessionState;
	}

	/**
	 * 设置“用户代号＝userCode”。
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	/**
	 * 获取已登录的“用户代号＝userCode”
	 */
	public String getUserCode() {
		return userCode;
	}

	/**
	 * 获取已保存的用户手机
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * 设置“用户账号＝loginName”。
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * 获取已登录的“用户账号＝loginName”
	 */
	public String getLoginName() {
		return loginName;
	}

	/**
	 * 设置已保存的用户姓名
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 获取已登录的“用户姓名＝userName”
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * 获取本地申报单位集合
	 */
	public ArrayList getAutoModels() {
		// Returns the stored list itself, so changes a caller makes to it are seen by every other
		// reader.
		return this.autoModels;
	}

}

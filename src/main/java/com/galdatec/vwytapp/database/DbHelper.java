/*
 * Opens the local "wytbase.db" database at schema version 3. A fresh install creates nine tables
 * and seeds T_DHHM with four entries that have names only. An upgrade from any older version
 * rebuilds only T_RES_VERSION and leaves every other table and its rows unchanged.
 */
package com.galdatec.vwytapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper{

	public DbHelper(Context context) {
		// Raising this version number makes the next open call onUpgrade for existing installs.
		super(context, "wytbase.db", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table T_DHHM(ID integer primary key autoincrement, dhmc varchar(50), dhhm varchar(50), FLTB varchar(10))");
		db.execSQL("create table T_JQJS(ID integer primary key autoincrement, WXPID integer, UNCode varchar(50), ZWMC varchar(150))");
		db.execSQL("create table T_WDSC(ID integer primary key autoincrement, WXPID integer, UNCode varchar(50), ZWMC varchar(150), LXB varchar(50), LN varchar(100))");
		db.execSQL("create table T_TB(ID integer primary key autoincrement, TB_TYPE integer, TB_VERSION varchar(50), EXTNED varchar(150), LN varchar(100))");
		db.execSQL("create table T_ZXXX(ID integer primary key autoincrement, VID integer, BT varchar(250), TP VARCHAR(100), SJ varchar(50), STIME VARCHAR(50), URL varchar(100), NR VARCHAR(1000), STATUS integer, ISREAD integer, EXTNED varchar(150))");
		db.execSQL("create table T_SCA(ID integer primary key autoincrement, WXPID integer, LN varchar(100))");
		db.execSQL("create table T_SCD(ID integer primary key autoincrement, WXPID integer, LN varchar(100))");
		db.execSQL("create table T_WXPV2(ID integer primary key autoincrement, WXPID integer, JSON text, DV varchar(100))");
		db.execSQL("create table T_RES_VERSION(VER varchar(100), URL varchar(100))");
		
		// The seeded rows set only dhmc, so dhhm and FLTB start as null and ID is assigned
		// automatically.
		db.execSQL("insert into T_DHHM(dhmc)values('安全监督部门')");
		db.execSQL("insert into T_DHHM(dhmc)values('环境监测中心')");
		db.execSQL("insert into T_DHHM(dhmc)values('运输管理部门')");
		db.execSQL("insert into T_DHHM(dhmc)values('公司（单位）电话')");
	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are not checked, so every upgrade path runs the same steps and
		// any rows already in T_RES_VERSION are lost.
		db.execSQL("drop table if exists T_RES_VERSION");
		db.execSQL("create table T_RES_VERSION(VER varchar(100), URL varchar(100))");
	}

}

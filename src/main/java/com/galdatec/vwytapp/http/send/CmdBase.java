/*
 * Builds the shared parameters of a request and signs them. The constructor fills version,
 * timestamp, algorithm name and platform id; callers set cmd and optionally uf. toList then turns
 * these into name-value pairs with an MD5 signature, and pid goes into the signature only.
 */
package com.galdatec.vwytapp.http.send;

import com.galdatec.vwytapp.util.AppState;
import com.galdatec.vwytapp.util.CommonUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class CmdBase {
	private String av;// 应用程序版本号
	private String sn;// 签名验证串
	private String ts;// 时间戳yyyymmddhhMMssfff
	private String st;// 签名算法编号st：MD5、DES、RSA
	private String cmd;// 命令串
	private String uf;// 身份凭证串
	private String pid;// 平台编号，参与签名计算，不随请求发送

	/**
	 * The timestamp is taken once here, so an object reused for several requests sends the same ts
	 * each time.
	 */
	public CmdBase() {
		super();
		this.av = AppState.versionCode;
		this.ts = CommonUtil.formatNow("yyyyMMddHHmmssSSSS");
		this.st = "MD5";
		this.pid = "YOUR_PLATFORM_ID";
	}

	public String getAv() {
		return av;
	}

	public String getCmd() {
		return cmd;
	}
	
	public String getSn() {
		return sn;
	}
	
	public String getSt() {
		return st;
	}

	public String getTs() {
		return ts;
	}

	public String getUf() {
		return uf;
	}

	public void setAv(String av) {
		this.av = av;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public void setSt(String st) {
		this.st = st;
	}
	
	public void setTs(String ts) {
		this.ts = ts;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	/**
	 * Pairs come in the order av, ts, st, cmd, then uf and sn, or sn alone when uf is null or
	 * empty. sn is recomputed on every call, so a value given to setSn is not sent. A null field
	 * concatenates as the text "null". Example: with uf "abc", the hashed text is av, pid, ts, cmd
	 * and "abc" joined with no separator.
	 */
	public ArrayList toList() {
		ArrayList nameValuePair = new ArrayList();
		nameValuePair.add(new BasicNameValuePair("av", this.av));// 应用程序版本号
		nameValuePair.add(new BasicNameValuePair("ts", this.ts));// 时间戳
		nameValuePair.add(new BasicNameValuePair("st", this.st));// 签名算法编号
		nameValuePair.add(new BasicNameValuePair("cmd", this.cmd));// 命令
		if (this.uf != null && !"".equals(this.uf)) {// 身份凭证
			nameValuePair.add(new BasicNameValuePair("uf", this.uf));
			nameValuePair.add(new BasicNameValuePair("sn", CommonUtil
					.md5(this.av + this.pid + this.ts + this.cmd + this.uf)));
		} else {
			nameValuePair.add(new BasicNameValuePair("sn", CommonUtil
					.md5(this.av + this.pid + this.ts + this.cmd)));
		}
		return nameValuePair;
	}
}

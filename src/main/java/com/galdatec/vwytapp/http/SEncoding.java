/*
 * Static helpers for the HTTP layer: URL encoding, MD5 hex digests, request signing, reading
 * streams to text, app version lookup, and splitting or joining comma lists and dash-titled text
 * sections. getreqParams combines the first two. It URL-encodes the JSON payload and builds a
 * canonical string from the method, the path, the key-sorted parameters and the fixed code. The
 * 16-character MD5 of that string is sent as sn. The version lookups need AppState.currentActivity
 * to be set. subStrings and subTitles run the same section parse and differ only in which list
 * they return.
 */
package com.galdatec.vwytapp.http;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import com.galdatec.vwytapp.util.AppState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class SEncoding {

	/**
	 * URLEncoder编码正确的URL
	 * 
	 * @param src
	 *            输入字符
	 * @return 编码后正确的URL
	 */
	public static String Encoding(String src) {
		// On UnsupportedEncodingException the result stays the empty string.
		String encodeValue = "";
		try {
			encodeValue = URLEncoder.encode(src, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodeValue;
	}
	/**
	 * 输入一个字符串，返回一个字符串的MD5加密字符串
	 * @param src
	 * @param isShort
	 * @return
	 */
	public static String MD5(String src, boolean isShort){
	
		 MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance( "MD5" );
			messageDigest.reset();
			messageDigest.update( src.getBytes( "UTF-8" ) );
		} catch (NoSuchAlgorithmException e ) {
		   e.printStackTrace();
		} catch (UnsupportedEncodingException e ) {
		   e.printStackTrace();
		}

		 byte[] byteArray = messageDigest.digest();
		 StringBuffer md5StrBuff = new StringBuffer();

		 // Each byte is masked to 0-255 and written as two lowercase hex digits, with a leading
		 // zero below 16 (0x0A becomes "0a"), so 16 bytes give 32 characters.
		 for ( int i = 0; i < byteArray.length; i ++ ) {
		  if (Integer.toHexString(0xFF & byteArray[i] ).length() == 1 )

		    md5StrBuff.append("0" ).append(Integer.toHexString(0xFF & byteArray[i] ));
		  else
			
		    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i] ));
	
		}
		 // The short form keeps characters 8 to 23 of the 32, the middle 16; both forms are
		 // uppercased.
		 if(isShort){
		 //16位加密，从第9位到24位
		 return md5StrBuff.substring( 8, 24).toString().toUpperCase();
		 }else{
		//32位加密
		return md5StrBuff.toString().toUpperCase();
		 }
	}
	/**
	 * 将逗号分隔的类别转换成"X类"或"X类Y项"，只有一项或两项时返回结果，否则返回空串
	 * @param cywxx_lb
	 * @return
	 */
	public static String cywxxToString(String cywxx_lb){
		String list_s = "";
		if(cywxx_lb == null || cywxx_lb.trim().length() == 0){
			return list_s;
		}
		// An item with dots has each dot replaced, so "3.2" gives "3类2项", and "3" gives "3类". Only
		// one or two items produce output, joined by two spaces, so "1,2.5" gives "1类  2类5项".
		ArrayList list = new ArrayList();
		String[] strArray = cywxx_lb.split(",");
		for(String s : strArray){
			if(s.contains(".")){
				list.add(s.replace(".", "类") + "项");
			}
			else{
				list.add(s + "类");
			}
		}
		if(list != null){
			if(list.size() == 1){
				list_s = (String) list.get(0);
			}
			else if(list.size() == 2){
				list_s = (String) list.get(0) + "  " + (String) list.get(1);
			}
		}
		return list_s;
	}
	/**
	 * 按指定编码读取输入流为字符串
	 * @param input
	 * @param charsetName
	 * @return
	 */
    public static String encodeToString(InputStream input, String charsetName) {
        String content = "";
        if (charsetName == null || charsetName.equals(""))
            charsetName = "utf-8";
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
            		input, charsetName));
            StringBuffer sBuffer = new StringBuffer();
            // Every line, the last included, gets a trailing newline. On an error the method
            // returns content: "" if the reader could not be built, otherwise the last line read.
            while ((content = reader.readLine()) != null) {
                sBuffer.append(content);
                sBuffer.append("\n");
            }
            return sBuffer.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }
	/**
	 * 得到app versionName.
	 * 
	 * @return String
	 */
	public static String getAppVersion() {
		String strVersion = "";
		try {
			// Reads the package info of AppState.currentActivity; a null or empty versionName
			// leaves the result as "".
			PackageInfo packageInfo = AppState.currentActivity.getPackageManager()
					.getPackageInfo(AppState.currentActivity.getPackageName(),0);
			if (packageInfo.versionName != null
					&& packageInfo.versionName.length() > 0)
				strVersion = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return strVersion;
	}
	/**
	 * 得到app versionCode
	 * 
	 * @return int
	 */
	public static int getAppVersionCode() {
		int code = 0;
		try {
			PackageInfo packageInfo = AppState.currentActivity.getPackageManager()
					.getPackageInfo(AppState.currentActivity.getPackageName(),0);
			code = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}
	/**
	 * http post请求的参数
	 * @param method
	 * @param path
	 * @param ak
	 * @param av
	 * @param st
	 * @param ts
	 * @param json
	 * @param sk	固定安全码
	 * @return
	 */
	public static String getreqParams(String method,String path,String ak,String av,String st,String ts,String json,String sk){
		String result = "";
		Map params = new HashMap();//存放请求参数
		try {
			// The JSON is URL-encoded once here, and this encoded form is used both in the signed
			// string and in the final params value.
			json = URLEncoder.encode(json, "UTF-8");
			params.put("ak", ak);
			params.put("av", av);
			params.put("st", st);
			params.put("ts", ts);
			params.put("params", json);
			
			String[] paramsKeys = (String[]) params.keySet().toArray(new String[params.size()]);
			// Sorted keys are ak, av, params, st, ts, so the signed string is the method, then the
			// path, then ak=..av=..params=..st=..ts=.., then sk, with no separators between pairs.
			Arrays.sort(paramsKeys); //按key升序排列，不能随意改变这个排列的顺序
			StringBuffer buff = new StringBuffer();
			buff.append(method.toUpperCase());
			buff.append(path);
			for(int i=0;i<paramsKeys.length;i++){
				String key = paramsKeys[i];
				String value = (String) params.get(key);
				buff.append(key+"="+value);
			}
			buff.append(sk);
			// The whole canonical string is URL-encoded again before hashing, and only the
			// 16-character short MD5 becomes sn.
			String sn = MD5(URLEncoder.encode(buff.toString(), "UTF-8"), true).toUpperCase();
			System.out.println("sn:   "+sn);
			// The query string lists fields in a fixed order that differs from the signing order;
			// an encoding failure returns "".
			result = "ak=" + ak + "&" + "av=" + av + "&" + "st=" + st + "&"
			+ "ts=" + ts + "&" + "sn=" + sn + "&" + "params=" + json;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 返回Unix时间戳（秒）
	 * @return
	 */
	public static int intTime(){
		return (int)(System.currentTimeMillis()/1000);
	}
	/**
	 * 将List(Long)转成string：id,id,id,id
	 * @param list
	 * @return
	 */
	public static String listToString(List list){
		// Returns null, not "", for a null or empty list; each element must be a Long or the cast
		// throws, and [1L, 2L, 3L] gives "1,2,3".
		String resultString = null;
		if(list != null &&list.size()>0){
			StringBuilder builder = new StringBuilder();
			boolean notFirst = false;
			long num ;
			 for (int i = 0; i < list.size(); i++) {
				 num = (Long) list.get(i);
				if (notFirst) {
					builder.append(",");
					
				} else {
					notFirst = true;
				}
				builder.append(num);
			}
			resultString = builder.toString();
		}
		return resultString;
	}
	/**
	 * 将string(id,id,id,id,id)转成list
	 * @param str
	 * @return
	 */
	public static ArrayList subStringToList(String str, String separator){
		// Always returns a list, empty for null or empty input; separator is a regex as
		// String.split takes it, and trailing empty pieces are dropped, so "1,2,," with "," gives
		// [1, 2].
		ArrayList list = new ArrayList();
		String[] strArray = null;
		if(null != str && str.length() > 0){
			strArray = str.split(separator);
		}
		if(null != strArray){
			for (int i = 0; i < strArray.length; i++) {
				list.add(strArray[i]);
			}
			return list;
		}
		return list;	
	}
	/**
	 * Starts a section at each line beginning with ——, or at a first line without it (title "");
	 * later lines join the section's text with newlines, trimmed when it closes. Lines ——A, x, y,
	 * ——B, z give texts "x\ny" and "z".
	 */
	public static ArrayList subStrings(String str)  
    {  
		ArrayList titles  = new ArrayList();
		ArrayList texts = new ArrayList();
        String[] strArray = null;  
        if (str != null && str.length() > 0)  
        {  
            strArray = str.split("\n"); // 拆分字符为"\n" ,返回数组  
        }  
        if(strArray != null)  
        {  
        	String text = "";
        	int sectionCount = 0;
        	 for (String string :  strArray){
        		 if(!string.startsWith("——") && texts.size() > 0){
        			text = text + string + "\n";
        		 }else{
        			 if(string.startsWith("——")){
        				 titles.add(string.substring("——".length()));
        			 }else{
        				 titles.add("");
        			 }
        			 texts.add("");
        			 if(sectionCount > 0){
        				// an empty section (two title lines in a row) stays ""
        				texts.set(sectionCount - 1, text.substring(0, Math.max(text.length() - 1, 0))); 
        			 }
        			 text = "";
        			 sectionCount++;
        		 }
    	     }
        	 if(sectionCount > 0){
        		// Closes the last section; if it had no body lines, text is empty, substring
        		// throws and the caught exception leaves its entry as "".
        		try{
        			texts.set(sectionCount-1, text.substring(0, text.length() - 1));  
        		}catch(Exception e){
        			
        		}
        	}
            return texts;  
        }  
        else  
            return texts;  
    }
	/**
	 * Runs the same parse as subStrings but returns the titles: the lines ——A, x, y, ——B, z give
	 * "A" and "B", and a first line without —— adds a leading "" title.
	 */
	public static ArrayList subTitles(String str)  
    {  
		ArrayList titles  = new ArrayList();
		ArrayList texts = new ArrayList();
        String[] strArray = null;  
        if (str != null && str.length() > 0)  
        {  
            strArray = str.split("\n"); // 拆分字符为"\n" ,返回数组  
        }  
        if(strArray != null)  
        {  
        	String text = "";
        	int sectionCount = 0;
        	 for (String string :  strArray){
        		 if(!string.startsWith("——") && texts.size() > 0){
        			text = text + string + "\n";
        		 }else{
        			 if(string.startsWith("——")){
        				 titles.add(string.substring("——".length()));
        			 }else{
        				 titles.add("");
        			 }
        			 texts.add("");
        			 if(sectionCount > 0){
        				// an empty section (two title lines in a row) stays ""
        				texts.set(sectionCount - 1, text.substring(0, Math.max(text.length() - 1, 0))); 
        			 }
        			 text = "";
        			 sectionCount++;
        		 }
    	     }
        	 if(sectionCount > 0){
        		try{
        			texts.set(sectionCount-1, text.substring(0, text.length() - 1));  
        		}catch(Exception e){
        			
        		}
        	}
            return titles;  
        }  
        else  
            return titles;  
    }
	
}

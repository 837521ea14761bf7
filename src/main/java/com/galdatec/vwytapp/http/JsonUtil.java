/*
 * Serializes objects and lists to JSON through one shared Gson instance, returning an empty string
 * instead for null input or an empty list.
 */
package com.galdatec.vwytapp.http;

import com.google.gson.Gson;

import java.util.List;

public class JsonUtil {
	
	private static Gson gson = new Gson();
	
	/*
	 * 把对象转换成json字符串
	 * */
	public static String objToJson(Object obj) {
		String jsonStr = "";
		if (obj != null)
			jsonStr = gson.toJson(obj);
		return jsonStr;
	}
	
	/*
	 * 把List集合转换成json字符串
	 * */
	public static String listToJson(List list) {
		String jsonStr = "";
		if ((list != null)&&(list.size()!=0))
			jsonStr = gson.toJson(list);
		return jsonStr;
	}
}

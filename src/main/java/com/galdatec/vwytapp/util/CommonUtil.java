/*
 * Static helpers shared across the app: text and number formatting, timestamp and current-time
 * rendering, MD5 hashing to uppercase hex, Base64 encoding, and HTTP download to external storage.
 * md5 passes its digest to bytesToHex, downloadFile writes the response body through copyStream,
 * and getCurrentTime and formatSeconds build on formatNow and formatNumber. getIconResId reads a
 * BasicIconTable built once when the class loads.
 */
package com.galdatec.vwytapp.util;

import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class CommonUtil {
	public static int zxxxFetchMode = 0;
	private static Map mapIcons = new MapIconTable();
	private static Map mapTips = new MapTipTable();
	private static Map basicIcons = new BasicIconTable();

	public static String getCurrentTime() {
		return formatNow("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Treats null and the literal text "null", ignoring surrounding spaces, as empty; any other
	 * value comes back as is and untrimmed, so " a " stays " a ".
	 */
	public static String nullToEmpty(String s) {
		if (s == null || "null".equals(s.trim()))
			return "";
		return s;
	}

	public static String formatNumber(String pattern, double v) {
		DecimalFormat df = new DecimalFormat(pattern);
		return df.format(v);
	}

	/**
	 * Parses millis as epoch milliseconds and formats it with pattern; if parsing or the pattern
	 * fails, the input comes back unchanged, e.g. "abc" returns "abc".
	 */
	public static String formatTimestamp(String millis,
			String pattern) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			return sdf.format(new Date(Long.parseLong(millis)));
		} catch (Exception ex) {
		}
		return millis;
	}

	/** 字节数组转换成16进制字符串 */
	public static String bytesToHex(byte[] bytes) {
		StringBuffer md5str = new StringBuffer();
		md5str.setLength(bytes.length * 2);
		int digital;
		int index = 0;
		String hexother = null;
		try {
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xff turns a signed byte such as -1 into 255, so it becomes "ff"
				// instead of a negative hex string.
				digital = bytes[i] & 0xff;
				hexother = Integer.toHexString(digital);
				if (hexother.length() == 1) {
					md5str.setCharAt(index++, '0');// 小于16，需要取两位
					md5str.setCharAt(index++, hexother.charAt(0));
				} else {
					md5str.setCharAt(index++, hexother.charAt(0));
					md5str.setCharAt(index++, hexother.charAt(1));
				}
			}
		} catch (NullPointerException e) {
			return null;
		}
		// Output is uppercase with two characters per byte, so a byte 0x0A ends up as "0A".
		return md5str.toString().toUpperCase();
	}

	/** InputStream流保存为一个文件 */
	public static void copyStream(InputStream filein, File fileout)
			throws IOException {
		FileOutputStream out = new FileOutputStream(fileout);
		byte[] buffer = new byte[1024];
		try {
			while (true) {
				int count = filein.read(buffer);
				if (count == -1)
					break;
				out.write(buffer, 0, count);
			}
		} finally {
			out.close();
			filein.close();
		}
	}

	/**
	 * Returns four characters picked at random from the digit string, so leading zeros are kept,
	 * e.g. "0417".
	 */
	public static String randomDigits() {
		String digits = "1234567890123456780"; // 随机数字
		String result = ""; // 随机数的结果
		Random random = new Random(); // 产生随机数对象
		// 每次随机选一个阿拉伯数字,循环4次
		for (int i = 0; i < 4; i++) {
			char r = digits.charAt(random.nextInt(digits.length()));
			result += r;
		}
		return result;
	}

	/** 根据格式,自动获取当前时间 */
	public static String formatNow(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern,
				Locale.getDefault());
		return format.format(Calendar.getInstance().getTime());
	}

	/**
	 * Converts a millisecond count given as text into seconds with two decimals: "1500" gives 1.5
	 * and then "1.50"; null, "null", blank or unparseable text gives "".
	 */
	public static String formatSeconds(String msecStr) {
		String result = "";
		if (msecStr != null) {
			try {
				if (!msecStr.equals("null") && !msecStr.trim().equals("")) {
					double msec = Double.parseDouble(msecStr);
					result = formatNumber("#0.00", msec / 1000);
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * 根据类型获取图标资源的R标识,未找到时返回-1
	 * 
	 * @param type
	 *            : 类型
	 */
	public static int getIconResId(String type) {
		// Looks the code up by string key; a code that is missing, null included, yields -1.
		if (basicIcons.containsKey(type))
			return Integer.parseInt(basicIcons.get(type).toString());
		else
			return -1;
	}

	/**
	 * Hashes the text's bytes in the platform default charset and returns the 16-byte digest as 32
	 * uppercase hex characters via bytesToHex.
	 */
	public static String md5(String text) {
		MessageDigest digester = null;
		try {
			digester = MessageDigest.getInstance("MD5");
		} catch (Exception err) {
		}
		digester.update(text.getBytes());
		byte digest[] = digester.digest();
		return bytesToHex(digest);
	}

	public static String base64Encode(String src) {
		// NO_WRAP keeps the output on one line with no trailing newline; a null input returns
		// null.
		return src == null ? null : Base64.encodeToString(src.getBytes(),
				Base64.NO_WRAP);
	}

	/** 根据url下载照片或文件,返回下载到手机本地的文件路径 */
	public static String downloadFile(String fileUrl) {
		// Without a "/" the current time in milliseconds becomes the name; otherwise everything
		// after the last "/" is used, any query text included, so a URL ending in "/pics/b.jpg" is
		// saved as tp_b.jpg in the wyt folder of external storage.
		String name = String.valueOf(System.currentTimeMillis());
		if (fileUrl.lastIndexOf("/") >= 0)
			name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
		name = Environment.getExternalStorageDirectory() + "/wyt/tp_" + name;
		try {
			URL url = new URL(fileUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(6 * 1000); // 6秒
			// Only an HTTP 200 writes a file; any other status, or any exception while connecting
			// or copying, makes the method return an empty string instead of a path.
			if (conn.getResponseCode() == 200) {
				InputStream inStream = conn.getInputStream();
				// 先写临时文件再改名，并发下载同一图片时不让列表读到写了一半的文件
				File part = new File(name + "." + Thread.currentThread().getId());
				copyStream(inStream, part);
				part.renameTo(new File(name));
			} else {
				name = "";
			}
		} catch (Exception e) {
			name = "";
		}
		return name;
	}
}

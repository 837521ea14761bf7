/*
 * Decrypts Triple DES (DESede) data in ECB mode. decryptFile reads a whole file and derives key
 * bytes by hex-decoding the MD5 text that SEncoding returns for the key string. It passes both to
 * decrypt, which uses PKCS5 padding, while decryptWithPadding lets callers choose the padding.
 * Every path first widens the key to 24 bytes through padKey.
 */
package com.galdatec.vwytapp.util;

import com.galdatec.vwytapp.http.SEncoding;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class DesUtil {

	/**
	 * Turns each pair of hex digits, in either case, into one byte, e.g. "0a" becomes 0x0A; an odd
	 * trailing digit is dropped by the length/2 division.
	 */
	public static byte[] hexToBytes(String hexStr) {
		String ENCHEXCHARS = "0123456789ABCDEF";
		hexStr = hexStr.toUpperCase();
		byte[] b = new byte[hexStr.length() / 2];
		char[] ca = hexStr.toCharArray();
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) (ENCHEXCHARS.indexOf(ca[i * 2]) << 4 | ENCHEXCHARS
					.indexOf(ca[i * 2 + 1]));
		}
		return b;
	}

	public static byte[] decryptFile(String filename, String key) {
		byte[] cryptdata = null;
		try {
			InputStream in = new FileInputStream(filename);
			// The file is read in one call into a buffer sized by available(); any failure in
			// reading, key handling or decryption prints the stack trace and returns null.
			cryptdata = new byte[in.available()];
			in.read(cryptdata);
			in.close();
			byte[] keyb = hexToBytes(SEncoding.MD5(key, false));
			cryptdata = decrypt(keyb, cryptdata);
		} catch (Exception e) {
			e.printStackTrace();
			cryptdata = null;
		}
		return cryptdata;
	}

	// 密钥转为24位
	private static byte[] padKey(byte[] keyb) {
		// A 24-byte key is used as is; an 8-byte key is repeated three times and a 16-byte key
		// gets its first 8 bytes appended, so halves A|B become A|B|A.
		if (keyb.length != 24) {
			byte[] keyc = new byte[24];
			if (keyb.length == 8) {
				System.arraycopy(keyb, 0, keyc, 0, 8);
				System.arraycopy(keyb, 0, keyc, 8, 8);
				System.arraycopy(keyb, 0, keyc, 16, 8);
			} else if (keyb.length == 16) {
				System.arraycopy(keyb, 0, keyc, 0, 16);
				System.arraycopy(keyb, 0, keyc, 16, 8);
			}
			keyb = keyc;
		}
		return keyb;

	}

	public static byte[] decrypt(byte[] keyb, byte[] src)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		String PADDING = "PKCS5Padding";
		return decryptWithPadding(keyb, src, PADDING);
	}

	public static byte[] decryptWithPadding(byte[] keyb, byte[] src,
			String padding) throws NoSuchAlgorithmException,
			InvalidKeyException, InvalidKeySpecException,
			BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		String TRANSFORMATION = "DESede";
		String IMPL = "DESede/ECB/";
		keyb = padKey(keyb);
		DESedeKeySpec desSpec = new DESedeKeySpec(keyb);
		SecretKeyFactory keyFactory = SecretKeyFactory
				.getInstance(TRANSFORMATION);
		SecretKey key = keyFactory.generateSecret(desSpec);
		Cipher cipher = Cipher.getInstance(IMPL + padding);
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(src);
	}
}

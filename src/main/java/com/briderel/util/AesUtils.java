/*
 * Provides AES encryption in ECB mode with PKCS5 padding as two pairs of operations. The string
 * pair carries ciphertext as lowercase hex text, and the byte pair takes and returns raw arrays.
 * Every call builds its own key spec and Cipher, so no state is shared between calls. The key is
 * the raw bytes of the key string: GBK for the string pair and UTF-8 for the byte pair. A key
 * string therefore yields the same key in both pairs only when both encodings give the same bytes.
 */
package com.briderel.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

	
	
	public static String encryptString(String strSrc, String cryptKey)
			throws Exception {
		String strRet = null;

		String sKey = cryptKey;

		// The key bytes must be 16, 24 or 32 long for AES; any other length makes init throw, and
		// here that exception reaches the caller.
		SecretKeySpec keySpec = new SecretKeySpec(sKey.getBytes("GBK"), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec);
		// Padding rounds the output up to whole 16-byte blocks, so a 5-byte input gives 16 bytes
		// and 32 hex characters.
		strRet = bytesToHex(cipher.doFinal(strSrc.getBytes()));
		// bytesToHex returns uppercase; hexToBytes parses either case, so decryptString accepts
		// this lowercase form.
		return strRet.toLowerCase();
	}

	public static String decryptString(String strSrc, String cryptKey)
			throws Exception {
		String strRet = null;

		String sKey = cryptKey;

		try {
			SecretKeySpec keySpec = new SecretKeySpec(sKey.getBytes("GBK"),
					"AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			// Odd-length or non-hex text, a wrong key and bad padding all land in the catch below,
			// so the caller gets null instead of an exception.
			byte ret[] = hexToBytes(strSrc.getBytes());
			strRet = new String(cipher.doFinal(ret));
		} catch (Exception e) {
			// 解密失败时返回 null
		}
		return strRet;
	}

	/**
	 * 将十六进制字符转换为字节数组，两个字符表示一个字节。
	 * 
	 * @param b
	 *            十六进制字符的字节数组
	 * @return 转换后的字节数组
	 */
	public static byte[] hexToBytes(byte b[]) {

		// Each element of b is one ASCII hex digit; the bytes of "0aff" give {10, -1}, because
		// parseInt yields 255 and the byte cast wraps it.
		if (b.length % 2 != 0) {
			throw new IllegalArgumentException("不规范字节");
		}
		byte b2[] = new byte[b.length / 2];
		for (int n = 0; n < b.length; n += 2) {
			String item = new String(b, n, 2);
			b2[n / 2] = (byte) Integer.parseInt(item, 16);
		}
		return b2;
	}

	/**
	 * @param b
	 *            字节数组
	 * @return 大写的十六进制字符串，两个字符表示一个字节
	 */
	public static String bytesToHex(byte b[]) {
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF maps negative bytes to 0–255, so -1 formats as "ff"; values below
			// 16 give one digit and get a leading zero.
			stmp = (Integer.toHexString(b[n] & 0xFF));
			if (stmp.length() == 1) {
				hs = hs + "0" + stmp;
			} else {
				hs = hs + stmp;
			}
		}

		return hs.toUpperCase();
	}

	/**
	 * 加密
	 * 
	 * @param bytesSrc
	 *            需要加密的内容
	 * @param cryptKey
	 *            加密密码
	 * @return 加密后的字节数组，失败时为 null
	 */
	public static byte[] encryptBytes(byte[] bytesSrc, String cryptKey) {

		try {
			byte[] raw = (cryptKey).getBytes("UTF-8");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// "算法/模式/补码方式"

			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

			byte[] encrypted = cipher.doFinal(bytesSrc);

			return encrypted;

		} catch (Exception e) {
			// Failures are printed and become null, so callers must check for null.
			e.printStackTrace();

			return null;
		}
	}

	/**
	 * 解密
	 * 
	 * @param bytesSrc
	 *            待解密内容
	 * @param cryptKey
	 *            解密密钥
	 * @return 解密后的字节数组，失败时为 null
	 */
	public static byte[] decryptBytes(byte[] bytesSrc, String cryptKey)
			throws Exception {
		byte[] bytesRet = null;

		try {
			byte[] raw = (cryptKey).getBytes("UTF-8");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			bytesRet = cipher.doFinal(bytesSrc);
		} catch (Exception e) {
			// 解密失败时返回 null
		}
		return bytesRet;
	}

	public static void main(String[] args) {
		byte[] bytes = "你好".getBytes();
		for (int i = 0; i < bytes.length; i++) {
			System.out.println(bytes[i]);
		}
	}
}

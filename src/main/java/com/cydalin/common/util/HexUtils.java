/*
 * Converts a hex string to bytes two characters at a time. It pads odd-length input with a leading
 * zero and upper-cases it so lowercase digits parse.
 */
package com.cydalin.common.util;

import android.annotation.SuppressLint;

/**
 * 十六进制工具类
 */
@SuppressLint("DefaultLocale")
public class HexUtils {
	/**
	 * @return 返回十六进制字符ch的数字值
	 */
	private static byte hexDigitValue(char ch) {
		// Returns the index 0–15 in the table. A character outside the table yields -1.
		return (byte) "0123456789ABCDEF".indexOf(ch);
	}

	/**
	 * 将十六进制表示的字符串转化为byte数组,长度是原字符串长度的一半
	 * 
	 * @param sHex
	 *            十六进制字符串
	 * @return byte数组
	 */
	public static byte[] hexStringToBytes(String sHex) {
		byte[] abReturn = null;
		// Returns null for null or empty input.
		if (null == sHex || "".equals(sHex)) {
			abReturn = null;
		} else {
			StringBuilder sb = new StringBuilder("");
			// 在奇数数字中补零
			if (sHex.length() % 2 != 0) {
				// For example, "ABC" becomes "0ABC" and gives the bytes 0x0A and 0xBC.
				sb.append(0);
			}
			sb.append(sHex);
			sHex = sb.toString().toUpperCase();
			int iLen = sHex.length() / 2;
			char[] abHex = sHex.toCharArray();
			abReturn = new byte[iLen];
			for (int i = 0; i < iLen; i++) {
				byte bNibble2 = hexDigitValue(abHex[i * 2 + 1]);
				byte bNibble1 = hexDigitValue(abHex[i * 2]);
				// For example, "A5" gives (10<<4)|5 = 165, which is stored as byte -91.
				byte bValue = (byte) ((bNibble1 << 4) | bNibble2);
				abReturn[i] = bValue;
			}
		}
		return abReturn;
	}

}

package com.cydalin.core.gpb.util;

/**
 * XXTEA加解密
 */
public final class TeaCipher {

	// XXTEA的delta常量
	private static final int DELTA = 0x9e3779b9;

	/**
	 * The key must hold 4 ints, because p & 3 ^ e always indexes 0..3.
	 */
	private static int mix(int sum, int y, int z, int p, int e, int[] k) {
		return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y)
			+ (k[p & 3 ^ e] ^ z);
	}
	
	// 不足16字节以0补齐, 超过16字节则截断
    private static byte[] padTo16(byte[] data) {
        // Exactly 16 bytes are returned as the same array. Other lengths are copied into a new
        // zero-filled 16-byte array.
        if (data.length != 16) {
            byte[] padded = new byte[16];
            if (data.length < 16) {
                System.arraycopy(data, 0, padded, 0, data.length);
            } else {
                System.arraycopy(data, 0, padded, 0, 16);
            }

            data = padded;
        }
        return data;
    }
    
	/**
	 * Encrypt the passed byte array of data.
	 *
	 * @param data the data to encrypt
	 * @param key the first 16 bytes key is used to encrypt the data
	 * @return an encrypted array of byte
	 */
	public static final byte[] encrypt(byte[] data, byte[] key) {
		// The ciphertext is always a multiple of 4 bytes and at least 8 bytes long. For example, 5
		// bytes of data become 2 ints plus a length int, giving 12 bytes.
		if (data.length == 0)
			return data;

		// p=true：int数组末尾携带数据原始长度信息
		return intsToBytes(encipher(bytesToInts(data, true),
		    bytesToInts(padTo16(key), false)), false);
	}

	/**
	 * convert an int array to a byte array, in principle it is the inverse operation of
	 * {@link TeaCipher#bytesToInts(byte[], boolean)}
	 */
	private static byte[] intsToBytes(int[] v, boolean p) {
		int len = v.length << 2;
		if (p) {
			// The last int is the original length saved by encrypt. It must lie within the last
			// data int (len-3..len), otherwise null is returned. A 12-byte input gives len 8 and
			// accepts m = 5..8.
			int m = v[v.length - 1];
			len -= 4;
			if (m < len - 3)
				return null;
			if (m > len)
				return null;
			len = m;
		}

		byte[] data = new byte[len];

		for (int i = 0; i < len; i++) {
			data[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
		}
		return data;
	}

	/** convert a byte array to an int array */
	private static int[] bytesToInts(byte[] data, boolean p) {
		int[] v;
		// Rounds up to whole ints. 5 bytes need 2 ints, with the tail zero-filled.
		int len = ((data.length & 3) == 0) ? data.length >>> 2 : (data.length >>> 2) + 1;

		if (p) {
			v = new int[len + 1];
			// save the information on input data length in the end of input
			// data
			v[len] = data.length;
		}
		else {
			v = new int[len];
		}

		for (int i = 0, len2 = data.length; i < len2; i++) {
			// Packs bytes little-endian into each int.
			v[i >>> 2] |= (0x000000FF & data[i]) << ((i & 3) << 3);
		}
		return v;
	}

	/** encryption. This function is used by the wrapping block */
	private static int[] encipher(int[] v, int[] k) {
		int n = v.length - 1;
		// A single int is returned unchanged. Ciphertext shorter than 8 bytes is therefore not
		// deciphered.
		if (n < 1) {
			return v;
		}

		int p, q, e, z, y, sum;
		// 3 ints give 6 + 52/3 = 23 rounds. decipher must use the same count.
		q = 6 + 52 / (n + 1);
		z = v[n];
		sum = 0;

		while (q-- > 0) {
			sum += DELTA;
			e = (sum >>> 2) & 3;
			for (p = 0; p < n; p++) {
				y = v[p + 1];
				z = v[p] += mix(sum, y, z, p, e, k);
			}
			y = v[0];
			z = v[n] += mix(sum, y, z, p, e, k);
		}
		return v;
	}

	/**
	 * Decrypt the passed byte array of data.
	 *
	 * @param data the data to decrypt
	 * @param key the first 16 bytes key is used to decrypt the data
	 * @return a byte array decrypted
	 */
	public static final byte[] decrypt(byte[] data, byte[] key) {
		if (data.length == 0) {
			return data;
		}
		return intsToBytes(
		    decipher(bytesToInts(data, false), bytesToInts(padTo16(key), false)), true);
	}

	/** decryption */
	private static int[] decipher(int[] v, int[] k) {
		int n = v.length - 1;
		if (n < 1) {
			return v;
		}
		int p, q, e, z, y, sum;
		q = 6 + (52 / (n + 1));
		// Starts from the final sum of encipher. After q subtractions of DELTA, int wraparound
		// brings it back to exactly 0, which ends the loop.
		sum = q * DELTA;
		y = v[0];

		while (sum != 0) {
			e = (sum >>> 2) & 3;
			for (p = n; p > 0; p--) {
				z = v[p - 1];
				y = v[p] -= mix(sum, y, z, p, e, k);
			}
			z = v[n];
			y = v[0] -= mix(sum, y, z, p, e, k);
			sum -= DELTA;
		}
		return v;
	}
}

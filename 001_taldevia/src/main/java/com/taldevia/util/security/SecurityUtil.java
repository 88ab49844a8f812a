/*
 * Computes the MD5 digest of a file's bytes and returns it as lowercase hexadecimal.
 */
package com.taldevia.util.security;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

@DartIgnore
public class SecurityUtil {
	
	public static String md5(String aFilePath) throws Exception {
		MessageDigest messageDigest = MessageDigest.getInstance("MD5");
		messageDigest.reset();
		FileInputStream in = null;
		
		try {
			in = new FileInputStream(aFilePath);
			// A one-byte buffer means each successful read fills it exactly, so updating with the
			// whole buffer adds only real file bytes.
			byte[] buffer = new byte[1];
			while (in.read(buffer) != -1) {
				messageDigest.update(buffer);
			}
		}
		finally {
			if (in != null) {
				in.close();
			}
		}
		
		// Signum 1 keeps the number non-negative, and %032x pads leading zero bytes back to all 32
		// hex digits.
		return String.format("%032x", new BigInteger(1, messageDigest.digest()));
	}	
	
	public static void main(String[] args) throws Exception {
		System.out.println(SecurityUtil.md5("C:/sample/project/data/extract-sample.csv.txt"));
	}

}

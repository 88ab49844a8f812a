/*
 * Encodes ints, bytes and byte arrays as strings in a positional base whose digit characters come
 * from the base62.txt resource, and decodes them back. The static block fills the two lookup maps,
 * and BASE is taken from their size, so every method depends on that resource loading first. Byte
 * arrays are written as two-character tokens with sign markers.
 */
package com.taldevia.util.math;

import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.file.zip.Zipper;
import com.taldevia.util.string.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class Base62Util {

	/* MAP TO INIT BASE62 VALUES */
	public static final TreeMap<Integer, Character> NUMBER_MAP = new TreeMap<Integer, Character>();
	public static final TreeMap<Character, Integer> CHARACTER_MAP = new TreeMap<Character, Integer>();
	static {
		try {
			// Each resource line is key=value: the key is parsed as the digit value and the first
			// character of the value is its symbol. If loading fails, the trace is printed and the
			// maps stay empty or partial.
			Map<String,String> aValueMap = StringUtil.parseAsStringMap(FileUtil.getContent(Base62Util.class.getResourceAsStream("base62.txt")), '\n', '=');
			String aValue;
			Integer aNumber;
			Character aCharacter;
			for (String aKey : aValueMap.keySet()) {
				aValue = aValueMap.get(aKey);
				aNumber = Integer.valueOf(aKey);
				aCharacter = aValue.charAt(0);
				NUMBER_MAP.put(aNumber, aCharacter);
				CHARACTER_MAP.put(aCharacter, aNumber);
			}
		}
		catch(Exception ex) {ex.printStackTrace();}
	}
	
	/* NUMBER OF VALUES OF THE ELEMENTS */ 
	public static final int BASE = NUMBER_MAP.size();

	
	
	
	

	/**
	 * Return the String that represents the integer
	 * */
	public static String formatInt(int aValue) {
		int n;
		TreeMap<Integer, Integer> aPuissanceMap = new TreeMap<Integer, Integer>();
		// Maps each exponent to its digit. With BASE 62 and value 125: p becomes 1, digit 2,
		// remainder 1; then p 0, digit 1, giving {1:2, 0:1}.
		n = Math.abs(aValue);
		while (n >= 0) {
			int p = 0;
			/* IF n>1 DETERMINE FIRST PUISSANCE */
			if (n > 1) {
				/* IF REST */
				if (n % BASE != 0) {
					while (n > Math.pow(BASE, p))
						p++;
					p--;
				}
				else
					while (Math.pow(BASE, p + 1) <= n)
						p++;
			}
			/* FILL PUISSANCE-MAP */
			if (!aPuissanceMap.containsKey(p)) {
				int puissance = (int)Math.pow(BASE, p);
				int value = n > 0 ? (n / puissance) : 0; 
				aPuissanceMap.put(p, value);
				n -= puissance * value;
			}
			/* END CONDITIONS */
			if (n == 0)
				n = -1;
		}
		Integer aMaxExp = 0;
		for (Integer anExp : aPuissanceMap.keySet()) {
			if (anExp > aMaxExp) {
				aMaxExp = anExp;
			}
		}
		StringBuilder buffer = new StringBuilder();
		if (aValue < 0)
			buffer.append('-');
		Integer aNumber;
		// Exponents absent from the map are written as digit 0, so inner zeros are kept.
		for (Integer anExp = aMaxExp ; anExp >= 0 ; anExp--) {
			aNumber = 0;
			if (aPuissanceMap.containsKey(anExp))
				aNumber = aPuissanceMap.get(anExp);
			buffer.append(NUMBER_MAP.get(aNumber));
		}
		return buffer.toString();
	}
	
	
	/**
	 * Return the int that represents the given String
	 * */
	public static int parseInt(String aValue) {
		int result = 0;
		boolean isNegative = false;
		/* NEGATIVE */
		if (aValue.charAt(0) == '-') {
			aValue = aValue.substring(1, aValue.length());
			isNegative = true;
		}
		int p;
		Integer aNumber;
		TreeMap<Integer, Integer> aPuissanceMap = new TreeMap<Integer, Integer>(); 
		for (int i = aValue.length()-1 ; i >= 0 ; i--) {
			Character character = aValue.charAt(i);
			// The rightmost character has exponent 0.
			p = aValue.length() - 1 - i;
			aNumber = CHARACTER_MAP.get(character);
			aPuissanceMap.put(p, aNumber);
		}
		int puissance;
		for (Integer anExp : aPuissanceMap.keySet()) {
			aNumber = aPuissanceMap.get(anExp);
			/* EVALUATE PUISSANCE */
			puissance = (int)Math.pow(BASE, anExp);
			result += aNumber * puissance;
		}
		if (isNegative)
			return 0 - result;
		return result;
	}
	
	
	/**
	 * Return the byte that represents the given String
	 * */
	public static byte parseByte(String aValue) {
		return (byte)parseInt(aValue);
	}
	
	
	/**
	 * Return the String that represents the given byte in base 62
	 * */
	public static String formatByte(byte aValue) {
		return formatIntAsByte((int)aValue);
	} 
	

	/**
	 * Return the String formated from an int
	 * */
	public static String formatIntAsByte(int aValue) {
		/* PARSE NEGATIVE */
		String aString = formatInt(aValue);
		if (aString.length() == 1) {
			// Pads with the literal character '0' to two characters, so byte tokens have a fixed
			// width.
			return '0' + aString;
		}
		else if (aString.length() == 2 && aString.charAt(0) == '-') {
			// For a one-digit negative, the padding goes between the sign and the digit.
			return aString.substring(0,1) + '0' + aString.substring(1, aString.length());
		}
		/* RETURN */
		return aString;
	}
	
	
	/**
	 * Return the byte[] that represents the given String
	 * */
	public static byte[] parseByteArray(String aValue) throws Exception {
		if (!StringUtil.isEmptyOrNull(aValue)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			String aToken;
			int anInt;
			boolean isNegative = false;
			int i = 0;
			while (i < aValue.length()) {
				// A sign marker sets the sign for this token and every following one until the
				// next marker.
				if (aValue.charAt(i) == '+') {
					isNegative = false;
					i++;
				}
				else if (aValue.charAt(i) == '-') {
					isNegative = true;
					i++;
				}
				// Each token is exactly two characters, matching formatIntAsByte's padding.
				aToken = new String(new char[]{aValue.charAt(i), aValue.charAt(i+1)});
				i += 2;
				anInt = parseInt(aToken);
				if (isNegative)
					anInt = -anInt;
				out.write(((byte)anInt));
			}
			return out.toByteArray();
		}
		return null;
	}

	/**
	 * Return the String that represents the given byte[]
	 * */
	public static String formatByteArray(byte[] data) throws Exception {
		if (!CollectionUtil.isEmptyOrNull(data)) {
			StringBuilder buffer = new StringBuilder();
			// Starting as non-negative means a leading positive run gets no '+' marker.
			boolean lastIsNegative = false;
			boolean isNegative;
			for (byte aByte : data) {
				int anInt = aByte;
				isNegative = anInt < 0; 
				/* KEEP THE ABSOLUTE VALUE */ 
				if (isNegative)
					anInt = 0 - anInt;
				/* ON AJOUTE LE SIGNE */
				if (isNegative != lastIsNegative) {
					lastIsNegative = isNegative;
					if (isNegative) {
						buffer.append('-');
					}
					else
						buffer.append('+');
				}
				buffer.append(formatIntAsByte(anInt));
			}
			
			return buffer.toString();
		}
		return null;
	}

	/**
	 * Reads a fixed local file, writes each byte's two's-complement binary digits as text, then
	 * compresses that text three times in a row, each pass taking the previous zip as input.
	 */
	public static void main(String[] args) throws Exception {
		String aFileName = "D:\\dropbox\\acmesoft\\test\\BOURSORAMA_Releve_compte_30_09_2013.pdf";
		StringBuilder buffer = new StringBuilder();
		for (int aByte : FileUtil.getData(new File(aFileName))) {
			String aValue = Integer.toBinaryString((byte)aByte);
			buffer.append(aValue);
		}
		FileUtil.setContent(aFileName+".txt", buffer.toString());
		Zipper.compress(aFileName+".txt", aFileName+".txt.1.zip");
		Zipper.compress(aFileName+".txt.1.zip", aFileName+".txt.2.zip");
		Zipper.compress(aFileName+".txt.2.zip", aFileName+".txt.3.zip");
	}
	
	
}

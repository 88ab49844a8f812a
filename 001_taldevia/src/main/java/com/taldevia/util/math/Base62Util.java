/*
 * Converts ints, bytes and byte arrays to and from a positional notation whose digit characters
 * and base come from a resource table. A static block fills two mirrored maps, value to character
 * and character to value, and BASE is their size. formatInt and parseInt do the conversion, and
 * the byte methods build on them with two-character digit pairs and sign markers.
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

	public Base62Util() {
		super();
	}
	
	public static final TreeMap<Integer, Character> NUMBER_MAP = new TreeMap<Integer, Character>(); 
	public static final TreeMap<Character, Integer> CHARACTER_MAP = new TreeMap<Character, Integer>();
	
	// charge la table chiffre=caractère depuis base62.txt
	static {
		try {
			// Each line is split at '=' into a number and a character, keeping only the value's
			// first character. If loading fails, the error is only printed and both maps stay
			// empty.
			Map<String, String> aValueMap = StringUtil.parseAsStringMap(FileUtil.getContent(Base62Util.class.getResourceAsStream("base62.txt")), '\n','=');
			for	(String aKey : aValueMap.keySet()) {
				String aValue = aValueMap.get(aKey);
				Integer number = Integer.valueOf(aKey);
				Character character = aValue.charAt(0);
				NUMBER_MAP.put(number, character);
				CHARACTER_MAP.put(character, number);
			}
		} catch (Exception e) {
			e.printStackTrace();	
		}
	}
	
	/**
	 * Static members initialize in textual order, so this runs after the block above; if placed
	 * before it, BASE would read the empty map and be 0.
	 */
	public final static int BASE = NUMBER_MAP.size();
	
	/**
	 * Greedy decomposition: each pass finds the largest exponent whose power of BASE does not
	 * exceed rest, stores rest / power as that digit and subtracts. Setting rest to -1 ends the
	 * loop.
	 */
	public static String formatInt(int aValue) {
		TreeMap<Integer, Integer> aPuissanceMap = new TreeMap<Integer, Integer>();
		int rest = Math.abs(aValue);
		while (rest >= 0) {
			int exp = 0;
			// Both branches yield the largest exp with BASE^exp <= rest; the divisible branch
			// covers rest equal to an exact power. For 0 or 1, exp stays 0.
			if (rest > 1) {
				if ((rest % BASE) == 0) {
					while (rest >= Math.pow(BASE, exp + 1)) {
						exp++;
					}
				}
				else {
					while(rest > Math.pow(BASE, exp)) {
						exp++;
					}
					exp--;
				}
				
			} 	
			if (!aPuissanceMap.containsKey(exp)) {
				int puissance = (int)Math.pow(BASE, exp);
				// Example with BASE 62: 125 takes exp 1 and digit 2, leaving 1, then exp 0 and
				// digit 1, giving {1=2, 0=1}.
				int number = rest > 0 ? rest/puissance : 0;
				aPuissanceMap.put(exp, number);
				rest = rest - (puissance * number);
			}
			if (rest == 0) {
				rest  = -1;
			}
		}		
		Integer aMaxExp = Integer.valueOf(0);		
		for (Integer anExp : aPuissanceMap.keySet()) {
			if (anExp.intValue() > aMaxExp.intValue()) {
				aMaxExp = anExp;
			}
		}
		StringBuilder buffer = new StringBuilder();
		if (aValue < 0) {
			buffer.append('-');
		}
		// Exponents the greedy pass skipped are written as the zero digit.
		for (int i = aMaxExp; i >= 0; i--) {
			Integer anExp = Integer.valueOf(i);
			Integer aNumber = Integer.valueOf(0);
			if (aPuissanceMap.containsKey(anExp)) {
				aNumber = aPuissanceMap.get(anExp);	
			}						
			buffer.append(NUMBER_MAP.get(aNumber));
		}
		return buffer.toString();
	}
	
	/**
	 * Digits are read from the right so that index is the exponent, then summed as digit *
	 * BASE^index. An empty string throws at charAt(0), and an unknown character throws
	 * NullPointerException when its null value is unboxed.
	 */
	public static int parseInt(String aValue) {
		boolean negative = false;
		if (aValue.charAt(0) == '-') {
			aValue = aValue.substring(1, aValue.length());
			negative = true;
		}
		TreeMap<Integer, Integer> aPuissanceMap =  new TreeMap<Integer, Integer>();
		for (int i = aValue.length() - 1; i >= 0; i--) {			
			Character character = aValue.charAt(i);
			int index = aValue.length() -1 - i;
			Integer number = CHARACTER_MAP.get(character);
			aPuissanceMap.put(index, number);			
		}
		int result = 0;
		for (Integer anExp : aPuissanceMap.keySet()) {
			Integer aNumber = aPuissanceMap.get(anExp);
			int puissance = (int)Math.pow(BASE, anExp.intValue());
			result = result + puissance * aNumber.intValue();
		}		
		if (negative) {
			return 0-result;
		}
		return result;
	}
	
	public static byte parseByte(String aValue) {
		return (byte) parseInt(aValue);
	}
	
	public static String formatByte(byte aValue) {
		return formatIntAsByte(aValue);
	}
	
	/**
	 * Pads to two digit characters, "x" to "0x" and "-x" to "-0x", using the literal '0' instead
	 * of a table lookup. With BASE 62 every magnitude up to 128 fits in two digits.
	 */
	public static String formatIntAsByte(int aValue) {
		String aString = formatInt(aValue);
		if (aString.length() == 1) {
			return '0'+ aString;
		}
		else if ((aString.length() == 2) && (aString.charAt(0) == '-')) {
			return aString.substring(0, 1) + '0'+ aString.substring(1, aString.length());
		}
		return aString;
	}
	
	/**
	 * Signs are run markers: '-' is written when the sign switches to negative and '+' when it
	 * switches back, starting from positive. Example: bytes 5, -3, -7, 9 give pair(5), '-',
	 * pair(3), pair(7), '+', pair(9).
	 */
	public static String formatByteArray(byte[] data) throws Exception {
		if (!CollectionUtil.isEmptyOrNull(data)) {
			boolean negative = false;
			StringBuilder buffer = new StringBuilder();
			for (byte aByte : data) {				
				int anInt =  aByte;
				boolean currentNegative = anInt < 0;
				if (currentNegative) {
					anInt = 0 - anInt;
				} 
				if (currentNegative != negative) {
					negative = currentNegative;
					if (currentNegative == true) {
						buffer.append('-');
					} 
					else {
						buffer.append('+');
					}
				}
				buffer.append(formatIntAsByte(anInt));
			}
			return buffer.toString();	
		}
		return null;		
	}
	
	public static byte[] parseByteArray(String aValue) throws Exception {
		if (!StringUtil.isEmptyOrNull(aValue)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			boolean negative = false;
			// Each marker sets the sign for the following pairs, and each pair is two characters;
			// a trailing single character throws StringIndexOutOfBoundsException.
			for (int i = 0; i < aValue.length();) {			
				if (aValue.charAt(i) == '+') {
					negative = false;
					i++;
				}
				else if (aValue.charAt(i) == '-') {
					negative = true;
					i++;
				}				
				String aToken = new String(new char[]{aValue.charAt(i) , aValue.charAt(i + 1)});				
				i = i + 2;
				int anInt = parseInt(aToken);
				if (negative) {
					anInt = -anInt;
				}
				out.write((byte)anInt);	
			}
			return out.toByteArray();
		}
		return null;
	}
	

	public static void main(String[] args) throws Exception {
		String aFileName = "D:\\dropbox\\acme\\test\\releve_exemple.pdf";
		
		StringBuilder buffer = new StringBuilder();
		
		for (byte aByte : FileUtil.getData(new File(aFileName))) {
			// Integer.toBinaryString sign-extends negative bytes to 32 digits, while positive ones
			// lose leading zeros.
			String aValue = Integer.toBinaryString(aByte);
			buffer.append(aValue);
		}			
		FileUtil.setContent(aFileName+ ".txt",buffer.toString());

        // Each compression reads the previous step's output, so the three calls must run in this
        // order.
        Zipper.compress(aFileName + ".txt", aFileName + ".txt.1.zip");
        
        Zipper.compress(aFileName + ".txt.1.zip", aFileName + ".txt.2.zip");
        
        Zipper.compress(aFileName + ".txt.2.zip", aFileName + ".txt.3.zip");
	}

}

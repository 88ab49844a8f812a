/*
 * Parses text into enum constants and lists an enum's constants, forwarding each call to the
 * JavaInterface singleton's enum interface.
 */
package com.taldevia.util.enumtype;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;

public class EnumUtil {

	public static final Enum<?> parseEnum(Class<? extends Enum<?>> anEnumType, String aValue, boolean throwException) throws Exception {
		// Forwards to the four-argument overload with a null default value.
		return EnumUtil.parseEnum(anEnumType, aValue, null, throwException);
	}

	@DartName(name = "parseEnumWithDefaultValue")
	public static final Enum<?> parseEnum(Class<? extends Enum<?>> anEnumType, String aValue, Enum<?> aDefaultValue, boolean throwException) throws Exception {
		// Both fallback arguments pass through unchanged, and the delegate decides how an
		// unparsable value is handled.
		return JavaInterface.getInstance().getEnumInterface().parseEnum(anEnumType, aValue, aDefaultValue, throwException);
	}
	
	public static final Enum<?>[] getEnumList(Class<? extends Enum<?>> anEnumType) throws Exception {
		return JavaInterface.getInstance().getEnumInterface().getEnumList(anEnumType);
	}
}

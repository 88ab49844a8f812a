/*
 * Resolves enum constants from a Class object by reflection: parseEnum maps text to a constant,
 * trying an exact valueOf first and then a case-insensitive name scan, while getEnumList and
 * getFirstEnum read the constants through values().
 */
package com.taldevia.util.enumtype;

import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EnumUtil {

	public static final Enum<?> parseEnum(Class<? extends Enum<?>> anEnumType, String aValue, boolean throwException ) throws Exception {
		return parseEnum(anEnumType, aValue, null, throwException);
	}
	
	/**
	 * Empty or null text skips parsing and yields aDefaultValue; text that matches no constant
	 * rethrows or yields the default.
	 */
	public static final Enum<?> parseEnum(Class<? extends Enum<?>> anEnumType, String aValue, Enum<?> aDefaultValue, boolean throwException ) throws Exception {
		if(!StringUtil.isEmptyOrNull(aValue))
		{
			try
			{
				Method aMethod = anEnumType.getDeclaredMethod("valueOf",String.class);
				return (Enum<?>)(aMethod.invoke(null, aValue));
			}
			catch(InvocationTargetException e)
			{
				// valueOf rejects unknown names and invoke wraps that failure, so "red" for a
				// constant RED lands here and the scan below matches it.
				Method aMethod = anEnumType.getDeclaredMethod("values");
				Enum<?>[] aValues = (Enum<?>[])aMethod.invoke(null);
				if(!CollectionUtil.isEmptyOrNull(aValues))
				{
					for(Enum<?> anEnum : aValues)
					{
						if(anEnum.name().equalsIgnoreCase(aValue))
						{
							return anEnum;
						}
					}
				}
				
				if(throwException)
				{
					// Rethrows the InvocationTargetException itself, not its cause.
					throw e;
				}
				else
				{
					return aDefaultValue;
				}
			}
		}
		
		return aDefaultValue;
	}
	
	public static final Enum<?>[] getEnumList(Class<? extends Enum<?>> anEnumType ) throws Exception {
		Method aMethod = anEnumType.getDeclaredMethod("values");
		Object[] aDataList = (Object[])(aMethod.invoke(null));
		if(!CollectionUtil.isEmptyOrNull(aDataList))
		{
			Enum<?>[] anEnumList = new Enum<?>[aDataList.length];
			
			for(int i = 0; i < aDataList.length ; i ++)
			{
				anEnumList[i] = (Enum<?>)aDataList[i];
			}
			
			return anEnumList;
		}
		return null;
	}
	
	public static final Enum<?> getFirstEnum(Class<? extends Enum<?>> anEnumType ) throws Exception {
		Enum<?>[] anEnumList = getEnumList(anEnumType);
		if(!CollectionUtil.isEmptyOrNull(anEnumList))
		{
			// values() keeps declaration order, so this is the first declared constant.
			return anEnumList[0];
		}
		
		return null;
	}
}

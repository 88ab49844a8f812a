/*
 * Turns strings into enum constants and lists an enum's constants, using reflection for plain Java
 * enums and EnumMapper's static lookups for EnumMapper types. Both parse methods return the given
 * default when the string is null. When no constant matches, they either rethrow or fall back to
 * the default, depending on throwException.
 */
package com.taldevia.lang.enums;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

@DartIgnore
public class JavaEnumInterface implements LangEnumInterface {

    @Override
    @SuppressWarnings("unchecked")
    public Enum<?> parseEnum(Class<? extends Enum<?>> anEnumType, String aValue, Enum<?> aDefaultValue, boolean throwException) throws Exception {
        Enum<?> anEnum = null;
        if (aValue != null) {
            try {
                // valueOf is looked up reflectively because the enum class is only known at
                // runtime. An unmatched name makes valueOf throw IllegalArgumentException, which
                // reaches this method wrapped in InvocationTargetException.
                final Method aMethod = anEnumType.getDeclaredMethod("valueOf", String.class);
                anEnum = (Enum<?>) aMethod.invoke(null, aValue);
            } catch (InvocationTargetException e) {
                // A second pass matches names ignoring case, so "red" still returns RED after the
                // exact valueOf lookup failed.
                final Method aMethod = anEnumType.getDeclaredMethod("values");
                Enum<?>[] aValues = (Enum<?>[]) aMethod.invoke(null);
                if (aValues != null) {
                    for (Enum<?> item : aValues) {
                        if (item.name().equalsIgnoreCase(aValue)) {
                            return item;
                        }
                    }
                }
                if (throwException) {
                    // The rethrown exception is the InvocationTargetException wrapper, not the
                    // IllegalArgumentException inside it.
                    throw e;
                }
                anEnum = aDefaultValue;
            }
        } else {
            anEnum = aDefaultValue;
        }
        return anEnum;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Enum<?>[] getEnumList(Class<? extends Enum<?>> anEnumType) throws Exception {
        Enum<?>[] anEnumList = null;
        final Method aMethod = anEnumType.getDeclaredMethod("values");
        // values() returns the enum's own array type; each element is copied into a new Enum<?>[]
        // of the same length.
        final Object[] aDataList = (Object[]) aMethod.invoke(null);
        if (aDataList != null) {
            anEnumList = new Enum<?>[aDataList.length];
            for (int i = 0; i < aDataList.length; i++) {
                anEnumList[i] = (Enum<?>) aDataList[i];
            }
        }
        return anEnumList;
    }

    @Override
    @SuppressWarnings("unchecked")
    public EnumMapper parseEnumMapper(Class<? extends EnumMapper> anEnumType, String aValue, EnumMapper aDefaultValue, boolean throwException) throws Exception {
        EnumMapper anEnum = null;
        if (aValue != null) {
            try {
                anEnum = EnumMapper.staticValueOfFromClass(anEnumType, aValue);
            } catch (IllegalArgumentException e) {
                if (throwException) {
                    throw e;
                }
            }
            // A lookup that returns null and a swallowed IllegalArgumentException both end here,
            // so either way the result is the default.
            if (anEnum == null) {
                anEnum = aDefaultValue;
            }
        } else {
            anEnum = aDefaultValue;
        }
        return anEnum;
    }

    @Override
    @SuppressWarnings("unchecked")
    public EnumMapper[] getEnumMapperList(Class<? extends EnumMapper> anEnumType) throws Exception {
        EnumMapper[] anEnumList = null;
        List<EnumMapper> anEnums = EnumMapper.staticValuesFromClass(anEnumType);
        if (anEnums != null) {
            // A null list from the lookup leaves the result null instead of an empty array.
            anEnumList = anEnums.toArray(new EnumMapper[anEnums.size()]);
        }
        return anEnumList;
    }
}

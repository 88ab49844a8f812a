/*
 * Declares parsing a string into a constant of an enum or EnumMapper type, given a default and an
 * exception flag, and listing all of a type's constants; every method may throw.
 */
package com.taldevia.lang.enums;

public interface LangEnumInterface {

    public Enum<?> parseEnum(Class<? extends Enum<?>> anEnumType, String aValue, Enum<?> aDefaultValue, boolean throwException) throws Exception;

    public Enum<?>[] getEnumList(Class<? extends Enum<?>> anEnumType) throws Exception;

    public EnumMapper parseEnumMapper(Class<? extends EnumMapper> anEnumType, String aValue, EnumMapper aDefaultValue, boolean throwException) throws Exception;

    public EnumMapper[] getEnumMapperList(Class<? extends EnumMapper> anEnumType) throws Exception;
}

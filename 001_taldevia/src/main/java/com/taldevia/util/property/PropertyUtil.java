package com.taldevia.util.property;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.Util;
import com.taldevia.util.string.StringUtil;

/**
 * This class provides tool method to perform regular operation on a marker string describing an entity property.
 *
 */
public class PropertyUtil {

    /**
     * Returns the corresponding DBMS column name for the given member.
     * @param aFieldName The member name
     * @return The corresponding DBMS column name
     */
    @DartIgnore
    public static final String getColumnName(String aFieldName) {
        StringBuilder buffer = new StringBuilder();
        for (char aChar: JavaInterface.getInstance().getStringInterface().toCharArray(aFieldName)) {
            if (Character.isUpperCase(aChar)) {
                buffer.append('_');
            }
            buffer.append(Util.toUpperCase(aChar));
        }
        return buffer.toString();
    }

    /**
     * Returns the corresponding member name for the given DBMS column name.
     * @param aColumnName The column name
     * @return The corresponding member name
     */
    public static final String getFieldName(String aColumnName) {
        // Parse
        String aFieldName = aColumnName.toLowerCase();
        String[] aFieldNameList = StringUtil.parseAsStringArray(aFieldName, '_');

        // Transform
        for (int i=0; i<aFieldNameList.length; i++) {
            aFieldNameList[i] = aFieldNameList[i].substring(0, 1).toUpperCase() + aFieldNameList[i].substring(1, aFieldNameList[i].length());
        }
        aFieldName = StringUtil.formatAsString(aFieldNameList, '_');
        aFieldName = aFieldName.replace("_", "");
        return aFieldName;
    }

    /**
     * Formats a getter method name for the given field
     * @param aFieldName The field name
     * @return <i>get</i> plus the field name with first char in uppercase
     */
    public static final String buildGetterMethodName(String aFieldName) {
        return "get" + buildClassFieldName(aFieldName);
    }

    /**
     * Formats a method parameter name for the given field
     * @param aFieldName The field name
     * @return <i>a</i> plus the field name with first char in uppercase
     */
    public static final String buildMethodParameterName(String aFieldName) {
        return "a" + buildClassFieldName(aFieldName);
    }

    /**
     * Ensures the first character is in upper case
     * @param aName The name
     * @return The name with first char in uppercase
     */
    public static final String buildClassFieldName(String aName) {
        return String.valueOf(String.valueOf(aName.charAt(0)).toUpperCase()) + aName.substring(1);
    }

    /**
     * Formats a network accessor (get, set) method for the given field
     * @param aFieldName The field name
     * @return The accessor name
     */
    public static final String buildNetAccessorName(String aFieldName) {
        return buildClassFieldName(aFieldName);
    }

    public static final String buildGetterMethodNameForBoolean(String aFieldName) {
        return "is" + buildClassFieldName(aFieldName);
    }

    public static final String buildSetterMethodName(String aFieldName) {
        return "set" + buildClassFieldName(aFieldName);
    }
}

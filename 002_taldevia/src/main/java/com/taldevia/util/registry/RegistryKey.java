/*
 * Base for keys whose equality, hash, order and text all come from the sub-key string a subclass
 * supplies, so keys of different subclasses with the same sub-key are equal.
 */
package com.taldevia.util.registry;

import com.taldevia.util.collection.CollectionUtil;

public abstract class RegistryKey implements Comparable<RegistryKey> {

    protected RegistryKey() {
    }

    public abstract String getSubKey();

    @Override
    public int hashCode() {
        return getSubKey().hashCode();
    }

    @Override
    public boolean equals(Object anObject) {
        if (anObject instanceof RegistryKey) {
            RegistryKey aKey = (RegistryKey) anObject;

            return getSubKey().equals(aKey.getSubKey());
        }

        return false;
    }

    @Override
    public int compareTo(RegistryKey aKey) {
        return getSubKey().compareTo(aKey.getSubKey());
    }

    @Override
    public String toString() {
        return getSubKey();
    }

    /**
     * Joins the parts with the separator after trimming and lowercasing each, so {" A ", null,
     * "b"} with '.' gives "a..b"; gives null when CollectionUtil reports the array empty or null.
     */
    public static String generateKey(char aSeparator, String[] aKeyList) {
        if (!CollectionUtil.isEmptyOrNull(aKeyList)) {
            StringBuilder buffer = new StringBuilder(1024);

            for (int i = 0; i < aKeyList.length; i++) {
                if (aKeyList[i] != null) {
                    // Writes the normalized part back into the caller's array, so the input array
                    // is changed.
                    aKeyList[i] = aKeyList[i].trim().toLowerCase(); // NOSONAR
                } else {
                    aKeyList[i] = ""; // NOSONAR
                }

                buffer.append(aKeyList[i]);
                if (i != (aKeyList.length - 1)) buffer.append(aSeparator);
            }

            return buffer.toString();
        }

        return null;
    }

}

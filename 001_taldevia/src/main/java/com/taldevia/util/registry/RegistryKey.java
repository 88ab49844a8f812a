package com.taldevia.util.registry;

import com.taldevia.util.collection.CollectionUtil;

public abstract class RegistryKey implements Comparable<RegistryKey> {

    protected RegistryKey() {
    }

    abstract public String getSubKey();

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
     * Returns a key from the specified values, trimmed, lower-cased and separated by the given separator.
     * Null values are replaced by empty strings in the given array.
     * @param aSeparator The key separator
     * @param aKeyList The values
     * @return A key or <i>null</i> if the values are empty or null
     */
    public static String generateKey(char aSeparator, String[] aKeyList) {
        if (!CollectionUtil.isEmptyOrNull(aKeyList)) {
            StringBuilder buffer = new StringBuilder(1024);
            for (int i=0; i<aKeyList.length; i++) {
                if (aKeyList[i] != null) {
                    aKeyList[i] = aKeyList[i].trim().toLowerCase();
                }
                else {
                    aKeyList[i] = "";
                }
                buffer.append(aKeyList[i]);
                if (i != aKeyList.length - 1) {
                    buffer.append(aSeparator);
                }
            }
            return buffer.toString();
        }
        else {
            return null;
        }
    }
}

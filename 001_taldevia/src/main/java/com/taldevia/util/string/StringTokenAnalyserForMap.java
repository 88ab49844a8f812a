package com.taldevia.util.string;

import java.util.HashMap;
import java.util.Map;

public class StringTokenAnalyserForMap implements StringTokenAnalyser {

	private final Map<String, String> data = new HashMap<String, String>();
	private final char keySeparator;
	
	public StringTokenAnalyserForMap(char aKeySeparator) {
		keySeparator = aKeySeparator;
	}
	
	@Override
	public void analyse(String aToken) {
		int indexOfKeySeparator = aToken.indexOf(keySeparator);
		if (indexOfKeySeparator != -1) {
			String aKey = aToken.substring(0, indexOfKeySeparator);
			String aValue = aToken.substring(indexOfKeySeparator + 1, aToken.length());
			data.put(aKey, aValue);
		}
	}

	/**
	 * Returns the key/value pairs collected so far.
	 * 
	 * @return the pairs split at the first key separator of each token
	 */
	public Map<String, String> getData() {
		return data;
	}
}

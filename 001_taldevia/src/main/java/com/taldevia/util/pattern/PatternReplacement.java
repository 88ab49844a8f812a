package com.taldevia.util.pattern;

public class PatternReplacement {

	private final int startIndex;

	private final int endIndex;

	public PatternReplacement(int aStartIndex, int anEndIndex) {
		this.startIndex = aStartIndex;
		this.endIndex = anEndIndex;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	/**
	 * Replaces the part of the root between the start index and the end index with the specified replacement.
	 * 
	 * @param aRoot the string to modify
	 * @param aReplacement the replacement, the root is returned unchanged if <i>null</i>
	 * @return the resulting string
	 */
	public String replace(String aRoot, String aReplacement) {
		if (aReplacement != null) {
			return aRoot.substring(0, startIndex) + aReplacement + aRoot.substring(endIndex, aRoot.length());
		}
		return aRoot;
	}
}

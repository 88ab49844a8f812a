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

	public String replace(String aRoot, String aReplacement) {
		if (aReplacement != null) {
			return aRoot.substring(0, startIndex) + aReplacement + aRoot.substring(endIndex, aRoot.length());
		}
		return aRoot;
	}
}

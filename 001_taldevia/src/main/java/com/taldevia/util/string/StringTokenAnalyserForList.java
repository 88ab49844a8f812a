package com.taldevia.util.string;

import java.util.ArrayList;
import java.util.List;

public class StringTokenAnalyserForList implements StringTokenAnalyser {

	private final List<String> data = new ArrayList<String>();
	
	@Override
	public void analyse(String aToken) {
		data.add(aToken);
	}

	/**
	 * Returns the tokens collected so far.
	 * 
	 * @return the analysed tokens in order
	 */
	public List<String> getData() {
		return data;
	}
}

/*
 * Declares a callback contract that receives one string token per call.
 */
package com.taldevia.util.string;

public interface StringTokenAnalyser {

	/**
	 * Returns nothing, so implementations must keep any result in their own state.
	 */
	public void analyse(String aToken);
	
	
}

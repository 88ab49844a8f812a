package com.taldevia.util.number.increment;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

@DartIgnore
public class LongIncrementer {

	private long value = 0;
	
	public LongIncrementer() {
	}
	
	/**
	 * Increments the current value by the specified value.
	 * @param aValue to add to the current value
	 */
	public void increment(long aValue) {
		this.value += aValue;
	}

	/**
	 * Returns the current value.
	 * @return the current value
	 */
	public long getValue() {
		return value;
	}
}

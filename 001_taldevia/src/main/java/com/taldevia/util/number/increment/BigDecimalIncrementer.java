package com.taldevia.util.number.increment;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.math.BigDecimal;

@DartIgnore
public class BigDecimalIncrementer {

	private BigDecimal value = BigDecimal.ZERO;
	
	public BigDecimalIncrementer() {}
	
	/**
	 * Increments the current value by the specified value.
	 * @param aValue to add to the current value
	 */
	public void increment(BigDecimal aValue) {
		this.value = this.value.add(aValue);
	}

	/**
	 * Returns the current value.
	 * @return the current value
	 */
	public BigDecimal getValue() {
		return value;
	}
}

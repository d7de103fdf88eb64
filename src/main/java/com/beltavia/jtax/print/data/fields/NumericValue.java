/*
 * Holds an optional double for a field: getNumber and getValue return it or null, clear removes
 * it, and isEnabled is true only while no value is held.
 */
package com.beltavia.jtax.print.data.fields;

class NumericValue extends DoubleField {
	private Double numericValue;
	private boolean fixed;

	public NumericValue(String code) {
		super(code, null, false);

	}
	
	@Override
	public Number getNumber() {
		return numericValue;
	}
	
	@Override
	public boolean isEnabled() {
		return numericValue == null;
	}
	
	public void clear(){
		numericValue = null;
	}

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	public void setValue(double value){
		this.numericValue = value;
	}

	@Override
	public Object getValue() {
		return getNumber();
	}
	
}

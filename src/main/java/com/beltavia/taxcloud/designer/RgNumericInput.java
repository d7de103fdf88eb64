/*
 * Input component that carries a Rounding setting, null until set.
 */
package com.beltavia.taxcloud.designer;

public class RgNumericInput extends RgInput {
	private Rounding rounding;

	public Rounding getRounding() {
		return rounding;
	}

	public void setRounding(Rounding rounding) {
		this.rounding = rounding;
	}
}

/*
 * Holds an id of the form digits/digits/digits/capital letter, such as "12/3/45/A". The string
 * constructor keeps the raw value and fills the parts only when the value matches. The parts
 * constructor joins the parts with "/". equals, hashCode and toString rest on the stored value
 * alone. The numeric getters check that value but parse the stored parts, so setting parts or the
 * value separately can put them out of step.
 */
package com.beltavia.jtax.barcode2;

public class BarcodeId  {

	public class InvalidBarcodeIdException extends RuntimeException {

		public InvalidBarcodeIdException(String msg) {
			super( msg );
		}
	}

	public static final String SEPARATOR = "/";

	/**
	 * Each number needs one or more digits, and the letter must be a single A–Z. matches()
	 * requires the whole string to fit.
	 */
	private static final String PATTERN = "\\d+\\/\\d+\\/\\d+\\/[A-Z]{1}";

	private String firstPart;
	private String secondPart;
	private String thirdPart;
	private String letter;

	private String value;

	public BarcodeId(String value) {
		this.value = value;
		parse( value );
	}

	/**
	 * This constructor builds value from the parts. toString, equals, hashCode and the getXxxNumber checks
	 * all read value, not the parts.
	 */
	public BarcodeId(String part1, String part2, String part3, String letter) {
		this.firstPart = part1;
		this.secondPart = part2;
		this.thirdPart = part3;
		this.letter = letter;
		this.value = part1 + SEPARATOR + part2 + SEPARATOR + part3 + SEPARATOR + letter;
	}

	public static boolean isValid(String value) {
		return value.matches( PATTERN );
	}

	protected void parse(String value) {
		// If the value does not match, every part stays null, and the part getters return null.
		if ( !isValid( value ) ) {
			return;
		}
		String[] parts = value.split( SEPARATOR );
		firstPart = parts[0];
		secondPart = parts[1];
		thirdPart = parts[2];
		letter = parts[3];
	}

	public void setFirstPart(String first) {
		this.firstPart = first;
	}

	public void setSecondPart(String second) {
		this.secondPart = second;
	}

	public void setThirdPart(String third) {
		this.thirdPart = third;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getFirstPart() {
		return firstPart;
	}

	public int getFirstNumber() {
		// For "12/3/45/A" this gives 12. For "12/3" it throws.
		if ( !isValid( value ) ) {
			throw new InvalidBarcodeIdException( "BarcodeId: [ " + value + " ] is not valid!" );
		}
		return Integer.valueOf( firstPart ).intValue();
	}

	public String getSecondPart() {
		return secondPart;
	}

	public int getSecondNumber() {
		if ( !isValid( value ) ) {
			throw new InvalidBarcodeIdException( "BarcodeId: [ " + value + " ] is not valid!" );
		}
		return Integer.valueOf( secondPart ).intValue();
	}

	public String getThirdPart() {
		return thirdPart;
	}

	public int getThirdNumber() {
		if ( !isValid( value ) ) {
			throw new InvalidBarcodeIdException( "BarcodeId: [ " + value + " ] is not valid!" );
		}
		return Integer.valueOf( thirdPart ).intValue();
	}

	public String getLetter() {
		return letter;
	}

	public boolean hasLetter(String letter) {
		return this.letter.equalsIgnoreCase( letter );
	}

	@Override
	public String toString() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		// Two ids are equal when their texts match exactly, case included.
		if ( ( obj instanceof BarcodeId ) ) {
			return toString().equals( obj.toString() );
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}

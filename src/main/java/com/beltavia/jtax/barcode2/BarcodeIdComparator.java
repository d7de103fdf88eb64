/*
 * Orders DocumentNodes by splitting their text on a separator, which String.split reads as a
 * regex, and comparing the parts as integers. With three or more parts on both sides, the second
 * part decides first, then the first part, and the third only when the first two match. Parts
 * after the third, such as a BarcodeId's letter, are never compared. Results are clamped to -1, 0
 * or 1.
 */
package com.beltavia.jtax.barcode2;

import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BarcodeIdComparator implements Comparator {

	private static final Logger LOG = LoggerFactory.getLogger( BarcodeIdComparator.class.getName() );

	private String separator;

	public BarcodeIdComparator(String separator) {
		this.separator = separator;
	}

	public int compareIds(DocumentNode first, DocumentNode second) {
		String firstText = first.getText();
		String secondText = second.getText();

		String[] firstParts = firstText.split( separator );
		String[] secondParts = secondText.split( separator );

		int result = 0;

		if ( ( firstParts.length > 2 ) && ( secondParts.length > 2 ) ) {
			boolean isFirstEqual = firstParts[0].equalsIgnoreCase( secondParts[0] );
			boolean isSecondEqual = firstParts[1].equalsIgnoreCase( secondParts[1] );
			boolean isThirdEqual = firstParts[2].equalsIgnoreCase( secondParts[2] );

			// Example: "1/2/3" vs "1/2/5" compares 3 with 5, giving -1. "4/2/3" vs "1/2/3"
			// compares 4 with 1, giving 1. "1/2/3" vs "1/9/3" compares 2 with 9, giving -1.
			if ( isSecondEqual ) {
				if ( isFirstEqual && !isThirdEqual ) {
					result = compareIntegers( firstParts[2], secondParts[2] );
				}
				else {
					result = compareIntegers( firstParts[0], secondParts[0] );
				}
			}
			else {
				result = compareIntegers( firstParts[1], secondParts[1] );
			}
		}
		else {
			// At least one text has fewer than three parts here. A single-part first text sorts
			// after a multi-part second one. Two single-part texts are equal. Two multi-part texts
			// compare by second part, then first part, and a two-part text sorts before a longer one.
			LOG.info(
					"Irregular barcode identification. First: '" + firstText + "', second: '" + secondText + "'." );
			if ( firstParts.length < 2 ) {
				if ( secondParts.length < 2 ) {
					result = 0;
				}
				else {
					return 1;
				}
			}
			else if ( secondParts.length < 2 ) {
				return -1;
			}
			else if ( !firstParts[1].equalsIgnoreCase( secondParts[1] ) ) {
				result = compareIntegers( firstParts[1], secondParts[1] );
			}
			else if ( !firstParts[0].equalsIgnoreCase( secondParts[0] ) ) {
				result = compareIntegers( firstParts[0], secondParts[0] );
			}
			else {
				// With matching leading parts, the shorter text sorts first: "1/2" vs "1/2/3"
				// gives 2 - 3, which becomes -1.
				result = firstParts.length - secondParts.length;
			}
		}

		if ( result < 0 ) {
			return -1;
		}
		else if ( result > 0 ) { return 1; }
		return 0;
	}

	public static int compareIntegers(String first, String second) {
		try {
			// A part that is not a number is logged and treated as equal: "A" vs "B" gives 0.
			return Integer.parseInt( first ) - Integer.parseInt( second );
		}
		catch ( NumberFormatException ex ) {
			LOG.warn( "AbstractBarcodeDataWriter.BarcodeIdComparator.compareIntegers: Unexpected.", ex );
			return 0;
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareIds( (DocumentNode) o1, (DocumentNode) o2 );
	}
}

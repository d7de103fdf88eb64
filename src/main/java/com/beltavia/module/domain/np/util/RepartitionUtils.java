/*
 * Maps a rate type and a canton code to a fixed BigDecimal rate through nested switches. Cantonal
 * looks up one value per ModuleCode constant. Federal and ForeignCountry always yield 100. Every
 * other case yields zero, including a null rate type and a code with no case of its own. The
 * String overload only parses the code and delegates.
 */
package com.beltavia.module.domain.np.util;

import com.beltavia.core.domain.expression.util.ModuleCode;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RepartitionUtils {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(RepartitionUtils.class);

	public enum RepartitionRateType {
		Cantonal,	// Canton
		Federal,	// Bund
		ForeignCountry // Ausland
	}
	
	/**
	 * BigDecimal is immutable, so every caller of the Federal and ForeignCountry cases gets this
	 * same instance.
	 */
	public static final BigDecimal ONE_HUNDRED = BigDecimal.valueOf(100);
	
	/**
	 * The string is turned into a ModuleCode by ModuleCode.parse before the enum-based lookup
	 * runs.
	 */
	public static BigDecimal getRepartitionRate(RepartitionRateType rateType, String cantonCode) {
		return getRepartitionRate(rateType, ModuleCode.parse(cantonCode));
	}
	
	/**
	 * A null rateType skips the switch and returns ZERO. A null cantonCode with Cantonal throws
	 * NullPointerException, because a switch on a null enum does that.
	 */
	public static BigDecimal getRepartitionRate(RepartitionRateType rateType, ModuleCode cantonCode) {
		if(rateType != null) {
			switch (rateType) {
				case Cantonal:
					// Each listed constant returns its own fixed value; for example, BE gives 125.
					switch (cantonCode) {
						case AG: return BigDecimal.valueOf(130);	
						case AI: return BigDecimal.valueOf(110);
						case AR: return BigDecimal.valueOf(100);
						case BE: return BigDecimal.valueOf(125);
						case BL: return BigDecimal.valueOf(385);
						case BS: return BigDecimal.valueOf(140);
						case FR: return BigDecimal.valueOf(155);
						case GE: return BigDecimal.valueOf(145);	
						case GL: return BigDecimal.valueOf(115);
						case GR: return BigDecimal.valueOf(140);		
						case JU: return BigDecimal.valueOf(130);
						case LU: return BigDecimal.valueOf(115);
						case NE: return BigDecimal.valueOf(135);
						case NW: return BigDecimal.valueOf(140);
						case OW: return BigDecimal.valueOf(195);
						case SG: return BigDecimal.valueOf(100);
						case SH: return BigDecimal.valueOf(140);
						case SO: return BigDecimal.valueOf(335);
						case SZ: return BigDecimal.valueOf(125);
						case TG: return BigDecimal.valueOf(120);
						case TI: return BigDecimal.valueOf(155);
						case UR: return BigDecimal.valueOf(110);
						case VD: return BigDecimal.valueOf(110);	
						case VS: return BigDecimal.valueOf(170);
						case ZG: return BigDecimal.valueOf(115);
						case ZH: return BigDecimal.valueOf(115);
						// Any ModuleCode constant without its own case, for example a non-canton
						// code, lands here and gets zero.
						default: return BigDecimal.ZERO;
					}
				// Federal falls through to ForeignCountry, so both share one result.
				case Federal:
				case ForeignCountry:				
					return ONE_HUNDRED;
				default:
					break;
			}
		}
		return BigDecimal.ZERO;
	}

}

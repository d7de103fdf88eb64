package com.beltavia.jtax.forms;

import java.math.BigDecimal;
import java.math.MathContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoundingMath {
    private static final Logger LOG = LoggerFactory.getLogger(RoundingMath.class);
    public static final double LARGE_VALUE_LIMIT = 1e10;

    /**
     * Rounds the value according to the rounding type.
     * With NOT_ROUND, values whose magnitude is LARGE_VALUE_LIMIT or more are rounded
     * to 7 significant digits (DECIMAL32, HALF_EVEN); smaller values to 8 decimal places.
     */
    public static double roundBy(final double value, final RoundingType type) {
        // A null type throws NullPointerException at this switch.
        switch(type) {
            case ROUND_TO_0:
                // Math.round takes halves toward positive infinity: 2.5 -> 3, -2.5 -> -2. The long
                // result is widened back to double.
                return Math.round(value);
            case ROUND_TO_0_1:
                // Scale, round, unscale: 3.14159 * 100 = 314.159 -> 314 -> 3.14. The other decimal
                // cases follow the same pattern.
                return Math.round(value * 100d) / 100d;
            case ROUND_TO_0_5:
                return RoundingMath.roundToNickel(value);
            case ROUND_TO_1:
                return Math.round(value * 10d) / 10d;
            case ROUND_TO_0_0_1:
                return Math.round(value * 1000d) / 1000d;
            case ROUND_INTEGER:
                // ROUND_INTEGER floors exactly like ROUND_FLOOR, so -1.2 -> -2.0 rather than -1.0.
                return Math.floor(value);
            case ROUND_TO_0_0_0_1:
                return Math.round(value * 10000d) / 10000d;
            case ROUND_FLOOR:
                return Math.floor(value);
            case ROUND_TO_0_0_0_0_1:
                return Math.round(value * 100000d) / 100000d;
            case NOT_ROUND:
                // Below the limit, value * 1e8 stays under 1e18, inside the long range (about
                // 9.2e18) where Math.round saturates; above it, e.g. 12345678901.0 becomes
                // 1.234568E10.
                if(Math.abs(value) >= LARGE_VALUE_LIMIT){
                  return BigDecimal.valueOf(value).round(MathContext.DECIMAL32).doubleValue();
                }
                return Math.round(value * 100000000d) / 100000000d;
            default:
                return value;
        }
    }

    public static double roundDownToMultiple(final double value, final double multiple) {
        // Floors toward negative infinity: (-150, 100) gives -200. A multiple of 0 gives NaN.
        return multiple * Math.floor(value / multiple);
    }

    public static double roundTo100(final double value) {
        return roundDownToMultiple(value, 100d);
    }

    public static double roundTo1000(final double value) {
        return roundDownToMultiple(value, 1000d);
    }

    public static double roundToNickel(final double d, final boolean bRoundStepAlwaysInPositiveDirection) {
        return ( bRoundStepAlwaysInPositiveDirection ? roundHalfUpToNickelAbs(d) : roundHalfUpToNickel(d) );
    }

    public static double roundToNickel(final double d) {
        return roundToNickel(d, false);
    }

    /**
     * Round to the nearest nickel. In case of ambiguity
     * the behavior is equivalent to rounding „half up“.
     *
     * @param d to be rounded
     * @return rounded value
     */
    public static double roundHalfUpToNickel(final double d) {
        if (Double.isNaN(d)) return d;
        final double roundingStep = 0.05d;
        // e.g. 2.37 is 47.4 steps -> 47 -> 2.35. A tie on a negative value moves toward zero:
        // -0.025 -> 0.0. The product is not trimmed, so a small binary error can remain.
        return roundingStep * Math.round(d / roundingStep);
    }

    /**
     * Rounds the absolute value of the specified floating-point number down to a multiple
     * of 0.05 and adds 0.05 when its third decimal digit is 5 or more; the sign is restored afterwards:
     * -221.28 -> -221.25
     *  221.28 ->  221.25
     *
     * @param d to be rounded
     * @return rounded value
     */
    public static double roundHalfUpToNickelAbs(final double d) {
        if (Double.isNaN(d)) return d;
        // The sign is set aside so negatives mirror positives: -1.238 -> -1.25.
        final boolean bValueIsNegative = ( d < 0 );
        double dCurrent = Math.abs(d);
        final double roundingStep = 0.05d;
        // The extra step depends on the third decimal of |d|, not on the distance to the floored
        // multiple: 1.238 floors to 1.20 and digit 8 adds 0.05 -> 1.25; 1.28 floors to 1.25 and
        // digit 0 keeps it.
        dCurrent = roundingStep * Math.floor(dCurrent / roundingStep);
        // The long cast keeps the integer part of |d| * 1000, and % 10 picks its last digit.
        final long nth3DigitWith1DecimalContextDelta5 = (long)Math.floor(Math.abs(d) * 1000) % 10;

        if (nth3DigitWith1DecimalContextDelta5 >= 5)
            dCurrent += roundingStep;

        return ( bValueIsNegative ? -dCurrent : dCurrent );
    }
}

/*
 * Every public method converts the double through clean and applies one BigDecimal RoundingMode at
 * a scale. It then converts back with doubleValue. round05 differs only in scaling by 20 around
 * the rounding. Non-finite inputs are returned first, because BigDecimal.valueOf throws
 * NumberFormatException on NaN and infinities.
 */
package com.beltavia.tax.components.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of amounts and rates as the tax laws demand it. "round" rounds half up (away from
 * zero), "floor" rounds towards minus infinity, "trim" cuts off (towards zero).
 * <p>
 * Values are taken by their decimal representation (BigDecimal.valueOf). Before rounding or cutting,
 * noise of double arithmetic beyond NOISE_SCALE decimals is rounded away, so that e.g. 0.7 * 0.1 =
 * 0.06999999999999999 is cut as 0.07 and 3670.35 * 1.7 = 6239.594999999999 is rounded as 6239.595.
 * NaN and infinite values are returned unchanged.
 */
public final class Round
{
    /**
     * Far above six decimals, the finest scale any method here uses (trimPercent), so cleaning
     * only touches binary tails below what is rounded.
     */
    private static final int NOISE_SCALE = 9;

    /**
     * A franc holds twenty 5-Rappen steps, so multiplying by 20 turns each step into a whole
     * number.
     */
    private static final BigDecimal TWENTY = BigDecimal.valueOf(20);

    private Round()
    {
    }

    /**
     * Rounds to 5 Rappen (0.05), e.g. 61.72 to 61.70 and 61.725 to 61.75.
     */
    public static double round05(double value)
    {
        if (!Double.isFinite(value))
        {
            return value;
        }
        // For 61.725, times 20 gives 1234.5, HALF_UP gives 1235, and divided by 20 gives 61.75;
        // 61.72 gives 1234.4, then 1234, then 61.70. Dividing an integer by 20 always ends in
        // decimal, so divide without a scale does not throw.
        return clean(value).multiply(TWENTY).setScale(0, RoundingMode.HALF_UP)
                .divide(TWENTY).doubleValue();
    }

    /**
     * Rounds to 1 Rappen (0.01).
     */
    public static double round01(double value)
    {
        // Same result as roundDecimals; both round half up at scale 2.
        return roundToScale(value, 2);
    }

    /**
     * Rounds to 0.0001 (rates in steps of 1/100 percent).
     */
    public static double round0001(double value)
    {
        // For example, 0.123456 becomes 0.1235 and 0.12345 becomes 0.1235.
        return roundToScale(value, 4);
    }

    /**
     * Rounds to two decimals (1 Rappen).
     */
    public static double roundDecimals(double value)
    {
        return roundToScale(value, 2);
    }

    /**
     * Rounds half up to the given number of decimals; a negative scale rounds to tens (-1),
     * hundreds (-2)...
     */
    public static double roundToScale(double value, int scale)
    {
        if (!Double.isFinite(value))
        {
            return value;
        }
        // HALF_UP moves ties away from zero, so -2.345 at scale 2 gives -2.35.
        return clean(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounds down to whole francs, e.g. 123.95 to 123.
     */
    public static double floorAmount(double value)
    {
        return floorToScale(value, 0);
    }

    /**
     * Rounds down to the given number of decimals; -2 gives hundreds, e.g. 12345 to 12300.
     */
    public static double floorToScale(double value, int scale)
    {
        if (!Double.isFinite(value))
        {
            return value;
        }
        // FLOOR goes toward minus infinity, so -123.05 at scale 0 gives -124, whereas trimToScale
        // gives -123.
        return clean(value).setScale(scale, RoundingMode.FLOOR).doubleValue();
    }

    /**
     * Cuts an amount to Rappen, e.g. 123.459 to 123.45 (and -123.459 to -123.45). The callers
     * round the sum of such amounts to 5 Rappen afterwards (gambling and church tax).
     */
    public static double trimAmount(double value)
    {
        return trimToScale(value, 2);
    }

    /**
     * Cuts to two decimals, e.g. 123.459 to 123.45.
     */
    public static double trimDecimals(double value)
    {
        return trimToScale(value, 2);
    }

    /**
     * Cuts to the given number of decimals.
     */
    public static double trimToScale(double value, int scale)
    {
        if (!Double.isFinite(value))
        {
            return value;
        }
        // DOWN drops digits toward zero. With scale -2, 12399 becomes 1.23E+4, which doubleValue
        // turns back into 12300.
        return clean(value).setScale(scale, RoundingMode.DOWN).doubleValue();
    }

    /**
     * Cuts a rate (given as a fraction, 0.05 = 5 %) to six decimals, i.e. to 1/10000 percent.
     */
    public static double trimPercent(double value)
    {
        // For example, 0.0512345678 is cut to 0.051234.
        return trimToScale(value, 6);
    }

    /**
     * Cuts an amount to whole hundreds, e.g. 12399 to 12300.
     */
    public static double trim100(double value)
    {
        return trimToScale(value, -2);
    }

    /**
     * Cuts an amount to whole thousands, e.g. 12999 to 12000.
     */
    public static double trim1000(double value)
    {
        return trimToScale(value, -3);
    }

    private static BigDecimal clean(double value)
    {
        // BigDecimal.valueOf uses Double.toString, the shortest decimal for the double, such as
        // 0.06999999999999999. HALF_UP at nine decimals then turns that into 0.070000000 before
        // the real rounding.
        return BigDecimal.valueOf(value).setScale(NOISE_SCALE, RoundingMode.HALF_UP);
    }
}

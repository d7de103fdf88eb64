/*
 * Null-tolerant BigDecimal arithmetic plus a set of exactly scaled constants. multiply, divide,
 * remainder and the unary helpers return null when a needed operand is null, while add, subtract,
 * min, max and coalesce treat a null operand as absent and use the other. Most methods catch any
 * exception, log it at warn level and return null, so callers see null instead of an
 * ArithmeticException; round, roundToIncrement, compare, coalesce and pow have no such catch.
 */
package com.beltavia.jtax.util2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DecimalMath {
  private static final Logger LOG = LoggerFactory.getLogger(DecimalMath.class);

  public static final BigDecimal NEGATIVE_ONE = new BigDecimal("-1");
  public static final BigDecimal TEN = new BigDecimal("10");
  public static final BigDecimal ONE_HUNDRED = new BigDecimal("100");
  public static final BigDecimal ONE_THOUSAND = new BigDecimal("1000");
  public static final BigDecimal HALF = new BigDecimal("0.5");

  /**
   * Built from strings, so each constant has an exact scale (TENTH has scale 1, HUNDREDTH 2);
   * roundToIncrement relies on this because equals compares scale as well as value.
   */
  public static final BigDecimal TENTH = new BigDecimal("0.1");

  public static final BigDecimal HUNDREDTH = new BigDecimal("0.01");

  public static final BigDecimal FIVE_HUNDREDTHS = new BigDecimal("0.05");

  public static final BigDecimal THOUSANDTH = new BigDecimal("0.001");

  public static BigDecimal multiply(BigDecimal x, BigDecimal y) {
    try {
      return
        x == null ||
        y == null ?
            null :
            x.multiply(y);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  /**
   * Rounding to mc can throw ArithmeticException under RoundingMode.UNNECESSARY; the catch turns
   * that into null.
   */
  public static BigDecimal multiply(BigDecimal x, BigDecimal y, MathContext mc) {
    try {
      return
        x == null ||
        y == null ?
            null :
            x.multiply(y, mc);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }

  /**
   * Returns the remainder of divisor divided by divided. equals matches only a zero of scale 0;
   * other zeros such as 0.00 make BigDecimal.remainder throw, and the catch still returns null.
   */
  public static BigDecimal remainder(BigDecimal divisor, BigDecimal divided) {
    try {
      return divisor == null || divided == null ?
          null :
          BigDecimal.ZERO.equals(divided) ?
              null :
              divisor.remainder(divided);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  public static BigDecimal remainder(BigDecimal divisor, BigDecimal divided, MathContext mc) {
    try {
      return divisor == null || divided == null ?
          null :
          BigDecimal.ZERO.equals(divided) ?
              null :
              divisor.remainder(divided, mc);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }

  public static BigDecimal add(BigDecimal x, BigDecimal y) {
    try {
      return x == null ?
          y :
          y == null ?
              x :
              x.add(y);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  /**
   * A lone operand is still rounded to mc, so the result obeys the context even when nothing is
   * added.
   */
  public static BigDecimal add(BigDecimal x, BigDecimal y, MathContext mc) {
    try {
      return x == null ?
          y == null ?
              null :
              y.round(mc) :
          y == null ?
              x.round(mc) :
              x.add(y, mc);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }

  public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
    try {
      if (dividend == null ||
          divisor  == null) {
        return null;
      }
      // compareTo treats 0, 0.0 and 0.00 alike, so any zero divisor returns null.
      if (BigDecimal.ZERO.compareTo(divisor) == 0) {
        return null;
      }
      try {
        // Exact division first: 1 / 4 gives 0.25, while 1 / 3 throws and is retried with 34
        // significant digits.
        return dividend.divide(divisor);
      } catch (ArithmeticException e) {
        // no exact result (non-terminating expansion): fall back to DECIMAL128
        return divide(
            dividend,
            divisor, MathContext.DECIMAL128);
      }
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  public static BigDecimal divide(BigDecimal dividend,
                                  BigDecimal divisor,
                                  MathContext mc) {
    try {
      return dividend == null || divisor == null ?
          null :
          BigDecimal.ZERO.compareTo(divisor) == 0 ?
              null :
              dividend.divide(divisor, mc);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }

  public static BigDecimal subtract(BigDecimal x, BigDecimal y) {
    try {
      // A null minuend counts as absent, so the result is the negated subtrahend.
      return x == null ?
          y == null ?
              null :
              y.negate() :
          y == null ?
              x :
              x.subtract(y);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }

  public static BigDecimal subtract(BigDecimal x, BigDecimal y, MathContext mc) {
    try {
      return x == null ?
          y == null ?
              null :
              y.negate(mc) :
          y == null ?
              x.round(mc) :
              x.subtract(y, mc);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }

  public static BigDecimal round(BigDecimal x, MathContext mc) {
    return x == null ? null : x.round(mc);
  }

  /**
   * Null or a scale-0 zero rounds to a whole number, and the three exact decimal constants become
   * a plain setScale.
   */
  public static BigDecimal roundToIncrement(BigDecimal x, RoundingMode mode, BigDecimal increment) {
    if (x == null) {
      return null;
    } else if (increment == null || BigDecimal.ZERO.equals(increment)) {
      return x.setScale(0, mode);
    } else if (TENTH.equals(increment)) {
      return x.setScale(1, mode);
    } else if (HUNDREDTH.equals(increment)) {
      return x.setScale(2, mode);
    } else if (THOUSANDTH.equals(increment)) {
      return x.setScale(3, mode);
    } else {
      // Other increments: the quotient is rounded to a whole count of increments and multiplied
      // back, so 1.23 with 0.05 and HALF_UP gives 24.6, rounded to 25, times 0.05 = 1.25.
      return x.divide(increment, 0, mode).multiply(increment);
    }
  }

  public static BigDecimal abs(BigDecimal x) {
    try {
      return x == null ?
          null :
          x.abs();
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  public static BigInteger toBigInteger(BigDecimal x) {
    try {
      return x == null ?
          null :
          x.toBigInteger();
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  public static BigDecimal signum(BigDecimal x) {
    try {
      // Maps the int sign to shared constants, so callers get -1, 0 or 1 as a BigDecimal.
      return x == null ? null : switch (x.signum()) {
        case -1 -> NEGATIVE_ONE;
        case 0 -> BigDecimal.ZERO;
        case 1 -> BigDecimal.ONE;
        default -> null;
      };
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }

  public static BigDecimal max(BigDecimal x, BigDecimal y) {
    try {
      return x == null ?
          y :
          y == null ?
              x : x.max(y);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  public static BigDecimal min(BigDecimal x, BigDecimal y) {
    try {
      return x == null ?
          y :
          y == null ?
              x : x.min(y);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  /**
   * Unlike min, a null x yields null rather than y; only a null y is ignored.
   */
  public static BigDecimal minStrict(BigDecimal x, BigDecimal y) {
    try {
      return x == null ?
          null :
          y == null ?
              x :
              x.min(y);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  public static BigDecimal maxStrict(BigDecimal x, BigDecimal y) {
    try {
      return x == null ?
          null :
          y == null ?
              x :
              x.max(y);
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  public static BigDecimal positiveOr(BigDecimal x, BigDecimal y) {
    try {
      // Falls back to y when x is null, zero or negative.
      return x == null || x.signum() <= 0 ? y : x;
    } catch (Exception e) {
      LOG.warn("Unexpected ", e);
      return null;
    }
  }
  /**
   * Null is ordered as zero: compare(null, 5) is -1, compare(null, -2) is 1, and two nulls are
   * equal.
   */
  public static int compare(BigDecimal left, BigDecimal right) {
    return left == null ?
        right == null ?
            0 :
            - right.signum():
        right == null ?
            left.signum() :
            left.compareTo(right);
  }

  public static BigDecimal coalesce(BigDecimal left, BigDecimal right) {
    return left != null ? left : right;
  }

  public static BigDecimal pow(BigDecimal value, int exp) {
    // exp must be in 0..999999999, otherwise BigDecimal.pow throws ArithmeticException, which
    // nothing here catches.
    return value == null ? null : value.pow(exp);
  }
}

package com.beltavia.core.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Null-tolerant BigDecimal helpers. Most methods catch any exception, log it as a warning and
 * return null, so a null result means either a missing input or a failed operation.
 */
public class BigMathUtils {
   private static final Logger LOGGER = LoggerFactory.getLogger(BigMathUtils.class);

   // ---------------------------------------------------------

   public static final BigDecimal MinusOne = new BigDecimal("-1");
   /**
    * BigDecimal.equals compares scale as well as value, so these constants only equal inputs
    * written with the same scale.
    */
   public static final BigDecimal Ten = new BigDecimal("10");
   public static final BigDecimal OneHundred = new BigDecimal("100");
   public static final BigDecimal OneThousand = new BigDecimal("1000");

   public static final BigDecimal DotFive = new BigDecimal("0.5");
   public static final BigDecimal DotOne = new BigDecimal("0.1");
   public static final BigDecimal DotZeroOne = new BigDecimal("0.01");
   public static final BigDecimal DotZeroFive = new BigDecimal("0.05");
   public static final BigDecimal DotZeroZeroOne = new BigDecimal("0.001");

   // ---------------------------------------------------------

   /**
    * Multiply.
    * 
    * @return null if inputs are null.
    *
    */
   public static BigDecimal multiply(BigDecimal multiplicand1, BigDecimal multiplicand2) {
      try {
         if (multiplicand1 == null || multiplicand2 == null) {
            return null;
         }
         return multiplicand1.multiply(multiplicand2);
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Multiply.
    * 
    * @return null if inputs null.
    *
    */
   public static BigDecimal multiply(BigDecimal multiplicand1, BigDecimal multiplicand2, MathContext mc) {
      try {
         if (multiplicand1 == null || multiplicand2 == null) {
            return null;
         }
         return multiplicand1.multiply(multiplicand2, mc);
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Remainder.
    * 
    * @return null if inputs are null.
    *
    */
   public static BigDecimal remainder(BigDecimal dividend, BigDecimal divisor) {
      try {
         if (dividend == null || divisor == null) {
            return null;
         }
         // equals is scale-sensitive, so a zero such as 0.00 passes this check; remainder then
         // throws, which is logged and yields null.
         if (BigDecimal.ZERO.equals(divisor)) {
            return null;
         }
         return dividend.remainder(divisor);
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Remainder.
    * 
    * @return null if inputs are null.
    *
    */
   public static BigDecimal remainder(BigDecimal dividend, BigDecimal divisor, MathContext mc) {
      try {
         if (dividend == null || divisor == null) {
            return null;
         }
         if (BigDecimal.ZERO.equals(divisor)) {
            return null;
         }
         return dividend.remainder(divisor, mc);
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * add.
    * 
    * @return null if both inputs null.
    *
    */
   public static BigDecimal add(BigDecimal summand, BigDecimal augend) {
      // A null operand counts as absent rather than as zero; the other operand is returned
      // unchanged, unrounded.
      try {
         if (summand == null) {
            return augend;
         }
         if (augend == null) {
            return summand;
         }
         return summand.add(augend);
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * add.
    * 
    * @return null if both inputs null.
    *
    */
   public static BigDecimal add(BigDecimal summand, BigDecimal augend, MathContext mc) {
      try {
         if (summand != null) {
            if (augend != null) {
               return summand.add(augend, mc);
            } else {
               // A lone operand is still rounded to mc, so the result has the same precision as
               // the two-operand sum.
               return summand.round(mc);
            }
         } else {
            if (augend == null) {
               return null;
            } else {
               return augend.round(mc);
            }
         }
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Divide. Inputs can be null.
    * 
    * @return null if divisor is null or zero.
    *
    */
   public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
      try {
         // Unlike add and subtract, a null dividend gives null, not zero.
         if (dividend == null || divisor == null) {
            return null;
         }
         // No division by 0.
         if (BigDecimal.ZERO.compareTo(divisor) == 0) {
            return null;
         }
         try {
            // Exact division fails for non-terminating results, fall back to DECIMAL128.
            return dividend.divide(divisor);
         } catch (ArithmeticException ex) {
            // For 1 / 3 the exact division throws, and this yields 0.3333… with 34 significant
            // digits; 1 / 4 stays exact at 0.25.
            return divide(dividend, divisor, MathContext.DECIMAL128);
         }
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Divide. Inputs can be null.
    * 
    * @return null if divisor is null or zero.
    *
    */
   public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor, MathContext mc) {
      try {
         if (dividend == null || divisor == null) {
            return null;
         }
         // No division by 0.
         if (BigDecimal.ZERO.compareTo(divisor) == 0) {
            return null;
         }
         return dividend.divide(divisor, mc);
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Subtract.
    * 
    * @return null if both inputs null.
    *
    */
   public static BigDecimal subtract(BigDecimal minuend, BigDecimal subtrahend) {
      try {
         if (minuend != null) {
            if (subtrahend != null) {
               return minuend.subtract(subtrahend);
            } else {
               return minuend;
            }
         } else {
            if (subtrahend == null) {
               return null;
            } else {
               // A null minuend counts as zero, so the result is the negated subtrahend.
               return subtrahend.negate();
            }
         }
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Subtract.
    * 
    * @return null if both inputs null.
    *
    */
   public static BigDecimal subtract(BigDecimal minuend, BigDecimal subtrahend, MathContext mc) {
      try {
         if (minuend != null) {
            if (subtrahend != null) {
               return minuend.subtract(subtrahend, mc);
            } else {
               return minuend.round(mc);
            }
         } else {
            if (subtrahend == null) {
               return null;
            } else {
               // negate(mc) also rounds the result to mc.
               return subtrahend.negate(mc);
            }
         }
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Round.
    * 
    * @return null if input is null.
    *
    */
   public static BigDecimal round(BigDecimal value, MathContext mc) {
      if (value != null) {
         return value.round(mc);
      }
      return null;
   }

   /**
    * Round with multiplier.
    * 
    * @return null if input is null.
    *
    */
   public static BigDecimal round(BigDecimal value, RoundingMode roundingMode, BigDecimal multiplier) {
      if (value == null) {
         return null;
      }

      // equals compares scale, so only a zero of scale 0 takes this branch; no try block here, so
      // exceptions reach the caller.
      if (multiplier == null || BigDecimal.ZERO.equals(multiplier)) {
         return value.setScale(0, roundingMode);
      } else {
         // 0.10 is not equal to DotOne and goes to the general branch below.
         if (DotOne.equals(multiplier)) {
            return value.setScale(1, roundingMode);
         } else if (DotZeroOne.equals(multiplier)) {
            return value.setScale(2, roundingMode);
         } else if (DotZeroZeroOne.equals(multiplier)) {
            return value.setScale(3, roundingMode);
         } else {
            // Rounds to a multiple of multiplier: 7.3 with 0.5 and HALF_UP gives 14.6 → 15, times
            // 0.5 = 7.5.
            return value.divide(multiplier, 0, roundingMode).multiply(multiplier);
         }
      }
   }

   /**
    * abs.
    * 
    * @return null if input is null.
    *
    */
   public static BigDecimal abs(BigDecimal value) {
      try {
         if (value == null) {
            return null;
         }
         return value.abs();
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * toBigInteger
    * 
    * @return null if input is null.
    *
    */
   public static BigInteger toBigInteger(BigDecimal value) {
      try {
         if (value == null) {
            return null;
         }
         // Truncates the fraction toward zero: -2.7 becomes -2.
         return value.toBigInteger();
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * signum.
    * 
    * @return null if input is null.
    *
    */
   public static BigDecimal signum(BigDecimal value) {
      try {
         if (value == null) {
            return null;
         }
         // signum returns only -1, 0 or 1, so one case always matches.
         switch (value.signum()) {
         case -1:
            return MinusOne;
         case 0:
            return BigDecimal.ZERO;
         case 1:
            return BigDecimal.ONE;
         }
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Max.
    * 
    * @return null if both inputs are null.
    *
    */
   public static BigDecimal max(BigDecimal value1, BigDecimal value2) {
      try {
         if (value1 == null) {
            return value2;
         }
         if (value2 == null) {
            return value1;
         }
         return value1.max(value2);
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Min.
    * 
    * @return null if both inputs are null.
    *
    */
   public static BigDecimal min(BigDecimal value1, BigDecimal value2) {
      try {
         if (value1 == null) {
            return value2;
         }
         if (value2 == null) {
            return value1;
         }
         return value1.min(value2);
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Min limit.
    * 
    * @return limit, if value>limit. returns value in all other cases.
    *
    */
   public static BigDecimal amin(BigDecimal value, BigDecimal limit) {
      // Caps value at limit: amin(12, 10) = 10. A null limit means no cap.
      try {
         if (value == null) {
            return null;
         }
         if (limit == null) {
            return value;
         }
         return value.min(limit);
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Max limit.
    * 
    * @return limit, if value<limit. returns value in all other cases.
    *
    */
   public static BigDecimal amax(BigDecimal value, BigDecimal limit) {
      try {
         if (value == null) {
            return null;
         }
         if (limit == null) {
            return value;
         }
         // Raises value to at least limit: amax(3, 5) = 5. A null limit means no floor.
         return value.max(limit);
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * positive.
    * 
    * @return defaultVal, if value is not positive. returns value in all other cases.
    *
    */
   public static BigDecimal positive(BigDecimal value, BigDecimal defaultValue) {
      try {
         if (value == null) {
            return defaultValue;
         }
         // Zero counts as not positive and yields defaultValue.
         if (value.signum() <= 0) {
            return defaultValue;
         }
         return value;
      } catch (Exception e) {
         LOGGER.warn("Unexpected ", e);
      }
      return null;
   }

   /**
    * Compare. Returns -1, 0 or 1 as this numerical value is less than, equal to, or greater than val; null is
    * treated as zero.
    *
    */
   public static int compare(BigDecimal value1, BigDecimal value2) {
      // A null side counts as zero: compare(null, 5) = -1, compare(-2, null) = -1.
      if (value1 != null) {
         if (value2 != null) {
            return value1.compareTo(value2);
         }
         return value1.signum();
      }

      if (value2 != null) {
         return -value2.signum();
      }
      return 0;
   }

   /**
    * defaultVal. Returns value, if not null. Returns default value otherwise.
    *
    */
   public static BigDecimal defaultVal(BigDecimal value, BigDecimal defaultValue) {

      return (value != null) ? value : defaultValue;
   }

   /**
    * pow. Returns value^n.
    * 
    * @param base, may be null, exponent
    * @return null if base is null.
    *
    */
   public static BigDecimal pow(BigDecimal base, int exponent) {
      // BigDecimal.pow throws ArithmeticException for exponents outside 0..999999999; it is not
      // caught here.
      return (base == null) ? null : base.pow(exponent);
   }

   // ---------------------------------------------------------

}

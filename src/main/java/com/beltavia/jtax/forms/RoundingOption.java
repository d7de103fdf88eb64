/*
 * Holds three flags fixed at construction and uses them to decide whether a color is returned as
 * is or in grayscale.
 */
package com.beltavia.jtax.forms;

import com.beltavia.jtax.util2.ColorUtils;

import java.awt.Color;

public class RoundingOption {
    private boolean roundingEnabled;
    private boolean negative;
    private boolean rounded;

    public RoundingOption(boolean negative, boolean rounded, boolean roundingEnabled){
      this.roundingEnabled = roundingEnabled;
      this.negative = negative;
      this.rounded = rounded;
    }

    public boolean isRounded(){
        return(rounded);
    }

    public boolean isNegative(){
        return(negative);
    }

    /**
     * True when rounding is enabled, or when the value is rounded and not negative; e.g.
     * negative=true, rounded=true, roundingEnabled=false gives false.
     */
    public boolean getName2(){
        return(roundingEnabled || isRoundedAndNotNegative());
    }

    /**
     * Returns a color rather than storing one: the ColorUtils grayscale form of origColor when
     * getName2 is true, otherwise origColor itself.
     */
    public Color setBackgroundColor(Color origColor){
        if (getName2()) return(ColorUtils.toGrayscale(origColor));
        else return(origColor);
    }

    private boolean isRoundedAndNotNegative(){
        if (isNegative()) return(false);
        return(isRounded());
    }
}

/*
 * A ramp segment given as BigDecimals; a null horizontal limit marks the last, open-ended segment.
 * For example, with stepWidth 1000 and stepHeight 50, being 2500 above the previous limit gives
 * two full steps and a drop of 100.
 */
package com.beltavia.tax.components.interfaces.const_np;

import java.math.BigDecimal;

/**
 * Ein Abschnitt einer Rampe: von der Grenze des vorherigen Abschnitts bis horizontalLimit (null =
 * ohne Ende) sinkt ein Betrag um stepHeight je volle stepWidth.
 */
public interface IRamp
{
    BigDecimal getHorizontalLimit();

    BigDecimal getStepWidth();

    BigDecimal getStepHeight();
}

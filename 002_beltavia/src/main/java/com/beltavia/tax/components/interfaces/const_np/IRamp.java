package com.beltavia.tax.components.interfaces.const_np;

import java.math.BigDecimal;

/**
 * Eine Rampe: oberhalb von horizontalLimit sinkt ein Betrag um stepHeight je stepWidth.
 */
public interface IRamp
{
    BigDecimal getHorizontalLimit();

    BigDecimal getStepWidth();

    BigDecimal getStepHeight();
}

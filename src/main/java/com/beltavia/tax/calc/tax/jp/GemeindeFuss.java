/*
 * Immutable holder pairing a single-Fuss flag with its Fuss value.
 */
package com.beltavia.tax.calc.tax.jp;

public final class GemeindeFuss {

    public final boolean isSignleFuss;
    public final double fuss;

    public GemeindeFuss(boolean singleFuss, double singlefussValue) {
        super();
        isSignleFuss = singleFuss;
        fuss = singlefussValue;
    }

}

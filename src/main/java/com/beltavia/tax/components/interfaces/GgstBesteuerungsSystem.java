/*
 * Chooses between the monistic and the dualistic treatment of real-estate gains on business
 * assets.
 */
package com.beltavia.tax.components.interfaces;

/**
 * How a canton taxes gains on real estate held as business assets: monistic (all by the real-estate gains tax) or dualistic (business assets by the profit/income tax).
 */
public enum GgstBesteuerungsSystem {
	Monistisch,
	Dualistisch
}

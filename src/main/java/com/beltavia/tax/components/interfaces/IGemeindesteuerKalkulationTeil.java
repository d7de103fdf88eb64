/*
 * A municipal tax part tied to one tax community id, with a split quota that is null when there is
 * no split.
 */
package com.beltavia.tax.components.interfaces;

/**
 * A part of the municipal tax that belongs to one tax community.
 */
public interface IGemeindesteuerKalkulationTeil extends ISteuerKalkulationTeil {

	int getVGemeindeId();

	/**
	 * @return The share of the community in the split, or null without split.
	 */
	Double getSplitQuota();
}

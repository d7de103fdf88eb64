/*
 * A church tax part that also records its church community, its confession id, the base it taxes
 * and the person it belongs to.
 */
package com.beltavia.tax.components.interfaces;

/**
 * A part of the church tax that belongs to one church community and confession.
 */
public interface IKirchensteuerKalkulationTeil extends ISteuerKalkulationTeil {

	int getKirchenGemeindeId();

	/**
	 * @return The id of the Konfession.
	 */
	int getKonfessionId();

	SteuerbasisNatur getBasisNatur();

	TeilZugehoerigkeit getRelation();
}

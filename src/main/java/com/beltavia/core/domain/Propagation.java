package com.beltavia.core.domain;

/**
 * Tells update methods where a change comes from, so they can react differently to user edits,
 * model adjustments and silent updates.
 */
public enum Propagation {
	/**
	 * A user value or user action is used to change the value of the backend file.
	 */
	USER, 

	/** The value at the back end was updated by the other source than this UI.
	 */
	MODEL,

	/**
	 * The value at the back end was updated by the other source than this UI, while adjusting the model.
	 */
	MODEL_ADJUSTING,

	/**
	 * The default value is adjusted.
	 */
	DEFAULT_VALUE_ADJUSTING,

	/**
	 * A silent set value operator for special use cases.
	 * <p />
	 * This propagation is thought for adjusting changes in the model. For example due
	 * data model upgrades.
	 */
	SILENT;
};

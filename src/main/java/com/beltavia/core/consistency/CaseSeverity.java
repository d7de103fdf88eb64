package com.beltavia.core.consistency;

/**
 * Severities for consistency cases.
 */
public enum CaseSeverity {
	/**
	 * Error<br>
	 * Having one or more errors makes the whole data model invalid
	 */
	ERROR,	
	
	/**
	 * Warning<br>
	 * 
	 */
	WARNING,
	
	/**
	 * Information.<br>
	 * An information actually is a positive statement that informs about the existence 
	 * of a thing, stating that everything is fine.<br>
	 * Therefore there will only be data items flagged with valid == true linked to the 
	 * according consistency items.
	 */
	INFO
}

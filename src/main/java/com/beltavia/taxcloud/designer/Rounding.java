/*
 * Lists rounding options; the constants carry no values or behaviour.
 */
package com.beltavia.taxcloud.designer;

public enum Rounding {
	NO_ROUNDING,
	ROUND_0,
	ROUND_1,
	ROUND_01,
	ROUND_05,
	ROUND_001,
	ROUND_0001,
	ROUND_INTEGER
}

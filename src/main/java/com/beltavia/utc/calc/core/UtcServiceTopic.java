/*
 * Lists three service topics: job expenses, securities and social deductions.
 */
package com.beltavia.utc.calc.core;

public enum UtcServiceTopic {
	
	JobExpenses,
	Securities,
	SocialDeduction

}

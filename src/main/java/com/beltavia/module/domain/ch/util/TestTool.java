package com.beltavia.module.domain.ch.util;

public class TestTool {

	/**
	 * Returns true only when the system property "test-tool" is "true" in any case. An unset
	 * property gives false.
	 */
	public static final boolean isTestTool() {
		// Just decide on the testtool property
		return Boolean.parseBoolean(System.getProperty("test-tool"));
	}
	
}

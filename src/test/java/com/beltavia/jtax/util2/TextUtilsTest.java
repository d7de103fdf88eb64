package com.beltavia.jtax.util2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextUtilsTest {

	@Test
	void expandsVariableWithUnderscore() {
		// Any variable of this run whose name has an underscore, e.g. JAVA_HOME.
		String name = System.getenv().keySet().stream()
				.filter(k -> k.matches("[A-Z0-9]*_[A-Z0-9_]*")).findFirst().orElseThrow();
		assertEquals("<" + System.getenv(name) + ">", TextUtils.expandEnvVariables("<${" + name + "}>"));
	}
}

package com.beltavia.jtax.value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/** G1: the value-id constants model, on the built-in sample module. */
class ValueConstantsTest {

	@Test
	void sampleModuleNamespacesAndIds() {
		ValueConstants constants = ModuleConstants.getInstance();
		ValueId nr001 = ModuleConstants.DefaultNamespace.NR001;

		assertEquals("XX", constants.getModuleCode());
		assertEquals("[YY]", constants.getNamespaces().keySet().toString());
		// ids are keyed by the upper-cased full name; toString keeps the id's case
		assertEquals("[YY/NR001, YY/NR002, YY/NR003]", new ArrayList<Object>(constants.getIds().keySet()).toString());
		assertSame(nr001, constants.getIds().get("YY/NR001"));
		assertEquals("YY/NR001", nr001.getFullName());
		assertEquals("YY/Nr001", nr001.toString());
		assertSame(ModuleConstants.DefaultNamespace.getInstance(), nr001.getNamespace());
		assertSame(constants, nr001.getNamespace().getOwner());
		assertTrue(nr001.compareTo(ModuleConstants.DefaultNamespace.NR002) < 0);
		assertEquals("YY/ABC", BaseValueId.qualifiedName("yy", "abc"));
	}
}

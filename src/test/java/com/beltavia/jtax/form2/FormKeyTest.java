package com.beltavia.jtax.form2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Form keys as the listing compares them: a tree item's key (with its depth) against a page's. */
class FormKeyTest {

	@Test
	void keysThatDifferOnlyInLevelAreOneKeyInASet() {
		FormKey treeKey = new FormKey("HA", 2, 1);
		FormKey pageKey = new FormKey("HA", 1);

		Set<FormKey> keys = new HashSet<>();
		keys.add(treeKey);
		keys.add(pageKey);

		assertEquals(treeKey, pageKey);
		assertEquals(1, keys.size());
	}
}

/*
 * Round-trips consistency data through Java serialization and expects the domain id, the version
 * map and one item's active, valid and sort-key state to read back equal.
 */
package com.beltavia.core.consistency.data.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.consistency.data.IConsistencyDataItem;
import com.beltavia.core.consistency.data.IConsistencyItems;
import com.beltavia.core.datamodel.impl.ScopeId;

import java.util.Collections;

import org.apache.commons.lang.SerializationUtils;
import org.junit.jupiter.api.Test;

class ConsistencyDataTest {

	@Test
	void serializedDataReadsBackWithItsItems() {
		ConsistencyData data = new ConsistencyData();
		data.setDomainId("com.beltavia.ch.np.sz.2020.1");
		data.setVersion(Collections.singletonMap("com.beltavia.ch.np.sz.2020.1", "2020.1"));
		ScopeId id = new ScopeId("/person:0/");
		// Nothing else adds the item, so the test depends on getItem creating it on first access.
		IConsistencyDataItem item = data.getDataItems("/person").getItem(id);
		item.updateActive(true);
		item.updateValid(Boolean.FALSE);
		item.updateSortKey("0001");

		ConsistencyData read = (ConsistencyData) SerializationUtils.deserialize(SerializationUtils.serialize(data));

		assertEquals("com.beltavia.ch.np.sz.2020.1", read.getDomainId());
		assertEquals(data.getVersion(), read.getVersion());
		IConsistencyItems items = read.getDataItems("/person");
		assertEquals(Collections.singleton(id), items.getItemIds());
		// The read item is a separate instance, so this passes only if item equality compares
		// state.
		assertEquals(item, items.getItem(id));
	}
}

/*
 * Checks that consistency data keeps its path and one item's active, valid and sort-key state
 * through deepCopy and through Java serialization.
 */
package com.beltavia.core.consistency.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.consistency.api.DataItem;
import com.beltavia.core.datamodel.impl.PathImpl;

import org.apache.commons.lang.SerializationUtils;
import org.junit.jupiter.api.Test;

class ConsistencyDataImplTest {

	/**
	 * Shared node key: sample creates the item under it, and each test looks the item up again
	 * with it.
	 */
	private static final PathImpl NODE = new PathImpl("/person:0/");

	/** Data of one model with one active, valid item that has a sort key. */
	private static ConsistencyDataImpl sample() {
		ConsistencyDataImpl data = new ConsistencyDataImpl();
		data.setPath("com.beltavia.ch.np.sz.2020.1");
		DataItem item = data.getItems("/person").getItem(NODE);
		item.setActive(true);
		item.setValid(Boolean.TRUE);
		item.setSortKey("0001");
		return data;
	}

	@Test
	void copyKeepsEachItemsFlagsAndSortKey() {
		ConsistencyDataImpl data = sample();
		DataItem item = data.getItems("/person").getItem(NODE);

		// Compared by equality, not identity, so the copy only has to hold an equal item.
		ConsistencyDataImpl copy = data.deepCopy();

		assertEquals(item, copy.getItems("/person").getItem(NODE));
	}

	@Test
	void serializedDataReadsBackWithItsItems() {
		ConsistencyDataImpl data = sample();
		DataItem item = data.getItems("/person").getItem(NODE);

		// Serializes and then deserializes through Commons Lang byte arrays, yielding a separate
		// object graph.
		ConsistencyDataImpl read = (ConsistencyDataImpl) SerializationUtils.deserialize(SerializationUtils.serialize(data));

		assertEquals("com.beltavia.ch.np.sz.2020.1", read.getPath());
		assertEquals(item, read.getItems("/person").getItem(NODE));
	}
}

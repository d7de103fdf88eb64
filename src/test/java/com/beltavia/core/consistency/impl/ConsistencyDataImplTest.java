package com.beltavia.core.consistency.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.consistency.api.DataItem;
import com.beltavia.core.datamodel.impl.PathImpl;

import org.apache.commons.lang.SerializationUtils;
import org.junit.jupiter.api.Test;

class ConsistencyDataImplTest {

	@Test
	void copyKeepsEachItemsFlagsAndSortKey() {
		ConsistencyDataImpl data = new ConsistencyDataImpl();
		data.setPath("com.beltavia.ch.np.sz.2020.1");
		PathImpl node = new PathImpl("/person:0/");
		DataItem item = data.getItems("/person").getItem(node);
		item.setActive(true);
		item.setValid(Boolean.TRUE);
		item.setSortKey("0001");

		ConsistencyDataImpl copy = data.deepCopy();

		assertEquals(item, copy.getItems("/person").getItem(node));
	}

	@Test
	void serializedDataReadsBackWithItsItems() {
		ConsistencyDataImpl data = new ConsistencyDataImpl();
		data.setPath("com.beltavia.ch.np.sz.2020.1");
		PathImpl node = new PathImpl("/person:0/");
		DataItem item = data.getItems("/person").getItem(node);
		item.setActive(true);
		item.setSortKey("0001");

		ConsistencyDataImpl read = (ConsistencyDataImpl) SerializationUtils.deserialize(SerializationUtils.serialize(data));

		assertEquals("com.beltavia.ch.np.sz.2020.1", read.getPath());
		assertEquals(item, read.getItems("/person").getItem(node));
	}
}

/*
 * Groups rows so a Table can write them in sequence; the block writes no start or end calls of its
 * own, only its rows in the order added.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A block is a collection of rows, written one after the other.
 * 
 *
 */
public class Block implements Node2 {
	private static final Logger log = LoggerFactory.getLogger(Block.class);

	private List<Row> rows;

	public Block() {
		super();
		rows = new ArrayList<Row>();
	}

	public void addRow(Row row) {
		// Unlike Container2.addChild, no null check is made here.
		rows.add(row);
	}

	public int getRowCount() {
		return rows.size();
	}

	@Override
	public void write(ReportWriter writer) throws IOException {
		for (Row row : rows)
			row.write(writer);
	}
}

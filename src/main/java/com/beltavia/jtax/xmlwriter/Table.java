/*
 * Writes a start-table call with its attributes, then every block's rows in the order added, then
 * an end-table call.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collection of blocks of rows, written between the start and the end of a table.
 * 
 *
 */
public class Table implements Node2 {
	private static final Logger log = LoggerFactory.getLogger(Table.class);

	private Map<String, String> attributes;

	private List<Block> blocks;

	public Table() {
		super();
		attributes = new HashMap<String, String>();
		blocks = new ArrayList<Block>();
	}

	public void putAttribute(String key, String value) {
		// A repeated key replaces the earlier value.
		attributes.put(key, value);
	}
	
	public void addBlock(Block block) {
		// Blocks are not null-checked; since blocks write no markers of their own, rows from
		// consecutive blocks appear as one run and an empty block adds nothing.
		blocks.add(block);
	}

	public int getBlockCount() {
		return blocks.size();
	}

	@Override
	public void write(ReportWriter writer) throws IOException {
		writer.startTable(attributes);

		for (Block block : blocks)
			block.write(writer);

		writer.endTable();
	}

}

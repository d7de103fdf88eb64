/*
 * Parses an XML stream with DataModelParser into its own node tree and answers whether a path
 * resolves to any element in that tree. DataModelAccessor calls isPresent only to log paths that
 * this tree lacks.
 */
package com.beltavia.jtax.datamodel;

import com.beltavia.jtax.datamodel.node.DataModelParser;
import com.beltavia.jtax.datamodel.node.Element2;
import com.beltavia.jtax.datamodel.node.Root;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for checking existence of paths within a given data model
 */
public class ConsistencyTester {

	private static final Logger log = LoggerFactory.getLogger(ConsistencyTester.class
			.getName());

	/* Data model to be tested */
	private Root root;

	/**
	 * Constructor
	 * 
	 * @param istream
	 *            The input stream to be used for loading the source
	 */
	public ConsistencyTester(final InputStream istream)
			throws Exception {
		// parse the document
		this.root = new DataModelParser().parse(istream);
	}

	/**
	 * Any element counts, whether value node, parent node or array holder. The root strips a
	 * leading separator, so "a/b" and "/a/b" resolve alike.
	 */
	public boolean isPresent(final String path) {
		Element2 elem = this.root.findElement(path);

		return elem != null;
	}
}

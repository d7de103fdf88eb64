/*
 * Common view of every node in the tree: a name, a separator-delimited path and whether it holds a
 * value.
 */
package com.beltavia.jtax.datamodel.node;

import com.beltavia.jtax.util2.TextUtils;

/**
 * A element2 found in XML documents where namespaces are not considered.
 */
public interface Element2 {

	/* Separator used for distincting paths */
	public final String SEPARATOR = "/";

	/**
	 * Accesses the entity name
	 * 
	 * @return Name
	 */
	String getName();

	/**
	 * Accesses the path
	 * 
	 * @return Path
	 */
	String getPath();
	
	/**
	 * Verifies that node is represented by value
	 * 
	 * @return true, node is pure value node
	 */
	boolean isValue();

	/**
	 * Verifies whether given path starts with root delimiter '/'
	 * 
	 * @param path
	 *            Path to be verified
	 * @return <code>true<code>, path is absolute
	 */
	public static boolean isAbsolutePath(String path) {
		// DataModelAccessor uses this to refuse absolute paths on groups other than the root;
		// "/a/b" is absolute, "a/b" is not.
		return TextUtils.startsWithIgnoreCase(path, SEPARATOR);
	}
}

/*
 * Holds the file-name suffix for database files in a public, mutable static field.
 */
package com.beltavia.jtax.binding;

public class DatabaseConstants
{
	public static String databaseSuffix = ".h2.db";
}

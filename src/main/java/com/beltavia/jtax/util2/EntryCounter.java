package com.beltavia.jtax.util2;

/**
 * Count number of entries in a string.
 */
public class EntryCounter {

    /**
     * Count number of entries in input string. Entries are separated by '|' or '\n'.
     */
    public static int countEntries(String input) {
	// split drops trailing empty entries: "a|b|" gives 2, "" gives 1.
	return input.split("[\\|\\n]").length;
    }

}

/*
 * Keeps two static values under the class lock. setBusy overwrites a plain flag, while
 * setBusyNested raises or lowers a counter; isBusy is true while either is set.
 */
package com.beltavia.jtax.util;

/**
 * Tells whether the program is busy building a print (the page list sets it around its work).
 * Nested work (a listing built inside a page list) counts on top of the outer state, so the
 * program stays busy until the outer work ends.
 */
public final class BusyState {

	private static boolean busy;
	private static int nested;

	private BusyState() {
	}

	public static synchronized void setBusy(boolean state) {
		busy = state;
	}

	public static synchronized void setBusyNested(boolean state) {
		// The counter never goes below zero, so an unmatched false at 0 stays 0 and the next true
		// makes the program busy.
		nested = Math.max(0, nested + (state ? 1 : -1));
	}

	public static synchronized boolean isBusy() {
		return busy || nested > 0;
	}
}

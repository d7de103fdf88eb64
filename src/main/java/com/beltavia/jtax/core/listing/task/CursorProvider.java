/*
 * Declares a single method that opens and returns a PageCursor.
 */
package com.beltavia.jtax.core.listing.task;

public interface CursorProvider {
	PageCursor openCursor();
}

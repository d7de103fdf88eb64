/*
 * Declares a cursor that can be advanced, optionally forced, and released.
 */
package com.beltavia.jtax.core.listing.task;

public interface PageCursor {
	void release();
	
	int advance(boolean force);
}

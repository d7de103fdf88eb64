/*
 * Declares a hasMore query plus reset and close operations.
 */
package com.beltavia.jtax.core.listing.task;

public interface Paginator {
	public boolean hasMore();

	public void reset();

	public void close();
}

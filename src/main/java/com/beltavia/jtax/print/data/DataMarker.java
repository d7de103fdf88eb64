/*
 * Empty marker type returned by PrintDataSource.getData.
 */
package com.beltavia.jtax.print.data;

public interface DataMarker {
}

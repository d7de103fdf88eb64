/*
 * Stand-in for the print service's outside contract (com.beltavia.print.api, not served by any
 * registry): the listener type the print service registers as. print.task.AbstractPrintService
 * implements it and calls none of its members, so it declares none.
 */
package com.beltavia.print.api;

public interface ServiceListener {
}

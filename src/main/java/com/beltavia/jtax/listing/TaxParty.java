/*
 * Plain enum of three constants in declared order, with no fields or methods.
 */
package com.beltavia.jtax.listing;

public enum TaxParty {

	TaxAuthorities, TaxPayer, TaxAdviser

}

/*
 * Creates an id-keyed form list over the tax-authority party for the given context, passing true
 * as the constructor's flag.
 */
package com.beltavia.jtax.declaration;

import com.beltavia.jtax.listing.TaxParty;
import com.beltavia.jtax.g.i.formlist.FormListContext;
import com.beltavia.jtax.g.i.formlist.IdFormList;

public class TaxAuthorityFactory {
	public IdFormList createAuthorityInfo(FormListContext context) {
		return new IdFormList(context, TaxParty.TaxAuthorities, true);
	}
}

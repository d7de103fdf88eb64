/*
 * Keeps only eligible items that are mirrored, the reverse of FilteredFormList's mirror test, and
 * orders them by display order.
 */
package com.beltavia.jtax.g.i.formlist;

import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.listing.TaxParty;
import com.beltavia.jtax.ui.listing.printing.DisplayOrderComparator;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form list that only contains mirrored items and orders them
 * by display order.
 */
public class SortedFormList extends IdFormList {

    private static final Logger LOG = LoggerFactory.getLogger(SortedFormList.class.getName());

    public SortedFormList(FormListContext context, TaxParty role,
                          boolean autoInclude) {
        super(context, role, autoInclude);
    }

    @Override
    protected boolean isItemEligible(FormTreeItem item) {
        // The base checks (skipped on print, printable for the role) still apply before the mirror
        // test.
        if (super.isItemEligible(item)) {
            if (item.isMirrored()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    protected void sortItems() {
        // Collections.sort is stable, so items that DisplayOrderComparator ranks equal keep the
        // order FormListItemComparator gave them in the base sort.
        super.sortItems();
        Collections.sort(this.getSelectedItems(), new DisplayOrderComparator());
    }

}

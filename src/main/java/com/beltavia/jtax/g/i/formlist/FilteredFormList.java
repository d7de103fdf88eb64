package com.beltavia.jtax.g.i.formlist;

import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.listing.TaxParty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extension of IdFormList that is able to filter out (i.e. exclude) a number of individual items.
 */
public class FilteredFormList extends IdFormList {

    private static final Logger LOG = LoggerFactory.getLogger(FilteredFormList.class.getName());

    /**
     * Ids of the ifcs that should not be included.
     */
    private String[] excludedNameList;

    public FilteredFormList(FormListContext context, TaxParty role,
                            boolean autoInclude) {
        super(context, role, autoInclude);

        if (context != null && context.getFieldValidator() != null) {
            // The exclusion list is read once here. Without a context or validator, the base empty
            // list applies.
            this.excludedNameList = context.getFieldValidator().getRecentFiles();
        }
    }

    @Override
    protected boolean isItemEligible(FormTreeItem item) {
        if (super.isItemEligible(item)) {
            // Mirrored items are excluded; SortedFormList keeps exactly these.
            if (item.isMirrored()) { // uitsluiten
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected String[] getExcludedNames() {
        // Codes are matched against item codes ignoring case in includeItem.
        if (this.excludedNameList != null) {
            return this.excludedNameList;
        }
        return super.getExcludedNames();
    }

}

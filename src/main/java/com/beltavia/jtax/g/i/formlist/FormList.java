/*
 * Declares what a printable form list offers: rebuilding its items, reading items and their page
 * heights, checking per-page visibility, and adding selected pages to a print plan.
 */
package com.beltavia.jtax.g.i.formlist;

import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.listing.PaperSize;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.listing.TaxParty;

import java.util.List;
import java.util.Locale;

/**
 * Interface dealing with the list of printable forms.
 */
public interface FormList {
    void dispose();

    void refresh();

    List<FormTreeItem> getItems();

    FormTreeItem getItem(int index);

    int getItemHeight(FormTreeItem item);

    boolean hasIncompleteItems();

    int getMaxHeight();

    /**
     * Fills the value getMaxHeight returns; FormListBase.refresh calls it after rebuilding the
     * items.
     */
    void computeMaxHeight();

    boolean isAutoIncluded();

    TaxParty getRole();

    Form getDocumentData(FormTreeItem item, Locale locale, PaperSize paperSize);

    boolean isItemVisible(FormTreeItem item, int pageIndex);

    void printTo(PrintPlan plan, boolean ensureNoHighlighted, boolean allowHighlighted);

}

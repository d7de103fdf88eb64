package com.beltavia.jtax.g.i.formlist;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.listing.PaperSize;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.listing.TaxParty;
import com.beltavia.jtax.ui.listing.printing.FormListFilter;
import com.beltavia.jtax.ui.listing.printing.FormListItemComparator;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.util2.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the printable forms for one role from the form tree, then sorts them and records the
 * largest page count. Subclasses adjust items in initializeItems and narrow inclusion through
 * isItemEligible and getExcludedNames.
 */
public abstract class FormListBase implements FormList {

    private static final Logger LOG = LoggerFactory.getLogger(FormListBase.class.getName());

    private FormListContext context;
    private TaxParty role;
    private List<FormTreeItem> items = new ArrayList<>();
    /**
     * Holds the maximum page count of the items.
     */
    private int maxHeight;

    /**
     * This property indicates whether one or more items in the list have an incomplete status,
     * i.e. they have not been dated yet.
     */
    private boolean incompleteFound;

    /**
     * This property indicates whether the list was created automatically.
     */
    private boolean autoIncluded;

    private FormListBase() {
        // hidden
    }

    public FormListBase(
            FormListContext context,
            TaxParty role,
            boolean autoIncluded) {
        this();
        this.context = context;
        this.role = role;
        // Called from the constructor, so an override runs before any subclass fields are
        // assigned.
        this.autoIncluded = resolveAutoIncluded(autoIncluded);
    }

    @Override
    public void dispose() {
        if (context != null) {
            // Resets the shared context itself, not only this list's reference to it.
            context.reset();
            context = null;
        }
    }

    protected boolean resolveAutoIncluded(boolean propertyAutoIncluded) {
        return propertyAutoIncluded;
    }

    @Override
    public void refresh() {
        // Order matters: heights are measured on the items that prepare has just collected.
        prepare();
        computeMaxHeight();
    }

    private void prepare() {
        // Collect, then adjust, then sort, so initializeItems sees the filtered but unsorted list.
        collectItems();
        initializeItems();
        sortItems();
    }

    protected void collectItems() {
        this.items.clear();
        this.incompleteFound = false;
        // Drawn flags are refreshed before the items are filtered.
        updateRepeatingFields();
        for (FormTreeItem item : this.getFormListService().getFlatItems()) {
            if (includeItem(item)) {
                this.items.add(item);
                if (!isItemComplete(item)) {
                    // This flag is reset at the start of each collection.
                    this.incompleteFound = true;
                }
            }
        }
    }

    /**
     * Updates the 'drawn' status of repeating fields prior to inclusion
     * in the list of printable forms.
     */
    private void updateRepeatingFields() {
        for (FormTreeItem item : this.getFormListService().getParentItems()) {
            if (item.isVerified()) {
                for (int it = 0; it < item.getChildCount(); it++) {
                    // In a verified item the first child is marked not drawn and every later child
                    // drawn. For example, three children give false, true, true.
                    item.getChild(it).setDrawn(it > 0);
                }
            }
        }
    }

    protected void sortItems() {
        // Sorts in place. getItems returns this same list.
        Collections.sort(this.items, getItemComparator());
    }

    /**
     * Returns the comparator used to sort this form list.
     */
    protected Comparator<FormTreeItem> getItemComparator() {
        return new FormListItemComparator();
    }

    /**
     * Implemented by subclasses to adjust the collected items before sorting.
     */
    protected abstract void initializeItems();

    /** Returns the role this form list is created for.
     */
    @Override
    public TaxParty getRole() {
        return this.role;
    }

    protected final FormListProvider getDocumentService() {
        return this.context.getDocumentService();
    }

    protected final com.beltavia.jtax.form2.FormList getFormListService() {
        return this.context.getFormListService();
    }

    protected final AppController getFieldValidator() {
        return this.context.getFieldValidator();
    }

    protected final AppConfig getSettings() {
        return this.context.getSettings();
    }

    protected final PrintOptions getJob() {
        return this.context.getJob();
    }

    @Override
    public List<FormTreeItem> getItems() {
        // Returns the live internal list, not a copy.
        return this.items;
    }

    @Override
    public FormTreeItem getItem(int index) {
        // Out-of-range indexes, including negative ones, are logged and give null instead of
        // throwing.
        if (index >= 0 && index < this.items.size()) {
            return this.items.get(index);
        }
        LOG.warn("Unable to obtain FormListItem for index: " + index);
        return null;
    }

    /**
     * Returns true if the specified item should be included in this list.
     */
    protected final boolean includeItem(FormTreeItem item) {
        // Checks run in order: eligibility, then the excluded codes (compared ignoring case), then
        // template items. Template items are kept only for auto-included lists or the taxpayer
        // role.
        if (!isItemEligible(item)) {
            return false;
        }
        String[] excludedNames = getExcludedNames();
        if (excludedNames != null) {
            for (String code : excludedNames) {
                if (TextUtils.equalsIgnoreCaseSafe(item.getCode(), code)) {
                    return false;
                }
            }
        }
        if (item.isFromTemplate()) {
            return isAllowedAll() || this.getRole() == TaxParty.TaxPayer;
        }
        return true;
    }

    protected boolean isItemEligible(FormTreeItem item) {
        // An item is eligible only if it is flagged skipped-on-print and the role filter accepts
        // it.
        return item.isSkippedOnPrint() && FormListFilter.isPrintableFor(this.role, item);
    }

    private boolean isItemComplete(FormTreeItem item) {
        // Auto-included lists treat every item as incomplete.
        if (this.autoIncluded) {
            return false;
        }
        return item.isDated();
    }

    /**
     * Return the selected items for this form list.
     */
    protected final List<FormTreeItem> getSelectedItems() {
        return this.items;
    }

    /**
     * Returns the document to be loaded for the specified item.
     */
    @Override
    public Form getDocumentData(
            FormTreeItem item,
            Locale locale,
            PaperSize paperSize) {
        return this.getDocumentService().createFormFromTemplate(
                item.getCode(),
                item.getPathTitle(),
                item.getUnit(),
                locale,
                paperSize);
    }

    /**
     * Returns whether the field validator matches the item's code and sort key
     * for the specified page index.
     */
    @Override
    public boolean isItemVisible(FormTreeItem item, int index) {
        return this.getFieldValidator().matchesRange(item.getCode(), item.getSortKey(), index);
    }

    @Override
    public int getItemHeight(FormTreeItem item) {
        if (item != null) {
            try {
                // Height comes from the generated form when possible. If that fails, the item's
                // own page count is used.
                Form doc = this.getDocumentData(item, null, null);
                return doc.getPageCount();
            } catch (Exception e) {
                LOG.warn("Failed to getDocumentDataForPrint.", e);
            }
            return item.getPageCount();
        }
        return 0;
    }

    /**
     * For subclasses, return the internal codes for items that should explicitly
     * not be included in this list.
     */
    protected String[] getExcludedNames() {
        // Empty by default, so nothing is excluded.
        return new String[0];
    }

    /**
     * Returns whether the list contains incomplete items.
     */
    @Override
    public boolean hasIncompleteItems() {
        if (this.autoIncluded) {
            // Always true for auto-included lists, even when there are no items.
            return true;
        }
        return this.incompleteFound;
    }

    /**
     * Returns the maximum page count of the items in this list
     * (4 if there is none).
     */
    @Override
    public int getMaxHeight() {
        return this.maxHeight;
    }

    @Override
    public void computeMaxHeight() {
        this.maxHeight = 0;
        for (int i = 0; i < this.items.size(); i++) {
            // getItemHeight may be overridden; IdFormList counts a transparent item as one page.
            this.maxHeight = Math.max(this.maxHeight, this.getItemHeight(this.getItem(i)));
        }
        // An empty list, or one whose items all have zero pages, falls back to a height of 4.
        if (this.maxHeight == 0) {
            this.maxHeight = 4;
        }
    }

    /**
     * Returns whether the list was created automatically.
     */
    @Override
    public boolean isAutoIncluded() {
        return this.autoIncluded;
    }

    protected boolean isAllowedAll() {
        return this.isAutoIncluded();
    }

    public boolean isSettingEnabled() {
        // Reads the settings through the context, so the list must not have been disposed.
        return this.getSettings().isKantonVersion();
    }
}

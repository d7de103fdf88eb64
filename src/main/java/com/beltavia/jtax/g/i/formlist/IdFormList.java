/*
 * Collects form items either from a fixed set of ids or through the base collection, then builds
 * for every collected item an array of ItemSelection objects, one per page, whose defaults come
 * from the job options, the role and the item's flags. refresh runs the base steps before
 * buildRows, so rows line up index for index with getItems, and printTo walks both with one shared
 * index. A transparent item gets a single option, and printing it adds its remaining pages as
 * extra pages.
 */
package com.beltavia.jtax.g.i.formlist;

import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.listing.TaxParty;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form list that may be restricted to a number of form ids, and that holds
 * the page selections for each of its items.
 */
public class IdFormList extends FormListBase {

    private static final Logger LOG = LoggerFactory.getLogger(IdFormList.class.getName());

    /**
     * Array holding the options for a list of ifcs (rows) and pages (columns).
     */
    private List<ItemSelection[]> rows = new ArrayList<ItemSelection[]>();

    private int rowCount;

    /**
     * Ids of the ifcs that should be included.
     */
    private String[] ids;

    public IdFormList(FormListContext context, TaxParty role,
                      boolean autoInclude) {
        super(context, role, autoInclude);
    }

    /**
     * Fixes the role to TaxAuthorities and auto-include to true, so collectItems adds every item
     * found for the ids without the includeItem checks, and hasIncompleteItems always reports
     * true.
     */
    public IdFormList(FormListContext context, String... ids) {
        this(context, TaxParty.TaxAuthorities, true);
        this.ids = ids;
    }

    /**
     * Returns the page selections for each item of this list.
     */
    public List<ItemSelection[]> getRows() {
        return this.rows;
    }

    @Override
    public void refresh() {
        super.refresh();
        this.buildRows();
    }

    /**
     * Builds the rows for the current job.
     */
    private void buildRows() {
        this.rows.clear();
        this.rowCount = 0;

        // create printing options for each page of each form item
        PrintOptions job = this.getJob();
        // The four job flags are read once per build: letterHead or escapePaper makes every page
        // start selected, bookmarks drives the bookmark default below, and useAlt decides whether
        // visible spanning pages stay enabled.
        boolean letterHead = job.isPrintBorder();
        boolean escapePaper = job.isPrintSignature();
        boolean useAlt = job.isShowPrintDate();
        boolean bookmarks = job.isInvertedAlt();

        for (FormTreeItem item : this.getSelectedItems()) {
            ItemSelection[] options = new ItemSelection[this.getItemHeight(item)];
            for (int i = 0; i < options.length; i++) {
                boolean selected = false;
                boolean enabled = false;
                // Without letterHead, escapePaper or auto-include, the start value comes from
                // isSelectedByDefault, which is false only for a dated item under TaxPayer;
                // otherwise every page starts selected.
                if (!letterHead && !escapePaper && !this.isAutoIncluded()) {
                    if (this.isSelectedByDefault(item)) {
                        selected = true;
                    }
                } else {
                    selected = true;
                }
                // The checks below run in order and later ones win: a drawn item or flagged page
                // is deselected but marked enabled, template and transparent items are then forced
                // selected, and frozen relevant or cancelled items are deselected again; a drawn
                // transparent item, for example, ends selected.
                if (item.isDrawn() || item.isPageFlagged(i)) {
                    selected = false;
                    enabled = true;
                }
                if (item.isFromTemplate() && (this.isAllowedAll() || this.getRole() == TaxParty.TaxPayer)) {
                    selected = true;
                }
                if (item.isTransparent()) {
                    selected = true;
                }
                boolean isBlocked = false;
                if (item.isFrozen() && this.isFieldRelevant(item.getCode())) {
                    selected = false;
                    isBlocked = true;
                }
                if (item.isCancelled()) {
                    selected = false;
                    enabled = true;
                }
                // The constructor also sets the default enabled state to true, so every option
                // starts enabled; the local enabled flag is read only by the authority step.
                options[i] = new ItemSelection(selected, item.isTransparent());
                // With the bookmarks job flag, bookmarked or transparent pages are
                // default-selected whatever was decided above, and locked ones are disabled under
                // TaxAuthorities.
                if (item.isBookmarked() || item.isTransparent()) {
                    if (bookmarks) {
                        options[i].setDefaultSelected(true);
                        if (item.isLocked() && this.getRole() == TaxParty.TaxAuthorities) {
                            options[i].setDefaultEnabled(false);
                        }
                    }
                }
                // Pages the steps above marked enabled (drawn, flagged or cancelled) end
                // unselected here and all others selected; the option is disabled either way.
                if (this.isEditableByAuthority(item)) {
                    options[i].setDefaultSelected(!enabled);
                    options[i].setDefaultEnabled(false);
                }

                // A spanning item's pages that the field validator reports in range are
                // deselected; they stay enabled unless isSettingEnabled is true and useAlt is
                // false.
                if (item.isSpanning()) {
                    if (this.isItemVisible(item, i)) {
                        options[i].setDefaultSelected(false);

                        if (this.isSettingEnabled() && !useAlt) {
                            options[i].setDefaultEnabled(false);
                        } else {
                            options[i].setDefaultEnabled(true);
                        }

                    }
                }
                if (isBlocked) {
                    // possibly overrides values set above
                    options[i].setDefaultSelected(false);
                    options[i].setDefaultEnabled(false);
                }

            }
            this.rows.add(options);
            this.rowCount += options.length;
        }
    }

    public final boolean isFieldRelevant(String code) {
        return this.getFieldValidator().isKnown(code);
    }

    @Override
    protected void collectItems() {
        // With ids the base collection is bypassed: repeating fields are not updated and the
        // incomplete flag is left as it was.
        if (this.ids != null) {
            this.getSelectedItems().clear();
            for (String id : this.ids) {
                // An id with no item is logged and skipped; nothing removes duplicates, so an id
                // given twice adds its items twice.
                FormTreeItem rootItem = this.getFormListService().findItemFiltered(id, -1, true);
                if (rootItem != null) {
                    List<FormTreeItem> items = new ArrayList<FormTreeItem>();
                    if (rootItem.hasChildren()) {
                        // an item with children is replaced by its children
                        for (int i = 0; i < rootItem.getChildCount(); i++) {
                            items.add(rootItem.getChild(i));
                        }
                    } else {
                        items.add(rootItem);
                    }
                    for (FormTreeItem item : items) {
                        if (this.isAutoIncluded()) {
                            this.getSelectedItems().add(item);
                        } else {
                            if (this.includeItem(item)) {
                                this.getSelectedItems().add(item);
                            }
                        }
                    }
                } else {
                    LOG.warn("Failed to get a form list item for id: " + id);
                }
            }
        } else {
            super.collectItems();
        }
    }

    @Override
    protected void initializeItems() {
        // hasIncompleteItems is true for every auto-included list; pinned items are unmarked
        // across the whole flat list, not only among the collected items.
        if (this.hasIncompleteItems()) {
            for (FormTreeItem item : this.getFormListService().getFlatItems()) {
                if (item.isPinned()) {
                    item.unmarkAllPages();
                }
            }
        }
        // With keepTogether, every transparent item in the flat list has its pages unmarked; this
        // runs before sorting and before buildRows.
        if (this.getJob().isKeepTogether()) {
            for (FormTreeItem item : this.getFormListService().getFlatItems()) {
                if (item.isTransparent()) {
                    item.unmarkAllPages();
                }
            }
        }
    }

    @Override
    public int getItemHeight(FormTreeItem item) {
        if (item != null) {
            if (item.isTransparent()) {
                return 1;
            }
            return super.getItemHeight(item);
        }
        return 0;
    }

    /**
     * Returns the total number of page options over all rows.
     */
    public int getRowCount() {
        return this.rowCount;
    }

    protected boolean isSelectedByDefault(FormTreeItem item) {
        if (item.isDated() && this.getRole() == TaxParty.TaxPayer) {
            return false;
        }
        return true;
    }

    public boolean isEditableByAuthority(FormTreeItem printItem) {
        if (this.getRole() == TaxParty.TaxAuthorities) {
            return this.getJob().isPrintDetails() && (printItem.getCache() != null || printItem.isLocked());
        }
        return false;
    }


    /**
     * Adds the selected pages to the print plan. Frozen or mirrored items are
     * skipped unless ensureNoHighlighted is set, or they are highlighted and
     * allowHighlighted is set.
     */
    @Override
    public void printTo(PrintPlan plan, boolean ensureNoHighlighted, boolean allowHighlighted) {
        // Rows were built one per item in list order, and index advances after every row, even an
        // empty one, so getItem(index) is the row's item.
        int index = 0;
        for (ItemSelection[] options : this.getRows()) {
            // Get the option for this item, print if requested

            for (int i = 0; i < options.length; i++) {
                if (options[i].isSelected()) {
                    FormTreeItem item = this.getItem(index);
                    boolean printFlag = true;
                    // Example: with ensureNoHighlighted false, a selected page of a frozen item is
                    // skipped unless the item is highlighted and allowHighlighted is true.
                    if (!ensureNoHighlighted && (item.isFrozen() || item.isMirrored())) {
                        printFlag = false;
                        if (item.isHighlighted() && allowHighlighted) {
                            printFlag = true;
                        }
                    }

                    if (printFlag) {
                        // Each selected page becomes one entry carrying its page index i; the
                        // document is built anew for every such page, with the plan's locale and
                        // no paper size.
                        plan.addEntry(this.getDocumentData(item, plan.getLocale(), null), this.getItem(index), i);

                        if (this.getItem(index).isTransparent()) {
                            // a transparent item has a single option for all of its pages
                            plan.addExtraPages(this.getItem(index).getPageCount() - 1);
                        }
                    }
                }
            }
            index++;
        }
    }
}

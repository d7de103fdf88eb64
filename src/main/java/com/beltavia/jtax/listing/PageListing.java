/*
 * Decides which rendered pages go into a print job, in which order, and how they are numbered,
 * bookmarked and registered. build renders every form entry of the options, stamps form-level
 * flags on the pages, pairs companion pages, takes out partners and forced pages, inserts listing
 * and attachment pages by the configured position modes, reorders leading and locked pages and,
 * for duplex plain-page output, plans blank pages. loadPages runs a shorter form of the same steps
 * for the single block. Both edit the mutable list pages and the two-way map pairs. finish then
 * turns the list into pageArray, after which only array readers such as buildBookmarks can run.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.pdf.dedupe.ContentOperator;
import com.beltavia.jtax.form2.AliasFormFinder;
import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.form2.FormFinder;
import com.beltavia.jtax.form2.FormKey;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.report.listing.filter.FilterEntry;
import com.beltavia.jtax.printinfo.FilterLabel;
import com.beltavia.jtax.ui.listing.printing.PagePriorityComparator;
import com.beltavia.jtax.ui.listing.printing.PrintOrderComparator;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.field.api.FieldWidget;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.declaration.DocumentHolder;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util.BusyState;
import com.beltavia.jtax.util2.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A helper class to determine what pages print and in which order (report
 * creation)
 */
class PageListing extends RenderContextAccessor {

    private static final Logger LOG = LoggerFactory.getLogger(PageListing.class.getName());

    /**
     * Working list that every insert, reorder and padding helper edits in place. finish copies it
     * into pageArray, clears it and sets it to null, so each helper that reads it must run before
     * finish. loadPages replaces it with the renderer's list, while build appends to the initial
     * one.
     */
    private List<RenderedPage> pages = new ArrayList<RenderedPage>();
    /**
     * Two-way map: each pairing puts page to partner and partner to page, so containsKey is true
     * for either side and getPairedPage answers from both. build clears it before pairing, and
     * releaseContext sets it to null.
     */
    private Map<RenderedPage, RenderedPage> pairs = new HashMap<RenderedPage, RenderedPage>();
    /**
     * Distinct option widgets of row-header tables, with printed row counts set by collectTables;
     * stays null until the first qualifying table is found.
     */
    private List<FieldWidget> tables;
    /**
     * Set only after loadPages or build finishes without an exception; getExpectedPageCount
     * switches to the array length once it is true.
     */
    private boolean built = false;
    /**
     * Final page order, produced by finish. It is null before that and again after releaseContext,
     * so getPageArrayLength and countPrintedPages need finish to have run.
     */
    private RenderedPage pageArray[] = null;
    /**
     * Count of numbered pages from countPrintedPages, stored by computeAdjustment and copied into
     * every destination entry by registerDestinations.
     */
    private int pageCount;
    /**
     * Root bookmarks built by buildBookmarks: at most one each for forms, listings, evaluations
     * and attachments.
     */
    private ContentOperator[] bookmarks = null;

    public PageListing(RenderContext context) {
        super(context);
    }
    
    /**
     * Drops the page map and the table list and disposes every final page. Each field is checked
     * for null first, so calling this before build, or a second time, does nothing for fields
     * already released.
     */
    @Override
    public void releaseContext() {
        // Let go of objects owned by the pages in this class
        if (pairs != null) {
            pairs.clear();
            pairs = null;
        }
        if (tables != null) {
            for (FieldWidget table : tables) {
                // Each collected option widget gets sortItems before the list is dropped.
                table.sortItems();
            }
            tables.clear();
            tables = null;
        }
        if (pageArray != null) {
            for (RenderedPage page : pageArray) {
                // After disposal pageArray is null, so getPages returns null and getPage logs and
                // returns null for any index.
                page.dispose();
            }
            pageArray = null;
        }

        if (pairs != null) {
            pairs.clear();
            pairs = null;
        }
    }

    public RenderedPage[] getPages() {
        return pageArray;
    }

    /**
     * Reads pageArray directly, so finish must have run; getExpectedPageCount calls it only once
     * built is true.
     */
    public int getPageArrayLength() {
        return pageArray.length;
    }

    public boolean isBuilt() {
        return built;
    }

    /**
     * An index out of range, or a null array, is caught, logged as a warning and answered with
     * null instead of an exception.
     */
    public RenderedPage getPage(int index) {
        try {
            return pageArray[index];
        } catch (Exception e) {
            LOG.warn("unexpected", e);
        }
        return null;
    }

    /**
     * Inserts each group right after the page whose unique id is its key. The walk goes backwards,
     * so an insertion after index i never shifts the lower indices still to be visited. Each key
     * is removed after use, so with duplicate ids only the last such page gets the group. Keys
     * that match no page stay in the map, and their pages are not placed. Example: pages [A, B]
     * and map {A: [x, y]} give [A, x, y, B].
     */
    private void insertByName(Map<String, List<RenderedPage>> map) {
        if (map == null || map.size() == 0)
            return;

        for (int i = pages.size() - 1; i >= 0; i--) {
            String uniqueId = pages.get(i).getUniqueId();
            if (map.containsKey(uniqueId)) {
                pages.addAll(i + 1, map.get(uniqueId));
                map.remove(uniqueId);
            }
        }
    }

    /**
     * For each key, scans backwards for the last page whose printed page number equals the key and
     * inserts the group right after it, once. Keys are visited in HashMap order, which is
     * unspecified, and a key with no matching page adds nothing. Example: pages [p1, p1', p2] with
     * printed numbers 1, 1, 2 and key 1 give [p1, p1', group, p2].
     */
    private void insertByNumber(Map<Integer, List<RenderedPage>> map) {
        if (map == null || map.size() == 0)
            return;

        for (Integer key : map.keySet()) {
            for (int i = pages.size() - 1; i >= 0; i--) {
                int pageNumber = pages.get(i).getPrintedPageNumber();
                if (key.intValue() == pageNumber) {
                    pages.addAll(i + 1, map.get(key));
                    break;
                }
            }
        }
    }

    /**
     * Places the list after the first run of anchor pages: transparent pages when options exist,
     * printable pages otherwise. pos follows the run, and the loop stops at the first non-anchor
     * page after it. Example: with options and transparency [no, yes, yes, no, yes], pos ends at 2
     * and the list goes in at 3. With no anchor at all, the list falls back to insertSorted.
     */
    private void insertAfterAnchor(List<RenderedPage> list) {
        if (list == null || list.size() == 0)
            return;

        int pos = -1;
        for (int i = 0; i < pages.size(); i++) {
            RenderedPage page = pages.get(i);
            if (hasOptions() && page.isTransparent())
                pos = i;
            else if (!hasOptions() && page.isPrintable())
                pos = i;
            else
                if (pos != -1)
                    break;
        }
        if (pos != -1)
            pages.addAll(pos + 1, list);
        else
            insertSorted(list);
    }

    /**
     * Places new pages before the first leading page, merged and sorted with the listing and
     * overlay pages that already sit just before it. In a printout, which has no form entries, the
     * list is only sorted and appended.
     */
    private void insertSorted(List<RenderedPage> list) {
        if (list == null || list.size() == 0)
            return;

        if (isPrintout()) {
            Collections.sort(list, new PrintOrderComparator());
            pages.addAll(list);
            return;
        }

        // Index of the first leading page, or -1 if there is none; it bounds the run of pages
        // reclaimed below.
        int pos = -1;
        for (int i = 0; i < pages.size(); i++) {
            if (isLeadingPage(pages.get(i))) {
                pos = i;
                break;
            }
        }
        // reclaim list/overlay pages, order them
        List<RenderedPage> local = new ArrayList<RenderedPage>();
        if (!isPrintout()) {
            // Starts just before the first leading page, or at the last page when there is none,
            // and walks back over the contiguous run of non-separate listing or form overlay
            // pages. add(0, page) keeps their original order, and the first page outside the run
            // stops the walk.
            int index = pos != -1 ? pos - 1 : pages.size() - 1;
            for (int i = index; i >= 0; i--) {
                RenderedPage page = pages.get(i);
                if ( ( page.isListing() || page.isOverlayFromForm()) && !page.isSeparate()) {
                    local.add(0, page);
                }
                else
                    break;
            }
            // Taking the run out lets it be sorted together with the new pages, instead of leaving
            // two separately ordered blocks.
            if (local.size() > 0)
                pages.removeAll(local);
        }
        // The reclaimed pages and the new ones are sorted as one list by PrintOrderComparator.
        local.addAll(list);
        Collections.sort(local, new PrintOrderComparator());
        // insert at pos
        pos = -1;
        // The leading page is searched for again because removing the run shifted it. Example: a
        // leading page at index 5 with two reclaimed pages before it is now at 3. With no leading
        // page, the merged list is appended.
        for (int i = 0; i < pages.size(); i++) {
            if (isLeadingPage(pages.get(i))) {
                pos = i;
                break;
            }
        }
        if (pos != -1)
            pages.addAll(pos, local);
        else
            pages.addAll(local);
    }

    /**
     * A page leads when it is clipped, or when it is prefilled and has no border; insertSorted
     * places listings in front of the first such page.
     */
    private boolean isLeadingPage(RenderedPage page) {
        return page.isClipped() || (page.isPrefilled() && !page.hasBorder());
    }

    /**
     * Used by build when isLocked is true. Takes out the locked pages, keeping their order, and
     * then the prefilled pages that are not clipped, sorted by print order. Both go back in front
     * of the first clipped page, locked first, or at the end when no page is clipped. Example: [L,
     * A, C, P] with L locked, C clipped and P prefilled becomes [A, L, P, C].
     */
    private void reorderDefault() {
        // reclaim leaders and locked pages, order
        List<RenderedPage> followers = new ArrayList<RenderedPage>();
        List<RenderedPage> locked = new ArrayList<RenderedPage>();
        for (RenderedPage page : pages) {
            if (page.isLocked())
                locked.add(page);
        }
        // List.remove(Object) takes out the first equal element, so each locked page leaves the
        // list once.
        if (locked.size() > 0)
            for (RenderedPage page : locked)
                pages.remove(page);
        for (RenderedPage page : pages) {
            if (page.isPrefilled() && !page.isClipped())
                followers.add(page);
        }
        if (followers.size() > 0) {
            for (RenderedPage page : followers)
                pages.remove(page);
            Collections.sort(followers, new PrintOrderComparator());
        }

        // find the first clipped page
        int pos = -1;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).isClipped()) {
                pos = i;
                break;
            }
        }
        // re-insert at pos
        if (pos != -1) {
            // Followers go after the locked pages, hence the offset by locked.size().
            pages.addAll(pos, locked);
            pages.addAll(pos + locked.size(), followers);
        } else {
            pages.addAll(locked);
            pages.addAll(followers);
        }
    }

    /**
     * Used by build when isLocked is false. Locked pages and every prefilled or clipped page are
     * taken out and appended at the end, locked first. The extras are sorted by print order and
     * then by page priority. Collections.sort is stable, so pages of equal priority keep their
     * print order.
     */
    private void reorderAlternate() {
        // reclaim follower pages, order
        List<RenderedPage> extra = new ArrayList<RenderedPage>();
        List<RenderedPage> locked = new ArrayList<RenderedPage>();
        for (RenderedPage page : pages) {
            if (page.isLocked())
                locked.add(page);
        }
        if (locked.size() > 0)
            for (RenderedPage page : locked)
                pages.remove(page);
        for (RenderedPage page : pages) {
            if (page.isPrefilled() || page.isClipped())
                extra.add(page);
        }
        if (extra.size() > 0) {
            for (RenderedPage page : extra)
                pages.remove(page);
            Collections.sort(extra, new PrintOrderComparator());
            Collections.sort(extra, new PagePriorityComparator());
        }
        // re-insert at the end
        pages.addAll(locked);
        pages.addAll(extra);
    }

    /**
     * Walks forward while the following pages share the page's form page name (ignoring case), and
     * returns the id of the last one. A group then lands after the whole run. With no such pages
     * it returns the page's own id.
     */
    private String findGroupLabel(int index, RenderedPage page) {
        String label = page.getUniqueId();
        for (int j = index + 1; j < pages.size(); j++) {
            RenderedPage next = pages.get(j);
            if (page.getFormPageName().equalsIgnoreCase(next.getFormPageName()))
                label = next.getUniqueId();
            else
                break;
        }
        return label;
    }

    /**
     * Header, footer and title come from the item itself. Tooltip, description and caption come
     * from the alternative-language item when the helper finds one, and from the item otherwise.
     * loadPages passes no helper, so there all six come from the item.
     */
    private void applyFormSettings(List<RenderedPage> list, FormTreeItem item, AlternativeLanguageHelper helper) {
        FormTreeItem other = null;
        if (helper != null)
            other = helper.findAlternative(item);
        if (other == null)
            other = item;

        for (RenderedPage page : list) {
            page.setHeader(item.getPathTitle());
            page.setFooter(item.getUnit());
            page.setTitle(item.getFullDescription());
            page.setTooltip(other.getPathTitle());
            page.setDescription(other.getUnit());
            page.setCaption(other.getFullDescription());
        }
    }

    /**
     * Each helper from here writes one value onto every page of the list, and the page setter it
     * calls differs from its own name: setIndex sets the sequence, setEnabled clipped, setVisible
     * prefilled, setLocked visible, setMarked locked, setPrinted marked, setBold reversed,
     * setItalic copied, setBoxed transparent and setFramed highlighted. Callers pass item flags,
     * so in build a page's locked flag comes from item.isExcluded through setMarked.
     */
    private void setIndex(List<RenderedPage> list, int value) {
        for (RenderedPage page : list)
            page.setSequence(value);
    }

    private void setEnabled(List<RenderedPage> list, boolean value) {
        for (RenderedPage page : list)
            page.setClipped(value);
    }

    private void setVisible(List<RenderedPage> list, boolean value) {
        for (RenderedPage page : list)
            page.setPrefilled(value);
    }

    private void setLocked(List<RenderedPage> list, boolean value) {
        for (RenderedPage page : list)
            page.setVisible(value);
    }

    private void setMarked(List<RenderedPage> list, boolean value) {
        for (RenderedPage page : list)
            page.setLocked(value);
    }

    private void setPrinted(List<RenderedPage> list, boolean value) {
        for (RenderedPage page : list)
            page.setMarked(value);
    }

    private void setBold(List<RenderedPage> list, boolean value) {
        for (RenderedPage page : list)
            page.setReversed(value);
    }

    private void setItalic(List<RenderedPage> list, boolean value) {
        for (RenderedPage page : list)
            page.setCopied(value);
    }

    private void setBoxed(List<RenderedPage> list, boolean value) {
        for (RenderedPage page : list)
            page.setTransparent(value);
    }

    private void setScale(List<RenderedPage> list, double value) {
        for (RenderedPage page : list)
            page.setScale(value);
    }

    private void setFramed(List<RenderedPage> list, boolean value) {
        for (RenderedPage page : list)
            page.setHighlighted(value);
    }

    /**
     * False whenever the mode asks for printing without supplementary pages; otherwise true for
     * plain-page output or when only supplementary pages are printed.
     */
    private boolean needsSupplementaryPages() {
        if (getOptions().getMode() == PrintPlan.SupplementMode.PrintWithoutSuplementaryPages)
            return false;
        return isPlainPage() || isPrintOnlySupplementary();
    }

    /**
     * Builds the listing for the single block from getBlock. It follows the per-entry steps of
     * build but sets the flags directly on each page, and adds no tables, duplex blanks,
     * attachments or bookmarks.
     */
    public void loadPages() {
        try {
            // The busy flag is cleared in the finally block, so an exception from rendering does
            // not leave it set; built then stays false.
            BusyState.setBusy(true);

            FormTreeItem item = getBlock().getLayout();

            getRenderer().prepareForm(getBlock().getModelDetail(), item.getSortKey(), item.getStyle());

            pages = getReportRenderer().renderBlock(getPrintOptions(), getBlock());

            // Overridden items put an overlay flag on each page, with their override text as
            // watermark.
            boolean needsOverlay = item.isOverridden();
            List<RenderedPage> appended = new ArrayList<RenderedPage>();
            for (int j = 0; j < pages.size(); j++) {
                RenderedPage page = pages.get(j);
                // Every page takes the item's effective index as its printed page number, which
                // insertByNumber later matches on.
                page.setPrintedPageNumber(item.getEffectiveIndex());
                // Per-page orientation is set only when the item has no style; otherwise the page
                // keeps what the renderer gave it.
                if (item.getStyle() == null)
                    page.setOrientationFlag(item.isPageRotated(j));
                if (needsOverlay) {
                    page.setOverlay(true);
                    page.setWatermark(item.getOverrideText());
                }

                page.setUseTransform(item.isBoxed());
                page.setBorder(item.getShowBorder());
                page.setShowFooter(item.getShowFooter());
                page.setVisible(item.isMirrored());
                page.setPrefilled(item.isFrozen());
                page.setMarked(item.isFixedWidth());
                page.setClipped(item.isHighlighted());
                page.setTransparent(item.isBookmarked());

                // Collect second pages and switch positions, then remove from list
                if (isMultiPage() && page.getFormPage().getCompanionPageId() != -1) {
                    RenderedPage pp = pages.get(page.getFormPage().getCompanionPageId() - 1);
                    if (!pairs.containsKey(pp)) {
                        pairs.put(page, pp);
                        pairs.put(pp, page);
                        if (appended.indexOf(pp) == -1)
                            appended.add(pp);
                    }
                }
                // Collect forced pages and remove from list
                if (PageFormats.isForcedPrint(item, isLocked()) && getTemplateSource().matchesRange(item.getCode(), item.getSortKey(), j)) {
                    if (appended.indexOf(page) == -1)
                        appended.add(page);
                }
            }

            // Removal waits until after the loop because the companion lookups above use indices
            // into pages, which removing would shift.
            for (int j = 0; j < appended.size(); j++) {
                RenderedPage pp = appended.get(j);
                pages.remove(pp);
            }

            // Form settings, and the sort key as sequence, are applied only to the pages left
            // after removal.
            applyFormSettings(pages, item, null);
            setIndex(pages, item.getSortKey());

            // Custom scale and highlighting apply only when the item asks for them.
            if (item.hasCustomScale())
                setScale(pages, item.getScale());
            if (item.isUnread())
                setFramed(pages, item.isUnread());
            
            // Listings are placed by the first position mode and then by the second, both before
            // finish empties pages; numberIncrementally must also run while pages still exists.
            placeByPosition(pages, false);
            assignPositions(pages, false);
            numberIncrementally();
            finish();
            built = true;
        } finally {
            BusyState.setBusy(false);
        }
    }

    /**
     * Renders every form entry of the options and builds the full, ordered print listing.
     * printAlternate switches on the duplex handling for plain-page output, blank planning and
     * padding, and is passed on to the renderer and the listing helpers.
     */
    public void build(boolean printAlternate) {
        // Set before the try, while commit runs in the finally block, so the table context is
        // committed even when the build fails.
        getTableContext().setLocale(getLocale());
        try {
            BusyState.setBusy(true);
            AlternativeLanguageHelper langHelper = new AlternativeLanguageHelper(getRenderContext());
            // Tables are collected before rendering, and pairs is cleared so pairs from an earlier
            // build do not carry into this one.
            collectTables();
            pairs.clear();

            List<RenderedPage> appended = new ArrayList<RenderedPage>();
            int count = getOptions().getFormCount();
            int index = 0;
            // fastLoading and alternateSide go unchanged to the renderer. alternateSide stays null
            // unless the original is printed; it then carries whether supplementary pages are
            // printed too.
            boolean fastLoading = printAlternate && !hasFooter() && !hasMargins();
            Boolean alternateSide = null;
            if (isPrintOriginal())
                alternateSide = Boolean.valueOf(isPrintSupplementary());

            for (PrintSelection block : getOptions().getFormEntries()) {

                FormTreeItem item = block.getLayout();

                getRenderer().prepareForm(block.getModelDetail(), item.getSortKey(), item.getStyle());

                List<RenderedPage> list = getReportRenderer().renderBlockShaded(getPrintOptions(), block, fastLoading, alternateSide);

                boolean needsOverlay = item.isOverridden();

                // These settings go onto every rendered page of the block, including pages that
                // the selection below does not take.
                applyFormSettings(list, block.getLayout(), langHelper);
                setIndex(list, block.getLayout().getSortKey());
                setEnabled(list, item.isHighlighted());
                setVisible(list, item.isFrozen());
                setLocked(list, item.isMirrored());
                setMarked(list, item.isExcluded());
                setPrinted(list, item.isFixedWidth());
                setBold(list, item.isLandscape());
                setBoxed(list, item.isBookmarked());
                setItalic(list, item.isLockedPage() || item.getShowFooter());

                // A reversed order expects exactly three rendered pages and crops the middle one.
                // Any other count only logs a warning with a stack trace, and the pages stay as
                // they are.
                if (block.hasOrder() && block.getOrder().getReversed()) {
                    if (list.size() == 3) {
                        list.get(1).setCropped(true);
                    } else {
                        // Unexpected
                        LOG.warn("Unexpected.", new Exception("Expect 3 pages here: " + block));
                    }
                }

                // A selected block adds all its pages as rendered. Scaling, per-page flags,
                // pairing, forced-page removal and the progress tick below run only for unselected
                // blocks.
                if (block.getSelected()) {
                    pages.addAll(list);
                } else {
                    if (item.hasCustomScale())
                        setScale(list, item.getScale());
                    if (item.isUnread())
                        setFramed(list, item.isUnread());
                    
                    // entries holds the indices of the pages to take; a transparent item takes all
                    // of them instead. Example: a page count of 3 gives [0, 1, 2].
                    int entries[] = block.toArray();
                    if (item.isTransparent()) {
                        entries = new int[item.getPageCount()];
                        for (int i = 0; i < entries.length; i++)
                            entries[i] = i;
                    }
                    for (int i = 0; i < entries.length; i++) {

                        int j = entries[i];
                        RenderedPage page = list.get(j);
                        // For duplex plain-page output, the first taken page (i is 0, not j) is
                        // marked stale, and later ones are marked skipped when the item collapses
                        // on load. needsBlankBefore plans a blank before both kinds.
                        if (printAlternate && isPlainPage()) {
                            if (i == 0)
                                page.setStale(true);
                            else if (item.isCollapsedOnLoad())
                                page.setSkipped(true);
                        }

                        if (needsOverlay) {
                            page.setOverlay(true);
                            page.setWatermark(item.getOverrideText());
                        }

                        page.setPrintedPageNumber(item.getEffectiveIndex());
                        page.setDrawn(item.isTransparent());
                        page.setUseTransform(item.isBoxed());
                        page.setBorder(item.getShowBorder());
                        page.setShowFooter(item.getShowFooter());
                        pages.add(page);

                        // Per-page orientation is set only with no footer, no margins and no
                        // style, the same rule createPages uses.
                        if (!hasFooter() && !hasMargins() && item.getStyle() == null)
                                page.setOrientationFlag(item.isPageRotated(j));

                        // Register page with renderer
                        if (!hasFooter())
                            registerPage(item, j);

                        // Pairing     
                        if (isMultiPage()) {
                        	// The partner index comes from the form page's companion id, unless
                        	// the callback has a page sequence for this form; that sequence then
                        	// decides by j. When the sequence accepts idx, a page made by
                        	// RenderedPage.copyOf of this page is inserted at idx - 1 and is the
                        	// partner fetched next.
                        	int idx = page.getFormPage().getCompanionPageId();
                        	PrintSelection.PageSequence seq = getCallback().getFormSettings(block.getLayout().getCode());
                        	if (seq != null)
                        		idx = seq.valueAt(j);
                            if (idx != -1) {
                                if (seq != null && seq.accepts(idx)) {
                                    RenderedPage face = RenderedPage.copyOf(page);
                                    list.add(idx - 1, face);
                                }
                                RenderedPage pp = list.get(idx - 1);
                                // pairIndex keeps 0-based list positions: this page stores its
                                // partner's position, and the partner stores j. Example: j = 0 and
                                // idx = 2 give page.pairIndex 1 and partner.pairIndex 0. The
                                // partner is queued so only this page stays in the sequence;
                                // computeAdjustment numbers both.
                                if (!pairs.containsKey(pp)) {
									page.setPairIndex(idx - 1);
									pp.setPairIndex(j);
                                    pairs.put(page, pp);
                                    pairs.put(pp, page);
									
                                    if (appended.indexOf(pp) == -1)
                                        appended.add(pp);
                                }
                            }
                        } else if (isPrintOriginal() && block.hasOrder()) {
                            // Printing the original outside multi-page mode pairs pages by the
                            // block's own order, with the same copy, pairIndex and queueing steps
                            // as above.
                            PrintSelection.PageSequence seq = block.getOrder();
                            int idx = seq.valueAt(j);
                            if (idx != -1) {
                                if (seq.accepts(idx)) {
                                    RenderedPage face = RenderedPage.copyOf(page);
                                    list.add(idx - 1, face);
                                }
                                RenderedPage pp = list.get(idx - 1);
                                if (!pairs.containsKey(pp)) {
                                    page.setPairIndex(idx - 1);
                                    pp.setPairIndex(j);
                                    pairs.put(page, pp);
                                    pairs.put(pp, page);
                                    if (appended.indexOf(pp) == -1)
                                        appended.add(pp);
                                }
                            }
                        }

                        // Collect forced pages and remove from list
                        if (PageFormats.isForcedPrint(item, isLocked()) && getTemplateSource().matchesRange(item.getCode(), item.getSortKey(), j)) {
                            // A forced page whose index falls in the template source's range is
                            // queued for removal from pages.
                            RenderedPage pp = page;
                            if (appended.indexOf(pp) == -1)
                                appended.add(pp);
                        }
                    }
                    // count processed forms and update progress bar
                    index++;
                    // Progress ticks only for jobs of more than 10 forms: on every 4th counted
                    // form, or on every one above 45 forms. Example: 20 forms tick at counted
                    // forms 4, 8, 12, 16 and 20.
                    if (count > 10) {
                        int grade = 4;
                        if (count > 45)
                            grade = 1;
                        if ((index % grade) == 0)
                            getRenderer().tick();
                    }
                }
            }

            // remove from list
            for (int i = 0; i < appended.size(); i++) {
            	// List.remove(Object) removes the first occurrence of each queued page; a queued
            	// page that never reached pages is simply not found.
            	int j = i;
                pages.remove(appended.get(j));
            }

            // Unlock the form pages
            for (int i = 0; i < pages.size(); i++) {
                // Every page's form page has its print-on-original flag cleared; null entries are
                // skipped.
                RenderedPage page = pages.get(i);
                if (page != null)
                    page.getFormPage().setPrintOnOriginal(false);
            }

            // Add supplementary pages; when printing only those, drop the
            // form pages afterwards
            when : 
            {
                // When only supplementary pages print, the form pages are remembered here and
                // removed after the listings have been placed relative to them.
                List<RenderedPage> table = new ArrayList<RenderedPage>();
                if (isPrintOnlySupplementary()) {
                    for (int i = 0; i < pages.size(); i++) {
                        RenderedPage page = pages.get(i);
                        table.add(page);
                    }
                }

                if (needsSupplementaryPages()) {
                    // In a printout the requested tables' documents are rendered by createPages.
                    // Those pages are not added themselves; each one's referenced and attachable
                    // listings are inserted through addWithAlternates and through assignPositions
                    // on a one-page list.
                    if (isPrintout()) {
                        List<RenderedPage> list = createPages(printAlternate);
                        for (RenderedPage page : list) {
                            List<RenderedPage> listing = new ArrayList<RenderedPage>();
                            listing.add(page);
                            addWithAlternates(listing, printAlternate);
                            assignPositions(listing, printAlternate);
                        }
                    } else {
                        // Otherwise listings are placed around the current pages by the first
                        // position mode, then by the second.
                        placeByPosition(pages, printAlternate);
                        assignPositions(pages, printAlternate);
                    }
                }

                if (isPrintOnlySupplementary()) {
                    for (int i = 0; i < table.size(); i++) {
                        RenderedPage tab = table.get(i);
                        pages.remove(tab);
                    }
                }
            }

            // isLocked chooses between the two reorderings; both run after every listing page is
            // in.
            if (isLocked())
                reorderDefault();
            else
                reorderAlternate();

            // With breaks allowed, drawn pages move to the end in their current order.
            if (getCallback().isAllowBreak()) {
                List<RenderedPage> right = new ArrayList<RenderedPage>();
                for (RenderedPage page : pages) {
                    if (page.isDrawn())
                        right.add(page);
                }
                for (RenderedPage page : right)
                    pages.remove(page);
                pages.addAll(right);
            }

            // Add blank pages for duplex printing
            if (printAlternate && isPlainPage()) {
                List<Integer> pos = new ArrayList<Integer>();
                // Plans a blank before each page that would otherwise start on a back side. j is
                // the page's 0-based position in the output, counting the blanks already planned,
                // so j++ on a hit makes room for that blank; odd j means back side. Skipped pages
                // get a blank at any parity, as long as needsBlankBefore accepts them. Example: [A,
                // B, C] with B first-half: i=1, j=1 plans a blank at 1, then C is checked at j=3.
                for (int i = 1, j = 1; i < pages.size(); i++, j++) {
                    RenderedPage page = pages.get(i);
                    RenderedPage previous = pages.get(i - 1);
                    if (((j % 2) != 0 || page.isSkipped()) && needsBlankBefore(page, previous)) {
                        pos.add(0, new Integer(i));
                        j++;
                    }
                }
                // Positions were added at the front, so they run from highest to lowest, and
                // inserting from the back keeps the earlier positions valid. Each blank is made by
                // RenderedPage.copyOf of the page in front of it.
                for (Integer position : pos) {
                	int i = position.intValue();
                    RenderedPage page = pages.get(i - 1);
                    RenderedPage blank = RenderedPage.copyOf(page);
                    pages.add(i, blank);
                }
            }

            // Listing order numbers are assigned after every insertion and blank, since they
            // depend on neighbouring pages.
            numberIncrementally();
            getRenderer().tick();

            // Attachment pages are added only when the options list any, and for signed output
            // only if the callback shows the page count. Duplex blanks between them are wanted
            // only for alternate plain-page printing.
            if (getOptions().hasPrinters()) {
                boolean addAttachments = true;
                if (isSigned()) {
                    addAttachments = getCallback().isShowPageCount();
                }
                if (addAttachments)
                    addFormPages(printAlternate && isPlainPage());
            }

            when: {
                // The three pads run in this order, each on the list as changed by the one before,
                // and each adds at most one page.
                if (printAlternate && isPlainPage()) {
                    // add blank pages to open back side of even a single page form:
                    padEvenPages();
                    // add blank page to open back side of final page form:
                    padAfterGroup();
                    if (getCallback().isAllowBreak()) {
                        padAfterForm();
                    }

                }
            }

            when:
            {
                // The template source gets the final order while pages still exists; finish
                // empties it next.
                getTemplateSource().setItems(pages, printAlternate);
            }

	            // fill pdf acroform if available
	            finish();
	            // buildBookmarks reads pageArray, which finish has just filled.
	            buildBookmarks();
	            // The document is filled only for plain-page output, and only when the template
	            // source has a session; the finder is reset in the finally block even if filling
	            // throws.
	            if (isPlainPage()) {
	                FormFinder finder = new AliasFormFinder(getTemplateSource(), getTemplateProvider());
                try {
                    DocumentHolder yes = getTemplateSource().getSession();
                    if (yes != null) {
                        yes.fillDocument(getTableContext().getSettingsInfo(), finder, pageArray);
                    }
                } finally {
                    if (finder != null) {
                        finder.reset();
                    }
                }
            }
            getRenderer().tick();

        } finally {
            getTableContext().commit();
            BusyState.setBusy(false);
        }
        // Reached only when no exception left the try; without a footer, the template source is
        // also made visible.
        built = true;
        if (!hasFooter()) {
            getTemplateSource().setVisible(true);
        }
    }

    /**
     * A blank is needed before a stale or skipped page, or before a printable page that follows a
     * non-printable one. build checks the parity first, except for skipped pages.
     */
    private boolean needsBlankBefore(RenderedPage page, RenderedPage previous) {
        if (page.isStale())
            return true;
        else if (page.isSkipped())
            return true;
        else if (previous != null && !previous.isPrintable() && page.isPrintable())
            return true;
        else
            return false;
    }

    /**
     * Renders each requested table's document once for a printout and flags its pages as build
     * does for unselected entries. It takes every page of the document and does not apply
     * setLocked or setMarked.
     */
    private List<RenderedPage> createPages(boolean printAlternate) {
        List<RenderedPage> list = new ArrayList<RenderedPage>();
        List<FormTreeItem> appended = new ArrayList<FormTreeItem>();
        boolean fastLoading = printAlternate && !hasFooter() && !hasMargins();
        Boolean alternateSide = null;
        if (isPrintOriginal())
            alternateSide = Boolean.valueOf(isPrintSupplementary());
        
        AlternativeLanguageHelper langHelper = new AlternativeLanguageHelper(getRenderContext());

		for (ReportRequest request : getOptions().getTables()) {

            FormTreeItem item = request.getDocument();
            // appended remembers the items already rendered, so a document requested by several
            // tables yields one set of pages.
            boolean existing = appended.contains(item);

            if (!existing) {
                appended.add(item);

                Form form = getDocumentLoader().createFormById(item.getCode(), item.getPathTitle(), isA3(), getLocale());
                PrintSelection block = new PrintSelection(form, item);
                List<RenderedPage> alternate = getReportRenderer().renderBlockShaded(getPrintOptions(), block, fastLoading, alternateSide);

                boolean alternateFlag = item.isOverridden();

                applyFormSettings(alternate, block.getLayout(), langHelper);
                setIndex(alternate, block.getLayout().getSortKey());
                setEnabled(alternate, item.isHighlighted());
                setVisible(alternate, item.isFrozen());
                setPrinted(alternate, item.isFixedWidth());
                setBold(alternate, item.isLandscape());
                setBoxed(alternate, item.isBookmarked());
                setItalic(alternate, item.isLockedPage() || item.getShowFooter());

                // Duplex marks follow build: the first page is stale, and later ones are skipped
                // when the item collapses on load.
                for (int i = 0; i < alternate.size(); i++) {
                    RenderedPage page = alternate.get(i);
                    if (printAlternate && isPlainPage()) {
                        if (i == 0)
                            page.setStale(true);
                        else if (item.isCollapsedOnLoad())
                            page.setSkipped(true);
                    }

                    if (alternateFlag) {
                        page.setOverlay(true);
                        page.setWatermark(item.getOverrideText());
                    }

                    page.setPrintedPageNumber(item.getEffectiveIndex());
                    page.setDrawn(item.isTransparent());
                    page.setUseTransform(item.isBoxed());
                    page.setBorder(item.getShowBorder());
                    page.setShowFooter(item.getShowFooter());
                    list.add(page);

                    if (!hasFooter() && !hasMargins() && item.getStyle() == null)
                        page.setOrientationFlag(item.isPageRotated(i));
                }
            }
        }
        return list;
    }

    /**
     * Each page's referenced listing pages go through insertSorted one page at a time, so each
     * call merges them with the listings already placed before the first leading page.
     */
    private void addWithAlternates(List<RenderedPage> others, boolean needAlternate) {
        for (RenderedPage page : others)
            insertSorted(createReferencedPages(page, needAlternate));
    }

    /**
     * Marks page j as the item's selected page before the renderer registers it.
     */
    private void registerPage(FormTreeItem item, int j) {
        item.setSelectedPage(j);
        getRenderer().registerItem(item, j);
    }

    /**
     * Order matters here. computeAdjustment stores pageCount, which registerDestinations copies
     * into each entry, and both read pageArray, so the list must become the array first.
     */
    private void finish() {
        pageArray = pages.toArray(new RenderedPage[0]);
        pages.clear();
        pages = null;
        computeAdjustment();
        registerDestinations();
    }

    // Assigns the page numbers; paired pages get numbered together
    private void computeAdjustment() {
        // Pages that are copied, or detached when no second position is configured, get no number
        // and use none up. A paired page and its partner are both numbered here and take two
        // numbers together. With number = 5 and pairIndex 1, a page with page index 0 gets 6 and its
        // partner 5; any other paired page gets 5 and its partner 4. Either way number moves on to 7.
        pageCount = countPrintedPages();
        // Detached pages are left unnumbered only when no second position mode is set; pairs are
        // numbered together only in multi-page or print-original mode.
        boolean skipDetached = getCallback().getSecondPositionMode() == null;
        boolean paired = (isMultiPage() || isPrintOriginal());
        int number = 1;
        for (RenderedPage page : pageArray) {
            // Pages that fail this test keep any page number they had and do not use one up.
            if ((!page.isDetached() || !skipDetached) && !page.isCopied()) {
                if (paired) {
                    int pairIndex = page.getPairIndex();
                    if (pairIndex != -1) {
                        int pageIndex = page.getPageIndex();

                        RenderedPage partner = getPairedPage(page);
                        if (pageIndex == 0) {
                            page.setPageNumber(number + (pairIndex - pageIndex));
                            partner.setPageNumber(number);
                        } else {
                            page.setPageNumber(number);
                            partner.setPageNumber(number - 1);
                        }
                        number += 2;
                        continue;
                    }
                }
                page.setPageNumber(number);
                number++;
            }
        }
    }

    /**
     * Looks in every form entry's model for table controls that show a row header, create no
     * printout and do not print only visible rows, and records the option widget of their choice
     * field. The printed row count is the visible rows, one less with the listing flag. Example:
     * 10 visible rows with the flag give 9. A widget already in the list is not added again.
     */
    private void collectTables() {
        for (PrintSelection request : getOptions().getFormEntries()) {

            FormTreeItem item = request.getLayout();
            
            TaxForm f = request.getModelDetail();
            for (int i = 0; i < f.getElementCount(); i++) {
                com.beltavia.jtax.barcode.Form page = f.getPage(i);
                // Find tables on the page
                for (int j = 0; j < page.getControlCount(); j++) {
                    if (page.getControl(j) instanceof TableControl2) {
                        TableControl2 c = (TableControl2) page.getControl(j);
                        if (c.isShowRowHeader() && !c.isCreatesPrintout() && !c.isPrintOnlyVisibleRows()) {
                            // Only a setting that is a choice field at the control's path, for the
                            // item's sort key, is used; any other kind is passed over.
                            Setting s = getTemplateSource().openEntry(c.getPath(), item.getSortKey());
                            if (s instanceof ChoiceField) {
                                ChoiceField field = (ChoiceField) s;
                                ChoiceField helper = getPrintState().loadPage(field, item.getSortKey());
                                if (tables == null)
                                    tables = new ArrayList<FieldWidget>();
                                FieldWidget o = helper.getOptions();
                                o.setPrintedRows(c.getVisibleRows() - (c.isPrintOnlyListingFlag() ? 1 : 0));
                                if (!tables.contains(o))
                                    tables.add(o);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For each non-standalone page, builds its referenced listings plus those of its partner, and
     * routes them by the first page of the group. Separate groups attach to the page's own id,
     * left-margin groups to the last page of the run sharing its form page name, and the rest
     * follow the first position mode. Grouped pages are inserted before position-mode pages; with
     * no mode set, only the grouped pages are placed.
     */
    private void placeByPosition(List<RenderedPage> list, boolean printAlternate) {
        PrintOptions.PositionMode pos = getCallback().getFirstPositionMode();
        Map<String, List<RenderedPage>> byName = new HashMap<String, List<RenderedPage>>();
        Map<Integer, List<RenderedPage>> byNumber = new HashMap<Integer, List<RenderedPage>>();
        List<RenderedPage> byPrintout = new ArrayList<RenderedPage>();
        List<RenderedPage> byForm = new ArrayList<RenderedPage>();

        // Make a map then consolidate
        Map<String, List<RenderedPage>> groups = new HashMap<String, List<RenderedPage>>();
        for (int i = 0; i < list.size(); i++) {
            RenderedPage page = list.get(i);

            if (page.isStandalone())
                continue;

            String name = page.getUniqueId();
            // The page number, not the printed one, becomes the byNumber key, and insertByNumber
            // compares it with printed page numbers.
            int number = page.getPageNumber();
            List<RenderedPage> g = createReferencedPages(page, printAlternate);
            // A paired page brings its partner's listings along.
            if (pairs.containsKey(page)) {
                RenderedPage pp = getPairedPage(page);
                List<RenderedPage> h = createReferencedPages(pp, printAlternate);
                if (h.size() > 0)
                    g.addAll(h);
            }

            if (g.size() > 0) {
                boolean separate = g.get(0).isSeparate();
                boolean margins = g.get(0).isLeftMargin();

                if (separate) {
                    // put replaces any earlier group stored under the same key, so only the last
                    // group for a given id is kept.
                    groups.put(name, g);
                }
                else if (margins) {
                    String comp = findGroupLabel(i, page);
                    groups.put(comp, g);
                } else if (pos != null) {
                    // Ordinary printed page handling. Switch on mode:
                    switch (pos) {
                        case POSITION_AFTER_PAGE:
                            byName.put(name, g);
                            break;
                        case POSITION_AFTER_FORM:
                            // A group already stored for the same number is put in front, so the
                            // earlier pages' listings come first.
                            Integer arg = new Integer(number);
                            if (byNumber.containsKey(arg))
                                g.addAll(0, byNumber.get(arg));
                            byNumber.put(arg, g);
                            break;
                        case POSITION_AFTER_PRINTOUT:
                            byPrintout.addAll(g);
                            // Only the first page of the whole accumulated list is marked stale,
                            // not the first page of each group.
                            if (printAlternate && isPlainPage())
                                byPrintout.get(0).setStale(true);
                            break;
                        case POSITION_AFTER_MAINFORM:
                            byForm.addAll(g);
                            break;
                    }
                }
            }
        }
        // First process the grouped pages
        insertByName(groups);
        // Next process by position
        if (pos != null)
        switch (pos) {
            // Insertion uses the same mode as the routing above, and only that mode's collection
            // was filled.
            case POSITION_AFTER_PAGE:
                insertByName(byName);
                break;
            case POSITION_AFTER_FORM:
                insertByNumber(byNumber);
                break;
            case POSITION_AFTER_PRINTOUT:
                insertSorted(byPrintout);
                break;
            case POSITION_AFTER_MAINFORM:
                insertAfterAnchor(byForm);
                break;
        }
    }

    // Build the listing pages related to a particular form page.
    private List<RenderedPage> createReferencedPages(RenderedPage formPage, boolean noAlternate) {
        // asyncLoading is build's fastLoading condition; only when it holds can a listing's pages
        // be blanked below.
        boolean asyncLoading = noAlternate && !hasFooter() && !hasMargins();
        List<RenderedPage> listingPages = new ArrayList<RenderedPage>();
        com.beltavia.jtax.barcode.Form pageForm = formPage.getFormPage();
        // count is the number of tables that produced listings. printedFormNumber keeps the printed form
        // number of the last one.
        int count = 0, printedFormNumber = -1;

        // Each printable table of the form page is handled in turn. Its listing is built only when
        // it is requested, a matching tree item exists, and the attribute is present and not
        // required.
        for (PrintableSelector.Selection selection : new PrintableSelector(this).selectPrintable(pageForm, formPage.getSequence(), getConfig())) {
            String name = selection.getItem().getPath();
            TableControl2 control = selection.getItem();
            ChoiceField choices = selection.getDetail();
            boolean hasPrintouts = selection.isFlagged();

            // isRequested may switch the request to not printed, so asking again for the same key
            // and name can give false.
            boolean printable = isRequested(new FormKey(formPage.getFormPageName(), formPage.getSequence()), name);
            if (printable) {
                FormTreeItem item = getTemplateProvider().findItem(formPage.getFormPageName(), formPage.getHeader(), formPage.getFooter());

                if (item != null) {
                    FormTreeItem.Attribute2 attribute = item.findAttribute(name);

                    if (attribute != null && !attribute.isRequired()) {
                        // Rows to start from: the visible row count, one less when the listing
                        // flag is set. Auto-size or single-row tables start at 0 unless
                        // multi-select, and so do tables with the phantom flag, whose form shows
                        // the listing note instead of rows. Example: 8 visible rows with the flag
                        // gives 7.
                        int idx = control.getVisibleRows();
                        if (control.isPrintOnlyListingFlag())
                            idx--;
                        if (choices.isRepeating() || control.isSingleVisibleRow()) {
                            if (!choices.isMultiSelect())
                                idx = 0;
                        }
                        if (control.isStorePhantomFlag())
                            idx = 0;
                        choices.setIndex(idx);

                        // The listing form comes from the tree item at the attribute's order
                        // position and is created fresh for each table.
                        FormTreeItem link = getTemplateProvider().findByPosition(attribute.getOrder());
                        Form listing = getDocumentLoader().createFormById(link.getCode(), link.getPathTitle(), isA3(), getLocale());

                        boolean prefilled = listing.getDocument().isFrozen();
                        boolean asyncListing = listing.getDocument().isExpanded();

                        boolean reducable = false;
                        // The table counts as reducable when its bundle's table is empty and the
                        // listing form has more than one page.
                        if (asyncLoading) {
                            if (PageFormats.isTableEmpty(listing.getBundle()) && listing.getPageCount() > 1)
                                reducable = true;
                        }

                        // The listing document's control with the same path gets its title and
                        // auxiliary fields from the form page's control.
                        TableControl2 listingControl = (TableControl2) listing.getDocument().getItemByName(name);
                        listingControl.setTableTitle(TablePrinter.tableTitle(getTableContext().getSettingsInfo(), control, choices));
                        listingControl.copyAuxFields(control);
                        byte visibleRows = control.getVisibleRows();
                        // With the listing flag the form's last visible row carries the note, so
                        // the copies count from one row earlier, where idx starts them.
                        if (control.isPrintOnlyListingFlag())
                            visibleRows--;
                        // With printouts flagged, or where idx starts the copies at row 0 (the
                        // phantom flag, a single-row table), the range is computed as if no rows
                        // were visible on the form.
                        if (hasPrintouts || idx == 0)
                            visibleRows = 0;
                        // copyCount is the number of copies of the listing form to build. Each copy
                        // gets its 1-based copy number through setTable.
                        int copyCount = choices.findMatch(visibleRows, listingControl.getVisibleRows(), control.isAllowGrowth());

                        // preserve assignment
                        int savedIndex = link.getOriginalIndex();
                        // The link's original index is set to the form page's sequence while the
                        // copies render, then restored from savedIndex; the printed form number is
                        // read in between.
                        link.setOriginalIndex(formPage.getSequence());
                        printedFormNumber = link.getEffectiveIndex();

                        // When the tree item collapses on load, every page of every copy is marked
                        // skipped.
                        boolean skipped = item.isCollapsedOnLoad();
                        // The nested busy flag covers the rendering of all copies and is cleared
                        // after the blanking step.
                        BusyState.setBusyNested(true);
                        for (int copyNumber = 1; copyNumber <= copyCount; copyNumber++) {

                            List<RenderedPage> all = getReportRenderer().renderTemplate(getPrintOptions(), listing);

                            for (RenderedPage page : all) {
                                page.setPrefilled(prefilled);
                                page.setFirstOfSet(asyncListing);
                                page.setPrintedPageNumber(link.getEffectiveIndex());
                                page.setPageNumber(formPage.getPageNumber());
                                // Each copy's pages take their context from the form page: its
                                // page number, header, footer and sequence, and its prefilled,
                                // drawn, clipped and copied flags.
                                page.initFromForm(listingControl, copyNumber);
                                page.setTotalPages(copyCount);
                                page.setHeader(formPage.getHeader());
                                page.setFooter(formPage.getFooter());
                                page.setTitle(listing.getFormName());
                                page.setSequence(formPage.getSequence());
                                page.setOrientationFlag(link.isPageRotated(0));
                                page.setUseTransform(link.isBoxed());
                                // This overrides the listing document's frozen flag set at the top
                                // of the loop, so the form page's prefilled flag is the one that
                                // stays.
                                page.setPrefilled(formPage.isPrefilled());
                                page.setDrawn(formPage.isDrawn());
                                page.setClipped(formPage.isClipped());
                                page.setCopied(formPage.isCopied());
                                if (skipped)
                                    page.setSkipped(true);
                            }
                            if (link.hasCustomScale())
                                setScale(all, link.getScale());
                            // For duplex output the first page of each copy is stale, so
                            // needsBlankBefore can plan a blank before it; an empty copy is logged
                            // instead of thrown.
                            if (noAlternate && getCallback().isDuplex()) {
                                try {
                                    RenderedPage page = all.get(0);
                                    page.setStale(true);
                                } catch (Exception e) {
                                    LOG.warn("unexpected", e);
                                }
                            }

                            listingPages.addAll(all);
                        }
                        // Marks every odd position of listingPages as blank, and that list also
                        // holds pages from tables handled earlier. Example: four pages give blanks
                        // at positions 1 and 3.
                        if (reducable) {
                            for (int i = 0; i < listingPages.size(); i++) {
                                if (i % 2 > 0) {
                                    RenderedPage page = listingPages.get(i);
                                    page.setBlank(true);
                                }
                            }
                        }
                        BusyState.setBusyNested(false);
                        link.setOriginalIndex(savedIndex);
                        control = null;
                        count++;
                    }
                    attribute = null;
                }
            }
        }
        // Only when more than one table produced listings are the pages sorted by page number,
        // stably, and all given the printed form number of the last table.
        if (count > 1) {
            Collections.sort(listingPages, new Comparator<RenderedPage>() {
                @Override
                public int compare(RenderedPage a, RenderedPage b) {
                    return a.getPageNumber() - b.getPageNumber();
                }
            });
            for (RenderedPage listingPage : listingPages) {
                listingPage.setPrintedPageNumber(printedFormNumber);
            }
        }
        // Every listing page points back to the form page it was built for.
        for (RenderedPage listingPage : listingPages)
            listingPage.setParentPage(formPage);

        return listingPages;
    }

    /**
     * Returns null for a page with no partner; pairs itself is null after releaseContext.
     */
    public RenderedPage getPairedPage(RenderedPage a) {
        return pairs.get(a);
    }

    // Adds the attachment pages (with blank pages in between for duplex
    // printing) before any trailing prefilled or section pages.
    private void addFormPages(boolean duplex) {
        // This local list shadows the field; this.pages below is the page listing.
        List<RenderedPage> pages = new ArrayList<RenderedPage>();
        for (Attachment print : getOptions().getPrinters()) {
            for (int i = 0; i < print.getPageCount(); i++) {
                // The first page of each attachment is stale, which marks where a new attachment
                // starts.
                RenderedPage page = new RenderedPage(print, i);
                if (i == 0)
                    page.setStale(true);
                pages.add(page);
            }
        }
        // For duplex output, a blank is planned before each attachment start at an odd position j,
        // counting the blanks already planned. Example: a one-page and a two-page attachment, [A0,
        // B0, B1], put B0 at j = 1, which gives [A0, blank, B0, B1]. Positions are kept in
        // descending order so the insertions do not shift one another.
        if (duplex) {
            List<Integer> pos = new ArrayList<Integer>();
            for (int i = 1, j = 1; i < pages.size(); i++, j++) {
                RenderedPage page = pages.get(i);
                if ((j % 2) == 0)
                    continue;
                if (!page.isStale())
                    continue;
                pos.add(0, new Integer(i));
                j++;
            }
            for (Integer position : pos) {
            	int i = position.intValue();
                pages.add(i, RenderedPage.createEmpty());
            }
        }
        // Outside a printout, n marks the start of the trailing run of prefilled or section pages.
        // Attachments go in front of it, or at the end when there is no such run.
        int n = -1;
        if (!isPrintout()) {
            for (int i = this.pages.size() - 1; i >= 0; i--) {
                RenderedPage page = this.pages.get(i);
                if (page.isPrefilled() || page.isSection())
                    n = i;
                else
                    break;
            }
        }
        if (n != -1)
            this.pages.addAll(n, pages);
        else
            this.pages.addAll(pages);
    }

    // Add listing pages and place them after each main form page or process
    // any pages that one requested to go at the end of printout.
    private void assignPositions(List<RenderedPage> list, boolean printAlternate) {
        // Nothing is added unless the callback allows splitting.
        if (!getCallback().isAllowSplit())
            return;

        Map<String, List<RenderedPage>> byName = new HashMap<String, List<RenderedPage>>();
        Map<Integer, List<RenderedPage>> byNumber = new HashMap<Integer, List<RenderedPage>>();
        List<RenderedPage> byPrintout = new ArrayList<RenderedPage>();
        List<RenderedPage> byForm = new ArrayList<RenderedPage>();

        for (RenderedPage formPage : list) {
            // Standalone pages get no listings.
            if (formPage.isStandalone())
                continue;

            String name = formPage.getUniqueId();
            int number = formPage.getPageNumber();
            String header = formPage.getHeader();
            String title = formPage.getTitle();
            String footer = formPage.getFooter();
            String tooltip = formPage.getTooltip();
            String caption = formPage.getCaption();
            String description = formPage.getDescription();
            boolean copied = formPage.isCopied();
            int sectionIndex = formPage.getSequence();
            boolean prefilled = formPage.isPrefilled();
            boolean clipped = formPage.isClipped();
            com.beltavia.jtax.barcode.Form form = formPage.getFormPage();

            FormKey key = new FormKey(formPage.getFormPageName(), formPage.getSequence());
            // The form page's header is passed as the listing title, and a paired page also
            // collects its partner's attachable listings under the same key.
            List<RenderedPage> listings = collectListings(key, header, form, sectionIndex, printAlternate);
            if (pairs.containsKey(formPage)) {
                List<RenderedPage> partnerListings = collectListings(key, header, getPairedPage(formPage).getFormPage(), sectionIndex, printAlternate);
                if (partnerListings.size() > 0)
                    listings.addAll(partnerListings);
            }

            // Each listing copies the form page's texts, sequence and flags, and takes its page
            // number as both page number and printed page number; index counts from 1 within this
            // form page.
            for (int i = 0; i < listings.size(); i++) {
                RenderedPage listing = listings.get(i);
                listing.setSequence(sectionIndex);
                listing.setHeader(header);
                listing.setFooter(footer);
                listing.setTitle(title);
                listing.setTooltip(tooltip);
                listing.setDescription(description);
                listing.setCaption(caption);
                listing.setPrintedPageNumber(number);
                listing.setPageNumber(number);
                listing.setPrefilled(prefilled);
                listing.setIndex(i + 1);
                listing.setCopied(copied);
                listing.setClipped(clipped);
                listing.setParentPage(formPage);
            }

            if (listings.size() > 0) {
                // What to do with the pages we collected depends on the
                // settings of the form page. What arrangement was requested?
                PrintOptions.PositionMode customPos = getCallback().getSecondPositionMode();
                // A split form page always places its listings after itself, and a printout always
                // at the end, whatever mode the callback sets. With no mode, the listings are
                // built but not placed.
                if (formPage.isSplit())
                    customPos = PrintOptions.PositionMode.POSITION_AFTER_PAGE;

                // Listings are attached differently in printouts than form PDFs.
                if (isPrintout())
                    customPos = PrintOptions.PositionMode.POSITION_AFTER_PRINTOUT;

                // Apply mode (none configured: the listings are not placed, as in placeByPosition):
                if (customPos != null)
                switch (customPos) {
                    case POSITION_AFTER_PAGE:
                        byName.put(name, listings);
                        break;
                    case POSITION_AFTER_FORM:
                        // Add all pages for each original page to a list
                        Integer numberKey = new Integer(number);
                        // As in placeByPosition, listings already stored for the same number go
                        // first.
                        if (byNumber.containsKey(numberKey))
                            listings.addAll(0, byNumber.get(numberKey));
                        byNumber.put(numberKey, listings);
                        break;
                    case POSITION_AFTER_PRINTOUT:
                        byPrintout.addAll(listings);
                        // Only the first page of the accumulated list is marked stale.
                        if (printAlternate && isPlainPage())
                            byPrintout.get(0).setStale(true);
                        break;
                    case POSITION_AFTER_MAINFORM:
                        byForm.addAll(listings);
                        break;
                }
            }
        }

        // Insert the collected pages
        if (byName.size() > 0)
            insertByName(byName);

        // The collections go in a fixed order: by name, by number, at the end, then after the
        // anchor run.
        if (byNumber.size() > 0)
            insertByNumber(byNumber);

        if (byPrintout.size() > 0)
            insertSorted(byPrintout);

        if (byForm.size() > 0)
            insertAfterAnchor(byForm);
    }

    private boolean isPrintout() {
        // A printout is a job whose options hold no form entries; without options the job is not a
        // printout.
        if (getOptions() != null && getOptions().getFormCount() == 0)
            return true;
        else
            return false;
    }

    /**
     * Renders the attachable tables of a form for the given key and sequence and returns their
     * pages sorted by PageComparator. A table with no non-blank option label only triggers
     * warnings and is still rendered when requested.
     */
    private List<RenderedPage> collectListings(FormKey key, String title, com.beltavia.jtax.barcode.Form form, int seq, boolean noAlternate) {
        List<RenderedPage> pages = new ArrayList<RenderedPage>();

        for (PrintableSelector.Selection selection : new PrintableSelector(this).selectAttachable(form, seq, getConfig())) {
            String name = selection.getItem().getPath();
            TableControl2 c = selection.getItem();
            ChoiceField choices = selection.getDetail();

            // Check descriptor for viability
            boolean hasLabel = false;
            FieldWidget options = choices.getOptions();
            for (int k = 0; k < options.getCount(); k++) {
                if (TextUtils.isNotBlank(options.getItemAt(k).getLabel())) {
                    hasLabel = true;
                    break;
                }
            }
            if (!hasLabel) {
                LOG.warn("Table '" + choices.getName() + "' cannot produce a listing because its descriptor is not prepared correctly.");
                if (choices.isFileSelect())
                    LOG.warn("Table '" + choices.getName() + "' is a directory table. A descriptor for this table has to be prepared manually.");
            }

            // Unrequested tables are skipped after the descriptor check, so the warning also
            // appears for them.
            if (!isRequested(key, name))
                continue;
            List<RenderedPage> listApp = getReportRenderer().renderTable(getTableContext(), getPrintOptions(), form, title, c, choices);
            for (RenderedPage page : listApp) {
                page.setSequence(seq);
            }

            // Same stale marking as in createReferencedPages, so in duplex output each table's
            // listing can start on a new sheet.
            if (noAlternate && getCallback().isDuplex()) {
                try {
                    RenderedPage page = listApp.get(0);
                    page.setStale(true);
                } catch (Exception e) {
                    LOG.warn("unexpected", e);
                }
            }
            pages.addAll(listApp);
        }

        // Sort listing pages
        Collections.sort(pages, new PageComparator());
        return pages;
    }

    // Check the listing request list for this table. Printing is the
    // default if in doubt.
    private boolean isRequested(FormKey key, String name) {
        // Matches a request whose document label equals key and whose title equals name, ignoring
        // case. A request marked not printed gives false. A printed one gives true and, when there
        // is no footer, is switched to not printed, so it is honoured once. No match, or no
        // options, gives true.
        if (getOptions() != null) {
            boolean res = !hasFooter();
            for (ReportRequest request : getOptions().getTables()) {
                FormTreeItem item = request.getDocument();
                if (item.getLabel().equals(key) && request.getTitle().equalsIgnoreCase(name)) {
                    if (!request.isPrinted())
                        return false;
                    else {
                        if (res)
                            request.setPrinted(false);
                        return true;
                    }
                }
            }
        }
        return true;
    }

    // Count the listing pages that are build upon each form
    private void numberIncrementally() {
        // Gives listing and overlay pages an order number counted from 0 within a run; the mode
        // decides when the count restarts. Other modes leave the orders as they are. It reads
        // pages, so it must run before finish.
        switch (getCallback().getListingMode()) {
            // The count restarts whenever the translated display name changes, and the raw name is
            // used when the translation is blank. Example: listings named A, A, B get 0, 1, 0.
            // Other pages do not reset the count.
            case INCREMENTAL_AFTER_FORM: {
                int count = 0;
                String current = "";
                for (RenderedPage page : pages) {
                    String next = getTemplateSource().translate(page.getDisplayName());
                    if (TextUtils.isBlank(next))
                        next = page.getDisplayName();
                    if (!current.equals(next)) {
                        count = 0;
                        current = next;
                    }
                    if (page.isListing() || page.isOverlay())
                        page.setOrder(count++); // only for listings
                }
                break;
            }
            // Any page that is neither a listing nor an overlay restarts the count. Example: form,
            // listing, listing, form, listing gives the listings 0, 1 and 0.
            case INCREMENTAL_AFTER_TARGET_FORM: {
                int count = 0;
                for (RenderedPage page : pages) {
                    if (page.isListing() || page.isOverlay())
                        page.setOrder(count++); // only for listings
                    else
                        count = 0;
                }
                break;
            }
            // The count restarts at non-listing pages and whenever the table control changes;
            // controls are compared by reference.
            case EACH_LISTING_SEPARATE: {
                int count = 0;
                TableControl2 current = null;
                for (RenderedPage page : pages) {
                    if (page.isListing() || page.isOverlay()) {
                        if (page.getForm() != current) {
                            count = 0;
                            current = page.getForm();
                        }
                        page.setOrder(count++);
                    } else {
                        count = 0;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void padEvenPages() {
        // A one-page listing is left alone.
        if (pages.size() > 1) {
            int anchor = -1;
            boolean seen = false;
            for (int i = pages.size() - 1; i >= 0; i--) {
                RenderedPage page = pages.get(i);
                if (page.isSection())
                    seen = true;
                if (seen)
                    anchor = i;
                if (!page.isSection() && !page.isDetached()) {
                    break;
                }
            }
            // anchor is the page before the trailing run of section pages (and the empty pages
            // addFormPages puts between them), or -1 when the last page is not a section. An even
            // anchor (a front side) gets a copy of that page inserted right after it, so the sections
            // start a new sheet. Example: sections from index 5: anchor = 4, the blank goes in at 5.
            if (anchor != -1 && ((anchor + 1) % 2) != 0) {
                RenderedPage page = pages.get(anchor);
                RenderedPage blank = RenderedPage.copyOf(page);
                pages.add(anchor + 1, blank);
            }
        }
    }

    private void padAfterGroup() {
        // A blank is considered only if some page is a section.
        if (pages.size() > 1) {
            int anchor = -1;
            boolean seen = false;
            for (RenderedPage page : pages) {
                // If there is a section in the printout
                if (page.isSection()) {
                    seen = true;
                    break;
                }
            }
            if (seen) {
                seen = false;
                // Scanning back from the end, once a page group has been seen, anchor follows every
                // page down to the non-group section page that stops the scan, and includes it.
                // That page is at index 0 if no such section exists. anchor stays -1 when the scan
                // meets that section before any group page.
                for (int i = pages.size() - 1; i >= 0; i--) {
                    RenderedPage page = pages.get(i);
                    if (page.isFormPageGroup())
                        seen = true;
                    if (seen)
                        anchor = i;
                    if (!page.isFormPageGroup() && page.isSection()) {
                        break;
                    }
                }
            }

            if (anchor != -1 && ((anchor + 1) % 2) != 0) {
                RenderedPage page = pages.get(anchor);
                // A detached anchor gets no blank.
                if (!page.isDetached()) {
                    RenderedPage blank = RenderedPage.copyOf(page);
                    pages.add(anchor + 1, blank);
                }
            }
        }
    }

    /**
     * Scans back over the trailing run of drawn pages. anchor ends on the page that stops the
     * scan, just before the run, or at 0 when every page is drawn. An even anchor gets a page made
     * by RenderedPage.copyOf of it inserted after it. Example: [A, B, C, D1, D2] with D1 and D2
     * drawn gives anchor 2 and a blank at 3. With no trailing drawn page there is no blank.
     */
    private void padAfterForm() {
        if (pages.size() > 1) {
            int anchor = -1;
            boolean seen = false;
            for (int i = pages.size() - 1; i >= 0; i--) {
                RenderedPage page = pages.get(i);
                if (page.isDrawn())
                    seen = true;
                if (seen)
                    anchor = i;
                if (!page.isDrawn())
                    break;
            }
            if (anchor != -1 && ((anchor + 1) % 2) != 0) {
                RenderedPage page = pages.get(anchor);
                RenderedPage blank = RenderedPage.copyOf(page);
                pages.add(anchor + 1, blank);
            }
        }
    }

    /**
     * Adds a filter entry to the view label of each page that has a form page. pos counts only
     * such pages, from 1, and each label's first pos becomes the number of all its entries.
     * Example: a label met at positions 3 and 4 gets two entries, both numbered 3, indexed 3 and
     * 4.
     */
    private void registerDestinations() {

        Map<FilterLabel, Integer> dirtyItems = new HashMap<FilterLabel, Integer>();
        int pos = 1;

        for (RenderedPage page : pageArray) {
            if (page.getFormPage() == null)
                continue;

            FilterLabel label;
            // A sequence of -1 makes the view be looked up by document name alone.
            if (page.getSequence() == -1)
                label = getTemplateSource().findView(page.getFormPage().getDocument().getName2());
            else
                label = getTemplateSource().loadView(page.getFormPage().getDocument().getName2(), page.getSequence());

            if (label != null) {
                FilterEntry entry = new FilterEntry(getLocale());

                int adequate;
                if (dirtyItems.containsKey(label)) {
                    adequate = dirtyItems.get(label).intValue();
                } else {
                    dirtyItems.put(label, new Integer(pos));
                    adequate = pos;
                }

                entry.setName(page.getUniqueId());
                entry.setSource(hasOptions());
                entry.setOwner(getTemplateSource());
                entry.setNumber(adequate);
                entry.setIndex(pos);
                entry.setPageCount(getPageCount());
                entry.setDescription(page.getTitle());
                entry.setSectionNumber(page.getSequence());
                entry.setFlag(hasFooter());
                entry.setLandscape(isLandscape());
                entry.setCompressed(isCompact());
                entry.setColor(getRenderContext().isColored());
                entry.setClipped(page.isClipped());
                if (page.isStandalone())
                    entry.setAlias(page.getKeyword());
                else
                    entry.setAlias(page.getFormPageName());
                // Overlay pages replace the position index with their own index plus one.
                if (page.isOverlay())
                    entry.setIndex(page.getIndex() + 1);
                label.addEntry(entry);
            }
            // Advances for each page that has a form page, whether or not a label was found.
            pos++;
        }
    }

    public boolean hasPairs() {
        return pairs.size() > 0;
    }

    public int getPageCount() {
        return pageCount;
    }

    // Number of pages without the prefilled, copied and (depending
    // on the callback) detached and section pages
    private int countPrintedPages() {
        int res = 0;
        boolean skipDetached = getCallback().getSecondPositionMode() == null;
        boolean skipSections = getCallback().getFirstPositionMode() == null;
        // Without options nothing is excluded, and the full array length is returned.
        if (hasOptions()) {
            for (RenderedPage page : pageArray) {
                // && binds tighter than ||, so a page is excluded when it is prefilled, copied,
                // detached while detached pages are skipped, or a section while sections are
                // skipped. Example: 10 pages with 2 prefilled give 8.
                if (page.isPrefilled() || page.isCopied() || page.isDetached() && skipDetached || page.isSection() && skipSections)
                    res++;
            }
        }
        return getPageArrayLength() - res;
    }

    /**
     * Once built, returns the real array length; before that, the options' page count, or else the
     * number of selected entries of the single block.
     */
    public int getExpectedPageCount() {
        if (isBuilt())
            return getPageArrayLength();
        if (hasOptions())
            return getOptions().getPageCount();
        return getBlock().toArray().length;
    }

    /**
     * Builds the bookmark tree over pageArray. Roots are created on first need and end up in a
     * fixed order: forms, listings, evaluations, attachments. blocks maps each bookmarkKey to its
     * latest entry bookmark, so later pages of the same listing, group, section or form add
     * numbered page children to it.
     */
    private void buildBookmarks() {
        ContentOperator formsRoot = null, listingsRoot = null, evaluationsRoot = null, attachmentsRoot = null;
        // pageArrayIndex is the 0-based index into pageArray that each bookmark points at. It advances once per
        // page, whatever branch handled it.
        int pageArrayIndex = 0;

        LocalizedResources resources = getTableContext().getSettingsInfo();
        String formsTitle = resources.getString("Framework", "pdfBookmarks.FormsListCaption.text");
        String listingsTitle = resources.getString("Framework", "pdfBookmarks.ListingsListCaption.text");
        String evaluationsTitle = resources.getString("Framework", "pdfBookmarks.AuswertungenListCaption.text");
        String attachmentsTitle = resources.getString("Framework", "pdfBookmarks.AttachmentsListCaption.text");
        String pageCaption = resources.getString("Framework", "pdfBookmarks.Page.text");

        Map<String, ContentOperator> blocks = new HashMap<String, ContentOperator>();

        for (RenderedPage page : pageArray) {
            String key = bookmarkKey(page);

            // "Listings" sorted here
            if (page.isListing()) {
                // A page index of 0 starts a new entry and replaces any earlier one under the same
                // key.
                if (page.getPageIndex() == 0) {
                    if (listingsRoot == null) {
                        listingsRoot = new ContentOperator(pageArrayIndex, listingsTitle);
                        listingsRoot.setDefault(true);
                    }
                    ContentOperator bookmark = new ContentOperator(pageArrayIndex, page.getListingName());
                    bookmark.setDefault(true);
                    listingsRoot.addChild(bookmark);
                    blocks.put(key, bookmark);

                    // A first page gets the child for page 1 only when the listing has more than
                    // one page.
                    if (page.getTotalPages() > 1)
                        bookmark.addChild(new ContentOperator(pageArrayIndex, captionWithPage(pageCaption, 0)));
                } else {
                    ContentOperator bookmark = blocks.get(key);
                    if (bookmark != null) {
                        // The caption number comes from the children already present: with one
                        // child the next number is 2. With no children, index 1 is used, which
                        // also gives 2.
                        bookmark.addChild(new ContentOperator(pageArrayIndex, captionWithPage(pageCaption, bookmark.hasChildren() ? bookmark.getChildren().length : 1)));
                    }
                }
            }
            // Page groups are listed with the evaluations
            else if (page.isFormPageGroup()) {
                if (page.getPageIndex() == 0) {
                    if (evaluationsRoot == null) {
                        evaluationsRoot = new ContentOperator(pageArrayIndex, evaluationsTitle);
                        evaluationsRoot.setDefault(true);
                    }
                    ContentOperator bookmark = new ContentOperator(pageArrayIndex, page.getTitle());
                    bookmark.setDefault(true);
                    evaluationsRoot.addChild(bookmark);
                    blocks.put(key, bookmark);

                    if (page.getDocument().getPageCount() > 1)
                        bookmark.addChild(new ContentOperator(pageArrayIndex, captionWithPage(pageCaption, 0)));
                } else {
                    ContentOperator bookmark = blocks.get(key);
                    if (bookmark != null)
                        bookmark.addChild(new ContentOperator(pageArrayIndex, captionWithPage(pageCaption, bookmark.hasChildren() ? bookmark.getChildren().length : 1)));
                }
            }
            // Table of contents entry for each section
            else if (page.isSection()) {
                
                // Section number 0 starts an attachment entry; any other number k adds a child
                // numbered k + 1.
                int k = page.getSectionNumber();
                if (k == 0) {
                    if (attachmentsRoot == null) {
                        attachmentsRoot = new ContentOperator(pageArrayIndex, attachmentsTitle);
                        attachmentsRoot.setDefault(true);
                    }
                    ContentOperator bookmark = new ContentOperator(pageArrayIndex, page.getSection().getFileName());
                    bookmark.setDefault(true);
                    attachmentsRoot.addChild(bookmark);
                    blocks.put(key, bookmark);

                    if (page.getSection().getPageCount() > 1)
                        bookmark.addChild(new ContentOperator(pageArrayIndex, captionWithPage(pageCaption, 0)));

                }

                else {
                    ContentOperator bookmark = blocks.get(key);
                    if (bookmark != null) {
                        bookmark.addChild(new ContentOperator(pageArrayIndex, captionWithPage(pageCaption, k)));
                    }
                }
            }
            // Overlay pages: one entry per form, one child per page
            else if (page.isOverlayFromForm()) {
                // Overlay pages go under evaluations when prefilled and under forms otherwise.
                // Their entry is created once per key, and every page, the first included, adds a
                // child.
                ContentOperator parent = formsRoot;
                if (page.isPrefilled()) {
                    if (evaluationsRoot == null) {
                        evaluationsRoot = new ContentOperator(pageArrayIndex, evaluationsTitle);
                        evaluationsRoot.setDefault(true);
                    }
                    parent = evaluationsRoot;
                } else {
                    if (formsRoot == null)
                        formsRoot = new ContentOperator(pageArrayIndex, formsTitle);
                    parent = formsRoot;
                }
                ContentOperator bookmark = blocks.get(key);
                if (bookmark == null) {
                    bookmark = new ContentOperator(pageArrayIndex, page.getHeader());
                    bookmark.setDefault(true);
                    parent.addChild(bookmark);
                }
                blocks.put(key, bookmark);
                bookmark.addChild(new ContentOperator(pageArrayIndex, captionWithPage(pageCaption, bookmark.hasChildren() ? bookmark.getChildren().length : 1)));
            }
            // First page of a form, or no entry yet
            else if (page.getIndex() == 0 || blocks.size() == 0) {
                // Reached for a form's first page (index 0), or when no entry exists yet; it
                // starts a new form entry.
                if (formsRoot == null)
                    formsRoot = new ContentOperator(pageArrayIndex, formsTitle);
                ContentOperator bookmark = new ContentOperator(pageArrayIndex, page.getHeader());
                bookmark.setDefault(true);
                formsRoot.addChild(bookmark);
                blocks.put(key, bookmark);
                // Only add a page listing on the first page, if it's a multipage
                // form, else there will be endless pages listed.
                if (page.getDocument().getPageCount() > 1 || page.isDrawn())
                    bookmark.addChild(new ContentOperator(pageArrayIndex, captionWithPage(pageCaption, 0)));

            } else {
                // further page of a form already listed
                ContentOperator bookmark = blocks.get(key);
                // A page whose key has no entry gets no bookmark.
                if (bookmark != null)
                    bookmark.addChild(new ContentOperator(pageArrayIndex, captionWithPage(pageCaption, bookmark.hasChildren() ? bookmark.getChildren().length : 1)));
            }

            // Advances for every page, so each bookmark points at the index of the page that
            // created it.
            pageArrayIndex += 1;

        }
        List<ContentOperator> group = new ArrayList<ContentOperator>();
        if (formsRoot != null)
            group.add(formsRoot);
        if (listingsRoot != null)
            group.add(listingsRoot);
        if (evaluationsRoot != null)
            group.add(evaluationsRoot);
        if (attachmentsRoot != null)
            group.add(attachmentsRoot);

        bookmarks = group.toArray(new ContentOperator[0]);
        // The array goes to ContentOperator's static setter and is also kept for getBookmarks.
        ContentOperator.setBookmarks(bookmarks);

        // With a single root, that root's destination becomes its first child.
        if (bookmarks.length == 1) {
            ContentOperator current = bookmarks[0];
            if (current.hasChildren()) {
                current.setDestination(current.getChildren()[0]);
            }
        }
    }

    /**
     * Turns a 0-based index into the 1-based number placed after the caption and a space; index 0
     * gives the caption followed by 1.
     */
    private String captionWithPage(String caption, int i) {
        return caption + " " + String.valueOf(i + 1);
    }

    private String bookmarkKey(RenderedPage page) {
        String key;

        if (page.isListing()) {
            key = page.getListingName();
            if (page.getSequence() != -1) {
                key += "\u00a6" + String.valueOf(page.getSequence());
            }
            return key;
        }
        if (page.isSection()) {
            return page.getSection().getFileName();
        }
        key = page.getFormPageName();
        if (page.getSequence() != -1)
            key += "\u00a6" + String.valueOf(page.getSequence());
        return key;
    }

    /**
     * Null until buildBookmarks has run.
     */
    public ContentOperator[] getBookmarks() {
        return bookmarks;
    }

}

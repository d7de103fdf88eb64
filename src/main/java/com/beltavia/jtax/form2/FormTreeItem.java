/*
 * Models one node of a tree of form items, with a parent link, ordered children, a list of
 * per-page FormState entries carrying bit flags, named attributes and many display and print
 * switches. A node is built either fresh under a parent or as a copy of a source node. Either way
 * it takes its depth, and when its own code is blank its code, from the parent, and ends by
 * building its FormKey label from code, depth and sort key. Titles, codes, attribute lookup and
 * visibility walk up the parent chain, page selection and locking spread upward, and addChild
 * pushes inherited flags and page copies down. An optional FormObserver hears about added and
 * removed children, and dispose tears down a subtree.
 */
package com.beltavia.jtax.form2;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.validation.result.status.ValidationStatus;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.listing.PaperSize;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.util2.UuidGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FormTreeItem {
	private static final Logger LOGGER = LoggerFactory.getLogger(FormTreeItem.class.getName());

	/**
	 * Bit values ORed into a page's flags, each on its own bit, so for example FLAG_ENABLED |
	 * FLAG_SELECTED is 0x03 and hasFlag can test them one at a time.
	 */
	public static final int FLAG_ENABLED = 0x01;
	public static final int FLAG_SELECTED = 0x02;
	public static final int FLAG_LOCKED = 0x04;
	public static final int FLAG_MODIFIED = 0x08;
	public static final int FLAG_HIDDEN = 0x10;

	/**
	 * Passed to setFlags to clear every page bit at once, as setAllPagesEnabled(false) does.
	 */
	public static final int FLAG_NONE = 0;

	/**
	 * Page kind values; isPageRotated compares a page's kind against ROTATION_270.
	 */
	public static final int ROTATION_90 = 90;
	public static final int ROTATION_270 = 270;

	private FormTreeItem parent = null;
	private FormKey label = null;

	/**
	 * Set only by the private constructor from AppConfig and read only by computeVisibility for
	 * the dimmed, hidden-in-tree and centered cases.
	 */
	private boolean summaryFirst = false;
	private boolean summaryLast = false;
	private boolean summaryHidden = false;

	private String title = "";
	private String subtitle = "";
	private String remark = ""; // normal remark
	/**
	 * Number printed after numbered titles (plus numberOffset) and the fallback source of the sort
	 * key; -1 until a constructor sets it.
	 */
	private int position = -1;
	private boolean collapsed = false;
	private boolean editable = false;
	private boolean blocked = false;
	private boolean required = false;
	private boolean ignored = false;
	private boolean exported = false;
	private boolean numbered = false;
	private int numberOffset = 0;
	private boolean printable = false;
	private boolean pinned = false;
	private boolean locked = false;
	private boolean bookmarked = false;
	private boolean selectable = false;
	private boolean transparent = false;
	private boolean highlighted = false;
	private boolean frozen = false;
	private boolean mirrored = false;
	private boolean spanning = false;
	private String hint = "";

	private String alias = ""; // alias for display (empty if none)
	private boolean cancelled = false;
	private String unit = "";

	private String code = "";
	/**
	 * -1 means no page is selected; clearSelectedPage restores it.
	 */
	private int selectedPage = -1;
	/**
	 * Updated together by setPageFlags, markPage, clearDated and setAllPagesEnabled; dated mirrors
	 * whether the last flag change left a page modified.
	 */
	private boolean dated = false;
	private Date startDate = null;
	private Date endDate = null;

	/**
	 * Children keep insertion order until sortChildren orders them by position; addChild refuses
	 * entries equal to one already present.
	 */
	private List<FormTreeItem> children = new ArrayList<FormTreeItem>();
	/**
	 * Keyed by Attribute2 name; findAttribute falls back to the parent chain when a name is
	 * missing here.
	 */
	private Map<String, Attribute2> attributes = new HashMap<String, Attribute2>();

	/**
	 * -1 means no explicit index; once set, hasIndex is true and getSortKey returns this value
	 * instead of position - 1.
	 */
	private int width = -1; // optional field for sorting
	/**
	 * -1 means unset; the copy constructor shifts a set value by the new position, and
	 * getEffectiveIndex falls back to position while unset.
	 */
	private int originalIndex = -1;
	private boolean copied = false;
	private boolean merged = false;
	private boolean enabled = true;
	private double scale = 1.00;
	private boolean dirty = false;
	private String tooltip = "";
	private boolean tooltipShown = false;
	private String footnote = "";
	private boolean ghosted = false;
	private boolean reversed = false;
	private boolean autoSize = true;
	private boolean forced = false;
	private boolean pinnedRow = false;
	private boolean hiddenInTree = false;
	private boolean dimmed = false;
	private boolean underlined = false;
	private boolean ungrouped = false;
	private boolean stripe = false;
	private boolean wrapped = false;
	private boolean centered = false;
	private boolean rightAligned = false;
	private boolean italic = false;
	private boolean bordered = false;
	private boolean exempt = false;

	/**
	 * Alternative items chosen by getItemByRole per paper size; both are disposed along with this
	 * item's children.
	 */
	private FormTreeItem baseItem = null;
	private FormTreeItem linkedItem = null;

	private boolean boxed = false;
	private boolean obsolete = false;
	private boolean unread = false;

	private boolean showBorder = false;
	private boolean showFooter = false;

	/**
	 * Only its links are cleared on disposal; the copy constructor shares the same cache instance
	 * with the source.
	 */
	private ItemCache cache = null;

	private boolean sealed = false;
	private boolean propagated = false;
	private boolean blank = false;
	/**
	 * 0 for a root, otherwise parent depth + 1, fixed at construction and baked into the label.
	 */
	private int depth = 0;
	/**
	 * Per-page states, indexed by page number throughout; getPage returns a throwaway default for
	 * indexes outside this list.
	 */
	private List<FormState> pages = new ArrayList<FormState>();
	private FormObserver listener = null;
	private boolean fresh = false;
	private FormTreeItem anchor = null;
	private boolean removed = false;
	private boolean plain = false;
	private String uid = null;
	private boolean rendered = false;
	private boolean verified = false;
	private boolean drawn = false;
	private IndexMapper style = null;
	private boolean inheritsStyle = false;
	private boolean overridden = false;
	private String overrideText = null;
	private boolean fromTemplate = false;
	private boolean exclusive = false;

	private boolean exportable = false;
	private boolean lockedPage = false;
	private String iconNormal = null;
	private String iconHover = null;
	private String iconPressed = null;
	private boolean excluded = false;
	private boolean marker = false;
	private boolean collapsedOnLoad = false;
	private boolean fixedWidth = false;
	private boolean landscape = false;
	private boolean suppressDirControl = false;
	private boolean forScanning = false;
	private boolean separator = false;
	private boolean adminForm = false;

	/**
	 * Shared first step of every public constructor: assigns a fresh uid and captures the three
	 * config switches used by computeVisibility.
	 */
	private FormTreeItem(AppConfig config) {
		this.uid = new UuidGenerator().toString();
		this.summaryFirst = config.isNotKantonVersion();
		this.summaryLast = config.isLightVersion();
		this.summaryHidden = config.isDevModeDetected();

	}

	/**
	 * Builds a new node under parent. Example: a parent at depth 2 gives depth 3, and a blank code
	 * is replaced by parent.getCode(). The label is built last because getSortKey reads position
	 * and numbered, which must already be set.
	 */
	public FormTreeItem(AppConfig config, FormTreeItem parent, String code, int position, boolean numbered) {
		this(config);

		this.parent = parent;
		this.position = position;
		this.numbered = numbered;
		this.code = code;
		if (parent != null) {
			this.depth = parent.getDepth() + 1;
			// hasText uses isNotBlank, so a whitespace-only code is also replaced by the parent's
			// code.
			if (!hasText(this.code)) {
				this.code = parent.getCode();
			}
		}

		// Example: numbered, no width, position 3 gives sort key 2, so the label is built from
		// code, depth and 2.
		this.label = new FormKey(this.code, this.depth, getSortKey());
	}

	/**
	 * Builds a copy of sourceItem under parent, copying most fields through setters, then applying
	 * values inherited from the parent, then copying pages and attaching the source's children.
	 * The child objects themselves are shared with the source; addChild does not change their
	 * parent field.
	 */
	public FormTreeItem(AppConfig config, FormTreeItem parent, FormTreeItem sourceItem, int position) {
		this(config);

		this.parent = parent;
		this.position = position;

		this.setTitle(sourceItem.getTitle());
		this.setSubtitle(sourceItem.getSubtitle());
		this.setAlias(sourceItem.getAlias());
		this.setCancelled(sourceItem.isCancelled());
		this.setUnit(sourceItem.getUnit());
		this.setRemark(sourceItem.getRemark());
		// setAttributes puts the entries into a new HashMap, so later adds to either map stay
		// apart while the Attribute2 values are shared.
		this.setAttributes(sourceItem.getAttributes());
		this.setExported(sourceItem.isExported());
		this.setNumbered(sourceItem.isNumbered());
		this.setNumberOffset(sourceItem.getNumberOffset());
		this.setCode(sourceItem.getCode());
		this.setCopied(sourceItem.isCopied());
		this.setBoxed(sourceItem.isBoxed());
		this.setObsolete(sourceItem.isObsolete());
		this.setBlocked(sourceItem.isVisible());
		this.setRequired(sourceItem.isRequired());
		this.setBlank(sourceItem.isBlank());
		this.setRemoved(sourceItem.isRemoved());
		this.setRendered(sourceItem.isRendered());
		this.setStyle(sourceItem.getStyle());
		this.setOverridden(sourceItem.isOverridden());
		this.setOverrideText(sourceItem.getOverrideText());
		this.setEnabled(sourceItem.isEnabled());
		this.setLockedPage(sourceItem.isLockedPage());
		this.setFromTemplate(sourceItem.isFromTemplate());
		this.setExclusive(sourceItem.isExclusive());
		this.setExportable(sourceItem.isExportable());
		this.setPrintable(sourceItem.isPrintable());
		this.setLocked(sourceItem.isLocked());
		this.setAutoSize(sourceItem.isAutoSize());
		this.setInheritsStyle(sourceItem.isInheritsStyle());
		this.setCollapsedOnLoad(sourceItem.isCollapsedOnLoad());
		this.setFixedWidth(sourceItem.isFixedWidth());
		this.setLandscape(sourceItem.isLandscape());
		// Parent values are applied after the source copy, so pinned and footnote always come from
		// the parent, and a parent override replaces the source's override text.
		if (parent != null) {
			this.setPinned(parent.isPinned());
			this.setFootnote(parent.getFootnote());
			this.depth = parent.getDepth() + 1;
			if (!hasText(this.code)) {
				this.code = parent.getCode();
			}
			if (parent.isOverridden()) {
				this.setOverridden(true);
				this.setOverrideText(parent.getOverrideText());
			}
		}
		this.setUnread(sourceItem.isUnread());
		this.setShowBorder(sourceItem.getShowBorder());
		this.setShowFooter(sourceItem.getShowFooter());
		this.setCache(sourceItem.getCache());
		// Shifts a set index by the new position, e.g. position 4 with source index 2 gives 6; an
		// unset -1 stays -1.
		if (sourceItem.getOriginalIndex() != -1) {
			this.setOriginalIndex(position + sourceItem.getOriginalIndex());
		}
		this.setPropagated(sourceItem.isPropagated());
		this.setFrozen(sourceItem.isFrozen());
		this.setMirrored(sourceItem.isMirrored());
		this.setExcluded(sourceItem.isExcluded());
		// Runs before the child loop so that addChild can hand these copied pages to children that
		// have none of their own.
		copyPages(sourceItem, this);
		for (int i = 0; i < sourceItem.getChildCount(); i++) {
			this.addChild(sourceItem.getChild(i));
		}

		// Built last, once depth, code, position and numbered hold their final values, since the
		// label captures getSortKey at this moment.
		this.label = new FormKey(this.code, this.depth, getSortKey());
	}

	public FormObserver getListener() {
		return listener;
	}

	/**
	 * Resets the previous listener before replacing it, so only one observer stays attached.
	 */
	public void setListener(FormObserver value) {
		if (this.listener != null) {
			this.listener.reset();
		}
		this.listener = value;
	}

	public void notifyUpdate() {
		if (listener != null) {
			listener.start();
		}
	}

	public void notifyRefresh() {
		if (listener != null) {
			listener.stop();
		}
	}

	/**
	 * Disposes the subtree first, then detaches from the parent and resets and drops the listener.
	 */
	public void dispose() {
		disposeChildren();
		this.parent = null;
		if (this.listener != null) {
			this.listener.reset();
			this.listener = null;
		}
	}

	/**
	 * Recursively disposes every child, then clears children and attributes, unlinks the cache and
	 * disposes the linked and base items, whose own subtrees are disposed in turn.
	 */
	public void disposeChildren() {
		for (FormTreeItem i : this.children) {
			i.dispose();
		}
		this.children.clear();
		this.attributes.clear();
		if (this.cache != null) {
			this.cache.clearLinks();
			this.cache = null;
		}
		if (this.linkedItem != null) {
			this.linkedItem.dispose();
			this.linkedItem = null;
		}
		if (this.baseItem != null) {
			this.baseItem.dispose();
			this.baseItem = null;
		}
	}

	public FormTreeItem getParent() {
		return parent;
	}

	public FormKey getLabel() {
		return label;
	}

	public int getDepth() {
		return depth;
	}

	@Override
	public String toString() {
		return getPathTitle();
	};

	public String getTitle() {
		return title;
	}

	/**
	 * Example: title "Page", position 2, offset 1, hint "Sheet" gives "Page 3: Sheet". A plain
	 * item returns the bare title, and a blank item drops the number but still appends the hint.
	 */
	public String getNumberedTitle() {
		if (isActive() && numbered) {
			if (plain) {
				return title;
			}
			String result = title + numberSuffix();
			StringBuffer sb = new StringBuffer();
			sb.append(result);
			String s = getHint();
			if (hasText(s)) {
				if (sb.length() > 0) {
					sb.append(": ");
				}
				sb.append(s);
			}
			return sb.toString();
		} else {
			return title;
		}
	}

	/**
	 * Empty for blank items, otherwise a space and position + numberOffset, e.g. position 5,
	 * offset -1 gives " 4".
	 */
	private String numberSuffix() {
		return isBlank() ? "" : " " + String.valueOf(position + numberOffset);
	}

	/**
	 * Unlike numberSuffix this ignores the blank flag, so aliases of blank items still get a
	 * number.
	 */
	private String appendNumber(String title) {
		String d = title;
		if (isActive() && numbered && d != null) {
			return d + " " + String.valueOf(position + numberOffset);
		} else {
			return d;
		}
	}

	/**
	 * A non-blank alias takes precedence over the full path title.
	 */
	public String getDisplayLabel() {
		if (hasText(getAlias())) {
			return appendNumber(getAlias());
		}
		return getPathTitle();
	}

	/**
	 * Recurses through active ancestors and joins titles with spaces. Example: root "Tax" with
	 * numbered child "Page" at position 2 gives "Tax Page 2". An inactive node returns only its
	 * own title and does not reach its ancestors.
	 */
	public String getPathTitle() {
		if (isActive()) {
			String p = "";
			if (getParent() != null) {
				p = getParent().getPathTitle() + " ";
			}
			String result = p + title;
			if (numbered) {
				result += numberSuffix();
			}
			return result;
		} else {
			return title;
		}
	}

	public void setTitle(String value) {
		if (value != null) {
			this.title = value;
		} else {
			this.title = "";
		}
	}

	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * Like getNumberedTitle's number but ignores the blank flag and adds no hint.
	 */
	public String getNumberedSubtitle() {
		if (isActive() && numbered) {
			return subtitle + " " + String.valueOf(position + numberOffset);
		} else {
			return subtitle;
		}
	}

	/**
	 * Joins ancestor subtitles with " - " only when both sides are non-empty. Example: root "A",
	 * numbered child "B" at position 1 gives "A - B 1". A root never gets a number suffix because
	 * the suffix is added only inside the parent branch.
	 */
	public String getFullSubtitle() {
		String result = subtitle;
		if (getParent() != null) {
			// recursive prepend call to parents
			String p = getParent().getFullSubtitle();
			if (p.length() > 0 && subtitle.length() > 0) {
				result = p + " - " + subtitle;
			} else {
				result = p + subtitle;
			}
			if (numbered) {
				result += numberSuffix();
			}
		}
		return result;
	}

	public void setSubtitle(String value) {
		if (value != null) {
			this.subtitle = value;
		} else {
			this.subtitle = "";
		}
	}

	/**
	 * For active items this replaces the own subtitle with the parent's full subtitle followed by
	 * the numbered title, e.g. "A - Page 3"; inactive items return the full subtitle alone.
	 */
	public String getFullDescription() {
		String result = getFullSubtitle();
		if (isActive()) {
			if (getParent() != null) {
				result = getParent().getFullSubtitle() + " - " + getNumberedTitle();
			} else {
				result = result + " - " + getNumberedTitle();
			}
		}
		return result;
	}

	@Deprecated
	public boolean hasRemark() {
		return hasText(remark);
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String value) {
		if (value != null) {
			this.remark = value;
		} else {
			this.remark = "";
		}
	}

	public int getPosition() {
		return position;
	}

	public int getOriginalIndex() {
		return originalIndex;
	}

	public void setOriginalIndex(int value) {
		this.originalIndex = value;
	}

	/**
	 * Example: originalIndex -1 with position 7 returns 7; originalIndex 6 returns 6.
	 */
	public int getEffectiveIndex() {
		return getOriginalIndex() == -1 ? getPosition() : getOriginalIndex();
	}

	public int getPageCount() {
		return pages.size();
	}

	/**
	 * Page accessors below go through getPage, so an out-of-range index reads the defaults of a
	 * new FormState instead of throwing.
	 */
	public String getPageName(int index) {
		return getPage(index).getTitle();
	}

	public boolean isPageFlagged(int index) {
		return getPage(index).isRequired();
	}

	public int getPageNumber(int index) {
		return getPage(index).getKind();
	}

	public boolean isPageRotated(int index) {
		return getPage(index).isKind(ROTATION_270);
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String value) {
		hint = value;
	}

	public int getPageFlags(int index) {
		return getPage(index).getFlags();
	}

	/**
	 * Replaces the page's flags, stamps startDate, and reads dated back from the stored page;
	 * endDate equals startDate only when FLAG_MODIFIED is among the new flags.
	 */
	public void setPageFlags(int index, int flags) {
		getPage(index).setFlags(flags);
		startDate = new Date();
		dated = getPage(index).hasFlag(FLAG_MODIFIED);
		if ((flags & FLAG_MODIFIED) != 0) {
			endDate = startDate;
		}
	}

	/**
	 * Nodes with children ignore their own pages and report true only if some leaf below has a
	 * selected page; leaves check their own page flags.
	 */
	public boolean hasSelectedPage() {
		if (getChildCount() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChild(i).hasSelectedPage()) {
					return true;
				}
			}
			return false;
		} else {
			// use selected flag
			for (FormState entry : pages) {
				if (entry.hasFlag(FLAG_SELECTED)) {
					return true;
				}
			}
			return false;
		}
	}

	public boolean hasLockedPage() {
		if (getChildCount() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChild(i).hasLockedPage()) {
					return true;
				}
			}
			return false;
		} else {
			// use locked flag
			for (FormState s : pages) {
				if (s.hasFlag(FLAG_LOCKED)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Same leaf-only rule as hasSelectedPage, applied to FLAG_HIDDEN.
	 */
	public boolean hasHiddenPage() {
		if (getChildCount() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChild(i).hasHiddenPage()) {
					return true;
				}
			}
			return false;
		} else {
			// use hidden flag
			for (FormState s : pages) {
				if (s.hasFlag(FLAG_HIDDEN)) {
					return true;
				}
			}
			return false;
		}
	}

	public boolean isPageHidden(int index) {
		return getPage(index).hasFlag(FLAG_HIDDEN);
	}

	/**
	 * Unlike the checks above, this looks only at this node's own pages, never at children.
	 */
	public boolean hasEnabledPage() {
		for (FormState s : pages) {
			if (s.hasFlag(FLAG_ENABLED)) {
				return true;
			}
		}
		return false;
	}

	public void disableAllPages() {
		setAllPagesEnabled(false);
	}

	/**
	 * The enable path goes through setPageFlags, which stamps dates, so both dates are cleared
	 * afterwards; the disable path writes FLAG_NONE directly.
	 */
	private void setAllPagesEnabled(boolean b) {
		for (int i = 0; i < pages.size(); i++) {
			if (b) {
				setPageFlags(i, FLAG_ENABLED);
			} else {
				getPage(i).setFlags(FLAG_NONE);
			}
		}
		startDate = null;
		endDate = null;
	}

	/**
	 * Passes false, so clearDated is skipped, yet setPageSelected still adds FLAG_SELECTED to each
	 * page and may propagate to ancestors.
	 */
	public void markAllPagesSelected() {
		for (int i = 0; i < pages.size(); i++) {
			setPageSelected(i, false);
		}
	}

	public void setSelectedPage(int value) {
		selectedPage = value;
	}

	public int getSelectedPage() {
		return selectedPage;
	}

	/**
	 * Resets to -1 whatever the argument is.
	 */
	public void clearSelectedPage(int value) {
		selectedPage = -1;
	}

	/**
	 * For an active item, every ancestor locks the same page index. Each ancestor's call walks
	 * upward again, so higher ancestors receive the call once per level below them.
	 */
	public void lockPage(int index) {
		getPage(index).addFlags(FLAG_LOCKED);
		if (isPageLocked(index) && isActive()) {
			FormTreeItem parent = getParent();
			while (parent != null) {
				parent.lockPage(index);
				parent = parent.getParent();
			}
		}
	}

	/**
	 * Ancestors are unlocked only while nothing in this item's subtree is locked and the ancestor
	 * itself has no locked leaf page, checked per ancestor.
	 */
	public void unlockPage(int index) {
		getPage(index).removeFlags(FLAG_LOCKED);
		if (!hasLockedPage() && isActive()) {
			FormTreeItem parent = getParent();
			while (parent != null) {
				if (!parent.hasLockedPage()) {
					parent.unlockPage(index);
				}
				parent = parent.getParent();
			}
		}
	}

	public boolean isPageLocked(int index) {
		return getPage(index).hasFlag(FLAG_LOCKED);
	}

	public void selectPage(int index) {
		// add flag
		setPageSelected(index, true);
	}

	/**
	 * FLAG_SELECTED is added whether b is true or false; b only decides whether the modified flag
	 * is cleared first, here and in each ancestor reached. An ancestor is updated only if none of
	 * its leaves is selected yet.
	 */
	public void setPageSelected(int index, boolean b) {
		// clear modified flag first if requested
		if (b) {
			clearDated(index);
		}
		getPage(index).addFlags(FLAG_SELECTED);
		if (isPageSelected(index) && isActive()) {
			FormTreeItem parent = getParent();
			while (parent != null) {
				if (!parent.hasSelectedPage()) {
					parent.setPageSelected(index, b);
				}
				parent = parent.getParent();
			}
		}
	}

	public void deselectPage(int index) {
		// remove flag
		getPage(index).removeFlags(FLAG_SELECTED);
	}

	/**
	 * After clearing this node's pages, ancestors whose leaves no longer hold any selection are
	 * cleared too, each walking upward again.
	 */
	public void deselectAllPages() {
		for (int i = 0; i < getPageCount(); i++) {
			deselectPage(i);
		}
		if (!hasSelectedPage() && isActive()) {
			FormTreeItem parent = getParent();
			while (parent != null) {
				if (!parent.hasSelectedPage()) {
					parent.deselectAllPages();
				}
				parent = parent.getParent();
			}
		}
	}

	public boolean isPageSelected(int index) {
		return getPage(index).hasFlag(FLAG_SELECTED);
	}

	public boolean isPageEnabled(int index) {
		return getPage(index).hasFlag(FLAG_ENABLED);
	}

	/**
	 * Items that isSkippedOnPrint reports true for keep their modified marks.
	 */
	public void unmarkAllPages() {
		if (!isSkippedOnPrint()) {
			for (int i = 0; i < pages.size(); i++) {
				clearDated(i);
			}
		}
	}

	/**
	 * Panel is marked "modified".
	 * 
	 * @param index
	 */
	public void markPage(int index) {
		// Only endDate is stamped; startDate keeps whatever setPageFlags last set.
		getPage(index).addFlags(FLAG_MODIFIED);
		this.dated = true;
		this.endDate = new Date();
	}

	/**
	 * Clears dated for the whole item even if other pages still carry FLAG_MODIFIED.
	 */
	private void clearDated(int index) {
		getPage(index).removeFlags(FLAG_MODIFIED);
		this.dated = false;
	}

	public boolean isPageMarked(int index) {
		return getPage(index).hasFlag(FLAG_MODIFIED);
	}

	public boolean isDated() {
		return dated;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setStartDate(Date value) {
		this.startDate = value;
	}

	public void setEndDate(Date value) {
		this.endDate = value;
	}

	/**
	 * Icons are accepted only as a full set of three non-blank names; all blank is ignored, and a
	 * partial set logs a warning and leaves earlier icons unchanged.
	 */
	public void setCustomIcons(String normal, String hover, String pressed) {
		// first check
		boolean oneExists = hasText(normal) || hasText(hover) || hasText(pressed);
		if (!oneExists) {
			// nothing to do
			return;
		} else {
			boolean allExist = hasText(normal) && hasText(hover) && hasText(pressed);
			if (allExist) {
				// good
				this.iconNormal = normal;
				this.iconHover = hover;
				this.iconPressed = pressed;
			} else {
				LOGGER.warn("Error in FormListItem.setCustomIcons. Item: '" + getPathTitle() + "'. Custom icons can only be defined in a complete set.");
				return;
			}
		}

	}

	public String getIconNormal() {
		return iconNormal;
	}

	public String getIconHover() {
		return iconHover;
	}

	public String getIconPressed() {
		return iconPressed;
	}

	/**
	 * Iterates upwards in the FormTree.
	 */
	public Attribute2 findAttribute(String name) {
		// For a valid path the second segment is tried before the full name, so a local entry
		// keyed by the segment wins. Missing names move to the parent only while this item is
		// active; an inactive item ends the search with null.
		if (AbstractControl.isValidPath(name)) {
			String s = AbstractControl.secondSegment(name);
			if (attributes.containsKey(s)) {
				return attributes.get(s);
			} else if (attributes.containsKey(name)) {
				return attributes.get(name);
			}
		} else {
			if (attributes.containsKey(name)) {
				return attributes.get(name);
			}
		}
		if (isActive()) {
			if (getParent() != null) {
				return getParent().findAttribute(name);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * An attribute with an existing name replaces the earlier entry.
	 */
	public void addAttribute(Attribute2 a) {
		attributes.put(a.getName(), a);
	}

	public boolean hasAttributes() {
		return !attributes.isEmpty();
	}

	public Map<String, Attribute2> getAttributes() {
		return attributes;
	}

	private void setAttributes(Map<String, Attribute2> map) {
		attributes = new HashMap<String, Attribute2>(map);
	}

	public boolean isVisible() {
		return computeVisibility(false, false);
	}

	public boolean isVisibleFor(boolean checkAttributes) {
		return computeVisibility(checkAttributes, false);
	}

	/**
	 * Checks run in a fixed order and the first match decides. blocked, ghosted, sealed,
	 * pinned-row and ignored (unless isIgnoredOnly) return true at once, then a visible ancestor
	 * counts unless checkAttr is set. After that, config switches decide the dimmed,
	 * hidden-in-tree and centered cases; anything else is false.
	 */
	public boolean computeVisibility(boolean checkAttr, boolean isIgnoredOnly) {
		if (blocked) {
			return true;
		}
		if (isGhosted()) {
			return true;
		}
		if (isSealed()) {
			return true;
		}
		if (isPinnedRow()) {
			// pinned always visible
			return true;
		}
		if (!isIgnoredOnly && ignored) {
			return true;
		}
		if (!checkAttr && hasVisibleParent()) {
			return true;
		}

		// Example: dimmed with summaryFirst true gives true, but if the item is also centered
		// while summaryHidden is true the result becomes false.
		if (isDimmed()) {
			boolean b = false;
			if (summaryFirst) {
				b = true;
			}
			if (isCentered() && summaryHidden) {
				b = false;
			}
			return b;
		}
		// Here summaryFirst works the other way round: hidden-in-tree items are true only when
		// summaryFirst is false, and underlined or centered items can still turn it false.
		if (isHiddenInTree()) {
			boolean b = false;
			if (!summaryFirst) {
				b = true;
			}
			if (isUnderlined() && summaryLast) {
				b = false;
			}
			if (isCentered() && summaryHidden) {
				b = false;
			}
			return b;
		}
		if (isCentered()) {
			if (summaryHidden) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Calls isVisible on each ancestor, which itself checks that ancestor's own ancestors, so deep
	 * chains repeat work per level.
	 */
	private boolean hasVisibleParent() {
		FormTreeItem p = getParent();

		while (p != null) {
			if (p.isVisible()) {
				return true;
			}
			p = p.getParent();
		}
		return false;
	}

	public void setBlocked(boolean value) {
		this.blocked = value;
	}

	private boolean hasRequiredParent() {
		FormTreeItem p = getParent();
		while (p != null) {
			if (p.isRequired()) {
				return true;
			}
			p = p.getParent();
		}
		return false;
	}

	/**
	 * True if this item or any ancestor is required, found by walking parents until the root.
	 */
	public boolean isRequiredInherited() {
		if (isRequired()) {
			return true;
		} else {
			return hasRequiredParent();
		}
	}

	public boolean isRequired() {
		return this.required;
	}

	public void setRequired(boolean value) {
		this.required = value;
	}

	public boolean isIgnored() {
		return ignored;
	}

	public void setIgnored(boolean value) {
		this.ignored = value;
	}

	public boolean isPrintable() {
		return printable;
	}

	public void setPrintable(boolean value) {
		this.printable = value;
	}

	public boolean isPinned() {
		return pinned;
	}

	public void setPinned(boolean value) {
		this.pinned = value;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean value) {
		this.locked = value;
	}

	public boolean isBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(boolean value) {
		this.bookmarked = value;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean value) {
		this.selectable = value;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean value) {
		this.highlighted = value;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public void setFrozen(boolean value) {
		this.frozen = value;
	}

	public boolean isMirrored() {
		return mirrored;
	}

	public void setMirrored(boolean value) {
		this.mirrored = value;
	}

	public boolean isTransparent() {
		return transparent;
	}

	public void setTransparent(boolean value) {
		this.transparent = value;
	}

	public boolean isNumberedAndActive() {
		return isActive() && numbered;
	}

	/**
	 * An item counts as active when it has an explicit index, is numbered or is rendered; many
	 * title, code and propagation paths behave differently for inactive items.
	 */
	public boolean isActive() {
		return hasIndex() || isNumbered() || isRendered();
	}

	/**
	 * Example: width 5 returns 5; no width, numbered, position 3 returns 2; an inactive item
	 * returns -1.
	 */
	public final int getSortKey() {
		if (isActive()) {
			if (hasIndex()) {
				return getWidth();
			} else {
				return getPosition() - 1;
			}
		} else {
			return -1;
		}
	}

	public boolean hasIndex() {
		return getWidth() != -1;
	}

	/**
	 * Also re-keys the label with the new index; setting -1 makes hasIndex false again.
	 */
	public void setWidth(int value) {
		this.width = value;
		this.label = label.withIndex(value);
	}

	public int getWidth() {
		return this.width;
	}

	/**
	 * Active items with a blank code inherit the nearest ancestor's code; inactive items return
	 * their own code even when blank.
	 */
	public String getCode() {
		if (isActive()) {
			if (hasText(code)) {
				return code;
			} else if (getParent() != null) {
				return getParent().getCode();
			}
		}
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Defers to the parent whenever the parent has pages, so the value comes from the nearest
	 * ancestor whose parent has no pages or which is the root.
	 */
	public boolean isSpanning() {
		if (getParent() != null && getParent().getPageCount() > 0) {
			return getParent().isSpanning();
		}
		return spanning;
	}

	public void setSpanning(boolean value) {
		spanning = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String value) {
		this.alias = value;
	}

	/**
	 * Equality is by content, compared case-insensitively on full subtitle, path title and remark,
	 * then recursively on the parent and on the sort key. The parent check runs only when this
	 * item has a parent.
	 */
	@Override
	public boolean equals(Object obj) {
		// self?
		if (this == obj) {
			return true;
		}
		// type can be compared to our own type only
		if (!(obj instanceof FormTreeItem)) {
			return false;
		}

		FormTreeItem i = (FormTreeItem) obj;
		if (getFullSubtitle().compareToIgnoreCase(i.getFullSubtitle()) != 0) {
			return false;
		}
		if (getPathTitle().compareToIgnoreCase(i.getPathTitle()) != 0) {
			return false;
		}

		if (getRemark().compareToIgnoreCase(i.getRemark()) != 0) {
			return false;
		}
		if (getParent() != null && !getParent().equals(i.getParent())) {
			return false;
		}
		// sort key is the same too
		if (getSortKey() != i.getSortKey()) {
			return false;
		}
		// if we got here the both identical
		return true;
	}

	/**
	 * Built from the same four parts equals compares, joined into one string.
	 */
	@Override
	public int hashCode() {
		return (getPathTitle() + getFullSubtitle() + getRemark() + getSortKey()).hashCode();
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean value) {
		this.exported = value;
	}

	public boolean hasChildren() {
		return getChildCount() > 0;
	}

	protected boolean isNumbered() {
		return numbered;
	}

	protected void setNumbered(boolean value) {
		this.numbered = value;
	}

	public List<FormTreeItem> getChildren() {
		return children;
	}

	public int getChildCount() {
		return children.size();
	}

	public FormTreeItem getChild(int index) {
		if (index >= 0 && index < children.size()) {
			return children.get(index);
		} else {
			return null;
		}
	}

	/**
	 * indexOf uses the content-based equals, so a child equal by titles, remark, parent and sort
	 * key to an existing one is not added. A new child receives this item's pages (if it has none)
	 * and its propagated, fresh and inherit-style values, plus boxed, highlighted, locked and
	 * override only when set here; its parent field is not changed.
	 */
	public void addChild(FormTreeItem child) {
		int index = this.children.indexOf(child);
		if (index == -1) {
			this.children.add(child);
			child.setPropagated(isPropagated());
			copyPages(this, child);
			if (isBoxed()) {
				child.setBoxed(true);
			}
			if (isHighlighted()) {
				child.setHighlighted(true);
			}
			if (isLocked()) {
				child.setLocked(true);
			}
			if (isOverridden()) {
				child.setOverridden(true);
				child.setOverrideText(getOverrideText());
			}
			child.setFresh(isFresh());
			child.setInheritsStyle(isInheritsStyle());
			if (this.listener != null) {
				this.listener.onItemAdded(child);
			}
		}
	}

	/**
	 * The listener is told before the removed child is disposed.
	 */
	public void removeChildAt(int index) {
		if (index >= 0 && index < this.children.size()) {
			FormTreeItem i = this.children.remove(index);
			if (this.listener != null) {
				this.listener.onItemRemoved(i);
			}
			if (i != null) {
				i.dispose();
			}
		}
	}

	/**
	 * The listener is notified and the child disposed whether or not it was found in the list.
	 */
	public void removeChild(FormTreeItem child) {
		this.children.remove(child);
		if (this.listener != null) {
			this.listener.onItemRemoved(child);
		}
		if (child != null) {
			child.dispose();
		}
	}

	/**
	 * Orders ascending by position, e.g. positions 3, 1, 2 become 1, 2, 3.
	 */
	public void sortChildren() {
		Collections.sort(this.children, (a, b) -> a.getPosition() - b.getPosition());
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isCopied() {
		return copied;
	}

	public void setCopied(boolean value) {
		this.copied = value;
	}

	public boolean isMerged() {
		return merged;
	}

	public void setMerged(boolean value) {
		this.merged = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		this.enabled = value;
	}

	public double getScale() {
		return this.scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	/**
	 * Exact comparison against 1.0, so any other stored value counts as custom.
	 */
	public boolean hasCustomScale() {
		return scale != 1.0;
	}

	public boolean isDirty() {
		return this.dirty;
	}

	public void markDirty() {
		this.dirty = true;
	}

	public void clearDirty() {
		this.dirty = false;
	}

	private boolean hasText(String s) {
		return TextUtils.isNotBlank(s);
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String value) {
		tooltip = value;
	}

	public boolean hasTooltipText() {
		return hasText(tooltip);
	}

	public boolean isTooltipShown() {
		return tooltipShown;
	}

	public void setTooltipShown(boolean value) {
		tooltipShown = value;
	}

	/**
	 * A linked item takes precedence; the base item is consulted only when no linked item exists.
	 */
	public boolean hasLinkedRemark() {
		if (getLinkedItem() != null) {
			return hasText(getLinkedItem().getRemark());
		} else if (getBaseItem() != null) {
			return hasText(getBaseItem().getRemark());
		}
		return false;
	}

	public PathInfo getEntry() {
		return getEntry(false, null);
	}

	public PathInfo getEntryFor(boolean checkAttr) {
		return getEntry(checkAttr, null);
	}

	/**
	 * Generates a list entry for the item. Uses the remark of the item linked for the paper size if there is one,
	 * otherwise the tooltip or the normal remark.
	 * 
	 * @return List entry for the item.
	 */
	public PathInfo getEntry(boolean checkAttr, PaperSize sheet) {
		// only for items that are linked
		if (sheet != null && hasLinkedRemark()) {
			// getItemByRole also copies this item's title, position and label onto the returned
			// item.
			FormTreeItem i = getItemByRole(sheet);
			if (i != null) {
				return new PathInfo(i.getRemark(), isCopied());
			} else if (hasTooltipText()) {
				return new PathInfo(getTooltip(), isTooltipShown());
			}
		}
		if (checkAttr && hasTooltipText()) {
			return new PathInfo(getTooltip(), isTooltipShown());
		}
		return new PathInfo(getRemark(), isCopied());
	}

	public String getFootnote() {
		return footnote;
	}

	public void setFootnote(String value) {
		footnote = value;
	}

	boolean isGhosted() {
		return this.ghosted;
	}

	public void setGhosted(boolean value) {
		this.ghosted = value;
	}

	boolean isReversed() {
		return this.reversed;
	}

	public void setReversed(boolean value) {
		this.reversed = value;
	}

	public boolean isAutoSize() {
		return autoSize;
	}

	public void setAutoSize(boolean value) {
		autoSize = value;
	}

	public int getNumberOffset() {
		return numberOffset;
	}

	public void setNumberOffset(int numberOffset) {
		this.numberOffset = numberOffset;
	}

	public boolean isForced() {
		// When the first child is numbered and active, the stored forced value is ignored and the
		// result is simply "not removed".
		if (hasChildren() && getChild(0).isNumberedAndActive()) {
			return !isRemoved();
		} else {
			return forced;
		}
	}

	public void setForced(boolean value) {
		this.forced = value;
	}

	public boolean isPinnedRow() {
		return pinnedRow;
	}

	public void setPinnedRow(boolean flag) {
		pinnedRow = flag;
	}

	public boolean isHiddenInTree() {
		return hiddenInTree;
	}

	public void setHiddenInTree(boolean flag) {
		hiddenInTree = flag;
	}

	public boolean isDimmed() {
		return dimmed;
	}

	public void setDimmed(boolean flag) {
		dimmed = flag;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	public void setUnderlined(boolean flag) {
		underlined = flag;
	}

	public boolean isWrapped() {
		return wrapped;
	}

	public void setWrapped(boolean flag) {
		wrapped = flag;
	}

	public boolean isCentered() {
		return this.centered;
	}

	public void setCentered(boolean value) {
		this.centered = value;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean flag) {
		italic = flag;
	}

	public boolean isRightAligned() {
		return rightAligned;
	}

	public void setRightAligned(boolean flag) {
		rightAligned = flag;
	}

	public boolean isBordered() {
		return bordered;
	}

	public void setBordered(boolean value) {
		this.bordered = value;
	}

	public void setSuppressDirControl(boolean value) {
		this.suppressDirControl = value;
	}

	public void setForScanning(boolean value) {
		this.forScanning = value;
	}

	public void setSeparator(boolean value) {
		this.separator = value;
	}

	public void setAdminForm(boolean value) {
		this.adminForm = value;
	}

	public FormTreeItem getBaseItem() {
		return baseItem;
	}

	public void setBaseItem(FormTreeItem value) {
		baseItem = value;
	}

	public FormTreeItem getLinkedItem() {
		return linkedItem;
	}

	public void setLinkedItem(FormTreeItem value) {
		linkedItem = value;
	}

	public boolean isBoxed() {
		return boxed;
	}

	public void setBoxed(boolean value) {
		boxed = value;
	}

	@Deprecated
	public boolean isObsolete() {
		return obsolete;
	}

	@Deprecated
	public void setObsolete(boolean b) {
		obsolete = b;
	}

	/**
	 * True only when there are children and this item's own remark is blank.
	 */
	public boolean hasSubItemsWithRemark() {
		if (getChildCount() > 0) {
			if (TextUtils.isBlank(getRemark())) {
				return true;
			}
			return false;
		}
		return false;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean b) {
		unread = b;
	}

	public boolean getShowBorder() {
		// passthrough to parent field (all the way to the root)
		if (getParent() != null && isNumberedAndActive()) {
			return getParent().getShowBorder();
		} else {
			return showBorder;
		}
	}

	public void setShowBorder(boolean value) {
		showBorder = value;
	}

	public boolean getShowFooter() {
		if (getParent() != null && isNumberedAndActive()) {
			// passthrough to parent (all the way up to the root)
			return getParent().getShowFooter();
		} else {
			return showFooter;
		}
	}

	public void setShowFooter(boolean value) {
		showFooter = value;
	}

	public ItemCache getCache() {
		return cache;
	}

	public void setCache(ItemCache item) {
		cache = item;
	}

	public boolean isSealed() {
		return sealed;
	}

	public void setSealed(boolean code) {
		sealed = code;
	}

	public void addPage(FormState page) {
		pages.add(page);
	}

	public void clearPages() {
		pages.clear();
	}

	public void clearChildren() {
		children.clear();
	}

	public List<FormState> getPages() {
		return pages;
	}

	public void setExclusive(boolean value) {
		exclusive = value;
	}

	public boolean isExclusive() {
		return exclusive;
	}

	public void setExportable(boolean value) {
		exportable = value;
	}

	public boolean isExportable() {
		return exportable;
	}

	public void setPlain(boolean value) {
		plain = value;
	}

	public boolean isPlainItem() {
		return plain;
	}

	public void setCancelled(boolean value) {
		cancelled = value;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public String getUid() {
		return uid;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String value) {
		unit = value;
	}

	// true if none of the special flags is set, the item is not visible and it is enabled
	public boolean hasNoSpecialFlags() {
		// isVisible here runs the full computeVisibility, so visibility rules and ancestors take
		// part in this check.
		if (!isPrintable() && !isMerged() && !isHighlighted() && !isFrozen() && !isMirrored() && !isTransparent() && !isVisible() && isEnabled()) {
			return true;
		}
		return false;
	}

	public boolean isPrintedNormally() {
		return !isPrintable() && !isTransparent();
	}

	// items that are neither printable nor merged are skipped when they need a review
	public boolean isSkippedOnPrint() {
		// Only items that are neither printable nor merged can be skipped, and then only if
		// needsReview holds.
		if (!isPrintable() && !isMerged()) {
			return needsReview();
		}
		return false;
	}

	// visible items that are not required need no review; others do if pinned or dirty
	private boolean needsReview() {
		// Example: a visible, not required item returns false; an invisible or required one
		// returns true only if pinned or dirty.
		if (isVisible() && !isRequiredInherited()) {
			return false;
		}
		return isPinned() || isDirty();
	}

	/**
	 * Children are checked before own pages; the first ERROR anywhere ends the walk, and otherwise
	 * any WARNING downgrades the OK result.
	 */
	public ValidationStatus validate() {
		ValidationStatus result = ValidationStatus.OK;
		for (FormTreeItem child : children) {
			ValidationStatus value = child.validate();

			if (value == ValidationStatus.ERROR) {
				return ValidationStatus.ERROR;
			} else if (value == ValidationStatus.WARNING) {
				result = ValidationStatus.WARNING;
			}
		}

		for (FormState entry : pages) {
			ValidationStatus s = entry.getStatus();
			if (s == ValidationStatus.ERROR) {
				return ValidationStatus.ERROR;
			} else if (s == ValidationStatus.WARNING) {
				result = ValidationStatus.WARNING;
			}
		}
		return result;
	}

	/**
	 * Resets every page in the subtree to OK, children first.
	 */
	public void resetValidation() {
		for (FormTreeItem child : children) {
			child.resetValidation();
		}
		for (FormState entry : pages) {
			entry.setStatus(ValidationStatus.OK);
		}
	}

	/**
	 * Copies statuses index by index only when both items have the same page count; otherwise
	 * nothing changes.
	 */
	public void copyPageEntries(FormTreeItem source) {
		if (source != null && source.getPageCount() == this.getPageCount()) {
			for (int i = 0; i < getPageCount(); i++) {
				getPage(i).setStatus(source.getPage(i).getStatus());
			}
		}
	}

	public void notifyInserted(Object name) {
		if (this.listener != null) {
			this.listener.onAttach(name);
		}
	}

	public void notifyRemoved(Object name) {
		if (this.listener != null) {
			this.listener.onDetach(name);
		}
	}

	public boolean isPropagated() {
		return propagated;
	}

	/**
	 * Pushes the value through the whole subtree; setExempt below works the same way.
	 */
	public void setPropagated(boolean value) {
		propagated = value;
		for (FormTreeItem item : children) {
			item.setPropagated(value);
		}
	}

	public boolean isExempt() {
		return exempt;
	}

	public void setExempt(boolean value) {
		exempt = value;
		for (FormTreeItem item : children) {
			item.setExempt(value);
		}
	}

	public boolean isFresh() {
		return fresh;
	}

	public void setFresh(boolean b) {
		fresh = b;
	}

	public boolean isBlank() {
		return blank;
	}

	public void setBlank(boolean value) {
		blank = value;
	}

	public FormTreeItem getAnchor() {
		return anchor;
	}

	public boolean hasAnchor() {
		return anchor != null;
	}

	public void setAnchor(FormTreeItem value) {
		anchor = value;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean value) {
		removed = value;
	}

	public boolean isRendered() {
		return rendered;
	}

	/**
	 * Only setting true re-keys the label with the current sort key; setting false leaves the
	 * label as it was. Failures while re-keying are logged, not thrown.
	 */
	public void setRendered(boolean value) {
		rendered = value;
		if (rendered) {
			try {
				if (label != null) {
					label = label.withIndex(getSortKey());
				}
			} catch (Exception e) {
				LOGGER.warn("unexpected", e);
			}
		}
	}

	public boolean isDrawn() {
		return drawn;
	}

	public void setDrawn(boolean value) {
		drawn = value;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean value) {
		verified = value;
	}

	public IndexMapper getStyle() {
		return this.style;
	}

	public void setStyle(IndexMapper value) {
		style = value;
	}

	public boolean isInheritsStyle() {
		return inheritsStyle;
	}

	public void setInheritsStyle(boolean value) {
		this.inheritsStyle = value;
	}

	public boolean isOverridden() {
		return overridden;
	}

	public void setOverridden(boolean flag) {
		this.overridden = flag;
	}

	public String getOverrideText() {
		return overrideText;
	}

	public void setOverrideText(String value) {
		overrideText = value;
	}

	public boolean isFromTemplate() {
		return fromTemplate;
	}

	public void setFromTemplate(boolean value) {
		this.fromTemplate = value;
	}

	public boolean isLockedPage() {
		return this.lockedPage;
	}

	public void setLockedPage(boolean value) {
		this.lockedPage = value;
	}

	public boolean getMarkerFlag() {
		return marker;
	}

	public void setMarker(boolean value) {
		marker = value;
	}

	public boolean isExcluded() {
		return excluded;
	}

	public void setExcluded(boolean value) {
		excluded = value;
	}

	public boolean isCollapsedOnLoad() {
		return collapsedOnLoad;
	}

	public void setCollapsedOnLoad(boolean flag) {
		collapsedOnLoad = flag;
	}

	public boolean isUngrouped() {
		return ungrouped;
	}

	public void setUngrouped(boolean value) {
		ungrouped = value;
	}

	public boolean isStripe() {
		return stripe;
	}

	public void setStripe(boolean value) {
		stripe = value;
	}

	public boolean isFixedWidth() {
		return fixedWidth;
	}

	public void setFixedWidth(boolean value) {
		fixedWidth = value;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean value) {
		this.landscape = value;
	}

	/**
	 * Named attribute with an order and a required switch, stored by name in the attributes map.
	 */
	public static class Attribute2 {
		private String name = null;
		private int order = 0;
		private boolean required = false;

		public Attribute2(String name, int order, boolean required) {
			this.name = name;
			this.order = order;
			this.required = required;
		}

		public String getName() {
			return name;
		}

		public int getOrder() {
			return order;
		}

		public boolean isRequired() {
			return required;
		}
	}

	public boolean matchesCodeAndLabel(String code, String label) {
		return matchesCodeLabelUnit(code, label, null);
	}

	/**
	 * code and label must not be null, since equalsIgnoreCase is called on them; a blank unit
	 * skips the unit comparison, and label is matched against the full path title.
	 */
	public boolean matchesCodeLabelUnit(String code, String label, String unit) {
		if (TextUtils.isNotBlank(unit)) {
			return code.equalsIgnoreCase(this.getCode()) && label.equalsIgnoreCase(this.getPathTitle()) && (unit.equalsIgnoreCase(this.getUnit()));
		}
		return code.equalsIgnoreCase(this.getCode()) && label.equalsIgnoreCase(this.getPathTitle());
	}

	/**
	 * A3 prefers the linked item and falls back to the base item, A4 uses the base item, and other
	 * sizes give null.
	 */
	public FormTreeItem getItemByRole(PaperSize sheet) {
		FormTreeItem item = null;
		if (sheet != null) {
			// check role
			switch (sheet) {
			case A3:
				// A3 version: remark from linked item
				if (getLinkedItem() != null) {
					item = getLinkedItem();
				} else {
					item = getBaseItem();
				}
				break;
			case A4:
				item = getBaseItem();
				break;
			default:
				break;
			}

			if (item != null) {
				// copy meta data
				item.title = this.title;
				item.subtitle = this.subtitle;
				item.position = this.position;
				item.rendered = this.rendered;
				item.width = this.width;
				item.numbered = this.numbered;
				item.label = this.label;
				return item;
			}
		}
		return null;
	}

	/**
	 * Holds a key plus two string values and two item references; clearLinks, called from
	 * disposeChildren, drops only the item references.
	 */
	public static class ItemCache {
		private String key = null;
		private boolean flag = false;
		private String first = null;
		private String second = null;
		private FormTreeItem primary = null;
		private FormTreeItem secondary = null;

		public ItemCache(String code) {
			this.key = code;
		}

		public String getKey() {
			return key;
		}

		public boolean isFlag() {
			return flag;
		}

		public void setFlag(boolean flag) {
			this.flag = flag;
		}

		public String getFirst() {
			return first;
		}

		public void setFirst(String first) {
			this.first = first;
		}

		public String getSecond() {
			return second;
		}

		public void setSecond(String second) {
			this.second = second;
		}

		public FormTreeItem getPrimary() {
			return primary;
		}

		public void setPrimary(FormTreeItem primary) {
			this.primary = primary;
		}

		public FormTreeItem getSecondary() {
			return secondary;
		}

		public void setSecondary(FormTreeItem secondary) {
			this.secondary = secondary;
		}

		public void clearLinks() {
			this.primary = null;
			this.secondary = null;
		}
	}

	/**
	 * An out-of-range index returns a new default FormState on every call, so flag or status
	 * changes on it are not kept; the warning is logged only in dev mode and when
	 * hasSubItemsWithRemark is false.
	 */
	public FormState getPage(int index) {
		if (!isValidPageIndex(index)) {
			if (!this.hasSubItemsWithRemark() && AppConfig.getInstance() != null) {
				if (AppConfig.getInstance().isDevModeDetected()) {
					LOGGER.warn("page index not found: " + index);
				}
			}
			return new FormState("", 0, 1, false);
		}
		return pages.get(index);
	}

	private boolean isValidPageIndex(int index) {
		return index >= 0 && index < pages.size();
	}

	/**
	 * Copies only into a target with no pages yet, so existing pages are never overwritten; each
	 * target page is a new FormState built from the source page.
	 */
	private void copyPages(FormTreeItem source, FormTreeItem target) {
		if (target.getPageCount() == 0) {
			for (FormState s : source.pages) {
				target.addPage(new FormState(s));
			}
		}
	}
}

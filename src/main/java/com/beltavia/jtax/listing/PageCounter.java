/*
 * Counts, for a print run, the page-table pairs, the table pages, the listing pages and the
 * forced-print pages that the forms will produce, reading the plan, the block, the callback and
 * the renderers through the inherited render context. countPages counts a single PrintSelection
 * block, and countAll counts every entry of the plan. Both store their results in fields that the
 * getters read later, so a getter returns zero, or the last count, until one of them has run.
 * Table pages are counted either by rendering each attachable table or by matching a table against
 * a listing form built for its print definition.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.form2.FormKey;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.ui.listing.printing.FormListFilter;
import com.beltavia.jtax.paint.RenderedPage;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PageCounter extends RenderContextAccessor {
	private static final Logger log = LoggerFactory.getLogger(PageCounter.class.getName());

	/**
	 * Total table pages to be printed
	 */
	private int pageTableCount = 0;
	/**
	 * Holds the table page count; getSheetCount returns this field, while getPageCount returns
	 * pageTableCount.
	 */
	private int pageCount = 0;
	/**
	 * Total sheet count
	 */
	private int sheetCount = 0;
	/**
	 * Only countAll with selectionOnly set writes this field; countPages leaves it unchanged.
	 */
	private int supplementCount = 0;

	public PageCounter(RenderContext context) {
		super(context);
	}

	@Override
	public void releaseContext() {
	}

	public void countPages() {
		PrintSelection selection = getBlock();
		pageTableCount = countBlockRows(selection, isMultiPage());
		pageCount = countBlockPages(selection);
		sheetCount = countBlockItems(selection);
	}

	/**
	 * pageTableCount is always recounted, but the other three counts change only when
	 * selectionOnly is true; otherwise they keep the values from an earlier call.
	 */
	public void countAll(boolean selectionOnly) {
		PrintPlan plan = getOptions();
		pageTableCount = countTableRows(plan, isMultiPage(), isPrintOriginal());
		if (selectionOnly) {
			pageCount = countPlanPages(plan);
			sheetCount = countPlanItems(plan);
			supplementCount = countPlanFlags(plan);
		}
	}

	/**
	 * Returns the page-table pair count, not the table page count.
	 */
	public int getPageCount() {
		return this.pageTableCount;
	}

	public int getSheetCount() {
		return this.pageCount;
	}

	/**
	 * Returns sheetCount, the listing page total from countBlockItems or countPlanItems.
	 */
	public int getSheetTotal() {
		return this.sheetCount;
	}

	public int getSupplementCount() {
		return this.supplementCount;
	}

	/**
	 * In multi-page mode, counts each selected page whose companion is also selected. Companion
	 * ids are compared after subtracting one, so a page with companion id 3 pairs with selected
	 * index 2. For example, selected pages 0 and 1 with companion ids 2 and 1 each find the other,
	 * giving 2, which is halved to 1. Otherwise, when supplements are printed, it sums the page
	 * counts of the entries' orders.
	 */
	private int countTableRows(PrintPlan plan, boolean multi, boolean supplements) {
		int count = 0;
		if (multi) {
			for (PrintSelection entry : plan.getFormEntries()) {
				int[] pageIndices = entry.toArray();
				for (int pageIndex = 0; pageIndex < pageIndices.length; pageIndex++) {
					int pageNo = pageIndices[pageIndex];
					Form form = entry.getModelDetail().getPage(pageNo);
					final int otherPageIndex = form.getCompanionPageId();
					if (otherPageIndex != -1) {
						boolean found = false;
						for (int i = 0; i < pageIndices.length; i++) {
							if (pageIndices[i] == otherPageIndex - 1) {
								found = true;
							}
						}
						if (found) {
							count++;
						}
					}
				}
			}
		} else if (supplements) {
			for (PrintSelection entry : plan.getFormEntries()) {
				if (entry.hasOrder()) {
					count += entry.getOrder().getPageCount();
				}
			}
		}
		// The integer division applies to the result of either branch, so an odd count such as 3
		// becomes 1.
		if (count > 0) {
			// each pair has been counted from both of its pages
			count = count / 2;
		}
		return count;
	}

	/**
	 * Counts every page of the block that has any companion, whether or not that page is selected,
	 * then halves the count.
	 */
	private int countBlockRows(PrintSelection selection, boolean multi) {
		int count = 0;
		if (multi) {
			for (int i = 0; i < selection.getModelDetail().getElementCount(); i++) {
				if (selection.getModelDetail().getPage(i).getCompanionPageId() != -1) {
					count++;
				}
			}
		}
		if (count > 0) {
			// each pair has been counted from both of its pages
			count = count / 2;
		}
		return count;
	}

	/**
	 * Counts table pages only when the callback enables tables, and skips entries whose
	 * getSelected is true. The layout item's label becomes the filter key, so only tables enabled
	 * for that form in the print options are counted.
	 */
	private int countPlanPages(PrintPlan plan) {
		int count = 0;
		if (this.getCallback().isTablesEnabled()) {
			for (PrintSelection e : plan.getFormEntries()) {
				if (!e.getSelected()) {
					int sortKey = -1;
					final FormTreeItem item = e.getLayout();
					FormKey targetKey = null;
					if (item != null) {
						sortKey = item.getSortKey();
						targetKey = item.getLabel();
					}

					int pageIndices[] = e.toArray();
					for (int i = 0; i < pageIndices.length; i++) {
						count += countPageItems(e.getModelDetail().getPage(pageIndices[i]), e.getModel().getFormKey(), sortKey,
								targetKey);
					}
				}
			}
		}
		return count;
	}

	/**
	 * Works like countPlanPages for one block, but walks every page of the model detail instead of
	 * the chosen page indices. It passes no filter key, so every attachable table counts.
	 */
	private int countBlockPages(PrintSelection e) {
		int count = 0;
		if (this.getCallback().isTablesEnabled()) {
			if (!e.getSelected()) {
				int sortKey = -1;
				final FormTreeItem item = e.getLayout();
				if (item != null) {
					sortKey = item.getSortKey();
				}

				for (int i = 0; i < e.getModelDetail().getElementCount(); i++) {
					count += countPageItems(e.getModelDetail().getPage(i), e.getModel().getFormKey(), sortKey, null);
				}
			}
		}
		return count;
	}

	/**
	 * Counts listing pages over all pages of the block without a filter key; a null layout item
	 * gives zero through countItemPages.
	 */
	private int countBlockItems(PrintSelection e) {
		int count = 0;
		if (!e.getSelected()) {
			int sortKey = -1;
			final FormTreeItem item = e.getLayout();
			if (item != null) {
				sortKey = item.getSortKey();
			}

			for (int i = 0; i < e.getModelDetail().getElementCount(); i++) {
				count += countItemPages(item, e.getModelDetail().getPage(i), sortKey, null);
			}
		}
		return count;
	}

	private int countPlanItems(PrintPlan plan) {
		int count = 0;
		for (PrintSelection e : plan.getFormEntries()) {
			if (!e.getSelected()) {
				final FormTreeItem item = e.getLayout();
				final FormKey targetKey = item != null ? item.getLabel() : null;

				int sortKey = -1;
				if (item != null) {
					sortKey = item.getSortKey();
				}
				int pageIndices[] = e.toArray();
				for (int i = 0; i < pageIndices.length; i++) {
					count += countItemPages(item, e.getModelDetail().getPage(pageIndices[i]), sortKey, targetKey);
				}
			}
		}
		return count;
	}

	/**
	 * Each attachable selection is rendered before the filter is checked, so filtered-out
	 * selections still cost a render. Rendered pages are disposed either way.
	 */
	private int countPageItems(Form p, String id, int sortKey, FormKey targetKey) {
		int count = 0;
		PrintableSelector pc = new PrintableSelector(this);
		for (PrintableSelector.Selection s : pc.selectAttachable(p, sortKey, getConfig())) {
			List<RenderedPage> rendered = getReportRenderer().renderTable(getTableContext(), getPrintOptions(), p, id,
					s.getItem(), s.getDetail());
			boolean doCount = true;
			if (targetKey != null) {
				// The filter is asked with the table's path; with a null targetKey every selection
				// counts.
				doCount = FormListFilter.isEnabledFor(getOptions(), targetKey, s.getItem().getPath());
			}
			if (doCount) {
				count += rendered.size();
			}
			for (RenderedPage p2 : rendered) {
				p2.dispose();
			}
		}
		return count;
	}

	/**
	 * An item without attributes falls back to its parent only when it is active. An inactive
	 * item, or a parent that also lacks attributes, yields zero before any selection is examined.
	 */
	private int countItemPages(FormTreeItem item, Form p, int sortKey, FormKey targetKey) {
		int count = 0;
		if (item == null) {
			return 0;
		}

		if (!item.hasAttributes()) {
			if (item.isActive()) {
				item = item.getParent();
				if (item == null || !item.hasAttributes()) {
					return 0;
				}
			} else {
				return 0;
			}
		}

		PrintableSelector pc = new PrintableSelector(this);
		for (PrintableSelector.Selection s : pc.selectAttachable(p, sortKey, getConfig())) {
			final String partId = s.getItem().getPath();
			final TableControl2 table = s.getItem();
			final ChoiceField detail = s.getDetail();
			FormTreeItem.Attribute2 attribute = item.findAttribute(partId);
			// A table with no matching attribute is logged and adds nothing, and required
			// attributes are skipped as well.
			if (attribute == null) {
				log.warn("Unable to find printout definition for page controlling table '" + partId
						+ "'. Is it shared?");
			} else if (!attribute.isRequired()) {
				final FormTreeItem resourceItem = getTemplateProvider().getItem(attribute.getOrder());

				// The listing form is built even when the filter later excludes the table.
				com.beltavia.jtax.form2.Form listingForm = getDocumentLoader().createFormById(resourceItem.getCode(),
						resourceItem.getPathTitle(), isA3(), getLocale());

				int extra = 0;
				boolean doCount = true;
				if (targetKey != null) {
					doCount = FormListFilter.isEnabledFor(getOptions(), targetKey, partId);
				}

				if (doCount) {
					try {
						TableControl2 listingControl = (TableControl2) listingForm.getDocument().getItemByName(partId);
						listingControl.copyAuxFields(table);
						byte visibleRows = table.getVisibleRows();
						if (s.isFlagged()) {
							// flagged selections pass no visible rows
							visibleRows = 0;
						}
						// findMatch is given the source table's visible rows, the listing
						// control's visible rows and its growth flag, and its result is multiplied
						// below. Any exception, such as the part being absent from the listing
						// form or not being a TableControl2, leaves extra at 0.
						extra = detail.findMatch(visibleRows, listingControl.getVisibleRows(), listingControl.isAllowGrowth());
					} catch (Exception e) {
						log.warn("Table '" + partId + "' cannot be found in '" + resourceItem.getFullSubtitle() + "'.",
								e);
					}
				}
				// Each match costs every page of the listing resource: extra 3 with a two-page
				// resource adds 6.
				count += extra * resourceItem.getPageCount();
			}
		}
		return count;
	}

	/**
	 * Counts forced-print pages that fall within the template source's range for the item's code
	 * and sort key; entries without a layout item are skipped.
	 */
	private int countPlanFlags(PrintPlan plan) {
		int count = 0;
		for (PrintSelection e : plan.getFormEntries()) {
			if (!e.getSelected()) {
				FormTreeItem item = e.getLayout();
				if (item != null) {
					int sortKey = item.getSortKey();
					int[] pageNums = e.toArray();
					// transparent items use all of their pages
					if (item.isTransparent()) {
						// A transparent item checks indices 0 to pageCount-1 instead of the
						// selected pages, so with four pages it checks 0, 1, 2 and 3.
						pageNums = new int[item.getPageCount()];
						for (int i = 0; i < pageNums.length; i++) {
							pageNums[i] = i;
						}
					}
					if (PageFormats.isForcedPrint(item, isLocked())) {
						for (int i = 0; i < pageNums.length; i++) {
							if (getTemplateSource().matchesRange(item.getCode(), sortKey, pageNums[i]))
								count++;
						}
					}
				}
			}
		}
		return count;
	}

	private int countBlockFlags(PrintSelection e) {
		int count = 0;
		if (!e.getSelected()) {
			FormTreeItem item = e.getLayout();
			if (item != null) {
				int sortKey = item.getSortKey();
				if (PageFormats.isForcedPrint(item, isLocked())) {
					for (int i = 0; i < e.getModelDetail().getElementCount(); i++) {
						if (getTemplateSource().matchesRange(item.getCode(), sortKey, i))
							count++;
					}
				}
			}
		}
		return count;
	}
}

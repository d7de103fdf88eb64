package com.beltavia.jtax.listing;

import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.form2.FormTreeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Selection of forms and supplement pages to be printed.
 * 
 */
public class PrintPlan {
	private static final Logger log = LoggerFactory.getLogger(PrintPlan.class.getName());

	private List<PrintSelection> formEntries;
	/**
	 * Counts pages added by addEntry and addPrinter. getPageCount adds tableCount, which is set
	 * from outside.
	 */
	private int formCount;
	private int tableCount;

	/**
	 * Just informal identifier.
	 */
	private String name = "";

	private List<Attachment> printers;
	/**
	 * List of tables to be printed
	 */
	private List<ReportRequest> tables;

	private Locale locale;

	private boolean hasSupplement;

	/**
	 * Current supplement selection.
	 */
	private SupplementMode mode = SupplementMode.PrintWithSuplementaryPages;

	public enum SupplementMode {
		PrintWithSuplementaryPages, PrintWithoutSuplementaryPages, PrintOnlySuplementaryPages
	}

	public PrintPlan() {
		this.formEntries = new ArrayList<PrintSelection>();
		this.printers = new ArrayList<Attachment>();
		this.tables = new ArrayList<ReportRequest>();
	}

	/**
	 * Entries that match by sameAs are merged. formCount rises only for a page not yet in the
	 * entry, so repeated adds are ignored.
	 */
	public void addEntry(Form p, FormTreeItem item, int pageNo) {
		final PrintSelection e = new PrintSelection(p, item);
		int index = indexOf(e);
		PrintSelection selection;
		if (index == -1) {
			this.formEntries.add(e);
			selection = e;
		} else {
			selection = this.formEntries.get(index);
		}
		if (!selection.containsPage(pageNo)) {
			selection.addPage(pageNo);
			this.formCount++;
		}
	}

	private int indexOf(PrintSelection e) {
		int result = -1;
		for (int i = 0; i < this.formEntries.size(); i++) {
			if (this.formEntries.get(i).sameAs(e)) {
				result = i;
				break;
			}
		}
		return result;
	}

	/**
	 * Counts pages that print without an entry of their own, such as the further pages of a
	 * transparent item.
	 */
	public void addExtraPages(int count) {
		this.formCount += count;
	}

	public void setTableCount(int count) {
		this.tableCount = count;
	}

	/**
	 * Returns a fresh array; reordering it does not change the plan.
	 */
	public PrintSelection[] getFormEntries() {
		return formEntries.toArray(new PrintSelection[0]);
	}

	/**
	 * Returns the count of printout pages, i.e. forms pages or table pages.
	 * 
	 * @return Print pages
	 */
	public int getPageCount() {
		return formCount + tableCount;
	}

	/**
	 * Number of entries, not of pages.
	 */
	public int getFormCount() {
		return this.formEntries.size();
	}

	public int getPrinterCount() {
		return this.printers.size();
	}

	public int getTableCount() {
		return this.tables.size();
	}

	/**
	 * The lists become null, so the plan cannot be used afterwards: adding or reading entries
	 * throws NullPointerException.
	 */
	public void clear() {
		if (this.formEntries != null) {
			for (PrintSelection e : this.formEntries) {
				e.clear();
			}
			this.formEntries.clear();
			this.formEntries = null;
		}
		if (this.tables != null) {
			tables.clear();
			tables = null;
		}
		if (this.printers != null) {
			printers.clear();
			printers = null;
		}
	}

	/**
	 * Gets informal identifier.
	 * 
	 * @return identifier
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets informal identifier.
	 * 
	 * @param name
	 *            identifier
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Pages are added to formCount on every call, even when the attachment is already listed.
	 */
	public void addPrinter(Attachment attachment) {
		if (printers.indexOf(attachment) == -1) {
			printers.add(attachment);
		}
		formCount += attachment.getPageCount();
	}

	public Attachment[] getPrinters() {
		return this.printers.toArray(new Attachment[] {});
	}

	public boolean hasPrinters() {
		return getPrinterCount() > 0;
	}

	public void addTable(ReportRequest table) {
		if (tables.indexOf(table) == -1) {
			tables.add(table);
		}
	}

	public ReportRequest[] getTables() {
		return tables.toArray(new ReportRequest[] {});
	}

	public boolean hasTables() {
		return getTableCount() > 0;
	}

	/**
	 * One plan per entry, with the same pages. Tables, printers, name, locale and mode are not
	 * copied.
	 */
	public List<PrintPlan> splitByPage() {
		List<PrintPlan> all = new ArrayList<PrintPlan>();
		for (PrintSelection x : formEntries) {
			PrintPlan plan = new PrintPlan();
			int[] selected = x.toArray();
			for (int i : selected) {
				plan.addEntry(x.getModel(), x.getLayout(), i);
			}
			all.add(plan);
		}

		return all;
	}

	/**
	 * Gets list item for index-th form in this plan.
	 * 
	 * @param index
	 *            index of form
	 * @return corresponding form list item
	 */
	public FormTreeItem getForm(int index) {
		// Any index within the list yields an item; any other index is logged and returns null.
		if (index >= 0 && index < formEntries.size()) {
			return formEntries.get(index).getLayout();
		} else {
			log.warn("Unexpected", new Exception("Unable to get form list item for index " + index + "."));
			return null;
		}
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Moves the selection to the front, removing an equal earlier occurrence first.
	 */
	public void addFirstEntry(PrintSelection selection) {
		formEntries.remove(selection);
		formEntries.add(0, selection);
		if (selection.hasOrder()) {
			hasSupplement = true;
		}
	}

	public void insertAfterFirst(PrintSelection selection) {
		formEntries.remove(selection);
		// Inserts at position 1 when the list is not empty, else at 0.
		formEntries.add(formEntries.size() > 0 ? 1 : 0, selection);
		if (selection.hasOrder()) {
			hasSupplement = true;
		}
	}

	/**
	 * Whether this plan contains supplement pages
	 * 
	 * @return Plan supplement pages
	 */
	public boolean hasSupplement() {
		return hasSupplement;
	}

	/**
	 * Splits this plan into a plan without supplement pages, a plan with only supplement pages and a plan for the
	 * entries without supplement.
	 * 
	 * @return the plans (null if no supplements in this plan)
	 */
	public PrintPlan[] splitSupplement() {
		// The regular and supplement plans share the same entry objects, those with an order, and
		// both take their selected page count. The third plan holds the rest: with formCount 10,
		// tableCount 2 and 3 supplement pages it gets formCount 7 and tableCount 2. Its slot stays
		// null when it has no entries.
		if (hasSupplement()) {
			PrintPlan plans[] = new PrintPlan[3];
			int num = 0;
			PrintPlan regular = new PrintPlan();
			PrintPlan supplements = new PrintPlan();
			for (PrintSelection x : formEntries) {
				if (x.hasOrder()) {
					regular.formEntries.add(x);
					supplements.formEntries.add(x);
					num += x.toArray().length;
				}
			}
			regular.hasSupplement = true;
			regular.formCount = num;
			regular.name = this.name;
			regular.locale = this.locale;
			regular.mode = SupplementMode.PrintWithoutSuplementaryPages;
			plans[0] = regular;

			supplements.hasSupplement = false;
			supplements.formCount = num;
			supplements.name = this.name;
			supplements.locale = this.locale;
			supplements.tables = this.tables;
			supplements.mode = SupplementMode.PrintOnlySuplementaryPages;
			plans[1] = supplements;

			PrintPlan others = new PrintPlan();
			for (PrintSelection x : formEntries) {
				if (!x.hasOrder()) {
					others.formEntries.add(x);
				}
			}
			others.hasSupplement = false;
			others.formCount = formCount - num;
			others.tableCount = tableCount;
			others.name = this.name;
			others.printers = this.printers;
			others.locale = this.locale;
			if (others.formEntries.size() > 0) {
				// empty if every entry has a supplement
				plans[2] = others;
			}

			return plans;
		} else {
			return null;
		}
	}

	public void setMode(SupplementMode mode) {
		this.mode = mode;
	}

	public SupplementMode getMode() {
		return mode;
	}
}

package com.beltavia.jtax.listing;

import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.settings.Setting;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A service class that selects the tables of a form for printing.
 */
public class PrintableSelector
{
	private final static Logger logger = LoggerFactory.getLogger(
		PrintableSelector.class.getName());

	/**
	 * The catalog of model data.
	 */
	final AppController catalog;

	final PageCache resolver;

	/**
	 * Constructor.
	 */
	public PrintableSelector(final RenderContextAccessor task)
	{
		this(task.getTemplateSource(), task.getPrintState());
	}
	/**
	 * Constructor.
	 */
	public PrintableSelector(final AppController catalog,
		final PageCache resolver)
	{
		this.catalog = catalog;
		this.resolver = resolver;
	}

	/**
	 * Collects the tables of the form that are to be printed, each together
	 * with its resolved {@link ChoiceField}.
	 * 
	 * @param form The form whose controls are examined.
	 * @param series Index passed on to the catalog and the page cache.
	 * @param appOptions the application configuration options. 
	 * 
	 * @return The selection, possibly empty.
	 */
	public Selection[] selectPrintable(final Form form,
		final int series, final AppConfig appOptions)
	{
		// Only tables visible for the options and allowing page breaks are looked up, and catalog
		// entries that are not a ChoiceField are skipped. The result keeps the form's control
		// order.
		final List<Selection> items = new ArrayList<Selection>();

		for (int i=0; i<form.getControlCount(); i++) {
			if (form.getControl(i) instanceof TableControl2) {
				TableControl2 table = (TableControl2) form.getControl(i);
				
				if (PageFormats.isVisibleFor(table, appOptions) &&
						PageFormats.allowsPageBreak(table)) {
					final Setting given = getCatalog().openEntry(table.getPath(), series);

					if (given instanceof ChoiceField) {
						ChoiceField choices = resolveItem((ChoiceField) given, series);
		
						if (isSelectable(table, choices)) {
							items.add(new Selection(table, choices));
						}
					}
				} 
			}
		}

		return items.toArray(new Selection[0]);
	}

	/**
	 * Prüft, ob die Tabelle mit ihrem Auswahlfeld für den Ausdruck in Frage kommt.
	 */
	private boolean isSelectable(TableControl2 table, ChoiceField choices) {
		// File-select fields never qualify, even when TablePrinter.needsListing accepts the table.
		if (TablePrinter.needsListing(table, choices) && ! choices.isFileSelect()) {
			return true;
		}
		return false;
	}

	/**
	 * Collects the growable tables of the form whose choice field has a
	 * selected row or a committed selection, each together with its resolved
	 * {@link ChoiceField}.
	 * 
	 * @param form The form whose controls are examined.
	 * @param series Index passed on to the catalog and the page cache.
	 * @param appOptions the application configuration options. 
	 * 
	 * @return The selection, possibly empty.
	 */
	public Selection[] selectAttachable(final Form form,
			final int series, final AppConfig appOptions)
		{
			final List<Selection> items = new ArrayList<Selection>();

			for (int i=0; i<form.getControlCount(); i++) {
				if (form.getControl(i) instanceof TableControl2) {
					TableControl2 table = (TableControl2) form.getControl(i);
								
					// Only growable tables qualify, and only if they create no printout of their
					// own and do not print only visible rows.
					if (PageFormats.isVisibleFor(table, appOptions) &&
							table.isAllowGrowth() &&
							! table.isCreatesPrintout() && 
							! table.isPrintOnlyVisibleRows()) {
						final Setting given = getCatalog().openEntry(table.getPath(), series);

						if (given instanceof ChoiceField) {
							ChoiceField choices = resolveItem((ChoiceField) given, series);
							
							boolean isSelected = choices.isSelected(table.getVisibleRows());
							/* Die Auswahl gilt als abgeschlossen, wenn sie sofort
							 * übernommen wird und ein Eintrag ausgewählt ist. */
							boolean committed = choices.isCommitOnSelChange() &&
									choices.getSelectedIndex() > 0;

							boolean permit = isSelected || committed;
							
							// Inactive fields are skipped even when selected.
							if (choices.isEnabled() && 
									permit) {
								// flagged is true exactly when the selection counts as committed;
								// a selected row alone gives false.
								if (committed) {
									items.add(new Selection(table, choices, committed));									
								}
								else {
									items.add(new Selection(table, choices));									
								}
							}
						}
					} 
				}
			}

			return items.toArray(new Selection[0]);
		}

	/**
	 * Eine für den Druck ausgewählte Tabelle mit ihrem {@link ChoiceField}.
	 */
	public static class Selection {
		final private TableControl2 item;
		final private ChoiceField detail;

		final private boolean flagged;

		/**
		 * Constructor.
		 */
		public Selection(final TableControl2 item, final ChoiceField detail) {
			// Selections made without a flag are unflagged.
			this(item, detail, false);
		}
		/**
		 * Constructor with flag.
		 */
		public Selection(final TableControl2 item, final ChoiceField detail,
				final boolean flagged) {
			this.item = item;
			this.detail = detail;
			this.flagged = flagged;
		}
		public TableControl2 getItem() {
			return item;
		}
		public ChoiceField getDetail() {
			return detail;
		}

		public boolean isFlagged() {
			return flagged;
		}
	}

	private AppController getCatalog() {
		return catalog;
	}

	private ChoiceField resolveItem(final ChoiceField base, final int series) {
		return resolver.loadPage(base, series);
	}
}

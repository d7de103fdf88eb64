/*
 * Expands one print selection into a list of RenderedPage tasks, one for each page of the
 * selection's Pageable. Each task starts from a page rendered from the front or the rear form. It
 * is then stamped with the printer name, page format, ordering and layout details taken from the
 * selection.
 */
package com.beltavia.jtax.core.listing.task.standard;

import com.beltavia.jtax.forms.RoundingOption;
import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.form2.FormTreeItem.ItemCache;
import com.beltavia.jtax.listing.PageFormats;
import com.beltavia.jtax.listing.PrintSelection;
import com.beltavia.jtax.core.listing.task.PrintTaskFactory;
import com.beltavia.jtax.paint.ImageFactory;
import com.beltavia.jtax.paint.PageBackground;
import com.beltavia.jtax.paint.RenderedPage;

import java.awt.print.Pageable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PageTaskFactory implements PrintTaskFactory {
	private static final Logger log = LoggerFactory.getLogger(PageTaskFactory.class);

	/**
	 * Passed unchanged to PageFormats.renderFirstPage for every task.
	 */
	private RoundingOption printerConfig;

	/* Constructor
	 */
	public PageTaskFactory(final RoundingOption configuration) {
		printerConfig = configuration;
	}

	/**
	 * @see com.beltavia.jtax.core.listing.task.PrintTaskFactory#createTasks(PrintSelection, Form, Form, java.util.Map, com.beltavia.jtax.paint.ImageFactory)
	 */
	@Override
	public List<RenderedPage> createTasks(
		final PrintSelection selection,
		final Form pageForm,
		final Form pageRear,
		final Map<String, PageBackground> backgroundMap,
		final ImageFactory imageFactory) {
		List<RenderedPage> result = new ArrayList<RenderedPage>();
		// A selection that is unselected or has no layout base yields an empty list, not null.
		if (!selection.hasLayoutBase() || !selection.getSelected()) {
			return result;
		}
		ItemCache cache = selection.getLayout().getCache();
		Pageable pageable = selection.getPageable();
		if (pageable.getNumberOfPages() == 0) {
			log.info("Dynamic print, empty pageable, skipping: {}", cache.getKey());
			return result;
		}
		boolean last = false;
		// The cache flag marks every task of this selection as last; it is not set per page.
		if (cache.isFlag()) {
			last = true;
		}
		for (int p = 0; p < pageable.getNumberOfPages(); ++p) {
			String printer = cache.getFirst();
			Form form = pageForm;
			// Example with three pages and a rear form: page 0 uses pageForm and the first
			// printer, while pages 1 and 2 use pageRear and the second printer; without a rear
			// form every page uses the front form and the first printer.
			if (p > 0 && pageRear != null) {
				printer = cache.getSecond();
				form = pageRear;
			}
			RenderedPage task = PageFormats.renderFirstPage(printerConfig, form, backgroundMap, imageFactory);
			task.setShading(true);
			task.setLast(last);
			task.setPrinterName(printer);
			task.setPageable(pageable);
			// Order holds the total page count and priority holds the page index, so three pages
			// give the pairs (3,0), (3,1) and (3,2).
			task.setOrder(pageable.getNumberOfPages());
			task.setPriority(p);
			task.setPageFormat(pageable.getPageFormat(p));
			task.setFileName(selection.getLayout().getCode());
			task.setCopied(selection.getLayout().isLockedPage());
			result.add(task);
		}
		
		return result;
	}
}

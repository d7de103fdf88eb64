package com.beltavia.jtax.listing;

import com.beltavia.jtax.forms.builder.FilterState;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.tree.view.AppController;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Caches replacement fields per field and page number.
 */
public class PageCache {
	private static final Logger log = LoggerFactory.getLogger(PageCache.class.getName());

	private AppController printerLayout;
	/**
	 * Passed to the filter state used for each replacement
	 */
	private boolean ownsPages;
	/**
	 * maps from field key and page number to the field pair
	 */
	private Map<String, PagePair> pagesByKey = new HashMap<String, PagePair>();

	public PageCache(AppController printerLayout, boolean ownsPages) {
		this.printerLayout = printerLayout;
		this.ownsPages = ownsPages;
	}

	/**
	 * Afterwards the map is null, so loadPage must not be called again. A second releaseAll does
	 * nothing.
	 */
	public void releaseAll() {
		if (pagesByKey != null) {
			for (PagePair pair : pagesByKey.values()) {
				if (pair != null) {
					ChoiceField replacement = pair.getSecond();
					if (replacement != null) {
						replacement.clearSelection();
						replacement.deleteSelection();
						// The original's options are reset only when a replacement exists.
						releaseField(pair.getFirst());
					}
					pair.clear();
				}
			}
			pagesByKey.clear();
			pagesByKey = null;
		}
		printerLayout = null;
	}

	private void releaseField(ChoiceField field) {
		if (field != null) {
			field.getOptions().clearItems();
		}
	}

	/**
	 * Replaces a field for a specific page.
	 * 
	 * @param original
	 *            content field to be replaced
	 * @param pageNo
	 *            page number
	 * @return replacement, or the given field if none was created
	 */
	public ChoiceField loadPage(ChoiceField original, int pageNo) {
		// One entry per field and page: field key "a" on page 3 gives "a/3".
		String key = original.getName() + "/" + Integer.toString(pageNo);
		if (!pagesByKey.containsKey(key)) {
			FilterState filterState = new FilterState();
			filterState.setEnabled(ownsPages);
			// A null replacement is not cached, so the next call for this key tries again, and the
			// given field is returned meanwhile.
			ChoiceField replacement = printerLayout.applyStyle(original, filterState);
			if (replacement != null) {
				releaseField(replacement);
				pagesByKey.put(key, new PagePair(original, replacement));
			}
		}
		PagePair pagePair = pagesByKey.get(key);
		if (pagePair != null && pagePair.getSecond() != null) {
			return pagePair.getSecond();
		}
		return original;
	}
}

package com.beltavia.jtax.listing;

import com.beltavia.jtax.forms.builder.FormListBuilder;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormTreeItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An auxiliary class that looks up the {@link FormTreeItem} of a form in an
 * alternative language. The alternative {@link FormList} is built once, when
 * the render context has a locale.
 */
class AlternativeLanguageHelper {
	private static final Logger logger = LoggerFactory.getLogger(AlternativeLanguageHelper.class.getName());

	/**
	 * The form list in the alternative language, or null.
	 */
    private FormList altForms;

	/**
     * Constructor. Builds the alternative form list if a locale is set.
	 */
	AlternativeLanguageHelper(RenderContext task) {
		// Without a locale, altForms stays null and findAlternative always returns the original.
		if (task.getLocale() != null) {
			final FormListBuilder builder = new FormListBuilder();

			builder.setConfig(task.getConfig());
			builder.setValidate(task.getTemplateSource().isReady());
			builder.setHiddenAllowed(true);

			builder.setPrimaryVersion(task.getTemplateSource().isModified());

			// For a locked tax year no list is built, so every lookup falls back to the original.
			if (task.getConfig().isLockedTaxYear()) {
				logger.warn("AlternativeLanguageHelper. Configurable tax data is not yet supported.");
				altForms = null;
			}
			else {
				altForms = builder.loadFormList(
						task.getTemplateSource().getColumnCount(),
						task.getLocale());
			}
		}
	}

	/**
	 * Finds the alternative FormListItem that belongs to the original, or
	 * returns the original if none is found.
	 */
	FormTreeItem findAlternative(final FormTreeItem origin) {
		if (altForms != null) {
			// Matched by code and sort key. A miss logs a warning on every call and returns the
			// original.
			FormTreeItem item = altForms.findItemStrict(origin.getCode(), origin.getSortKey());
			if (item != null) {
				return item;
			}
			logger.warn("AlternativeLanguageHelper. Failed to find alternative FormListItem for " + origin);
		}
		return origin;
	}


}

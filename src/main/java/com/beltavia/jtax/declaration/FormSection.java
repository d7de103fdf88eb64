/*
 * Builds a document section from rendered pages. Each page that passes the printability check
 * becomes a PageDeclaration in a group keyed by the page header, and the group is created on first
 * use. Page numbers start at 1 and advance only for kept pages, so skipped pages leave no gaps.
 * Labels come from localized resource strings or from the form catalog. reset releases the catalog
 * and the resources, after which the object cannot be used.
 */
package com.beltavia.jtax.declaration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.form2.FormFinder;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util2.TextUtils;

/**
 * Holds the printable pages of forms, listings and overlays, grouped by the page header.
 *
 */
public class FormSection extends Document2 {
	private static final Logger logger = LoggerFactory.getLogger(FormSection.class.getName());
	
	private LocalizedResources document;
	private FormFinder formCatalog;
	
	public FormSection(LocalizedResources document, FormFinder formCatalog, RenderedPage[] pages) {
		super();
		this.document = document;
		this.formCatalog = formCatalog;
		populate(pages);
	}
	
	private void populate(RenderedPage[] pages) {
		// Clears any existing units so the section holds only the pages passed in here.
		getUnits().clear();
		// Example: if the pages are kept, skipped and kept, they receive the numbers 1 and 2.
		int pageIndex = 1;
		for (RenderedPage page : pages) {
			if (isPrintable(page)) {
				String code = page.getHeader();
				// Pages with the same header go into one group even when they are not adjacent in
				// the array.
				Group g = findGroup(code);
				if (g == null) {
					g = createGroup(code);
				}
				String name = describe(page);				
				g.addUnit(new PageDeclaration(name, pageIndex, page));
				pageIndex++;
			}
		}	
	}
	
	/**
	 * A page is kept only if it is not detached, is not a section page and has a form page. The
	 * last check matters because the PageDeclaration constructor reads the form page's lock state.
	 */
	private boolean isPrintable(RenderedPage page) {
		if (page.isDetached()) {
			return false;
		}
		if (page.isSection()) {
			return false;
		}
		if (page.getFormPage() == null) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * Listings get a prefixed listing name. Overlays use their title, or a prefix plus the header
	 * when the title is blank. Shaded pages get the localized page word plus priority/order; for
	 * example, priority 2 and order 3 give "<word> 2/3". Other pages take their name from the
	 * catalog item found by form page name and sequence.
	 */
	private String describe(RenderedPage page) {
		if (page.isListing()) {
			return defaultIfNull("Prefix.Aufstellung") + ": " + page.getListingName();
		} else if (page.isOverlayFromForm()) {
			String title = page.getTitle();
			if (TextUtils.isBlank(title)) {
				title = defaultIfNull("Prefix.Beiblatt") + ": " + page.getHeader();
			}
			return title;
		} else {
			if (page.hasShading()) {
				return defaultIfNull("Page") + " " + page.getPriority() + "/" + page.getOrder();
			} else {
				String id = page.getFormPageName();
				int index = page.getIndex();
				int sequence = page.getSequence();
				FormTreeItem section = formCatalog.findItemFiltered(id, sequence, true);
				// The catalog item is used only when it is hidden or its required flag is
				// inherited. A visible item without the inherited-required flag falls through to
				// the warning and an empty name.
				if (section != null && (!section.isVisible() || section.isRequiredInherited())) {
					return section.getPageName(index);
				}
				logger.warn("Unexpected.", new Exception("No form list item for id '" + id + "', index '" + sequence + "'."));
				return "";
			}
		}
	}
	
	/**
	 * Looks up the text in the "Framework" resources under "RawPrintoutDescriptor.<key>.text"; for
	 * example, key "Page" reads "RawPrintoutDescriptor.Page.text".
	 */
	private String defaultIfNull(String key) {
		return document.resolveString("Framework", "RawPrintoutDescriptor." + key + ".text");
	}
	
	/**
	 * Resets the object so the garbage collector can collect it. After calling reset this object is unusable.
	 */
	@Override
	public void reset() {
		super.reset();
		if (formCatalog != null) {
			formCatalog.reset();
		}
		formCatalog = null;
		document = null;
	}
}

/*
 * Describes one page of a rendered document for display and printing. It is either a form page
 * tied to a template and its PageBackground drawing, a listing page built from a table control, or
 * a section page built from an attachment; most other fields are flags and settings that callers
 * store and read back. The page's kind drives shared behaviour: getPrintedPageNumber,
 * getFormPageName and isPrintable each branch on isListing, isOverlayFromForm and isSection. Form
 * pages come from createPage or createPageNoGeometry, while copyOf and createEmpty give bare pages
 * marked as new. dispose and releaseListing release the background drawing.
 */
package com.beltavia.jtax.paint;

import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.Spacer;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.e.c.style.Placement;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.util2.UuidGenerator;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;

import javax.print.attribute.standard.OrientationRequested;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A page prepared for rendering and printing.
 */
public class RenderedPage {
	private static final Logger LOG = LoggerFactory.getLogger(RenderedPage.class.getName());

	private com.beltavia.jtax.engine.form.Form document; // reference to document
	private Placement geometry; // form page size attribute
	private Form formPage; // current template or listing
	/**
	 * Taken from the geometry's offsets by the form-page constructor; they stay 0 when there is no
	 * geometry and for every other constructor.
	 */
	private float width, height; // parsed page size
	private PageBackground background; // page contents
	/**
	 * Only the form-page constructor sets this; dispose releases the background only while it is
	 * true.
	 */
	private boolean attached;
	private boolean listing = false; // listed table page
	private boolean listingForced = false;
	private TableControl2 form = null; // listing table
	private String listingName = ""; // name of the listing
	/**
	 * A margin of -1 means unset; the listing constructor sets only the top and right margins.
	 */
	private int marginLeft = -1;
	private int marginTop = -1;
	private int marginRight = -1;
	private int marginBottom = -1;
	private boolean overlay;
	private String watermark;
	private boolean fromForm = false; // true if overlay table from form
	private int pageIndex = -1;
	private int copyCount = 1;
	private String title = ""; // title attribute
	private String header = ""; // header attribute
	private String footer = ""; // footer attribute
	/**
	 * sequence is what toString prints after the "index:" label, while index holds the pageIndex
	 * given to the form-page constructor.
	 */
	private int sequence = -1;
	private int index = -1;
	private String caption = "";
	private String tooltip = "";
	private String description = "";
	private boolean orientationFlag = false;
	private boolean forcedOrientation = false;
	/**
	 * Each instance draws its own value from a new UuidGenerator when it is created, copies
	 * included; copyUniqueIdFrom replaces it with another page's id.
	 */
	private String uniqueId = (new UuidGenerator()).toString();
	private double scale = 1.0; // scale factor
	private boolean clipped = false; // clipping flag
	private boolean prefilled = false; // was the page prefilled
	private boolean visible = false;
	private boolean locked = false;
	private boolean transparent = false;
	/**
	 * pageNumber is what getPrintedPageNumber returns for plain form pages, while
	 * printedPageNumber is used for listing, overlay and section pages.
	 */
	private int pageNumber = -1; // actual page number of document
	private int printedPageNumber = -1;
	private int totalPages = -1;
	private boolean separate = false;
	private boolean duplex = false;
	private Attachment attachment;
	/**
	 * Holds the step passed to the attachment constructor and is returned by getSectionNumber; -1
	 * on other pages.
	 */
	private int detached = -1;
	private boolean drawn = false; // document draw state
	private boolean stale = false;
	private boolean skipped = false;
	/**
	 * True only for pages made by copyOf and createEmpty, and reported by isDetached.
	 */
	private boolean isNew = false;
	private AffineTransform printTransformField;
	private boolean useTransform = false;
	private String keyword;
	private boolean highlighted = false;
	private boolean emphasized = false;
	private boolean bordered = false;
	private boolean shaded = false;
	private boolean last = false;
	private int priority = -1;
	private int order = -1;
	private Pageable pageable = null;
	private PageFormat pageFormat = null;
	private String fileName;
	private String printerName; // printer name
	private boolean enabled = true;
	private AffineTransform clipTransform = null;
	private boolean cropped = false;
	private int rotation = -1;
	private boolean copied;
	private boolean split;
	private boolean blank = false;
	private int sectionIndex;
	private boolean marked;
	private boolean reversed;

	/**
	 * RenderedPage
	 */
	protected RenderedPage(com.beltavia.jtax.engine.form.Form form, Placement size, Form pageRef, int pageIndex,
			boolean doCreateInto) {

		document = form;
		geometry = size;
		formPage = pageRef;
		index = pageIndex;
		// Width and height come from the geometry's offsets; with null geometry they stay 0, so
		// the background is 0 by 0.
		if (geometry != null) {
			width = geometry.getOffsetX();
			height = geometry.getOffsetY();
		}

		// Both factory methods pass doCreateInto as true, so their backgrounds are built without
		// the white fill.
		background = new PageBackground(width, height, !doCreateInto);
		attached = true;
	}

	/**
	 * createPage( )
	 */
	public static RenderedPage createPage(com.beltavia.jtax.engine.form.Form form, Placement size, Form pageRef,
			int pageIndex) {
		return new RenderedPage(form, size, pageRef, pageIndex, true);
	}

	/**
	 * Creates a page without a page size attribute.
	 */
	public static RenderedPage createPageNoGeometry(com.beltavia.jtax.engine.form.Form form, Form pageRef,
			int pageIndex) {
		return new RenderedPage(form, null, pageRef, pageIndex, true);
	}

	/**
	 * RenderedPage
	 */
	public RenderedPage(TableControl2 form, String name,
			int marginTopA, int marginRightA) {
		super();

		// The page is a listing even when form is null; in that case formPage, listingName and the
		// margins keep their defaults.
		listing = true;
		this.form = form;
		if (this.form != null) {
			// formPage may still be null here when the table control has no form.
			formPage = (Form) this.form.getForm(); // maybe null == listing
			// only
			listingName = name;
			marginTop = marginTopA;
			marginRight = marginRightA;
		}
	}

	/**
	 * RenderedPage
	 */
	public RenderedPage(Attachment section, int step) {
		super();
		// A section page has no background and is not attached; isSection is true from now on.
		attachment = section;
		detached = step;
	}

	/**
	 * RenderedPage
	 */
	private RenderedPage() {
		super();
	}

	/**
	 * copyOf( )
	 */
	public static RenderedPage copyOf(RenderedPage page) {
		// The copy carries only formPage, prefilled and copied. Geometry, size, background,
		// margins and every other flag start at their defaults, and the unique id is a new one,
		// not the source's.
		RenderedPage copy = new RenderedPage();

		copy.formPage = page.getFormPage();
		copy.prefilled = page.isPrefilled();
		copy.copied = page.isCopied();
		copy.isNew = true;

		return copy;
	}

	/**
	 * Page-list properties (PageListing): whether the form's footer shows on the page, the index
	 * of the page it is paired with (-1 none), the form page a listing page was built for, and
	 * the page kinds the list orders by (a page standing alone, a form page group, the first page
	 * of a listing set). All unset on a new page.
	 */
	private boolean showFooter;
	private int pairIndex = -1;
	private RenderedPage parentPage;
	private boolean standalone;
	private boolean formPageGroup;
	private boolean firstOfSet;

	public void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}

	public int getPairIndex() {
		return pairIndex;
	}

	public void setPairIndex(int pairIndex) {
		this.pairIndex = pairIndex;
	}

	public void setParentPage(RenderedPage parentPage) {
		this.parentPage = parentPage;
	}

	public boolean isStandalone() {
		return standalone;
	}

	public boolean isFormPageGroup() {
		return formPageGroup;
	}

	public void setFirstOfSet(boolean firstOfSet) {
		this.firstOfSet = firstOfSet;
	}

	/**
	 * True when the page has a left margin set (listing pages keep their column index there).
	 */
	public boolean isLeftMargin() {
		return marginLeft != -1;
	}

	/**
	 * createEmpty( )
	 */
	public static RenderedPage createEmpty() {
		RenderedPage copy = new RenderedPage();

		// Apart from isNew, every field keeps its default, including a null form page and
		// background.
		copy.isNew = true;

		return copy;
	}

	/**
	 * dispose( )
	 */
	public void dispose() {
		geometry = null;
		formPage = null;
		form = null;
		// The background is disposed only for attached pages; on any other page the reference is
		// left as it is.
		if (isAttached() && background != null) {
			background.dispose();
			background = null;
		}
		pageable = null;
		pageFormat = null;
	}

	/**
	 * getGeometry( )
	 */
	public Placement getGeometry() {
		return geometry;
	}

	/**
	 * getWidth( )
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * getHeight( )
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * getFormPage( )
	 */
	public Form getFormPage() {
		return formPage;
	}

	/**
	 * setFormPage( )
	 */
	public void setFormPage(Form formPage) {
		this.formPage = formPage;
	}

	/**
	 * isListing( )
	 */
	public boolean isListing() {
		return listing;
	}

	/**
	 * isListingForced( )
	 */
	public boolean isListingForced() {
		return listingForced;
	}

	/**
	 * setListingForced( )
	 */
	public void setListingForced(boolean state) {
		listingForced = state;
		// Forcing the listing also marks the page as a listing, but clearing the flag leaves
		// listing unchanged, so once forced a page stays a listing.
		if (listingForced) {
			listing = true;
		}
	}

	/**
	 * isListingOnly( )
	 */
	public boolean isListingOnly() {
		// True for listing pages that were not forced, such as those built by the table-control
		// constructor.
		return isListing() && !isListingForced();
	}

	/**
	 * isForcedOrientation( )
	 */
	public boolean isForcedOrientation() {
		return forcedOrientation;
	}

	/**
	 * setForcedOrientation( )
	 */
	public void setForcedOrientation(boolean state) {
		forcedOrientation = state;
	}

	/**
	 * getForm( )
	 */
	public TableControl2 getForm() {
		return form;
	}

	/**
	 * setForm( )
	 */
	public void setForm(TableControl2 form) {
		this.form = form;
	}

	/**
	 * getListingName( )
	 */
	public String getListingName() {
		return listingName;
	}

	/**
	 * setListingName( )
	 */
	public void setListingName(String name) {
		listingName = name;
	}

	/**
	 * isOverlayFromForm( )
	 */
	public boolean isOverlayFromForm() {
		return fromForm;
	}

	/**
	 * getPageIndex( )
	 */
	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * getTitle( )
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * setTitle( )
	 */
	public void setTitle(String str) {
		title = str;
	}

	/**
	 * getHeader( )
	 */
	public String getHeader() {
		return header;
	}

	/**
	 * setHeader( )
	 */
	public void setHeader(String str) {
		header = str;
	}

	/**
	 * getFooter( )
	 */
	public String getFooter() {
		return footer;
	}

	/**
	 * setFooter( )
	 */
	public void setFooter(String str) {
		footer = str;
	}

	/**
	 * getTooltip( )
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 * setTooltip( )
	 */
	public void setTooltip(String str) {
		tooltip = str;
	}

	/**
	 * getCaption( )
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * setCaption( )
	 */
	public void setCaption(String str) {
		caption = str;
	}

	/**
	 * getDescription( )
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * setDescription( )
	 */
	public void setDescription(String str) {
		description = str;
	}

	/**
	 * initFromForm( )
	 */
	public void initFromForm(TableControl2 form, int pageIndex) {
		this.form = form;
		// Marks the page as an overlay from a form, which makes getPrintedPageNumber use
		// printedPageNumber and makes isPrintable return false.
		fromForm = true;
		this.pageIndex = pageIndex;
	}

	/**
	 * getSequence( )
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * setSequence( )
	 */
	public void setSequence(int result) {
		sequence = result;
	}

	/**
	 * getCopyCount( )
	 */
	public int getCopyCount() {
		return copyCount;
	}

	/**
	 * setCopyCount( )
	 */
	public void setCopyCount(int count) {
		copyCount = count;
	}

	/**
	 * setOrientationFlag( )
	 */
	public void setOrientationFlag(boolean result) {
		orientationFlag = result;
	}

	/**
	 * isLandscape( )
	 */
	public boolean isLandscape(boolean look) {
		OrientationRequested result;

		// With look true, the answer comes from the form page's orientation (LANDSCAPE or
		// REVERSE_LANDSCAPE), or from the forced-orientation flag when there is no form page. With
		// look false it is the stored orientationFlag, whatever the form page says.
		if (look) {
			if (getFormPage() != null) {
				result = getFormPage().getOrientation();
				return result == OrientationRequested.LANDSCAPE ||
						result == OrientationRequested.REVERSE_LANDSCAPE;
			} else {
				return isForcedOrientation();
			}
		}

		return orientationFlag;
	}

	/**
	 * getUniqueId( )
	 */
	public String getUniqueId() {
		return uniqueId;
	}

	/**
	 * copyUniqueIdFrom( )
	 */
	public void copyUniqueIdFrom(RenderedPage page) {
		uniqueId = page.getUniqueId();
	}

	/**
	 * getScale( )
	 */
	public double getScale() {
		return scale;
	}

	/**
	 * setScale( )
	 */
	public void setScale(double result) {
		scale = result;
	}

	/**
	 * isScaled( )
	 */
	public boolean isScaled() {
		// The comparison is exact, so a scale of 0.999 counts as scaled.
		return scale != 1.0;
	}

	/**
	 * isClipped( )
	 */
	public boolean isClipped() {
		return clipped;
	}

	/**
	 * setClipped( )
	 */
	public void setClipped(boolean state) {
		clipped = state;
	}

	/**
	 * isPrefilled( )
	 */
	public boolean isPrefilled() {
		return prefilled;
	}

	/**
	 * setPrefilled( )
	 */
	public void setPrefilled(boolean state) {
		prefilled = state;
	}

	/**
	 * getListingBounds( )
	 */
	public Rectangle2D getListingBounds() {
		Spacer pobj;

		// Bounds are found only for a forced listing whose form page has a companion page; in any
		// other case a warning is logged and callers get null.
		if (isListingForced() && formPage != null) {
			pobj = formPage.getCompanionPage();
			if (pobj != null) {
				return pobj.getBounds();
			}
		}

		LOG.warn("qfDocPage.getListingBounds: Unable to obtain listing bounds for table. Form: '" +
				(formPage != null ? formPage.getDocument().getName2() : null) + "' !");

		return null;
	}

	/**
	 * getPlaceholderBounds( )
	 */
	public Rectangle2D getPlaceholderBounds() {
		Spacer pobj;

		// Unlike getListingBounds, this works for any page that has a form page with a companion
		// page.
		if (formPage != null) {
			pobj = formPage.getCompanionPage();
			if (pobj != null) {
				return pobj.getBounds();
			}
		}

		LOG.warn("getPlacehoderBounds: Unable to obtain template placehoder bounds. Form: '" +
				(formPage != null ? formPage.getDocument().getName2() : null) + "' !");

		return null;
	}

	/**
	 * getPageNumber( )
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * setPageNumber( )
	 */
	public void setPageNumber(int number) {
		pageNumber = number;
	}

	/**
	 * getPrintedPageNumber( )
	 */
	public int getPrintedPageNumber() {
		// Example: a listing page with printedPageNumber 3 and pageNumber 7 returns 3, while a
		// plain form page with the same values returns 7.
		if (isListing() || isOverlayFromForm() || isSection()) {
			return printedPageNumber;
		} else {
			return getPageNumber();
		}
	}

	/**
	 * setPrintedPageNumber( )
	 */
	public void setPrintedPageNumber(int number) {
		printedPageNumber = number;
	}

	/**
	 * getTotalPages( )
	 */
	public int getTotalPages() {
		return totalPages;
	}

	/**
	 * setTotalPages( )
	 */
	public void setTotalPages(int number) {
		totalPages = number;
	}

	/**
	 * isSeparate( )
	 */
	public boolean isSeparate() {
		return separate;
	}

	/**
	 * setSeparate( )
	 */
	public void setSeparate(boolean state) {
		separate = state;
	}

	public boolean isDuplex() {
		return duplex;
	}

	public void setDuplex(boolean b) {
		duplex = b;
	}

	/**
	 * hasListingHandler( )
	 */
	public boolean hasListingHandler() {
		// True while a background is held; false after releaseListing, after dispose of an
		// attached page, and always for pages from the listing or section constructors.
		return background != null;
	}

	/**
	 * releaseListing( )
	 */
	public void releaseListing() {
		// Unlike dispose, this disposes the background whether or not the page is attached.
		if (background != null) {
			background.dispose();
			background = null;
		}
	}

	/**
	 * getSection( )
	 */
	public Attachment getSection() {
		return attachment;
	}

	/**
	 * getSectionName( )
	 */
	public String getSectionName() {
		// Only for section pages (see isSection), since it reads the attachment directly.
		return attachment.getAttachmentId();
	}

	/**
	 * getSectionNumber( )
	 */
	public int getSectionNumber() {
		return detached;
	}

	/**
	 * getFormPageName( )
	 */
	public String getFormPageName() {
		// Listing takes precedence, then section, then form page. On a listing page the table
		// control must be set. A page that is neither a listing nor a section and has no form page
		// logs a warning with a stack trace and returns an empty string.
		if (isListing()) {
			return form.getControlName();
		} else {
			if (isSection()) {
				return "";
			} else {
				if (formPage != null) {
					return formPage.getDocument().getName2();
				}
			}
		}

		LOG.warn("Unexpected.", new Exception("Member 'formPage' is null."));

		return "";
	}

	/**
	 * getIndex( )
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * setIndex( )
	 */
	public void setIndex(int result) {
		index = result;
	}

	/**
	 * toString( )
	 */
	@Override
	public String toString() {
		StringBuffer buffer;

		buffer = new StringBuffer();
		// The "index:" label is followed by the sequence value, not by the index field.
		buffer.append(getHeader());
		buffer.append("; ");

		buffer.append("index: ");
		buffer.append(getSequence());
		buffer.append("; ");

		buffer.append("listing: ");
		buffer.append(isListing());

		return buffer.toString();
	}

	/**
	 * isSection( )
	 */
	public boolean isSection() {
		// Only the attachment constructor sets the attachment, so section status is fixed at
		// construction.
		return attachment != null;
	}

	/**
	 * isDrawn( )
	 */
	public boolean isDrawn() {
		return drawn;
	}

	/**
	 * setDrawn( )
	 */
	public void setDrawn(boolean state) {
		drawn = state;
	}

	public boolean isStale() {
		return stale;
	}

	public void setStale(boolean b) {
		stale = b;
	}

	/**
	 * isDetached( )
	 */
	public boolean isDetached() {
		// Reports isNew, which only copyOf and createEmpty set.
		return isNew;
	}

	/**
	 * getTransform( )
	 */
	public AffineTransform getTransform() {
		return printTransformField;
	}

	/**
	 * setTransform( )
	 */
	public void setTransform(AffineTransform transform) {
		printTransformField = transform;
	}

	/**
	 * isUseTransform( )
	 */
	public boolean isUseTransform() {
		return useTransform;
	}

	/**
	 * setUseTransform( )
	 */
	public void setUseTransform(boolean state) {
		useTransform = state;
	}

	/**
	 * getMarginRight( )
	 */
	public int getMarginRight() {
		return marginRight;
	}

	/**
	 * setMarginRight( )
	 */
	public void setMarginRight(int marginRightA) {
		marginRight = marginRightA;
	}

	/**
	 * getMarginTop( )
	 */
	public int getMarginTop() {
		return marginTop;
	}

	/**
	 * setMarginTop( )
	 */
	public void setMarginTop(int marginTopA) {
		marginTop = marginTopA;
	}

	/**
	 * getMarginLeft( )
	 */
	public int getMarginLeft() {
		return marginLeft;
	}

	/**
	 * setMarginLeft( )
	 */
	public void setMarginLeft(int marginLeftA) {
		marginLeft = marginLeftA;
	}

	/**
	 * getMarginBottom( )
	 */
	public int getMarginBottom() {
		return marginBottom;
	}

	/**
	 * setMarginBottom( )
	 */
	public void setMarginBottom(int marginBottomA) {
		marginBottom = marginBottomA;
	}

	/**
	 * getKeyword( )
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * setKeyword( )
	 */
	public void setKeyword(String keywordA) {
		keyword = keywordA;
	}

	/**
	 * getBounds( )
	 */
	public Rectangle2D getBounds() {
		// A page without a form page reports an empty rectangle at the origin.
		return formPage == null ? new Rectangle() : formPage.getBounds();
	}

	/**
	 * isHighlighted( )
	 */
	public boolean isHighlighted() {
		return highlighted;
	}

	/**
	 * setHighlighted( )
	 */
	public void setHighlighted(boolean highlightedA) {
		highlighted = highlightedA;
	}

	/**
	 * isEmphasized( )
	 */
	public boolean isEmphasized() {
		return emphasized;
	}

	/**
	 * setEmphasized( )
	 */
	public void setEmphasized(boolean emphasizedA) {
		emphasized = emphasizedA;
	}

	/**
	 * hasBorder( )
	 */
	public boolean hasBorder() {
		return bordered;
	}

	/**
	 * setBorder( )
	 */
	public void setBorder(boolean borderedA) {
		bordered = borderedA;
	}

	/**
	 * hasShading( )
	 */
	public boolean hasShading() {
		return shaded;
	}

	/**
	 * setShading( )
	 */
	public void setShading(boolean shadedA) {
		shaded = shadedA;
	}

	/**
	 * isLast( )
	 */
	public boolean isLast() {
		return last;
	}

	/**
	 * setLast( )
	 */
	public void setLast(boolean lastA) {
		last = lastA;
		// Setting last also turns shading on; clearing last leaves shading as it was.
		if (last) {
			shaded = true;
		}
	}

	/**
	 * getPriority( )
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * setPriority( )
	 */
	public void setPriority(int priorityA) {
		priority = priorityA;
	}

	/**
	 * getOrder( )
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * setOrder( )
	 */
	public void setOrder(int orderA) {
		order = orderA;
	}

	/**
	 * getPageable( )
	 */
	public Pageable getPageable() {
		return pageable;
	}

	/**
	 * setPageable( )
	 */
	public void setPageable(Pageable pageableA) {
		pageable = pageableA;
	}

	/**
	 * getPageFormat( )
	 */
	public PageFormat getPageFormat() {
		return pageFormat;
	}

	/**
	 * setPageFormat( )
	 */
	public void setPageFormat(PageFormat pageFormatA) {
		pageFormat = pageFormatA;
	}

	/**
	 * isTransparent( )
	 */
	public boolean isTransparent() {
		return transparent;
	}

	/**
	 * setTransparent( )
	 */
	public void setTransparent(boolean transparentA) {
		transparent = transparentA;
	}

	/**
	 * isPrintable( )
	 */
	public boolean isPrintable() {
		// Listings and overlay-from-form pages are not printable; section pages and plain form
		// pages are.
		return !isOverlayFromForm() && !isListing();
	}

	/**
	 * getClipTransform( )
	 */
	public AffineTransform getClipTransform() {
		return clipTransform;
	}

	/**
	 * setClipTransform( )
	 */
	public void setClipTransform(AffineTransform clipTransformA) {
		clipTransform = clipTransformA;
	}

	/**
	 * isCropped( )
	 */
	public boolean isCropped() {
		return cropped;
	}

	/**
	 * setCropped( )
	 */
	public void setCropped(boolean cropped) {
		this.cropped = cropped;
	}

	/**
	 * getRotation( )
	 */
	public int getRotation() {
		return rotation;
	}

	/**
	 * setRotation( )
	 */
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public boolean isOverlay() {
		return overlay;
	}

	public void setOverlay(boolean b) {
		overlay = b;
	}

	public String getWatermark() {
		return watermark;
	}

	public void setWatermark(String string) {
		watermark = string;
	}

	/**
	 * @return the watermark if set, otherwise the form page name
	 */
	public String getDisplayName() {
		// Without a watermark this falls back to getFormPageName, which may log a warning and
		// return an empty string for a page without a form page.
		if (TextUtils.isNotBlank(getWatermark())) {
			return getWatermark();
		} else {
			return getFormPageName();
		}
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String string) {
		fileName = string;
	}

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String string) {
		printerName = string;
	}

	public boolean isCopied() {
		return copied;
	}

	public void setCopied(boolean i) {
		copied = i;
	}

	public boolean isSplit() {
		return split;
	}

	public void setSplit(boolean b) {
		split = b;
	}

	public boolean isBlank() {
		return blank;
	}

	public void setBlank(boolean b) {
		blank = b;
	}

	public boolean isAttached() {
		return attached;
	}

	public void setAttached(boolean b) {
		// Changing this later decides whether dispose releases the background.
		attached = b;
	}

	public PageBackground getBackground() {
		return background;
	}

	public void setBackground(PageBackground background) {
		// The previous background is replaced without being disposed.
		this.background = background;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public com.beltavia.jtax.engine.form.Form getDocument() {
		return document;
	}

	public Form getFormPageRef() {
		// Returns the same field as getFormPage.
		return formPage;
	}

	public Placement getGeometryRef() {
		// Returns the same field as getGeometry.
		return geometry;
	}

	public int getSectionIndex() {
		return sectionIndex;
	}

	public void setSectionIndex(int i) {
		sectionIndex = i;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean b) {
		visible = b;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean b) {
		locked = b;
	}

	public boolean isSkipped() {
		return skipped;
	}

	public void setSkipped(boolean b) {
		skipped = b;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean b) {
		marked = b;
	}

	public boolean isReversed() {
		return reversed;
	}

	public void setReversed(boolean b) {
		reversed = b;
	}

}

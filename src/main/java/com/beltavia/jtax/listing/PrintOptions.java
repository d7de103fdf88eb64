/*
 * Holds the switches and sizes for one print run as a mutable bean that printing code reads
 * through its getters. Defaults come from the field initializers. These run before the constructor
 * body, so the constructor's values for cover, inverted colours and table headers replace them.
 * Several accessor names differ from the field they read or write, and some getters return fixed
 * values with no field behind them. Per-form page sequences are kept in a map keyed by form name.
 */
package com.beltavia.jtax.listing;

import java.util.HashMap;
import java.util.Map;

import javax.print.attribute.standard.MediaSizeName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.listing.PrintSelection.PageSequence;

public class PrintOptions {
	private static final Logger logger = LoggerFactory.getLogger(PrintOptions.class.getName());

	/**
	 * Per-form page sequences; a name never stored gives null from getFormSettings.
	 */
	private Map<String, PageSequence> formSettingsMap;

	/**
	 * A standalone designer always inverts colours and hides table headers. Otherwise both follow
	 * the config's isNotKantonVersion, and a null config turns both off. includeCover ends up true
	 * here whatever its initializer says.
	 */
	public PrintOptions(AppConfig cfg) {
		this.invertColors = AppConfig.isStandaloneDesigner() ? true : cfg != null && cfg.isNotKantonVersion();
		this.includeCover = true;
		this.printTableHeaders = AppConfig.isStandaloneDesigner() ? false : cfg != null && cfg.isNotKantonVersion();
		formSettingsMap = new HashMap<String, PageSequence>();
	}

	/**
	 * A4 is also the default until useA3Paper is called.
	 */
	public void useA4Paper() {
		paperSize = MediaSizeName.ISO_A4;

	}

	public void useA3Paper() {
		paperSize = MediaSizeName.ISO_A3;
	}

	public MediaSizeName getPaperSize() {
		return paperSize;
	}

	private MediaSizeName paperSize = MediaSizeName.ISO_A4;
	/**
	 * Returned by getScaleFactor; 0.9 until changed, and setScaleFactor stores any value without
	 * checking.
	 */
	private double sseScale = 0.9;

	public boolean isPrintHeader() {
		return printHeader;
	}

	public void setPrintHeader(boolean printHeader) {
		this.printHeader = printHeader;
	}

	public double getScaleFactor() {
		return sseScale;
	}

	public void setScaleFactor(double sseScale) {
		this.sseScale = sseScale;
	}

	public boolean isPrintFooter() {
		return printFooter;
	}

	public void setPrintFooter(boolean printFooter) {
		this.printFooter = printFooter;
	}

	public boolean isPrintTitle() {
		return printTitle;
	}

	public void setPrintTitle(boolean printTitle) {
		this.printTitle = printTitle;
	}

	public boolean isPrintSummary() {
		return printSummary;
	}

	public void setPrintSummary(boolean printSummary) {
		this.printSummary = printSummary;
	}

	public void setPrintNotes(boolean printNotes) {
		this.printNotes = printNotes;
	}

	public boolean isPrintNotes() {
		return printNotes;
	}

	/**
	 * Header, title and notes are off by default; footer and summary are on.
	 */
	private boolean printHeader = false;
	private boolean printFooter = true;
	private boolean printTitle = false;
	private boolean printSummary = true;
	private boolean printNotes = false;

	public boolean isPrintPageNumber() {
		return printPageNumber;
	}

	public void setPrintPageNumber(boolean printPageNumber) {
		this.printPageNumber = printPageNumber;
	}

	/**
	 * On by default.
	 */
	private boolean printPageNumber = true;

	public boolean isPrintBorder() {
		return printBorder;
	}

	public void setPrintBorder(boolean printBorder) {
		this.printBorder = printBorder;
	}

	public boolean isPrintSignature() {
		return printSignature;
	}

	public void setPrintSignature(boolean printSignature) {
		this.printSignature = printSignature;
	}

	/**
	 * Backed by printCarryOverLines, default true.
	 */
	public boolean isPrintCarryOver() {
		return printCarryOverLines;
	}

	public void setPrintCarryOver(boolean printCarryOverLines) {
		this.printCarryOverLines = printCarryOverLines;
	}

	public boolean isShowTotalsOnly() {
		return showTotalsOnly;
	}

	public void setShowTotalsOnly(boolean showTotalsOnly) {
		this.showTotalsOnly = showTotalsOnly;
	}

	public boolean isCompactLayout() {
		return compactLayout;
	}

	public void setCompactLayout(boolean compactLayout) {
		this.compactLayout = compactLayout;
	}

	public boolean isShowAmounts() {
		return showAmounts;
	}

	/**
	 * Stores into showAmounts, default false.
	 */
	public void setShowAmounts(boolean printAutoFormAmounts) {
		this.showAmounts = printAutoFormAmounts;
	}

	/**
	 * Whether barcode values of bold cells take the lookup's label value; false by default.
	 */
	public boolean isUseLabelValues() {
		return useLabelValues;
	}

	public void setUseLabelValues(boolean useLabelValues) {
		this.useLabelValues = useLabelValues;
	}

	/**
	 * Border, signature, amounts, label values, compact layout and totals-only default to false;
	 * carry-over lines default to true.
	 */
	private boolean printBorder = false;
	private boolean printSignature = false;
	private boolean printCarryOverLines = true;
	private boolean showAmounts = false;
	private boolean useLabelValues = false;
	private boolean compactLayout = false;
	private boolean showTotalsOnly = false;

	/**
	 * Form size and padding keep their defaults (300 by 225 and 250 by 200) until setFormSize or
	 * setPadding replaces both values of the pair at once.
	 */
	private int formWidth = 300;

	public int getFormWidth() {
		return formWidth;
	}

	public int getFormHeight() {
		return formHeight;
	}

	public void setFormSize(int formWidth, int formHeight) {
		this.formWidth = formWidth;
		this.formHeight = formHeight;
	}

	public int getPaddingX() {
		return paddingX;
	}

	public int getPaddingY() {
		return paddingY;
	}

	public void setPadding(int paddingX, int paddingY) {
		this.paddingX = paddingX;
		this.paddingY = paddingY;
	}

	private int formHeight = 225;
	private int paddingX = 250;
	private int paddingY = 200;

	/**
	 * Where the first and second parts of a print start; the two reset methods restore the
	 * defaults POSITION_AFTER_FORM and POSITION_AFTER_PRINTOUT.
	 */
	public static enum PositionMode {
		POSITION_AFTER_PAGE, POSITION_AFTER_FORM, POSITION_AFTER_PRINTOUT, POSITION_AFTER_MAINFORM,
	}

	public PositionMode getFirstPositionMode() {
		return firstPositionMode;
	}

	public void setFirstPositionMode(PositionMode startPosition) {
		this.firstPositionMode = startPosition;
	}

	public void resetFirstPositionMode() {
		this.firstPositionMode = PositionMode.POSITION_AFTER_FORM;
	}

	public PositionMode getSecondPositionMode() {
		return secondPositionMode;
	}

	public void setSecondPositionMode(PositionMode secondPositionMode) {
		this.secondPositionMode = secondPositionMode;
	}

	public void resetSecondPositionMode() {
		this.secondPositionMode = PositionMode.POSITION_AFTER_PRINTOUT;
	}

	/**
	 * Null until setSpacingMm has run, so callers must handle the absent value.
	 */
	public Double getSpacingPoints() {
		return spacingPoints;
	}

	public void setSpacingMm(double spacingMm) {
		// Millimetres to points at 72 per inch: 10 mm / 25.4 × 72 gives about 28.35 points.
		this.spacingPoints = new Double(spacingMm / 25.4 * 72);
	}

	/**
	 * Backed by lineWrapping, default false; the separate wrapLines flag behind isWrapLines
	 * defaults to true.
	 */
	public boolean isAllowSplit() {
		return lineWrapping;
	}

	public void setAllowSplit(boolean allowSplit) {
		this.lineWrapping = allowSplit;
	}

	public boolean isWrapLines() {
		return wrapLines;
	}

	public void setWrapLines(boolean wrapLines) {
		this.wrapLines = wrapLines;
	}

	/**
	 * isAllowBreak reads allowForcedBreaks and isAllowBreakAlt reads forceBreak; both default to
	 * true.
	 */
	public boolean isAllowBreak() {
		return allowForcedBreaks;
	}

	public void setAllowBreak(boolean allowForcedBreaks) {
		this.allowForcedBreaks = allowForcedBreaks;
	}

	public boolean isAllowBreakAlt() {
		return forceBreak;
	}

	public void setAllowBreakAlt(boolean forceBreak) {
		this.forceBreak = forceBreak;
	}

	/**
	 * isKeepTogether reads kioskMode, default false, while isKeepTogetherAlt reads keepTogether,
	 * default true.
	 */
	public boolean isKeepTogether() {
		return kioskMode;
	}

	public void setKeepTogether(boolean kioskMode) {
		this.kioskMode = kioskMode;
	}

	public boolean isKeepTogetherAlt() {
		return keepTogether;
	}

	public void setKeepTogetherAlt(boolean keepTogether) {
		this.keepTogether = keepTogether;
	}

	public Strength getStrength() {
		return strength;
	}

	public void setStrength(Strength strength) {
		this.strength = strength;
	}

	private boolean wrapLines = true;
	private PositionMode firstPositionMode = PositionMode.POSITION_AFTER_FORM;
	private PositionMode secondPositionMode = PositionMode.POSITION_AFTER_PRINTOUT;

	private Double spacingPoints = null;
	private boolean lineWrapping = false;
	private boolean allowForcedBreaks = true;
	private boolean forceBreak = true;
	private boolean kioskMode = false;

	private boolean keepTogether = true;

	public boolean isShowPageLabel() {
		return showPageLabel;
	}

	public void setShowPageLabel(boolean showNewPage) {
		this.showPageLabel = showNewPage;
	}

	public boolean isShowSubtitle() {
		return showSubtitle;
	}

	public void setShowSubtitle(boolean showSubtitle) {
		this.showSubtitle = showSubtitle;
	}

	public boolean isShowRulers() {
		return showRulers;
	}

	public void setShowRulers(boolean showRulers) {
		this.showRulers = showRulers;
	}

	/**
	 * Defaults to 0; the setter takes any value without checking.
	 */
	public int getCopies() {
		return copies;
	}

	public void setCopies(int copies) {
		this.copies = copies;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public boolean isShowBorder() {
		return showBorder;
	}

	public void setShowBorder(boolean showBorder) {
		this.showBorder = showBorder;
	}

	public boolean isPrintDetails() {
		return printDetails;
	}

	public void setPrintDetails(boolean printDetails) {
		this.printDetails = printDetails;
	}

	public boolean isPrintHeadings() {
		return printHeadings;
	}

	public void setPrintHeadings(boolean printHeadings) {
		this.printHeadings = printHeadings;
	}

	public boolean isPrintBlankLines() {
		return printBlankLines;
	}

	public void setPrintBlankLines(boolean printBlankLines) {
		this.printBlankLines = printBlankLines;
	}

	/**
	 * Set only by the constructor or this setter, so its field has no initializer; isColored and
	 * isInvertedAlt both derive from it.
	 */
	public boolean isInvertColors() {
		return invertColors;
	}

	public void setInvertColors(boolean invertColors) {
		this.invertColors = invertColors;
	}

	/**
	 * Page label, details, headings and blank lines default off; subtitle, rulers, grid and border
	 * default on.
	 */
	private boolean showPageLabel = false;
	private boolean showSubtitle = true;
	private boolean showRulers = true;
	private int copies = 0;
	private boolean showGrid = true;
	private boolean showBorder = true;
	private boolean printDetails = false;
	private boolean printHeadings = false;
	private boolean printBlankLines = false;
	private boolean invertColors;

	public static enum Strength {
		GENTLE, MEDIUM, STRONG,
	}

	/**
	 * GENTLE until setStrength is called.
	 */
	private Strength strength = Strength.GENTLE;

	public ListingMode getListingMode() {
		return listingMode;
	}

	public void setListingMode(ListingMode listingMode) {
		this.listingMode = listingMode;
	}

	public static enum ListingMode {
		REGULAR, INCREMENTAL_AFTER_FORM, INCREMENTAL_AFTER_TARGET_FORM, EACH_LISTING_SEPARATE,
	}

	public boolean isIncludeCover() {
		return includeCover;
	}

	public void setIncludeCover(boolean includeCover) {
		this.includeCover = includeCover;
	}

	/**
	 * Backed by printTableHeaders, whose initializer is replaced by the constructor.
	 */
	public boolean isShowHeaderRow() {
		return printTableHeaders;
	}

	public void setShowHeaderRow(boolean printTableHeader) {
		this.printTableHeaders = printTableHeader;
	}

	public boolean isShowFooterRow() {
		return printTableFooter;
	}

	public void setShowFooterRow(boolean printTableFooter) {
		this.printTableFooter = printTableFooter;
	}

	public boolean isShowSeparator() {
		return showSeparators;
	}

	public void setShowSeparator(boolean showSeparators) {
		this.showSeparators = showSeparators;
	}

	public boolean isPrintTotalsPage() {
		return printTotalsPage;
	}

	public void setPrintTotalsPage(boolean printTotalsPage) {
		this.printTotalsPage = printTotalsPage;
	}

	public boolean isAutoNumber() {
		return autoNumber;
	}

	public void setAutoNumber(boolean autoNumber) {
		this.autoNumber = autoNumber;
	}

	/**
	 * Backed by printSigningLine, a flag distinct from printSignature behind isPrintSignature.
	 */
	public boolean isShowSignature() {
		return printSigningLine;
	}

	public void setShowSignature(boolean printSigningLine) {
		this.printSigningLine = printSigningLine;
	}

	/**
	 * Backed by printShortSummary; isShowHeaderNote below reads printShortPageSummary, and both
	 * default to false.
	 */
	public boolean isShowFooterNote() {
		return printShortSummary;
	}

	public void setShowFooterNote(boolean printShortSummary) {
		this.printShortSummary = printShortSummary;
	}

	/**
	 * isShowDate reads printDateTime and isShowTime reads printAdditionalTime; both default to
	 * false.
	 */
	public boolean isShowDate() {
		return printDateTime;
	}

	public void setShowDate(boolean printDateTime) {
		this.printDateTime = printDateTime;
	}

	public boolean isShowTime() {
		return printAdditionalTime;
	}

	public void setShowTime(boolean printAdditionalTime) {
		this.printAdditionalTime = printAdditionalTime;
	}

	/**
	 * Backed by printPageCounts, default true.
	 */
	public boolean isShowPageCount() {
		return printPageCounts;
	}

	public void setShowPageCount(boolean printPageCounts) {
		this.printPageCounts = printPageCounts;
	}

	public boolean isPrintSummaryOnly() {
		return printSummaryOnly;
	}

	public void setPrintSummaryOnly(boolean printSummaryOnly) {
		this.printSummaryOnly = printSummaryOnly;
	}

	public void setPrintReverse(boolean printReverse) {
		this.printReverse = printReverse;
	}

	public boolean isPrintReverse() {
		return printReverse;
	}

	/**
	 * Revision number and print date default off, while isShowDraft's printDraftMark defaults on.
	 */
	public boolean isShowRevision() {
		return printRevisionNumber;
	}

	public void setShowRevision(boolean printRevisionNumber) {
		this.printRevisionNumber = printRevisionNumber;
	}

	public boolean isShowPrintDate() {
		return printCurrentDate;
	}

	public void setShowPrintDate(boolean printCurrentDate) {
		this.printCurrentDate = printCurrentDate;
	}

	public boolean isShowDraft() {
		return printDraftMark;
	}

	public void setShowDraft(boolean printDraftMark) {
		this.printDraftMark = printDraftMark;
	}

	public boolean isShowHeaderNote() {
		return printShortPageSummary;
	}

	public void setShowHeaderNote(boolean printShortPageSummary) {
		this.printShortPageSummary = printShortPageSummary;
	}

	private boolean printTableHeaders = true;
	private boolean printTableFooter = false;
	private boolean showSeparators = true;
	/**
	 * Summary-only and totals-page printing both default to true.
	 */
	private boolean printSummaryOnly = true;
	private boolean printTotalsPage = true;

	private ListingMode listingMode = ListingMode.REGULAR;
	/**
	 * The constructor sets this to true, so this false never survives construction.
	 */
	private boolean includeCover = false;
	private boolean autoNumber = false;
	private boolean printSigningLine = false;
	private boolean printDateTime = false;
	private boolean printAdditionalTime = false;
	private boolean printPageCounts = true;

	public boolean isPrintFooterText() {
		return printFooterText;
	}

	public void setPrintFooterText(boolean printFooterText) {
		this.printFooterText = printFooterText;
	}

	/**
	 * Backed by showFooter, not by showWatermarkAlt; isShowWatermarkAlt below delegates here.
	 */
	public boolean isShowWatermark() {
		return showFooter;
	}

	public void setShowWatermark(boolean showFooter) {
		this.showFooter = showFooter;
	}

	/**
	 * Null for a form name never stored.
	 */
	public PageSequence getFormSettings(String formName) {
		return formSettingsMap.get(formName);
	}

	/**
	 * A second put for the same name replaces the earlier sequence; HashMap also accepts a null
	 * name.
	 */
	public void putFormSettings(String formName, PageSequence pageSequence) {
		formSettingsMap.put(formName, pageSequence);

	}

	/**
	 * Reverse printing defaults on; footer text and the showFooter flag default off.
	 */
	private boolean printReverse = true;
	private boolean printRevisionNumber = false;
	private boolean printCurrentDate = false;
	private boolean printDraftMark = true;
	private boolean printShortPageSummary = false;
	private boolean printShortSummary = false;
	private boolean printFooterText = false;
	private boolean showFooter = false;

	/**
	 * Same value as isShowWatermark, so it comes from showFooter.
	 */
	public boolean isShowWatermarkAlt() {
		return isShowWatermark();
	}

	public boolean isInvertedAlt() {
		return isInvertColors();
	}

	/**
	 * Backed by showWatermarkAlt, default false.
	 */
	public boolean isShowCopyright() {
		return showWatermarkAlt;
	}

	public void setShowCopyright(boolean showWatermarkAlt) {
		this.showWatermarkAlt = showWatermarkAlt;
	}

	/**
	 * 1.0 by default; no range is enforced on the setter.
	 */
	public double getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(double lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	public boolean isShowLogo() {
		return showLogo;
	}

	public void setShowLogo(boolean showLogo) {
		this.showLogo = showLogo;
	}

	public boolean hasCustomMargins() {
		return hasCustomMargins;
	}

	public void setCustomMargins(boolean hasCustomMargins) {
		this.hasCustomMargins = hasCustomMargins;
	}

	/**
	 * The options carry no switch for these: a print is printable, enabled, in colour unless the
	 * colours are inverted, one-sided, not report-wide, with tables, and its footer is optional.
	 */
	public boolean isPrintable() {
		return true;
	}

	public boolean isPrintEnabled() {
		return true;
	}

	/**
	 * Always the opposite of invertColors, so it also follows the constructor's config check.
	 */
	public boolean isColored() {
		return !invertColors;
	}

	public boolean isDuplex() {
		return false;
	}

	public boolean isReportWide() {
		return false;
	}

	public boolean isTablesEnabled() {
		return true;
	}

	public boolean isFooterOptional() {
		return true;
	}

	/**
	 * Attachment pages carry their label and the stamp line; detached pages, locked pages and
	 * banners get no stamp; the stamp line keeps its place (offset 0). A print is no specimen and
	 * prints all pages, not the odd ones only.
	 */
	public boolean isAttachmentLabelPrinted() {
		return true;
	}

	public boolean isAttachmentStampPrinted() {
		return true;
	}

	public boolean isDetachedStampPrinted() {
		return false;
	}

	public boolean isLockedBannerEnabled() {
		return false;
	}

	public boolean isBannerEnabled() {
		return false;
	}

	public double getStampOffset() {
		return 0.0;
	}

	public boolean isSpecimen() {
		return false;
	}

	public boolean isOddPages() {
		return false;
	}

	/**
	 * Backed by showHeaderInfo, which has no initializer and so starts false.
	 */
	public boolean isShowLogoAlt() {
		return showHeaderInfo;
	}

	public void setShowLogoAlt(boolean showHeaderInfo) {
		this.showHeaderInfo = showHeaderInfo;
	}

	/**
	 * Line spacing starts at 1.0, with no custom margins and no logo.
	 */
	private boolean showWatermarkAlt = false;
	private double lineSpacing = 1.0;
	private boolean hasCustomMargins = false;
	private boolean showLogo = false;
	private boolean showHeaderInfo;
}

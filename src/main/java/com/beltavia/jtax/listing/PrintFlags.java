package com.beltavia.jtax.listing;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Printing setting flags
 *
 */
public class PrintFlags {

	/**
	 * All flags start false, paperSize and date start null, and copies starts at 1. No setter
	 * validates its argument.
	 */
	private static final Logger log = LoggerFactory.getLogger(PrintFlags.class.getName());

	/**
	 * Whether user wanted transparent and BORB template forms
	 */
	private boolean transparent;
	/**
	 * Whether supplement pages should be printed
	 */
	private boolean supplements;

	/**
	 * Whether indication sheet should be printed
	 */
	private boolean indication;

	private boolean stageGrading;

	private boolean uncolored;
	/**
	 * Whether to select deletion choices
	 */
	private boolean deletionChoices;
	/**
	 * Whether printout is chiral
	 */
	private boolean chiral;

	/**
	 * Paper size
	 */
	private PaperSize paperSize;

	/**
	 * Whether to strip two bottom picture lines
	 */
	private boolean stripBottomLines;

	/**
	 * whether adjacent pages of page table pairs are requested to be printed on one page
	 */
	private boolean pagePairsJoined;

	/**
	 * Whether comments of tables are too wide to fit in the page's area
	 */
	private boolean wideComments;

	/**
	 * Number of copies to print
	 */
	private int copies = 1;

	/**
	 * Whether printing uses page chains
	 */
	private boolean pageChains;

	/**
	 * Date to print
	 */
	private Date date;

	/**
	 * useThisPrinter and useAlternatePrinter are independent; nothing here keeps the two
	 * exclusive.
	 */
	private boolean useThisPrinter;

	private boolean useAlternatePrinter;
	/**
	 * Whether forms must be chained if they are sorted
	 */
	private boolean chainIfSorted;

	/**
	 * Whether forms must be chained in any case
	 */
	private boolean alwaysChain;

	/**
	 * Whether sorting is to be applied
	 */
	private boolean sorting;

	private boolean customOrderMissing;

	/**
	 * Export flags set by AbstractPrintExporter before a run and read by RenderContext.
	 */
	private boolean header;
	private boolean enabled;
	private boolean landscape;
	private boolean summary;
	private boolean dated;
	private boolean paginated;
	private boolean signed;
	private boolean locked;
	private boolean standardPrint;
	private boolean printed;
	private boolean exported;
	private boolean margins;
	private boolean duplex;

	/**
	 * Whether user wanted transparent (MK) and BORB template forms
	 * 
	 * @return MK and BORB pages
	 */
	public boolean isTransparent() {
		return transparent;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	/**
	 * Whether supplement pages should be printed
	 * 
	 * @return supplement pages
	 */
	public boolean isSupplements() {
		return supplements;
	}

	public void setSupplements(boolean supplements) {
		this.supplements = supplements;
	}

	public boolean isIndication() {
		return indication;
	}

	public void setIndication(boolean indication) {
		this.indication = indication;
	}

	public boolean isStageGrading() {
		return stageGrading;
	}

	public void setStageGrading(boolean stageGrading) {
		this.stageGrading = stageGrading;
	}

	public boolean isUncolored() {
		return uncolored;
	}

	public void setUncolored(boolean uncolored) {
		this.uncolored = uncolored;
	}

	public boolean isDeletionChoices() {
		return this.deletionChoices;
	}

	public void setDeletionChoices(boolean deletionChoices) {
		this.deletionChoices = deletionChoices;
	}

	public boolean isChiral() {
		return chiral;
	}

	public void setChiral(boolean chiral) {
		this.chiral = chiral;
	}

	public PaperSize getPaperSize() {
		return paperSize;
	}

	public void setPaperSize(PaperSize paperSize) {
		this.paperSize = paperSize;
	}

	public boolean isStripBottomLines() {
		return stripBottomLines;
	}

	public void setStripBottomLines(boolean stripBottomLines) {
		this.stripBottomLines = stripBottomLines;
	}

	public int getCopies() {
		return copies;
	}

	public void setCopies(int copies) {
		// Zero or negative counts are stored as given.
		this.copies = copies;
	}

	public boolean isWideComments() {
		return wideComments;
	}

	public void setWideComments(boolean wideComments) {
		this.wideComments = wideComments;
	}

	public boolean isPagePairsJoined() {
		return pagePairsJoined;
	}

	public void setPagePairsJoined(boolean pagePairsJoined) {
		this.pagePairsJoined = pagePairsJoined;
	}

	public boolean isPageChains() {
		return pageChains;
	}

	public void setPageChains(boolean pageChains) {
		this.pageChains = pageChains;
	}

	/**
	 * Get print date.
	 * 
	 * @return print date
	 */
	public Date getDate() {
		return this.date;
	}

	/**
	 * Sets print date.
	 * 
	 * @param date
	 *            Date to print
	 */
	public void setDate(Date date) {
		// Keeps the given Date object itself, so later changes to it show through getDate.
		this.date = date;
	}

	public boolean isUseThisPrinter() {
		return useThisPrinter;
	}

	public void setUseThisPrinter(boolean useThisPrinter) {
		this.useThisPrinter = useThisPrinter;
	}

	public boolean isUseAlternatePrinter() {
		return useAlternatePrinter;
	}

	public void setUseAlternatePrinter(boolean useAlternatePrinter) {
		this.useAlternatePrinter = useAlternatePrinter;
	}

	public boolean isChainIfSorted() {
		return chainIfSorted;
	}

	public void setChainIfSorted(boolean chainIfSorted) {
		this.chainIfSorted = chainIfSorted;
	}

	public boolean isAlwaysChain() {
		return alwaysChain;
	}

	public void setAlwaysChain(boolean alwaysChain) {
		this.alwaysChain = alwaysChain;
	}

	public boolean isSorting() {
		return sorting;
	}

	public void setSorting(boolean sorting) {
		this.sorting = sorting;
	}

	public boolean isCustomOrderMissing() {
		return customOrderMissing;
	}

	public void setCustomOrderMissing(boolean customOrderMissing) {
		this.customOrderMissing = customOrderMissing;
	}

	public boolean hasHeaderRow() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * The footer row goes with the header row: the exporter sets it through setEnabled.
	 */
	public boolean hasFooterRow() {
		return enabled;
	}

	/**
	 * A paginated print is laid out to fit each form on its page.
	 */
	public boolean fitsOnePage() {
		return paginated;
	}

	/**
	 * The original is printed when the exporter marks the print as printed.
	 */
	public boolean isPrintOriginal() {
		return printed;
	}

	/**
	 * Nothing sets a compact layout, totals or a supplement-only print on the flags: all false.
	 */
	public boolean isCompact() {
		return false;
	}

	/**
	 * An exported print leaves the data read-only. Nothing marks the flags as modified or as a
	 * date entry: both false.
	 */
	public boolean isReadOnly() {
		return exported;
	}

	public boolean isModified() {
		return false;
	}

	public boolean isDateEntry() {
		return false;
	}

	public boolean isStandardPrint() {
		return standardPrint;
	}

	/**
	 * A duplex print lays its pages out for both sides (the page list's alternate order).
	 */
	public boolean isDuplex() {
		return duplex;
	}

	public boolean hasTotals() {
		return false;
	}

	public boolean isPrintOnlySupplementary() {
		return false;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public boolean isSummary() {
		return summary;
	}

	public void setSummary(boolean summary) {
		this.summary = summary;
	}

	public boolean isDated() {
		return dated;
	}

	public void setDated(boolean dated) {
		this.dated = dated;
	}

	public void setPaginated(boolean paginated) {
		this.paginated = paginated;
	}

	public boolean isSigned() {
		return signed;
	}

	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setStandardPrint(boolean standardPrint) {
		this.standardPrint = standardPrint;
	}

	public void setPrinted(boolean printed) {
		this.printed = printed;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	public boolean hasMargins() {
		return margins;
	}

	public void setMargins(boolean margins) {
		this.margins = margins;
	}

	public void setDuplex(boolean duplex) {
		this.duplex = duplex;
	}
}

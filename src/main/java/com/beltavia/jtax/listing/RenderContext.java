/*
 * Bundles everything one print run needs. The private constructor derives the final print flags
 * once, from PrintFlags, the PrintOptions callback and the ReportPage renderer. It takes one of
 * two branches, depending on whether a PrintPlan (options) or a PrintSelection (block) was given.
 * It also hands the callback to the ReportRenderer and reads page info and the row count from the
 * AppController. After construction the getters only read stored values; canPrintDirectly and
 * hasSourceData still call into the callback and template source.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.jtax.ui.listing.printing.ReportPage;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.forms.RoundingOption;

import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds print flags computed once from PrintFlags, the callback and the options, plus
 * collaborators that dispose() releases. Exactly one of block or options is set, depending on the
 * public constructor used.
 */
public final class RenderContext {

    private static final Logger LOG = LoggerFactory
            .getLogger(RenderContext.class.getName());

    private AppConfig config;
    private PrintOptions callback;

    private ReportPage renderer;
    private com.beltavia.jtax.printinfo.PrintSettings layout;

    private FormListProvider documentLoader;
    private FormList templateProvider;

    private PrintSelection block;
    private PrintPlan options;

    private AppController templateSource;

    private int pageCount;
    private ActionStatus pageInfo;

    private PageCache printState;

    private ReportRenderer reportRenderer;

    private PrintConfig pageSetup;

    private PrintSettings tableContext;

    private final boolean paginated;
    private final boolean fitsOnePage;

    private final boolean withHeader;
    private final boolean withFooter;
    private final boolean printOnlySupplementary;
    private final boolean withMargins;

    private final boolean withTotals;
    private final boolean listing;

    private final boolean signed;
    private final boolean locked;
    /**
     * A null value means no explicit paper size, and hasPaperSize, isA4 and isA3 all derive from
     * this field.
     */
    private final PaperSize paperSize;
    private final boolean multiPage;

    private final boolean printOriginal;
    private final boolean printSupplementary;

    private final boolean printable;
    private final boolean duplex;
    private final boolean colored;

    private final boolean draft;
    private final boolean hasSignature;

    private final boolean summary;
    private final boolean compact;
    private final boolean landscape;

    private final boolean dated;
    private final Date date;
    private final String dateFormat;

    private final RoundingOption option;

    /**
     * Receives both block and options but stores neither; the public constructors assign the one
     * they own after delegating. The options != null test picks the branch, and the else branch
     * dereferences block, so block must be non-null whenever options is null.
     */
    private RenderContext(AppConfig config, ReportPage renderer,
            com.beltavia.jtax.printinfo.PrintSettings settings, PrintOptions callback,
            FormListProvider documentLoader, FormList templateProvider,
            PrintSettings tableContext,
            PrintSelection block, PrintPlan options,
            AppController templateSource, PageCache printState,
            ReportRenderer reportRenderer, PrintFlags reportSetup,
            PrintConfig pageSetup, boolean currencyRounding) {

        super();

        this.config = config;
        this.renderer = renderer;
        this.layout = settings;
        this.callback = callback;
        this.documentLoader = documentLoader;
        this.templateProvider = templateProvider;

        this.tableContext = tableContext;

        this.templateSource = templateSource;

        // Page info is requested with the signed flag from reportSetup, even on the block path
        // where this.signed later becomes false.
        this.pageInfo = templateSource.getOptions(reportSetup.isSigned()); // always create page-info
        this.pageCount = templateSource.getRowCount();

        this.printState = printState;
        this.reportRenderer = reportRenderer;

        // The callback is pushed into the shared ReportRenderer here, because
        // ReportRenderer.renderTable reads the paper size from it.
        this.reportRenderer.setCallback(callback);

        this.pageSetup = pageSetup;

        this.locked = reportSetup.isLocked();

        this.withHeader = reportSetup.hasHeaderRow();
        this.withFooter = reportSetup.hasFooterRow();
        this.withMargins = reportSetup.hasMargins();

        this.paperSize = reportSetup.getPaperSize();

        this.draft = renderer.isDraft();
        this.printable = this.callback.isPrintable();
        this.duplex = this.callback.isDuplex();

        // disable colored print when the flags ask for uncolored print
        this.colored = this.callback.isColored()
                && !reportSetup.isUncolored();

        this.hasSignature = this.callback.isPrintSignature();
        this.compact = reportSetup.isCompact();

        this.landscape = reportSetup.isLandscape();
        this.dated = reportSetup.isDated();

        // resolveDate reads templateSource, which must already be assigned above.
        this.date = resolveDate(reportSetup);
        this.dateFormat = defaultDateFormat(config);

        this.summary = reportSetup.isSummary();

        // hasHeader() reads withHeader, so withHeader has to be set earlier in the constructor or
        // this RoundingOption would see an unassigned field.
        this.option = new RoundingOption(true, currencyRounding, hasHeader());

        if (options != null) {

            this.withTotals = reportSetup.hasTotals();
            this.listing = false;

            this.signed = reportSetup.isSigned();

            boolean printOnlySupplementary = reportSetup
                    .isPrintOnlySupplementary();

            // The plan mode can only turn supplementary-only printing on and never off; otherwise
            // the flag from reportSetup stands.
            if (options.getMode() == PrintPlan.SupplementMode.PrintOnlySuplementaryPages) {
                printOnlySupplementary = true;
            }
            this.printOnlySupplementary = printOnlySupplementary;

            // Without a supplement, both the original and the supplementary printing are disabled,
            // whatever reportSetup says.
            if (options.hasSupplement()) {
                this.printOriginal = reportSetup.isPrintOriginal();
                this.printSupplementary = reportSetup.isSupplements();
            } else {
                this.printOriginal = false;
                this.printSupplementary = false;
            }

            // This only logs, for example for A4 paper with supplementary-only printing;
            // construction continues with both flags kept.
            if (isA4() && printOnlySupplementary) {
                LOG.warn("You cannot print both original page and it's suplementary pages!");
            }

            // For example, A3 paper with 3 copies gives true, while 2 copies or any other paper
            // size gives false.
            this.multiPage = isA3() && callback.getCopies() > 2;

            boolean fitsOnePage = reportSetup.fitsOnePage();
            // Any explicit paper size overrides the fitsOnePage request from reportSetup.
            if (hasPaperSize())
                fitsOnePage = false; // auto-force to false..
            this.fitsOnePage = fitsOnePage;

            boolean paginated = false;

            // For example, no footer and no margins with no paper size gives true, while the same
            // setup on A4 paper ends up false below.
            if (!withFooter && !withMargins) {
                paginated = true;
            }
            if (hasPaperSize()) {
                paginated = false; // auto-force to false..
            }

            this.paginated = paginated;

        } else {
            // On the block path, supplementary, signed, multi-page and original printing are all
            // off, and fitsOnePage comes straight from reportSetup with no paper-size override.
            this.printOnlySupplementary = false;

            this.signed = false;
            this.multiPage = false;
            this.printOriginal = false;
            this.printSupplementary = false;

            this.fitsOnePage = reportSetup.fitsOnePage();

            boolean listing = false;

            if (block.getLayout() != null) {
                // Listing mode is on only when the block has a layout and that layout is merged.
                listing = block.getLayout().isMerged();
            }

            this.listing = listing;

            boolean withTotals = false;

            // Later checks can override this: report-wide mode replaces the value with the
            // layout's locked state, and a pinned row forces false last. For example, a shown
            // header row in report-wide mode with an unlocked layout gives false.
            if (this.callback.isShowHeaderRow()) {
                withTotals = true;
            }
            if (this.callback.isReportWide()) {
                withTotals = block.getLayout() != null
                        && block.getLayout().isLocked();
            }

            if (block.getLayout() != null
                    && block.getLayout().isPinnedRow())
                withTotals = false;

            this.withTotals = withTotals;

            boolean paginated = false;

            // Unlike the plan path, pagination here also requires a summary-only renderer, and the
            // paper size plays no part.
            if (!withFooter && !withMargins && renderer.isSummaryOnly()) {
                paginated = true;
            }
            // that means, only summary can be paginated

            this.paginated = paginated;

        }

    }

    public RenderContext(AppConfig config, ReportPage renderer,
            com.beltavia.jtax.printinfo.PrintSettings settings, PrintOptions callback,
            FormListProvider documentLoader, FormList templateProvider,
            PrintSettings tableContext,
            PrintSelection block, AppController templateSource,
            PageCache printState, ReportRenderer reportRenderer,
            PrintFlags reportSetup, boolean currencyRounding) {

        // Delegates with a null plan and a null page setup, so getOptions, getLocale and
        // getPageSetup all return null for this context.
        this(config, renderer, settings, callback, documentLoader,
                templateProvider, tableContext, block, null, templateSource, printState, reportRenderer,
                reportSetup, null, currencyRounding);

        this.block = block;

    }

    public RenderContext(AppConfig config, ReportPage renderer,
            com.beltavia.jtax.printinfo.PrintSettings settings, PrintOptions callback,
            FormListProvider documentLoader, FormList templateProvider,
            PrintSettings tableContext,
            PrintPlan options, AppController templateSource,
            PageCache printState, ReportRenderer reportRenderer,
            PrintFlags reportSetup, PrintConfig pageSetup, boolean currencyRounding) {

        this(config, renderer, settings, callback, documentLoader,
                templateProvider, tableContext, null, options, templateSource, printState, reportRenderer,
                reportSetup, pageSetup, currencyRounding);

        // Only options is stored on this path, so getBlock returns null.
        this.options = options;

    }

    /**
     * Releases the renderer, page cache and table context it holds, and drops its references. The
     * ReportRenderer is only dereferenced here and not disposed. The null checks make a second
     * call harmless, and layout, pageSetup and all primitive flags stay readable afterwards.
     */
    public void dispose() {

        this.config = null;
        this.callback = null;
        this.documentLoader = null;
        this.templateProvider = null;
        this.block = null;
        this.options = null;
        this.templateSource = null;
        this.pageInfo = null;

        if (renderer != null) {
            renderer.dispose();
            renderer = null;
        }

        if (printState != null) {
            printState.releaseAll();
            printState = null;
        }

        if (tableContext != null) {
            tableContext.reset();
            tableContext = null;
        }

        this.reportRenderer = null;

    }

    public PrintSelection getBlock() {
        return block;
    }

    public PrintPlan getOptions() {
        return options;
    }

    public AppController getTemplateSource() {
        return templateSource;
    }

    public ActionStatus getPageInfo() {
        return pageInfo;
    }

    public FormListProvider getDocumentLoader() {
        return documentLoader;
    }

    public FormList getTemplateProvider() {
        return templateProvider;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ReportPage getRenderer() {
        return renderer;
    }

    public PageCache getPrintState() {
        return printState;
    }

    public Locale getLocale() {
        // Null on the block path, because only a PrintPlan supplies a locale.
        return hasOptions() ? options.getLocale() : null;
    }

    public ReportRenderer getReportRenderer() {
        return reportRenderer;
    }

    public boolean hasOptions() {
        return getOptions() != null;
    }

    public boolean isStandardPrint() {
        // Any paper size other than A4 or A3, or no size at all, still counts as standard unless
        // supplementary-only printing is on.
        return !isA4() && !printOnlySupplementary && !isA3();
    }

    public boolean hasHeader() {
        return withHeader;
    }

    public boolean hasPaperSize() {
        return paperSize != null;
    }

    public boolean isA4() {

        // A null size answers false rather than comparing, so a context with no size is neither A4
        // nor A3.
        if (paperSize != null) {
            return paperSize == PaperSize.A4;
        }

        return false;
    }

    public boolean isA3() {

        if (paperSize != null) {
            return paperSize == PaperSize.A3;
        }

        return false;
    }

    public boolean isMultiPage() {
        return multiPage;
    }

    public boolean isPrintOnlySupplementary() {
        return printOnlySupplementary;
    }

    /**
     * The checks go from cheapest to most involved. createLayout is only called when printOriginal
     * is set, and the callback is consulted last.
     */
    public boolean canPrintDirectly() {

        if (listing)
            return false;

        if (hasPaperSize())
            return false;

        if (printOriginal && templateSource.createLayout(hasOptions()) != null)
            return false;

        if (!callback.isPrintEnabled())
            return false;

        return true;

    }

    public boolean isSummary() {
        return summary;
    }

    public PaperSize getPaperSize() {
        return paperSize;
    }

    public PrintConfig getPageSetup() {
        return pageSetup;
    }

    public boolean hasTotals() {
        return withTotals;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isCompact() {
        return compact;
    }

    public boolean hasSignature() {
        return hasSignature;
    }

    public boolean isPrintable() {
        return printable;
    }

    public boolean isDuplex() {
        return duplex;
    }

    public boolean isColored() {
        return colored;
    }

    public boolean hasMargins() {
        return withMargins;
    }

    public boolean isPrintOriginal() {
        return printOriginal;
    }

    public boolean hasFooter() {
        return withFooter;
    }

    public boolean isDraft() {
        return draft;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isPrintSupplementary() {
        return printSupplementary;
    }

    public boolean isFitsOnePage() {
        return fitsOnePage;
    }

    public boolean isListing() {
        return listing;
    }

    public boolean isPaginated() {
        return paginated;
    }

    public Date getDate() {
        return date;
    }

    public boolean hasSourceData() {
        return templateSource.isLoaded();
    }

    public boolean isDated() {
        return dated;
    }

    public boolean isLocked() {
        return locked;
    }

    public AppConfig getConfig() {
        return config;
    }

    public PrintOptions getCallback() {
        return callback;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public RoundingOption getPrintOptions() {
        return option;
    }

    public PrintSettings getTableContext() {
        return tableContext;
    }

    public com.beltavia.jtax.printinfo.PrintSettings getLayout() {
        return layout;
    }

    /**
     * Tries the template source's last-modified date first, then the date in reportSetup, and
     * falls back to the current time, so the result is never null.
     */
    private Date resolveDate(PrintFlags reportSetup) {

        Date date = templateSource.getLastModified();

        if (date != null)
            return date;

        if (reportSetup.getDate() != null)
            return reportSetup.getDate();

        return new Date();

    }

    /**
     * The config argument is ignored; every context gets the same fixed pattern.
     */
    private static String defaultDateFormat(AppConfig config) {
        return "dd.MM.yyyy";
    }

}

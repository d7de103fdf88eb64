/*
 * Gives subclasses protected final getters that forward each read to one RenderContext, so they
 * share its flags and collaborators without copying them. The ownsContext flag, fixed when the
 * accessor is built, decides whether releaseContext disposes the context or leaves it to another
 * holder. Flag getters read final fields and keep their values after the context is disposed.
 * Collaborator getters, such as getConfig or getRenderer, read fields that dispose() sets to null.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.forms.RoundingOption;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.jtax.ui.listing.printing.ReportPage;
import com.beltavia.jtax.tree.view.AppController;

import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for helpers that read a RenderContext through delegating getters. Only an owning
 * accessor disposes the context.
 */
abstract class RenderContextAccessor {

    private static final Logger LOG = LoggerFactory
            .getLogger(RenderContextAccessor.class.getName());

    /**
     * May be shared with other accessors built on the same context; only an owning release sets
     * this reference to null.
     */
    private RenderContext renderContext;
    private boolean ownsContext;

    /**
     * Non-owning by default, so releaseContext() leaves the context untouched.
     */
    protected RenderContextAccessor(RenderContext renderContext) {
        this(renderContext, false);
    }

    protected RenderContextAccessor(RenderContext renderContext,
            boolean ownsContext) {
        super();
        this.renderContext = renderContext;
        this.ownsContext = ownsContext;
    }

    /**
     * Disposes the context only when this accessor owns it, then clears the reference. The
     * delegating getters below must not be called after that, since they dereference the cleared
     * field.
     */
    protected void releaseContext() {
        // A non-owning accessor keeps its reference here, so its getters keep working even after
        // an owner has disposed the same context.
        if (this.ownsContext && renderContext != null) {
            renderContext.dispose();
            // Setting the field to null after dispose() makes a repeated call skip disposal, so
            // this accessor disposes the context at most once.
            renderContext = null;
        }
    }

    protected final RenderContext getRenderContext() {
        return renderContext;
    }

    protected final AppConfig getConfig() {
        return renderContext.getConfig();
    }

    protected final PrintOptions getCallback() {
        return renderContext.getCallback();
    }

    protected final AppController getTemplateSource() {
        return renderContext.getTemplateSource();
    }

    protected final ActionStatus getPageInfo() {
        return renderContext.getPageInfo();
    }

    protected final boolean isFitsOnePage() {
        return renderContext.isFitsOnePage();
    }

    protected final boolean hasFooter() {
        return renderContext.hasFooter();
    }

    protected final boolean hasMargins() {
        return renderContext.hasMargins();
    }

    protected final boolean hasHeader() {
        return renderContext.hasHeader();
    }

    protected final boolean isPrintable() {
        return renderContext.isPrintable();
    }

    protected final PaperSize getPaperSize() {
        return renderContext.getPaperSize();
    }

    /**
     * Always false for a block-based context; on the options path it needs A3 paper and more than
     * two copies.
     */
    protected final boolean isMultiPage() {
        return renderContext.isMultiPage();
    }

    protected final Date getDate() {
        return renderContext.getDate();
    }

    protected final boolean hasTotals() {
        return renderContext.hasTotals();
    }

    protected final boolean isSigned() {
        return renderContext.isSigned();
    }

    protected final boolean isLocked() {
        return renderContext.isLocked();
    }

    protected final boolean isPrintOriginal() {
        return renderContext.isPrintOriginal();
    }

    protected final boolean isPrintSupplementary() {
        return renderContext.isPrintSupplementary();
    }

    protected final boolean isCompact() {
        return renderContext.isCompact();
    }

    protected final boolean isLandscape() {
        return renderContext.isLandscape();
    }

    /**
     * On the options path this needs no footer, no margins and no paper size; on the block path it
     * needs no footer, no margins and a summary-only page renderer.
     */
    protected final boolean isPaginated() {
        return renderContext.isPaginated();
    }

    protected final FormList getTemplateProvider() {
        return renderContext.getTemplateProvider();
    }

    /**
     * Same rule as RenderContext.isStandardPrint: neither A4, A3 nor supplement-only.
     */
    protected final boolean isPlainPage() {
        return !isA4() && !isPrintOnlySupplementary() && !isA3();
    }

    protected final boolean hasPaperSize() {
        return renderContext.hasPaperSize();
    }

    protected final boolean isA4() {
        return renderContext.isA4();
    }

    protected final boolean isA3() {
        return renderContext.isA3();
    }

    /**
     * Always false for a block-based context; on the options path the plan's supplement-only mode
     * also turns it on.
     */
    protected final boolean isPrintOnlySupplementary() {
        return renderContext.isPrintOnlySupplementary();
    }

    protected final ReportPage getRenderer() {
        return renderContext.getRenderer();
    }

    protected final ReportRenderer getReportRenderer() {
        return renderContext.getReportRenderer();
    }

    protected final PageCache getPrintState() {
        return renderContext.getPrintState();
    }

    protected final boolean hasOptions() {
        return renderContext.hasOptions();
    }

    /**
     * Null for a block-based context, and also null while the shared RenderContext constructor is
     * still running.
     */
    protected final PrintPlan getOptions() {
        return renderContext.getOptions();
    }

    /**
     * Null for an options-based context.
     */
    protected final PrintSelection getBlock() {
        return renderContext.getBlock();
    }

    protected final FormListProvider getDocumentLoader() {
        return renderContext.getDocumentLoader();
    }

    /**
     * Returns null when there are no options, matching RenderContext.getLocale.
     */
    protected final Locale getLocale() {
        // Reads the context's current options field, so this also gives null after the context has
        // been disposed.
        return getOptions() != null ? getOptions().getLocale() : null;
    }

    /**
     * Created once in the context constructor from true, the currency-rounding flag and
     * hasHeader(), so every call returns the same instance.
     */
    protected final RoundingOption getPrintOptions() {
        return getRenderContext().getPrintOptions();
    }

    /**
     * Null after the context is disposed, because dispose() first resets the table context and
     * then drops it.
     */
    protected final PrintSettings getTableContext() {
        return getRenderContext().getTableContext();
    }

    /**
     * This is the printinfo PrintSettings held as layout, a different type from the listing
     * PrintSettings that getTableContext returns.
     */
    protected final com.beltavia.jtax.printinfo.PrintSettings getLayout() {
        return getRenderContext().getLayout();
    }

    protected final PrintConfig getPageSetup() {
        return getRenderContext().getPageSetup();
    }

    protected final boolean isSummary() {
        return getRenderContext().isSummary();
    }

}

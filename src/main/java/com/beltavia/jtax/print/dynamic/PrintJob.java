/*
 * A page cursor that fills the dynamic reports of a print plan when advanced. It keeps the store,
 * plan and config, and advance needs the first two, so it must be called before release.
 */
package com.beltavia.jtax.print.dynamic;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.core.listing.task.PageCursor;
import com.beltavia.jtax.xml.registry.ComponentStore;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrintJob implements PageCursor {

    private final static Logger log = LoggerFactory.getLogger(PrintJob.class);

    private ComponentStore context;
    private PrintPlan taxData;
    private AppConfig settings;

    public PrintJob(
            final ComponentStore context,
            final PrintPlan taxData,
            final AppConfig settings) {
        this.context = context;
        this.taxData = taxData;
        this.settings = settings;
    }

    @Override
    public void release() {
        // release the context and print data references
        context = null;
        taxData = null;
    }

    @Override
    public int advance(boolean toplevel) {
        // The plan's own locale wins; the config's supported locale is used only when the plan
        // gives none.
        Locale locale = getLocale() != null ? getLocale() : settings.getSupportedLocale();
        DynamicPrintGenerator generator = createDynamicPrinter();
        try {
            return generator.printDynamicDocuments(context, taxData, locale);
        } finally {
            // close runs even when filling throws, so the generator is always released.
            if (generator != null) {
                generator.close();
            }
        }
    }

    private Locale getLocale() {
        return taxData.getLocale();
    }

    private DynamicPrintGenerator createDynamicPrinter() {
        return new DynamicPrintGenerator(null);
    }

}

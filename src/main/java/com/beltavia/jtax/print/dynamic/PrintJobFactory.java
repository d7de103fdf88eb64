/*
 * Holds the component store, print plan and config, and hands them to a new PrintJob on each
 * openCursor call. Releasing a job clears only that job's references, so the factory can open
 * further cursors over the same plan.
 */
package com.beltavia.jtax.print.dynamic;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.core.listing.task.CursorProvider;
import com.beltavia.jtax.core.listing.task.PageCursor;
import com.beltavia.jtax.xml.registry.ComponentStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrintJobFactory implements CursorProvider {

    private final static Logger log = LoggerFactory.getLogger(PrintJobFactory.class);

    private ComponentStore context;
    private PrintPlan taxData;
    private AppConfig settings;

    public PrintJobFactory(
            final ComponentStore context,
            final PrintPlan taxData,
            final AppConfig settings
    ) {
        this.context = context;
        this.taxData = taxData;
        this.settings = settings;
    }

    @Override
    public PageCursor openCursor() {
        return new PrintJob(context, taxData, settings);
    }

}

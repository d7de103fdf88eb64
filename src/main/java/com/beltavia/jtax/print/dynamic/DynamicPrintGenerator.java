/*
 * Fills each plan entry that has a layout base with a Jasper report and attaches the resulting
 * pages to that entry. The report source and its data source provider are looked up once, on the
 * first such entry, and reused for the rest. The returned count tracks how the page total changed
 * across all filled entries. close releases an optional paginator, which can be reset before
 * filling.
 */
package com.beltavia.jtax.print.dynamic;

import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.listing.PrintSelection;
import com.beltavia.jtax.core.listing.task.Paginator;
import com.beltavia.jtax.report.print.JasperPrintable;
import com.beltavia.jtax.report.jasper.JasperReportSource;
import com.beltavia.jtax.xml.registry.ComponentStore;

import java.util.Collections;
import java.util.Locale;

import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperPrint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fill dynamic (Jasper) reports.
 */
class DynamicPrintGenerator {

    private final static Logger log = LoggerFactory.getLogger(DynamicPrintGenerator.class);
    private Paginator exporter;

    public DynamicPrintGenerator(Paginator exporter) {
        this.exporter = exporter;
    }

    /**
     * Clearing the field makes a second close a no-op.
     */
    public void close() {
        if (exporter != null) {
            exporter.close();
            exporter = null;
        }
    }

    public int printDynamicDocuments(ComponentStore taxData, PrintPlan data, Locale locale) {
        int result = 0;
        JRDataSourceProvider sourceProvider = null;
        JasperReportSource source = null;
        for (PrintSelection entry: data.getFormEntries()) {

            if (entry.hasLayoutBase()) {
                // The lookup runs once, on the first entry with a layout base. When the store has
                // no report source, the loop stops and 0 is returned, since no entry has been
                // filled yet.
                if (source == null) {
                    initExporter();
                    source = taxData.get(JasperReportSource.class);
                    if (source == null) {
                        log.error("TaxData has no extension of type " + JasperReportSource.class);
                        break;
                    } else {
                        try {
                            sourceProvider = source.getDataSourceProvider();
                        } catch (JRException e) {
                            log.error("Cannot create DataSourceProvider", e);
                        }
                    }
                }
                FormTreeItem documentInstance = entry.getLayout();
                FormTreeItem.ItemCache cacheEntry = documentInstance.getCache();
                try {
                    JasperPrint jp = source.fill(sourceProvider, cacheEntry.getKey(),
                            documentInstance.getWidth(), locale);

                    JasperPrintable pageable = new JasperPrintable(Collections.singletonList(jp));
                    pageable.setWhitePageBackground(source.isAvailable());
                    if (pageable.getNumberOfPages() == 0) {
                        log.info("Dynamic print, produced empty Pageable: " + documentInstance + ", "
                                + cacheEntry.getKey());
                    }

                    // A failed fill skips these steps, so that entry stays unselected and adds
                    // nothing to the count.
                    entry.setSelected(true);
                    entry.setPageable(pageable);
                    // Net change per entry: the old item count is taken off and the new page count
                    // added. An entry that held 1 item and now fills 4 pages adds 3, and one that
                    // fills 0 pages subtracts 1.
                    result -= entry.toArray().length;
                    result += entry.getPageable().getNumberOfPages();


                } catch (JRException ex) {
                    log.warn("Dynamic print, failed to generate Pageable: " + entry.getModelDetail().getName2() + ", " + cacheEntry.getKey(), ex);
                } catch (JRRuntimeException ex) {
                    log.warn("Dynamic print, failed to generate Pageable: " + entry.getModelDetail().getName2() + ", " + cacheEntry.getKey(), ex);
                }
            }
        }
        return result;
    }

    private void initExporter() {
        // Only an existing paginator that has no more pages is reset; a null one, or one still
        // holding pages, is left as is.
        if ((exporter == null) || exporter.hasMore()) {
            // nothing to reset
        } else {
            exporter.reset();
        }
    }

}

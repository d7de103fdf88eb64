/*
 * Fills in the print controller base with a fixed set of collaborators: a default task provider,
 * buffered-image layout, and field-based settings, renderer and report source. Subclasses choose
 * only the attachment content and the localizer. Printing runs through showDialog, which opens a
 * page cursor from PrintJobFactory, advances it once and then releases it. Most getters build a
 * new object on every call rather than caching one.
 */
package com.beltavia.jtax.print;

import com.beltavia.jtax.attachments.AttachmentsContentProvider;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.listing.BasePrintController;
import com.beltavia.jtax.listing.PrintConfig;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.listing.PrintSettings;
import com.beltavia.jtax.field.impl.FieldEventListener;
import com.beltavia.jtax.field.impl.FieldSessionFactory;
import com.beltavia.jtax.field.impl.FieldState;
import com.beltavia.jtax.g.i.printing.AttachmentPrinterFactory;
import com.beltavia.jtax.g.i.printing.impl.AttachmentPrinterFactoryImpl;
import com.beltavia.jtax.ui.listing.printing.ReportPage;
import com.beltavia.jtax.core.listing.task.PageCursor;
import com.beltavia.jtax.core.listing.task.PrintTaskProvider;
import com.beltavia.jtax.core.listing.task.standard.DefaultPrintTaskProvider;
import com.beltavia.jtax.paint.BufferedImageFactory;
import com.beltavia.jtax.paint.ImageFactory;
import com.beltavia.jtax.paint.ImageFactoryProvider;
import com.beltavia.jtax.print.config.PrintContext;
import com.beltavia.jtax.print.dynamic.PrintJobFactory;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.xml.registry.ComponentStore;

import java.awt.Window;

abstract class BasePrintProcessor extends BasePrintController {

    public BasePrintProcessor(AppConfig config, PrintOptions options,
            FormListProvider formListProvider, FormList calculationData) {
        super(config, options, formListProvider, calculationData);
    }

    @Override
    public AttachmentPrinterFactory getPreviewer() {
        // A null content provider means there is nothing to preview, and the method then returns
        // null instead of a factory.
        AttachmentsContentProvider contentProvider = createContentProvider();
        if (contentProvider != null) {
            PrintContext printContext = new PrintContext(contentProvider);
            return new AttachmentPrinterFactoryImpl(printContext);
        }
        return null;
    }


    protected abstract AttachmentsContentProvider createContentProvider();

    @Override
    public PrintTaskProvider getPainter() {
        return new DefaultPrintTaskProvider();
    }

    @Override
    public ImageFactoryProvider getLayoutProvider() {
        return new ImageFactoryProvider() {
            @Override
            public ImageFactory getImageFactory() {
                return new BufferedImageFactory();
            }
        };
    }

    @Override
    public Window getParentWindow() {
        return null;
    }

    @Override
    public PrintSettings getSettings() {
        // createLocalizer is called anew here, so every settings object gets its own localizer.
        return new FieldState(createLocalizer());
    }

    protected abstract LocalizedResources createLocalizer();

    @Override
    public ReportPage getRenderer() {
        return new FieldSessionFactory(getOptions());
    }

    @Override
    public com.beltavia.jtax.printinfo.PrintSettings getReportSource() {
        return new FieldEventListener();
    }

    @Override
    public PrintConfig getState() {
        return null;
    }

    @Override
    public int showDialog(boolean up, ComponentStore context, PrintPlan printData, Window parent) {
        PageCursor cursor;
        int result;

        // The options from getOptions serve as the job's settings; the job reads them only for a
        // fallback locale when the plan carries none.
        cursor = new PrintJobFactory(context, printData, getOptions()).openCursor();
        result = cursor.advance(up);
        // advance must come before release, because release clears the plan the job reads. The
        // result is the generator's net page-count change: one entry that held 2 items and now
        // fills 5 pages gives 3.
        cursor.release();
        
        return result;
    }

}

/*
 * Declares the operations a print controller offers: an init call, two print calls that each
 * return a PrintableData2, a dialog call that returns an int, and accessors for the config, job
 * options, form models, factories, state, settings, renderer and parent window. The interface
 * fixes only the signatures. Keeping and wiring these objects is left to the implementing class.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.g.i.printing.AttachmentPrinterFactory;
import com.beltavia.jtax.ui.listing.printing.ReportPage;
import com.beltavia.jtax.core.listing.task.PrintTaskProvider;
import com.beltavia.jtax.paint.ImageFactoryProvider;
import com.beltavia.jtax.xml.registry.ComponentStore;

import java.awt.Window;
import java.awt.print.PrinterJob;

public interface PrintController
{
    public abstract void init();

    /**
     * Both print calls take the caller's PrinterJob and a PrintFlags object. This one adds asPdf
     * and forTest switches for a selection, and printDocument adds emulate and forceBlank switches
     * for a whole plan.
     */
    public abstract PrintableData2 printSelection(AppController request, PrinterJob job, PrintSelection selection,
        PrintFlags flags, boolean asPdf, boolean forTest);

    public abstract PrintableData2 printDocument(AppController request, PrinterJob job, PrintPlan plan,
        PrintFlags flags, boolean emulate, boolean forceBlank);

    public abstract AppConfig getOptions();

    public abstract PrintOptions getJobInfo();

    public abstract FormListProvider getReportModel();

    public abstract FormList getFormat();

    public abstract AttachmentPrinterFactory getPreviewer();

    public abstract PrintTaskProvider getPainter();

    public abstract ImageFactoryProvider getLayoutProvider();

	public abstract com.beltavia.jtax.printinfo.PrintSettings getReportSource();

	public abstract PrintConfig getState();

	public abstract int showDialog(boolean isExpert, ComponentStore favThumbs,
			PrintPlan plan, Window parentWindow);

	public abstract Window getParentWindow();

	public abstract PrintSettings getSettings();

	public abstract ReportPage getRenderer();

}

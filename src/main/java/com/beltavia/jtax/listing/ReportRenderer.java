/*
 * Produces RenderedPage lists for a print run. Selected blocks go through a listing task factory
 * that uses cached first-page renders of their template forms; other blocks are rendered directly
 * with PageRenderer. renderTable builds table listing pages. It uses a loaded listing template
 * when the renderer is enabled, and otherwise creates default pages sized from the callback's
 * paper size. The background map, the image factory and the first-page cache are shared by every
 * render call. RenderContext must set the callback before renderTable runs.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.field.api.FieldWidget;
import com.beltavia.jtax.forms.RoundingOption;
import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.core.listing.task.PrintTaskProvider;
import com.beltavia.jtax.paint.ImageFactory;
import com.beltavia.jtax.paint.ImageFactoryProvider;
import com.beltavia.jtax.paint.PageBackground;
import com.beltavia.jtax.paint.PageRenderer;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.tree.view.AppController;

import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportRenderer {

    private static final Logger LOG = LoggerFactory.getLogger(ReportRenderer.class.getName());

    private AppController templateSource;
    private FormListProvider documentLoader;
    /**
     * Page backgrounds shared by every PageRenderer call and by the task factory; dispose disposes
     * each one and then drops the map.
     */
    private Map<String, PageBackground> pages = new HashMap<String, PageBackground>();
    private boolean enabled;
    private ImageFactory settings;
    private PrintTaskProvider listingRenderer;
    private PrintOptions callback;

    /**
     * First-page renders keyed by form id; ensureRendered fills it and getRenderedPage reads it.
     */
    private Map<String, RenderedPage> renderedPages = new HashMap<String, RenderedPage>();

    public ReportRenderer(AppController templateSource,
            FormListProvider documentLoader, ImageFactoryProvider media,
            PrintTaskProvider listingRenderer, boolean enabled,
            boolean drawPages) {

        super();

        this.templateSource = templateSource;
        this.documentLoader = documentLoader;
        // The image factory is fetched once here and reused by every render.
        this.settings = media.getImageFactory();
        this.listingRenderer = listingRenderer;
        this.enabled = enabled;
    }

    /**
     * Package-private setter called from the RenderContext constructor; renderTable depends on it
     * for the paper size.
     */
    void setCallback(PrintOptions callback) {
        this.callback = callback;
    }

    /**
     * Only the backgrounds are disposed; settings and the rendered-page cache are left as they
     * are.
     */
    public void dispose() {

        this.listingRenderer = null;
        if (pages != null) {
            for (PageBackground page : pages.values()) {
                if (page != null) {
                    page.dispose();
                }
            }
            pages.clear();
            pages = null;
        }
        this.callback = null;
        this.documentLoader = null;
        this.templateSource = null;
    }

    private Form loadDocument(FormTreeItem item) {

        Form retVal = null;

        // A missing item returns null quietly, while a failed load is logged with a new exception
        // so the log shows where it happened.
        if (item == null) {
            return retVal;
        }

        retVal = documentLoader.createForm(item);

        if (retVal == null) {
            LOG.warn("Unexpected.", new Exception(
                    "Unable to load document for report template."));
        }

        return retVal;

    }

    /**
     * Only reads the cache and never renders. It returns null for an id that was never rendered or
     * whose render failed, since ensureRendered stores null results as well.
     */
    public RenderedPage getRenderedPage(RoundingOption options, String formId) {

        RenderedPage ret = null;

        try {
            ret = renderedPages.get(formId);
        } catch (Exception ex) {
            LOG.warn(
                    "Failed to obtain ReportTemplateRenderedPage for form ID '"
                            + formId + "'.", ex);
        }

        return ret;

    }

    private void ensureRendered(RoundingOption options, String formId,
            Form form) {

        // Uses containsKey instead of a null check on get, so a failed render (stored as null) is
        // not retried on later calls.
        if (!renderedPages.containsKey(formId)) {
            RenderedPage page = PageFormats.renderFirstPage(options, form,
                    pages, settings);
            renderedPages.put(formId, page);
        }
    }

    /**
     * The primary form is always loaded and cached. The secondary form is loaded only when
     * present; otherwise secondaryForm stays null for the renderer.
     */
    private List<RenderedPage> renderWithTemplate(RoundingOption options,
            PrintSelection block) {

        FormTreeItem.ItemCache cache = block.getLayout().getCache();

        Form primaryForm = loadDocument(cache.getPrimary());
        // A null primaryForm makes renderFirstPage fail inside its own try block, so null is
        // cached under that id.
        ensureRendered(options, cache.getFirst(), primaryForm);

        Form secondaryForm = null;
        if (cache.getSecondary() != null) {
            secondaryForm = loadDocument(cache.getSecondary());
            ensureRendered(options, cache.getSecond(), secondaryForm);
        }

        // A new task factory is created for each call from the given options; it receives both
        // forms, the shared backgrounds and the image factory.
        return listingRenderer.createTaskFactory(options).createTasks(block, primaryForm, secondaryForm,
                pages, settings);
    }

    public List<RenderedPage> renderBlock(RoundingOption options,
            PrintSelection block) {

        // The template path needs a selected block and a listing renderer, and dispose nulls the
        // renderer, so after dispose selected blocks fall back to the plain render below.
        if (block.getSelected() && listingRenderer != null) {
            return renderWithTemplate(options, block);
        }

        return new PageRenderer(options)
                .render(block.getModelKind(), block.getModel()
                        .getUuids(), pages, settings);
    }

    public List<RenderedPage> renderBlockShaded(RoundingOption options,
            PrintSelection block, boolean isShaded, Boolean shaded) {

        if (block.getSelected() && listingRenderer != null) {
            return renderWithTemplate(options, block);
        }

        List<RenderedPage> ret = new PageRenderer(options).render(
                block.getModelKind(), block.getModel().getUuids(), pages,
                settings);

        // Shading applies only when requested, when no layout page is portrait, and when shaded is
        // null or TRUE. It then blanks every odd index, so with 4 pages the pages at indices 1 and
        // 3 are marked blank. The template path above never shades.
        if (isShaded && PageFormats.isTableEmpty(block.getModelKind())
                && (shaded == null || Boolean.TRUE.equals(shaded))) {
            for (int i = 0; i < ret.size(); i++) {
                if (i % 2 > 0) {
                    ret.get(i).setBlank(true);
                }
            }
        }

        return ret;

    }

    public List<RenderedPage> renderTemplate(RoundingOption options,
            Form template) {
        return new PageRenderer(options).render(template.getBundle(),
                template.getUuids(), pages, settings);
    }

    public boolean isEnabled() {
        return enabled;
    }

    List<RenderedPage> renderTable(PrintSettings context, RoundingOption options,
            com.beltavia.jtax.barcode.Form model, String id, TableControl2 table,
            ChoiceField field) {

        // With no field options the page keeps the default orientation and an empty title;
        // otherwise the required flag picks the forced orientation.
        boolean isA3 = false;
        String listingTitle = ""; // non null
        if (field.getOptions() != null) {
            isA3 = field.getOptions().isRequired();
            listingTitle = field.getOptions().getName();
            // overrides title
            listingTitle = TablePrinter.tableTitle(context.getSettingsInfo(), table, field);
        }

        // All the setters below act on the object returned by clone(), and that object is what the
        // rendered pages receive.
        table = (TableControl2) table.clone();

        FieldWidget tableDescriptor = field.getOptions();
        if (tableDescriptor == null) {
            LOG.error("Table descriptor of following table not found:" + field);
        }

        // following values are used to configure listing report template

        if (tableDescriptor.isExported()) {
            table.setRowEditorText(tableDescriptor.getFormat());
        }
        if (tableDescriptor.isMultiline()) {
            table.setTableEditorText(tableDescriptor.getCalcScript());
        }
        if (tableDescriptor.isLocked()) {
            table.setFooterText(tableDescriptor.getValidateScript());
        }

        // The template is looked up by document name, table id, the A3 flag and the context
        // locale; any failure below falls through to the default pages.
        if (isEnabled()) {

            Form template = documentLoader.createFormById(model.getDocument()
                    .getName2(), id, isA3, context.getLocale());

            if (template != null) {

                // This local list shadows the field of the same name, so the clear() further down
                // empties only this list and not the background map.
                List<RenderedPage> pages = renderTemplate(options, template);

                if (pages != null && pages.size() > 0 && pages.get(0) != null) {

                    // prepare first page

                    RenderedPage page = pages.get(0);

                    page.setForm(table);
                    page.setListingForced(true);
                    page.setForcedOrientation(isA3);
                    page.setListingName(listingTitle);

                    // In both branches marginTop carries the horizontal page count and marginLeft
                    // the page index: 1 and 0 here for a single page.
                    page.setMarginTop(1);
                    page.setMarginRight(-1);
                    page.setMarginLeft(0);

                    // The page layout is computed from the listing bounds of this first page,
                    // before deciding how many pages are needed.
                    PageSize layout = TablePrinter.computePageLayout(
                            context.getSettingsInfo(), templateSource,
                            page.getListingBounds(), table, field);

                    // render multiple pages

                    List<RenderedPage> retVal = new ArrayList<RenderedPage>();

                    // For example, a width of 3 discards the first page and renders the template
                    // three more times, giving pages with marginLeft 0, 1 and 2, marginTop 3, and
                    // marginRight set to the layout height.
                    if (layout.getWidth() == 1) {
                        retVal.add(page);
                    } else {

                        page.dispose();
                        page = null;
                        pages.clear();
                        pages = null;

                        for (int i = 0; i < layout.getWidth(); i++) {
                            page = renderTemplate(options, template).get(0);

                            page.setForm(table);
                            page.setListingForced(true);
                            page.setForcedOrientation(isA3);
                            page.setListingName(listingTitle);

                            page.setMarginTop(layout.getWidth());
                            page.setMarginRight(layout.getHeight());
                            page.setMarginLeft(i);
                            retVal.add(page);
                        }

                    }

                    return retVal;

                } else {
                    LOG.warn("Unexpected.", new Exception(
                            "Unable to render listing template for table :"
                                    + table.getPath()));
                }
            } else {
                LOG.warn("Unexpected.",
                        new Exception(
                                "Unable to load listing template for table :"
                                        + table.getPath()));
            }
        }

        // Default path: landscape when the table prints everything, portrait otherwise.
        int orientation = table.isPrintEverything() ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT;

        // create default rendered page(s)

        PageFormat format = PageFormats.createPageFormat(callback
                .getPaperSize());
        format.setOrientation(orientation);

        // PageFormat reports the imageable area after orientation, so A4 in landscape gives 842 x
        // 595 at origin 0,0.
        Rectangle2D.Double bounds = new Rectangle2D.Double(
                format.getImageableX(), format.getImageableY(),
                format.getImageableWidth(), format.getImageableHeight());

        PageSize layout = TablePrinter.computePageLayout(
                context.getSettingsInfo(), templateSource, bounds, table,
                        field);

        List<RenderedPage> retVal = new ArrayList<RenderedPage>();

        // Creates one page per horizontal slice, each given both layout counts and its own index;
        // for example, width 2 and height 5 give two pages with marginLeft 0 and 1.
        for (int i = 0; i < layout.getWidth(); i++) {
            RenderedPage page = new RenderedPage(table, listingTitle,
                    layout.getWidth(), layout.getHeight());

            page.setForcedOrientation(isA3);

            page.setMarginLeft(i);
            retVal.add(page);
        }

        return retVal;

    }

}

/*
 * Turns a form descriptor and the session's current document into a DescriptorWriter holding one
 * entry per written form element. export gets the descriptor from the subclass, fills blank tax
 * cases with getTaxCase(), then walks the top-level items and hands each group or element to a
 * subclass hook. Those hooks call the write helpers, which place a sort id on one shared
 * SortCounter, build a PDF file name from it and set the same parameter set on the document before
 * adding it. Sort ids must rise through the run: assignSortId refuses a base at or below the
 * counter's current value, so items have to be written in ascending base order.
 */
package com.beltavia.declaration.export;

import com.beltavia.declaration.model.SortCounter;
import com.beltavia.declaration.model.form.FormDescriptor;
import com.beltavia.declaration.model.form.FormElement;
import com.beltavia.declaration.model.form.FormGroup;
import com.beltavia.declaration.model.form.FormItem;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.declaration.DescriptorWriter;
import com.beltavia.jtax.declaration.Document2;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.util2.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TaxFormExporter {

    private static final Logger log = LoggerFactory.getLogger( TaxFormExporter.class );

    /**
     * Every written entry gets this key with the fixed SENDER_ID value, whatever the element says.
     */
    private static final String USER_ID_KEY = "userid";
    private static final String SENDER_ID = "SVRMS";

    private final AppController context;
    /**
     * Per-element integer slots kept for subclasses. FormElement defines no equals or hashCode, so
     * lookups match the same instance only.
     */
    private Map<FormElement, Integer> positions;

    public TaxFormExporter(AppController context) {
        this.context = context;
        this.positions = new HashMap<>();
    }

    protected final AppController getContext() {
        return context;
    }

    /**
     * Used in every file name, and as the "year" parameter for elements that have no periode.
     */
    public abstract int getYear();

    /**
     * Copied into every element whose steuerfall is blank before export starts. A blank or null
     * value leaves elements untouched.
     */
    public abstract String getTaxCase();

    /**
     * Called once per export, so each run works on a freshly loaded descriptor.
     */
    protected abstract FormDescriptor loadDescriptor() throws Exception;

    public DescriptorWriter export(AttachmentsHolder attachments) throws Exception {

        // The one session document is handed to every hook. Each write helper sets its id and
        // parameters just before adding it to the writer.
        Document2 document = this.context.getSession().getDocument();

        FormDescriptor descriptor = loadDescriptor();
        // Runs before the walk so the write helpers see the filled steuerfall. Without it, a blank
        // steuerfall falls through to the "1" fallback.
        applyDefaultTaxCase(descriptor, getTaxCase());

        DescriptorWriter descWriter = new DescriptorWriter();
        // Starts at 0 with step 100, so a plain next() goes 0, 100, 200. nextSortId and
        // assignSortIdForIndex switch the step to 1 for the rest of the run.
        SortCounter counter = new SortCounter(0, 100L);
        for (FormItem formItem : descriptor.getItems()) {
            // Only FormGroup reports isGroup true, which makes the casts on both branches match
            // the item's real type.
            if (formItem.isGroup()) {
                exportGroup(descWriter, counter, document, attachments, (FormGroup) formItem);
            } else {
                exportElement(descWriter, counter, document, attachments, (FormElement) formItem);
            }
        }

        return descWriter;
    }

    /**
     * Called once for each top-level element. It must position the counter itself, for example
     * through writeEntry, before anything is written.
     */
    protected abstract void exportElement(DescriptorWriter descWriter, SortCounter counter,
            Document2 document, AttachmentsHolder attachments, FormElement element) throws Exception;

    /**
     * Called once for each top-level group. The group's elements are not walked by export, so this
     * hook has to handle them.
     */
    protected abstract void exportGroup(DescriptorWriter descWriter, SortCounter counter,
            Document2 document, AttachmentsHolder attachments, FormGroup group) throws Exception;

    /**
     * Uses the counter's current value as is and does not advance it, so the caller must set it
     * first. An empty document is skipped with no change to the counter or the writer.
     */
    protected final void writeFileEntry(DescriptorWriter descWriter, Document2 document, SortCounter counter,
            FormElement element, String fileName, int pageIdx, boolean multiNumber) throws Exception {

        if (!document.isEmpty()) {

            long sortId = counter.getCurrent();
            String fname = buildFileName(element.getFileName(), sortId, fileName, pageIdx, multiNumber);
            // The document id and the "fname" parameter are the same string.
            document.setId(fname);

            document.putParameter("fname", fname);
            document.putParameter("docname", element.getDocName());
            // Today's date from the system clock, in day.month.year form with two-digit day and
            // month.
            document.putParameter("scandate", formatToday());
            document.putParameter("regid", element.getRegId());
            document.putParameter("doctype", element.getDoctypeId());
            document.putParameter("pid", context.getUserName());
            // periode from the element wins; otherwise the exporter's year is used, e.g. no
            // periode and getYear() 2023 gives "2023".
            if (element.getPeriode() != null) {
                document.putParameter("year", element.getPeriode().toString());
            } else {
                document.putParameter("year", Integer.toString(getYear()));
            }
            // A null steuerart falls back to "10". It is only null when neither the element nor
            // the descriptor supplied one.
            if (element.getSteuerart() != null) {
                document.putParameter("art", element.getSteuerart());
            } else {
                document.putParameter("art", "10");
            }
            // A null steuerfall falls back to "1". applyDefaultTaxCase has already filled blanks
            // when getTaxCase() is not blank.
            if (element.getSteuerfall() != null) {
                document.putParameter("fall", element.getSteuerfall());
            } else {
                document.putParameter("fall", "1");
            }
            document.putParameter(USER_ID_KEY, SENDER_ID);
            document.putParameter("source", "80");
            // The "form" parameter is written only when the element has a formcode attribute.
            if (element.getFormCode() != null) {
                document.putParameter("form", element.getFormCode());
            }
            // Same number as the one at the end of the file name.
            document.putParameter("sortid", Long.toString(sortId));

            descWriter.addEntry(document);
        }
    }

    /**
     * Writes one page of a multi-page element and moves the counter first: page 1 jumps to the
     * element's base, later pages add 1. This helper has no empty-document check and always
     * writes.
     */
    protected final void writeIndexedEntry(DescriptorWriter descWriter, Document2 document, SortCounter counter,
            FormElement element, String fileName, int pageIdx, boolean multiNumber) throws Exception {

        // increase visible position
        assignSortIdForIndex(counter, element, pageIdx);

        // Read after assignSortIdForIndex, so it is the id for this page.
        long sortId = counter.getCurrent();

        String fname = buildFileName(element.getFileName(), sortId, fileName, pageIdx, multiNumber);
        document.setId(fname);

        document.putParameter("fname", fname);
        document.putParameter("docname", element.getDocName());
        document.putParameter("scandate", formatToday());
        document.putParameter("regid", element.getRegId());
        document.putParameter("doctype", element.getDoctypeId());
        document.putParameter("pid", context.getUserName());
        if (element.getPeriode() != null) {
            document.putParameter("year", element.getPeriode().toString());
        } else {
            document.putParameter("year", Integer.toString(getYear()));
        }
        if (element.getSteuerart() != null) {
            document.putParameter("art", element.getSteuerart());
        } else {
            document.putParameter("art", "10");
        }
        if (element.getSteuerfall() != null) {
            document.putParameter("fall", element.getSteuerfall());
        } else {
            document.putParameter("fall", "1");
        }
        document.putParameter(USER_ID_KEY, SENDER_ID);
        document.putParameter("source", "80");
        if (element.getFormCode() != null) {
            document.putParameter("form", element.getFormCode());
        }
        document.putParameter("sortid", Long.toString(sortId));

        descWriter.addEntry(document);
    }

    /**
     * Places the counter and writes one entry. With continuousSortId, current 300 becomes 301.
     * Otherwise it jumps to the element's base: base 400 gives 400, and base 300 throws. An empty
     * document is skipped before the counter moves.
     */
    protected final void writeEntry(DescriptorWriter descWriter, Document2 document, SortCounter counter,
            FormElement element, boolean continuousSortId) throws Exception {

        if (!document.isEmpty()) {

            if (continuousSortId) {
                nextSortId(counter);
            } else {
                assignSortId(counter, element);
            }

            long sortId = counter.getCurrent();

            // Empty element name, page 1 and multiNumber false give only
            // user_year_file_sortid.pdf, e.g. "7_2023_W1_301.pdf".
            String fname = buildFileName(element.getFileName(), sortId, "", 1, false);
            document.setId(fname);

            document.putParameter("fname", fname);
            document.putParameter("docname", element.getDocName());
            document.putParameter("scandate", formatToday());
            document.putParameter("regid", element.getRegId());
            document.putParameter("doctype", element.getDoctypeId());
            document.putParameter("pid", context.getUserName());
            if (element.getPeriode() != null) {
                document.putParameter("year", element.getPeriode().toString());
            } else {
                document.putParameter("year", Integer.toString(getYear()));
            }
            if (element.getSteuerart() != null) {
                document.putParameter("art", element.getSteuerart());
            } else {
                document.putParameter("art", "10");
            }
            if (element.getSteuerfall() != null) {
                document.putParameter("fall", element.getSteuerfall());
            } else {
                document.putParameter("fall", "1");
            }
            document.putParameter(USER_ID_KEY, SENDER_ID);
            document.putParameter("source", "80");
            if (element.getFormCode() != null) {
                document.putParameter("form", element.getFormCode());
            }
            document.putParameter("sortid", Long.toString(sortId));

            descWriter.addEntry(document);
        }
    }

    private String formatToday() {
        // A new formatter on each call, using the default time zone.
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date());
    }

    /**
     * Example: pid "7", year 2023, declarationId " W1 ", elementName "A b", page 2,
     * multiNumber true, sortId 301 gives "7_2023_W1-A-b-2_301.pdf". The element file name must be
     * non-null because it is trimmed.
     */
    private String buildFileName(String declarationId, long sortId, String elementName, int pageIdx, boolean multiNumber) {

        StringBuffer buffer = new StringBuffer(context.getUserName());
        buffer.append("_").append(getYear());
        buffer.append("_").append(declarationId.trim());
        // The page number is always added for multi-number names, and the element name only when
        // it is not blank. Without a name, the example above gives "7_2023_W1-2_301.pdf".
        if (multiNumber) {
            if (TextUtils.isNotBlank(elementName)) {
                buffer.append(" ").append(elementName);
            }
            buffer.append(" ").append(pageIdx);
        }
        buffer.append("_").append(sortId);
        buffer.append(".pdf");

        // Every space becomes a hyphen, including spaces inside the pid and the element name.
        return buffer.toString().replace(" ", "-");
    }

    /**
     * Jumps the counter to the item's sortidbase, which must be strictly greater than the current
     * value. With current 300, base 400 gives 400; base 300 or lower throws and leaves the counter
     * unchanged. A missing sortidbase reads as 0, so it always throws after the first id.
     */
    protected void assignSortId(SortCounter counter, FormItem item) throws Exception {
        long sortId = item.getSortIdBase();
        if (counter.getCurrent() >= sortId) {
            throw new Exception("Requested Sort ID " + sortId + " cannot be assigned. Current SortID value is already "
                    + counter.getCurrent());
        }
        counter.setCurrent(sortId);
    }

    /**
     * Sets base plus offset without the rising check, e.g. base 400 and offset 3 give 403 even
     * when the counter is already past that.
     */
    protected void assignSortIdWithOffset(SortCounter counter, FormItem item, int offsetNumber) throws Exception {
        counter.setCurrent(item.getSortIdBase() + offsetNumber);
    }

    /**
     * Adds 1 to the current value. The step stays 1 afterwards, so any later plain next() also
     * moves by 1 instead of 100.
     */
    public void nextSortId(SortCounter counter) {
        counter.setStep(1L);
        counter.next();
    }

    /**
     * For base 500, pages 1, 2 and 3 get 500, 501 and 502. A second page 1 for the same base
     * throws, because the counter is already past 500.
     */
    private void assignSortIdForIndex(SortCounter counter, FormItem item, int pageIdx) throws Exception {
        if (pageIdx == 1) {
            // set base sort id
            assignSortId(counter, item);
        } else {
            // increase current sort id
            counter.setStep(1L);
            counter.next();
        }
    }

    /**
     * Overwrites any earlier position for the same element instance.
     */
    protected void setPosition(FormElement element, int pos) {
        this.positions.put(element, pos);
    }

    /**
     * Elements never set report 0, so 0 is also the "no position" value.
     */
    protected int getPosition(FormElement element) {
        if (this.positions.containsKey(element)) {
            return this.positions.get(element);
        } else {
            return 0;
        }
    }

    /**
     * Collects the top-level elements and the elements of each top-level group, then gives every
     * one with a blank steuerfall the default; for example, default "2" turns null into "2" and
     * leaves "3" as it is. The descriptor's elements are changed in place, so the values stay for
     * later use of the same descriptor.
     */
    private void applyDefaultTaxCase(FormDescriptor descriptor, String defaultTaxCase) {
        if (TextUtils.isNotBlank(defaultTaxCase)) {
            List<FormElement> elements = new ArrayList<>();
            for (FormItem item : descriptor.getItems()) {
                if (item instanceof FormElement) {
                    elements.add((FormElement) item);
                } else if (item instanceof FormGroup) {
                    for (FormElement element : ((FormGroup) item).getElements()) {
                        elements.add(element);
                    }
                }
            }
            for (FormElement element : elements) {
                if (TextUtils.isBlank(element.getSteuerfall())) {
                    element.setSteuerfall(defaultTaxCase);
                }
            }
        }

    }

}

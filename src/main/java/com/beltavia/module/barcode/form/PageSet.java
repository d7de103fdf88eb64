/*
 * Splits the rows of one choice field across a cover page and numbered continuation pages, then
 * concatenates the code of all of them. The constructor reads the header-row and total-row counts
 * from the field found by id. render emits the cover, which keeps only the header rows, then one
 * PageContinuation per page that keeps only its own slice of rows. The inner continuation class
 * reads headerRows, rowsPerPage and totalsField from the enclosing instance, so these must be set
 * before render is called.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.tax.form.PrintMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Renders a cover page with the header rows of a choice field, followed by
 * continuation pages holding the remaining rows.
 */
class PageSet {
    private static final Logger log = LoggerFactory.getLogger(PageSet.class);
    private PrintMode taxMode;
    private FieldLookup context;
    private DocumentContext options;

    /**
     * Stays null when the looked-up setting is not a ChoiceField; shouldEmit on continuation pages
     * then returns false for every setting.
     */
    private ChoiceField totalsField;

    private FormType coverForm;
    private FormType pageForm;

    private int rowsPerPage;
    private int headerRows;
    private int totalRows;

    public PageSet(PrintMode taxMode, FieldLookup context, DocumentContext options, StringValueId id,
                   FormType coverForm, FormType pageForm, int rowsPerPage) {
        this.taxMode = taxMode;
        this.context = context;
        this.options = options;

        this.coverForm = coverForm;
        this.pageForm = pageForm;
        this.rowsPerPage = rowsPerPage;

        headerRows = 0;
        totalRows = 0;
        Setting setting = context.findById(id);
        if (setting instanceof ChoiceField) {
            totalsField = (ChoiceField) setting;

            headerRows = totalsField.getSelectionCount();
            totalRows = totalsField.getRowCount();
        }
    }

    public String render() {
        StringBuffer content = new StringBuffer();
        content.append(coverPage().getCode());

        // Pages are numbered from 1, matching pageOf, so page p starts at row headerRows + (p - 1)
        // * rowsPerPage.
        for (int pageNumber = 0; pageNumber < countPages(); pageNumber++) {
            FormatPage p = pageAt(pageNumber + 1);
            content.append(p.getCode());
        }
        return content.toString();
    }

    private int countPages() {
        if (totalRows > headerRows) {
            int remainingRows = totalRows - headerRows;
            // Rounds up: with 14 total rows, 3 header rows and 5 rows per page, 11 remain, giving
            // 2 full pages plus 1 partial, so 3 pages.
            return remainingRows / rowsPerPage + ((remainingRows % rowsPerPage > 0) ? 1 : 0);
        }
        // With no rows beyond the header the result is negative, so render's loop runs zero times
        // and only the cover is produced.
        return -1;
    }

    private FormatPage coverPage() {
        // Copied into a final local so the anonymous subclass can capture it.
        final int headers = headerRows;
        FormatPage cover = new FormatPage(coverForm, context, options) {
            @Override
            protected void emitRow(TableSetting ts, int row) {
                // The cover drops every row at or beyond the header count; those rows appear on
                // continuation pages instead.
                if (row < headers) {
                    super.emitRow(ts, row);
                }
            }
        };
        cover.setPrintMode(taxMode);
        return cover;
    }

    private FormatPage pageAt(int pageNumber) {
        FormatPage page = new PageContinuation(pageForm, context, options, pageNumber);
        page.setPrintMode(taxMode);
        return page;
    }

    private class PageContinuation extends FormatPage {
        private int pageNumber;
        private Setting pageNumberField;

        public PageContinuation(FormType type, FieldLookup context, DocumentContext options, int pageNumber) {
            super(type, context, options);
            this.pageNumber = pageNumber;
            // Each continuation page gets its own page-number field holding its 1-based number as
            // text.
            pageNumberField = options.createField("PageNumber", String.valueOf(pageNumber));
            pageNumberField.setLabel("");
        }

        @Override
        protected boolean shouldEmit(Setting setting) {
            if (totalsField != null) {
                if (setting.getName().equalsIgnoreCase(totalsField.getName()) &&
                        setting.isEnabled() == false) {
                    return true;
                }

                if (setting == pageNumberField) {
                    return true;
                }

                // Only settings whose name is a column of the choice field take this branch;
                // anything not matched by the tests above is not emitted.
                if (totalsField.getColumnIndex(setting.getName()) != -1 && setting.isItalic()) {
                    /**
                     * Italic elements inside the choice field are emitted only when disabled.
                     */
                    return setting.isEnabled() ? false : true;
                }

            }
            return false;
        }

        /**
         * This override changes the row offset.
         */
        @Override
        protected void emitRow(TableSetting ts, int row) {
            // Header rows belong to the cover and are skipped here, and rows of other pages are
            // skipped by the page test below.
            if (row >= headerRows) {
                int page = pageOf(row);
                if (page == pageNumber) {
                    int offset = rowOffset(row);
                    for (int column = 0; column < ts.getColumnCount(); column++) {
                        Setting s = ts.getCell(row, column);
                        //
                        // temporarily apply the row offset while the value is emitted
                        //
                        int savedWidth = s.getWidth();
                        s.setWidth(offset);

                        emitValue(s);
                        // Restoring the saved width means the shift applies only while this one
                        // value is emitted.
                        s.setWidth(savedWidth);
                    }
                }

            }
        }

        private int pageOf(int row) {
            if (row >= headerRows) {
                /**
                 * normalize to 1.
                 */
                return 1 + (row - headerRows) / rowsPerPage;
            }
            return -1;
        }

        private int rowOffset(int row) {
            int p = pageOf(row);
            /**
             * This offset shifts the original row towards the top
             * of the continuation page P.
             */
            int offset = headerRows + (p - 1) * rowsPerPage;

            // For row 9 with 3 header rows and 5 per page, page 2 starts at row 8, so the result
            // is -(8 - 1) = -7. Every row of one page gets the same value.
            return -1 * (offset - 1);
        }

        @Override
        protected void beforeRender() {
            emitValue(pageNumberField);
        }
    }

}

/*
 * Reads a data model from CSV text and pushes it into a ModelBuilder. The first column of each row
 * is a key from TokenNames that decides how the rest of the row is read. load dispatches top-level
 * rows, readOpenScope handles rows up to CLOSE_SCOPE, and readItem and readListItem consume the
 * sub-rows after their header row. A one-record lookahead kept in current lets each reader peek at
 * the next key without consuming it, and each sub-reader stops at the first key it does not own so
 * that its caller can dispatch it. Malformed structure is reported as the unchecked
 * FormatException.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.Annotation;
import com.beltavia.core.datamodel.DataItem;
import com.beltavia.core.datamodel.DataModelLoader;
import com.beltavia.core.datamodel.DataModelLoader.ListBuilder;
import com.beltavia.core.datamodel.DataModelLoader.ModelBuilder;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.ListValue;
import com.beltavia.core.datamodel.Scope;
import com.beltavia.core.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class CsvReader implements DataModelLoader {

    /**
     * Shared by all instances; stringStrategy parses booleans and decimals, and dateStrategy
     * parses dates.
     */
    protected static final ValueStrategy stringStrategy = new StringStrategy();
    protected static final ValueStrategy dateStrategy = new DateStrategy();

    private final CSVParser parser;
    private final Iterator<CSVRecord> records;
    /**
     * The lookahead: the next unconsumed row, or null when nothing has been fetched yet or the
     * input is used up.
     */
    private CSVRecord current;
    /**
     * Set by load and used by every read method, so those methods must not run before load.
     */
    private ModelBuilder builder;

    @Override
    public String getDomain() {
        // Returns a fixed value whatever the input; the domain read from a MODEL_ID row goes to
        // the builder instead.
        return "datamodel.example";
    }

    public CsvReader(final InputStream inputStream) throws IOException {

        // Rows are decoded as UTF-8 and parsed with CSVFormat.DEFAULT, which means comma-separated
        // cells with double-quote quoting.
        this.parser = new CSVParser(new InputStreamReader(inputStream, TokenNames.CHARSET),
                CSVFormat.DEFAULT);

        /*
         * Iterator will read data from stream
         */
        this.records = this.parser.iterator();
    }

    private CSVRecord peekRecord() {

        // Fetches only when nothing is buffered, so repeated peeks return the same record.
        if (this.current == null && records.hasNext()) {
            this.current = this.records.next();
        }

        return this.current;
    }

    private CSVRecord readRecord(final int length) {
        return readRecordBounded(length, Integer.MAX_VALUE);
    }

    private CSVRecord readRecordBounded(final int min, final int max) {
        final CSVRecord cvsRecord = nextRecord();
        // For example, readRecord(3) on the row "UI_STATE,a" fails here with "Expected at least 3
        // columns, got 2"; extra columns pass, because readRecord sets no upper bound.
        if (cvsRecord.size() < min) {
            throw new FormatException("Expected at least " + min + " columns, got "
                    + cvsRecord.size());
        }
        if (cvsRecord.size() > max) {
            throw new FormatException("Expected not more than " + max + " columns, got "
                    + cvsRecord.size());
        }
        return cvsRecord;
    }

    private String peekKey() {
        final CSVRecord cvsRecord = peekRecord();

        // End of input and a record with no columns both give null, which load and the sub-readers
        // treat as the end of their section.
        if (cvsRecord == null) {
            return null;
        }

        if (cvsRecord.size() == 0) {
            return null;
        }

        return cvsRecord.get(0);
    }

    private CSVRecord nextRecord() {
        // Returns the buffered record and at once buffers the one after it, so after this call
        // current already holds the next row.
        final CSVRecord cvsRecord = peekRecord();
        if (this.records.hasNext()) {
            this.current = this.records.next();
        } else {
            current = null;
        }

        return cvsRecord;
    }

    @Override
    public void load(final ModelBuilder buildDataModel) throws IOException {
        this.builder = buildDataModel;
        // The first row must be OPEN_DOMAIN. It is consumed here and never accepted again, so a
        // second OPEN_DOMAIN later fails as unexpected.
        if (!TokenNames.KEY_OPEN_DOMAIN.equals(peekKey())) {
            throw new FormatException("Wrong CSV format: OPEN_DOMAIN expected!");
        }
        nextRecord();

        String key;
        // The loop runs to end of input. CLOSE_DOMAIN is skipped rather than ending the loop, so
        // rows after it are still dispatched.
        while ((key = peekKey()) != null) {
            if (TokenNames.KEY_CLOSE_DOMAIN.equals(key)) {
                nextRecord();
                continue;
            }
            if (TokenNames.KEY_MODEL_ID.equals(key)) {
                readModelId();
                continue;
            }
            if (TokenNames.KEY_UPGRADE_LEVEL.equals(key)) {
                readUpgradeLevel();
                continue;
            }
            if (TokenNames.KEY_VERSION.equals(key)) {
                readVersions();
                continue;
            }
            if (TokenNames.KEY_OPEN_SCOPE.equals(key)) {
                readOpenScope();
                continue;
            }
            if (TokenNames.KEY_UI_STATE.equals(key)) {
                readUiState();
                continue;
            }
            if (TokenNames.KEY_USER_COMMENT.equals(key)) {
                readUserComment();
                continue;
            }
            // Any unknown key stops loading; the builder keeps whatever was already added.
            throw new FormatException("Unexpected here: " + key);
        }
    }

    private void readUserComment() {
        // Columns are key, type, name, page, scope, text, then left, top, right and bottom. The
        // page goes through Integer.parseInt directly, so an empty page throws
        // NumberFormatException, while empty bounds read as 0.
        final CSVRecord r = readRecord(10);
        final String type = r.get(1);
        final String name = r.get(2);
        final int page = Integer.parseInt(r.get(3), 10);
        final String scope = r.get(4);
        final Annotation a = this.builder.getAnnotations().add(name, type, page,
                this.builder.resolveNode(scope));
        a.setText(r.get(5));
        a.setBounds(new Bounds(parseDouble(r.get(6)), parseDouble(r.get(7)), parseDouble(r.get(8)),
                parseDouble(r.get(9))));
    }

    private void readUiState() {
        final CSVRecord r = readRecord(3);
        final String uri = r.get(1);
        final String value = r.get(2);
        this.builder.getProperties().put(uri, value);
    }

    private void readOpenScope() {
        // Columns are key, node text, active flag and enabled flag; the builder resolves the node
        // before the scope is created.
        final CSVRecord r = readRecord(4);
        final String openScope = r.get(1);
        final Scope scope = this.builder.createScope(this.builder.resolveNode(openScope));
        scope.setActive(parseBoolean(r.get(2)));
        scope.setEnabled(parseBoolean(r.get(3)));

        String key = null;
        // Only LIST_ITEM and ITEM rows may appear until CLOSE_SCOPE. At end of input the key is
        // null, which matches neither and fails with "Unexpected here: null".
        while (!TokenNames.KEY_CLOSE_SCOPE.equals(key = peekKey())) {
            if (TokenNames.KEY_LIST_ITEM.equals(key)) {
                readListItem(scope);
                continue;
            }
            if (TokenNames.KEY_ITEM.equals(key)) {
                readItem(scope);
                continue;
            }
            throw new FormatException("Unexpected here: " + key);
        }
        // Consumes the CLOSE_SCOPE row itself.
        nextRecord();
    }

    private void readItem(final Scope scope) {
        // Columns are key, id, type, value, then the active, calculated, default, enabled and
        // overridden flags.
        final CSVRecord r = readRecord(9);
        final String id = r.get(1);
        final String value = r.get(3);
        final String type = r.get(2);
        DataItem item;
        // The type column picks both the item type and the parser. "bool" and "number" go through
        // StringStrategy, so "yes" becomes false and "1.5" a BigDecimal; "date" uses DateStrategy,
        // where an unreadable date becomes null.
        if ("string".equals(type)) {
            item = scope.createItem(ItemType.STRING, id);
            item.setValue(value);
        } else if ("bool".equals(type)) {
            item = scope.createItem(ItemType.BOOLEAN, id);
            item.setValue(stringStrategy.parse(value, ItemType.BOOLEAN));
        } else if ("number".equals(type)) {
            item = scope.createItem(ItemType.DECIMAL, id);
            item.setValue(stringStrategy.parse(value, ItemType.DECIMAL));
        } else if ("date".equals(type)) {
            item = scope.createItem(ItemType.DATE, id);
            item.setValue(dateStrategy.parse(value, ItemType.DATE));
        } else {
            throw new FormatException("Unrecognized item type: " + type);
        }
        item.setActive(parseBoolean(r.get(4)));
        item.setCalculated(parseBoolean(r.get(5)));
        item.setDefault(parseBoolean(r.get(6)));
        item.setEnabled(parseBoolean(r.get(7)));
        item.setOverridden(parseBoolean(r.get(8)));

        String k = null;

        // ITEM_KEY and ITEM_VALUE rows are consumed until any other key or end of input; that
        // other key stays buffered for readOpenScope.
        while (null != (k = peekKey())) {
            if (TokenNames.KEY_ITEM_KEY.equals(k)) {
                final CSVRecord r2 = readRecord(3);
                final String valueId = r2.get(1);
                final String itemValue = r2.get(2);
                item.setTextProperty(valueId, itemValue);
                continue;
            }
            if (TokenNames.KEY_ITEM_VALUE.equals(k)) {
                final CSVRecord r2 = readRecord(3);
                // A property value uses the same parser as the item value, chosen by the item's
                // type; for string items the text is kept unchanged.
                if ("date".equals(type)) {
                    final String valueUri = r2.get(1);
                    final String v = r2.get(2);
                    item.setProperty(valueUri, dateStrategy.parse(v, item.getItemType()));
                } else {
                    final String valueUri = r2.get(1);
                    final String v = r2.get(2);
                    item.setProperty(valueUri, stringStrategy.parse(v, item.getItemType()));
                }
                continue;
            }
            break;
        }
    }

    private boolean parseBoolean(final String str) {
        // Only "true", in any letter case, is true; empty, null or any other text is false.
        return "true".equalsIgnoreCase(str);
    }

    private double parseDouble(final String d) {
        // An empty numeric cell reads as 0 instead of failing.
        if (StringUtils.isEmpty(d)) {
            return 0;
        }
        return Double.parseDouble(d);
    }

    private int parseInt(final String str) {
        if (StringUtils.isEmpty(str)) {
            return 0;
        }
        return Integer.parseInt(str);
    }

    private void readListItem(final Scope scope) {
        // Columns are key, list id, next index, then the five flags; an empty next index reads as
        // 0.
        final CSVRecord r = readRecord(8);
        final String listId = r.get(1);
        final int nextIndex = parseInt(r.get(2));
        // The list is looked up on the scope, not created, and its next index is restored through
        // ListBuilder, which the list must implement.
        final ListValue li = scope.getList(listId);
        li.setActive(parseBoolean(r.get(3)));
        li.setCalculated(parseBoolean(r.get(4)));
        li.setDefault(parseBoolean(r.get(5)));
        li.setEnabled(parseBoolean(r.get(6)));
        li.setOverridden(parseBoolean(r.get(7)));

        ((ListBuilder) li).setNextIndex(nextIndex);

        String k = null;

        while (null != (k = peekKey())) {
            if (TokenNames.KEY_LIST_ITEM_SCOPE.equals(k)) {
                final CSVRecord r2 = readRecord(2);
                // Each LIST_ITEM_SCOPE row appends at the current end, so element order follows
                // row order.
                li.addAt(li.size(), this.builder.resolveNode(r2.get(1)));
                continue;
            }
            if (TokenNames.KEY_LIST_KEY.equals(k)) {
                final CSVRecord r2 = readRecord(3);
                final String valueUri = r2.get(1);
                final String value = r2.get(2);
                li.setTextProperty(valueUri, value);
                continue;
            }
            if (TokenNames.KEY_LIST_VALUE.equals(k)) {
                final CSVRecord r2 = readRecord(3);
                final String valueUri = r2.get(1);
                final String value = r2.get(2);
                // List properties are stored as raw strings, with no parsing by type.
                li.setProperty(valueUri, value);
                continue;
            }
            break;
        }
    }

    private void readModelId() {
        final CSVRecord r = readRecord(1);
        // The domain is taken from the second column.
        this.builder.setDomain(r.get(1));
    }

    private void readUpgradeLevel() {
        final CSVRecord r = readRecord(1);
        // The level must be integer text; anything else throws NumberFormatException.
        this.builder.setUpgradeLevel(Integer.parseInt(r.get(1)));
    }

    private void readVersions() {
        final Map<String, String> versions = new HashMap<String, String>();
        // Consecutive VERSION rows are collected into one map and handed over in a single call; if
        // an id repeats, the last row's version is kept.
        while (TokenNames.KEY_VERSION.equals(peekKey())) {
            final CSVRecord r = readRecord(3);
            final String id = r.get(1);
            final String version = r.get(2);
            versions.put(id, version);
        }
        this.builder.setMetadata(versions);
    }

}

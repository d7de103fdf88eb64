/*
 * Writes a data model as CSV rows, one row per call, with a TokenNames key in the first column.
 * Each row is flushed as soon as it is printed, and close flushes and closes the printer. Scalar
 * items share one private writeItem, which takes a type label and the ValueStrategy used for both
 * the item value and its properties. Lists write a header row and then their element, property and
 * text rows.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.Annotation;
import com.beltavia.core.datamodel.AnnotationSet;
import com.beltavia.core.datamodel.DataItem;
import com.beltavia.core.datamodel.DataModelLoader.ListBuilder;
import com.beltavia.core.datamodel.DataModelWriter;
import com.beltavia.core.datamodel.ListValue;
import com.beltavia.core.datamodel.Node;
import com.beltavia.core.datamodel.Properties;
import com.beltavia.core.datamodel.Scope;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

public class CsvWriter implements DataModelWriter {

    /**
     * Shared by all instances; dateStrategy formats date items, and stringStrategy formats every
     * other value through toString.
     */
    protected static final ValueStrategy stringStrategy = new StringStrategy();
    protected static final ValueStrategy dateStrategy = new DateStrategy();

    private final CSVPrinter csvPrinter;

    public CsvWriter(final OutputStream outputStream) throws IOException {

        this.csvPrinter = new CSVPrinter(new OutputStreamWriter(outputStream, TokenNames.CHARSET),
                CSVFormat.DEFAULT);
    }

    private void printRow(final Object... row) throws IOException {
        // Because each row is flushed, output printed before a failure is already on the stream.
        this.csvPrinter.printRecord(row);
        this.csvPrinter.flush();
    }

    public void close() throws IOException {
        this.csvPrinter.flush();
        this.csvPrinter.close();
    }

    @Override
    public void beginModel() throws IOException {
        printRow(TokenNames.KEY_OPEN_DOMAIN);

    }

    @Override
    public void endModel() throws IOException {
        printRow(TokenNames.KEY_CLOSE_DOMAIN);
    }

    @Override
    public void writeDomain(final String modelId) throws IOException {
        printRow(TokenNames.KEY_MODEL_ID, modelId);
    }

    @Override
    public void writeUpgradeLevel(final int upgradeLevel) throws IOException {
        printRow(TokenNames.KEY_UPGRADE_LEVEL, upgradeLevel);

    }

    @Override
    public void writeMetadata(final Map<String, String> values) throws IOException {

        // Writes one VERSION row per entry in the map's iteration order; an empty map writes
        // nothing.
        for (final Map.Entry<String, String> e : values.entrySet()) {
            printRow(TokenNames.KEY_VERSION, e.getKey(), e.getValue());
        }
    }

    @Override
    public void writeProperties(final Properties properties) throws IOException {
        for (final String uri : properties.getNames()) {
            printRow(TokenNames.KEY_UI_STATE, uri, properties.get(uri));
        }
    }

    @Override
    public void writeAnnotations(final AnnotationSet annotations) throws IOException {

        for (final Annotation a : annotations.getAll()) {
            // Columns are type, name, page, scope, text, then the four bounds, the same order that
            // readUserComment reads.
            printRow(TokenNames.KEY_USER_COMMENT, a.getType(), a.getName(), a.getPage(),
                    a.getScope(), a.getText(), a.getBounds().getLeft(), a.getBounds().getTop(),
                    a.getBounds().getRight(), a.getBounds().getBottom());
        }
    }

    @Override
    public void writeScope(final Scope scope) throws IOException {

        // Writes the node followed by the enabled and empty flags.
        printRow(TokenNames.KEY_OPEN_SCOPE, scope.getNode(), scope.isEnabled(), scope.isEmpty());
    }

    @Override
    public void abort() throws IOException {
        // Writes the CLOSE_SCOPE row that ends the rows started by writeScope.
        printRow(TokenNames.KEY_CLOSE_SCOPE);
    }

    @Override
    public void writeItem(final DataItem item) throws IOException {
        // Date items are labeled "date" and formatted as day.month.year text.
        writeItem(item, "date", dateStrategy);
    }

    @Override
    public void writeItemValue(final DataItem item) throws IOException {
        writeItem(item, "bool", stringStrategy);
    }

    @Override
    public void writeItemFlags(final DataItem item) throws IOException {
        writeItem(item, "string", stringStrategy);
    }

    @Override
    public void writeItemDefaults(final DataItem item) throws IOException {
        writeItem(item, "number", stringStrategy);
    }

    private void writeItem(final DataItem item, final String type, final ValueStrategy strategy)
            throws IOException {

        // The header row is key, name, type label, formatted value, then the five flags; a null
        // value is formatted to null.
        printRow(TokenNames.KEY_ITEM, item.getName(), type, strategy.format(item.getValue()),
                item.isActive(), item.isCalculated(), item.isDefault(), item.isEnabled(),
                item.isOverridden());

        final Collection<String> pNames = item.getPropertyNames();
        for (final String uri : pNames) {
            final Object value = item.getProperty(uri);
            // Properties use the item's strategy, so for a date item each property value must be a
            // Date, or the cast in DateStrategy throws ClassCastException.
            printRow(TokenNames.KEY_ITEM_VALUE, uri, strategy.format(value));
        }

        final Collection<String> vnames = item.getValueNames();
        for (final String vuri : vnames) {
            final String value = item.getText(vuri);
            // Text values are written unchanged, after all properties.
            printRow(TokenNames.KEY_ITEM_KEY, vuri, value);
        }

    }

    @Override
    public void writeListValue(final ListValue item) throws IOException {

        final String listUri = item.getName();
        final int size = item.size();
        // The cast requires the list to implement ListBuilder; the next index goes into the header
        // row.
        final int nextIndex = ((ListBuilder) item).getNextIndex();

        printRow(TokenNames.KEY_LIST_ITEM, listUri, nextIndex, item.isActive(),
                item.isCalculated(), item.isDefault(), item.isEnabled(), item.isOverridden());

        for (int idx = 0; idx < size; ++idx) {
            final Node scopeId = item.get(idx);
            // Writes one row per element in index order, each holding only the node's toString
            // text.
            printRow(TokenNames.KEY_LIST_ITEM_SCOPE, scopeId.toString());
        }

        final Collection<String> pNames = item.getPropertyNames();
        for (final String uri : pNames) {
            final Object value = item.getProperty(uri);
            // List properties always use stringStrategy, whatever their value type.
            printRow(TokenNames.KEY_LIST_VALUE, uri, stringStrategy.format(value));
        }

        final Collection<String> vnames = item.getValueNames();
        for (final String vuri : vnames) {
            final String value = item.getText(vuri);
            printRow(TokenNames.KEY_LIST_KEY, vuri, value);
        }

    }

}

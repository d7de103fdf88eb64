/*
 * Serializes a data model to a binary stream through DataOutputStream, which writes multi-byte
 * numbers big-endian. Construction writes the protocol version at once. After that, each write
 * method emits a short tag from BinaryConst and then its payload, and close appends the
 * end-of-model tag before flushing and closing. Item records are built from shared helpers:
 * writeString writes length-prefixed UTF-8 text, writeValue writes type-tagged values, and
 * writeItemDetails writes flags, properties and text values. The caller sets the order of
 * sections; the writer keeps no state beyond the stream and a DateStrategy.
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

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class BinaryWriter implements DataModelWriter {

    private final DataOutputStream out;
    /**
     * Used only by writeValue, which turns Date values into text before writing them as strings.
     */
    private DateStrategy dateStrategy = new DateStrategy();

    public BinaryWriter(final OutputStream out) throws IOException {
        // The version int is written before any other call, so every stream starts with these four
        // bytes even if nothing else follows.
        this.out = new DataOutputStream(out);
        /*
         * Write model format version (one 4 byte int)
         */
        this.out.writeInt(BinaryConst.PROTOCOL_VERSION);
    }

    public void close() throws IOException {
        // Writes the closing tag, then flushes and closes the wrapped stream, so this must be the
        // last call.
        this.out.writeShort(BinaryConst.CLOSE_DATA_MODEL);
        this.out.flush();
        this.out.close();
    }

    @Override
    public void beginModel() throws IOException {
        this.out.writeShort(BinaryConst.OPEN_DOMAIN);
    }

    @Override
    public void endModel() throws IOException {
        this.out.writeShort(BinaryConst.CLOSE_DOMAIN);
    }

    @Override
    public void writeMetadata(final Map<String, String> versions) throws IOException {
        this.out.writeShort(BinaryConst.VERSION);
        // The entry count goes through writeShort, which keeps only the low 16 bits; each entry is
        // then written as a key string and a value string.
        this.out.writeShort(versions.size());
        for (final Map.Entry<String, String> entry : versions.entrySet()) {
            writeString(entry.getKey());
            writeString(entry.getValue());
        }
    }

    @Override
    public void writeDomain(final String domain) throws IOException {
        this.out.writeShort(BinaryConst.MODEL_ID);
        writeString(domain);
    }

    @Override
    public void writeUpgradeLevel(final int upgradeLevel) throws IOException {
        this.out.writeShort(BinaryConst.UPGRADE_LEVEL);
        this.out.writeInt(upgradeLevel);
    }

    @Override
    public void writeProperties(final Properties properties) throws IOException {

        this.out.writeShort(BinaryConst.UI_STATE);
        final Collection<String> names = properties.getNames();
        // Unlike the metadata count, this count is a full int; each name is followed by its value
        // from properties.get.
        this.out.writeInt(names.size());
        for (final String name : names) {
            writeString(name);
            writeString(properties.get(name));
        }
    }

    @Override
    public void writeAnnotations(final AnnotationSet annotations) throws IOException {

        this.out.writeShort(BinaryConst.USER_COMMENT);
        final Collection<Annotation> all = annotations.getAll();
        this.out.writeInt(all.size());
        // Each annotation is a fixed sequence: the type, name and text strings, the page int, the
        // scope as its toString text, then left, top, right and bottom as doubles.
        for (final Annotation a : all) {
            writeString(a.getType());
            writeString(a.getName());
            writeString(a.getText());
            this.out.writeInt(a.getPage());
            writeString(a.getScope().toString());
            this.out.writeDouble(a.getBounds().getLeft());
            this.out.writeDouble(a.getBounds().getTop());
            this.out.writeDouble(a.getBounds().getRight());
            this.out.writeDouble(a.getBounds().getBottom());
        }
    }

    @Override
    public void writeScope(final Scope scope) throws IOException {

        this.out.writeShort(BinaryConst.OPEN_SCOPE);
        // The node is written as its toString text, and the four flags follow in the order
        // enabled, empty, fixed, active.
        writeItemRef(scope.getNode());

        writeBoolean(scope.isEnabled());
        writeBoolean(scope.isEmpty());
        writeBoolean(scope.isFixed());
        writeBoolean(scope.isActive());
    }

    @Override
    public void abort() throws IOException {

        // Emits the CLOSE_SCOPE tag, which ends the scope opened by writeScope.
        this.out.writeShort(BinaryConst.CLOSE_SCOPE);
    }

    @Override
    public void writeItem(final DataItem item) throws IOException {

        // All four item methods share one layout (tag, name, tagged value, details) and differ
        // only in the tag: writeItem uses ITEM_DATE, writeItemValue ITEM_BOOLEAN, writeItemFlags
        // ITEM_STRING and writeItemDefaults ITEM_DECIMAL.
        this.out.writeShort(BinaryConst.ITEM_DATE);
        writeString(item.getName());
        writeValue(item.getValue());

        writeItemDetails(item);
    }

    @Override
    public void writeItemValue(final DataItem item) throws IOException {

        this.out.writeShort(BinaryConst.ITEM_BOOLEAN);
        writeString(item.getName());
        writeValue(item.getValue());

        writeItemDetails(item);
    }

    @Override
    public void writeItemFlags(final DataItem item) throws IOException {

        this.out.writeShort(BinaryConst.ITEM_STRING);
        writeString(item.getName());
        writeValue(item.getValue());

        writeItemDetails(item);
    }

    @Override
    public void writeItemDefaults(final DataItem item) throws IOException {

        this.out.writeShort(BinaryConst.ITEM_DECIMAL);
        writeString(item.getName());
        writeValue(item.getValue());

        writeItemDetails(item);
    }

    @Override
    public void writeListValue(final ListValue item) throws IOException {

        this.out.writeShort(BinaryConst.ITEM_SCOPE_LIST);
        writeString(item.getName());

        // The cast requires the list to implement ListBuilder; if it does not, a
        // ClassCastException is thrown after the tag and name have already been written.
        final int nextIndex = ((ListBuilder) item).getNextIndex();
        this.out.writeInt(nextIndex);

        final int size = item.size();
        // The elements follow as a count and then one node reference each, in index order.
        this.out.writeInt(size);
        for (int i = 0; i < size; i++) {
            final Node node = item.get(i);
            writeItemRef(node);
        }

        writeItemDetails(item);
    }

    private void writeItemRef(final Node node) throws IOException {
        // A node reference is only the node's toString text, so two nodes with equal text cannot
        // be told apart in the stream.
        writeString(node.toString());
    }

    private void writeString(final String id) throws IOException {

        // Null is written as length -1, which keeps it distinct from an empty string of length 0.
        // Otherwise the UTF-8 byte count comes before the bytes; for example, "é" gives length 2
        // and then two bytes.
        if (id == null) {
            this.out.writeInt(-1);
        } else {
            final byte[] bytes = id.getBytes(TokenNames.CHARSET);
            this.out.writeInt(bytes.length);
            this.out.write(bytes);
        }
    }

    private void writeBoolean(final boolean b) throws IOException {

        // A boolean is a single tag with no payload, so writeValue can use it as a complete tagged
        // value.
        if (b) {
            this.out.writeShort(BinaryConst.VALUE_TRUE);
        } else {
            this.out.writeShort(BinaryConst.VALUE_FALSE);
        }
    }

    private void writeDecimal(final BigDecimal decimal) throws IOException {
        // A decimal is written as BigDecimal.toString text, which can use exponent notation, for
        // example 1E+3.
        writeString(decimal.toString());
    }

    private void writeValue(final Object value) throws IOException {

        // Each value starts with a type tag. A Boolean needs no separate tag because VALUE_TRUE
        // and VALUE_FALSE act as the tag.
        if (value == null) {
            this.out.writeShort(BinaryConst.VALUE_NULL);
        } else if (value instanceof String) {
            this.out.writeShort(BinaryConst.VALUE_STRING);
            writeString((String) value);
        } else if (value instanceof Boolean) {
            writeBoolean((Boolean) value);
        } else if (value instanceof Date) {
            this.out.writeShort(BinaryConst.VALUE_DATE);
            final String str = this.dateStrategy.format(value);
            writeString(str);
        } else if (value instanceof BigDecimal) {
            this.out.writeShort(BinaryConst.VALUE_DECIMAL);
            writeDecimal((BigDecimal) value);
        } else {
            // Any other type, such as Integer, fails the whole write with an IOException; bytes
            // written before this point stay in the stream.
            throw new IOException("No known strategy to serialize instance of "
                    + value.getClass().getCanonicalName());
        }
    }

    private void writeItemDetails(final DataItem item) throws IOException {

        // The five flags are written in this fixed order, before the properties and text values.
        writeBoolean(item.isActive());
        writeBoolean(item.isCalculated());
        writeBoolean(item.isDefault());
        writeBoolean(item.isEnabled());
        writeBoolean(item.isOverridden());

        final Collection<String> ps = item.getPropertyNames();
        // Properties are written as a name plus a tagged value, and text values as a name plus a
        // string; both counts are shorts, so only the low 16 bits are kept.
        this.out.writeShort(ps.size());
        for (final String uri : ps) {
            writeString(uri);
            final Object value = item.getProperty(uri);
            writeValue(value);
        }

        final Collection<String> ks = item.getValueNames();
        this.out.writeShort(ks.size());
        for (final String uri : ks) {
            writeString(uri);
            final String value = item.getText(uri);
            writeString(value);
        }
    }

}

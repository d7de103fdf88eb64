/*
 * Encodes a data model into the tagged binary stream that BinaryDataModelReader decodes. The
 * constructor writes the protocol version header at once; each section method then writes its tag
 * followed by its payload, and close() appends the terminating tag. Item methods must be called
 * between openScope and closeScope, because the reader accepts only item tags and CLOSE_SCOPE
 * inside a scope, and scopes cannot nest. Strings, booleans and primitive values go through shared
 * helpers whose layouts the reader mirrors field for field.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.IUIStateRepository;
import com.beltavia.core.datamodel.IUserComment;
import com.beltavia.core.datamodel.IUserCommentRepository;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class BinaryDataModelWriter implements IDataModelWriter {

    private final DataOutputStream os;

    private DateConverter dateConverter = new DateConverter();

    /**
     * The header goes out before any section method can run, so the version is always the first
     * four bytes, which the reader checks before any tag.
     */
    public BinaryDataModelWriter(OutputStream os) throws IOException {
        this.os = new DataOutputStream(os);
        this.os.writeInt(BinaryConst.PROTOCOL_VERSION);
    }

    /**
     * Without this terminator the reader fails with its premature-end error; closing here also
     * closes the wrapped stream.
     */
    public void close() throws IOException {
        os.writeShort(BinaryConst.CLOSE_DATA_MODEL);
        os.flush();
        os.close();
    }

    @Override
    public void openDomain() throws IOException {
        os.writeShort(BinaryConst.OPEN_DOMAIN);
    }

    @Override
    public void closeDomain() throws IOException {
        os.writeShort(BinaryConst.CLOSE_DOMAIN);
    }

    @Override
    public void writeVersion(Map<String, String> version) throws IOException {
        os.writeShort(BinaryConst.VERSION);
        os.writeShort(version.size());

        for (Map.Entry<String, String> ventry : version.entrySet()) {
            writeString(ventry.getKey());
            writeString(ventry.getValue());
        }
    }

    @Override
    public void writeDomainModelId(String modelId) throws IOException {
        os.writeShort(BinaryConst.MODEL_ID);
        writeString(modelId);
    }

    @Override
    public void writeUpgradeLevel(int upgradeLevel) throws IOException {
        os.writeShort(BinaryConst.UPGRADE_LEVEL);
        os.writeInt(upgradeLevel);
    }

    @Override
    public void writeUIState(IUIStateRepository states) throws IOException {
        os.writeShort(BinaryConst.UI_STATE);
        // getKeys is called once for the count and again for the loop; both calls must yield the
        // same keys, or the reader's count falls out of step with the pairs.
        os.writeInt(states.getKeys().size());
        for (String key : states.getKeys()) {
            writeString(key);
            writeString(states.get(key));
        }
    }

    @Override
    public void writeUserComments(IUserCommentRepository comments) throws IOException {
        // Field order here is exactly the reader's read order; changing one side alone misaligns
        // every later field in the stream.
        os.writeShort(BinaryConst.USER_COMMENT);

        Collection<IUserComment> userComments = comments.queryAll();
        os.writeInt(userComments.size());

        for (IUserComment comment : userComments) {
            writeString(comment.getFormId());
            writeString(comment.getLocalKey());
            writeString(comment.getValue());
            os.writeInt(comment.getPageIndex());
            writeString(comment.getScopeId().toString());
            os.writeDouble(comment.getBounds().getX());
            os.writeDouble(comment.getBounds().getY());
            os.writeDouble(comment.getBounds().getWidth());
            os.writeDouble(comment.getBounds().getHeight());
        }
    }

    @Override
    public void openScope(IScope scope) throws IOException {
        os.writeShort(BinaryConst.OPEN_SCOPE);
        writeScopeId(scope.getId());
        writeBoolean(scope.isActive());
        writeBoolean(scope.isEnabled());
        writeBoolean(scope.isEmpty());
        writeBoolean(scope.isFixed());
    }

    @Override
    public void closeScope() throws IOException {
        os.writeShort(BinaryConst.CLOSE_SCOPE);
    }

    /**
     * The four typed writers share one layout: item tag, id, main value as a tagged primitive,
     * then the common trailer; only the item tag differs.
     */
    @Override
    public void writeDateItem(IDataItem item) throws IOException {
        os.writeShort(BinaryConst.ITEM_DATE);

        writeString(item.getId());
        writePrimitiveValue(item.getValue());

        writeDataItemCommons(item);
    }

    @Override
    public void writeBooleanItem(IDataItem item) throws IOException {
        os.writeShort(BinaryConst.ITEM_BOOLEAN);

        writeString(item.getId());
        writePrimitiveValue(item.getValue());

        writeDataItemCommons(item);
    }

    @Override
    public void writeStringItem(IDataItem item) throws IOException {
        os.writeShort(BinaryConst.ITEM_STRING);

        writeString(item.getId());
        writePrimitiveValue(item.getValue());

        writeDataItemCommons(item);
    }

    @Override
    public void writeDecimalItem(IDataItem item) throws IOException {
        os.writeShort(BinaryConst.ITEM_DECIMAL);

        writeString(item.getId());
        writePrimitiveValue(item.getValue());

        writeDataItemCommons(item);
    }

    /**
     * Only the scope ids of the entries are stored, not the scopes themselves. The item must be an
     * IReadableScopeList, or the cast throws ClassCastException.
     */
    @Override
    public void writeListItem(IScopeList item) throws IOException {
        os.writeShort(BinaryConst.ITEM_SCOPE_LIST);

        // Write meta information
        writeString(item.getId());
        int nextIndex = ((IDataModelReader.IReadableScopeList) item).getNextIndex();
        // The next index is stored apart from the size, so the reader can restore it after
        // re-adding the entries.
        os.writeInt(nextIndex);

        os.writeInt(item.getSize());

        for (int i = 0; i < item.getSize(); i++) {
            writeScopeId(item.get(i));
        }

        writeDataItemCommons(item);
    }

    private void writeScopeId(IScopeId scopeId) throws IOException {
        String str = scopeId.toString();
        writeString(str);
    }

    /**
     * The length is the UTF-8 byte count, or -1 for null; for example, "é" is written as length 2
     * followed by two bytes.
     */
    private void writeString(String s) throws IOException {
        if (s == null) {
            os.writeInt(-1);
            return;
        }
        byte[] bytes = s.getBytes(BinaryConst.UTF8);
        os.writeInt(bytes.length);
        os.write(bytes);
    }

    private void writeBoolean(boolean b) throws IOException {
        if (b) {
            os.writeShort(BinaryConst.VALUE_TRUE);
        } else {
            os.writeShort(BinaryConst.VALUE_FALSE);
        }
    }

    /**
     * BigDecimal's toString may use exponent notation, which new BigDecimal(String) parses back to
     * the same value and scale.
     */
    private void writeBigDecimal(BigDecimal bd) throws IOException {
        writeString(bd.toString());
    }

    /**
     * A Boolean gets no separate type tag: the true/false tag is the whole value. Dates go through
     * DateConverter as strings, the form the reader expects above version 3, and any other type
     * throws IOException.
     */
    private void writePrimitiveValue(Object value) throws IOException {
        if (value == null) {
            os.writeShort(BinaryConst.VALUE_NULL);
        } else if (value instanceof String) {

            os.writeShort(BinaryConst.VALUE_STRING);
            writeString((String) value);

        } else if (value instanceof Boolean) {

            writeBoolean(((Boolean) value));

        } else if (value instanceof Date) {
            os.writeShort(BinaryConst.VALUE_DATE);
            String dateString = dateConverter.convertToStr(value);
            writeString(dateString);
        } else if (value instanceof BigDecimal) {
            os.writeShort(BinaryConst.VALUE_DECIMAL);
            writeBigDecimal((BigDecimal) value);
        } else {
            throw new IOException("No known strategy to serialize instance of " + value.getClass().getCanonicalName());
        }

    }

    /**
     * Writes the trailer in the order readDataItemCommons reads it, with both counts written as
     * shorts.
     */
    private void writeDataItemCommons(IDataItem item) throws IOException {
        writeBoolean(item.isActive());
        writeBoolean(item.isCalculated());
        writeBoolean(item.isDefault());
        writeBoolean(item.isEnabled());
        writeBoolean(item.isOverridden());
        os.writeShort(item.getValueKeys().size());
        for (String key : item.getValueKeys()) {
            writeString(key);
            writePrimitiveValue(item.getValue(key));
        }
        os.writeShort(item.getPropertyKeys().size());
        for (String key : item.getPropertyKeys()) {
            writeString(key);
            writeString(item.getProperty(key));
        }
    }

}

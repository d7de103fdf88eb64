/*
 * Rebuilds a data model from the tagged binary stream that BinaryDataModelWriter produces. read()
 * checks the leading protocol version int, then loops over short tags, handing each to a consume
 * method that reads that section's payload and pushes it into the IReadableDataModel. Scopes are
 * read item by item until their CLOSE_SCOPE tag, and every item ends with the same common block of
 * flags, keyed values and properties. Strings, booleans and primitive values go through small
 * helpers that mirror the writer's layout byte for byte. The stored protocol version decides which
 * optional fields and which date encoding are expected, so it is read before anything else.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.IUserComment;
import com.beltavia.core.datamodel.ItemType;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinaryDataModelReader implements IDataModelReader {

    private static final Logger LOGGER = LoggerFactory.getLogger(BinaryDataModelReader.class);

    /**
     * Largest chunk readString allocates at once; for example, a declared length of 40000 is read
     * as 16384, 16384 and 7232 bytes.
     */
    private static final int READ_BUF_SIZE = 16384;

    private final DataInputStream input;
    /**
     * Set by read() and used by every consume helper, so those helpers only make sense during a
     * read() call.
     */
    private IReadableDataModel model;

    /**
     * Version found in the stream, not the current one: a version 1 stream has no empty/fixed
     * scope flags, and one at version 3 or below stores dates as epoch millis.
     */
    private int protocolVersion;

    /**
     * Parses the date strings used by protocol versions above 3.
     */
    private DateConverter dateConverter = new DateConverter();

    public BinaryDataModelReader(InputStream is) {
        this.input = new DataInputStream(is);
    }

    /**
     * Fixed domain string for this reader; it does not depend on the stream contents.
     */
    @Override
    public String getDomain() {
        return "ringler.ch";
    }

    /**
     * Top-level tags may come in any order, and domain markers carry no payload and are skipped.
     * Reading stops only at CLOSE_DATA_MODEL, so a stream without it ends in the premature-end
     * error.
     */
    @Override
    public void read(IReadableDataModel model) throws IOException {
        this.model = model;
        // Read outside the try, so a stream too short to hold even this int raises a plain
        // EOFException rather than DataModelFileException.
        this.protocolVersion = input.readInt();

        // Older versions are accepted and handled by the version checks further down; only
        // versions newer than this code knows are rejected.
        if (this.protocolVersion > BinaryConst.PROTOCOL_VERSION) {
            throw new DataModelFileException("Unable to deserialize protocol version " + this.protocolVersion + ", supported protocol is " + BinaryConst.PROTOCOL_VERSION);
        }

        try {
            int tag;
            boolean finished = false;
            while (!finished) {
                tag = input.readShort();
                switch (tag) {
                case BinaryConst.OPEN_DOMAIN:
                case BinaryConst.CLOSE_DOMAIN:
                    break;
                case BinaryConst.MODEL_ID:
                    consumeModelId();
                    break;
                case BinaryConst.UPGRADE_LEVEL:
                    consumeUpgradeLevel();
                    break;
                case BinaryConst.VERSION:
                    consumeVersion();
                    break;
                case BinaryConst.UI_STATE:
                    consumeUiState();
                    break;
                case BinaryConst.USER_COMMENT:
                    consumeComment();
                    break;
                case BinaryConst.OPEN_SCOPE:
                    consumeScope();
                    break;
                case BinaryConst.CLOSE_DATA_MODEL:
                    finished = true;
                    break;
                default:
                    throw new DataModelFileException("Unexpected tag: " + tag);
                }
            }
        } catch (EOFException e) {
            throw new DataModelFileException("Premature end of file", e);
        }
    }

    /**
     * Reads a count, then that many records field by field in the writer's order: form id, local
     * key, value, page index, scope id, then four bounds doubles.
     */
    private void consumeComment() throws IOException {
        int size = input.readInt();
        IUserComment comment;
        for (int i = 0; i < size; i++) {
            String formId = readString();
            String localKey = readString();
            String value = readString();
            int pageIndex = input.readInt();
            String scopeId = readString();

            // create takes localKey before formId, unlike the stream order, so the read order
            // above must stay as it is when editing.
            comment = model.getUserComments().create(localKey, formId, pageIndex, model.createScopeId(scopeId));
            comment.setValue(value);
            // Java evaluates arguments left to right, so the four doubles are consumed in the
            // order the writer stored x, y, width and height.
            comment.setBounds(new RectangleInfo(input.readDouble(), input.readDouble(), input.readDouble(),
                    input.readDouble()));
        }
    }

    /**
     * Reads an int count of string pairs and passes each pair to the model's UI state store in
     * stream order.
     */
    private void consumeUiState() throws IOException {
        int size = input.readInt();
        for (int i = 0; i < size; i++) {
            String key = readString();
            String value = readString();
            model.getUIStates().put(key, value);
        }
    }

    private void consumeModelId() throws IOException {

        String modelId = readString();
        model.setDomainId(modelId);

    }

    private void consumeUpgradeLevel() throws IOException {
        int upgradeLevel = input.readInt();
        model.setUpgradeLevel(upgradeLevel);
    }

    /**
     * The count is a short here, matching the writer's writeShort, unlike the int counts of UI
     * state and comments; the map is filled completely and then handed to the model in one call.
     */
    private void consumeVersion() throws IOException {
        int size = input.readShort();
        Map<String, String> versions = new HashMap<String, String>();
        for (int i = 0; i < size; i++) {
            String key = readString();
            String value = readString();
            versions.put(key, value);
        }
        model.setVersion(versions);
    }

    /**
     * Creates the scope from its id and reads its flags, then loops over item tags until
     * CLOSE_SCOPE; a nested OPEN_SCOPE or any other tag is rejected.
     */
    private void consumeScope() throws IOException {
        String scopeId = readString();
        IScope scope = model.createScope(model.createScopeId(scopeId));
        scope.updateActive(readBoolean());
        scope.updateEnabled(readBoolean());
        // Version 1 streams lack the empty and fixed flags, so reading them there would shift
        // every following field by two shorts.
        if (this.protocolVersion > 1) {
            scope.updateEmpty(readBoolean());
            scope.updateFixed(readBoolean());
        }

        scopeItems: while (true) {
            int tag = input.readShort();

            switch (tag) {
            case BinaryConst.ITEM_DATE:
                consumeItemDate(scope);
                break;
            case BinaryConst.ITEM_DECIMAL:
                consumeItemDecimal(scope);
                break;
            case BinaryConst.ITEM_STRING:
                consumeItemString(scope);
                break;
            case BinaryConst.ITEM_BOOLEAN:
                consumeItemBoolean(scope);
                break;
            case BinaryConst.ITEM_SCOPE_LIST:
                consumeListItem(scope);
                break;
            case BinaryConst.CLOSE_SCOPE:
                break scopeItems;
            default:
                throw new DataModelFileException("Unexpected tag withing scope: " + tag);
            }

        }
    }

    /**
     * The four typed consumers fetch the item of their type by id from the scope, set its main
     * value from a tagged primitive and then read the shared trailer; they differ only in the
     * ItemType passed to getItem.
     */
    private void consumeItemDate(IScope scope) throws IOException {
        String id = readString();
        IDataItem dataItem = scope.getItem(ItemType.DATE, id);
        dataItem.updateValue(readPrimitiveValue());

        readDataItemCommons(dataItem);
    }

    private void consumeItemBoolean(IScope scope) throws IOException {
        String id = readString();
        IDataItem dataItem = scope.getItem(ItemType.BOOLEAN, id);
        dataItem.updateValue(readPrimitiveValue());

        readDataItemCommons(dataItem);
    }

    private void consumeItemDecimal(IScope scope) throws IOException {
        String id = readString();
        IDataItem dataItem = scope.getItem(ItemType.DECIMAL, id);
        dataItem.updateValue(readPrimitiveValue());

        readDataItemCommons(dataItem);
    }

    private void consumeItemString(IScope scope) throws IOException {
        String id = readString();
        IDataItem dataItem = scope.getItem(ItemType.STRING, id);
        dataItem.updateValue(readPrimitiveValue());

        readDataItemCommons(dataItem);
    }

    /**
     * Reads the list id, its next index and a count of scope ids. Each id is appended at the
     * current end so the order follows the stream, and a refused id is only logged while reading
     * goes on.
     */
    private void consumeListItem(IScope scope) throws IOException {
        String id = readString();
        IScopeList scopeList = scope.getList(id);

        // The list returned by getList must be an IReadableScopeList, or the cast that follows
        // throws ClassCastException.
        int nextIndex = input.readInt();
        ((IReadableScopeList) scopeList).setNextIndex(nextIndex);

        int size = input.readInt();
        String scopeId;
        for (int i = 0; i < size; i++) {
            scopeId = readString();
            if (!scopeList.add(scopeList.getSize(), model.createScopeId(scopeId))) {
                LOGGER.warn("Scope <{}> was refused by the scope list <{}>", scopeId, id);
            }
        }

        // The list is passed as an IDataItem, so lists carry the same trailer of flags, keyed
        // values and properties as plain items.
        readDataItemCommons(scopeList);
    }

    /**
     * Trailer order must match writeDataItemCommons: five flags, a short count of key/value pairs
     * decoded as primitive values, then a short count of string property pairs.
     */
    private void readDataItemCommons(IDataItem item) throws IOException {
        item.updateActive(readBoolean());
        item.updateCalculated(readBoolean());
        item.updateDefault(readBoolean());
        item.updateEnabled(readBoolean());
        item.updateOverridden(readBoolean());

        short size = input.readShort();
        String key;
        Object value;
        for (int i = 0; i < size; i++) {
            key = readString();
            value = readPrimitiveValue();
            item.updateValue(key, value);
        }

        size = input.readShort();
        for (int i = 0; i < size; i++) {
            key = readString();
            String value2 = readString();
            item.updateProperty(key, value2);
        }
    }

    /**
     * A length of -1 marks null, mirroring writeString; any other length counts UTF-8 bytes, not
     * characters.
     */
    private String readString() throws IOException {
        int len = input.readInt();
        if (len == -1) {
            return null;
        }

        // read the bytes in chunks of at most READ_BUF_SIZE
        int bytesToRead;
        byte[] bytes;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Memory grows only with the bytes actually read, so a large declared length on a short
        // stream ends in EOFException after at most one chunk, not after one huge allocation.
        for (int remaining = len; remaining > 0; remaining -= bytesToRead) {
            bytesToRead = remaining > READ_BUF_SIZE ? READ_BUF_SIZE : remaining;
            bytes = new byte[bytesToRead];
            input.readFully(bytes, 0, bytesToRead);
            baos.write(bytes, 0, bytesToRead);
        }

        return new String(baos.toByteArray(), BinaryConst.UTF8);
    }

    /**
     * Only the two value tags are accepted; a boolean is stored as the tag itself with no payload.
     */
    private boolean readBoolean() throws IOException {
        short tag = input.readShort();
        if (tag == BinaryConst.VALUE_FALSE) {
            return false;
        } else if (tag == BinaryConst.VALUE_TRUE) {
            return true;
        }

        throw new DataModelFileException("Not a boolean tag: " + tag);
    }

    private BigDecimal readBigDecimal() throws IOException {
        String str = readString();
        if (str == null) {
            return null;
        }
        return new BigDecimal(str);
    }

    /**
     * Dispatches on a value tag. Booleans reuse the bare true/false tags and null has its own tag,
     * so a missing value comes back as null rather than as an empty string.
     */
    private Object readPrimitiveValue() throws IOException {
        short tag = input.readShort();
        switch (tag) {
        case BinaryConst.VALUE_FALSE:
            return Boolean.FALSE;
        case BinaryConst.VALUE_TRUE:
            return Boolean.TRUE;
        case BinaryConst.VALUE_DATE:

            // Only streams at version 3 or below take this branch; later ones carry a string
            // parsed by DateConverter, the form the writer produces.
            if (this.protocolVersion <= 3) {
                // older protocol versions store the date as millis in Europe/Berlin time
                TimeZone ours = TimeZone.getDefault();
                TimeZone cest = TimeZone.getTimeZone("Europe/Berlin");

                Date rawDate = new Date(input.readLong());
                // The shifted instant is then cut to midnight in the default zone, so only the
                // calendar day survives.
                Date convertedDate = convertTimeZone(rawDate, cest, ours);
                return trimTime(convertedDate);
            } else {
                String dateStr = readString();
                return dateConverter.convertToObj(dateStr, ItemType.DATE);
            }
        case BinaryConst.VALUE_DECIMAL:
            return readBigDecimal();
        case BinaryConst.VALUE_NULL:
            return null;
        case BinaryConst.VALUE_STRING:
            return readString();
        default:
            throw new DataModelFileException("Not a primitive value tag: " + tag);
        }
    }

    /**
     * Shifts the instant by the difference between the two zones' offsets, each taken at the same
     * instant. Example: a summer date read from a zone at raw +1h plus 1h DST into a UTC default
     * gains 2h - 0h, so 22:00 UTC becomes 00:00 UTC and the source zone's day shows in the target
     * zone.
     */
    private Date convertTimeZone(Date date, TimeZone fromTZ, TimeZone toTZ) {
        long fromTZDst = 0;
        if (fromTZ.inDaylightTime(date)) {
            fromTZDst = fromTZ.getDSTSavings();
        }
        long fromTZOffset = fromTZ.getRawOffset() + fromTZDst;

        long toTZDst = 0;
        if (toTZ.inDaylightTime(date)) {
            toTZDst = toTZ.getDSTSavings();
        }
        long toTZOffset = toTZ.getRawOffset() + toTZDst;

        return new Date(date.getTime() + (fromTZOffset - toTZOffset));
    }

    /**
     * Normalize the time information.
     * 
     * @param date
     *            to be normalized
     * 
     * @return date with trimmed time information
     */
    private Date trimTime(Date date) {
        // The calendar uses the default zone, so the result is local midnight at the start of the
        // day the date falls on locally.
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}

/*
 * Rebuilds a data model from a tagged binary stream and pushes everything it decodes into the
 * ModelBuilder passed to load. The stream opens with an int protocol version, followed by short
 * tags, each with its own payload, until the close-model tag. Scope blocks nest item records and
 * end with a close-scope tag. Strings are int-length-prefixed byte runs decoded with
 * TokenNames.CHARSET, flags are short tags, and typed values carry their own short type tag. The
 * version read first decides whether scopes carry two extra flags and how dates are encoded, so
 * load must run before any other reader method.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.Annotation;
import com.beltavia.core.datamodel.DataItem;
import com.beltavia.core.datamodel.DataModelLoader;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.ListValue;
import com.beltavia.core.datamodel.Node;
import com.beltavia.core.datamodel.Scope;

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

public class XmlDataReader implements DataModelLoader {
	private static final Logger LOG = LoggerFactory
			.getLogger(XmlDataReader.class);

	/**
	 * Chunk size used when reading strings (16k).
	 */
	private static final int CHUNK_SIZE = 16 * 1024;

	private final DataInputStream input;
	/**
	 * Set by load; every read method that reports to the model uses it.
	 */
	private DataModelLoader.ModelBuilder handler;
	/**
	 * From the stream header: above 1 adds two scope flags, up to 3 selects the millisecond date
	 * encoding.
	 */
	private int protocolVersion;
	
	/**
	 * Parses the string dates of protocol versions above 3.
	 */
	private DateStrategy valueConverter = new DateStrategy();


	public XmlDataReader(final InputStream in) {
		this.input = new DataInputStream(in);
	}

	@Override
	public String getDomain() {
		return "domain.example";
	}

	@Override
	public void load(final ModelBuilder builder) throws IOException {
		this.handler = builder;

		// A version newer than this code supports is rejected up front; older versions are
		// accepted and handled by version checks further down.
		this.protocolVersion = this.input.readInt();
		if (this.protocolVersion > BinaryConst.PROTOCOL_VERSION) {
			throw new FormatException(
					"Unable to deserialize protocol version "
							+ this.protocolVersion
							+ ", supported protocol is "
							+ BinaryConst.PROTOCOL_VERSION);
		}

		// A read that hits end of stream inside the tag loop means the close tag never arrived.
		// The version int is read outside this try, so an empty stream surfaces as a plain
		// EOFException.
		try {
			boolean finished = false;
			while (!finished) {
				final short tag = this.input.readShort();
				switch (tag) {
				case BinaryConst.CLOSE_DATA_MODEL:
					finished = true;
					break;
				case BinaryConst.VERSION:
					readVersion();
					break;
				case BinaryConst.UI_STATE:
					readUiState();
					break;
				case BinaryConst.USER_COMMENT:
					readUserComments();
					break;
				case BinaryConst.OPEN_SCOPE:
					readScopeBlock();
					break;
				case BinaryConst.MODEL_ID:
					readDomain();
					break;
				case BinaryConst.UPGRADE_LEVEL:
					readUpgradeLevel();
					break;
				case BinaryConst.OPEN_DOMAIN: // ignored
				case BinaryConst.CLOSE_DOMAIN: // ignored
					break;
				default:
					throw new FormatException("Unexpected tag: " + tag);
				}
			}
		} catch (final EOFException e) {
			throw new FormatException("Premature end of file", e);
		}
	}

	/**
	 * Entry layout: name, type, text, int page, scope name, then four doubles for the bounds. The
	 * annotation is created through the builder before its text and bounds are applied.
	 */
	private void readUserComments() throws IOException {
		final int count = this.input.readInt();
		for (int i = 0; i < count; i++) {
			final String name = readNullableString();
			final String type = readNullableString();
			final String text = readNullableString();
			final int page = this.input.readInt();
			final String scopeName = readNullableString();

			final Annotation annotation = this.handler.getAnnotations().add(type, name,
					page, this.handler.resolveNode(scopeName));
			annotation.setText(text);
			// Arguments are evaluated left to right, so the four doubles go to the Bounds
			// constructor in stream order.
			annotation.setBounds(new Bounds(this.input.readDouble(),
					this.input.readDouble(), this.input.readDouble(), this.input
							.readDouble()));
		}
	}

	private void readUiState() throws IOException {
		final int count = this.input.readInt();
		for (int i = 0; i < count; i++) {
			final String key = readNullableString();
			final String value = readNullableString();
			this.handler.getProperties().put(key, value);
		}
	}

	private void readDomain() throws IOException {
		final String domain = readNullableString();
		this.handler.setDomain(domain);
	}

	private void readUpgradeLevel() throws IOException {
		final int upgradeLevel = this.input.readInt();
		this.handler.setUpgradeLevel(upgradeLevel);
	}

	/**
	 * Unlike the other blocks, its count is a short. The pairs are handed over as one HashMap, so
	 * a repeated key keeps its last value.
	 */
	private void readVersion() throws IOException {
		final short entries = this.input.readShort();
		final Map<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < entries; i++) {
			final String key = readNullableString();
			final String value = readNullableString();
			result.put(key, value);
		}
		this.handler.setMetadata(result);
	}

	/**
	 * Layout: scope name, active and enabled flags, then, from protocol version 2, empty and fixed
	 * flags, then item records until CLOSE_SCOPE. Version 1 streams lack the two later flags, so
	 * reading them there would consume the next item tag.
	 */
	private void readScopeBlock() throws IOException {
		final String name = readNullableString();
		final Scope scope = this.handler.createScope(this.handler
				.resolveNode(name));
		scope.setActive(readFlag());
		scope.setEnabled(readFlag());
		if (this.protocolVersion > 1) {
			scope.setEmpty(readFlag());
			scope.setFixed(readFlag());
		}

		boolean done = false;
		while (!done) {
			final short tag = this.input.readShort();
			switch (tag) {
			// Scope Items
			case BinaryConst.ITEM_BOOLEAN:
				readBoolean(scope);
				break;
			case BinaryConst.ITEM_DATE:
				readDate(scope);
				break;
			case BinaryConst.ITEM_DECIMAL:
				readDecimal(scope);
				break;
			case BinaryConst.ITEM_STRING:
				readString(scope);
				break;
			case BinaryConst.ITEM_SCOPE_LIST:
				readList(scope);
				break;
			case BinaryConst.CLOSE_SCOPE:
				done = true;
				break;
			default:
				throw new FormatException(
						"Unexpected tag withing scope: " + tag);
			}

		}
	}

	/**
	 * The four scalar readers share one record layout: name, tagged primitive value, item body.
	 * The value goes through setValue, so the item's converter maps it to the item type.
	 */
	private void readDate(final Scope scope) throws IOException {
		final String name = readNullableString();
		final DataItem item = scope.createItem(ItemType.DATE, name);
		item.setValue(readPrimitiveValue());
		readItemBody(item);
	}

	private void readBoolean(final Scope scope) throws IOException {
		final String name = readNullableString();
		final DataItem item = scope.createItem(ItemType.BOOLEAN, name);
		item.setValue(readPrimitiveValue());
		readItemBody(item);
	}

	private void readDecimal(final Scope scope) throws IOException {
		final String name = readNullableString();
		final DataItem item = scope.createItem(ItemType.DECIMAL, name);
		item.setValue(readPrimitiveValue());
		readItemBody(item);
	}

	private void readString(final Scope scope) throws IOException {
		final String name = readNullableString();
		final DataItem item = scope.createItem(ItemType.STRING, name);
		item.setValue(readPrimitiveValue());
		readItemBody(item);
	}

	/**
	 * Layout: name, int next index, int entry count, entry node names, item body. The list is
	 * fetched by name from the scope rather than created, and it is cast to ListBuilder, so the
	 * scope must return that implementation.
	 */
	private void readList(final Scope scope) throws IOException {
		final String name = readNullableString();

		final ListValue list = scope.getList(name);

		final int number = this.input.readInt();
		((ListBuilder)list).setNextIndex(number);

		final int entries = this.input.readInt();
		for (int j = 0; j < entries; j++) {
			final String value = readNullableString();
			final Node index = this.handler.resolveNode(value);

			// Each entry is appended at the current end. A refused node is logged and skipped, so
			// the loaded list can be shorter than the stored count.
			if (!list.addAt(list.size(), index)) {
				LOG.warn("Scope <{}> was refused by the scope list <{}>", value, name);
			}
		}
		readItemBody(list);
	}

	/**
	 * Five flags in fixed order: active, calculated, default, enabled, overridden. Then come a
	 * short count of typed named values and a short count of text properties, with each key
	 * followed by its value.
	 */
	private void readItemBody(final DataItem item) throws IOException {
		item.setActive(readFlag());
		item.setCalculated(readFlag());
		item.setDefault(readFlag());
		item.setEnabled(readFlag());
		item.setOverridden(readFlag());

		final short number = this.input.readShort();
		for (int i = 0; i < number; i++) {
			final String key = readNullableString();
			final Object value = readPrimitiveValue();
			item.setProperty(key, value);
		}

		final short textPropertyCount = this.input.readShort();
		for (int i = 0; i < textPropertyCount; i++) {
			final String key = readNullableString();
			final String value = readNullableString();
			item.setTextProperty(key, value);
		}
	}

	/**
	 * Length -1 encodes null. Bytes are read in chunks of at most CHUNK_SIZE, so the buffer grows
	 * only as data actually arrives, and a corrupt huge length ends in EOFException instead of one
	 * large allocation. Example: a length of 40000 reads 16384, then 16384, then 7232 bytes.
	 */
	private String readNullableString() throws IOException {
		final int number = this.input.readInt();
		if (number == -1) {
			return null;
		}

		int remaining = number;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		while (remaining > 0) {
			final int length = remaining > CHUNK_SIZE ? CHUNK_SIZE : remaining;

			final byte[] chunk = new byte[length];
			this.input.readFully(chunk, 0, chunk.length);
			out.write(chunk, 0, chunk.length);
			remaining -= length;
		}
		return new String(out.toByteArray(), TokenNames.CHARSET);
	}

	/**
	 * Only the two boolean value tags are accepted; any other short is a format error, not false.
	 */
	private boolean readFlag() throws IOException {
		final short flag = this.input.readShort();
		if (flag == BinaryConst.VALUE_FALSE) {
			return false;
		} else if (flag == BinaryConst.VALUE_TRUE) {
			return true;
		} else {
			throw new FormatException("Not a boolean tag: " + flag);
		}
	}

	/**
	 * A null string gives null; any other text must be valid BigDecimal syntax, or
	 * NumberFormatException propagates.
	 */
	private BigDecimal readBigDecimal() throws IOException {
		final String value = readNullableString();
		return value == null ? null : new BigDecimal(value);
	}

	/**
	 * Reads a short type tag and then its payload; the boolean and null tags carry no payload. An
	 * unknown tag falls out of the switch into the format error.
	 */
	private Object readPrimitiveValue() throws IOException {
		final short tag = this.input.readShort();
		switch (tag) {
		case BinaryConst.VALUE_NULL:
			return null;
		case BinaryConst.VALUE_FALSE:
			return Boolean.FALSE;
		case BinaryConst.VALUE_TRUE:
			return Boolean.TRUE;
		case BinaryConst.VALUE_DATE:
			// Up to version 3 a date is a long of epoch milliseconds. It is taken as Europe/Berlin
			// wall time, moved into the default zone, then cut to local midnight. Later versions
			// store a string that DateStrategy parses.
			if (protocolVersion <= 3 ) {
				final TimeZone currentTimezone = TimeZone.getDefault();
				final TimeZone serverTimezone = TimeZone.getTimeZone("Europe/Berlin");
				return truncateToDay(shiftTimeZone(new Date(this.input.readLong()), serverTimezone, currentTimezone));
			} else {
				final String value = readNullableString();
				return valueConverter.parse(value, ItemType.DATE);
			}
		case BinaryConst.VALUE_STRING:
			return readNullableString();
		case BinaryConst.VALUE_DECIMAL:
			return readBigDecimal();
		}
		throw new FormatException("Not a primitive value tag: " + tag);
	}
	
    /**
     * Adds tz1's offset minus tz2's offset at instant d; each offset includes DST when d falls in
     * that zone's daylight period. Example: a winter instant at 23:00 UTC, with tz1 Berlin at +1h
     * and tz2 UTC at 0, moves to 00:00, so the Berlin calendar day survives truncation.
     */
    private Date shiftTimeZone(final Date d, final TimeZone tz1, final TimeZone tz2) {
        long tzShift1 = 0;
        if (tz1.inDaylightTime(d)) {
            tzShift1 = tz1.getDSTSavings();
        }
        tzShift1 = tz1.getRawOffset() + tzShift1;

        long tzShift2 = 0;
        if (tz2.inDaylightTime(d)) {
            tzShift2 = tz2.getDSTSavings();
        }
        tzShift2 = tz2.getRawOffset() + tzShift2;

        return new Date(d.getTime() + (tzShift1 - tzShift2));
    }

    /**
     * Zeroes the time fields with a calendar in the default zone, giving local midnight of the
     * same day.
     */
    private Date truncateToDay(final Date date) {
    	final Calendar calendar = GregorianCalendar.getInstance();
    	calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    	return calendar.getTime();
	}
}

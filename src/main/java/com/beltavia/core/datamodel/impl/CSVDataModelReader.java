/*
 * Parses a CSV stream into an IReadableDataModel, where the first column of each record is a tag
 * that decides how the rest of the record is read. A one-record lookahead held in current lets
 * each consume method peek at the next tag through currentType. A method stops when that tag
 * belongs to another section, so an item or list also picks up the ITEM_* or LIST_* rows that
 * follow it. The parser iterator only moves forward, so a second call to read finds no OPEN_DOMAIN
 * and throws. Structural errors raise DataModelFileException, while bad numbers raise
 * NumberFormatException from the parse calls.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.IUserComment;
import com.beltavia.core.datamodel.ItemType;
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

public class CSVDataModelReader implements IDataModelReader {

	protected static final IValueConverter defaultConverter = new DefaultConverter();

	/**
	 * Used only where the item tag is date, for both the main value and keyed values.
	 */
	protected static final IValueConverter dateConverter = new DateConverter();

	private final CSVParser csv;

	private final Iterator<CSVRecord> it;

	/**
	 * One-record lookahead: null means either not yet fetched or input exhausted.
	 */
	private CSVRecord current;

	private IReadableDataModel model;

	@Override
	public String getDomain() {
		return "domain.example";
	}

	public CSVDataModelReader(InputStream is) throws IOException {
		super();
		csv = new CSVParser(new InputStreamReader(is, CSVConst.UTF8), CSVFormat.DEFAULT);
		it = csv.iterator();
	}

	/**
	 * Returns the lookahead record without consuming it, pulling the first record on demand;
	 * returns null once input is exhausted.
	 */
	private CSVRecord current() {
		if ((current == null) && it.hasNext()) {
			current = it.next();
		}
		return current;
	}

	private CSVRecord consume(int minColumns) {
		return consume(minColumns, Integer.MAX_VALUE);
	}

	/**
	 * Takes the lookahead record and checks its column count including the tag column; for example
	 * consume(3) on a two-column UI_STATE record throws.
	 */
	private CSVRecord consume(int minColumns, int maxColumns) {
		CSVRecord result = consume();
		if (result.size() < minColumns) {
			throw new DataModelFileException("Expected at least " + minColumns + " columns, got " + result.size());
		}
		if (result.size() > maxColumns) {
			throw new DataModelFileException("Expected not more than " + maxColumns + " columns, got " + result.size());
		}
		return result;
	}

	/**
	 * Returns null at end of input or for a record with no columns; every loop here treats null as
	 * the end of its section.
	 */
	private String currentType() {
		CSVRecord c = current();
		if ((c == null) || (c.size() == 0)) {
			return null;
		}
		return c.get(0);
	}

	/**
	 * Returns the current lookahead and advances by one; at end of input the lookahead becomes
	 * null, so later peeks report no more records.
	 */
	private CSVRecord consume() {
		CSVRecord result = current();
		if (it.hasNext()) {
			current = it.next();
		} else {
			current = null;
		}
		return result;
	}

	@Override
	public void read(IReadableDataModel model) throws IOException {
		this.model = model;
		String type = currentType();
		// The stream must start with OPEN_DOMAIN; anything else, including empty input, is
		// rejected before any record is applied.
		if (!"OPEN_DOMAIN".equals(type)) {
			throw new DataModelFileException("Wrong CSV format: OPEN_DOMAIN expected!");
		}
		consume();
		// Keeps going past CLOSE_DOMAIN until input runs out, because USER_COMMENT and UI_STATE
		// records are written after it.
		while ((type = currentType()) != null) {
			if ("CLOSE_DOMAIN".equals(type)) {
				consume();
			} else if ("MODEL_ID".equals(type)) {
				consumeModelId();
			} else if ("UPGRADE_LEVEL".equals(type)) {
				consumeUpgradeLevel();
			} else if ("VERSION".equals(type)) {
				consumeVersion();
			} else if ("OPEN_SCOPE".equals(type)) {
				consumeScope();
			} else if ("UI_STATE".equals(type)) {
				consumeUIState();
			} else if ("USER_COMMENT".equals(type)) {
				consumeUserComment();
			} else {
				throw new DataModelFileException("Unexpected here: " + type);
			}
		}
	}

	private void consumeUserComment() {
		// Columns: 1 form id, 2 local key, 3 page index in base 10, 4 scope id, 5 text, 6 to 9 x,
		// y, width and height; blank bounds become 0.0.
		CSVRecord record = consume(10);
		String formId = record.get(1);
		String localKey = record.get(2);
		int pageIndex = Integer.parseInt(record.get(3), 10);
		String scopeId = record.get(4);
		IUserComment userComment = model.getUserComments().create(localKey, formId, pageIndex,
				model.createScopeId(scopeId));
		userComment.setValue(record.get(5));
		userComment.setBounds(new RectangleInfo(asDouble(record.get(6)), asDouble(record.get(7)),
				asDouble(record.get(8)), asDouble(record.get(9))));
	}

	private void consumeUIState() {
		CSVRecord record = consume(3);
		model.getUIStates().put(record.get(1), record.get(2));
	}

	private void consumeScope() {
		CSVRecord record = consume(4);
		String scopeID = record.get(1);
		IScope scope = model.createScope(model.createScopeId(scopeID));
		scope.updateActive(asBoolean(record.get(2)));
		scope.updateEnabled(asBoolean(record.get(3)));
		String currentType = null;
		// Only LIST_ITEM and ITEM may appear before CLOSE_SCOPE; reaching end of input here throws
		// with type null, so a scope that is never closed fails the whole read.
		while (!"CLOSE_SCOPE".equals(currentType = currentType())) {
			if ("LIST_ITEM".equals(currentType)) {
				consumeListItem(scope);
			} else if ("ITEM".equals(currentType)) {
				consumeItem(scope);
			} else {
				throw new DataModelFileException("Unexpected here: " + currentType);
			}
		}
		consume();
	}

	private void consumeItem(IScope scope) {
		// Columns: 1 id, 2 type tag, 3 value, 4 to 8 active, calculated, default, enabled and
		// overridden.
		CSVRecord record = consume(9);
		String id = record.get(1);
		IDataItem item;
		String valueStr = record.get(3);
		String itemType = record.get(2);
		if ("string".equals(itemType)) {
			item = scope.getItem(ItemType.STRING, id);
			item.updateValue(valueStr);
		} else if ("bool".equals(itemType)) {
			item = scope.getItem(ItemType.BOOLEAN, id);
			item.updateValue(defaultConverter.convertToObj(valueStr, ItemType.BOOLEAN));
		} else if ("number".equals(itemType)) {
			item = scope.getItem(ItemType.DECIMAL, id);
			item.updateValue(defaultConverter.convertToObj(valueStr, ItemType.DECIMAL));
		} else if ("date".equals(itemType)) {
			item = scope.getItem(ItemType.DATE, id);
			item.updateValue(dateConverter.convertToObj(valueStr, ItemType.DATE));
		} else {
			throw new DataModelFileException("Unrecognized item type: " + itemType);
		}
		item.updateActive(asBoolean(record.get(4)));
		item.updateCalculated(asBoolean(record.get(5)));
		item.updateDefault(asBoolean(record.get(6)));
		item.updateEnabled(asBoolean(record.get(7)));
		item.updateOverridden(asBoolean(record.get(8)));
		String currentType = null;
		// Absorbs the ITEM_KEY and ITEM_VALUE rows that follow, in any order; the first other tag,
		// or end of input, ends this item without consuming that record.
		while ((currentType = currentType()) != null) {
			if ("ITEM_KEY".equals(currentType)) {
				record = consume(3);
				item.updateProperty(record.get(1), record.get(2));
			} else if ("ITEM_VALUE".equals(currentType)) {
				record = consume(3);
				// Keyed values use the same converter as the main value, chosen by the tag for
				// dates and by the item type otherwise.
				if ("date".equals(itemType)) {
					item.updateValue(record.get(1), dateConverter.convertToObj(record.get(2), item.getType()));
				} else {
					item.updateValue(record.get(1), defaultConverter.convertToObj(record.get(2), item.getType()));
				}
			} else {
				break;
			}
		}

	}

	/**
	 * Only true in any letter case gives true; null, blank and text such as 1 or yes give false.
	 */
	private boolean asBoolean(String s) {
		return "true".equalsIgnoreCase(s);
	}

	/**
	 * Blank means 0.0; other text must parse, or NumberFormatException escapes the read.
	 */
	private double asDouble(String s) {
		if (StringUtils.isEmpty(s)) {
			return 0.0;
		}
		return Double.parseDouble(s);
	}

	private int asInt(String s) {
		if (StringUtils.isEmpty(s)) {
			return 0;
		}
		return Integer.parseInt(s);
	}

	private void consumeListItem(IScope scope) {
		// Columns: 1 list id, 2 next index, 3 to 7 the same five flags as items.
		CSVRecord record = consume(8);
		String id = record.get(1);
		IScopeList scopeList = scope.getList(id);
		scopeList.updateActive(asBoolean(record.get(3)));
		scopeList.updateCalculated(asBoolean(record.get(4)));
		scopeList.updateDefault(asBoolean(record.get(5)));
		scopeList.updateEnabled(asBoolean(record.get(6)));
		scopeList.updateOverridden(asBoolean(record.get(7)));
		((IReadableScopeList) scopeList).setNextIndex(asInt(record.get(2)));
		String currentType = null;
		while ((currentType = currentType()) != null) {
			if ("LIST_ITEM_SCOPE".equals(currentType)) {
				record = consume(2);
				// Appends at the current size, so element scope ids keep their file order: the
				// first LIST_ITEM_SCOPE lands at 0, the next at 1.
				scopeList.add(scopeList.getSize(), model.createScopeId(record.get(1)));
			} else if ("LIST_KEY".equals(currentType)) {
				record = consume(3);
				scopeList.updateProperty(record.get(1), record.get(2));
			} else if ("LIST_VALUE".equals(currentType)) {
				record = consume(3);
				// List values are stored as the raw cell text, without a converter.
				scopeList.updateValue(record.get(1), record.get(2));
			} else {
				break;
			}
		}
	}

	private void consumeModelId() {
		CSVRecord record = consume(1);
		model.setDomainId(record.get(1));
	}

	private void consumeUpgradeLevel() {
		CSVRecord record = consume(1);
		model.setUpgradeLevel(Integer.parseInt(record.get(1)));
	}

	private void consumeVersion() {
		Map<String, String> versions = new HashMap<>();
		// Gathers the whole run of consecutive VERSION records into one map from columns 1 and 2;
		// a repeated key keeps the later value, and the model receives the map once after the run
		// ends.
		while ("VERSION".equals(currentType())) {
			CSVRecord record = consume(3);
			versions.put(record.get(1), record.get(2));
		}
		model.setVersion(versions);
	}

}

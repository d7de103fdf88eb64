/*
 * Writes a data model as CSV records whose first column is a tag, in the layout CSVDataModelReader
 * parses. The model drives the calls: MemoryDataModel.writeTo opens the domain, writes the model
 * id, upgrade level, version and each scope, closes the domain, and then writes comments and UI
 * states. Closing the writer is left to the caller. Every record is flushed as soon as it is
 * printed.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.IUIStateRepository;
import com.beltavia.core.datamodel.IUserComment;
import com.beltavia.core.datamodel.IUserCommentRepository;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

public class CSVDataModelWriter implements IDataModelWriter {

	protected static final IValueConverter defaultConverter = new DefaultConverter();

	protected static final IValueConverter dateConverter = new DateConverter();

	private final CSVPrinter csv;

	public CSVDataModelWriter(OutputStream os) throws IOException {
		super();
		csv = new CSVPrinter(new OutputStreamWriter(os, CSVConst.UTF8), CSVFormat.DEFAULT);
	}

	/**
	 * Flushing after each record means every line written before a failure has already been passed
	 * to the stream.
	 */
	private void printLine(Object... records) throws IOException {
		csv.printRecord(records);
		csv.flush();
	}

	public void close() throws IOException {
		csv.flush();
		csv.close();
	}

	@Override
	public void openDomain() throws IOException {
		printLine("OPEN_DOMAIN");
	}

	@Override
	public void closeDomain() throws IOException {
		printLine("CLOSE_DOMAIN");
	}

	@Override
	public void writeDomainModelId(String modelId) throws IOException {
		printLine("MODEL_ID", modelId);
	}

	@Override
	public void writeUpgradeLevel(int upgradeLevel) throws IOException {
		printLine("UPGRADE_LEVEL", upgradeLevel);
	}

	@Override
	public void writeVersion(Map<String, String> version) throws IOException {
		// One VERSION record per entry; the reader folds a consecutive run back into a single map.
		for(Map.Entry<String, String> entry : version.entrySet()) {
			printLine("VERSION", entry.getKey(), entry.getValue());
		}
	}

	@Override
	public void writeUIState(IUIStateRepository states) throws IOException {
		for(String key : states.getKeys()) {
			printLine("UI_STATE", key, states.get(key));
		}
	}

	@Override
	public void writeUserComments(IUserCommentRepository comments) throws IOException {
		for(IUserComment comment : comments.queryAll()) {
			// Column order must match the reader's consumeUserComment: form id, local key, page
			// index, scope id, text, then the four bounds values.
			printLine("USER_COMMENT", comment.getFormId(), comment.getLocalKey(), comment.getPageIndex(),
					comment.getScopeId(), comment.getValue(), comment.getBounds().getX(), comment.getBounds().getY(),
					comment.getBounds().getWidth(), comment.getBounds().getHeight());
		}
	}

	@Override
	public void openScope(IScope scope) throws IOException {
		// Booleans print as true or false, which the reader's asBoolean reads back.
		printLine("OPEN_SCOPE", scope.getId(), scope.isActive(), scope.isEnabled());
	}

	@Override
	public void closeScope() throws IOException {
		printLine("CLOSE_SCOPE");
	}

	@Override
	public void writeDateItem(IDataItem item) throws IOException {
		writeItem(item, "date", dateConverter);
	}

	@Override
	public void writeBooleanItem(IDataItem item) throws IOException {
		writeItem(item, "bool", defaultConverter);
	}

	@Override
	public void writeStringItem(IDataItem item) throws IOException {
		writeItem(item, "string", defaultConverter);
	}

	@Override
	public void writeDecimalItem(IDataItem item) throws IOException {
		writeItem(item, "number", defaultConverter);
	}

	/**
	 * Layout: tag, id, type tag, main value, then five flags; a null value prints as an empty
	 * field under the default format, and the reader turns that back into null for every tag
	 * except string.
	 */
	private void writeItem(IDataItem item, String type, IValueConverter converter) throws IOException {
		printLine("ITEM", item.getId(), type, converter.convertToStr(item.getValue()), item.isActive(),
				item.isCalculated(), item.isDefault(), item.isEnabled(), item.isOverridden());
		// Keyed values use the same converter as the main value, so dates keep the same text form;
		// the reader accepts these rows and the ITEM_KEY rows in any order until a different tag
		// appears.
		for(String key : item.getValueKeys()) {
			printLine("ITEM_VALUE", key, converter.convertToStr(item.getValue(key)));
		}
		for(String key : item.getPropertyKeys()) {
			printLine("ITEM_KEY", key, item.getProperty(key));
		}
	}

	@Override
	public void writeListItem(IScopeList item) throws IOException {
		String id = item.getId();
		int size = item.getSize();
		// The next index is only exposed by the reader-side list interface, so the list must
		// implement it or the cast fails.
		int nextIndex = ((IDataModelReader.IReadableScopeList) item).getNextIndex();

		printLine("LIST_ITEM", id, nextIndex, item.isActive(), item.isCalculated(), item.isDefault(),
				item.isEnabled(), item.isOverridden());
		// Element scope ids are written by index in list order; the reader rebuilds each one from
		// this text with createScopeId and appends it in turn.
		for(int i = 0; i < size; i++) {
			printLine("LIST_ITEM_SCOPE", item.get(i).toString());
		}

		for(String key : item.getValueKeys()) {
			// List values go through the default converter here, while the reader stores them back
			// as raw strings.
			printLine("LIST_VALUE", key, defaultConverter.convertToStr(item.getValue(key)));
		}
		for(String key : item.getPropertyKeys()) {
			printLine("LIST_KEY", key, item.getProperty(key));
		}
	}

}

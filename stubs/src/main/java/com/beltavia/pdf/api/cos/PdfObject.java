/*
 * Stand-in for the outside PDF engine library's object type (com.beltavia.pdf.api.cos.PdfObject):
 * a PDF object of an opened attachment that writes itself to a DataOutputStream in the record
 * layout that com.beltavia.jtax.pdf.cos.PdfObject.deserialize reads (type byte, int length, payload,
 * marked flag). Wraps an Apache PDFBox COS object.
 */
package com.beltavia.pdf.api.cos;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSBoolean;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;

public class PdfObject {

	// type codes of the record layout
	private static final byte TYPE_BOOLEAN = 1;
	private static final byte TYPE_INT = 2;
	private static final byte TYPE_REAL = 3;
	private static final byte TYPE_STRING = 4;
	private static final byte TYPE_NAME = 6;
	private static final byte TYPE_ARRAY = 8;
	private static final byte TYPE_DICTIONARY = 9;
	private static final byte TYPE_STREAM = 10;
	private static final byte TYPE_NULL = 15;

	// string format byte: hex
	private static final int HEX_FORMAT = 1;

	/** Filters whose data is kept encoded (images); other streams are written decoded. */
	private static final String[] KEPT_FILTERS = { "DCTDecode", "JBIG2Decode", "JPXDecode", "CCITTFaxDecode" };

	private final COSBase object;

	public PdfObject(COSBase object) {
		this.object = object;
	}

	/**
	 * Writes the object and everything it refers to (references are written as their targets).
	 */
	public void writeTo(DataOutputStream out) throws IOException {
		write(object, out, new IdentityHashMap<COSBase, Boolean>());
	}

	private static void write(COSBase base, DataOutputStream out, Map<COSBase, Boolean> path) throws IOException {
		if (base instanceof COSObject) {
			base = ((COSObject) base).getObject();
		}
		if (base == null || path.containsKey(base)) {
			// a cycle (e.g. /Parent) cannot be written by value
			record(TYPE_NULL, out, data -> data.writeUTF("null"));
			return;
		}
		final COSBase target = base;
		if (target instanceof COSBoolean) {
			record(TYPE_BOOLEAN, out, data -> data.writeBoolean(((COSBoolean) target).getValue()));
		} else if (target instanceof COSInteger) {
			record(TYPE_INT, out, data -> data.writeInt((int) ((COSInteger) target).longValue()));
		} else if (target instanceof COSFloat) {
			record(TYPE_REAL, out, data -> data.writeDouble(((COSFloat) target).floatValue()));
		} else if (target instanceof COSString) {
			record(TYPE_STRING, out, data -> {
				byte[] bytes = ((COSString) target).getBytes();
				data.writeByte(HEX_FORMAT);
				data.writeInt(bytes.length);
				data.write(bytes);
			});
		} else if (target instanceof COSName) {
			record(TYPE_NAME, out, data -> data.writeUTF(((COSName) target).getName()));
		} else if (target instanceof COSArray) {
			path.put(target, Boolean.TRUE);
			record(TYPE_ARRAY, out, data -> {
				COSArray array = (COSArray) target;
				data.writeInt(array.size());
				for (int i = 0; i < array.size(); i++) {
					write(array.get(i), data, path);
				}
			});
			path.remove(target);
		} else if (target instanceof COSStream) {
			path.put(target, Boolean.TRUE);
			record(TYPE_STREAM, out, data -> writeStream((COSStream) target, data, path));
			path.remove(target);
		} else if (target instanceof COSDictionary) {
			path.put(target, Boolean.TRUE);
			record(TYPE_DICTIONARY, out, data -> writeEntries((COSDictionary) target, data, path, false));
			path.remove(target);
		} else {
			record(TYPE_NULL, out, data -> data.writeUTF("null"));
		}
	}

	private static void writeStream(COSStream stream, DataOutputStream data, Map<COSBase, Boolean> path) throws IOException {
		boolean keepEncoded = false;
		COSBase filter = stream.getFilters();
		for (String name : KEPT_FILTERS) {
			if (filter instanceof COSName && name.equals(((COSName) filter).getName())
				|| filter instanceof COSArray && ((COSArray) filter).indexOf(COSName.getPDFName(name)) >= 0) {
				keepEncoded = true;
			}
		}
		writeEntries(stream, data, path, !keepEncoded);
		byte[] bytes;
		try (InputStream in = keepEncoded ? stream.createRawInputStream() : stream.createInputStream()) {
			bytes = in.readAllBytes();
		}
		data.writeInt(bytes.length);
		data.write(bytes);
	}

	private static void writeEntries(COSDictionary dict, DataOutputStream data, Map<COSBase, Boolean> path,
		boolean decoded) throws IOException {
		int count = 0;
		for (COSName key : dict.keySet()) {
			if (!skip(key, decoded)) {
				count++;
			}
		}
		data.writeInt(count);
		for (Map.Entry<COSName, COSBase> entry : dict.entrySet()) {
			if (skip(entry.getKey(), decoded)) {
				continue;
			}
			data.writeUTF(entry.getKey().getName());
			write(entry.getValue(), data, path);
		}
	}

	private static boolean skip(COSName key, boolean decoded) {
		if (COSName.LENGTH.equals(key) || COSName.PARENT.equals(key)) {
			return true;
		}
		return decoded && (COSName.FILTER.equals(key) || COSName.DECODE_PARMS.equals(key));
	}

	private interface Payload {
		void write(DataOutputStream data) throws IOException;
	}

	private static void record(byte type, DataOutputStream out, Payload payload) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(buffer);
		payload.write(data);
		data.writeBoolean(false);
		data.flush();
		out.writeByte(type);
		out.writeInt(buffer.size());
		out.write(buffer.toByteArray());
	}
}

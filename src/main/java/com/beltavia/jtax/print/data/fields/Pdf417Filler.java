/*
 * fill works in two phases. First the encoder splits the data into segments, counting the file id
 * as extra codewords and limiting the rows per segment. Then, only if the table has a row for
 * every segment, each row's barcode cell receives its slice of the data and the macro header
 * values. The encoder must be fully set up before encodeSegments, whose segmentCount and
 * segmentOffsets the second phase reads.
 */
package com.beltavia.jtax.print.data.fields;

import com.beltavia.jtax.barcode.pdf417.Pdf417Encoder;
import com.beltavia.jtax.render.BarcodePainter;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TableSetting;
import com.beltavia.jtax.settings.TextSetting;
import com.beltavia.jtax.value.ValueId;

import java.util.Arrays;
import java.util.zip.CRC32;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Spreads barcode data over the rows of a barcode table as the segments of one macro PDF417
 * symbol. The PDF417 encoder sizes the segments; each row's barcode cell gets its segment's bytes,
 * the segment count, the segment number (from 1) and the file id, the way the barcode painter
 * reads them.
 * Rows past the last segment are emptied.
 */
public class Pdf417Filler {
	private static final Logger LOG = LoggerFactory.getLogger(Pdf417Filler.class);

	private final byte[] data;
	private final TableSetting table;
	private final ValueId column;

	public Pdf417Filler(byte[] data, TableSetting table, ValueId column) {
		this.data = data;
		this.table = table;
		this.column = column;
	}

	/**
	 * Throws when the table has fewer rows than the data needs segments; the table is then left
	 * as it was.
	 */
	public void fill() throws Exception {
		Pdf417Encoder encoder = new Pdf417Encoder();
		encoder.setData(data);
		// The macro file id that ties the segments together: the data's checksum. The painter
		// writes it into every segment, so the sizing counts it too.
		CRC32 checksum = new CRC32();
		checksum.update(data);
		// Long.toHexString drops leading zeros, so the id has 1 to 8 upper-case hex digits and is
		// the same for the same data.
		String fileId = Long.toHexString(checksum.getValue()).toUpperCase();
		encoder.extraCodewords = BarcodePainter.toCharCodes(fileId);
		// A segment fills at most the 90 rows of the encoder's columns (the symbol's own limit);
		// without this bound a segment larger than 90 rows is not sized at all.
		encoder.maxRows = 90;
		encoder.encodeSegments();
		// Read once encoding is done; it drives both the capacity check and which rows receive
		// data.
		int count = encoder.segmentCount;

		if (count > table.getRowCount()) {
			throw new Exception("Barcode data does not fit. Required: " + count + " barcodes of " + data.length
					+ " bytes. Available: " + table.getRowCount() + " barcodes");
		}
		int columnIndex = table.getColumnIndex(column.getFullName());
		for (int row = 0; row < table.getRowCount(); row++) {
			Setting cell = table.getCell(row, columnIndex);
			if (!(cell instanceof TextSetting)) {
				LOG.warn("barcode table row " + row + " has no barcode cell " + column.getFullName());
				continue;
			}
			TextSetting barcode = (TextSetting) cell;
			if (row < count) {
				int from = encoder.segmentOffsets[row];
				// Offsets are segment starts: with offsets 0, 500 and 1000 and 1200 bytes of data,
				// the rows get bytes 0-499, 500-999 and 1000-1199.
				int to = row + 1 < count ? encoder.segmentOffsets[row + 1] : data.length;
				barcode.setBytes(Arrays.copyOfRange(data, from, to));
				barcode.setCount(count);
				// Segment numbers count from 1, so row 0 carries segment 1 of count.
				barcode.setOffset(row + 1);
				barcode.setPattern(fileId);
			} else {
				barcode.setBytes(null);
				barcode.setCount(0);
				barcode.setOffset(0);
			}
		}
	}
}

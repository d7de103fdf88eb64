/*
 * Writes attachment records and cached attachment contents to DataOutputStream and reads them back
 * with readFrom, checking the fields and flags that survive. Records come from the record helper,
 * either without an anchor or with a test anchor at a given sort order. Truncated input must raise
 * IOException. AttachmentList is checked for flag selection, ordering, removal and lookup.
 */
package com.beltavia.jtax.attachment.cache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

import com.beltavia.core.CoreTestData;
import com.beltavia.core.attachment.anchors.Modality;
import com.beltavia.core.attachment.anchors.impl.AttachmentAnchor;
import com.beltavia.jtax.anchors.catalog.impl.AttachmentElement;
import com.beltavia.jtax.attachments.Attachment;

/** Attachment records and their cached contents, stored in binary form. */
class AttachmentRecordTest {

	/**
	 * Builds a record from an AttachmentElement with fixed field code, size 5000, timestamp,
	 * digest "AA:BB" and 2 pages. A negative sortOrder leaves it without an anchor; otherwise the
	 * first optional active anchor of the test anchors engine is given that sort order.
	 */
	private static AttachmentRecord record(String id, String fileName, int sortOrder, int recipient) throws Exception {
		AttachmentElement e = new AttachmentElement();
		e.setAttachmentId(id);
		e.setFileName(fileName);
		e.setFieldCode("LOHN");
		e.setFileSize(5000);
		e.setFileTimestamp(new Timestamp(1_600_000_000_000L));
		e.setDigestMD5("AA:BB");
		e.setPageCount(2);
		e.setRecipient(recipient);
		AttachmentRecord r = new AttachmentRecord(e);
		if (sortOrder >= 0) {
			// an anchor the anchors engine found, placed at the given sort order
			AttachmentAnchor anchor = (AttachmentAnchor) CoreTestData.anchorsEngine("test.anchors.base")
					.getActiveAnchors(Modality.OPTIONAL).iterator().next();
			anchor.setSortOrder(sortOrder);
			r.setAnchor(anchor);
		}
		return r;
	}

	@Test
	void recordRoundTripAndFlags() throws Exception {
		AttachmentRecord r = record("A1", "lohn.pdf", -1, 6);
		// 5000 bytes are kept as whole kilobytes; recipient 6 = customer and adviser
		assertEquals(4, r.getFileSize());
		assertFalse(r.isForOffice());
		assertTrue(r.isForCustomer() && r.isForAdviser());
		// hasFlag with 3 holds for this recipient-6 record.
		assertTrue(r.hasFlag((byte) 3));
		r.setForOffice(true);
		// Office is turned on and customer off, while adviser stays on; the read copy must show
		// exactly this mix.
		r.setForCustomer(false);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		r.writeTo(new DataOutputStream(bytes));
		AttachmentRecord copy = new AttachmentRecord();
		copy.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

		assertEquals("A1", copy.getAttachmentId());
		assertEquals("lohn.pdf", copy.getFileName());
		assertEquals("LOHN", copy.getFieldCode());
		assertEquals(2, copy.getPageCount());
		assertEquals(1_600_000_000_000L, copy.getFileTimestamp().getTime());
		assertTrue(copy.isForOffice() && !copy.isForCustomer() && copy.isForAdviser());
		// isSameDigest compares the read copy with the original, so the digest survives the round
		// trip.
		assertTrue(copy.isSameDigest(r));
		// toHexDigest gives each byte as two upper-case hex digits joined by colons: 0x0A gives
		// "0A", 0xFF gives "FF".
		assertEquals("0A:FF", AttachmentRecord.toHexDigest(new byte[] { 0x0A, (byte) 0xFF }));

		// an uploaded record (no-argument constructor, as the attachments JSON builds it) whose
		// times were never set is written with time 0
		AttachmentRecord uploaded = new AttachmentRecord();
		uploaded.setAttachmentId("B1");
		bytes.reset();
		uploaded.writeTo(new DataOutputStream(bytes));
		// copy still holds A1's values from the first read; the zero times below show readFrom
		// replaces them rather than keeping old ones.
		copy.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals(0, copy.getModifiedTime().getTime());
		assertEquals(0, copy.getFileTimestamp().getTime());
	}

	@Test
	void truncatedRecordIsReportedNotReadAsWhole() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		record("A1", "lohn.pdf", -1, 6).writeTo(new DataOutputStream(bytes));
		byte[] whole = bytes.toByteArray();
		// the same record with its last 10 body bytes cut off, the byte count saying so
		ByteArrayOutputStream cut = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(cut);
		// writeTo starts with a 4-byte int length, then the body. The cut record writes a length
		// 10 smaller and only that many body bytes, so the count agrees with the bytes while the
		// record ends early.
		out.writeInt(whole.length - 4 - 10);
		out.write(whole, 4, whole.length - 4 - 10);

		AttachmentRecord copy = new AttachmentRecord();
		assertThrows(IOException.class,
				() -> copy.readFrom(new DataInputStream(new ByteArrayInputStream(cut.toByteArray()))));

		// cached content cut short the same way
		byte[] pdf = "%PDF-1.4 some attachment bytes %%EOF".repeat(50).getBytes(StandardCharsets.US_ASCII);
		bytes.reset();
		new AttachmentData("A1", new ByteArrayInputStream(pdf), pdf.length).writeTo(new DataOutputStream(bytes));
		whole = bytes.toByteArray();
		cut.reset();
		// cut was reset but out still wraps it, so these writes fill the emptied buffer afresh.
		out.writeInt(whole.length - 4 - 10);
		out.write(whole, 4, whole.length - 4 - 10);
		assertThrows(IOException.class, () -> new AttachmentData()
				.readFrom(new DataInputStream(new ByteArrayInputStream(cut.toByteArray()))));
	}

	@Test
	void contentCompressedAndRestored() throws Exception {
		// The text is 36 bytes repeated 50 times, 1800 bytes of highly repetitive content.
		byte[] pdf = "%PDF-1.4 some attachment bytes %%EOF".repeat(50).getBytes(StandardCharsets.US_ASCII);
		AttachmentData data = new AttachmentData("A1", new ByteArrayInputStream(pdf), pdf.length);
		assertEquals(pdf.length, data.getSize());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		data.writeTo(new DataOutputStream(bytes));
		// The written form must be smaller than the 1800 input bytes.
		assertTrue(bytes.size() < pdf.length);
		AttachmentData copy = new AttachmentData();
		copy.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertArrayEquals(pdf, copy.getInputStream().readAllBytes());
		// The read contents are kept in a back file that must exist on disk.
		assertTrue(copy.getBackFile().exists());

		copy.dispose();
		data.dispose();
		// After dispose the copy no longer offers a stream and returns null.
		assertNull(copy.getInputStream());
	}

	@Test
	void listSelectsByFlagInAnchorOrder() throws Exception {
		AttachmentList list = new AttachmentList();
		// A1 and A4 share anchor order 20 with recipient 1. A3 has recipient 2 and anchor 10. A2
		// has no anchor. A5 is a default record with flag 1 and an empty file name.
		list.add(record("A1", "b.pdf", 20, 1));
		list.add(record("A2", "a.pdf", -1, 1));
		list.add(record("A3", "c.pdf", 10, 2));
		list.add(record("A4", "d.pdf", 20, 1));
		list.add(new DefaultAttachmentRecord("A5", new Timestamp(0), (byte) 1));

		// A3 is absent from the result, so recipient 2 does not carry flag 1.
		Attachment[] office = list.getByFlag((byte) 1);
		// anchors 20, 20, then the two without anchor by file name ("" before "a.pdf")
		assertEquals("b.pdf d.pdf - a.pdf", names(office));
		assertEquals(4, list.getNonCached().size());
		list.removeById("A3");
		// getIds keeps insertion order with A3 removed.
		assertArrayEquals(new String[] { "A1", "A2", "A4", "A5" }, list.getIds());
		// get with 7 on the four remaining records returns null instead of throwing.
		assertNull(list.get(7));
	}

	/**
	 * Joins file names with single spaces, writing "-" for an empty name.
	 */
	private static String names(Attachment[] attachments) {
		StringBuilder sb = new StringBuilder();
		for (Attachment a : attachments) {
			sb.append(sb.length() > 0 ? " " : "").append(a.getFileName().isEmpty() ? "-" : a.getFileName());
		}
		return sb.toString();
	}
}

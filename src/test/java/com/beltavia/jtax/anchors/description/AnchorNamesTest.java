/*
 * Tests the static helpers of AnchorNames. Anchor ids join a field code and a uuid with '#', and a
 * blank uuid gives null. baseName keeps the text before the first '#'. replaceBase swaps that
 * part. buildDescription joins the base field code and the trimmed topic. groupByCategory orders
 * attachment records by their first category and then by sort key, placing records without
 * categories last.
 */
package com.beltavia.jtax.anchors.description;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.attachment.cache.AttachmentList;
import com.beltavia.jtax.attachment.cache.AttachmentRecord;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentContainer;

/** Anchor ids and attachment descriptions, attachments grouped by category. */
class AnchorNamesTest {

	/**
	 * Categories are a JSON array of id/title objects and may be empty; the sort key is text but
	 * is compared as a number below.
	 */
	private static AttachmentRecord record(String fileName, String categories, String sortKey) {
		AttachmentRecord r = new AttachmentRecord();
		r.setFileName(fileName);
		r.setCategories(categories);
		r.setSortKey(sortKey);
		return r;
	}

	@Test
	void idsAndDescription() {
		assertEquals("LOHN#1f2e", AnchorNames.combine("LOHN", "1f2e"));
		assertNull(AnchorNames.combine("LOHN", " "));
		// Everything from the first '#' on is dropped, so a trailing index "#2" goes too.
		assertEquals("LOHN", AnchorNames.baseName("LOHN#1f2e#2"));
		assertEquals("ZINS#1f2e", AnchorNames.replaceBase("LOHN#1f2e", "ZINS"));
		AttachmentRecord r = record("a.pdf", "", "");
		r.setFieldCode("F1#3");
		r.setTopic(" Income ");
		// "F1#3" is cut to "F1" and " Income " is trimmed to "Income", joined by " - "; the null
		// second argument adds nothing.
		assertEquals("F1 - Income", AnchorNames.buildDescription(r, null));
	}

	@Test
	void groupedByFirstCategoryThenSortKey() {
		AttachmentList list = new AttachmentList();
		list.add(record("rent-2.pdf", "[{\"id\":\"7\",\"title\":\"Rent\"}]", "2"));
		list.add(record("loose.pdf", "", ""));
		list.add(record("bank.pdf", "[{\"id\":\"3\",\"title\":\"Bank\"},{\"id\":\"7\",\"title\":\"Rent\"}]", "1"));
		list.add(record("rent-10.pdf", "[{\"id\":\"7\",\"title\":\"Rent\"}]", "10"));

		// bank's first category is 3, so it leads even though it also has 7. The two Rent records
		// follow in numeric sort-key order, 2 before 10 (string order would put "10" first).
		// loose.pdf has no category and comes last.
		AttachmentContainer grouped = AnchorNames.groupByCategory(list);
		assertEquals("bank.pdf rent-2.pdf rent-10.pdf loose.pdf",
				Arrays.stream(grouped.toArray()).map(Attachment::getFileName).collect(Collectors.joining(" ")));

		AttachmentList plain = new AttachmentList();
		plain.add(record("x.pdf", "", ""));
		// When no record has categories the list is returned as the same instance, not as a
		// reordered copy.
		assertSame(plain, AnchorNames.groupByCategory(plain));
	}
}

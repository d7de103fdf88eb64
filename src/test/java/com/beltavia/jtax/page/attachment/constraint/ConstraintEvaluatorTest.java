/*
 * Checks the attachment upload limits. The evaluator helper subclasses ConstraintEvaluator, and
 * its configure override copies fixed per-file limits plus the given overall and count limits into
 * the PageSettings it receives. The file helper builds AttachmentInfo records. Each test passes a
 * list of files to evaluate and reads the violations back through the evaluator's filter and find
 * accessors. A limit of zero is expected to turn its check off.
 */
package com.beltavia.jtax.page.attachment.constraint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.beltavia.jtax.page.PageSettings;

/** Attachment upload limits (per file size and pages, overall size, number of files). */
class ConstraintEvaluatorTest {

	/** Limits as a module configures them: 1000 KiB per file, 10 pages, 2500 KiB overall, 3 files. */
	static ConstraintEvaluator evaluator(int overallKiB, int files) {
		// configure is the only override. overallKiB and files go straight into setCount and
		// setFlags, so every call builds a separate evaluator with its own limits, while the
		// per-file values stay the same for all of them.
		return new ConstraintEvaluator() {
			@Override
			public void configure(PageSettings limits) {
				limits.setTimeout(1000);
				limits.setMaxRetries(10);
				limits.setCount(overallKiB);
				limits.setFlags(files);
			}
		};
	}

	static AttachmentInfo file(String name, int pages, long bytes) {
		// The path is "/upload/" followed by the name. Pages and the size in bytes are passed
		// through unchanged.
		return new AttachmentInfo("/upload/" + name, name, pages, bytes);
	}

	@Test
	void violationsComeInOrderFileThenOverallThenCount() {
		ConstraintEvaluator evaluator = evaluator(2500, 3);
		// At 1100 * 1024 bytes this file is 1100 KiB, above the 1000 KiB per-file limit. The next
		// file has 11 pages against a limit of 10, so each of these two breaks exactly one
		// per-file rule.
		AttachmentInfo big = file("lohnausweis.pdf", 2, 1100 * 1024);
		AttachmentInfo longDoc = file("wertschriften.pdf", 11, 900 * 1024);
		List<AttachmentInfo> files = Arrays.asList(big, longDoc, file("a.pdf", 1, 600 * 1024), file("b.pdf", 1, 10 * 1024));

		List<Constraint> errors = evaluator.evaluate(files);

		// There are four violations: the oversized file, the long document, the overall size (1100
		// + 900 + 600 + 10 = 2610 KiB, above 2500), and the count (4 files against a limit of 3).
		assertEquals(4, errors.size());
		assertEquals(big, evaluator.filterFileSize(errors).get(0).getFile());
		assertEquals(longDoc, evaluator.filterPageCount(errors).get(0).getFile());
		// The total comes back in KiB because every size was built as a multiple of 1024 bytes.
		assertEquals(1100 + 900 + 600 + 10, evaluator.findOverallSize(errors).getTotalSize());
		assertEquals(3, evaluator.findFilesCount(errors).getLimit());
		assertEquals(4, evaluator.findFilesCount(errors).getCount());
		// Per-file violations come first in the list and the count violation comes last. Callers
		// that show errors in list order depend on this sequence.
		assertTrue(errors.get(0) instanceof FileSizeConstraint && errors.get(3) instanceof FilesCountConstraint);
	}

	@Test
	void markedFilesUseUpTheAllowanceAndZeroLimitsSwitchChecksOff() {
		AttachmentInfo marked = file("beleg.pdf", 1, 1024);
		marked.setMarked(true);
		List<AttachmentInfo> two = Arrays.asList(marked, file("c.pdf", 1, 1024));
		// limit 2, one marked file leaves 1: two files are one too many
		assertEquals(1, evaluator(2500, 2).findFilesCount(evaluator(2500, 2).evaluate(two)).getLimit());
		// no overall and no count limit
		List<Constraint> none = evaluator(0, 0).evaluate(two);
		// With both the overall and the count limit at zero, those checks produce nothing, so the
		// find accessors return null instead of a constraint.
		assertNull(evaluator(0, 0).findOverallSize(none));
		assertNull(evaluator(0, 0).findFilesCount(none));
		// An empty file list yields an empty result, not null.
		assertTrue(evaluator(0, 0).evaluate(Arrays.asList()).isEmpty());
	}

	@Test
	void sizesAreTruncatedKilobytes() {
		// Sizes are truncated, not rounded: 1999 bytes gives 1 here, not 2, and 2047 bytes gives 1
		// through toKiB and through getSizeKb alike.
		assertEquals(1, ConstraintEvaluator.toKb(1999));
		assertEquals(1, ConstraintEvaluator.toKiB(2047));
		assertEquals(1, file("x", 1, 2047).getSizeKb());
		// A configured overall value of 5000000 reads back as 5000 through getOverallSizeLimitKb.
		assertEquals(5000, evaluator(5000000, 0).getOverallSizeLimitKb());
	}
}

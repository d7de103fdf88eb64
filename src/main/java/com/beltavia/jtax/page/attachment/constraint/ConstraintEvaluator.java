/*
 * Checks a list of attached files against limits held in a PageSettings that the subclass fills in
 * configure. evaluate reads getTimeout as the per-file size limit in 1024-based kilobytes,
 * getMaxRetries as the per-file page limit, getCount as the total size limit and getFlags as the
 * file-count limit, and returns one Constraint per breach. The find and filter helpers then pick
 * typed breaches out of that list.
 */
package com.beltavia.jtax.page.attachment.constraint;

import com.beltavia.jtax.page.PageSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks attached files against the configured limits.
 *
 */
public abstract class ConstraintEvaluator {

	private static final Logger logger = LoggerFactory.getLogger(ConstraintEvaluator.class);

	private PageSettings limits;

	public ConstraintEvaluator() {
		this.limits = new PageSettings();
		// configure is called from this constructor, so it runs before any subclass field
		// initializers or constructor body.
		configure(this.limits);
	}

	public PageSettings getLimits() {
		return this.limits;
	}

	public abstract void configure(PageSettings limits);

	protected boolean hasOverallLimit() {
		return limits.getCount() > 0;
	}

	protected boolean hasFilesLimit() {
		return limits.getFlags() > 0;
	}

	public int getOverallSizeLimitKb() {
		// Converts getCount with toKb, dividing by 1000 and truncating.
		return toKb(this.limits.getCount());
	}

	public List<Constraint> evaluate(List<AttachmentInfo> files) {
		List<Constraint> errors = new ArrayList<>();
		long totalSizeKiB = 0;
		for (AttachmentInfo file: files) {
			int kb = file.getSizeKb();
			// The per-file checks have no on/off switch: a limit of 0 flags every file of 1 KiB or
			// more, whereas the overall and count checks are skipped when their limit is not
			// positive.
			if (kb > this.limits.getTimeout()) {
				errors.add(new FileSizeConstraint(file));
			}
			if (file.getPageCount() > this.limits.getMaxRetries()) {
				errors.add(new PageCountConstraint(file));
			}
			totalSizeKiB += kb;
		}
		if (hasOverallLimit() && totalSizeKiB > this.limits.getCount()) {
			errors.add(new OverallSizeConstraint(totalSizeKiB));
		}
		// Each marked file lowers the allowed count by one, never below zero: a limit of 3 with
		// one marked file among 4 gives 2, and since 4 > 2 the result is FilesCountConstraint(2,
		// 4).
		if (hasFilesLimit()) {
			int filesLimit = limits.getFlags();
			for (AttachmentInfo file: files) {
				if (file.isMarked()) {
					filesLimit = Math.max(filesLimit - 1, 0);
				}
			}

			if (files.size() > filesLimit) {
				errors.add(new FilesCountConstraint(filesLimit, files.size()));
			}
		}

		return errors;
	}

	/**
	 * Returns the first match or null; evaluate adds at most one of this type.
	 */
	public FilesCountConstraint findFilesCount(List<Constraint> errors) {
		for (Constraint error: errors) {
			if (error instanceof FilesCountConstraint) {
				return (FilesCountConstraint) error;
			}
		}
		return null;
	}

	/**
	 * Returns the first match or null; evaluate adds at most one of this type.
	 */
	public OverallSizeConstraint findOverallSize(List<Constraint> errors) {
		for (Constraint error: errors) {
			if (error instanceof OverallSizeConstraint) {
				return (OverallSizeConstraint) error;
			}
		}
		return null;
	}

	/**
	 * Keeps the breaches of this type in list order, in a new list.
	 */
	public List<FileSizeConstraint> filterFileSize(List<Constraint> errors) {
		return errors.stream()
				.filter(error -> error instanceof FileSizeConstraint)
				.map(error -> (FileSizeConstraint) error)
				.collect(Collectors.toList());		
	}

	public List<PageCountConstraint> filterPageCount(List<Constraint> errors) {
		return errors.stream()
				.filter(error -> error instanceof PageCountConstraint)
				.map(error -> (PageCountConstraint) error)
				.collect(Collectors.toList());		
	}

	/**
	 * Returns kilo bytes.
	 * 
	 * @param sizeBytes bytes.
	 * @return KB.
	 */
	public static int toKb(long sizeBytes) {
		// Integer division happens before Math.round, so 1999 bytes give 1, not 2.
		return Math.round(sizeBytes / 1000);
	}

	public static int toKiB(long sizeBytes) {
		return Math.round(sizeBytes / 1024);
	}
}

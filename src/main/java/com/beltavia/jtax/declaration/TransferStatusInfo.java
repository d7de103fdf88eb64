/*
 * Read-only accessors; the tolerance comes both as configured hours and as hours left, and
 * getLatestTransferAt gives the latest transfer time.
 */
package com.beltavia.jtax.declaration;

import java.util.Date;

/**
 * The submission time limit of a declaration (print.job.TimeLimitHolder): first and last transfer,
 * whether the limit counts from the first or the last submission, and the tolerance in hours.
 */
public interface TransferStatusInfo {

	enum TransferMode {
		FROM_FIRST_SUBMISSION, FROM_LAST_SUBMISSION
	}

	Date getFirstTransfer();

	Date getLastTransfer();

	TransferMode getMode();

	int getToleranceHoursConfigured();

	int getToleranceHoursLeft();

	Date getLatestTransferAt();
}

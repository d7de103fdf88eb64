/*
 * Submission states that decide the watermark stamp and the page label text.
 */
package com.beltavia.watermark;

enum SubmissionState {
	NOT_SUBMITTED,
	SUBMITTED,
	SUBMITTED_AND_CHANGED;
}

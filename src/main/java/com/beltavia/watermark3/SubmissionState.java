/*
 * Submission status that selects WatermarkDrawable's watermark text and label.
 */
package com.beltavia.watermark3;

enum SubmissionState {
	NOT_SUBMITTED, SUBMITTED, SUBMITTED_AND_CHANGED
}

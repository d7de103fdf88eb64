package com.beltavia.tax.submission;

/**
 * Decides both the large watermark text and the small label in WatermarkPainter.
 */
enum SubmissionState {
    /** Has not been submitted */
    NOT_SUBMITTED,

    /** Has been submitted */
    SUBMITTED,

    /** Has been submitted but changed */
    SUBMITTED_AND_CHANGED
}

package com.beltavia.watermark2;

/**
 * Internal distinction in submission state. Is used to choose the shown text.
 * 
 *
 */
enum SubmissionState {
    /**
     * The form has not been submitted.
     */
    NOT_SUBMITTED,

    /**
     * The form has been submitted.
     */
    SUBMITTED,

    /**
     * The form has been submitted but was changed afterwards.
     */
    SUBMITTED_AND_CHANGED;
};

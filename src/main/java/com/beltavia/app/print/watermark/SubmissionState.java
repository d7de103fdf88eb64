/*
 * The submission states that select the watermark's label and caption text.
 */
package com.beltavia.app.print.watermark;

enum SubmissionState {
	NOT_SUBMITTED, SUBMITTED, SUBMITTED_AND_CHANGED
;}

package com.beltavia.b.g.watermark;

/**
 * Enthält alle möglichen Zustände die das Einreichen betreffen.
 * 
 * 
 * 
 */
enum SubmissionState {
	/** Zeigt an dass die Steuererklärung nicht eingereicht wurde. */
	NOT_SUBMITTED,
	/** Zeigt an dass die Steuererklärung eingereicht wurde. */
	SUBMITTED,
	/** Zeigt an dass die Steuererklärung eingereicht wurde, aber seither geändert. */
	SUBMITTED_AND_CHANGED;
}

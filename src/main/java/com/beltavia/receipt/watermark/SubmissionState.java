package com.beltavia.receipt.watermark;

/**
 * Selects both the large status text and the footer wording in StatusWatermark.
 */
enum SubmissionState 
{
  /**
   * Das Formular wurde noch nicht übermittelt.
   */
  NOT_SUBMITTED,
  /**
   * Das Formular wurde übermittelt und seither nicht mehr geändert.
   */
  SUBMITTED,
  /**
   * Das Formular wurde übermittelt, inzwischen aber bearbeitet.
   */
  SUBMITTED_AND_CHANGED;
}

/*
 * Serves as the Gson target for time-limit JSON and exposes the result as TransferStatusInfo. Gson
 * fills the fields by reflection through the no-argument constructor. The two dates use explicit
 * serialised names, and the other fields use their field names as keys. The getters hand the
 * fields back, turning the numeric mode into a TransferMode.
 */
package com.beltavia.jtax.print.job;

import com.google.gson.annotations.SerializedName;
import com.beltavia.jtax.declaration.TransferStatusInfo;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper class for transfer status information.
 */
class TimeLimitHolder implements TransferStatusInfo {
  /**
   * For logging in this class
   */
  private static final Logger logger = LoggerFactory.getLogger(TimeLimitHolder.class);
  @SerializedName("firstTransfer")
  private Date firstTransfer;
  @SerializedName("lastTransfer")
  private Date lastTransfer;
  private int timeLimitMode;
  private int days;
  private int hours;
  private Date deadline;

  public TimeLimitHolder() {
    // empty on purpose
  }

  @Override
  public Date getFirstTransfer() {
    return firstTransfer;
  }

  public void setFirstTransfer(Date firstTransfer) {
    this.firstTransfer = firstTransfer;
  }

  @Override
  public Date getLastTransfer() {
    return lastTransfer;
  }

  public void setLastTransfer(Date lastTransfer) {
    this.lastTransfer = lastTransfer;
  }

  @Override
  public TransferMode getMode() {
    // translate the stored mode into an enum,
    // log a warning and apply a default for unsupported values
    switch (timeLimitMode) {
        case 0:
            return TransferMode.FROM_FIRST_SUBMISSION;
        case 1:
            return TransferMode.FROM_LAST_SUBMISSION;
        default:
            logger.warn("Unsupported TimeLimitMode '{}'. Fallback to TimeLimitMode.FROM_FIRST_SUBMISSION.", timeLimitMode);
            return TransferMode.FROM_FIRST_SUBMISSION;
    }
  }

  public void setTimeLimitMode(int mode) {
    this.timeLimitMode = mode;
  }

  @Override
  public int getToleranceHoursConfigured() {
    // Returns the days field as stored, with no unit conversion applied.
    return days;
  }

  public void setDays(int days) {
    this.days = days;
  }

  @Override
  public int getToleranceHoursLeft() {
    // Returns the hours field as stored.
    return hours;
  }

  public void setHours(int hours) {
    this.hours = hours;
  }

  @Override
  public Date getLatestTransferAt() {
    return deadline;
  }

  public void setDeadline(Date deadline) {
    this.deadline = deadline;
  }
}

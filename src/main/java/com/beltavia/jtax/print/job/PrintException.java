package com.beltavia.jtax.print.job;

/**
 * Exception for errors while processing a print.
 */
public class PrintException extends Exception {

  /**
   * Carries only a message; no cause is attached.
   */
  public PrintException(String msg) {
    super(msg);
  }
}

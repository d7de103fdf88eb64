/*
 * Turns a JSON time-limit text into a TransferStatusInfo backed by TimeLimitHolder.
 */
package com.beltavia.jtax.print.job;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.beltavia.jtax.declaration.TransferStatusInfo;
import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimeLimitParser {
  /**
   * For logging in this class
   */
  private static final Logger logger = LoggerFactory.getLogger(TimeLimitParser.class);
  
  /**
   * Null or blank input gives null without calling Gson. Malformed JSON lets Gson's exception
   * propagate to the caller.
   */
  public static TransferStatusInfo parseTimeLimit(String pTimeLimit) {
    final TransferStatusInfo result;
    if (TextUtils.isNotBlank(pTimeLimit)) {
      Gson gson = new GsonBuilder().create();
      result = gson.fromJson(pTimeLimit, TimeLimitHolder.class);
    } else {
      result = null;
    }
    return result;
  }
}

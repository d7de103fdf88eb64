/*
 * Wraps InputStream.transferTo so that callers need not handle a checked exception.
 */
package com.beltavia.jtax.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Copies a stream to its end into another, for in-memory streams whose IOException cannot happen
 * (it is rethrown unchecked).
 */
public final class StreamCopier {

  private StreamCopier() {
  }

  public static void copy(InputStream in, OutputStream out) {
    try {
      in.transferTo(out);
    } catch (IOException e) {
      // The original exception becomes the cause. Neither stream is closed here.
      throw new UncheckedIOException(e);
    }
  }
}

/*
 * Compresses between streams with deflate in the zlib format. encode and decode only delegate to
 * compress and decompress, so both kinds of stored data use the same bytes.
 */
package com.beltavia.jtax.util.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Compresses stored attachment contents and theme library files (deflate) and expands them again.
 */
public final class StreamCodec {

  private StreamCodec() {
  }

  public static void compress(InputStream in, OutputStream out) throws IOException {
    DeflaterOutputStream deflater = new DeflaterOutputStream(out);
    in.transferTo(deflater);
    // finish writes the remaining compressed data and the trailer without closing out. Both
    // streams stay open for the caller to close.
    deflater.finish();
    deflater.flush();
  }

  public static void decompress(InputStream in, OutputStream out) throws IOException {
    // The inflater wrapper is not closed, so in stays open for the caller.
    new InflaterInputStream(in).transferTo(out);
  }

  /**
   * The stored form of a theme library file: compressed like an attachment.
   */
  public static void encode(InputStream in, OutputStream out) throws IOException {
    compress(in, out);
  }

  public static void decode(InputStream in, OutputStream out) throws IOException {
    decompress(in, out);
  }
}

/*
 * Compresses and expands bzip2 streams with commons-compress. The three-argument decompress serves
 * a caller that has already read the two magic bytes to tell bzip2 data from plain data.
 */
package com.beltavia.jtax.util.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

/**
 * bzip2 compression of font libraries and form layouts (commons-compress).
 */
public final class BZip2Codec {

  /**
   * These bytes are replayed ahead of the stream when magicRead is set, because the decoder
   * expects to read the whole header itself.
   */
  private static final byte[] MAGIC = { 'B', 'Z' };

  private BZip2Codec() {
  }

  /**
   * Writes the bzip2 stream of in, with its "BZh" header, to out.
   */
  public static void compress(InputStream in, OutputStream out) throws IOException {
    BZip2CompressorOutputStream bz = new BZip2CompressorOutputStream(out);
    in.transferTo(bz);
    // finish completes the last block and the end-of-stream marker without closing out, which
    // stays with the caller.
    bz.finish();
    out.flush();
  }

  public static void decompress(InputStream in, OutputStream out) throws IOException {
    decompress(in, out, false);
  }

  /**
   * With magicRead the caller has already taken the leading "BZ" from in (to tell bzip2 data from
   * plain data), so decoding starts at the block size byte.
   */
  public static void decompress(InputStream in, OutputStream out, boolean magicRead) throws IOException {
    // For example, after the caller has read 'B' and 'Z', the decoder sees those two bytes again,
    // then 'h' and the block size digit still waiting in in.
    InputStream source = magicRead ? new SequenceInputStream(new ByteArrayInputStream(MAGIC), in) : in;
    new BZip2CompressorInputStream(source).transferTo(out);
  }
}

/*
 * Either passes data through unchanged or bzip2-decodes it, chosen by the first two bytes of the
 * input. An IOException is logged as a warning rather than thrown, so the output may hold partial
 * data.
 */
package com.beltavia.jtax.e.c.style;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.util.io.BZip2Codec;
import com.beltavia.jtax.util.io.StreamCopier;

public final class Decompressor {

	private static final Logger log = LoggerFactory.getLogger(Decompressor.class);

	public static void copyStream(ByteArrayInputStream in, OutputStream out) {
		StreamCopier.copy(in, out);
	}

	public static void decompress(InputStream in, ByteArrayOutputStream out) {

		try {
			// This leaves room for two bytes, so both peeked header bytes can be put back before a
			// plain copy through in2.
			final PushbackInputStream in2 = new PushbackInputStream(in, 2);
			final int magic1 = in.read();
			final int magic2 = in.read();
			in2.unread(magic2);
			in2.unread(magic1);
			// "BZ" header marks bzip2 data
			if (magic1 == 66 && magic2 == 90) {
				BZip2Codec.decompress(in, out, true);
			} else {
				StreamCopier.copy(in2, out);
			}
			// Closing the wrapper also closes the caller's stream.
			in2.close();
		} catch (IOException ex) {
			log.warn("Exception in Decompress. Message: " + ex);
		}
	}

}

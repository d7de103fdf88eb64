/*
 * Buffered stream that counts the bytes handed to it, so getCount gives the file offset of the
 * next byte written. Both write overloads add to the count before buffering, and writeString goes
 * through the array write.
 */
package com.beltavia.jtax.pdf2;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CountingOutputStream extends BufferedOutputStream {
    private static final Logger logger =  LoggerFactory.getLogger(CountingOutputStream.class.getName());

	private long count = 0;
	
	
	public CountingOutputStream(OutputStream out) {
		super(out);
	}
	public CountingOutputStream(OutputStream out, int size) {
		super(out, size);
	}
	/** Simply return the number of bytes written to the stream.
	 * @return Returns the count.
	 */
	public long getCount() {
		return count;
	}

	/**
	 * The count includes bytes still held in the buffer, so the offset is right even before a
	 * flush.
	 */
	public synchronized void write(byte b[], int off, int len) throws java.io.IOException {
		count += len;
		super.write(b, off, len);
	}
	public synchronized void write(int b) throws java.io.IOException {
		count += 1;
		super.write(b);
	}
	/**
	 * Writes the String to the OutputStream, encoded with the platform's default charset.
	 * @param str string to write to stream
	 * @throws IOException
	 */
	public void writeString(String str) throws IOException {
		// The count grows by the encoded length in bytes, not by the number of characters.
		byte[] bytes = str.getBytes();
		write(bytes, 0, bytes.length);
	}
	
	
}

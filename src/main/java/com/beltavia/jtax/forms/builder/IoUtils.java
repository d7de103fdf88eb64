package com.beltavia.jtax.forms.builder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * just a collection of some IO utilities to save some redundant code.
 * 
 *
 */
public class IoUtils {

	private static final Logger logger = LoggerFactory.getLogger(IoUtils.class);

	private static final int DEFAULT_BUFFER_SIZE = 1024 * 64; // 64k
	private static final int MAX_BUFFER_SIZE = 1024 * 1024; // 1M

	private IoUtils() {
		// private
	}

	/**
	 * Will always close both the in- and the outputstream (in finally block),
	 * does also close the outputStream (the caller isn't allowed to do anything
	 * with the streams any more). It does *not* rethrow exceptions, instead it
	 * throws a runtime exception (with the 'inner' exception in the stack
	 * trace).
	 */
	public static void copy(InputStream inputStream, OutputStream outputStream) {
		copyWithBufferSize(inputStream, outputStream, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * see {@link #copy(InputStream, OutputStream)}
	 * 
	 */
	public static void copyWithBufferSize(InputStream inputStream, OutputStream outputStream, int bufferSize) {

		try {

			if (bufferSize <= 0) {
				logger.warn("bufferSize " + bufferSize + " <= 0. using default buffer size (" + DEFAULT_BUFFER_SIZE
						+ ")");
				bufferSize = DEFAULT_BUFFER_SIZE;
			}

			// A size above 1M falls back to the 64k default, not to the maximum. For example, a
			// request of 2M gets a 64k buffer.
			if (bufferSize > MAX_BUFFER_SIZE) {
				logger.warn("bufferSize " + bufferSize + " > max buffer size (" + MAX_BUFFER_SIZE
						+ "). using default buffer size (" + DEFAULT_BUFFER_SIZE + ")");
				bufferSize = DEFAULT_BUFFER_SIZE;
			}

			byte[] buf = new byte[bufferSize];
			int length;
			// read returns -1 only at end of stream. A read of 0 bytes writes nothing and the loop
			// goes on.
			while ((length = inputStream.read(buf)) >= 0) {
				outputStream.write(buf, 0, length);
			}
			outputStream.flush();

		} catch (IOException ex) {
			rethrowUnchecked(ex);
		} finally {
			// Both streams are closed here on success and on failure, so the caller can't use
			// either of them afterwards. Failures while closing are only logged and never replace
			// an exception from the copy.
			closeInputStream(inputStream);
			closeOutputStream(outputStream);
		}
	}

	/**
	 * @return All available bytes. If the method returns then the inputStream
	 *         has already been closed (:).
	 */
	public static byte[] readBytes(InputStream inputStream) {

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// copy also closes the ByteArrayOutputStream. Closing a ByteArrayOutputStream has no
		// effect, so toByteArray still returns the copied bytes.
		copy(inputStream, outputStream);

		return outputStream.toByteArray();
	}

	/**
	 * ATTENTION !!!
	 * <p>
	 * be *really* careful when you want to use this method
	 * <p>
	 * think twice!
	 * <p>
	 * really!
	 * <p>
	 * :)
	 * <p>
	 * I know what I'm talking about!
	 * <p>
	 * :)
	 */
	public static void readFully(InputStream inputStream, byte[] bytes) throws Exception {

		// this might not be exactly the same as {@link DataInputStream.readFully()}
		int offset = 0;
		// A single read may deliver fewer bytes than asked for, so it keeps reading until the
		// array is full.
		while (offset < bytes.length) {
			offset += inputStream.read(bytes, offset, bytes.length - offset);
			if (offset == -1) {
				throw new Exception("end of stream reached");
			}
		}
	}

	/**
	 * see {@link #readBytes(InputStream)}
	 */
	public static String readString(InputStream inputStream, Charset charset) {
		return bytesToString(readBytes(inputStream), charset);
	}

	/**
	 * see {@link #copy(InputStream, OutputStream)}
	 */
	public static void copyToFile(InputStream inputStream, File file) {
		try {
			copy(inputStream, new FileOutputStream(file));
		} catch (FileNotFoundException ex) {
			rethrowUnchecked(ex);
		}
	}

	/**
	 * see {@link #copy(InputStream, OutputStream)}
	 */
	public static void writeBytes(byte[] bytes, OutputStream outputStream) {

		try {
			// The stream is closed afterwards even on success, like in copy.
			outputStream.write(bytes);
			outputStream.flush();
		} catch (IOException ex) {
			rethrowUnchecked(ex);
		} finally {
			closeOutputStream(outputStream);
		}
	}

	/**
	 * Creates a String instance from the bytes.
	 * 
	 * @param charset
	 *            If null then a new String will be created from the byte array
	 *            without charset.
	 */
	public static String bytesToString(byte[] bytes, Charset charset) {

		String str;
		if (charset == null) {
			// Without a charset, the platform default charset decodes the bytes.
			str = new String(bytes);
		} else {
			str = new String(bytes, charset);
		}
		return str;
	}

	/**
	 * see {@link #writeBytes(byte[], OutputStream)}
	 */
	public static void writeBytesToFile(byte[] bytes, File file) {

		try {
			writeBytes(bytes, new FileOutputStream(file));
		} catch (FileNotFoundException ex) {
			rethrowUnchecked(ex);
		}
	}

	/**
	 * See {@link #encode(String, Charset)} for details about what charset is
	 * applied when 'charset==null'.
	 */
	public static void writeString(String str, OutputStream outputStream, Charset charset) {
		writeBytes(encode(str, charset), outputStream);
	}

	/**
	 * Encodes a String to a byte array.
	 * 
	 * @param charset
	 *            If null then the {@link String#getBytes()} will be called
	 *            without charset, i.e. with the platform's default charset.
	 */
	public static byte[] encode(String str, Charset charset) {

		byte[] bytes;
		if (charset == null) {
			bytes = str.getBytes();
		} else {
			bytes = str.getBytes(charset);
		}
		return bytes;
	}

	/**
	 * see {@link #writeString(String, OutputStream, Charset)}
	 */
	public static void writeStringToFile(String str, File file, Charset charset) {
		writeBytesToFile(encode(str, charset), file);
	}

	public static byte[] readFileBytes(File file) {

		FileInputStream fis = null;
		try {
			// The array is sized from the file length taken before the stream is opened. A missing
			// file fails on opening and is reported as a RuntimeException.
			int length = (int) file.length();

			byte[] bytes = new byte[length];
			fis = new FileInputStream(file);
			int offset = 0;
			while (offset < length) {
				offset += fis.read(bytes, offset, length - offset);
			}

			return bytes;
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		} finally {
			closeInputStream(fis);
		}
	}

	/**
	 * see {@link #readFileBytes(File)}
	 */
	public static String readFileString(File file, Charset charset) {
		return bytesToString(readFileBytes(file), charset);
	}

	/**
	 * see {@link #copy(InputStream, OutputStream)}
	 * 
	 * Creates an input stream from the file and copies it to the output stream.
	 * Both streams are closed (though that input stream has also been closed
	 * internally).
	 */
	public static void copyFileToStream(File file, OutputStream outputStream) {

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			// copyWithBufferSize already closes both streams. The closes in the finally block
			// matter when the file cannot be opened, so outputStream is still closed although
			// nothing was written.
			copyWithBufferSize(fis, outputStream, DEFAULT_BUFFER_SIZE);
		} catch (FileNotFoundException ex) {
			rethrowUnchecked(ex);
		} finally {
			closeInputStream(fis);
			closeOutputStream(outputStream);
		}
	}

	/**
	 * see {@link #copy(InputStream, OutputStream)}
	 * 
	 * Creates the file streams internally and closes all streams externally
	 * (though the streams have also been closed internally, but that is of no
	 * interest to the caller). So the streams are closed. The contents of the
	 * source file will be copied to the target file.
	 */
	public static void copyFile(File sourceFile, File targetFile) {

		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(sourceFile);
			fos = new FileOutputStream(targetFile);
			// If the target cannot be opened, fis is already open and only this finally block
			// closes it.
			copyWithBufferSize(fis, fos, DEFAULT_BUFFER_SIZE);
		} catch (IOException ex) {
			rethrowUnchecked(ex);
		} finally {
			closeInputStream(fis);
			closeOutputStream(fos);
		}
	}

	/**
	 * The close helpers accept null and catch every Throwable, Errors included, and log it as a
	 * warning.
	 */
	public static void closeInputStream(InputStream inputStream) {

		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (Throwable ignore) {
				logger.warn("failed to close input stream. " + ignore);
			}
		}

	}

	public static void closeOutputStream(OutputStream outputStream) {

		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (Throwable ignore) {
				logger.warn("failed to close output stream. " + ignore);
			}
		}

	}

	public static void closeConnection(Connection sqlConnection) {

		try {
			// isClosed is checked first so a connection that is already closed is left alone. An
			// exception from isClosed is also just logged.
			if (sqlConnection != null && !sqlConnection.isClosed()) {
				sqlConnection.close();
			}
		} catch (Throwable ignore) {
			logger.warn("failed to close sql connection. " + ignore);
		}

	}

	public static void disconnectHttp(HttpURLConnection con) {

		if (con != null) {
			try {
				con.disconnect();
			} catch (Throwable ignore) {
				logger.warn("failed to disconnect http url connection. " + ignore);
			}
		}

	}

	public static void closeWriter(Writer writer) {

		if (writer != null) {
			try {
				writer.close();
			} catch (Throwable ignore) {
				logger.warn("failed to close writer. " + ignore);
			}
		}
	}

	public static void closeReader(Reader reader) {

		if (reader != null) {
			try {
				reader.close();
			} catch (Throwable ignore) {
				logger.warn("failed to close reader. " + ignore);
			}
		}
	}

	@Deprecated
	public static void deleteFile(File file) throws Exception {

		// A file that does not exist counts as deleted. Only a delete that returns false throws.
		if (file.exists() && !file.delete()) {
			throw new Exception("delete method returned false (unknown reason), file: '" + file.getAbsolutePath() + "'");
		}

	}

	public static void deleteFileQuietly(File file) {
		try {
			if (file != null && file.exists()) {
				if (!file.delete()) {
					logger.warn("failed to delete file '" + file + "' (delete method returned false)");
				}
			}
		} catch (Throwable ignore) {
			logger.warn("failed to delete file '" + file + "'", ignore);
		}
	}

	/**
	 * Never returns normally. A RuntimeException is rethrown as it is, so it is not wrapped twice.
	 * Checked exceptions and Errors are wrapped in a new RuntimeException.
	 */
	public static void rethrowUnchecked(Throwable ignore) {

		if (ignore instanceof RuntimeException) {
			throw (RuntimeException) ignore;
		} else {
			throw new RuntimeException(ignore);
		}
	}

	public static String readFirstLineFromFile(File file) throws Exception {
		// Always decodes as UTF-8, whatever the platform charset. Returns null for an empty file.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			return reader.readLine();
		}
	}

	public static String readFirstLineFromBytes(byte[] bytes) throws Exception {
		// Also decodes as UTF-8. Returns null for an empty array.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes), StandardCharsets.UTF_8))) {
			return reader.readLine();
		}
	}

	public static List<String> readLines(File file, Charset charset) throws Exception {

		// The whole file is loaded into memory before it is split into lines.
		String str = IoUtils.readFileString(file, charset);
		return splitLines(str);
	}

	public static List<String> splitLines(String str) throws Exception {

		List<String> list = new ArrayList<String>();
		// readLine accepts \n, \r and \r\n and drops them. A trailing line break adds no empty
		// line, and an empty string gives an empty list.
		try (BufferedReader reader = new BufferedReader(new StringReader(str))) {
			String line = reader.readLine();
			while (line != null) {
				list.add(line);
				line = reader.readLine();
			}
		}
		return list;
	}
}

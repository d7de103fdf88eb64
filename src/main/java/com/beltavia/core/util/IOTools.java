package com.beltavia.core.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A collection of static methods helping to convert between input and
 * output stream, and objects in several formats. Especially useful to
 * convert stuff to byte[]. All methods of this class automatically release
 * any resources acquired. Though the most methods do accept an 
 * {@link OutputStream} or {@link InputStream} parameter,
 * they do not only support streams by nature, but transfer them to a buffer
 * and write them out in the end.
 *
 */
public class IOTools {

	/**
	 * Class-specific logger
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(IOTools.class);

	/**
	 * Const for 64 KB
	 */
	private static final int SIXTY_FOUR_KB = 64*1024;
	/**
	 * Const for 1 MB
	 */
	private static final int ONE_MB = 1024*1024;

	/**
	 * private constructor
	 */
	private IOTools() {
		// private constructor
	}

	/**
	 * reads all bytes from source and writes them to destination
	 * using a default buffer size of 64 KB; closes both streams
	 * afterwards (also in case of an exception)
	 * 
	 * @param srcInputStream source
	 * @param dstOutputStream destination
	 * @throws IOException
	 */
	public static void streamToStream(InputStream srcInputStream,
			OutputStream dstOutputStream) throws IOException {
		streamToStream(srcInputStream, dstOutputStream, SIXTY_FOUR_KB);
	}

	/**
	 * reads all bytes from source and writes them to destination
	 * using the given buffer size (if not positive, default size is
	 * used); closes both streams afterwards (also in case of exception)
	 * 
	 * @param srcInputStream source
	 * @param dstOutputStream destination
	 * @param bufferSize size of buffer (use <=0 for default value)
	 */
	public static void streamToStream(InputStream srcInputStream,
			OutputStream dstOutputStream, int bufferSize) throws IOException {
		// Both streams are closed in the finally block, so the caller hands over both streams and
		// must not use them after this call.
		try {
			// set buffer size
			if (bufferSize <= 0) {
				bufferSize = SIXTY_FOUR_KB;
			}
			// This keeps the buffer between 1 byte and 1 MB. For example, 0 or -5 become 65536 and
			// 4000000 becomes 1048576.
			if (bufferSize > ONE_MB) {
				bufferSize = ONE_MB;
			}
			byte tmpBuffer[] = new byte[bufferSize];
			// read from source, write to destination
			int read;
			// The buffer holds at least one byte, so read blocks until data arrives or returns -1
			// at end of stream. A return of 0 does not occur here, and the loop ends only at end
			// of stream.
			while ((read = srcInputStream.read(tmpBuffer)) > 0) {
				dstOutputStream.write(tmpBuffer, 0, read);
			}
			dstOutputStream.flush();
		} finally {
			// close input stream if possible
			if (srcInputStream != null) {
				// Close failures are only logged, so they never replace an exception thrown while
				// copying.
				try {
					srcInputStream.close();
				} catch (Exception e) {
					LOGGER.warn("failed to close src input stream", e);
				}
			}
			// close output stream if possible
			if (dstOutputStream != null) {
				try {
					dstOutputStream.close();
				} catch (Exception e) {
					LOGGER.warn("failed to close dst output stream", e);
				}
			}
		}
	}

	/**
	 * reads all bytes from source and transforms them into a byte array
	 * 
	 * @param srcInputStream source
	 * @return byte array, never <code>null</code>
	 * @throws IOException
	 */
	public static byte[] streamToByteArray(InputStream srcInputStream)
			throws IOException {
		ByteArrayOutputStream tmpByteArrayOutputStream = new ByteArrayOutputStream();
		// streamToStream also closes this ByteArrayOutputStream, but toByteArray still works
		// because closing it has no effect.
		streamToStream(srcInputStream, tmpByteArrayOutputStream);
		byte dstByteArray[] = tmpByteArrayOutputStream.toByteArray();
		return dstByteArray;
	}

	/**
	 * reads all bytes from source and transforms them into a String
	 * with the given charset, or using default charset of the system
	 * if <code>charsetName</code> is null
	 * 
	 * @param srcInputStream source
	 * @param charsetName charset/encoding
	 * @return string, never <code>null</code>
	 * @throws IOException
	 */
	public static String streamToString(InputStream srcInputStream,
			String charsetName) throws IOException {
		byte[] tmpByteArray = streamToByteArray(srcInputStream);
		return byteArrayToString(tmpByteArray, charsetName);
	}

	/**
	 * reads all bytes from source and writes them to file
	 * 
	 * @param srcInputStream source
	 * @param dstFile destination
	 * @throws IOException
	 */
	public static void streamToFile(InputStream srcInputStream, File dstFile)
			throws IOException {
		// The new file stream is passed on to streamToStream, which closes it.
		FileOutputStream dstFileOutputStream = new FileOutputStream(dstFile);
		streamToStream(srcInputStream, dstFileOutputStream);
	}

	/**
	 * writes all bytes from byte array to output stream
	 * 
	 * @param srcByteArray source
	 * @param dstOutputStream destination
	 * @throws IOException
	 */
	public static void byteArrayToStream(byte[] srcByteArray,
			OutputStream dstOutputStream) throws IOException {
		// The stream is closed even when write fails, so the caller must not use it afterwards.
		try {
			dstOutputStream.write(srcByteArray);
			dstOutputStream.flush();
		} finally {
			// close output stream if possible
			if (dstOutputStream != null) {
				try {
					dstOutputStream.close();
				} catch (Exception e) {
					LOGGER.warn("failed to close dst output stream", e);
				}
			}
		}
	}

	/**
	 * transforms byte array into a String using the given charset,
	 * or default charset of the system if <code>charsetName</code> is null
	 * 
	 * @param srcByteArray source
	 * @param charsetName charset/encoding
	 * @return string, never <code>null</code>
	 * @throws UnsupportedEncodingException
	 */
	public static String byteArrayToString(byte[] srcByteArray,
			String charsetName) throws UnsupportedEncodingException {
		String dstString;
		// A null charset means the platform default, so the same bytes can decode differently on
		// other machines.
		if (charsetName == null) {
			dstString = new String(srcByteArray);
		} else {
			dstString = new String(srcByteArray, charsetName);
		}
		return dstString;
	}

	/**
	 * writes all bytes from byte array to file
	 * 
	 * @param srcByteArray source
	 * @param dstFile destination 
	 * @throws IOException
	 */
	public static void byteArrayToFile(byte[] srcByteArray, File dstFile)
			throws IOException {
		FileOutputStream dstFileOutputStream = new FileOutputStream(dstFile);
		byteArrayToStream(srcByteArray, dstFileOutputStream);
	}

	/**
	 * writes all bytes from string to output stream
	 * 
	 * @param srcString source
	 * @param dstOutputStream destination
	 * @param charsetName charset/encoding
	 * @throws IOException
	 */
	public static void stringToStream(String srcString,
			OutputStream dstOutputStream, String charsetName) throws IOException {
		byte dstByteArray[] = stringToByteArray(srcString, charsetName);
		byteArrayToStream(dstByteArray, dstOutputStream);
	}

	/**
	 * transforms String to byte array using the given charset, or
	 * default charset of the system if <code>charsetName</code> is null
	 * 
	 * @param srcString source
	 * @param charsetName charset/encoding
	 * @return byte array, never <code>null</code>
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] stringToByteArray(String srcString,
			String charsetName) throws UnsupportedEncodingException {
		byte[] dstByteArray;
		if (charsetName == null) {
			dstByteArray = srcString.getBytes();
		} else {
			dstByteArray = srcString.getBytes(charsetName);
		}
		return dstByteArray;
	}

	/**
	 * writes all bytes from string to file
	 * 
	 * @param srcString source
	 * @param dstFile destination
	 * @param charsetName charset/encoding
	 * @throws IOException
	 */
	public static void stringToFile(String srcString, File dstFile,
			String charsetName) throws IOException {
		byte[] tmpByteArray = stringToByteArray(srcString, charsetName);
		byteArrayToFile(tmpByteArray, dstFile);
	}

	/**
	 * transforms file into byte array; closes the file stream
	 * afterwards (also in case of an exception)
	 * 
	 * @param srcFile source
	 * @return byte array, never <code>null</code>
	 * @throws IOException
	 */
	public static byte[] fileToByteArray(File srcFile) throws IOException {
		FileInputStream srcFileInputStream = null;
		try {
			// The array is sized from the length reported before the file is opened, and the loop
			// below fills exactly that many bytes.
			int fileSize = (int) (srcFile.length());
			byte[] dstByteArray = new byte[fileSize];
			srcFileInputStream = new FileInputStream(srcFile);

			// read bytes until whole file is read
			int read = 0;
			int offset = 0;
			// A single read may return fewer bytes than requested, so the offset moves on by each
			// partial read until the array is full.
			while (offset < fileSize) {
				read = srcFileInputStream.read(dstByteArray, offset, fileSize
						- offset);
				offset += read;
			}
			return dstByteArray;
		} finally {
			// close input stream if possible
			if (srcFileInputStream != null) {
				try {
					srcFileInputStream.close();
				} catch (Exception e) {
					LOGGER.warn("failed to close src file input stream: "
							+ srcFile.getAbsolutePath(), e);
				}
			}
		}
	}

	/**
	 * transforms file into a string using the given charset, or default
	 * charset of the system if <code>charsetName</code> is null
	 * 
	 * @param srcFile source
	 * @param charsetName charset/encoding
	 * @return string, never <code>null</code>
	 */
	public static String fileToString(File srcFile, String charsetName)
			throws IOException {
		byte[] tmpByteArray = fileToByteArray(srcFile);
		return byteArrayToString(tmpByteArray, charsetName);
	}

	/**
	 * copy file content to another file; closes both streams
	 * afterwards (also in case of exception)
	 * 
	 * @param srcFile source
	 * @param dstFile destination
	 * @throws IOException
	 */
	public static void fileToFile(File srcFile, File dstFile)
			throws IOException {
		FileInputStream srcFileInputStream = null;
		FileOutputStream dstFileOutputStream = null;
		// The finally block closes the input stream even when opening the output file throws.
		// After a normal copy, streamToStream has already closed both, and closing them again has
		// no effect.
		try {
			srcFileInputStream = new FileInputStream(srcFile);
			dstFileOutputStream = new FileOutputStream(dstFile);
			streamToStream(srcFileInputStream, dstFileOutputStream,
					SIXTY_FOUR_KB);
		} finally {
			// close origin
			if (srcFileInputStream != null) {
				try {
					srcFileInputStream.close();
				} catch (Exception e) {
					LOGGER.warn("failed to close src file input stream: "
							+ srcFile.getAbsolutePath(), e);
				}
			}
			// close destination
			if (dstFileOutputStream != null) {
				try {
					dstFileOutputStream.close();
				} catch (Exception e) {
					LOGGER
							.warn("failed to close dst file input stream: "
									+ dstFile.getAbsolutePath(), e);
				}
			}
		}
	}

	/**
	 * tries to close input stream, in case of failure it 
	 * logs a warn level message (no Exception is thrown)
	 *
	 * @param inputStream stream to be closed
	 */
	public static void tryClose(InputStream inputStream) {
		// Any Throwable from close is logged and swallowed, so this can be called from finally
		// blocks without hiding the original exception.
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch(Throwable t) {
			LOGGER.warn("failed to close input stream", t);
		}
	}

	/**
	 * tries to close output stream, in case of failure it 
	 * logs a warn level message (no Exception is thrown)
	 *
	 * @param outputStream stream to be closed
	 */
	public static void tryClose(OutputStream outputStream) {
		try {
			if (outputStream != null) {
				outputStream.close();
			}
		} catch(Throwable t) {
			LOGGER.warn("failed to close output stream", t);
		}
	}

	/**
	 * tries to close SQL connection, in case of failure it 
	 * logs a warn level message (no Exception is thrown)
	 *
	 * @param connection SQL connection to be closed
	 */
	public static void tryClose(Connection connection) {
		try {
			if (connection != null) {
				// A connection that already reports itself closed is not closed again.
				if (!connection.isClosed()) {
					connection.close();
				}
			}
		} catch(Throwable t) {
			LOGGER.warn("failed to close sql connection", t);
		}
	}

	/**
	 * tries to close SQL statement, in case of failure it 
	 * logs a warn level message (no Exception is thrown)
	 *
	 * @param statement SQL statement to be closed
	 */
	public static void tryClose(Statement statement) {
		try {
			if (statement != null) {
				statement.close();
			}
		} catch(Throwable t) {
			LOGGER.warn("failed to close statement", t);
		}
	}

	/**
	 * tries to close ResultSet, in case of failure it 
	 * logs a <code>warn</code> level message (no Exception is thrown)
	 * 
	 * @param rs Result Set to be closed
	 */
	public static void tryClose(ResultSet rs) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch(Throwable t) {
			LOGGER.warn("failed to close ResultSet", t);
		}
	}

	/**
	 * tries to close (disconnect) an http url connection, in case of failure 
	 * it logs a <code>warn</code> level message (no Exception is thrown)
	 * 
	 * @param httpUrlConnection connection to be closed
	 */
	public static void tryClose(HttpURLConnection httpUrlConnection) {
		try {
			if (httpUrlConnection != null) {
				httpUrlConnection.disconnect();
			}
		} catch(Throwable t) {
			LOGGER.warn("failed to disconnect http url connection", t);
		}
	}

	/**
	 * tries to delete file, in case of failure it logs
	 * a warn level message (no Exception is thrown)
	 * 
	 * @param file file to be deleted
	 */
	public static void tryDeleteFile(File file) {
		try {
			if (file != null) {
				// A missing file counts as nothing to delete and logs nothing.
				if (file.exists()) {
					boolean successful= file.delete();
					if (!successful) {
						LOGGER.warn("failed to delete file '{}' (delete method returned false)", file);
					}
				}
			}
		} catch (Throwable t) {
			LOGGER.warn("failed to delete file '" + file + "' .", t);
		}
	}
	
	/**
	 * deletes file if it exists; if the file is a Directory,
	 * it will be deleted only if it is empty;
	 * If the file could not be deleted (for unknown reason),
	 * an exception is thrown.
	 * <b>Caution</b>: this method will delete a File ONLY, 
	 * not a whole (directory) tree. For that, use 
	 * {@link #deleteTree(File)}
	 * 
	 * @param file file to be deleted
	 * @throws Exception for any error, e.g. if file could not be deleted (for unknown reason)
	 * @see #deleteTree(File) 
	 */
	public static void deleteFile(File file) throws Exception {
		// A missing file is not an error. A directory is removed only when empty, because
		// File.delete fails on a non-empty one and that failure is thrown here.
		if (file.exists()) {
			boolean deleteSuccessful= file.delete();
			if (!deleteSuccessful) {
				throw new Exception("delete method returned false (unknown reason), file: '"
						+ file.getAbsolutePath() + "'");
			}
		}
	}
	
	/**
	 * deletes a single File or a whole (directory) tree.
	 * If the file tree could not be deleted (for any reason),
	 * an Exception is thrown.
	 * 
	 * @param file file or anything to delete
	 * @see #deleteFile(File)
	 * @throws Exception for any error, e.g. if file tree could not be deleted
	 */
	public static void deleteTree(File file) throws Exception {
		// Children are deleted before their directory because File.delete cannot remove a
		// non-empty directory.
		if (file.isDirectory()) {
			File[] children= file.listFiles();
			// listFiles returns null when the directory cannot be listed. In that case deleteFile
			// below fails on the non-empty directory and throws.
			if (children != null) {
				for (int i= 0; i < children.length; ++i) {
					deleteTree(children[i]);
				}
			}
		}
		deleteFile(file);
	}
	
	/**
	 * moves a file by copying it to the destination file and deleting
	 * the original/source file.
	 * 
	 * @param srcFile source file (has to exist) 
	 * @param dstFile destination file (replaced if it exists; missing parent directories are created)
	 */
	public static void moveFileByCopying(File srcFile, File dstFile) 
                                                    throws Exception {
		// Deleting first makes the move fail before any copying when the destination cannot be
		// removed, for example a non-empty directory.
		deleteFile(dstFile);
		// a bare file name has no parent directory to create
		File parentDir = dstFile.getParentFile();
		if (parentDir != null) {
			mkdirs(parentDir);
		}
		fileToFile(srcFile, dstFile);
		// The source is deleted only after the copy returned. A failed copy throws first and
		// leaves the source in place.
		deleteFile(srcFile);
	}
	
	/**
	 * creates all directories specified; if a directory cannot be
	 * created for any reason, an exception is thrown
	 * 
	 * @param dir path 
	 * @throws Exception if any directory cannot be created
	 */
	private static void mkdirs(File dir) throws Exception {
		// An existing plain file at this path is rejected rather than treated as a directory.
		if (dir.exists()) {
			if (!dir.isDirectory()) {
				throw new Exception("not a directory: '"
						+ dir.getAbsolutePath() + "'");
			}
		} else {
			boolean successful= dir.mkdirs();
			if (!successful) {
				throw new Exception("failed to create dir '"
						+ dir.getAbsolutePath()
						+ "' (method mkdirs returned false)");
			}
		}
	}
}

/*
 * Static stream, file and resource helpers built around one copy routine: copy, readBytes,
 * writeToFile and copyFile all go through copyBuffered, and the string and byte writers go through
 * writeBytes. Any stream passed to copyBuffered or writeBytes is closed by it, so callers give up
 * ownership. The close, delete and disconnect helpers log failures at warn level instead of
 * throwing, while deleteOrFail, deleteRecursively and moveFile throw a plain Exception. When the
 * charset argument is null, string conversion uses the platform default charset.
 */
package com.beltavia.jtax.util2;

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
 * Collection of static IO utils.
 */
public class IoUtils
{
	private final static Logger logger = LoggerFactory.getLogger(IoUtils.class);

	/**
	 * Default copy buffer of 64 KiB, also used when a caller asks for a size of zero or less.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 64 * 1024;
	/**
	 * Upper bound of 1 MiB on a requested buffer: a request of 4,000,000 bytes is cut to
	 * 1,048,576.
	 */
	private static final int MAX_BUFFER_SIZE = 1024 * 1024;

	private IoUtils()
	{
		super();
	}

	public static void copy(final InputStream src, final OutputStream dst) throws IOException
	{
		copyBuffered(src, dst, DEFAULT_BUFFER_SIZE);
	}

	public static void copyBuffered(final InputStream src, final OutputStream dst, int bufferSize)
		throws IOException
	{
		try
		{
			if (bufferSize <= 0)
				bufferSize = DEFAULT_BUFFER_SIZE;

			if (bufferSize > MAX_BUFFER_SIZE)
				bufferSize = MAX_BUFFER_SIZE;

			final byte[] buf = new byte[bufferSize];

			int count;
			// A read that returns 0 or -1 ends the copy.
			while ((count = src.read(buf)) > 0)
			{
				dst.write(buf, 0, count);
			}

			dst.flush();
		}
		finally
		{
			// Both streams are closed even if the copy failed. Close errors are only logged, so an
			// IOException from the copy is the one that reaches the caller.
			if (null != src)
				try
				{
					src.close();
				}
				catch (final Exception x)
				{
					logger.warn("failed to close src input stream", x);
				}
			if (null != dst)
				try
				{
					dst.close();
				}
				catch (final Exception x)
				{
					logger.warn("failed to close dst output stream", x);
				}
		}
	}

	public static byte[] readBytes(final InputStream src) throws IOException
	{
		// Closing a ByteArrayOutputStream has no effect, so its bytes are still readable after
		// copy has closed it.
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		copy(src, bos);

		return bos.toByteArray();
	}

	public static String readString(final InputStream src, final String charset)
		throws IOException
	{
		return bytesToString(readBytes(src), charset);
	}

	public static void writeToFile(final InputStream src, final File dst) throws IOException
	{
		// The FileOutputStream opened here is closed by copyBuffered, together with src.
		copy(src, new FileOutputStream(dst));
	}

	public static void writeBytes(final byte[] buf, final OutputStream dst)
		throws IOException
	{
		try
		{
			dst.write(buf);
			dst.flush();
		}
		finally
		{
			if (null != dst)
				try
				{
					dst.close();
				}
				catch (final Exception x)
				{
					logger.warn("failed to close dst output stream", x);
				}
		}
	}

	public static String bytesToString(final byte[] buf, final String charset)
		throws UnsupportedEncodingException
	{
		return charset == null ? new String(buf) : new String(buf, charset);
	}

	public static void writeBytesToFile(final byte[] buf, final File dst) throws IOException
	{
		writeBytes(buf, new FileOutputStream(dst));
	}

	public static void writeString(final String txt, final OutputStream dst, final String charset)
		throws IOException
	{
		writeBytes(stringToBytes(txt, charset), dst);
	}

	public static byte[] stringToBytes(final String txt, final String charset)
		throws UnsupportedEncodingException
	{
		return charset == null ? txt.getBytes() : txt.getBytes(charset);
	}

	public static void writeStringToFile(final String txt, final File dst, final String charset)
		throws IOException
	{
		writeBytesToFile(stringToBytes(txt, charset), dst);
	}

	public static byte[] readFileBytes(final File src) throws IOException
	{
		FileInputStream ins = null;

		try
		{
			// The buffer is sized from the file length at call time. Each read advances offset by
			// the bytes it delivered until len bytes are filled. An empty file yields an empty
			// array without any read.
			final int len = (int) src.length();
			final byte[] buf = new byte[len];
			ins = new FileInputStream(src);

			for (int offset = 0; offset < len; offset += ins.read(buf, offset, len - offset))
			{
			}

			return buf;
		}
		finally
		{
			if (null != ins)
				try
				{
					ins.close();
				}
				catch (final Exception x)
				{
					logger.warn("failed to close src file input stream: " + src.getAbsolutePath(), x);
				}
		}
	}

	public static String readFileString(final File file, final String charset)
		throws IOException
	{
		return bytesToString(readFileBytes(file), charset);
	}

	public static void copyFile(final File src, final File dst) throws IOException
	{
		FileInputStream ins = null;
		FileOutputStream oos = null;

		try
		{
			// If opening dst throws, ins is already open and the finally below closes it. On the
			// normal path copyBuffered closes both streams, and closing them again has no effect.
			ins = new FileInputStream(src);
			oos = new FileOutputStream(dst);
			copyBuffered(ins, oos, DEFAULT_BUFFER_SIZE);
		}
		finally
		{
			if (null != ins)
				try
				{
					ins.close();
				}
				catch (final Exception x)
				{
					logger.warn("failed to close src file input stream: " + src.getAbsolutePath(), x);
				}
			if (null != oos)
				try
				{
					oos.close();
				}
				catch (final Exception x)
				{
					logger.warn("failed to close dst file input stream: " + dst.getAbsolutePath(), x);
				}
		}
	}

	public static void closeQuietly(final InputStream ins)
	{
		if (null != ins)
		{
			try
			{
				ins.close();
			}
			catch (final Throwable x)
			{
				logger.warn("failed to close input stream", x);
			}
		}
	}

	public static void closeQuietly(final OutputStream os)
	{
		if (null != os)
		{
			try
			{
				os.close();
			}
			catch (final Throwable x)
			{
				logger.warn("failed to close output stream", x);
			}
		}
	}

	public static void closeConnection(final Connection connection)
	{
		try
		{
			// An already closed connection is skipped, so close is called only on open ones.
			if (null != connection && !connection.isClosed())
				connection.close();
		}
		catch (final Throwable x)
		{
			logger.warn("failed to close sql connection", x);
		}
	}

	public static void closeStatement(final Statement st)
	{
		if (null != st)
		{
			try
			{
				st.close();
			}
			catch (final Throwable x)
			{
				logger.warn("failed to close statement", x);
			}
		}
	}

	public static void closeResultSet(final ResultSet rs)
	{
		if (null != rs)
		{
			try
			{
				rs.close();
			}
			catch (final Throwable x)
			{
				logger.warn("failed to close ResultSet", x);
			}
		}
	}

	public static void disconnectQuietly(final HttpURLConnection httpConnection)
	{
		if (null != httpConnection)
		{
			try
			{
				httpConnection.disconnect();
			}
			catch (final Throwable x)
			{
				logger.warn("failed to disconnect http url connection", x);
			}
		}
	}

	public static void deleteQuietly(final File file)
	{
		try
		{
			// A null or missing file is ignored. A false return from delete is logged, not thrown.
			if (null != file && file.exists() && !file.delete())
				logger.warn("failed to delete file '{}' (delete method returned false)", file);
		}
		catch (Throwable x)
		{
			logger.warn("failed to delete file '" + file + "' .", x);
		}
	}

	public static void deleteOrFail(final File file) throws Exception
	{
		// A file that does not exist counts as deleted; only a failed delete of an existing file
		// throws.
		if (file.exists() && !file.delete())
			throw new Exception("delete method returned false (unknown reason), file: '" + file.getAbsolutePath() + "'");
	}

	public static void deleteRecursively(final File file) throws Exception
	{
		// Children are deleted first because File.delete fails on a non-empty directory. If
		// listFiles returns null, no children are removed, so the deleteOrFail below throws if the
		// directory still has entries.
		if (file.isDirectory())
		{
			final File[] files = file.listFiles();
			if (null != files)
				for (int i = 0; i < files.length; i++)
				{
					deleteRecursively(files[i]);
				}
		}
		deleteOrFail(file);
	}

	public static void moveFile(final File src, final File dst) throws Exception
	{
		// Order matters: an existing dst is deleted first, then its parent is created, the bytes
		// are copied and src is deleted. If the copy fails, dst is already gone and src remains.
		deleteOrFail(dst);
		// a relative file name without directory part has no parent
		final File parent = dst.getParentFile();
		if (null != parent)
			ensureDirectory(parent);
		copyFile(src, dst);
		deleteOrFail(src);
	}

	/**
	 * Throws when the path exists but is not a directory, or when mkdirs cannot create it; an
	 * existing directory passes unchanged.
	 */
	private static void ensureDirectory(final File directory) throws Exception
	{
		if (directory.exists())
		{
			if (!directory.isDirectory())
				throw new Exception("not a directory: '" + directory.getAbsolutePath() + "'");
		}
		else
		{
			if (!directory.mkdirs())
				throw new Exception("failed to create dir '" + directory.getAbsolutePath() + "' (method mkdirs returned false)");
		}
	}

}

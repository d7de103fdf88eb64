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
 * Reference Guide:
 * <ul>
 * <li>{@link #copy(InputStream src, OutputStream dst, int bufferSize)}
 * <li>{@link #copy(InputStream src, OutputStream dst)}
 * <li>{@link #readBytes(InputStream src)}
 * <li>{@link #readString(InputStream src, String charset)}
 * <li>{@link #write(byte[], OutputStream dst)}
 * <li>{@link #write(String src, OutputStream dst, String charset)}
 * <p>
 * <li>{@link #copyToFile(InputStream src, File dst)}
 * <li>{@link #writeFile(byte[] src, File dst)}
 * <li>{@link #writeFile(String src, File dst, String charset)}
 * <li>{@link #readBytes(File src)}
 * <li>{@link #readString(File src, String charset)}
 * <li>{@link #newString(byte[], String charset)}
 * <li>{@link #getBytes(String, String)}
 * <li>{@link #copyFile(File src, File dst)}
 * <li>...
 * </ul>
 * see also java.nio.file.Files
 */
public class IoUtils {

    /**
     * Close failures are only logged here. Callers never see them as exceptions.
     */
    private static final Logger LOG = LoggerFactory.getLogger(IoUtils.class);

    /**
     * 64 KiB default copy buffer. MAX_BUFFER_SIZE caps a caller's size at 1 MiB.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 64;
    private static final int MAX_BUFFER_SIZE = 1024 * 1024;

    private IoUtils() {
    }

    /**
     * @see #copy(InputStream src, OutputStream dst, int bufferSize)
     *
     * @param src
     * @param dst
     * @throws IOException
     */
    public static void copy(InputStream src, OutputStream dst) throws IOException {
        copy(src, dst, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Copies data from input stream src into output stream dst.
     * Sub resources are released by the implementation automatically.
     *
     * @param src
     * @param dst
     * @param bufferSize in bytes
     */
    public static void copy(InputStream src, OutputStream dst, int bufferSize) throws IOException {
        // Both streams are always closed, on success or failure, so callers must not use them
        // afterwards. An exception from read or write still propagates after the streams are
        // closed.
        try {
            // A size of zero or less falls back to the 64 KiB default. Larger requests are capped,
            // so 4 MiB becomes 1 MiB.
            int maxBufferSize = (bufferSize > 0) ? bufferSize : DEFAULT_BUFFER_SIZE;
            if (maxBufferSize > MAX_BUFFER_SIZE)
                maxBufferSize = MAX_BUFFER_SIZE;
            byte[] buffer = new byte[maxBufferSize];
            int n;
            // read returns -1 at end of stream and blocks until at least one byte is available, so
            // 0 cannot come back for a non-empty buffer.
            while ((n = src.read(buffer)) > 0) {
                dst.write(buffer, 0, n);
            }
            dst.flush(); // according to the api the stream should be empty now...
        } finally {
            // ensure stream release
            if (src != null) {
                try {
                    src.close();
                } catch (Exception e) {
                    LOG.warn("failed to close src input stream", e);
                }
            }
            if (dst != null) {
                try {
                    dst.close();
                } catch (Exception e) {
                    LOG.warn("failed to close dst output stream", e);
                }
            }
        }
    }

    /**
     * @see #copy(InputStream src, OutputStream dst)
     *
     * Reads content from input stream instead of copying stream to stream.
     * Sub resources are released by the implementation automatically.
     *
     * @param src source input stream
     * @return byte array.
     */
    public static byte[] readBytes(InputStream src) throws IOException {
        // Closes src. The whole content is held in memory.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(src, out);
        return out.toByteArray();
    }

    /**
     * Reads content from input stream instead of copying stream to stream.
     * Sub resources are released by the implementation automatically.
     *
     * @param src source input stream
     * @param charset if NULL then the system's default charset is used, allowed format examples are "utf-8" or "windows-1252".
     *
     * @return string
     * @throws IOException       if something went wrong
     */
    public static String readString(InputStream src, String charset) throws IOException {
        return newString(readBytes(src), charset);
    }

    /**
     * Copies stream to file.
     * Sub resources are released by the implementation automatically.
     *
     * @param src source input stream
     * @param dst
     */
    public static void copyToFile(InputStream src, File dst) throws IOException {
        // FileOutputStream creates or truncates dst before copying, and copy closes it.
        copy(src, new FileOutputStream(dst));
    }

    /**
     * Copies data from the byte array into output stream dst.
     * Sub resources are released by the implementation automatically.
     *
     * @param src byte array to write
     * @param dst target output stream
     * @throws IOException
     */
    public static void write(byte[] src, OutputStream dst) throws IOException {
        // Closes dst even if write or flush fails.
        try {
            dst.write(src);
            dst.flush();
        } finally {
            // ensure stream release
            if (dst != null) {
                try {
                    dst.close();
                } catch (Exception e) {
                    LOG.warn("failed to close dst output stream", e);
                }
            }
        }
    }

    /**
     * @param src bytes to convert to string
     * @param charset if NULL then the system's default charset is used, allowed format examples are "utf-8" or "windows-1252".
     * @return string
     * @throws UnsupportedEncodingException
     */
    public static String newString(byte[] src, String charset) throws UnsupportedEncodingException {
        // A null charset means the platform default. An unknown charset name throws
        // UnsupportedEncodingException.
        return (charset == null) ? new String(src) : new String(src, charset);
    }

    /**
     * Copies byte array into file dst.
     * Sub resources are released by the implementation automatically.
     *
     * @param src bytes to write
     * @param dst target file
     * @throws IOException
     */
    public static void writeFile(byte[] src, File dst) throws IOException {
        write(src, new FileOutputStream(dst));
    }

    /**
     * Copies string into output stream dst.
     * Sub resources are released by the implementation automatically.
     *
     * @param src String to write
     * @param dst                target output stream
     * @param charset if NULL then the system's default charset is used, allowed format examples are "utf-8" or "windows-1252".
     */
    public static void write(String src, OutputStream dst, String charset) throws IOException {
        write(getBytes(src, charset), dst);
    }

    /**
     * A null charset means the platform default. A null src throws NullPointerException on
     * getBytes.
     */
    public static byte[] getBytes(String src, final String charset) throws UnsupportedEncodingException {
        return (charset == null) ? src.getBytes() : src.getBytes(charset);
    }

    /**
     * Copies string into file dst.
     * Sub resources are released by the implementation automatically.
     *
     * @param src String to write
     * @param dst target file
     * @param charset if NULL then the system's default charset is used, allowed format examples are "utf-8" or "windows-1252".
     */
    public static void writeFile(String src, File dst, String charset) throws IOException {
        writeFile(getBytes(src, charset), dst);
    }

    /**
     * @see #readBytes(InputStream src)
     *
     * Reads file instead of copying stream to stream.
     *
     * @param src source file
     * @return byte array.
     */
    public static byte[] readBytes(File src) throws IOException {
        FileInputStream fis = null;
        try {
            // The size is read once from File.length() and cast to int. Files of 2 GiB or more do
            // not fit in one array.
            byte[] bytes = new byte[(int) src.length()];
            fis = new FileInputStream(src);
            int p = 0;
            while (p < bytes.length) {
                // A single read may return fewer bytes than asked, so reading continues until the
                // array is full.
                p += fis.read(bytes, p, bytes.length - p);
            }
            return bytes;
        } finally {
            // ensure stream release
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    LOG.warn("failed to close src file input stream: " + src.getAbsolutePath(), e);
                }
            }
        }
    }

    /**
     * @see #readBytes(File src)
     *
     * Reads file to string instead of copying stream to stream.
     *
     * @param src file with string
     * @param charset if NULL then the system's default charset is used, allowed format examples are "utf-8" or "windows-1252".
     * @return string
     * @throws IOException       if something went wrong
     */
    public static String readString(File src, String charset) throws IOException {
        return newString(readBytes(src), charset);
    }

    /**
     * @see #copy(InputStream src, OutputStream dst)
     *
     * @param src
     * @param dst
     */
    public static void copyFile(File src, File dst) throws IOException {

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            // copy already closes both streams. The second close in finally has no effect on a
            // closed file stream.
            IoUtils.copy(fis, fos, DEFAULT_BUFFER_SIZE);
        } finally {
            // ensure stream release
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    LOG.warn("failed to close src file input stream: " + src.getAbsolutePath(), e);
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    LOG.warn("failed to close dst file input stream: " + dst.getAbsolutePath(), e);
                }
            }
        }
    }


    /**
     * Closes streams if they are not null without throwing exceptions.
     */
    public static void closeQuietly(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (Throwable ignore) {
            LOG.warn("failed to close input stream", ignore);
        }
    }

    /**
     * Closes streams if they are not null without throwing exceptions.
     */
    public static void closeQuietly(OutputStream out) {
        try {
            if (out != null) {
                out.close();
            }
        } catch (Throwable ignore) {
            LOG.warn("failed to close output stream", ignore);
        }
    }

    /**
     * Closes connections if they are not null without throwing exceptions.
     */
    public static void closeQuietly(Connection conn) {
        try {
            // isClosed is checked first, so an already closed connection is not closed again.
            if (conn != null && !conn.isClosed()) {
                conn.close();
            }
        } catch (Throwable ignore) {
            LOG.warn("failed to close sql connection", ignore);
        }
    }

    /**
     * Closes statements if they are not null without throwing exceptions.
     */
    public static void closeQuietly(Statement stmt) {
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (Throwable ignore) {
            LOG.warn("failed to close statement", ignore);
        }
    }

    /**
     * Closes result sets if they are not null without throwing exceptions.
     */
    public static void closeQuietly(ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (Throwable ignore) {
            LOG.warn("failed to close ResultSet", ignore);
        }
    }


    public static void closeQuietly(HttpURLConnection con) {
        try {
            if (con != null) {
                con.disconnect();
            }
        } catch (Throwable ignore) {
            LOG.warn("failed to disconnect http url connection", ignore);
        }
    }


    /**
     * Deletes file if it is not null without throwing exceptions; failures are logged.
     */
    public static void deleteQuietly(File f) {
        // Failures, including a false return from delete, are only logged. A missing file is not
        // an error.
        try {
            if (f != null) {
                if (f.exists()) {
                    if (!f.delete()) {
                        LOG.warn("failed to delete file '{}' (delete method returned false)", f);
                    }
                }
            }
        } catch (Throwable e) {
            LOG.warn("failed to delete file '" + f + "' .", e);
        }
    }

    /**
     * Deletes file.
     *
     * @param src file or dir to delete.
     * @throws Exception
     */
    public static void delete(File src) throws Exception {
        // A missing file is a no-op. A non-empty directory makes File.delete return false and ends
        // in an Exception.
        if (src.exists()) {
            if (!src.delete()) {
                throw new Exception("delete method returned false (unknown reason), file: '" + src.getAbsolutePath() + "'");
            }
        }

    }

    /**
     * Deletes dirs and files.
     *
     * @param src file or dir to delete.
     * @throws Exception
     */
    public static void deleteRecursively(File src) throws Exception {

        // Children are deleted first because File.delete only removes empty directories. If
        // listFiles returns null, the directory's own delete then fails with an Exception.
        if (src.isDirectory()) {

            File[] children = src.listFiles();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    deleteRecursively(children[i]);
                }
            }
        }
        // The directory is now empty so delete it
        IoUtils.delete(src);
    }

    /**
     * Moves file.
     *
     * @param src file to move.
     * @param dst file to write.
     * @throws Exception
     */
    public static void moveFile(File src, File dst) throws Exception {
        // An existing dst is removed before copying. If the copy then fails, the old dst is
        // already gone.
        delete(dst);
        ensureDirectory(dst.getAbsoluteFile().getParentFile());
        copyFile(src, dst);
        // src is deleted only after copyFile returns, so a failed copy leaves src in place.
        delete(src);
    }

    /**
     * An existing non-directory path is an error. mkdirs also creates missing parent directories.
     */
    private static void ensureDirectory(File dst) throws Exception {

        if (dst.exists()) {
            if (!dst.isDirectory()) {
                throw new Exception("not a directory: '" + dst.getAbsolutePath() + "'");
            }
        } else {
            if (!dst.mkdirs()) {
                throw new Exception("failed to create dir '" + dst.getAbsolutePath() + "' (method mkdirs returned false)");
            }
        }
    }
}

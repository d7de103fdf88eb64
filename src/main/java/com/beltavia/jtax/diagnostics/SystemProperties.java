/*
 * Reads a fixed set of JVM system properties once, when the class is initialized, and exposes each
 * value next to its key, so callers can log them as key and value pairs, as Diagnostics.logStartup
 * does.
 */
package com.beltavia.jtax.diagnostics;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * System properties provider class.
 */
public class SystemProperties
{
    private static final Logger LOG = LoggerFactory.getLogger(SystemProperties.class);
    
	/**
	 * Keys are public, so callers can label each logged value with the exact property name.
	 */
	public static final String JAVA_VERSION_KEY = "java.version";
	public static final String JAVA_VENDOR_KEY = "java.vendor";
	public static final String JAVA_HOME_KEY = "java.home";
	public static final String JAVA_CLASS_PATH_KEY = "java.class.path";
	public static final String JAVA_LIBRARY_PATH_KEY = "java.library.path";
	public static final String JAVA_IO_TMPDIR_KEY = "java.io.tmpdir";
	public static final String USER_HOME_KEY = "user.home";
    public static final String FILE_ENCODING_KEY = "file.encoding";
	public static final String OS_NAME_KEY = "os.name";
	public static final String OS_VERSION_KEY = "os.version";
	public static final String OS_ARCH_KEY = "os.arch";
	public static final String SUN_ARCH_DATA_MODEL_KEY = "sun.arch.data.model";
	public static final String SUN_ARCH_ABI_KEY = "sun.arch.abi";

	/**
	 * Values are captured at class initialization, so later System.setProperty calls are not seen;
	 * a property that is not set yields null.
	 */
	public static final String JAVA_VERSION = System.getProperty(JAVA_VERSION_KEY);
	public static final String JAVA_VENDOR = System.getProperty(JAVA_VENDOR_KEY);
	public static final String JAVA_HOME = System.getProperty(JAVA_HOME_KEY);
	public static final String JAVA_CLASS_PATH = System.getProperty(JAVA_CLASS_PATH_KEY);
	public static final String JAVA_LIBRARY_PATH = System.getProperty(JAVA_LIBRARY_PATH_KEY);
	public static final String JAVA_IO_TMPDIR = System.getProperty(JAVA_IO_TMPDIR_KEY);
	public static final String USER_HOME = System.getProperty(USER_HOME_KEY);
    public static final String FILE_ENCODING = System.getProperty(FILE_ENCODING_KEY);
	public static final String OS_NAME = System.getProperty(OS_NAME_KEY);
	public static final String OS_VERSION = System.getProperty(OS_VERSION_KEY);
	public static final String OS_ARCH = System.getProperty(OS_ARCH_KEY);
	/**
	 * The sun.* properties are not standard, so these can be null on some runtimes.
	 */
	public static final String SUN_ARCH_DATA_MODEL = System.getProperty(SUN_ARCH_DATA_MODEL_KEY);
	public static final String SUN_ARCH_ABI = System.getProperty(SUN_ARCH_ABI_KEY);

	/**
	 * File(String) throws NullPointerException on null, so class initialization needs
	 * java.io.tmpdir and user.home to be set.
	 */
	public static final File TMP_DIR_FILE = new File(JAVA_IO_TMPDIR);
	public static final File USER_HOME_FILE = new File(USER_HOME);
    
}

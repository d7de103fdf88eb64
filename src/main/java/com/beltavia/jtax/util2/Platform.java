/*
 * Each check reads os.name again, lower-cases it with the root locale and tests its prefix. An
 * unset property gives an empty name, so all three checks return false.
 */
package com.beltavia.jtax.util2;

import java.util.Locale;

/**
 * The operating system the program runs on, from the system property "os.name".
 */
public final class Platform {

	private Platform() {
	}

	private static String osName() {
		return System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
	}

	public static boolean isWindows() {
		return osName().startsWith("windows");
	}

	public static boolean isMac() {
		return osName().startsWith("mac");
	}

	public static boolean isLinux() {
		return osName().startsWith("linux");
	}
}

package com.beltavia.jtax.forms.builder;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtils {
	private static final Logger logger = LoggerFactory.getLogger(FileUtils.class);

	public static final Charset UTF8 = StandardCharsets.UTF_8;
	public static final Charset LATIN1 = StandardCharsets.ISO_8859_1;

	
	/**
	 * Resolves "." against the working directory and drops it, e.g. "/opt/app/." gives "/opt/app".
	 */
	public static File getAppDirectory() {
		try {
			return new File(".").getAbsoluteFile().getParentFile();
		} catch (Throwable e) {
			throw new RuntimeException("unexpected", e);
		}
	}

	
	/**
	 * Takes everything from the last dot, including the dot: "a.tar.gz" gives ".gz", ".profile"
	 * gives ".profile", "a." gives ".", and "name" or a blank name gives null.
	 */
	public static String getExtension(String fileName) {
		if (StringUtils.isBlank(fileName)) {
			return null;
		}
		int pos = fileName.lastIndexOf('.');
		if (pos == -1) {
			return null;
		}
		return fileName.substring(pos);
	}

	public static String getLowerExtension(String fileName) {
		String ext = getExtension(fileName);
		if (ext != null) {
			return ext.toLowerCase();
		}
		return null;
	}
	
	/**
	 * "Report.PDF" becomes "Report"; normalizeFileName turns it into "Report.pdf".
	 */
	public static String stripExtension(String fileName) {
		String extension = getExtension(fileName);
		if (extension == null) {
			return fileName;
		}
		return fileName.substring(0, fileName.length() - extension.length());
	}
	
	public static String normalizeFileName(String fileName) {
		String lowerExtension = getLowerExtension(fileName);
		if (lowerExtension == null) {
			return fileName;
		}
		return stripExtension(fileName) + lowerExtension;
	}


	/**
	 * Returns all files in the given folder or sub folder (recursively). The code ensures to return the same result on all operating systems by sorting each folder's contents by name. 
	 * @param rootFolder	The folder to start in.
	 * @param filter		Selects the files to return; null returns all files.
	 * @throws Exception	If the filter fails. 
	 */
	public static List<File> listFiles(File rootFolder, PageMetrics.ThrowingFunction<File, Boolean> filter) throws Exception {
		List<File> retval = new ArrayList<>();
		Deque<File> dirs = new LinkedList<>();
		dirs.add(rootFolder);
		
		Collator collator = StringUtils.createCollator();
		while (!dirs.isEmpty()) {
			File current = dirs.removeFirst();
			File[] list = current.listFiles();
			if (list == null) {
				throw new RuntimeException("listFiles() returned null for: " + current);
			}
			
			// Sort by name so the result does not depend on the operating system
			Arrays.sort(list, (f1, f2) -> {
				return collator.compare(f1.getName(), f2.getName());
			});
			
			// Files first
			for (File f : list) {
				if (f.isFile()) {
					if (filter == null) {
						retval.add(f);
					} else {
						if (filter.apply(f)) {
							retval.add(f);
						}
					}
				}
			}

			// Push sub folders in reverse order so they are visited in sorted order
			for (int i = list.length - 1; i >= 0; i--) {
				File f = list[i];
				if (f.isDirectory()) {
					dirs.addFirst(f);
				}
			}
		}
		return retval;
	}
	
	/**
	 * Returns all files in the given folder or sub folder (recursively), sorted by name within each folder. 
	 * 
	 * @param rootFolder	The folder to start in.
	 */
	public static List<File> listFiles(File rootFolder) throws Exception {
		return listFiles(rootFolder, null);
	}

	/**
	 * Returns all files below the given folder whose lower-case extension (including the dot) is one of the given extensions.
	 */
	public static List<File> listFilesByExtension(File rootFile, String... extensions) throws Exception {
		// Extensions must be given in lower case with the dot, e.g. ".xml"; files with no
		// extension never match.
		return listFiles(rootFile, (File candidate) -> {
			if (!candidate.isFile()) {
				return false;
			}
			String ext = getLowerExtension(candidate.getName());					
			for (String e : extensions) {
				if (e.equals(ext)) {
					return true;
				}
			}
			return false;
		});
	}

	
	/**
	 * An existing directory is not an error; checked exceptions are rethrown wrapped in a
	 * RuntimeException.
	 */
	public static void createDirectories(File path) {
		try {
			Files.createDirectories(Paths.get(path.getAbsolutePath()));
		} catch (Exception e) {
			throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e); 
		}
	}
	
	/**
	 * Deletes a directory with all its files.
	 * @param path	The directory to delete.
	 */
	public static void deleteRecursively(File path) {
		if (!path.exists()) {
			return;
		}
		if (!path.isDirectory()) {
			throw new IllegalArgumentException("not a directory: " + path);
		}
		File[] list = path.listFiles();
		for (File subItem : list) {
			if (subItem.isDirectory()) {
				deleteRecursively(subItem);
			} else {
				if (!subItem.delete()) {
					throw new RuntimeException("delete returned false: " + subItem);
				}
			}
		}
		
		// Delete the now empty folder
		if (!path.delete()) {
			throw new RuntimeException("delete returned false: " + path);
		}
	}
	
}

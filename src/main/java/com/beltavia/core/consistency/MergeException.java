/*
 * Checked merge failure carrying a slash-separated path to the failing node, extended outward as
 * it unwinds.
 */
package com.beltavia.core.consistency;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Certain node types do not support merging.
 *
 */
public class MergeException extends Exception {
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(MergeException.class);

	/**
	 * Path towards the unmergeable object
	 */
	private String m_path;

	public MergeException(Object node, String message) {
		this("", message);
	}

	public MergeException(String path, String message) {
		super(message);
		m_path = path;
	}

	public MergeException(String path) {
		this(path, "Merge not supported");
	}

	public String getPath() {
		return m_path;
	}

	/**
	 * Each call adds one segment in front: starting from "" and prepending "B" then "A" gives "B/"
	 * and then "A/B/".
	 */
	public void prependIdToPath(String localId) {
		m_path = localId + "/" + m_path;
	}
}

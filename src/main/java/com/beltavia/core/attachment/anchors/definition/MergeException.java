/*
 * Merge failure that carries a node path. Each caller can prepend its own id as the exception
 * travels up. The node-taking constructor ignores the node and starts with an empty path.
 */
package com.beltavia.core.attachment.anchors.definition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MergeException extends Exception {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = LoggerFactory.getLogger(MergeException.class);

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
	 * Starting from the empty path, prepending "a" then "root" gives "root/a/".
	 */
	public void prependIdToPath(String id) {
		m_path = id + "/" + m_path;
	}
}

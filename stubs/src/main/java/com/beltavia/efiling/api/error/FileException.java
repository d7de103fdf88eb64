/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): a file of the submission
 * could not be read; getFileInfo names the file (SzPrintJob asks the user to replace it).
 */
package com.beltavia.efiling.api.error;

import com.beltavia.efiling.api.model.FileInfo;
import com.beltavia.efiling.client.error.EfilingException;

public abstract class FileException extends EfilingException {

	private static final long serialVersionUID = 1L;

	protected FileException(String message, Throwable cause) {
		super(message, cause);
	}

	public abstract FileInfo getFileInfo();
}

/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): what is known of a file
 * of the submission (id, file name, creation date, size).
 */
package com.beltavia.efiling.api.model;

import java.util.Date;

public interface FileInfo {

	String getId();

	String getFileName();

	Date getCreationDate();

	/** the size in kilobytes */
	long getSizeKb();
}

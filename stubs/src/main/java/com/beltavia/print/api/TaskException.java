/*
 * Stand-in for the print-task service's outside contract (com.beltavia.print.api, not served by
 * any registry): a task failure whose message is meant for the caller.
 */
package com.beltavia.print.api;

public class TaskException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TaskException(String message) {
		super(message);
	}
}

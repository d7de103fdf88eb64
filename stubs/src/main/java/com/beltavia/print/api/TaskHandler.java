/*
 * Stand-in for the print-task service's outside contract (com.beltavia.print.api, not served by
 * any registry): the handler the service calls with one task. Only what print.task calls.
 */
package com.beltavia.print.api;

public interface TaskHandler {

	TaskResult handle(TaskRequest request);
}

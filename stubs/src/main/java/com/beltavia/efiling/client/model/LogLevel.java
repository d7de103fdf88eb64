/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): how much of a session's
 * HTTP traffic is logged (all: every request and answer).
 */
package com.beltavia.efiling.client.model;

public enum LogLevel {
	none, all
}

/*
 * Stand-in for the outside e-filing client library (com.beltavia.efiling): the kind of client that
 * opens a session; sent to the filing server with the submission.
 */
package com.beltavia.efiling.api.model;

public enum ClientType {
	standard
}

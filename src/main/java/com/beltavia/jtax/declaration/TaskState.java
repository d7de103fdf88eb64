/*
 * Only one value exists, so every outcome is NotImplemented.
 */
package com.beltavia.jtax.declaration;

/**
 * Outcome of a task the controller is asked to set up.
 */
public enum TaskState {
	NotImplemented
}

/*
 * Success, Warning or Error; IMethodResult.isSucceeded is false only for Error.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Outcome of a calculation method.
 */
public enum CalculationStatus {
	Success,
	Warning,
	Error
}

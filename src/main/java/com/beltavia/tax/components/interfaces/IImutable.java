/*
 * Marker interface without methods; Module implements it.
 */
package com.beltavia.tax.components.interfaces;

public interface IImutable {

}

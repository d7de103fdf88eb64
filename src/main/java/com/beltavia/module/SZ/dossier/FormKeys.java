/*
 * Shared constants; the three *_KEY strings are the parameter names DossierBuilder sets on the
 * dossier document.
 */
package com.beltavia.module.SZ.dossier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormKeys {

	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(FormKeys.class);

	final public static String PROVIDER_CODE = "NP";
	final public static int MAX_LENGTH = 48;

	final public static String ACCESS_CODE_KEY = "accessCode";
	final public static String PERSON_ID_KEY = "persid";
	final public static String TAX_CASE_KEY = "taxCase";
}

/*
 * Fills a meta-data map from a document's personal data and taxpayer paths. Each add method reads
 * raw values through the document accessor and stores only those that are not null. The methods
 * are independent, so a subclass may call any subset in any order. A key already in the map is
 * overwritten only when a value is found.
 */
package com.beltavia.module.domain.commons;

import com.beltavia.core.domain.api.IDocumentAccessor;
import com.beltavia.module.domain.api.IMetaDataExtractor;

import java.util.Map;

/**
 * Base of the meta-data extractors of the NP modules: reads the identification, the tax year and
 * period and the name of the taxpayer from the personal data of a document
 * (/personalData:0/ and /personalData:0/taxpayer:0/). Values the document does not hold are left out.
 */
public abstract class MetaDataExtractorBase implements IMetaDataExtractor {

	protected static final String PERSONAL_DATA = "/personalData:0/";
	protected static final String TAXPAYER = "/personalData:0/taxpayer:0/";

	/**
	 * AHV number of the taxpayer and tax id of the return.
	 */
	protected void addIdentificationMetaData(IDocumentAccessor accessor, Map<String, Object> metaData) {
		// Both values are stored as returned by getRawValue, with no formatting.
		put(metaData, AHV_NUMBER, accessor.getRawValue(TAXPAYER, "ahvNumber"));
		put(metaData, TAX_ID, accessor.getRawValue(PERSONAL_DATA, "taxId"));
	}

	/**
	 * Tax year and tax period ("start - end" as the personal data formats it, e.g. "01.01.2020 - 31.12.2020").
	 */
	protected void addBaseMetaDataNP(IDocumentAccessor accessor, Map<String, Object> metaData) {
		// The tax period is stored as the single preformatted taxPeriodDuration value.
		put(metaData, TAX_YEAR, accessor.getRawValue(PERSONAL_DATA, "taxYear"));
		put(metaData, TAX_PERIOD, accessor.getRawValue(PERSONAL_DATA, "taxPeriodDuration"));
	}

	/**
	 * Full name of the taxpayer: first name and last name.
	 */
	protected void addBasePersonalMetaDataNP(IDocumentAccessor accessor, Map<String, Object> metaData) {
		Object firstName = accessor.getRawValue(TAXPAYER, "firstName");
		Object lastName = accessor.getRawValue(TAXPAYER, "lastName");
		// A full name is stored if either part is present; with both missing, FULL_NAME is left
		// untouched.
		if (firstName != null || lastName != null) {
			// Each part goes through string concatenation, e.g. first "F" and last "L" give "F L",
			// first "F" alone gives "F " trimmed to "F", and last "L" alone gives "L".
			metaData.put(FULL_NAME, ((firstName == null ? "" : firstName + " ") + (lastName == null ? "" : lastName)).trim());
		}
	}

	/**
	 * Skipping null keeps absent values out of the map instead of storing null under the key.
	 */
	private static void put(Map<String, Object> metaData, String key, Object value) {
		if (value != null) {
			metaData.put(key, value);
		}
	}
}

/*
 * A single-method interface; ReportRegistration closes each stream it opens.
 */
package com.beltavia.module.SZ.forms;

import java.io.InputStream;

/**
 * Source of the print engine's data XML. ReportFactory opens a new stream on every call.
 */
public interface XmlSource {
	InputStream openStream();
}

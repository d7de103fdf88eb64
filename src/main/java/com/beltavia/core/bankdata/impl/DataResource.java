/*
 * Bank data source with an id, a change timestamp, and a stream with its charset.
 */
package com.beltavia.core.bankdata.impl;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.time.Instant;

public interface DataResource {

    String getResourceID();
    Instant getTimestamp();

    InputStream openResourceStream();
    Charset getResourceCharset();

}

/*
 * Contract for serializing a Config to an output stream.
 */
package com.beltavia.core.datamodel.export.config.jaxb;

import java.io.OutputStream;

public interface ConfigWriter {

    void write(Config config, OutputStream output);

}

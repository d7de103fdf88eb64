/*
 * Defines writing a given Config to an output stream; implementations supply the serialization.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import java.io.OutputStream;

public interface ConfigWriter {

    void write(Config config, OutputStream output);
}

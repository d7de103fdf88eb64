/*
 * Defines reading a Config root object from an input stream; implementations supply the parsing.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import java.io.InputStream;

public interface ConfigReader {

    Config read(InputStream in);
}

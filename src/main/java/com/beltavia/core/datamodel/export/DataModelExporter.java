/*
 * Contract for writing a whole model tree to a byte stream, shaped by an export config and
 * per-path value transforms.
 */
package com.beltavia.core.datamodel.export;

import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.domain.DomainException;
import com.beltavia.core.domain.ModelRoot;

import java.io.IOException;
import java.io.OutputStream;

public interface DataModelExporter {
   
   void export(OutputStream out, ModelRoot root, Config config, TransformLookup valueTransforms) throws DomainException, IOException;
}

/*
 * Reads an anchor model from a stream into an AnchorModelDto, reporting failure with a checked
 * exception.
 */
package com.beltavia.core.attachments2.api;

import com.beltavia.core.attachments2.dto.AnchorModelDto;

import java.io.InputStream;

public interface AnchorModelUnmarshaller {
	
	AnchorModelDto unmarshall(InputStream input) throws AnchorModelUnmarshallingException;

}

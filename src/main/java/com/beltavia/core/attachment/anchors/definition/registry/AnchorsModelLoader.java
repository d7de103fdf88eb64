/*
 * Turns an anchors model document at a URL into an object by XML unmarshalling, using one
 * unmarshaller set up with the attachment anchors schema, and reports binding or parsing failures
 * as AnchorsModelException naming the URL.
 */
package com.beltavia.core.attachment.anchors.definition.registry;

import com.beltavia.core.attachment.anchors.definition.AnchorsModel;
import com.beltavia.core.attachment.anchors.definition.store.AnchorsModelException;
import com.beltavia.core.attachment.anchors.definition.store.AnchorsModelReader;
import com.beltavia.core.attachment.anchors.definition.impl.AttachmentAnchorsModel;
import com.beltavia.core.util.XmlUnmarshaller;

import java.net.URL;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

public class AnchorsModelLoader implements AnchorsModelReader {

	final XmlUnmarshaller<AttachmentAnchorsModel> unmarshaller;
	
	public AnchorsModelLoader() {
		// The schema is resolved from the classpath relative to this class once, at construction,
		// and reused for every load.
		this.unmarshaller = new XmlUnmarshaller<AttachmentAnchorsModel>(
				AttachmentAnchorsModel.class, this.getClass().getResource("/resources/xmlns/attachment-anchors-1.xsd"));
	}
	
	@Override
	public AnchorsModel load(URL url, boolean keepContext) throws AnchorsModelException {
		try {
			// The keepContext flag is passed straight to the unmarshaller.
			return (AnchorsModel) this.unmarshaller.unmarshal(url, keepContext);
		} catch (JAXBException | SAXException e) {
			throw new AnchorsModelException("Could not unmarshall anchor definitions model <" + url + ">", e);
		}
	}
}

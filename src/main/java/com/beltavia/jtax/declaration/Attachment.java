/*
 * Wraps an attachment of the attachments package as a descriptor element: the name starts as its
 * file name, while id and code are read from the source each time.
 */
package com.beltavia.jtax.declaration;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.beltavia.jtax.util2.TextUtils;

/**
 * An attachment file of the declaration, written as &lt;attachment name="file name" id="attachment
 * id"/&gt;; its code (field code, else extra code) names the group it stands in.
 */
public class Attachment extends DocumentElement {

	private final com.beltavia.jtax.attachments.Attachment source;

	public Attachment(com.beltavia.jtax.attachments.Attachment source) {
		this(source.getFileName(), source);
	}

	/**
	 * Private, so the name comes only from the file name or from copyWithName.
	 */
	private Attachment(String name, com.beltavia.jtax.attachments.Attachment source) {
		super(name);
		this.source = source;
	}

	/**
	 * E.g. "LOHN#1f2e" for a wage statement; the extra code when there is no field code.
	 */
	public String getCode() {
		return TextUtils.isNotBlank(source.getFieldCode()) ? source.getFieldCode() : source.getExtraCode();
	}

	@Override
	public void writeTo(XMLStreamWriter writer, String namespace) throws XMLStreamException {
		// The attributes must follow writeEmptyElement directly, as StAX adds them to the element
		// last started.
		writer.writeEmptyElement(namespace, "attachment");
		writeNameAttribute(writer);
		writer.writeAttribute("id", String.valueOf(source.getAttachmentId()));
	}

	@Override
	public DocumentElement copyWithName(String name) {
		// The copy shares the same source, so its id and code stay those of the original.
		return new Attachment(name, source);
	}
}

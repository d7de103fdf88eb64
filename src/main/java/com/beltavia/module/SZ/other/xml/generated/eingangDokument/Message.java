package com.beltavia.module.SZ.other.xml.generated.eingangDokument;

import com.beltavia.jtax.xml.adapter.LongAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "header", "content" })
@XmlRootElement(name = "message")
public class Message {

	// Root element of this package. header comes first and content second, both marked required
	// but enforced only by schema validation.
	@XmlElement(required = true)
	protected HeaderType header;
	@XmlElement(required = true)
	protected ContentType content;
	// minorVersion is an XML attribute, not an element, so it stays outside propOrder. LongAdapter
	// converts its text. The schema integer type is unbounded, but the Long is not.
	@XmlAttribute(name = "minorVersion", required = true)
	@XmlJavaTypeAdapter(LongAdapter.class)
	@XmlSchemaType(name = "integer")
	protected Long minorVersion;

	/**
	 * Default no-arg constructor
	 * 
	 */
	public Message() {
		super();
	}

	/**
	 * Fully-initialising value constructor
	 * 
	 */
	public Message(HeaderType header, ContentType content, Long minorVersion) {
		// No checks here, so any argument may be null.
		super();
		this.header = header;
		this.content = content;
		this.minorVersion = minorVersion;
	}

	/**
	 * Gets the value of the header property.
	 * 
	 * @return possible object is {@link HeaderType }
	 * 
	 */
	public HeaderType getHeader() {
		return header;
	}

	/**
	 * Sets the value of the header property.
	 * 
	 * @param value
	 *            allowed object is {@link HeaderType }
	 * 
	 */
	public void setHeader(HeaderType value) {
		this.header = value;
	}

	/**
	 * Gets the value of the content property.
	 * 
	 * @return possible object is {@link ContentType }
	 * 
	 */
	public ContentType getContent() {
		return content;
	}

	/**
	 * Sets the value of the content property.
	 * 
	 * @param value
	 *            allowed object is {@link ContentType }
	 * 
	 */
	public void setContent(ContentType value) {
		this.content = value;
	}

	/**
	 * Gets the value of the minorVersion property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getMinorVersion() {
		return minorVersion;
	}

	/**
	 * Sets the value of the minorVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setMinorVersion(Long value) {
		this.minorVersion = value;
	}

}

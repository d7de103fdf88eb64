/*
 * Binds the headerType element of an incoming document: a message id and a message timestamp,
 * written in the propOrder sequence messageId then messageDate.
 */
package com.beltavia.module.SZ.other.xml.generated.eingangDokument;

import com.beltavia.jtax.xml.adapter.DateTimeAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for headerType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "headerType", propOrder = { "messageId", "messageDate" })
public class HeaderType {

	// CollapsedStringAdapter trims the token on unmarshalling and folds inner runs of whitespace
	// to one space, so "  a   b " is read as "a b".
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String messageId;
	// Written by DateTimeAdapter with the offset of the JVM's time zone.
	@XmlElement(required = true, type = String.class)
	@XmlJavaTypeAdapter(DateTimeAdapter.class)
	@XmlSchemaType(name = "dateTime")
	protected Date messageDate;

	/**
	 * Default no-arg constructor
	 * 
	 */
	public HeaderType() {
		super();
	}

	/**
	 * Fully-initialising value constructor
	 * 
	 */
	public HeaderType(String messageId, Date messageDate) {
		super();
		this.messageId = messageId;
		this.messageDate = messageDate;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String value) {
		this.messageId = value;
	}

	public Date getMessageDate() {
		return messageDate;
	}

	// The Date is kept by reference, so later changes to the passed object show in the header.
	public void setMessageDate(Date value) {
		this.messageDate = value;
	}

}

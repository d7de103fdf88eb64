package com.beltavia.module.SZ.other.xml.generated.eingangDokument;

import com.beltavia.jtax.xml.adapter.LongAdapter;
import com.beltavia.module.SZ.other.xml.generated.eCH_0044.NamedPersonIdType;
import com.beltavia.module.SZ.other.xml.generated.eCH_0097.UidStructureType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for personIdentificationType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "personIdentificationType", propOrder = { "vn", "uid",
		"localPersonId" })
public class PersonIdentificationType {

	// unsignedLong reaches 18446744073709551615 but a Long stops at 9223372036854775807, so the
	// upper half of the range cannot be held. LongAdapter handles the text conversion.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(LongAdapter.class)
	@XmlSchemaType(name = "unsignedLong")
	protected Long vn;
	// The uid element itself is in this package's namespace. Its child elements take the namespace
	// of the eCH_0097 package.
	protected UidStructureType uid;
	protected NamedPersonIdType localPersonId;

	/**
	 * Default no-arg constructor
	 * 
	 */
	public PersonIdentificationType() {
		super();
	}

	/**
	 * Fully-initialising value constructor
	 * 
	 */
	public PersonIdentificationType(Long vn, UidStructureType uid,
			NamedPersonIdType localPersonId) {
		// All three identifiers are optional, and the constructor accepts nulls for any of them.
		super();
		this.vn = vn;
		this.uid = uid;
		this.localPersonId = localPersonId;
	}

	/**
	 * Gets the value of the vn property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getVn() {
		return vn;
	}

	/**
	 * Sets the value of the vn property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setVn(Long value) {
		this.vn = value;
	}

	/**
	 * Gets the value of the uid property.
	 * 
	 * @return possible object is {@link UidStructureType }
	 * 
	 */
	public UidStructureType getUid() {
		return uid;
	}

	/**
	 * Sets the value of the uid property.
	 * 
	 * @param value
	 *            allowed object is {@link UidStructureType }
	 * 
	 */
	public void setUid(UidStructureType value) {
		this.uid = value;
	}

	/**
	 * Gets the value of the localPersonId property.
	 * 
	 * @return possible object is {@link NamedPersonIdType }
	 * 
	 */
	public NamedPersonIdType getLocalPersonId() {
		return localPersonId;
	}

	/**
	 * Sets the value of the localPersonId property.
	 * 
	 * @param value
	 *            allowed object is {@link NamedPersonIdType }
	 * 
	 */
	public void setLocalPersonId(NamedPersonIdType value) {
		this.localPersonId = value;
	}

}

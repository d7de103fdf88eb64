/*
 * Binds the abstract JAXB type "booleanEntityType" onto AbstractValueEntity. It adds no fields of
 * its own, only the XML type name.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractValueEntity;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "booleanEntityType")
public abstract class BooleanEntityType extends AbstractValueEntity implements Serializable {

	private final static long serialVersionUID = 1L;

}

/*
 * Binds the JAXB type "actualArrayParamType" to ActualCompositeParam with no extra fields, so all
 * of its content comes from that parent.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ActualCompositeParam;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actualArrayParamType")
public class ActualArrayParamType extends ActualCompositeParam implements Serializable {

	private final static long serialVersionUID = 1L;

}

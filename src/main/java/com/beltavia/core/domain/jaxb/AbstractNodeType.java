/*
 * Declares the abstract JAXB root type "abstractNodeType". It carries no data of its own; it
 * exists so that the listed node classes are bound together.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.ArrayElementSelector;
import com.beltavia.core.domain.impl.EntitySelector;
import com.beltavia.core.domain.impl.Implementation;
import com.beltavia.core.domain.impl.Processor;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractNodeType")
@XmlSeeAlso({ Processor.class, AbstractEntity.class, Implementation.class, EntitySelector.class,
		ArrayElementSelector.class })
public abstract class AbstractNodeType implements Serializable {

	private final static long serialVersionUID = 1L;

}

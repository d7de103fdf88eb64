/*
 * Abstract base that maps inherited scope state to the XML schema type "structureType" and makes
 * it Java-serializable.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractScope;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB binds fields directly rather than through getter and setter pairs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "structureType")
public abstract class StructureType extends AbstractScope implements Serializable {

    /**
     * A fixed version id lets serialized instances still deserialize after compatible class
     * changes.
     */
    private static final long serialVersionUID = 1L;
}

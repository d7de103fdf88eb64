/*
 * Registers creators for the consistency schema's complex types, plus an element declaration for
 * the root consistencyModel element in a fixed namespace.
 */
package com.beltavia.core.consistency.impl.jaxb;

import com.beltavia.core.consistency.impl.ConsistencyCase;
import com.beltavia.core.consistency.impl.ConsistencyModel;
import com.beltavia.core.consistency.impl.DomainPath;
import com.beltavia.core.consistency.impl.ExpressionString;
import com.beltavia.core.consistency.impl.Group;
import com.beltavia.core.consistency.impl.ImportReference;
import com.beltavia.core.consistency.impl.MessageDescriptor;
import com.beltavia.core.consistency.impl.RequiredConsistencyCase;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Each factory method returns the subclass from com.beltavia.core.consistency.impl, so unmarshalling
 * builds those classes rather than the jaxb types.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Must match the namespace and name in the XmlElementDecl on createConsistencyModel; it is
	 * built once and reused for every wrapped root element.
	 */
	private static final QName CONSISTENCY_MODEL_QNAME = new QName(
			"http://www.ringler.ch/xmlns/consistency/1", "consistencyModel");

	/**
	 * JAXB creates the registry itself, which needs this public no-argument constructor.
	 */
	public ObjectFactory() {
	}

	public ConsistencyModelType createConsistencyModelType() {
		return new ConsistencyModel();
	}

	public GroupType createGroupType() {
		return new Group();
	}

	public ConsistencyCaseType createConsistencyCaseType() {
		return new ConsistencyCase();
	}

	public RequiredConsistencyCaseType createRequiredConsistencyCaseType() {
		return new RequiredConsistencyCase();
	}

	public MessageDescriptorType createMessageDescriptorType() {
		return new MessageDescriptor();
	}

	public ExpressionStringType createExpressionStringType() {
		return new ExpressionString();
	}

	public PathType createPathType() {
		return new DomainPath();
	}

	public ImportType createImportType() {
		return new ImportReference();
	}

	@XmlElementDecl(namespace = "http://www.ringler.ch/xmlns/consistency/1", name = "consistencyModel")
	public JAXBElement<ConsistencyModelType> createConsistencyModel(
			ConsistencyModelType value) {
		// The raw Class cast lets ConsistencyModel.class stand in for Class<ConsistencyModelType>.
		// A null scope makes JAXBElement treat the element as global. The value must be a
		// ConsistencyModel, or the cast throws ClassCastException.
		return new JAXBElement<ConsistencyModelType>(CONSISTENCY_MODEL_QNAME,
				(Class) ConsistencyModel.class, null, (ConsistencyModel) value);
	}

}

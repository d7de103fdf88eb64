package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.beltavia.core.datamodel.importer.config.jaxb
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java
 * representation for XML content. The Java representation of XML content can consist
 * of schema derived interfaces and classes representing the binding of schema type
 * definitions, element declarations and model groups. Factory methods for each of
 * these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema
     * derived classes for package:
     * com.beltavia.core.datamodel.importer.config.jaxb
     *
     */
    public ObjectFactory() {
        // intentionally empty

    }

    /**
     * Create an instance of {@link ConfigType } which represents the
     * complex type "configType".
     *
     *
     *
     *
     * @return ConfigType
     */
    public ConfigType createConfigType() {
        // This returns Config, the subclass that carries @XmlRootElement, so the result can be
        // marshalled directly as the root config element. The declared type is still ConfigType,
        // and callers that need Config must cast.
        return new Config();
    }

    /**
     * Create an instance of {@link ImportReference } which represents the
     * complex type "importReference".
     *
     *
     * @return {@link ImportReference }
     */
    public ImportReference createImportReference() {
        // Each factory method returns a bare instance with all fields null. Defaults such as NONE
        // or false come only from the getters, so a new object marshals with those attributes left
        // out.
        return new ImportReference();
    }

    /**
     * Create an instance of {@link ImportParam } which represents the complex type
     * "importParam".
     *
     *
     * @return {@link ImportParam }
     */
    public ImportParam createImportParam() {
        return new ImportParam();
    }

    /**
     * Create an instance of {@link ExpressionTemplate } which represents the complex
     * type "expressionTemplate".
     *
     *
     * @return {@link ExpressionTemplate }
     */
    public ExpressionTemplate createExpressionTemplate() {
        return new ExpressionTemplate();
    }

    /**
     * Create an instance of {@link SequenceGroup } which represents the complex type
     * "sequenceGroup".
     *
     *
     * @return {@link SequenceGroup }
     */
    public SequenceGroup createSequenceGroup() {
        return new SequenceGroup();
    }

    /**
     *
     * Create an instance of {@link ImportSequence } which represents the complex type
     * "ImportSequence".
     *
     *
     * @return {@link ImportSequence }
     */
    public ImportSequence createImportSequence() {
        return new ImportSequence();
    }

    /**
     * Create an instance of {@link SequenceCondition } which represents the complex
     * type "sequenceCondition".
     *
     *
     * @return {@link SequenceCondition }
     */
    public SequenceCondition createSequenceCondition() {
        return new SequenceCondition();
    }

    /**
     * Create an instance of {@link ImportPath } which represents the complex type
     * "ImportPath".
     *
     *
     * @return {@link ImportPath }
     */
    public ImportPath createImportPath() {
        // A new ImportPath has a null updateValue, and unlike its other flags, getUpdateValue does
        // not turn that into false.
        return new ImportPath();
    }

    /**
     * Create an instance of {@link ImportInstruction } which represents the
     * complex type "ImportInstruction".
     *
     *
     * @return {@link ImportInstruction }
     */
    public ImportInstruction createImportInstruction() {
        return new ImportInstruction();
    }

    /**
     * Create an instance of {@link SequenceRef } which represents the complex type
     * "sequenceRef".
     *
     *
     * @return {@link SequenceRef }
     */
    public SequenceRef createSequenceRef() {
        return new SequenceRef();
    }

}

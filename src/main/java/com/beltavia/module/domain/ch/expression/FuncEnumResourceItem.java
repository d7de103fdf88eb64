/*
 * Resolves the display text of an enumeration value from a domain resource. setDomainContext must
 * run first: it takes the resource from the domain context's user value "domainResource" and keeps
 * it in m_domainResource. Until then, or if that value is not an IDomainResource, evaluation
 * returns null. evalImpl joins the enumeration key and the value with a dot, looks up that
 * Enumeration resource string and returns the trimmed text after the first "¦".
 */
package com.beltavia.module.domain.ch.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.resource.IDomainResource;
import com.beltavia.core.util.StringTools;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ermittelt den Namen eines Wertes aus einer Auswahlliste
 * 
 * wertet eine Ressourcedatei aus. Wenn es einen Inhalt gibt,
 * wird dieser eingetragen, abgeschnitten am Zeichen "¦"
 * 
 * Parameter: EnumerationsName, Wert
 */
public class FuncEnumResourceItem extends AbstractFunction
{
    private static final Logger LOGGER = LoggerFactory.getLogger(FuncEnumResourceItem.class);
    public static final String NAME = "enumResourceItem";

    /**
     * Assigned only in setDomainContext; it stays null when the context holds no IDomainResource.
     */
    private IDomainResource m_domainResource;

    @Override
    public String getFunctionName()
    {
        return NAME;
    }

    @Override
    public String usage()
    {
        return getFunctionName() + "(enumResourceKey, enumValue)";
    }

    @Override
    protected final Object evalImpl(IDataContext dataCtx)
    {
        if (m_domainResource == null)
        {
            return null;
        }

        // Both parameters must evaluate to Strings; a null in either one skips the lookup and the
        // result is null.
        String enumResourceKey = (String) getParam(0).eval(dataCtx);
        String enumValue = (String) getParam(1).eval(dataCtx);

        Object result = null;

        if (enumResourceKey != null && enumValue != null)
        {
            try
            {
                // E.g. key "status" and value "2" look up the resource "status.2".
                String completeResourceKey = enumResourceKey + "." + enumValue;
                final String string = this.m_domainResource.getString(IDomainResource.ResourceType.Enumeration, null, completeResourceKey);

                // An empty or missing entry is passed back unchanged, so the caller gets it as is
                // rather than a separator warning.
                if (StringTools.isStringEmpty(string))
                {
                    // kein Wert gesetzt => das kann OK sein
                    return string;
                }

                if (!string.contains("¦"))
                {
                    LOGGER.warn("resource '" + enumResourceKey + " = " + string + "' does not contain vertical separator '¦'");
                    return string;
                }

                // Everything up to and including the first separator is dropped; e.g. "2 ¦
                // Married" yields "Married", and any later separator stays in the result.
                String item = string.substring(string.indexOf("¦") + 1).trim();

                result = item;
            }
            catch (IllegalArgumentException ex)
            {
                // If the lookup throws an IllegalArgumentException, it is logged and the
                // expression yields null instead of failing.
                LOGGER.warn("unexpected", ex);
                result = null;
            }
        }

        return result;
    }

    @Override
    protected int getMandatoryParams()
    {
        return 2;
    }

    @Override
    protected int getMaxParams()
    {
        return 2;
    }

    /**
     * das domainResource-Feld wird gesetzt
     */
    @Override
    public void setDomainContext(IDomainContext domCtx, IParentEntity parEnt)
    {
        super.setDomainContext(domCtx, parEnt);

        // The field is overwritten only when the user value matches, so a later call with a
        // context that lacks the resource keeps the earlier one.
        final Object value = domCtx.getUserValue("domainResource");
        if (value instanceof IDomainResource)
        {
            this.m_domainResource = (IDomainResource) value;
        }
        if (m_domainResource == null)
        {
            LOGGER.error("Failed to obtain IDomainResource");
        }
    }

}

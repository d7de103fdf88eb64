/*
 * Builds warnings whose text comes from a "warnings" resource map, looked up by the warning id and
 * formatted with the constructor's parameters in the given locale. Subclasses supply only a
 * display name, which toString joins with the source and the text.
 */
package com.beltavia.tax.calc.resources;

import com.beltavia.tax.components.interfaces.Warning;
import com.beltavia.tax.components.interfaces.WarningsCollection;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a complicated warning described in resource file.
 */
public abstract class ResourceWarning extends Warning
{
    private static final Logger LOGGER = Logger.getLogger(ResourceWarning.class.getName());

    private final Object[] m_params; // contains parameters necessary for warning message
    private final ResourceMap m_resourceMap; // contains warning text

    public ResourceWarning(String source, String id, Locale locale, Object... params)
    {
        super(source, id);
        m_params = params;
        // The map is built once per warning, so the locale given here governs every later lookup.
        m_resourceMap = new ResourceMap(null, "warnings", locale);
    }

    protected ResourceMap getResourceMap()
    {
        return m_resourceMap;
    }

    protected final Object[] getParams()
    {
        return m_params;
    }

    @Override
    public String getWarningText()
    {
        try {
            return getResourceMap().getString(getId(), m_params);
        } catch( Exception e) {
            LOGGER.log(Level.WARNING, "Unexpected. ", e);
        }
        // Reached only when the lookup throws; the failure is logged and the id is still shown.
        return "Can't find resource, key " + getId();
    }

    @Override
    public String getStandardAction()
    {
        String tmpKey = getId() + ".action";
        String retval = getResourceMap().getString(tmpKey, m_params);
        // If the lookup returns the key itself, e.g. "W1.action", the action counts as absent and
        // "" is returned.
        if(tmpKey.equals(retval))
            retval = "";
        return retval;
    }

    @Override
    public String toString()
    {
        return getWarningName() + ": " + getSource() + " - " + getWarningText();
    }

    public void addTo(WarningsCollection warnings)
    {
        // A null collection is ignored.
        if(warnings != null)
            warnings.add(this);
    }

    @Override
    protected abstract String getWarningName();
}

/*
 * Maps exact domain paths to value converters and hands back a fallback converter for any path
 * without an entry. The fallback starts as the identity converter, which passes values through
 * unchanged, and can be replaced with setDefaultConverter. Lookups compare whole path strings
 * only; there is no prefix or pattern matching.
 */
package com.beltavia.core.datamodel.export;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportConverterRegistry implements IExportConverterRegistry
{
    private final static Logger LOGGER = LoggerFactory.getLogger( ExportConverterRegistry.class );

    /** value converters keyed by a domain path
     */
    private final Map<String, IExportValueConverter> converters = new HashMap<String, IExportValueConverter>();

    private IExportValueConverter    defaultConverter   = new IdentityExportConverter();

    @Override
    public IExportValueConverter getExportConverter( final String domainPath )
    {
        // A path registered with a null converter also falls back to the default, because a null
        // entry looks the same as a missing one.
        IExportValueConverter converter = converters.get( domainPath );
        if ( converter == null ){
            converter = defaultConverter;
        }
        return converter;
    }

    public IExportValueConverter registerConverter( final String domainPath, final IExportValueConverter converter )
    {
        // Returns the converter that was registered for the path before, or null if there was
        // none.
        return converters.put( domainPath, converter );
    }

    public void setDefaultConverter( final IExportValueConverter defaultConverter )
    {
        this.defaultConverter = defaultConverter;
    }

    public IExportValueConverter getDefaultConverter()
    {
        return defaultConverter;
    }

}

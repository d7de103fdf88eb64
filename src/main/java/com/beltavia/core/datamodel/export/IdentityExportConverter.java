/*
 * Value converter that returns every value unchanged. ExportConverterRegistry uses it as the
 * default for paths that have no registered converter.
 */
package com.beltavia.core.datamodel.export;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentityExportConverter implements IExportValueConverter
{
    private final static Logger LOGGER = LoggerFactory.getLogger( IdentityExportConverter.class );

    @Override
    public Object convert( final Object value, final String valuePath )
    {
        return value;
    }

}

/*
 * Looks up the value converter to apply at a given domain path.
 */
package com.beltavia.core.datamodel.export;

public interface IExportConverterRegistry
{
    IExportValueConverter getExportConverter( final String domainPath );
}

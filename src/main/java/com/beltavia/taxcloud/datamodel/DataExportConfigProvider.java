/*
 * Returns the data export configuration looked up by the given name.
 */
package com.beltavia.taxcloud.datamodel;

import com.beltavia.module.domain.api.IDataExportConfig;

public interface DataExportConfigProvider
{
    IDataExportConfig getDataExportConfig(String name);
}

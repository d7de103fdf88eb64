/*
 * Pairs a JAXB export Config with its id and domain model id.
 */
package com.beltavia.module.domain.api;

import com.beltavia.core.datamodel.export.config.jaxb.Config;

public interface IDataExportConfig {
    Config getConfig();
    String getId();
    String getDomainModelId();
}

/*
 * Pairs a scope id with a list of anchor field entries; the list is stored and returned as given,
 * without copying.
 */
package com.beltavia.taxcloud.dto;

import java.util.List;

public class AnchorAttachmentDto {

    private String scopeId;
    private List<AnchorFieldDto> domainProperties;

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public List<AnchorFieldDto> getDomainProperties() {
        return domainProperties;
    }

    public void setDomainProperties(List<AnchorFieldDto> domainProperties) {
        this.domainProperties = domainProperties;
    }
}

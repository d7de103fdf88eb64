/*
 * Carries the named creation parameters of a data model as a plain string map, which stays null
 * until setParameters is called.
 */
package com.beltavia.module.domain.api;

import java.util.Map;

/**
 * Request to create a data model, with its creation parameters (e.g. ONBOARD, ONBOARD_ID,
 * PREVYEAR_ID) by name.
 */
public class CreateDataModelRequest {

    private Map<String, String> parameters;

    /**
     * Returns the stored map itself, so changes by the caller reach this request.
     */
    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }
}

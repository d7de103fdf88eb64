/*
 * Finds the templates that use a given template and checks whether one template uses another. It
 * also lists the views under a template path for a data model.
 */
package com.beltavia.taxcloud.datamodel;

import java.util.List;

public interface TemplateFinder
{
    List<String> findUsingTemplates(String name, String dataPoolName, boolean includeTemplatePool);

    boolean isUsing(String using, String usedTemplate, boolean includePool);

    List<ViewDescriptor> getAllViews(String templatePath, DataModelAccessor accessor);

}

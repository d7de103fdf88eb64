/*
 * Loads export configuration documents from the bundle and publishes each one as an
 * IDataExportConfig service. All setters must run before init. init resolves each resource path
 * through the bundle context, unmarshals it into a Config, and wraps it with that config's id and
 * the shared domain model id. It then registers the wrapper with the id as a service property.
 * Every registration is kept so that destroy can withdraw them all and empty the list, which makes
 * a second destroy do nothing.
 */
package com.beltavia.module.domain.impl;

import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.datamodel.export.config.jaxb.ConfigUnmarshaller;
import com.beltavia.module.domain.api.IDataExportConfig;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class DataExportConfigPublisher
{
    private BundleContext context;
    private String domainModelId;
    private List<String> resources;
    private ConfigUnmarshaller configUnmarshaller;
    /**
     * Holds every registration made by registerService, in call order, until destroy unregisters
     * them.
     */
    private List<ServiceRegistration<IDataExportConfig>> registrations = new ArrayList<>();


    /**
     * @param context
     *            the context to set
     */
    public void setContext(BundleContext context)
    {
        this.context = context;
    }

    /**
     * @param resources
     *            the resources to set
     */
    public void setResources(List<String> resources)
    {
        this.resources = resources;
    }

    public void setDomainModelId(String domainModelId)
    {
        this.domainModelId = domainModelId;
    }

    public void setConfigUnmarshaller(ConfigUnmarshaller configUnmarshaller)
    {
        this.configUnmarshaller = configUnmarshaller;
    }

    public void init() throws Exception
    {
        for (String resource : resources)
        {
            // Bundle.getResource returns null for a path the bundle does not contain, so
            // openStream then throws and init stops; configs registered earlier in the loop stay
            // in registrations until destroy.
            URL url = this.context.getBundle().getResource(resource);
            Config config = configUnmarshaller.unmarshall(url.openStream());

            DataExportConfig exportConfig = new DataExportConfig();
            exportConfig.setConfig(config);
            exportConfig.setId(config.getId());
            exportConfig.setDomainModelId(domainModelId);

            registerService(exportConfig);
        }
    }

    public void destroy() throws Exception
    {
        for (ServiceRegistration<IDataExportConfig> registration : registrations)
        {
            registration.unregister();
        }
        registrations.clear();
    }

    private void registerService(final IDataExportConfig dataExportConfig)
    {
        Hashtable<String, Object> props = new Hashtable<String, Object>();
        props.put("id", dataExportConfig.getId());
        ServiceRegistration<IDataExportConfig> registration = context.registerService(IDataExportConfig.class,
                dataExportConfig, props);
        registrations.add(registration);
    }
}

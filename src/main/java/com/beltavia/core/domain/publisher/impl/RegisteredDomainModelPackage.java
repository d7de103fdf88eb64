package com.beltavia.core.domain.publisher.impl;

import com.beltavia.module.domain.api.IDomainContextService;
import com.beltavia.module.domain.api.IDomainFragmentProvider;
import com.beltavia.module.domain.api.IDomainModelPackage;

import java.util.List;

import org.osgi.framework.ServiceRegistration;

/**
 * Holds a registration of a {@link IDomainModelPackage} and the {@link IDomainFragmentProvider}s it contains. This is needed
 * when unregistering the provider or in case of refresh.
 *
 */
class RegisteredDomainModelPackage
{
    /** the registration of the published package */
    private final ServiceRegistration<IDomainModelPackage> m_dmPackageServiceReg;
    /** the providers that are contained in the published package */
    private final List<IDomainFragmentProvider>            m_usedProviders;

    /**
     * The context services used for the published package, held next to the providers for the same
     * unregister and refresh handling.
     */
    private final List<IDomainContextService>              usedServices;

    /**
     * Constructor.
     *
     * @param dmPackageServiceReg The registration of the published package
     * @param usedProviders The providers that are contained in the published package
     */
    public RegisteredDomainModelPackage(ServiceRegistration<IDomainModelPackage> dmPackageServiceReg,
        List<IDomainFragmentProvider> usedProviders, List<IDomainContextService> usedServices)
    {
        // The lists are kept as given, not copied, so later changes to them by the caller show
        // through the getters.
        m_dmPackageServiceReg = dmPackageServiceReg;
        m_usedProviders = usedProviders;
        this.usedServices = usedServices;
    }

    /**
     * Returns the registration of the published package.
     *
     * @return the registration of the published package
     */
    public ServiceRegistration<IDomainModelPackage> getDomainPackageRegistration()
    {
        return m_dmPackageServiceReg;
    }

    /**
     * Returns the providers that are contained in the published package
     *
     * @return the providers that are contained in the published package
     */
    public List<IDomainFragmentProvider> getUsedProviders()
    {
        return m_usedProviders;
    }

    /**
     * Returns the list passed to the constructor, which may be null if null was given.
     */
    public List<IDomainContextService> getUsedContextServices()
    {
        return usedServices;
    }
}

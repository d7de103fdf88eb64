/*
 * Pairs a live DomainModelService registration with the provider chain and the context-service
 * list it was built from. DomainModelPublisher compares both lists on each publish to skip
 * unchanged models, scans the chain to find registrations a removed provider took part in, and
 * unregisters through the stored registration.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.module.domain.api.DomainContextService;
import com.beltavia.module.domain.api.DomainModelService;
import com.beltavia.module.domain.api.IDomainFragmentProvider;

import java.util.List;

import org.osgi.framework.ServiceRegistration;

class ServiceRegistrationHolder {
    private final ServiceRegistration<DomainModelService> registration;
    private final List<IDomainFragmentProvider> providers;
    private final List<DomainContextService> contextServices;


    public ServiceRegistrationHolder(ServiceRegistration<DomainModelService> registration,
            List<IDomainFragmentProvider> providers,
            List<DomainContextService> contextServices) {
        super();
        this.registration = registration;
        this.providers = providers;
        // The publisher passes a copy of its context-service list, so this snapshot stays fixed.
        this.contextServices = contextServices;
    }


    public ServiceRegistration<DomainModelService> getRegistration() {
        return registration;
    }


    public List<IDomainFragmentProvider> getProviders() {
        return providers;
    }


    public List<DomainContextService> getContextServices() {
        return contextServices;
    }
}

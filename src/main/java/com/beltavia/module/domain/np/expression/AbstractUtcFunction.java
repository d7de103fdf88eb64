/*
 * Base for expression functions that delegate to a tax-calculation service of type T, chosen by
 * tax year and module type. setDomainContext must run first: it takes the tax registry from the
 * domain context's user values and keeps it in m_taxRegistry, which getTaxCalcService then
 * queries. Subclasses name the service class through getServiceClazz. isRelevantInterfaceEvent
 * uses that same lookup to decide whether an interface item change matters, by asking the service
 * whether it requires the item's id.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcService;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcConfig;
import com.beltavia.utc.calc.core.TaxCalcService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractUtcFunction<T extends TaxCalcService<? extends TaxCalcConfig>> extends
                AbstractBridgeFunction {
        private static final Logger LOGGER = LoggerFactory.getLogger(AbstractUtcFunction.class);

        /**
         * Set only by setDomainContext and null until then, so a service lookup made earlier
         * cannot reach a registry.
         */
        private ITaxRegistry m_taxRegistry;

        @Override
        public void setDomainContext(
                        IDomainContext context,
                        IParentEntity origin) {
                super.setDomainContext(context, origin);

                // The instanceof check also rejects a missing value, since instanceof is false for
                // null, so setup fails with IllegalStateException rather than failing later during
                // evaluation.
                Object taxRegistry = context.getUserValue("taxRegistry");
                if (! (taxRegistry instanceof ITaxRegistry)) {
                        throw new IllegalStateException("taxRegistry is missing");
                }
                m_taxRegistry = (ITaxRegistry) taxRegistry;
        }

        protected T getTaxCalcService(
                        Class<T> serviceClazz,
                        IDataContext context,
                        IUtcTaxGlobalsNp globals) {

                // An explicit module type from this function's parameters wins; the module type
                // held by the globals is only the fallback.
                ModuleType moduleType = getModulTypeParam(context);
                if (moduleType == null) {
                        moduleType = ModuleType.fromValue(globals.getModuleType());
                }

                // A tax year of zero or below means there is no year to look up, so null is
                // returned without touching the registry.
                if (globals.getTaxYear() > 0) {
                        T service = m_taxRegistry.get(globals.getTaxYear(), moduleType).getTaxCalcService(
                                        serviceClazz);
                        // A missing service is logged but still returned as null, so every caller
                        // must handle a null service.
                        if (service == null) {
                                LOGGER.error("No service found for " + serviceClazz.getName());
                        }
                        return service;
                }

                return null;
        }

        protected abstract Class<T> getServiceClazz();

        @Override
        protected boolean isRelevantInterfaceEvent(
                        IDataContext context,
                        InterfaceEvent event) {

                // An event is relevant only when a service exists, implements IUtcService, and
                // reports that it requires the id mapped from the event's interface and item
                // names. An item with no mapping (null id) is never relevant.
                T service = getTaxCalcService(getServiceClazz(), context, createGlobalsBridge(context));
                if (service instanceof IUtcService) {
                        IUtcService taxCalcSrv = (IUtcService) service;

                        IUtcId id = getUtcId(event.getInterfaceName(), event.getItemName());
                        if (id != null && taxCalcSrv.requires(id)) {
                                return true;
                        }
                }

                return false;
        }
}

/*
 * Publishes one export configuration through DataExportConfigPublisher on the NP-SZ bundle
 * context, then checks it is registered once under its own id with an id property and unregistered
 * on destroy. All setters run before init(), since publishing happens in init().
 */
package com.beltavia.module.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.beltavia.core.datamodel.export.config.jaxb.impl.ConfigMarshallerImpl;
import com.beltavia.module.domain.SzModels;
import com.beltavia.module.domain.api.IDataExportConfig;

import java.util.Collections;
import java.util.Dictionary;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * The export configurations of the NP-SZ module bundle published as services.
 */
class DataExportConfigPublisherTest {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Test
	void eachConfigIsPublishedUnderItsOwnIdAndWithdrawnOnDestroy() throws Exception {
		// the bundle context of the NP-SZ module, as DomainModelLoader mocks the OSGi host's
		BundleContext context = SzModels.modules().sz.getContext();
		ServiceRegistration registration = mock(ServiceRegistration.class);
		// The stub returns a registration mock so that the unregister called by destroy() can be
		// verified.
		when(context.registerService(eq(IDataExportConfig.class), org.mockito.ArgumentMatchers.any(IDataExportConfig.class),
				org.mockito.ArgumentMatchers.any(Dictionary.class))).thenReturn(registration);
		ConfigMarshallerImpl unmarshaller = new ConfigMarshallerImpl();
		// The unmarshaller is initialised before the publisher gets it.
		unmarshaller.init();

		DataExportConfigPublisher publisher = new DataExportConfigPublisher();
		publisher.setContext(context);
		publisher.setDomainModelId("com.beltavia.ch.np.sz.2020.1");
		publisher.setResources(Collections.singletonList("export/com.beltavia.ch.np.sz.personaldata.xml"));
		publisher.setConfigUnmarshaller(unmarshaller);
		// init() reads the one resource and registers its configuration on the context.
		publisher.init();

		ArgumentCaptor<IDataExportConfig> config = ArgumentCaptor.forClass(IDataExportConfig.class);
		ArgumentCaptor<Dictionary> props = ArgumentCaptor.forClass(Dictionary.class);
		// verify without a count means exactly once, so the single resource must lead to a single
		// registration.
		verify(context).registerService(eq(IDataExportConfig.class), config.capture(), props.capture());
		assertEquals("sz-personaldata", config.getValue().getId());
		// The service property "id" carries the same value as the configuration's own id.
		assertEquals("sz-personaldata", props.getValue().get("id"));
		assertEquals("com.beltavia.ch.np.sz.2020.1", config.getValue().getDomainModelId());

		publisher.destroy();
		// destroy() must unregister the registration that registerService returned.
		verify(registration).unregister();
	}
}

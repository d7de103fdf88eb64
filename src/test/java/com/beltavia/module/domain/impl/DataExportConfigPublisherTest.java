package com.beltavia.module.domain.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.beltavia.core.datamodel.export.config.jaxb.impl.ConfigMarshallerImpl;
import com.beltavia.module.domain.api.IDataExportConfig;

import java.util.Collections;
import java.util.Dictionary;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * C11: export configurations published as services on a mocked bundle context.
 */
class DataExportConfigPublisherTest {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Test
	void eachConfigIsPublishedUnderItsOwnIdAndWithdrawnOnDestroy() throws Exception {
		BundleContext context = mock(BundleContext.class);
		Bundle bundle = mock(Bundle.class);
		when(context.getBundle()).thenReturn(bundle);
		when(bundle.getResource("export/personaldata.xml")).thenReturn(getClass().getResource("export-personaldata.xml"));
		ServiceRegistration registration = mock(ServiceRegistration.class);
		when(context.registerService(eq(IDataExportConfig.class), org.mockito.ArgumentMatchers.any(IDataExportConfig.class),
				org.mockito.ArgumentMatchers.any(Dictionary.class))).thenReturn(registration);
		ConfigMarshallerImpl unmarshaller = new ConfigMarshallerImpl();
		unmarshaller.init();

		DataExportConfigPublisher publisher = new DataExportConfigPublisher();
		publisher.setContext(context);
		publisher.setDomainModelId("com.beltavia.ch.np.sz.2020.1");
		publisher.setResources(Collections.singletonList("export/personaldata.xml"));
		publisher.setConfigUnmarshaller(unmarshaller);
		publisher.init();

		ArgumentCaptor<IDataExportConfig> config = ArgumentCaptor.forClass(IDataExportConfig.class);
		ArgumentCaptor<Dictionary> props = ArgumentCaptor.forClass(Dictionary.class);
		verify(context).registerService(eq(IDataExportConfig.class), config.capture(), props.capture());
		assertEquals("sz-personaldata", config.getValue().getId());
		assertEquals("sz-personaldata", props.getValue().get("id"));
		assertEquals("com.beltavia.ch.np.sz.2020.1", config.getValue().getDomainModelId());

		publisher.destroy();
		verify(registration).unregister();
	}
}

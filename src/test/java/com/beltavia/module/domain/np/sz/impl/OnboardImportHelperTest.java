package com.beltavia.module.domain.np.sz.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainModelRegistry;

import java.io.InputStream;

import org.junit.jupiter.api.Test;

/**
 * C8: onboarding data imported with the module's import-onboard.xml.
 */
class OnboardImportHelperTest {

	@Test
	void onboardingDataFillsTheDataModel() throws Exception {
		DomainModelRegistry registry = new DomainModelRegistry();
		registry.setParserFactory(new ExpressionParserFactory());
		registry.setProcessorFactory(new ProcessorFactory());
		registry.setEnumProviderFactory(new EnumerationProviderFactory());
		registry.registerModel("test.sz.onboard", OnboardImportHelperTest.class.getResource("../onboard-domain.xml"));
		IDomainModel model = registry.getDomainModel("test.sz.onboard", false);
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId("test.sz.onboard");
		model.initializeDataModel(new DataContext(data, data.getGlobalScopeId(), new ConsistencyData()));
		byte[] onboardData;
		try (InputStream in = OnboardImportHelperTest.class.getResourceAsStream("../onboard-data.xml")) {
			onboardData = in.readAllBytes();
		}

		OnboardImportHelper helper = new OnboardImportHelper();
		helper.init();
		helper.onboardImport(model, data, onboardData);

		DocumentModel doc = new DocumentModel(model, data);
		assertEquals("Muster", doc.getValueEntity(doc.createModelId("/personalData/lastName")).getValue());
		IModelArrayEntity children = doc.getArrayEntity(doc.createModelId("/personalData/children"));
		assertEquals(2, children.getSize());
		assertEquals("Tim", children.getElementValueEntity(1, "firstName").getValue());
	}
}

package com.beltavia.module.domain.np.sz.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainModelRegistry;
import com.beltavia.module.domain.api.IDomainFragmentProvider;

import java.io.InputStream;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * C8: a 2019 SZ data file converted and imported into the 2020 model through the module's import
 * config, with the municipality and country names mapped by the shipped tables.
 */
class PrevYearImportHelperTest {

	private static final String MODEL_ID = "com.beltavia.ch.np.sz.2020.1";

	private static PrevYearImportHelper helper() throws Exception {
		IDomainFragmentProvider provNP = mock(IDomainFragmentProvider.class);
		when(provNP.getImportConfigFragmentIds()).thenReturn(Collections.emptySet());
		IDomainFragmentProvider provSZ = mock(IDomainFragmentProvider.class);
		when(provSZ.getImportConfigFragmentIds()).thenReturn(Collections.singleton("com.beltavia.ch.np.sz.1"));
		when(provSZ.getImportConfigFragmentXML("com.beltavia.ch.np.sz.1"))
				.thenReturn(PrevYearImportHelperTest.class.getResource("prevyear-config.xml"));
		PrevYearImportHelper helper = new PrevYearImportHelper();
		helper.setProvNP(provNP);
		helper.setProvSZ(provSZ);
		helper.init();
		return helper;
	}

	private static IDomainModel model(String fragment) throws Exception {
		DomainModelRegistry registry = new DomainModelRegistry();
		registry.setParserFactory(new ExpressionParserFactory());
		registry.setProcessorFactory(new ProcessorFactory());
		registry.setEnumProviderFactory(new EnumerationProviderFactory());
		registry.registerModel(MODEL_ID, PrevYearImportHelperTest.class.getResource(fragment));
		return registry.getDomainModel(MODEL_ID, false);
	}

	@Test
	void previousYearDataIsConvertedAndMapped() throws Exception {
		IDomainModel model = model("prevyear-domain.xml");
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId(MODEL_ID);
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		byte[] prevYear;
		try (InputStream in = getClass().getResourceAsStream("sznp2019-prevyear.xml")) {
			prevYear = in.readAllBytes();
		}

		assertTrue(helper().doImport(model, context, prevYear, Collections.emptyMap()).isImported());

		DocumentModel doc = new DocumentModel(model, data);
		assertEquals("Muster", doc.getValueEntity(doc.createModelId("/personalData/lastName")).getValue());
		assertEquals("1322", doc.getValueEntity(doc.createModelId("/personalData/taxMunicipality")).getValue());
		assertEquals("CH", doc.getValueEntity(doc.createModelId("/personalData/country")).getValue());
	}

	@Test
	void otherModelsTakeNoPreviousYearData() throws Exception {
		IDomainModel model = model("prevyear-domain.xml");
		IDomainModel other = mock(IDomainModel.class);
		when(other.getId()).thenReturn("com.beltavia.ch.np.sz.2020.5");
		PrevYearImportHelper helper = helper();

		assertTrue(helper.getSupportedImportSources(other, null, null).isEmpty());
		assertEquals(Collections.singletonList("com.beltavia.ch.np.sz.2019.1"), helper.getSupportedImportSources(model, null, null));
		assertThrows(IllegalStateException.class, () -> helper.doImport(other, null, new byte[0], Collections.emptyMap()));
	}
}

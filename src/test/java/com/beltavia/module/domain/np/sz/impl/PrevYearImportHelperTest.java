/*
 * Checks PrevYearImportHelper, wired to the NP and NP-SZ providers of one shared SzModels. It
 * imports a previous-year file into a data model initialized for the SZ model, and it checks that
 * models with other ids are refused. helper() builds a fresh helper for each use, setting both
 * providers before init is called.
 */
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
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.module.domain.SzModels;

import java.io.InputStream;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A 2019 SZ data file converted and imported into the shipped 2020 model through the import
 * config the NP-SZ module ships, with the municipality and country names mapped by the shipped
 * tables.
 */
class PrevYearImportHelperTest {

	/**
	 * Domain id given to the bare data model in the import test.
	 */
	private static final String MODEL_ID = "com.beltavia.ch.np.sz.2020.1";

	private static SzModels modules;
	private static IDomainModel model;

	@BeforeAll
	static void publish() throws Exception {
		modules = SzModels.modules();
		model = modules.publish();
	}

	/** The helper on the import configs of the NP and NP-SZ module providers. */
	private static PrevYearImportHelper helper() throws Exception {
		PrevYearImportHelper helper = new PrevYearImportHelper();
		helper.setProvNP(modules.np);
		helper.setProvSZ(modules.sz);
		helper.init();
		return helper;
	}

	@Test
	void previousYearDataIsConvertedAndMapped() throws Exception {
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId(MODEL_ID);
		// The data model is wrapped in a context and initialized through the model before the
		// import, as the upgrade test in this package also does.
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		byte[] prevYear;
		try (InputStream in = getClass().getResourceAsStream("sznp2019-prevyear.xml")) {
			prevYear = in.readAllBytes();
		}

		// doImport takes the raw file bytes and an empty parameter map; isImported reports whether
		// the data was taken.
		assertTrue(helper().doImport(model, context, prevYear, Collections.emptyMap()).isImported());

		DocumentModel doc = new DocumentModel(model, data);
		assertEquals("Muster", doc.getValueEntity(doc.createModelId("/personalData/taxpayer/lastName")).getValue());
		// The municipality is filled both by name and by number through the shipped municipality
		// table.
		assertEquals("Freienbach", doc.getValueEntity(doc.createModelId("/personalData/taxMunicipalityName")).getValue());
		assertEquals("1322", doc.getValueEntity(doc.createModelId("/personalData/taxMunicipality")).getValue());
		// The country ends up as a two-letter code through the shipped country table.
		assertEquals("CH", doc.getValueEntity(doc.createModelId("/personalData/country")).getValue());
	}

	@Test
	void otherModelsTakeNoPreviousYearData() throws Exception {
		IDomainModel other = mock(IDomainModel.class);
		// A mocked model whose id differs from the supported one only in its last segment.
		when(other.getId()).thenReturn("com.beltavia.ch.np.sz.2020.5");
		PrevYearImportHelper helper = helper();

		// Only the published model gets an import source, the previous year's model id; the other
		// model gets an empty list.
		assertTrue(helper.getSupportedImportSources(other, null, null).isEmpty());
		assertEquals(Collections.singletonList("com.beltavia.ch.np.sz.2019.1"), helper.getSupportedImportSources(model, null, null));
		// Importing for the other model throws IllegalStateException, here with empty data and no
		// context.
		assertThrows(IllegalStateException.class, () -> helper.doImport(other, null, new byte[0], Collections.emptyMap()));
	}
}

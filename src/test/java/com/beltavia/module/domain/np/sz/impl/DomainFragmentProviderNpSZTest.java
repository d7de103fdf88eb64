package com.beltavia.module.domain.np.sz.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.data.model.importer.ImportParams;
import com.beltavia.core.data.model.importer.xml.XmlDataModelImporter;
import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.UpgradeLevelTooLowException;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IDocumentAccessor;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainModelRegistry;
import com.beltavia.module.domain.ModuleTestModels;
import com.beltavia.module.domain.np.sz.CommonDomainFragmentProviderSz;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * C9 and C10: the data model upgrader and the metadata extractors DomainFragmentProviderNpSZ
 * registers, set up as DomainModelLoader sets up the provider.
 */
class DomainFragmentProviderNpSZTest {

	private static DomainFragmentProviderNpSZ provider() {
		DomainFragmentProviderNpSZ provider = new DomainFragmentProviderNpSZ();
		provider.setFragmentFactoryProv(ModuleTestModels.factoryProv(new CommonDomainFragmentProviderSz().init()));
		provider.setModule("ch.np.sz");
		provider.setVersion("2020.0.0.SNAPSHOT");
		provider.setLanguageResourcesPath("i18n");
		provider.init();
		return provider;
	}

	@Test
	void metaDataOfAnSzReturn() {
		Map<String, Object> values = new HashMap<>();
		values.put("/personalData:0/taxpayer:0/ahvNumber", "756.1234.5678.97");
		values.put("/personalData:0/taxpayer:0/firstName", "Anna");
		values.put("/personalData:0/taxpayer:0/lastName", "Muster");
		values.put("/personalData:0/taxId", "123.456.789");
		values.put("/personalData:0/taxYear", "2020");
		IDocumentAccessor accessor = new IDocumentAccessor() {
			@Override
			public List<String> getElementScopes(String path, String typeId) {
				return null;
			}

			@Override
			public Object getRawValue(String path, String id) {
				return values.get(path + id);
			}
		};

		Map<String, Object> metaData = provider().getMetaDataExtractor("com.beltavia.ch.np.sz.2020.1").extractMetaData(accessor);

		assertEquals("756.1234.5678.97", metaData.get("ahvNumber"));
		assertEquals("Anna Muster", metaData.get("fullName"));
		assertEquals("2020", metaData.get("taxYear"));
	}

	@Test
	void upgradeFromLevel0MovesTheAnchorLinksToTheCentralArray() throws Exception {
		DomainModelRegistry registry = new DomainModelRegistry();
		registry.setParserFactory(new ExpressionParserFactory());
		registry.setProcessorFactory(new ProcessorFactory());
		registry.setEnumProviderFactory(new EnumerationProviderFactory());
		registry.registerModel("test.sz.upgrade", getClass().getResource("upgrade-domain.xml"));
		IDomainModel model = registry.getDomainModel("test.sz.upgrade", false);
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId("test.sz.upgrade");
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		new XmlDataModelImporter().importData(getClass().getResourceAsStream("upgrade-data-level0.xml"), model, data,
				new Config(), new ImportParams());
		assertEquals(0, data.getUpgradeLevel());

		DomainFragmentProviderNpSZ provider = provider();
		provider.getDataModelUpgrader().upgrade(model, context);

		assertEquals(1, data.getUpgradeLevel());
		DocumentModel doc = new DocumentModel(model, data);
		IModelArrayEntity central = doc.getArrayEntity(doc.createModelId("/donations/effectiveExpenses/anchorLink"));
		assertEquals(3, central.getSize());
		assertEquals("att-3", central.getElementValueEntity(2, "ref").getValue());
		IModelArrayEntity details = doc.getArrayEntity(doc.createModelId("/donations/effectiveExpenses/charityDonationDetails"));
		assertEquals(0, details.getElementArrayEntity(0, "anchorLink").getSize());
		// level 1 is the newest level: no further upgrade step exists
		assertThrows(UpgradeLevelTooLowException.class, () -> provider.getDataModelUpgrader().upgrade(model, context));
	}
}

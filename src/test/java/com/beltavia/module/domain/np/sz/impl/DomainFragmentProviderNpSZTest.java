package com.beltavia.module.domain.np.sz.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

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
import com.beltavia.kl.api.IKurslisteV2;
import com.beltavia.kl.api.IKurslisteV2Provider;
import com.beltavia.kl.api.SecurityDto;
import com.beltavia.kl.api.ShareDto;
import com.beltavia.kl.api.SharePaymentDto;
import com.beltavia.module.domain.ModuleTestModels;
import com.beltavia.module.domain.np.sz.CommonDomainFragmentProviderSz;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * C6, C9 and C10: the Kursliste processor, the data model upgrader and the metadata extractors
 * DomainFragmentProviderNpSZ registers, set up as DomainModelLoader sets up the provider.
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

	@Test
	void kurslisteV2FillsTheSecurityFoundByItsValorNumber() throws Exception {
		ShareDto share = new ShareDto();
		share.setValorNumber("3886335");
		share.setSecurityType("SHARE");
		share.setSecurityName("Nestle N");
		share.setCountry("CH");
		share.setCurrency("CHF");
		share.setTaxValueChf(new BigDecimal("107.62"));
		SharePaymentDto dividend = new SharePaymentDto();
		dividend.setDate(LocalDate.of(2020, 4, 27));
		dividend.setValueChf(new BigDecimal("2.70"));
		dividend.setWithholdingTax(true);
		share.setPayments(Collections.singletonList(dividend));
		// the Kursliste service of the ESTV is the host here
		IKurslisteV2 kursliste = mock(IKurslisteV2.class);
		when(kursliste.findSecurityByNumber(anyString())).thenReturn(Collections.emptyList());
		when(kursliste.findSecurityByNumber("3886335")).thenReturn(Collections.<SecurityDto>singletonList(share));
		when(kursliste.getKLTimeStamp()).thenReturn(LocalDateTime.of(2021, 1, 10, 8, 0));
		IKurslisteV2Provider kurslisten = mock(IKurslisteV2Provider.class);
		when(kurslisten.getForYear(2020)).thenReturn(kursliste);

		IDomainModel model = ModuleTestModels.domainModel(provider(), "test.sz.kursliste",
				getClass().getResource("kursliste-domain.xml"), Collections.singletonMap("kurslisteV2.1", kurslisten));
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId("test.sz.kursliste");
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		DocumentModel doc = new DocumentModel(model, data);
		doc.setConsistencyData(context.getConsistencyData());
		doc.getValueEntity(doc.createModelId("/security/taxYear")).updateValue(new BigDecimal(2020));
		doc.getValueEntity(doc.createModelId("/security/valor")).updateValue("3886335");

		assertEquals(Boolean.TRUE, doc.getValueEntity(doc.createModelId("/security/evaluated")).getValue());
		assertEquals("Nestle N", doc.getValueEntity(doc.createModelId("/security/securityName")).getValue());
		assertEquals("2021-01-10T08:00:00", doc.getValueEntity(doc.createModelId("/security/klTimestamp")).getValue());
		IModelArrayEntity payments = doc.getArrayEntity(doc.createModelId("/security/payment"));
		assertEquals(1, payments.getSize());
		assertEquals(0, new BigDecimal("2.70").compareTo((BigDecimal) payments.getElementValueEntity(0, "valueChf").getValue()));

		// an unknown number resets what was found before
		doc.getValueEntity(doc.createModelId("/security/valor")).updateValue("1");
		assertEquals(null, doc.getValueEntity(doc.createModelId("/security/securityName")).getValue());
	}
}

package com.beltavia.module.domain.ch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.impl.StringEntity;
import com.beltavia.module.domain.ModuleTestModels;
import com.beltavia.module.domain.ch.impl.TaxDataProvider;
import com.beltavia.tax.data2020.TaxRates;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * C2, C3 and C6: the Swiss identifier and municipality functions, the IBAN formatter and the
 * percentage distribution
 * processors CommonDomainFragmentProviderCh registers, called from domain models.
 */
class CommonDomainFragmentProviderChTest {

	private static final String MODEL_ID = "test.ch.identifiers";

	private static Object[] check(String field, String input, String... results) throws Exception {
		IDomainModel model = ModuleTestModels.domainModel(new CommonDomainFragmentProviderCh().init(), MODEL_ID,
				CommonDomainFragmentProviderChTest.class.getResource("identifiers-domain.xml"));
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId(MODEL_ID);
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		((IDomainValueEntity) model.findEntity("/ids/" + field)).updateValue(context, input, Propagation.USER);
		context.executeDeferredUpdates();
		Object[] values = new Object[results.length];
		for (int i = 0; i < results.length; i++) {
			values[i] = model.findEntity("/ids/" + results[i]).eval(context);
		}
		return values;
	}

	@Test
	void validIdentifiersPass() throws Exception {
		assertEquals(Boolean.TRUE, check("iban", "CH93 0076 2011 6238 5295 7", "ibanOk")[0]);
		assertEquals(Boolean.TRUE, check("ahv", "756.1234.5678.97", "ahvOk")[0]);
		assertEquals(Boolean.TRUE, check("uid", "CHE-123.456.788", "uidOk")[0]);
		assertEquals(Boolean.TRUE, check("isin", "CH0038863350", "isinOk")[0]);
		assertEquals(Boolean.TRUE, check("email", "anna.muster@example.ch", "emailOk")[0]);
	}

	@Test
	void invalidIdentifiersFail() throws Exception {
		// one digit changed: the IBAN check digits and the AHV/UID/ISIN check digit no longer match
		assertEquals(Boolean.FALSE, check("iban", "CH93 0076 2011 6238 5295 8", "ibanOk")[0]);
		assertEquals(Boolean.FALSE, check("ahv", "756.1234.5678.98", "ahvOk")[0]);
		assertEquals(Boolean.FALSE, check("uid", "CHE-123.456.789", "uidOk")[0]);
		assertEquals(Boolean.FALSE, check("isin", "CH0038863351", "isinOk")[0]);
		assertEquals(Boolean.FALSE, check("email", "anna.muster@example", "emailOk")[0]);
	}

	@Test
	void qrIbanIsRecognisedByItsInstituteId() throws Exception {
		// QR-IID 30000-31999 marks a QR-IBAN
		assertEquals(Boolean.TRUE, check("iban", "CH44 3199 9123 0008 8901 2", "ibanQr")[0]);
		assertEquals(Boolean.FALSE, check("iban", "CH93 0076 2011 6238 5295 7", "ibanQr")[0]);
	}

	@Test
	void taxMunicipalityIsLookedUpInTheTaxDataOfTheYear() throws Exception {
		TaxDataProvider taxDataProvider = new TaxDataProvider();
		taxDataProvider.setTaxRates(new TaxRates());
		IDomainModel model = ModuleTestModels.domainModel(new CommonDomainFragmentProviderCh().init(), "test.ch.municipality",
				getClass().getResource("municipality-domain.xml"), Collections.singletonMap("taxDataProvider", taxDataProvider));
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId("test.ch.municipality");
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		((IDomainValueEntity) model.findEntity("/place/taxYear")).updateValue(context, new BigDecimal(2020), Propagation.USER);
		((IDomainValueEntity) model.findEntity("/place/canton")).updateValue(context, "sz", Propagation.USER);
		((IDomainValueEntity) model.findEntity("/place/taxMunicipality")).updateValue(context, "1322", Propagation.USER);

		assertEquals("Freienbach", model.findEntity("/place/name").eval(context));
		// the enumeration of the tax municipalities of the canton, ordered by name
		assertEquals(Arrays.asList("1322", "1372", "1323"), ((StringEntity) model.findEntity("/place/taxMunicipalityChoice"))
				.getConstraints().getEnumerationData(context).getValues());
		assertEquals(0, new BigDecimal(1322).compareTo((BigDecimal) model.findEntity("/place/bfs").eval(context)));

		// no tax data for 2019, and an unknown municipality: no name
		((IDomainValueEntity) model.findEntity("/place/taxYear")).updateValue(context, new BigDecimal(2019), Propagation.USER);
		assertNull(model.findEntity("/place/name").eval(context));
		((IDomainValueEntity) model.findEntity("/place/taxYear")).updateValue(context, new BigDecimal(2020), Propagation.USER);
		((IDomainValueEntity) model.findEntity("/place/taxMunicipality")).updateValue(context, "9999", Propagation.USER);
		assertNull(model.findEntity("/place/name").eval(context));
	}

	@Test
	void ibanFormatterGroupsAValidIbanOnly() throws Exception {
		IDomainModel model = ModuleTestModels.domainModel(new CommonDomainFragmentProviderCh().init(), "test.ch.iban",
				getClass().getResource("iban-domain.xml"));
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId("test.ch.iban");
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		IDomainValueEntity iban = (IDomainValueEntity) model.findEntity("/bank/iban");

		iban.updateValue(context, "ch9300762011623852957", Propagation.USER);
		context.executeDeferredUpdates();
		assertEquals("CH93 0076 2011 6238 5295 7", iban.eval(context));

		// a wrong check digit: left as typed
		iban.updateValue(context, "CH9400762011623852957", Propagation.USER);
		context.executeDeferredUpdates();
		assertEquals("CH9400762011623852957", iban.eval(context));
	}

	@Test
	void percentageDistributionLeavesNegativeAmountsOut() throws Exception {
		IDomainModel model = ModuleTestModels.domainModel(new CommonDomainFragmentProviderCh().init(), "test.ch.distribution",
				getClass().getResource("distribution-domain.xml"));
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId("test.ch.distribution");
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		DocumentModel doc = new DocumentModel(model, data);
		doc.setConsistencyData(context.getConsistencyData());
		IModelArrayEntity parts = doc.getArrayEntity(doc.createModelId("/split/parts"));
		String[] amounts = { "300", "100", "-50" };
		for (int i = 0; i < amounts.length; i++) {
			parts.insertNewElementBefore(i);
			parts.getElementValueEntity(i, "amount").updateValue(new BigDecimal(amounts[i]));
		}
		doc.getDefaultContext().executeDeferredUpdates();

		String[] percents = { "75", "25", "0" };
		for (int i = 0; i < percents.length; i++) {
			assertEquals(0, new BigDecimal(percents[i]).compareTo((BigDecimal) parts.getElementValueEntity(i, "percent").getValue()),
					"part " + i + ": " + parts.getElementValueEntity(i, "percent").getValue());
		}
	}
}

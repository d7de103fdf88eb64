/*
 * Exercises what DomainFragmentProviderNpSZ contributes to the SZ model: the metadata extractor,
 * the consistency cases, the data model upgrader and the Kursliste processor. One SzModels and its
 * published model are built before all tests, and most tests work on a fresh DocumentModel from
 * it. The Kursliste tests publish their own model with mocked Kursliste providers, so the mocks
 * decide what a valor number finds. The upgrade test builds a MemoryDataModel by hand because it
 * needs data at upgrade level 0 rather than a current document.
 */
package com.beltavia.module.domain.np.sz.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.core.consistency.CaseSeverity;
import com.beltavia.core.consistency.IConsistencyModel;
import com.beltavia.core.consistency.data.IConsistencyDataId;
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
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.kl.api.BondDto;
import com.beltavia.kl.api.IKurslisteV2;
import com.beltavia.kl.api.IKurslisteV2Provider;
import com.beltavia.kl.api.SecurityDto;
import com.beltavia.kl.api.ShareDto;
import com.beltavia.kl.api.SharePaymentDto;
import com.beltavia.module.domain.SzModels;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Kursliste processor, the data model upgrader, the metadata extractors and
 * the consistency cases DomainFragmentProviderNpSZ registers, on documents of the shipped SZ model.
 */
class DomainFragmentProviderNpSZTest {

	/**
	 * Kept beside the model because the tests reach the module providers (sz, modelPackage) and
	 * publish variants with other Kursliste providers.
	 */
	private static SzModels modules;
	private static IDomainModel model;

	@BeforeAll
	static void publish() throws Exception {
		modules = SzModels.modules();
		model = modules.publish();
	}

	@Test
	void metaDataOfAnSzReturn() {
		DocumentModel doc = SzModels.document(model);
		SzModels.set(doc, "/personalData/taxpayer/ahvNumber", "756.1234.5678.97");
		SzModels.set(doc, "/personalData/taxpayer/firstName", "Anna");
		SzModels.set(doc, "/personalData/taxpayer/lastName", "Muster");
		SzModels.set(doc, "/personalData/taxId", "123.456.789");
		// the document's values at the scope paths the extractor names (e.g. /personalData:0/)
		IDocumentAccessor accessor = new IDocumentAccessor() {
			@Override
			public List<String> getElementScopes(String path, String typeId) {
				// No element scopes are given, so the values checked below come through
				// getRawValue alone.
				return null;
			}

			@Override
			public Object getRawValue(String path, String id) {
				// Scope paths carry an index such as :0. Removing it and appending the id gives
				// the plain path SzModels.get reads, e.g. /personalData:0/ plus taxId becomes
				// /personalData/taxId.
				return SzModels.get(doc, path.replace(":0", "") + id);
			}
		};

		Map<String, Object> metaData = modules.sz.getMetaDataExtractor(model.getId()).extractMetaData(accessor);

		assertEquals("756.1234.5678.97", metaData.get("ahvNumber"));
		// fullName joins the first and last name with one space.
		assertEquals("Anna Muster", metaData.get("fullName"));
		assertEquals("123.456.789", metaData.get("taxId"));
		// The tax year was never set in the document, yet the extractor reports it. The value is
		// compared with compareTo because BigDecimal.equals would also compare the scale.
		assertEquals(0, new BigDecimal(2020).compareTo((BigDecimal) metaData.get("taxYear")));
		// the whole year, as the return shows it (was the dates' Java text with time and zone)
		assertEquals("01.01.2020 - 31.12.2020", metaData.get("taxPeriod"));
	}

	@Test
	void consistencyCasesOfAnSzReturn() {
		IConsistencyModel consistency = modules.modelPackage.getConsistencyModel();
		DocumentModel doc = SzModels.document(model);
		// The default context is initialized through the consistency model before any value is
		// set, so the cases see the values set below.
		consistency.initializeDataModel(doc.getDefaultContext());
		SzModels.set(doc, "/personalData/taxpayer/ahvNumber", "756.1234.5678.98");
		SzModels.set(doc, "/bankAccount/iban", "CH73 0099 9123 4567 8901 2");

		// no tax municipality, a wrong AHV check digit; an IBAN of an unknown bank
		assertEquals("[/bankAccount/bankClearingNr, /personalData/ahvNumber, /personalData/taxMunicipality]",
				problems(consistency, doc, null).toString());
		// Restricted to warnings, only the clearing number case remains, so the AHV and
		// municipality cases report at another severity. Passing null severities returned all
		// three.
		assertEquals("[/bankAccount/bankClearingNr]", problems(consistency, doc, EnumSet.of(CaseSeverity.WARNING)).toString());

		// Fixing all three inputs clears every problem. The new AHV number differs from the wrong
		// one only in its last digit, and the new IBAN is the one of a known bank.
		SzModels.set(doc, "/personalData/taxMunicipality", "1322");
		SzModels.set(doc, "/personalData/taxpayer/ahvNumber", "756.1234.5678.97");
		SzModels.set(doc, "/bankAccount/iban", "CH59 0077 7012 3456 7890 1");
		assertEquals("[]", problems(consistency, doc, null).toString());
	}

	/**
	 * Collects only the problem paths into a TreeSet, so the result is sorted and duplicates
	 * collapse. The string comparison therefore does not depend on the order getProblems returns.
	 */
	private static Set<String> problems(IConsistencyModel consistency, DocumentModel doc, Set<CaseSeverity> severities) {
		Set<String> result = new TreeSet<>();
		for (IConsistencyDataId id : consistency.getProblems(doc.getDefaultContext(), severities)) {
			result.add(id.getPath());
		}
		return result;
	}

	@Test
	void upgradeFromLevel0MovesTheAnchorLinksToTheCentralArray() throws Exception {
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId(model.getId());
		// A bare data model tagged with the model id; it is initialized through the model before
		// the import, so the importer finds the model's initial structure.
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		new XmlDataModelImporter().importData(getClass().getResourceAsStream("upgrade-data-level0.xml"), model, data,
				new Config(), new ImportParams());
		// The resource holds data at upgrade level 0, confirmed here before upgrading.
		assertEquals(0, data.getUpgradeLevel());

		// One upgrade call takes the data from level 0 to level 1.
		modules.sz.getDataModelUpgrader().upgrade(model, context);

		assertEquals(1, data.getUpgradeLevel());
		DocumentModel doc = new DocumentModel(model, data);
		// After the upgrade the central array holds three links, the last pointing to att-3, while
		// the per-donation anchorLink array is left empty.
		IModelArrayEntity central = doc.getArrayEntity(doc.createModelId("/donations/effectiveExpenses/anchorLink"));
		assertEquals(3, central.getSize());
		assertEquals("att-3", central.getElementValueEntity(2, "ref").getValue());
		IModelArrayEntity details = doc.getArrayEntity(doc.createModelId("/donations/effectiveExpenses/charityDonationDetails"));
		assertEquals(0, details.getElementArrayEntity(0, "anchorLink").getSize());
		// the spouse's qualification receipt
		assertEquals(0, doc.getArrayEntity(doc.createModelId("/jobexpenses/expenses/qualification/anchorLinkP1")).getSize());
		IModelArrayEntity spouse = doc.getArrayEntity(doc.createModelId("/jobexpenses/expenses/qualification/anchorLinkP2"));
		assertEquals("att-4", spouse.getElementValueEntity(0, "ref").getValue());
		// level 1 is the newest level: no further upgrade step exists
		assertThrows(UpgradeLevelTooLowException.class, () -> modules.sz.getDataModelUpgrader().upgrade(model, context));
	}

	@Test
	void kurslisteV2FillsTheSecurityFoundByItsValorNumber() throws Exception {
		// A share with one dividend payment, which the mocked Kursliste returns for its valor
		// number.
		ShareDto share = new ShareDto();
		share.setValorNumber("3886335");
		share.setSecurityType("SHARE");
		share.setSecurityName("Nestle N");
		share.setCountry("CH");
		share.setCurrency("CHF");
		share.setNominalValue(new BigDecimal("0.10"));
		share.setTaxValueChf(new BigDecimal("107.62"));
		SharePaymentDto dividend = new SharePaymentDto();
		dividend.setDate(LocalDate.of(2020, 4, 27));
		dividend.setValueChf(new BigDecimal("2.70"));
		dividend.setWithholdingTax(true);
		share.setPayments(Collections.singletonList(dividend));
		// the Kursliste service of the ESTV is the host here
		IKurslisteV2 kursliste = mock(IKurslisteV2.class);
		when(kursliste.findSecurityByNumber(anyString())).thenReturn(Collections.emptyList());
		// Any other number finds nothing. The specific stub is registered after the catch-all, and
		// Mockito lets the later stub win, so it answers for its own number.
		when(kursliste.findSecurityByNumber("3886335")).thenReturn(Collections.<SecurityDto>singletonList(share));
		when(kursliste.getKLTimeStamp()).thenReturn(LocalDateTime.of(2021, 1, 10, 8, 0));
		IKurslisteV2Provider kurslisten = mock(IKurslisteV2Provider.class);
		// Only the Kursliste of 2020 is stubbed, the tax year the metadata test also finds in a
		// fresh document.
		when(kurslisten.getForYear(2020)).thenReturn(kursliste);

		// A model published with these mocked providers; the shared model never sees them.
		DocumentModel doc = SzModels.document(modules.publish(kurslisten));
		IModelArrayEntity securities = doc.getArrayEntity(doc.createModelId("/securities/security"));
		securities.insertNewElementBefore(0);
		// Updating the valor value alone triggers the lookup; the found values are read right
		// after it with no further call.
		securities.getElementValueEntity(0, "valor").updateValue("3886335");

		assertEquals(Boolean.TRUE, securities.getElementValueEntity(0, "evaluated").getValue());
		assertEquals("Nestle N", securities.getElementValueEntity(0, "securityName").getValue());
		// The Kursliste timestamp is stored as ISO local date-time text.
		assertEquals("2021-01-10T08:00:00", securities.getElementValueEntity(0, "klTimestamp").getValue());
		// a nominal value below 1 keeps its places (was rounded to 0)
		assertEquals(0, new BigDecimal("0.10").compareTo((BigDecimal) securities.getElementValueEntity(0, "nominalValue").getValue()));
		IModelArrayEntity payments = securities.getElementArrayEntity(0, "payment");
		assertEquals(1, payments.getSize());
		// Compared with compareTo so that a different scale of the stored amount does not matter.
		assertEquals(0, new BigDecimal("2.70").compareTo((BigDecimal) payments.getElementValueEntity(0, "valueChf").getValue()));

		// a bond keeps the places of its interest rate and tax value percent
		BondDto bond = new BondDto();
		bond.setValorNumber("1234567");
		bond.setInterestRate(new BigDecimal("0.5"));
		bond.setTaxValuePercent(new BigDecimal("101.25"));
		// The same mock is restubbed mid-test so that the new number finds the bond.
		when(kursliste.findSecurityByNumber("1234567")).thenReturn(Collections.<SecurityDto>singletonList(bond));
		securities.getElementValueEntity(0, "valor").updateValue("1234567");
		assertEquals(0, new BigDecimal("0.5").compareTo((BigDecimal) securities.getElementValueEntity(0, "interestRate").getValue()));
		assertEquals(0, new BigDecimal("101.25").compareTo((BigDecimal) securities.getElementValueEntity(0, "taxValuePercent").getValue()));

		// a share found after the bond has no interest rate or tax value percent (the bond's stayed)
		securities.getElementValueEntity(0, "valor").updateValue("3886335");
		assertEquals(null, securities.getElementValueEntity(0, "interestRate").getValue());
		assertEquals(null, securities.getElementValueEntity(0, "taxValuePercent").getValue());
		// Back to the bond, so the next step starts with an interest rate set.
		securities.getElementValueEntity(0, "valor").updateValue("1234567");

		// an unknown number resets what was found before, the bond's interest rate too
		securities.getElementValueEntity(0, "valor").updateValue("1");
		assertEquals(null, securities.getElementValueEntity(0, "securityName").getValue());
		assertEquals(null, securities.getElementValueEntity(0, "interestRate").getValue());
	}

	@Test
	void kurslisteV2UnknownNumberClearsTheCurrencyFoundBefore() throws Exception {
		ShareDto share = new ShareDto();
		share.setValorNumber("908440");
		share.setCurrency("USD");
		share.setPayments(Collections.emptyList());
		// A share with only a currency and no payments.
		IKurslisteV2 kursliste = mock(IKurslisteV2.class);
		when(kursliste.findSecurityByNumber(anyString())).thenReturn(Collections.emptyList());
		when(kursliste.findSecurityByNumber("908440")).thenReturn(Collections.<SecurityDto>singletonList(share));
		IKurslisteV2Provider kurslisten = mock(IKurslisteV2Provider.class);
		when(kurslisten.getForYear(2020)).thenReturn(kursliste);

		DocumentModel doc = SzModels.document(modules.publish(kurslisten));
		IModelArrayEntity securities = doc.getArrayEntity(doc.createModelId("/securities/security"));
		securities.insertNewElementBefore(0);
		securities.getElementValueEntity(0, "valor").updateValue("908440");
		assertEquals("USD", securities.getElementValueEntity(0, "currency").getValue());

		securities.getElementValueEntity(0, "valor").updateValue("1");
		// An unknown number clears the currency along with the other values found before.
		assertEquals(null, securities.getElementValueEntity(0, "currency").getValue());
	}
}

/*
 * Runs the functions and processors of the CH module inside documents of the published SZ model.
 * publish() builds the model once for the whole class; check() pushes one input through a new
 * document, runs the deferred updates and reads one result path. Tests needing a shape the SZ
 * model lacks use fragment(), which registers a test XML resource in a fresh DomainModelRegistry
 * that knows only the CH processors. Every test builds its own document, so no value set in one
 * test reaches another.
 */
package com.beltavia.module.domain.ch;

import static com.beltavia.module.domain.SzModels.get;
import static com.beltavia.module.domain.SzModels.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.expression.impl.ConstantExpression;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.impl.StringEntity;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainModelRegistry;
import com.beltavia.module.domain.SzModels;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Swiss identifier, country code, collection and municipality functions, the
 * IBAN and address formatters and the percentage distribution the CH module registers, computed in
 * a document of the shipped SZ model.
 */
class CommonDomainFragmentProviderChTest {

	/**
	 * Kept for the tests that take a function straight from modules.ch's function factory.
	 */
	private static SzModels modules;
	private static IDomainModel model;

	@BeforeAll
	static void publish() throws Exception {
		modules = SzModels.modules();
		model = modules.publish();
	}

	/**
	 * A fresh document per call keeps earlier inputs out of the result, and running the deferred
	 * updates before the read brings derived fields up to date; for example "60-9-9" at
	 * /bankAccount/postAccount gives TRUE at /bankAccount/postAccountValid.
	 */
	private static Object check(String input, String value, String result) {
		DocumentModel doc = SzModels.document(model);
		set(doc, value, input);
		doc.getDefaultContext().executeDeferredUpdates();
		return get(doc, result);
	}

	@Test
	void validIdentifiersPassAndInvalidIdentifiersFail() {
		// Each valid input below pairs the value path with its ...Valid flag path, and each is
		// expected to yield Boolean.TRUE, not just a truthy value.
		assertEquals(Boolean.TRUE, check("CH93 0076 2011 6238 5295 7", "/bankAccount/iban", "/bankAccount/ibanValid"));
		assertEquals(Boolean.TRUE, check("756.1234.5678.97", "/personalData/taxpayer/ahvNumber", "/personalData/taxpayer/ahvNumberValid"));
		assertEquals(Boolean.TRUE, check("anna.muster@example.ch", "/personalData/taxpayer/email", "/personalData/taxpayer/emailValid"));
		assertEquals(Boolean.TRUE, check("CHE-123.456.788", "/revenue/uid", "/revenue/uidValid"));
		assertEquals(Boolean.TRUE, check("60-9-9", "/bankAccount/postAccount", "/bankAccount/postAccountValid"));

		// one digit changed: the IBAN check digits and the AHV and UID check digits no longer match
		assertEquals(Boolean.FALSE, check("CH93 0076 2011 6238 5295 8", "/bankAccount/iban", "/bankAccount/ibanValid"));
		assertEquals(Boolean.FALSE, check("756.1234.5678.98", "/personalData/taxpayer/ahvNumber", "/personalData/taxpayer/ahvNumberValid"));
		// a digit too many: the AHV number has 13 digits
		assertEquals(Boolean.FALSE, check("756.1234.5678.970", "/personalData/taxpayer/ahvNumber", "/personalData/taxpayer/ahvNumberValid"));
		// An address whose domain part has no dot is expected to be rejected.
		assertEquals(Boolean.FALSE, check("anna.muster@example", "/personalData/taxpayer/email", "/personalData/taxpayer/emailValid"));
		// The UID's last digit changed from 8 to 9 breaks its check digit.
		assertEquals(Boolean.FALSE, check("CHE-123.456.789", "/revenue/uid", "/revenue/uidValid"));
		// the postal account takes the form 12-345678-9
		assertEquals(Boolean.FALSE, check("60-9", "/bankAccount/postAccount", "/bankAccount/postAccountValid"));
	}

	@Test
	void ahvNumberIsFormattedWhenItHasThirteenDigits() {
		// The function is built and evaluated outside any document; with a constant parameter,
		// eval(null) needs no context.
		IFunction format = modules.ch.getFunctionFactory().createFunctionInstance("formatAhvNumber");
		format.setParameters(new ConstantExpression<>("7561234567897"));
		// The 13 digits come back grouped 3, 4, 4 and 2, separated by dots.
		assertEquals("756.1234.5678.97", format.eval(null));
		// text before or after the 13 digits: not an AHV number
		format.setParameters(new ConstantExpression<>("x7561234567897"));
		assertNull(format.eval(null));
		format.setParameters(new ConstantExpression<>("756.1234.5678.970"));
		// Input already grouped with dots but carrying a 14th digit also yields null, not a
		// reformatted number.
		assertNull(format.eval(null));
	}

	@Test
	void qrIbanIsRecognisedByItsInstituteId() {
		// QR-IID 30000-31999 marks a QR-IBAN
		assertEquals(Boolean.TRUE, check("CH44 3199 9123 0008 8901 2", "/bankAccount/iban", "/bankAccount/ibanIsQR"));
		// This IBAN's institute id 00762 is outside 30000 to 31999, so it is not a QR-IBAN.
		assertEquals(Boolean.FALSE, check("CH93 0076 2011 6238 5295 7", "/bankAccount/iban", "/bankAccount/ibanIsQR"));
	}

	@Test
	void isinOfASecurityIsChecked() {
		DocumentModel doc = SzModels.document(model);
		// Inserting before 0 and then before 1 on the empty array leaves two elements in that
		// order.
		IModelArrayEntity securities = doc.getArrayEntity(doc.createModelId("/securities/security"));
		securities.insertNewElementBefore(0);
		securities.insertNewElementBefore(1);
		securities.getElementValueEntity(0, "isin").updateValue("CH0038863350");
		securities.getElementValueEntity(1, "isin").updateValue("CH0038863351");
		// isinValid is read straight after updateValue with no executeDeferredUpdates, so the test
		// expects the flag to be current at once.
		assertEquals(Boolean.TRUE, securities.getElementValueEntity(0, "isinValid").getValue());
		// Only the last digit differs, so the check digit no longer matches.
		assertEquals(Boolean.FALSE, securities.getElementValueEntity(1, "isinValid").getValue());
	}

	@Test
	void countryCodeAndCollections() {
		DocumentModel doc = SzModels.document(model);
		set(doc, "/personalData/country", "CH");
		IModelArrayEntity children = doc.getArrayEntity(doc.createModelId("/children/children"));
		children.insertNewElementBefore(0);
		children.insertNewElementBefore(1);
		children.getElementValueEntity(0, "firstName").updateValue("Tim");
		children.getElementValueEntity(1, "firstName").updateValue("Lea");

		// The alpha-2 code CH is expected to map to the alpha-3 code CHE.
		assertEquals("CHE", get(doc, "/personalData/countryAlpha3"));
		// Tim is element 0 and Lea element 1, yet the result is Lea, so firstNameFirst is not
		// simply the element at index 0.
		assertEquals("Lea", get(doc, "/children/firstNameFirst"));
	}

	@Test
	void taxMunicipalityIsLookedUpInTheTaxDataOfTheYear() {
		DocumentModel doc = SzModels.document(model);
		// the tax year and canton of the return
		assertEquals(0, new BigDecimal(2020).compareTo((BigDecimal) get(doc, "/personalData/taxYear")));
		assertEquals("SZ", get(doc, "/personalData/canton"));
		set(doc, "/personalData/taxMunicipality", "1322");

		// The BFS number 1322 yields both the municipality's name and the same number as a
		// decimal.
		assertEquals("Freienbach", get(doc, "/personalData/taxMunicipalityName"));
		// compareTo rather than equals, so 1322 and 1322.0 count as equal.
		assertEquals(0, new BigDecimal(1322).compareTo((BigDecimal) get(doc, "/personalData/taxMunicipalityBfs")));
		// the enumeration of the tax municipalities of the canton, ordered by name
		assertEquals(Arrays.asList("1322", "1372", "1323"), ((StringEntity) model.findEntity("/personalData/taxMunicipality"))
				.getConstraints().getEnumerationData(doc.createContext(doc.createModelId("/personalData/taxId").getScopeId())).getValues());
	}

	@Test
	void ibanFormatterGroupsAValidIbanOnly() {
		DocumentModel doc = SzModels.document(model);
		set(doc, "/bankAccount/iban", "ch9300762011623852957");
		// The formatter only takes effect once the deferred updates run; until then the field
		// holds the lower-case input.
		doc.getDefaultContext().executeDeferredUpdates();
		// The country code is upper-cased and the 21 characters split into five groups of four and
		// a last one of one.
		assertEquals("CH93 0076 2011 6238 5295 7", get(doc, "/bankAccount/iban"));
		// an Austrian IBAN of 20 characters: five groups, no space after the last
		set(doc, "/bankAccount/iban", "at611904300234573201");
		doc.getDefaultContext().executeDeferredUpdates();
		assertEquals("AT61 1904 3002 3457 3201", get(doc, "/bankAccount/iban"));

		// a wrong check digit: left as typed
		set(doc, "/bankAccount/iban", "CH9400762011623852957");
		doc.getDefaultContext().executeDeferredUpdates();
		// With a wrong check digit the value is kept exactly as typed, without spaces or
		// upper-casing.
		assertEquals("CH9400762011623852957", get(doc, "/bankAccount/iban"));
	}

	/** A document of a test fragment, set up with the processors the CH module registers. */
	private static DocumentModel fragment(String id, String file) throws Exception {
		// Only the processors from a freshly initialised CommonDomainFragmentProviderCh are
		// registered, so the fragment can use no NP or SZ processor.
		ProcessorFactory processors = new ProcessorFactory();
		new CommonDomainFragmentProviderCh().init().getProcessors().forEach(processors::registerProcessor);
		DomainModelRegistry models = new DomainModelRegistry();
		models.setParserFactory(new ExpressionParserFactory());
		models.setProcessorFactory(processors);
		models.setEnumProviderFactory(new EnumerationProviderFactory());
		// getResource resolves the file name relative to this test class's package.
		models.registerModel(id, CommonDomainFragmentProviderChTest.class.getResource(file));
		IDomainModel fragment = models.getDomainModel(id, false);
		MemoryDataModel data = new MemoryDataModel();
		fragment.initializeDataModel(new DataContext(data, data.getGlobalScopeId(), new ConsistencyData()));
		// Unlike SzModels.document, the data gets no domain id and the document is not handed the
		// consistency data.
		return new DocumentModel(fragment, data);
	}

	@Test
	void ibanFormatterFormatsTheFieldThatChanged() throws Exception {
		// a model with two IBANs on one formatter
		DocumentModel doc = fragment("test.accounts", "two-accounts.xml");

		set(doc, "/accounts/alimony", "ch9300762011623852957");
		doc.getDefaultContext().executeDeferredUpdates();
		// Only alimony was set, so only it is formatted and refund stays null although both share
		// one formatter.
		assertEquals("CH93 0076 2011 6238 5295 7", get(doc, "/accounts/alimony"));
		assertNull(get(doc, "/accounts/refund"));
	}

	@Test
	void addressLinesAreFormattedFromTheTaxpayer() {
		DocumentModel doc = SzModels.document(model);
		set(doc, "/personalData/taxpayer/firstName", "Anna");
		set(doc, "/personalData/taxpayer/lastName", "Muster");
		set(doc, "/personalData/address/streetAndNumber", "Bahnhofstrasse 1");
		set(doc, "/personalData/address/zipAndCity", "6430 Schwyz");
		// The address lines are only filled in once the deferred updates run.
		doc.getDefaultContext().executeDeferredUpdates();

		// First and last name are joined with one space on the first line; street and city follow
		// unchanged.
		assertEquals(Arrays.asList("Anna Muster", "Bahnhofstrasse 1", "6430 Schwyz"), Arrays.asList(get(doc, "/personalData/address/line1"),
				get(doc, "/personalData/address/line2"), get(doc, "/personalData/address/line3")));
	}

	@Test
	void aFiveLineAddressKeepsThePostOfficeBoxWhenItFits() throws Exception {
		// address5.xml is a test fragment with five output lines, read through the CH processors
		// only.
		DocumentModel doc = fragment("test.address5", "address5.xml");
		set(doc, "/address/title", "Herr");
		set(doc, "/address/recipient1", "Hans Muster");
		set(doc, "/address/streetAndNumber", "Bahnhofstrasse 1");
		set(doc, "/address/poBox", "Postfach 12");
		set(doc, "/address/zipAndCity", "6430 Schwyz");
		set(doc, "/address/country", "CH");
		// All six inputs are set before the formatter runs once.
		doc.getDefaultContext().executeDeferredUpdates();

		// five values, no second recipient and no foreign country: one on each line
		assertEquals(Arrays.asList("Herr", "Hans Muster", "Bahnhofstrasse 1", "Postfach 12", "6430 Schwyz"),
				Arrays.asList(get(doc, "/address/line1"), get(doc, "/address/line2"), get(doc, "/address/line3"),
						get(doc, "/address/line4"), get(doc, "/address/line5")));
	}

	@Test
	void percentageDistributionLeavesNegativeAmountsOut() {
		DocumentModel doc = SzModels.document(model);
		IModelArrayEntity parts = doc.getArrayEntity(doc.createModelId("/revenueDistribution/parts"));
		// Positive amounts 300 and 100 sum to 400, so 300/400 gives 75 and 100/400 gives 25; -50
		// is left out of the sum and gets 0.
		String[] amounts = { "300", "100", "-50" };
		for (int i = 0; i < amounts.length; i++) {
			parts.insertNewElementBefore(i);
			parts.getElementValueEntity(i, "amount").updateValue(new BigDecimal(amounts[i]));
		}
		doc.getDefaultContext().executeDeferredUpdates();

		String[] percents = { "75", "25", "0" };
		for (int i = 0; i < percents.length; i++) {
			// compareTo ignores scale, so 75 and 75.00 both pass; the message shows the value
			// actually found.
			assertEquals(0, new BigDecimal(percents[i]).compareTo((BigDecimal) parts.getElementValueEntity(i, "percent").getValue()),
					"part " + i + ": " + parts.getElementValueEntity(i, "percent").getValue());
		}
		// A new document has no IBAN, and the distribution leaves that field null.
		assertNull(get(doc, "/bankAccount/iban"));
	}
}

/*
 * Imports a tax statement resource into an initialised SZ data model and reads the totals back
 * through a context derived on the imported scope. The default locale is switched to fr-CH before
 * the model is published and restored after all tests, so both publishing and importing run under
 * it. The year check is tested by rewriting the taxPeriod attribute of the same resource.
 */
package com.beltavia.module.domain.ch.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.module.domain.api.DataModelImportResult;
import com.beltavia.module.domain.api.TaxModuleException;
import com.beltavia.module.domain.SzModels;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An eCH-0196 e-tax statement 2020 imported into the shipped SZ model through the tax statement
 * stylesheet and its Java collectors, with the shipped list of inconsistent shares. The imports run
 * under a locale with a decimal comma (a French-speaking user), which the collectors' totals must not
 * take.
 */
class DataModelImporterEST2020Test {

	private static IDomainModel model;
	/**
	 * The JVM default locale from before the tests; restoreLocale puts it back so later test
	 * classes in the same JVM are not affected.
	 */
	private static Locale locale;

	@BeforeAll
	static void publish() throws Exception {
		locale = Locale.getDefault();
		// Set before publish(), so the model is built and every import runs under the
		// decimal-comma locale.
		Locale.setDefault(Locale.forLanguageTag("fr-CH"));
		model = SzModels.modules().publish();
	}

	@AfterAll
	static void restoreLocale() {
		Locale.setDefault(locale);
	}

	private static byte[] statement() throws Exception {
		// Each call reads the resource afresh into a new array; the try closes the stream.
		try (InputStream in = DataModelImporterEST2020Test.class.getResourceAsStream("est2020.xml")) {
			return in.readAllBytes();
		}
	}

	@Test
	void importsTheStatementTotalsPerCategory() throws Exception {
		MemoryDataModel data = new MemoryDataModel();
		data.setDomainId(model.getId());
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);

		// No import options are passed: the map is empty.
		DataModelImportResult result = new DataModelImporterEST2020().doImport(model, context, statement(), Collections.emptyMap());

		assertTrue(result.isImported());
		// One statement yields one scope, and the values are read through a context derived on
		// that scope id.
		assertEquals(1, result.getScopeIds().size());
		IDataContext statement = context.derive(data.createScopeId(result.getScopeIds().get(0)));
		assertEquals("Bank Schwyz", model.findEntity("/taxStatements/taxStatement/institution").eval(statement));
		assertEquals("Anna Muster", model.findEntity("/taxStatements/taxStatement/clientName").eval(statement));
		// A: Nestle 10000.85 + account 10000 + Holding Muster 3000; B: Apple
		assertEquals(new BigDecimal("23000.85"), model.findEntity("/taxStatements/taxStatement/taxValueRegularA").eval(statement));
		assertEquals(new BigDecimal("5000.00"), model.findEntity("/taxStatements/taxStatement/taxValueRegularB").eval(statement));
		// revenue A: Nestle 100 + account 20.40 + Holding Muster 60
		assertEquals(new BigDecimal("180.40"), model.findEntity("/taxStatements/taxStatement/grossRevenueRegularA").eval(statement));
		assertEquals(new BigDecimal("50.00"), model.findEntity("/taxStatements/taxStatement/grossRevenueRegularB").eval(statement));
	}

	@Test
	void statementOfAnotherYearIsRejected() throws Exception {
		// Only the taxPeriod attribute changes from 2020 to 2019; the data model here is neither
		// tagged with the domain id nor initialised, and a TaxModuleException is still expected.
		byte[] of2019 = new String(statement(), StandardCharsets.UTF_8).replace("taxPeriod=\"2020\"", "taxPeriod=\"2019\"")
				.getBytes(StandardCharsets.UTF_8);
		MemoryDataModel data = new MemoryDataModel();
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		assertThrows(TaxModuleException.class,
				() -> new DataModelImporterEST2020().doImport(model, context, of2019, Collections.emptyMap()));
	}
}

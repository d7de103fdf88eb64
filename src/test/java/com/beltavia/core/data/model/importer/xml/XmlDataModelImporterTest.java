/*
 * Reads import configs from XML through ConfigMarshallerImpl into a DefaultImportConfigRegistry
 * and feeds XML documents through XmlDataModelImporter into fresh copies of the test data model.
 * The registry resolves configs that reference other configs and merges them. The importer then
 * applies import params, path conditions and sequences while it walks the XML. Each test checks
 * the values that end up in scopes such as /person:0/ and the warnings in the ImportResult. When
 * strict mode is off, a value that cannot be converted becomes a warning and no value instead of a
 * failure.
 */
package com.beltavia.core.data.model.importer.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.core.CoreTestData;
import com.beltavia.core.data.model.importer.DefaultImportConfigRegistry;
import com.beltavia.core.data.model.importer.ImportParams;
import com.beltavia.core.data.model.importer.ImportResult;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportParam;
import com.beltavia.core.datamodel.importer.config.jaxb.impl.ConfigMarshallerImpl;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.datamodel.impl.ScopeId;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** XML import into a data model, driven by an import config from the config registry. */
class XmlDataModelImporterTest {

	/**
	 * Unmarshals one config from a resource next to this class; try-with-resources closes the
	 * stream even when unmarshalling throws.
	 */
	private static Config read(String resource) throws Exception {
		try (InputStream in = XmlDataModelImporterTest.class.getResourceAsStream(resource)) {
			return new ConfigMarshallerImpl().unmarshall(in);
		}
	}

	/**
	 * Registers both configs so that person's reference can be resolved when getConfig asks for
	 * it. A new registry is built on every call, so no test sees the state left by another.
	 */
	private static DefaultImportConfigRegistry registry() throws Exception {
		DefaultImportConfigRegistry registry = new DefaultImportConfigRegistry();
		registry.registerConfig(read("base-config.xml"));
		registry.registerConfig(read("person-config.xml"));
		return registry;
	}

	@Test
	void registryMergesImportedConfig() throws Exception {
		// The resolved config lists no import references any more. Its params and expression
		// templates now hold what was merged in, and the assertion fixes their order: taxYear
		// before canton.
		Config config = registry().getConfig("person", false);
		assertTrue(config.getImportReferences().isEmpty());
		assertEquals("taxYear=DECIMAL:2020, canton=STRING:SZ", config.getImportParams().stream()
				.map(p -> p.getName() + "=" + p.getType() + ":" + p.getValue()).collect(Collectors.joining(", ")));
		assertEquals("$ != 'x'", config.getExprTemplates().get(0).getValue());
		// A fresh registry is built here, and base is asked for on its own.
		assertEquals(ImportParam.ParamType.DECIMAL, registry().getConfig("base", false).getImportParams().get(0).getType());
	}

	@Test
	void importsValuesAndReportsWarnings() throws Exception {
		MemoryDataModel dataModel = CoreTestData.dataModel();
		ImportResult result;
		try (InputStream in = XmlDataModelImporterTest.class.getResourceAsStream("person.xml")) {
			// An empty ImportParams leaves the config's own import params in force.
			result = new XmlDataModelImporter().importData(in, CoreTestData.domainModel(), dataModel,
					registry().getConfig("person", false), new ImportParams());
		}
		assertTrue(result.isOk());
		// An element with no domain path is skipped with a warning and does not make the result
		// fail, since isOk stays true.
		assertEquals(Arrays.asList("Invalid domain path: /person/unknown"),
				result.getWarnings());
		assertFalse(result.getUpdateList().getUpdates().isEmpty());
		IScope person = dataModel.getScope(dataModel.createScopeId("/person:0/"));
		assertEquals("Meier", person.getItem(ItemType.STRING, "name").getValue());
		assertEquals(new BigDecimal("85000.50"), person.getItem(ItemType.DECIMAL, "income").getValue());
		// GregorianCalendar counts months from zero, so the month index 2 here is the third month.
		assertEquals(new GregorianCalendar(1980, 2, 4).getTime(), person.getItem(ItemType.DATE, "birthDate").getValue());
		// After the import the children list has three elements, with Carla in the last one, index
		// 2.
		assertEquals(3, person.getList("children").getSize());
		assertEquals("Carla", dataModel.getScope(person.getList("children").get(2)).getItem(ItemType.STRING, "firstName").getValue());
	}

	@Test
	void aLenientImportWarnsOfANonNumberAndImportsTheOtherValues() throws Exception {
		// Strict is off in the plain config and in the sequence: a non-number and a bad date each give
		// a warning and no value, the name is imported.
		byte[] xml = "<datamodel><person><name>Meier</name><income>zwölf</income><birthDate>vierter</birthDate></person></datamodel>"
				.getBytes(StandardCharsets.UTF_8);
		// The same bad input runs through two configs, the merged person config and seq-config,
		// each into its own fresh data model. Both must give the same two warnings in the same
		// order.
		for (Config config : Arrays.asList(registry().getConfig("person", false), read("seq-config.xml"))) {
			MemoryDataModel dataModel = CoreTestData.dataModel();
			ImportResult result = new XmlDataModelImporter().importData(new ByteArrayInputStream(xml),
					CoreTestData.domainModel(), dataModel, config, new ImportParams());
			assertEquals(Arrays.asList("Value 'zwölf' is not a numeric value",
					"Value 'vierter' doesn't match supported format 'yyyy-MM-dd'"), result.getWarnings());
			IScope person = dataModel.getScope(new ScopeId("/person:0/"));
			assertEquals("Meier", person.getItem(ItemType.STRING, "name").getValue());
			// The test data starts with an income and a birth date, yet both end up null: where
			// the text could not be converted, the import leaves no value.
			assertNull(person.getItem(ItemType.DECIMAL, "income").getValue());
			assertNull(person.getItem(ItemType.DATE, "birthDate").getValue());
		}
	}

	/**
	 * Imports seq.xml with seq-config and the given params into a fresh test data model and fails
	 * the test unless the result is ok. Callers then read scopes from the returned model.
	 */
	private static MemoryDataModel importSequences(ImportParams params) throws Exception {
		MemoryDataModel dataModel = CoreTestData.dataModel();
		try (InputStream in = XmlDataModelImporterTest.class.getResourceAsStream("seq.xml")) {
			assertTrue(new XmlDataModelImporter().importData(in, CoreTestData.domainModel(), dataModel,
					read("seq-config.xml"), params).isOk());
		}
		return dataModel;
	}

	@Test
	void importSequenceFollowsConditionsAndParams() throws Exception {
		// The sequence runs for the config's year; the income path's condition keeps the 0 out.
		IScope person = importSequences(new ImportParams()).getScope(new ScopeId("/person:0/"));
		assertEquals("Meier", person.getItem(ItemType.STRING, "name").getValue());
		// getValue("imported") reads the name under the key "imported", so the sequence writes
		// that key as well as the plain value.
		assertEquals("Meier", person.getItem(ItemType.STRING, "name").getValue("imported"));
		assertEquals(new BigDecimal("85000.50"), person.getItem(ItemType.DECIMAL, "income").getValue());
		// A year given by the caller overrides the config's import param, and the sequence is skipped.
		ImportParams params = new ImportParams();
		// The caller's year of 2019 replaces the config's year, so the sequence's condition fails
		// and nothing is imported into name, which keeps the test data's "Muster".
		params.addNamedParam("year", new BigDecimal("2019"));
		person = importSequences(params).getScope(new ScopeId("/person:0/"));
		assertEquals("Muster", person.getItem(ItemType.STRING, "name").getValue());
	}

	@Test
	void anEmptyArrayElementTakesNoPlaceThoughItsPathHasACondition() throws Exception {
		// seq.xml's first child is empty, so Carla, the second, goes into the first element (Anna's);
		// its ref has no condition, and the indentation before <ref/> is not its text.
		MemoryDataModel dataModel = importSequences(new ImportParams());
		// Only two names come back: the list keeps the test data's two elements, the first
		// overwritten with Carla and the second still Ben.
		assertEquals(Arrays.asList("Carla", "Ben"), dataModel.getScope(new ScopeId("/person:0/")).getList("children")
				.elements().stream().map(id -> dataModel.getScope(id).getItem(ItemType.STRING, "firstName").getValue())
				.collect(Collectors.toList()));
	}

	@Test
	void aLaterSequenceAddsTheElementsAnEarlierOneLeftOut() throws Exception {
		// Sequence x imports the children of ref x into the first two elements (Anna's and Ben's);
		// sequence y then imports Dora, whom x left out, as a third child.
		byte[] xml = ("<datamodel><person><children><firstName>Carla</firstName><ref>x</ref></children>"
				+ "<children><firstName>Dora</firstName><ref>y</ref></children>"
				+ "<children><firstName>Emil</firstName><ref>x</ref></children></person></datamodel>")
				.getBytes(StandardCharsets.UTF_8);
		MemoryDataModel dataModel = CoreTestData.dataModel();
		assertTrue(new XmlDataModelImporter().importData(new ByteArrayInputStream(xml), CoreTestData.domainModel(),
				dataModel, read("split-config.xml"), new ImportParams()).isOk());
		// Emil, the second child of ref x, lands in Ben's element at index 1. Dora, left to the
		// later sequence y, is appended at index 2.
		assertEquals(Arrays.asList("Carla", "Emil", "Dora"), dataModel.getScope(new ScopeId("/person:0/")).getList("children")
				.elements().stream().map(id -> dataModel.getScope(id).getItem(ItemType.STRING, "firstName").getValue())
				.collect(Collectors.toList()));
	}
}

/*
 * Loads consistency models from XML resources registered in a fresh ConsistencyModelRegistry,
 * binds them to the shared test domain model and checks which cases fire on the test data. Each
 * test wraps the data model in a DataContext on its global scope with an empty ConsistencyData,
 * and calls initializeDataModel before asking for problems. It calls initializeDataModel again
 * after changing data, before the next query. Problems are flattened to "path@scope" strings so
 * the assertions compare plain text.
 */
package com.beltavia.core.consistency.registry.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.CoreTestData;
import com.beltavia.core.consistency.CaseSeverity;
import com.beltavia.core.consistency.IConsistencyModel;
import com.beltavia.core.consistency.data.IConsistencyDataId;
import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.impl.DataContext;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/** Consistency models loaded, merged with their imports, and the problems of a document listed. */
class ConsistencyModelRegistryTest {

	/**
	 * Both resources are registered on every call so that an import between them can be resolved.
	 * A new registry per call keeps models built in one test out of another.
	 */
	private static IConsistencyModel load(String id, IDomainModel domainModel) throws Exception {
		ConsistencyModelRegistry registry = new ConsistencyModelRegistry();
		registry.registerModelResource("test.cons.base", ConsistencyModelRegistryTest.class.getResource("cons-base.xml"));
		registry.registerModelResource("test.cons.main", ConsistencyModelRegistryTest.class.getResource("cons-main.xml"));
		return registry.getConsistencyModel(id, domainModel, false);
	}

	/**
	 * Turns each problem id into "path@scopeId", for example "/person/income@/person:0/". The
	 * TreeSet sorts the entries and drops duplicates, so toString gives a fixed order. Null
	 * severities are passed straight to getProblems, and listsProblemsPerSeverity shows that null
	 * then yields the cases of every severity.
	 */
	private static Set<String> problems(IConsistencyModel model, IDataContext context, Set<CaseSeverity> severities) {
		Set<String> result = new TreeSet<>();
		for (IConsistencyDataId id : model.getProblems(context, severities)) {
			result.add(id.getPath() + "@" + id.getScopeId());
		}
		return result;
	}

	@Test
	void listsProblemsPerSeverity() throws Exception {
		IDomainModel domainModel = CoreTestData.domainModel();
		IConsistencyModel model = load("test.cons.base", domainModel);
		IDataContext context = new DataContext(CoreTestData.dataModel(), CoreTestData.dataModel().getGlobalScopeId(), new ConsistencyData());
		// The cases are evaluated against this context here, before any problem is queried.
		model.initializeDataModel(context);
		assertEquals("[/person/income@/person:0/]", problems(model, context, EnumSet.of(CaseSeverity.ERROR)).toString());
		assertEquals("[/person/married@/person:0/]", problems(model, context, EnumSet.of(CaseSeverity.WARNING)).toString());
		assertEquals("[/person/name@/person:0/]", problems(model, context, EnumSet.of(CaseSeverity.INFO)).toString());
		// With null as the filter, the one error, one warning and one info add up to 3.
		assertEquals(3, problems(model, context, null).size());
	}

	@Test
	void aCaseWithoutMessageTakesItsKeyFromItsOwnPath() throws Exception {
		IConsistencyModel model = load("test.cons.base", CoreTestData.domainModel());
		// Only the income case carries its own message, so its key is "income.low". The other two
		// take their key from their path, with the leading slash dropped and slashes turned into
		// dots: "/person/married" becomes "person.married".
		assertEquals("income.low", model.findCase("/person/income").getMessageDescriptor().getKey());
		assertEquals("person.married", model.findCase("/person/married").getMessageDescriptor().getKey());
		assertEquals("person.name", model.findCase("/person/name").getMessageDescriptor().getKey());
	}

	@Test
	void mergesImportedModel() throws Exception {
		IDomainModel domainModel = CoreTestData.domainModel();
		IConsistencyModel model = load("test.cons.main", domainModel);
		MemoryDataModel data = CoreTestData.dataModel();
		// Clearing the second child's first name makes the case on /children/firstName fire for
		// that child's scope only, at ERROR severity.
		data.getScope(data.createScopeId("/person:0/children:1/")).getItem(ItemType.STRING, "firstName").updateValue(null);
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		assertEquals("[/children/firstName@/person:0/children:1/]",
				problems(model, context, EnumSet.of(CaseSeverity.ERROR)).toString());
		// The extension of paid names neither severity nor numericalValuesIncludeZero: it stays a
		// warning, and an income of 0 still counts as missing.
		data.getScope(data.createScopeId("/person:0/")).getItem(ItemType.DECIMAL, "income").updateValue(BigDecimal.ZERO);
		// Evaluates again so the cases see the new income of 0 before the warnings are listed.
		model.initializeDataModel(context);
		assertEquals("[/person/married@/person:0/, /person/paid@/person:0/]",
				problems(model, context, EnumSet.of(CaseSeverity.WARNING)).toString());
	}

	@Test
	void aModelWhoseImportsAreAllResolvedKeepsItsOwnCases() throws Exception {
		// Only the pinned resource is registered, so no other registered model can be merged in.
		// With null severities exactly one problem remains: the cleared first name of the second
		// child.
		ConsistencyModelRegistry registry = new ConsistencyModelRegistry();
		registry.registerModelResource("test.cons.pinned", ConsistencyModelRegistryTest.class.getResource("cons-pinned.xml"));
		IConsistencyModel model = registry.getConsistencyModel("test.cons.pinned", CoreTestData.domainModel(), false);
		MemoryDataModel data = CoreTestData.dataModel();
		data.getScope(data.createScopeId("/person:0/children:1/")).getItem(ItemType.STRING, "firstName").updateValue(null);
		IDataContext context = new DataContext(data, data.getGlobalScopeId(), new ConsistencyData());
		model.initializeDataModel(context);
		assertEquals("[/children/firstName@/person:0/children:1/]", problems(model, context, null).toString());
	}
}

/*
 * Runs OnboardImportHelper on an onboarding XML against a fresh document of the published SZ
 * model. It then checks the taxpayer's last name and the children array that the import fills.
 */
package com.beltavia.module.domain.np.sz.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.module.domain.SzModels;

import java.io.InputStream;

import org.junit.jupiter.api.Test;

/**
 * Onboarding data imported into a return of the shipped SZ model with the module's
 * import-onboard.xml.
 */
class OnboardImportHelperTest {

	@Test
	void onboardingDataFillsTheDataModel() throws Exception {
		IDomainModel model = SzModels.modules().publish();
		DocumentModel doc = SzModels.document(model);
		byte[] onboardData;
		// Resolved against the test class's package, so the file lies one package up, among the
		// np.sz resources.
		try (InputStream in = OnboardImportHelperTest.class.getResourceAsStream("../onboard-data.xml")) {
			onboardData = in.readAllBytes();
		}

		OnboardImportHelper helper = new OnboardImportHelper();
		// init is called before onboardImport, which writes into the document's data model, so the
		// same document reads the imported values at once.
		helper.init();
		helper.onboardImport(model, doc.getDataModel(), onboardData);

		assertEquals("Muster", doc.getValueEntity(doc.createModelId("/personalData/taxpayer/lastName")).getValue());
		IModelArrayEntity children = doc.getArrayEntity(doc.createModelId("/children/children"));
		assertEquals(2, children.getSize());
		// Index 1 is the second of the two imported children.
		assertEquals("Tim", children.getElementValueEntity(1, "firstName").getValue());
	}
}

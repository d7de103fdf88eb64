package com.beltavia.core.datamodel.export.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.CoreTestData;
import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.export.config.jaxb.impl.ConfigMarshallerImpl;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.datamodel.impl.ScopeId;
import com.beltavia.core.domain.IDomainModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** Data export filtered by an export config, and the domain-path export. */
class XmlExportersTest {

	private static Config config(String resource) throws Exception {
		try (InputStream in = XmlExportersTest.class.getResourceAsStream(resource)) {
			return new ConfigMarshallerImpl().unmarshall(in);
		}
	}

	@Test
	void exportsAllDataWithoutFilter() throws Exception {
		Config cfg = new Config();
		cfg.setExportDynamicIndex(Boolean.TRUE);
		MemoryDataModel data = CoreTestData.dataModel();
		// A character XML cannot hold is dropped from the value.
		data.getScope(new ScopeId("/person:0/")).getItem(ItemType.STRING, "name").updateValue("Mus\u0001ter");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new XmlDataModelExporter().export(out, CoreTestData.domainModel(), data, cfg, null, null);
		assertEquals("<?xml version='1.0' encoding='utf-8'?><datamodel id=\"test.domain\"><person>"
				+ "<birthDate>1970-02-01</birthDate>"
				+ "<children idx=\"0\"><firstName>Anna</firstName><ref>a1</ref></children>"
				+ "<children idx=\"1\"><firstName>Ben</firstName><ref>b2</ref></children>"
				+ "<income>85000.50</income><married>true</married><name>Muster</name></person></datamodel>",
				new String(out.toByteArray(), StandardCharsets.UTF_8));
	}

	@Test
	void exportsOnlyConfiguredPaths() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new XmlDataModelExporter().export(out, CoreTestData.domainModel(), CoreTestData.dataModel(),
				config("export-config.xml"), null, null);
		assertEquals("<?xml version='1.0' encoding='utf-8'?><datamodel id=\"test.domain\" export-config=\"children-only\"><person>"
				+ "<children idx=\"0\"><firstName type=\"STRING\">Anna</firstName></children>"
				+ "<children idx=\"1\"><firstName type=\"STRING\">Ben</firstName></children>"
				+ "<name tag=\"N\" type=\"STRING\">Muster</name></person></datamodel>",
				new String(out.toByteArray(), StandardCharsets.UTF_8));
	}

	@Test
	void exportsDomainPaths() throws Exception {
		IDomainModel domainModel = CoreTestData.domainModel();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new XmlDomainModelExporter().exportDomainPaths(out, domainModel, config("export-config.xml"), null);
		assertEquals("<?xml version='1.0' encoding='utf-8'?><datamodel id=\"test.domain\" export-config=\"children-only\"><person>"
				+ "<children><firstName type=\"STRING\"/></children><name tag=\"N\" type=\"STRING\"/></person></datamodel>",
				new String(out.toByteArray(), StandardCharsets.UTF_8));
	}
}

/*
 * Registers three schema resource paths in a SchemaCatalog when constructed and hands out Schema
 * objects by file name, so a new instance needs no further setup before the getters are called.
 */
package com.beltavia.module.SZ.other.xml.generated;

import com.beltavia.jtax.forms.xml.SchemaCatalog;

import javax.xml.validation.Schema;

public class SubmissionSchemas {

	/**
	 * Each constant equals the last segment of one path added in the constructor, so a constant
	 * and its path must be changed together.
	 */
	public static final String ech0044SchemaFile = "eCH-0044-4-1f.xsd";
	public static final String ech0097SchemaFile = "eCH-0097-3-0.xsd";
	public static final String eingangDokumentSchemaFile = "EingangDokument.xsd";

	private SchemaCatalog loader = new SchemaCatalog();
	
	public SubmissionSchemas() {
		loader.addPath("/com/beltavia/app/SZ/submission/xsd_eingang/eCH-0044-4-1f.xsd");
		loader.addPath("/com/beltavia/app/SZ/submission/xsd_eingang/eCH-0097-3-0.xsd");
		loader.addPath("/com/beltavia/app/SZ/submission/xsd_eingang/EingangDokument.xsd");
	}
	
	public Schema getEch0044Schema() {
		return loader.getSchema(ech0044SchemaFile);
	}
	
	public Schema getEch0097Schema() {
		return loader.getSchema(ech0097SchemaFile);
	}
	
	public Schema getEingangSchema() {
		return loader.getSchema(eingangDokumentSchemaFile);
	}
	
	/**
	 * Passes the name and path unchanged to the catalog's combined lookup, apart from the three
	 * registered files.
	 */
	public Schema loadSchema(String nameSchema, String pathSchema) {
		return loader.getCombinedSchema(nameSchema, pathSchema);
	}
}

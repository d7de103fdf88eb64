/*
 * Checks that FormListBuilder turns a forms XML string into a FormList tree. The tree's top-level
 * items are ordered by their pos attribute, and nested forms become children. The tests also cover
 * page counts, entry paths and validity, how template references are resolved, and how the main
 * form is chosen. Each test builds an AppConfig with a de_CH locale and passes it to the builder
 * through setConfig before calling parseFormList. The reference test also enables common modules
 * and a primary path, so the template library can be found.
 */
package com.beltavia.jtax.forms.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormTreeItem;

import org.junit.jupiter.api.Test;

/**
 * The form-list tree built from a module's forms XML.
 */
class FormListBuilderTest {

	/**
	 * WV comes first in the XML with pos 2, and HB comes second with pos 1. The test expects HB at
	 * index 0, so sorting is by pos and not by document order. HB's file path is marked common,
	 * and HB holds one nested form, HB1.
	 */
	private static final String FORMS = "<forms language=\"de\">"
			+ "<form id=\"WV\" pos=\"2\" name=\"Wertschriften\"><file_path>wv.tfd</file_path>"
			+ "<pages><page>Seite 1</page><page>Seite 2</page></pages></form>"
			+ "<form id=\"HB\" pos=\"1\" name=\"Hauptformular\"><file_path common=\"true\">hb.tfd</file_path>"
			+ "<pages><page>Seite 1</page></pages>"
			+ "<forms><form id=\"HB1\" pos=\"1\" name=\"Beiblatt\"><file_path>hb1.tfd</file_path></form></forms>"
			+ "</form></forms>";

	@Test
	void buildsTheTreeInPositionOrder() {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		FormListBuilder builder = new FormListBuilder();
		builder.setConfig(config);

		// The config must be set before this call, because parsing reads the locale and the
		// common-module settings from it.
		FormList list = builder.parseFormList(FORMS);

		// Only the two top-level forms count here. HB1 is reached as HB's child, not as a list
		// item.
		assertEquals(2, list.size());
		FormTreeItem main = list.getItem(0);
		assertEquals("HB", main.getCode());
		assertEquals("Hauptformular", main.getTitle());
		assertEquals(1, main.getChildCount());
		// After sorting, index 1 is WV, and its two page elements give a page count of 2.
		assertEquals(2, list.getItem(1).getPageCount());
		// a common file path is looked up in the common forms folder, and sub-forms inherit it
		assertEquals("hb.tfd", main.getEntry(false, null).getPath());
		assertTrue(main.getEntry(false, null).isValid());
		assertTrue(main.getChild(0).getEntry(false, null).isValid());
		// WV's plain, non-common file path yields an invalid entry, in contrast to HB and its
		// inheriting sub-form.
		assertFalse(list.getItem(1).getEntry(false, null).isValid());
	}

	@Test
	void referenceTakesTheTemplateFormsBelowItsIdAndPosition() {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		// Common modules and the primary path TLIB let a form marked as a reference be resolved
		// from the template library under that path.
		config.setUsingCommonModules(true);
		config.setPrimaryPath("TLIB");
		FormListBuilder builder = new FormListBuilder();
		builder.setConfig(config);

		// TLIB/config/forms_lib.xml: template TPL with form T1, pos 3, print order 2; referenced twice
		FormList list = builder.parseFormList("<forms language=\"de\">"
				+ "<form id=\"TPL\" pos=\"12\" print_order=\"4\" reference=\"true\"/>"
				+ "<form id=\"TPL\" pos=\"20\" print_order=\"5\" reference=\"true\"/></forms>");

		FormTreeItem form = list.getItem(0);
		// The reference element carries no name, so the title comes from the template library's
		// form.
		assertEquals("Vorlage", form.getTitle());
		assertEquals("TPL", form.getCode());
		// The position combines the reference's pos with the template form's pos, for example 12 ×
		// 1000 + 3 = 12003.
		assertEquals(12003, form.getPosition());
		// The original index combines print orders the same way: 4 × 1000 + 2 = 4002.
		assertEquals(4002, form.getOriginalIndex());
		// each reference has its own position (the second was 32003: the template's form was moved twice)
		assertEquals(2, list.size());
		// The second reference gives 20 × 1000 + 3 = 20003 and 5 × 1000 + 2 = 5002, so the two
		// references do not share one moved template form.
		assertEquals(20003, list.getItem(1).getPosition());
		assertEquals(5002, list.getItem(1).getOriginalIndex());
	}

	@Test
	void withoutAMarkedMainFormAMasterDataFormAtTheEndStillGivesAMainForm() {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		FormListBuilder builder = new FormListBuilder();
		builder.setConfig(config);

		// PD is flagged stammdaten and holds the highest pos, so no form follows it, and no form
		// carries a main-form mark.
		FormList list = builder.parseFormList("<forms language=\"de\">"
				+ "<form id=\"WV\" pos=\"2\" name=\"Wertschriften\"><file_path>wv.tfd</file_path></form>"
				+ "<form id=\"PD\" pos=\"3\" name=\"Personalien\" stammdaten=\"true\"><file_path>pd.tfd</file_path></form>"
				+ "</forms>");

		// no form after the master data form: the second form is taken
		assertEquals("PD", list.getMainForm().getCode());
	}
}

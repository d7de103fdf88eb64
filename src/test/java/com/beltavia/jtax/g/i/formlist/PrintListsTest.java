/*
 * Checks the print lists IdFormList, SortedFormList and FilteredFormList. They pick forms from a
 * form-list tree by their print flags and the tax party, then turn the pages into PrintPlan
 * entries. context() wires one freshly parsed tree into a FormListContext as both the form-list
 * service and the source of a FileFormList. A list is filled by refresh and then written with
 * printTo, whose two flags decide whether mirrored and highlighted forms print. The tests compare
 * form codes and code-plus-page strings.
 */
package com.beltavia.jtax.g.i.formlist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FileFormList;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.forms.builder.FormListBuilder;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.listing.PrintSelection;
import com.beltavia.jtax.listing.TaxParty;

import org.junit.jupiter.api.Test;

/**
 * The print lists pick, sort and filter the forms of a form-list tree into a print plan.
 */
class PrintListsTest {

	// print_always marks a form to print; auswertung mirrors it, berechnung highlights it,
	// barcode makes it transparent, onlyForOfficialCopy keeps it from the tax authorities.
	private static final String FORMS = "<forms language=\"de\">"
			+ "<form id=\"HB\" pos=\"1\" name=\"Hauptformular\" print_always=\"true\"><file_path>hb.tfd</file_path>"
			+ "<pages><page>Seite 1</page><page>Seite 2</page></pages></form>"
			+ "<form id=\"WV\" pos=\"2\" name=\"Wertschriften\" print_always=\"true\" auswertung=\"true\">"
			+ "<file_path>wv.tfd</file_path><pages><page>Seite 1</page></pages></form>"
			+ "<form id=\"AB\" pos=\"3\" name=\"Abzuege\" print_always=\"true\" auswertung=\"true\" berechnung=\"true\">"
			+ "<file_path>ab.tfd</file_path><pages><page>Seite 1</page></pages></form>"
			+ "<form id=\"NO\" pos=\"4\" name=\"Notizen\"><file_path>no.tfd</file_path>"
			+ "<pages><page>Seite 1</page></pages></form>"
			+ "<form id=\"OC\" pos=\"5\" name=\"Kopie\" print_always=\"true\" onlyForOfficialCopy=\"true\">"
			+ "<file_path>oc.tfd</file_path><pages><page>Seite 1</page></pages></form>"
			+ "<form id=\"BC\" pos=\"6\" name=\"Beilagen\" print_always=\"true\" barcode=\"true\"><file_path>bc.tfd</file_path>"
			+ "<pages><page>Seite 1</page><page>Seite 2</page><page>Seite 3</page></pages></form>"
			+ "</forms>";

	/**
	 * Each call parses FORMS anew, so page marks set by one test never reach another test's tree.
	 */
	private FormListContext context() {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		FormListBuilder builder = new FormListBuilder();
		builder.setConfig(config);
		com.beltavia.jtax.form2.FormList tree = builder.parseFormList(FORMS);

		FormListContext context = new FormListContext();
		context.setSettings(config);
		context.setJob(new PrintOptions(config));
		context.setFormListService(tree);
		// The document service wraps the same tree the form-list service returns, so both views
		// agree on the forms.
		context.setDocumentService(new FileFormList(config, tree, false, false));
		return context;
	}

	private static List<String> codes(FormList list) {
		List<String> result = new ArrayList<>();
		for (FormTreeItem item : list.getItems()) {
			result.add(item.getCode());
		}
		return result;
	}

	private static List<String> planned(PrintPlan plan) {
		List<String> result = new ArrayList<>();
		for (PrintSelection selection : plan.getFormEntries()) {
			for (int page : selection.toArray()) {
				result.add(selection.getLayout().getCode() + page);
			}
		}
		return result;
	}

	@Test
	void printListsPickSortAndFilterTheFormsOfAPlan() {
		// NO lacks print_always, and OC is only for the official copy, so both stay out for the
		// tax authorities.
		IdFormList all = new IdFormList(context(), TaxParty.TaxAuthorities, true);
		all.refresh();
		// forms not marked to print and forms only for the official copy stay out
		assertEquals(List.of("HB", "WV", "AB", "BC"), codes(all));
		// one option per page, the transparent form one; a second refresh counts them afresh
		all.refresh();
		// There are five rows: HB's two pages, plus WV, AB and BC with one each. The transparent
		// BC counts once despite its three pages, and the repeated refresh does not double the
		// count to 10.
		assertEquals(5, all.getRowCount());

		PrintPlan plan = new PrintPlan();
		all.printTo(plan, true, false);
		// Each entry is the form code followed by a zero-based page index.
		assertEquals(List.of("HB0", "HB1", "WV0", "AB0", "BC0"), planned(plan));
		// the transparent form is one option; its two further pages count as extra pages
		assertEquals(7, plan.getPageCount());

		// mirrored forms print only when highlighted and highlighted forms are allowed
		PrintPlan strict = new PrintPlan();
		// With mirrored printing off and highlighted forms allowed, WV drops out because it is
		// mirrored but not highlighted. AB stays because it is highlighted.
		all.printTo(strict, false, true);
		assertEquals(List.of("HB0", "HB1", "AB0", "BC0"), planned(strict));

		// the sorted list holds the mirrored forms, highlighted ones first
		SortedFormList sorted = new SortedFormList(context(), TaxParty.TaxAuthorities, true);
		sorted.refresh();
		// Only WV and AB are mirrored, and AB comes first because it is highlighted.
		assertEquals(List.of("AB", "WV"), codes(sorted));

		// the filtered list drops them
		FilteredFormList filtered = new FilteredFormList(context(), TaxParty.TaxAuthorities, true);
		filtered.refresh();
		// The filtered list is the complement of the sorted list among the printable forms.
		assertEquals(List.of("HB", "BC"), codes(filtered));
		PrintPlan rest = new PrintPlan();
		filtered.printTo(rest, false, false);
		assertEquals(List.of("HB0", "HB1", "BC0"), planned(rest));
	}

	@Test
	void editedFormsStartUnselectedForTheTaxpayer() {
		FormListContext context = context();
		// Marking page 0 counts as an edit on every form except WV.
		for (FormTreeItem item : context.getFormListService().getFlatItems()) {
			if (!item.getCode().equals("WV")) {
				item.markPage(0);
			}
		}
		// For the taxpayer, OC is included, but NO still stays out without print_always.
		IdFormList taxpayer = new IdFormList(context, TaxParty.TaxPayer, false);
		taxpayer.refresh();
		// the official-copy form is the taxpayer's too
		assertEquals(List.of("HB", "WV", "AB", "OC", "BC"), codes(taxpayer));
		PrintPlan plan = new PrintPlan();
		taxpayer.printTo(plan, true, false);
		// edited forms start unselected; the transparent one is always selected
		assertEquals(List.of("WV0", "BC0"), planned(plan));
	}

	@Test
	void explicitIdsKeepTheirOrderBeforeSorting() {
		// The ids are given explicitly instead of a tax party. XX matches no form in the tree.
		IdFormList ids = new IdFormList(context(), "AB", "XX", "HB");
		ids.refresh();
		// the unknown id is skipped; sorting puts the forms in position order
		assertEquals(List.of("HB", "AB"), codes(ids));
	}
}

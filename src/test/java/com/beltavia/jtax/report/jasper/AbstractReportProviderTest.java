/*
 * Fills jrxml designs through an anonymous AbstractReportProvider whose data comes from an inline
 * XML declaration and whose parameters set the report path and tax year. The tests cover design
 * lookup by locale, fallback to the design without a language suffix, selection of one entry by
 * index, locale-specific number formatting, and a JRException for a missing design. texts flattens
 * the text elements of all pages in print order so that a whole fill can be compared as one list.
 */
package com.beltavia.jtax.report.jasper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.beltavia.jtax.report.jasper.xml.XmlDataSourceProvider;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

/** A dynamic form (jrxml) filled with XML data through the report provider. */
public class AbstractReportProviderTest {

	/**
	 * Amounts are strings in attributes; 120.50 keeps its trailing zero, which the German design
	 * prints unchanged and the French design reformats as 120,50.
	 */
	static final String XML = "<declaration>"
			+ "<entry><item name='Lohn' amount='85000'/></entry>"
			+ "<entry><item name='Zinsen' amount='120.50'/><item name='Dividenden' amount='800'/></entry>"
			+ "</declaration>";

	/**
	 * Each call creates a new provider in strict mode, and its getDataSourceProvider builds a new
	 * data source on every call.
	 */
	public static AbstractReportProvider provider() {
		AbstractReportProvider provider = new AbstractReportProvider() {
			@Override
			protected boolean isReportEnabled() {
				return true;
			}

			@Override
			public XmlDataSourceProvider getDataSourceProvider() {
				return data();
			}

			@Override
			protected Map<ReportParameter, ?> getParameters() {
				Map<ReportParameter, Object> map = new EnumMap<ReportParameter, Object>(ReportParameter.class);
				map.put(ReportParameter.REPORT_PATH, "/com/beltavia/jtax/report/jasper/");
				// This is the year the designs print in their first text, as the expected
				// Steuerjahr 2020 shows.
				map.put(ReportParameter.TAX_YEAR, 2020);
				return map;
			}
		};
		provider.setStrictMode(true);
		return provider;
	}

	static XmlDataSourceProvider data() {
		return new XmlDataSourceProvider() {
			@Override
			protected Document createDocument(Locale locale) {
				try {
					// The XML is parsed again on every call, so each fill gets its own DOM; the
					// locale is ignored, so every language reads the same data.
					return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(XML)));
				} catch (Exception e) {
					// Wrapped unchecked because an override of createDocument may not add a
					// checked exception to its signature.
					throw new IllegalStateException(e);
				}
			}
		};
	}

	static List<String> texts(JasperPrint print) {
		List<String> result = new ArrayList<String>();
		// Pages in order, then elements in order within each page; elements that are not text are
		// skipped.
		for (JRPrintPage page : print.getPages()) {
			for (JRPrintElement element : page.getElements()) {
				if (element instanceof JRPrintText) {
					result.add(((JRPrintText) element).getFullText());
				}
			}
		}
		return result;
	}

	@Test
	void fillsTheEntryOfTheIndexWithTheDesignWithoutLanguageSuffix() throws Exception {
		// no items_de.jrxml: the loader falls back to items.jrxml; entry index 1 selects entry[2]
		JasperPrint print = provider().fill(data(), "items", 1, new Locale("de", "CH"));
		assertEquals(1, print.getPages().size());
		assertEquals(List.of("Steuerjahr 2020", "Zinsen", "120.50", "Dividenden", "800"), texts(print));
	}

	@Test
	void eachLanguageGetsItsOwnDesign() throws Exception {
		AbstractReportProvider provider = provider();
		// The same provider fills twice, once per language, so the second fill shows the designs
		// are kept apart per locale.
		assertEquals("Steuerjahr 2020", texts(provider.fill(data(), "items", 1, Locale.GERMAN)).get(0));
		// items_fr.jrxml, compiled apart from the German design; its amounts are numbers, read from
		// the data's "120.50" and shown in the French format
		assertEquals(List.of("Annee fiscale 2020", "Zinsen", "120,50", "Dividenden", "800,00"),
				texts(provider.fill(data(), "items", 1, new Locale("fr", "CH"))));
	}

	@Test
	void missingDesignFailsBeforeFilling() {
		// No design exists under this name, so the fill fails with JRException.
		assertThrows(JRException.class, () -> provider().fill(data(), "nosuchform", 0, Locale.GERMAN));
	}
}

/*
 * Checks AppConfig and the classes built on it. These are the data root taken from a system
 * property, the lookups of LocalizedResources with their fallback and placeholder, and the tax
 * calendar's six-digit dates. The last test checks how ResourceResolver chooses between a variant
 * file, a language file and a plain resource file. The helper config gives every test the same
 * configuration with two Swiss locales, German first. A test that sets a system property clears it
 * in finally, so later tests see the default.
 */
package com.beltavia.jtax.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.resources.LocalizedResources;

/** Application configuration, localized resources and the resource resolver. */
class AppConfigTest {

	private static AppConfig config() {
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		// The order counts: the first locale is the one served for an unsupported language, as the
		// last check of the fallback test shows.
		config.setLocales(new Locale("de", "CH"), new Locale("fr", "CH"));
		return config;
	}

	@Test
	void configAndDataRoot(@TempDir Path dir) {
		// The property is set before the AppConfig is built, and the data path is then the
		// property's folder plus "data".
		System.setProperty("custom.data.root", dir.toString());
		try {
			AppConfig custom = config();
			assertEquals(new File(dir.toFile(), "data").getPath(), custom.getDataPath());
			assertEquals("CUSTOM DATA ROOT PROPERTY", custom.getDataRootSource());
		} finally {
			System.clearProperty("custom.data.root");
		}
	}

	@Test
	void localizedStringsFallBackToTheRootBundle() {
		LocalizedResources de = new LocalizedResources(config(), new Locale("de", "CH"));
		// the module bundle (SZ/Framework_SZ) first, then the root bundle
		assertEquals("Seite", de.resolveString("Framework", "RawPrintoutDescriptor.Page.text"));
		assertEquals("Beilagen", de.getString("Framework", "pdfBookmarks.AttachmentsListCaption.text"));
		// A key found in no bundle yields placeholder text that names the key instead of null.
		assertEquals("[MISSING RESOURCE: 'Nothing.text']", de.resolveString("Framework", "Nothing.text"));

		LocalizedResources fr = new LocalizedResources(config(), Locale.FRENCH);
		// Locale.FRENCH has no country, yet it still gets the French text.
		assertEquals("Page", fr.resolveString("Framework", "RawPrintoutDescriptor.Page.text"));
		// an unsupported language is served in the first configured locale
		assertEquals(new Locale("de", "CH"), new LocalizedResources(config(), Locale.ENGLISH).getLocale());
	}

	@Test
	void aStringOfAMissingBundleIsThePlaceholder() {
		LocalizedResources de = new LocalizedResources(config(), new Locale("de", "CH"));
		// without the mend the missing bundle gave a NullPointerException
		assertEquals("[MISSING RESOURCE: 'Page.text']", de.getString("NoSuchBundle", "Page.text"));
	}

	@Test
	void theTaxCalendarReadsSixDigitsAsDayMonthAndYearOfTheTaxYearsCentury() {
		// without the mend 150320 gave 15.3.0020
		assertEquals(new GregorianCalendar(2020, Calendar.MARCH, 15).getTime(), config().getTaxCalendar().parse("150320"));
	}

	@Test
	void resolverPrefersVariantThenLanguage(@TempDir Path dir) throws Exception {
		// Two roots hold the same name: cfg has a language file and a plain file, and _ev_cfg has
		// the variant.
		Files.createDirectories(dir.resolve("cfg"));
		Files.createDirectories(dir.resolve("_ev_cfg"));
		Files.writeString(dir.resolve("cfg/forms_de.xml"), "<de/>");
		Files.writeString(dir.resolve("cfg/forms.xml"), "<plain/>");
		Files.writeString(dir.resolve("_ev_cfg/forms.xml"), "<ev/>");
		ResourceResolver resolver = new ResourceResolver();
		// A null parent means the loader sees only the temporary folder, not the class path, so
		// only the files written above can be found.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.toUri().toURL() }, null)) {
			assertEquals(dir.resolve("_ev_cfg/forms.xml").toUri().toURL(),
					resolver.findResource(loader, "cfg/forms", ".xml", Locale.GERMAN, true));
			assertEquals(dir.resolve("cfg/forms_de.xml").toUri().toURL(),
					resolver.findResource(loader, "cfg/forms", ".xml", Locale.GERMAN, false));
			assertEquals(dir.resolve("cfg/forms.xml").toUri().toURL(),
					resolver.findResource(loader, "cfg/forms", ".xml", Locale.ITALIAN, false));
			assertNull(resolver.findResource(loader, "cfg/none", ".xml", Locale.GERMAN, false));
			// A name that starts with '/' is rejected, and so is a name without a folder part.
			assertThrows(IllegalArgumentException.class,
					() -> resolver.findResource(loader, "/cfg/forms", ".xml", Locale.GERMAN, false));
			assertThrows(IllegalArgumentException.class,
					() -> resolver.findResource(loader, "forms", ".xml", Locale.GERMAN, false));
		}
	}
}

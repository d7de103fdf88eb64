package com.beltavia.jtax.settings.conversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.beltavia.common.app.info.AppType;
import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.resources.LocalizedResources;

/** A6: the template translation and mask-format demo, and template translation with resources. */
class ConversionFunctionsTest {

	@Test
	void mainPrintsDemo() {
		// The original stream is saved and restored in finally, so a failing demo cannot leave
		// System.err redirected for later tests.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush and UTF-8, so every printed line reaches the buffer and decodes back
		// unchanged.
		System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			ConversionFunctions.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		String text = out.toString(StandardCharsets.UTF_8);
		// without resources every token stays as written
		assertTrue(text.contains("1 Sample string with {{Default\u00a6StammData.Postfach-1.test}} resource."), text);
		// Either line separator is accepted because println writes the platform's separator.
		assertTrue(text.contains("1234-5678\n1234-5678") || text.contains("1234-5678\r\n1234-5678"), text);
	}

	@Test
	void templateTokensTranslated() {
		// The config gets its locales before LocalizedResources is built from it with the same
		// de-CH locale.
		AppConfig config = new AppConfig("2020.1.0", false, ModuleCode.SZ, AppType.TYPE_NP, 2020, true);
		config.setLocales(new Locale("de", "CH"));
		LocalizedResources resources = new LocalizedResources(config, new Locale("de", "CH"));
		assertEquals("Adresse: Postfach 12 / Ort: Schwyz / {{Nothing}}",
				ConversionFunctions.translateTemplate(null, resources,
						"Adresse: {{Default\u00a6StammData.Postfach-1.test}} / Ort: {{Default\u00a6StammData.Ort\u00a6Schwyz}} / {{Nothing}}"));
	}
}

/*
 * Builds a registry for tax year 2020 with three providers of different formatter kinds. Through
 * mocked settings entries, it checks the exact code each provider writes and its placeholder form.
 * It also checks that registering a form twice fails and that an unregistered form yields null.
 */
package com.beltavia.barcode;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.ListValueId;

import org.junit.jupiter.api.Test;

/**
 * Per-form barcode ids (form code, variant, year, agency, counter, code) written into a
 * form's settings.
 */
class BarcodeRegistryTest {

	/**
	 * verify matches these ids by identity, so the same mocks must be passed to writeBarcode and
	 * to the checks.
	 */
	private final BooleanValueId useCode = mock(BooleanValueId.class);
	private final ListValueId code = mock(ListValueId.class);

	private static BarcodeRegistry registry2020() {
		// The create calls may throw checked exceptions that this override does not declare, so
		// they are wrapped in IllegalStateException.
		BarcodeRegistry registry = new BarcodeRegistry(2020) {
			@Override
			public void registerProviders() {
				try {
					register(createProvider(FormType.GH, 5));
					register(createSimpleProvider(FormType.BA));
					register(createZeroYearProvider(FormType.HC));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		};
		// If the constructor also ran registerProviders, this second call would register GH twice
		// and throw, as the second test shows; registration therefore happens only here.
		registry.registerProviders();
		return registry;
	}

	private void assertWritten(BarcodeRegistry registry, FormType type, int index, String expected) {
		SettingsEntry entry = mock(SettingsEntry.class);
		registry.getProvider(type).writeBarcode(index, entry, useCode, code);
		// Each verify expects exactly one call with this value: first the bare code, then the same
		// code wrapped as a placeholder.
		verify(entry).setValue(useCode, expected);
		verify(entry).setValue(code, "${zoli=" + expected + "}");
	}

	@Test
	void eachFormGetsItsCodeAndPlaceholder() {
		BarcodeRegistry registry = registry2020();

		// form 010, variant 6, year 20, agency 12, counter 7 capped at 5, code 711
		assertWritten(registry, FormType.GH, 7, "0106201205711");
		// the simple formatter picks BA's second form code and a fixed counter
		assertWritten(registry, FormType.BA, 2, "1076201201711");
		// the zero-year formatter writes year 99
		assertWritten(registry, FormType.HC, 1, "1106991201711");
	}

	@Test
	void formRegisteredTwiceOrNotAtAll() {
		BarcodeRegistry registry = registry2020();

		// A second provider for GH is rejected; only the exception type is checked, not its
		// message.
		assertThrows(Exception.class, () -> registry.register(registry.createProvider(FormType.GH)));
		// WH was never registered, so the lookup gives null rather than throwing.
		assertNull(registry.getProvider(FormType.WH));
	}
}

/*
 * Holds the print settings kept in a java.util.prefs node: two printer preference sets, a global
 * offset, per-zone and per-page offsets in MAX_VARIANTS variants, several flags, the active
 * variant and one PrinterSettings per order form. The constructor reads everything once. Setters
 * change only the fields, and nothing reaches the store until save writes the fields and flushes
 * the node. Each position offset is the global offset plus the local offset of the active variant,
 * which is created lazily for each zone and page.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.util2.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Print configuration stored in the user's preferences.
 * 
 */
public class PrintConfig {
	private static final Logger log = LoggerFactory.getLogger(PrintConfig.class.getName());

	/**
	 * Maximally available print variants.
	 */
	public static final int MAX_VARIANTS = 2;

	private static final String ADDRESSES_KEY = "keyAddresses";
	private static final String ADJUSTMENT_KEY = "keyAjustment";
	private static final String LISTINGS_KEY = "keyListings";
	private static final String VARIANT_KEY = "keyVariant";
	private static final String ROTATE_A3_KEY = "keyRotateA3";

	private Preferences preferences;
	/**
	 * Global print offset
	 */
	private PrintOffset globalPrefs;
	/**
	 * Map from local key to the offsets of all variants.
	 */
	private Map<String, PrintOffset[]> variantPrefs;

	private PrinterPreferences standardPrinterPrefs;
	private PrinterPreferences originalPrinterPrefs;

	/**
	 * Whether addresses are to be printed
	 */
	private boolean addresses = false;
	/**
	 * whether adjustment is to be applied
	 */
	private boolean adjustment = true;
	/**
	 * Whether listings are to be printed
	 */
	private boolean listings = true;
	/**
	 * Whether A3 pages are to be rotated
	 */
	private boolean rotateA3 = false;

	/**
	 * currently active variant of print offsets. Valid values: 0..(MAX_VARIANTS-1)
	 */
	private int variant = 0;

	/**
	 * Filled by loadOrders from the form list passed to the constructor, then saved and loaded
	 * along with the other settings.
	 */
	private List<PrinterSettings> orders = new ArrayList<PrinterSettings>();

	public PrintConfig(Preferences preferences, FormList forms) {
		this.preferences = preferences;

		this.standardPrinterPrefs = new PrinterPreferences("printerSTD", this.preferences);
		this.originalPrinterPrefs = new PrinterPreferences("printerORG", this.preferences);
		this.globalPrefs = new PrintOffset("Global", this.preferences);
		this.variantPrefs = new HashMap<String, PrintOffset[]>();
		// The orders must exist before load runs, because load reads the stored settings into each
		// of them.
		loadOrders(forms);
		load();
	}

	/**
	 * Builds one offset per variant, named by the prefix and a one-based suffix: the prefix
	 * "Local_Head_2" gives "Local_Head_2_v1" and "Local_Head_2_v2".
	 */
	private static PrintOffset[] createVariantPrefs(final String keyPrefix, Preferences preferences) {
		PrintOffset[] result = new PrintOffset[MAX_VARIANTS];
		for (int i = 0; i < result.length; i++) {
			final String localKey = keyPrefix + "_v" + (i + 1);
			result[i] = new PrintOffset(localKey, preferences);
		}
		return result;
	}

	/**
	 * Writes only values that differ from their defaults and removes the key otherwise, so load
	 * falls back to the same defaults. Only offsets already requested through getVariantOffset are
	 * saved.
	 */
	public void save() {
		globalPrefs.save();
		for (PrintOffset[] offsets : variantPrefs.values()) {
			for (PrintOffset offset : offsets) {
				offset.save();
			}
		}

		standardPrinterPrefs.savePreferences();
		originalPrinterPrefs.savePreferences();
		if (addresses) {
			preferences.putBoolean(ADDRESSES_KEY, true);
		} else {
			preferences.remove(ADDRESSES_KEY);
		}
		if (!adjustment) {
			preferences.putBoolean(ADJUSTMENT_KEY, false);
		} else {
			preferences.remove(ADJUSTMENT_KEY);
		}
		if (rotateA3) {
			preferences.putBoolean(ROTATE_A3_KEY, true);
		} else {
			preferences.remove(ROTATE_A3_KEY);
		}
		if (!listings) {
			preferences.putBoolean(LISTINGS_KEY, false);
		} else {
			preferences.remove(LISTINGS_KEY);
		}
		if (variant > 0) {
			preferences.putInt(VARIANT_KEY, variant);
		} else {
			preferences.remove(VARIANT_KEY);
		}

		for (PrinterSettings order : orders) {
			order.save(preferences);
		}

		try {
			// A failed flush is only logged; the in-memory values stay set and save returns
			// normally.
			preferences.flush();
		} catch (BackingStoreException e) {
			log.warn("unexpected", e);
		}

	}

	public void load() {
		globalPrefs.load();

		standardPrinterPrefs.loadPreferences();
		originalPrinterPrefs.loadPreferences();

		addresses = preferences.getBoolean(ADDRESSES_KEY, false);
		adjustment = preferences.getBoolean(ADJUSTMENT_KEY, true);
		rotateA3 = preferences.getBoolean(ROTATE_A3_KEY, false);
		listings = preferences.getBoolean(LISTINGS_KEY, true);
		// The stored value is not checked here or in setVariant; getVariantOffset indexes its
		// array with it directly, so it must lie in 0..MAX_VARIANTS-1.
		variant = preferences.getInt(VARIANT_KEY, 0);

		for (PrinterSettings order : orders) {
			order.load(preferences);
		}
	}

	/**
	 * Returns generic printout settings.
	 * 
	 * @return printout settings added to the local offsets of each zone.
	 */
	public PrintOffset getGlobalPrefs() {
		return globalPrefs;
	}

	public float getOffsetX(final String zone, int pageNo) {
		PrintOffset offset = getVariantOffset(zone, pageNo, variant);
		// The global and local offsets are added in points, so a global 2.0 and a local -0.5 give
		// 1.5.
		return this.globalPrefs.getOffsetXPoints() + offset.getOffsetXPoints();
	}

	public float getOffsetY(final String zone, int pageNo) {
		PrintOffset offset = getVariantOffset(zone, pageNo, variant);
		return this.globalPrefs.getOffsetYPoints() + offset.getOffsetYPoints();
	}

	public PrinterPreferences getStandardPrinterPrefs() {
		return standardPrinterPrefs;
	}

	public PrinterPreferences getOriginalPrinterPrefs() {
		return originalPrinterPrefs;
	}

	public boolean isAddresses() {
		return addresses;
	}

	public void setAddresses(boolean addresses) {
		this.addresses = addresses;
	}

	public boolean isAdjustment() {
		return adjustment;
	}

	public void setAdjustment(boolean adjustment) {
		this.adjustment = adjustment;
	}

	public boolean isListings() {
		return listings;
	}

	public void setListings(boolean listings) {
		this.listings = listings;
	}

	public int getVariant() {
		return variant;
	}

	public void setVariant(int variant) {
		this.variant = variant;
	}

	private void loadOrders(FormList forms) {
		List<FormTreeItem> items = new ArrayList<FormTreeItem>();
		for (FormTreeItem item : forms.getItems()) {
			// A plain item with a non-blank remark gets its own settings. One without a remark
			// contributes its parent instead, which is added once even when several children share
			// it.
			if (item.isPlainItem()) {
				if (TextUtils.isNotBlank(item.getRemark())) {
					items.add(item);
				} else {
					// Use the parent item instead
					FormTreeItem item2 = item.getParent();
					if (item2 != null && !items.contains(item2)) {
						items.add(item2);
					}
				}
			}
		}

		// Clearing first replaces any orders from an earlier call.
		orders.clear();
		for (FormTreeItem item : items) {
			orders.add(new PrinterSettings(item));
		}
	}

	public List<PrinterSettings> getOrders() {
		return orders;
	}

	public boolean isRotateA3() {
		return rotateA3;
	}

	public void setRotateA3(boolean rotateA3) {
		this.rotateA3 = rotateA3;
	}

	private String localKey(final String zone, int pageNo) {
		return "Local_" + zone + "_" + pageNo;
	}

	/***
	 * 
	 * @param zone
	 * @param pageNo
	 * @param variant
	 *            index of the variant
	 * @return Local offset
	 */
	public PrintOffset getVariantOffset(final String zone, int pageNo, int variant) {
		// For zone "Head" and page 2 the key is "Local_Head_2".
		final String localKey = localKey(zone, pageNo);

		PrintOffset[] offsets = variantPrefs.get(localKey);
		// Offsets for a key are created on first request and cached, so later calls and save work
		// on the same objects.
		if (offsets == null) {
			offsets = createVariantPrefs(localKey, preferences);
			variantPrefs.put(localKey, offsets);
		}
		// variant must be in 0..MAX_VARIANTS-1; it is used as an array index without a check.
		PrintOffset prefs = offsets[variant];
		// load is called on every request, not only when the offsets are first created.
		prefs.load();
		return prefs;
	}

}

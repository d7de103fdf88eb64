/*
 * Holds a map from form code to barcode entry, which subclasses fill in initialize() through
 * registerProvider() and printable forms query with getProvider(). Entries built by createProvider
 * use this registry's year and official flag. The map starts empty, so every lookup fails until
 * registration has run.
 */
package com.beltavia.tax.form.barcode;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Central barcode form registry.
 */
public abstract class BarcodeRegistry {
    private static final Logger logger = LoggerFactory
            .getLogger(BarcodeRegistry.class.getName());

    private final int year;

    private final boolean official;

    private Map<FormCode, BarcodeEntry> providers;

    public BarcodeRegistry(int year, boolean official) {
        this.year = year;
        this.official = official;
        providers = new HashMap<FormCode, BarcodeEntry>();
    }

    private int getYear() {
        return year;
    }

    private boolean isOfficial() {
        return official;
    }

    /**
     * The generator takes this registry's year and official flag, and puts itemType into the
     * barcode.
     */
    protected BarcodeEntry createProvider(final FormCode formCode,
            final String itemType) {
        return new BarcodeEntry(formCode,
                new AbstractBarcodeGenerator(getYear(), isOfficial()) {

                    @Override
                    public String itemType() {
                        return itemType;
                    }

                });
    }

    /**
     * The fixed generator writes "99" as the year digits and is built as not official, so these
     * barcodes carry "6" in the official position whatever this registry's flag says.
     */
    protected BarcodeEntry createFixedProvider(final FormCode formCode,
            final String itemType) {
        return new BarcodeEntry(formCode, new FixedYearBarcodeGenerator(false) {

            @Override
            public String itemType() {
                return itemType;
            }

        });
    }

    /**
     * A duplicate form code raises an exception instead of replacing the earlier entry; enum
     * constants that share a numeric code are still separate keys.
     */
    protected void registerProvider(BarcodeEntry barcodeEntry) throws Exception {
        FormCode formCode = barcodeEntry.getFormCode();
        if (providers.containsKey(formCode)) {
            throw new Exception(
                    "Barcode povider is already defined for form code: "
                            + formCode);
        }
        providers.put(formCode, barcodeEntry);
    }

    public abstract void initialize();

    /**
     * Unknown codes are logged and yield null, so callers must check the result.
     */
    public BarcodeEntry getProvider(FormCode formCode) {
        if (providers.containsKey(formCode)) {
            return providers.get(formCode);
        } else {
            logger.warn("Unable to find BarcodeProvider for code: " + formCode);
            return null;
        }
    }

}

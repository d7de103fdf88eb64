/*
 * Registers barcode providers for the module's form codes, bound to a tax year, an official flag
 * and a delivery channel. The constructor hands year and official to BarcodeRegistry and keeps the
 * channel. initialize turns the channel's code into the string tag30 and registers one provider
 * per form code with it. Three forms instead get fixed codes from the static fields. Switching the
 * delivery channel therefore changes most providers but not those for NP_Duplikat, NP_SP and
 * NP_Vertragliche_Vertretung.
 */
package com.beltavia.module.forms;

import com.beltavia.tax.form.barcode.BarcodeRegistry;
import com.beltavia.tax.form.barcode.FormCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FormRegistry extends BarcodeRegistry {
    private static final Logger log = LoggerFactory.getLogger(FormRegistry.class);

    /**
     * initialize passes these fixed codes to createFixedProvider. They are public and not final,
     * so the value they hold when initialize runs is the one registered.
     */
    public static String duplicateCode = "84";
    public static String spCode = "17";
    public static String representationCode = "71";

    /**
     * The delivery channel whose code becomes tag30. A null channel makes the first statement in
     * initialize throw.
     */
    private DeliveryChannel office;

    public FormRegistry(int year, boolean official, DeliveryChannel office) {
        super(year, official);
        this.office = office;
    }

    @Override
    public void initialize() {
        try {
            // Example: ETAX_ONLINE has code 70 + 8 = 78, so tag30 is "78"; TAX_OFFICE gives "71"
            // and ETAX_DESKTOP gives "79".
            String tag30 = String.valueOf(office.getCode());

            // Registrations run in sequence inside one try block. If any createProvider call
            // throws, providers registered before it stay and all later ones are skipped.
            registerProvider(createProvider(FormCode.NP_BC, tag30));
            registerProvider(createProvider(FormCode.NP_BV, tag30));
            registerProvider(createProvider(FormCode.NP_NO, tag30));

            registerProvider(createProvider(FormCode.NP_GH, tag30));
            registerProvider(createProvider(FormCode.NP_GH_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_Wertschriften, tag30));
            registerProvider(createProvider(FormCode.NP_Wertschriften_Blatt, tag30));
            registerProvider(createProvider(FormCode.NP_Lotto_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_D1, tag30));
            registerProvider(createProvider(FormCode.NP_D2, tag30));
            registerProvider(createProvider(FormCode.NP_D3, tag30));

            registerProvider(createProvider(FormCode.NP_Renten_Pensionen, tag30));
            registerProvider(createProvider(FormCode.NP_Renten_Pensionen_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_Erwerbseinkommen, tag30));
            registerProvider(createProvider(FormCode.NP_Lohnausweis, tag30));

            registerProvider(createProvider(FormCode.NP_Berufsauslagen, tag30));
            registerProvider(createProvider(FormCode.NP_Berufsauslagen_Blatt, tag30));
            registerProvider(createProvider(FormCode.NP_Berufsauslagen_Effektive_Fahrkosten, tag30));


            registerProvider(createProvider(FormCode.NP_Selbstaendige_42, tag30));
            registerProvider(createProvider(FormCode.NP_Selbstaendige_43, tag30));
            registerProvider(createProvider(FormCode.NP_Selbstaendige_44, tag30));
            registerProvider(createProvider(FormCode.NP_Selbstaendige_45, tag30));
            registerProvider(createProvider(FormCode.NP_Selbstaendige_46, tag30));
            registerProvider(createProvider(FormCode.NP_Selbstaendige_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_Liegenschaften, tag30));
            registerProvider(createProvider(FormCode.NP_Liegenschaften_Blatt, tag30));
            registerProvider(createProvider(FormCode.NP_Liegenschaften_Zusammenfassung, tag30));
            registerProvider(createProvider(FormCode.NP_Liegenschaften_Zusammenfassung_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_Weitere_Liegenschaften, tag30));
            registerProvider(createProvider(FormCode.NP_Weitere_Liegenschaften_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_Alimente, tag30));
            registerProvider(createProvider(FormCode.NP_Alimente_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_Privatschulden, tag30));
            registerProvider(createProvider(FormCode.NP_Privatschulden_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_Versicherungspraemien, tag30));
            registerProvider(createProvider(FormCode.NP_Versicherungspraemien_Zuwendungen_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_Krankheitskosten, tag30));
            registerProvider(createProvider(FormCode.NP_Behinderungsbedingtekosten, tag30));
            registerProvider(createProvider(FormCode.NP_Krankheitskosten_Blatt, tag30));
            registerProvider(createProvider(FormCode.NP_Pflegekosten, tag30));

            registerProvider(createProvider(FormCode.NP_Aerztefragebogen, tag30));

            registerProvider(createProvider(FormCode.NP_Spezialdeklarationen, tag30));
            registerProvider(createProvider(FormCode.NP_Spezialdeklarationen_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_Erbschaften, tag30));
            registerProvider(createProvider(FormCode.NP_Erbschaften_Blatt, tag30));

            registerProvider(createProvider(FormCode.NP_Bundessteuern, tag30));
            registerProvider(createProvider(FormCode.NP_Bundessteuern_Blatt, tag30));
            registerProvider(createProvider(FormCode.NP_Bundessteuern_Uebersichtsblatt, tag30));

            registerProvider(createProvider(FormCode.NP_Steuerausscheidung, tag30));

            // These forms use a fixed code instead of the delivery channel code
            registerProvider(createFixedProvider(FormCode.NP_Duplikat, duplicateCode));
            registerProvider(createFixedProvider(FormCode.NP_SP, spCode));
            registerProvider(createFixedProvider(FormCode.NP_Vertragliche_Vertretung, representationCode));

        } catch (Exception ex) {
            // Any exception, including a NullPointerException from a null channel, is only logged
            // as a warning. initialize still returns normally, so the caller is not told that
            // registration stopped part way.
            log.warn("unexpected", ex);
        }
    }

}

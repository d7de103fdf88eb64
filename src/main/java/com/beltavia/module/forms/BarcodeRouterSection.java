/*
 * Chooses and prints the barcode for a printed table page, writes its title, subtitle and
 * reference legends and, for the HH and F246 namespaces, copies identifier fields from a
 * submodule. The constructor fills two lookup maps through registerForms. printPages consults the
 * table-id map first and the namespace map second, and writes the chosen barcode into the template
 * field bc000. setSubmodules must be called before printPages reaches an HH or F246 table, because
 * those branches call loadSource on the submodules field. printTo is empty, so all output of this
 * form comes from printPages.
 */
package com.beltavia.module.forms;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.forms.tree.pages.Pages;
import com.beltavia.jtax.util.CaseInsensitiveMap;
import com.beltavia.module.SZ.forms.DocumentSource;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.barcode.BarcodeEntry;
import com.beltavia.tax.form.barcode.FormCode;
import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Router between a module and the corresponding barcodes
 *
 */
public class BarcodeRouterSection extends PrintableForm {
    private static final Logger log = LoggerFactory.getLogger(BarcodeRouterSection.class);


    /**
     * Keyed by namespace, the value AbstractControl.firstSegment yields for a table id in
     * printPages; used only when idForms has no entry for the full table id.
     */
    private CaseInsensitiveMap<FormCode> barcodeForms = new CaseInsensitiveMap<>();
    /**
     * Keyed by full table id; an entry here wins over the namespace entry for the same table.
     */
    private CaseInsensitiveMap<FormCode> idForms = new CaseInsensitiveMap<>();

    /**
     * Stays null until setSubmodules runs; only the HH and F246 branches of printPages read it.
     */
    private DocumentSource submodules;

    public BarcodeRouterSection(FormRegistry registry) {
        super(registry);
        registerForms();

    }

    public void setSubmodules( DocumentSource submodules) {
        this.submodules = submodules;
    }

    private void registerForms() {
        barcodeForms.putIgnoreCase("GH", FormCode.NP_GH_Blatt);
        idForms.putIgnoreCase( TaxFormFields.KiHSection.childrenTablePrint.getFullName(), FormCode.NP_GH_Blatt);
        idForms.putIgnoreCase( TaxFormFields.KiHSection.childrenListingTablePrint.getFullName(), FormCode.NP_GH_Blatt);


        barcodeForms.putIgnoreCase("WH", FormCode.NP_Wertschriften_Blatt);
        // Because idForms is checked first, these two WH item tables print NP_Lotto_Blatt, while
        // other WH tables get NP_Wertschriften_Blatt from the namespace map.
        idForms.putIgnoreCase( TaxFormFields.SectionWH.itemTable000.getFullName(), FormCode.NP_Lotto_Blatt);
        idForms.putIgnoreCase( TaxFormFields.SectionWH.itemTable001.getFullName(), FormCode.NP_Lotto_Blatt);

        barcodeForms.putIgnoreCase( "D1", FormCode.NP_D1 );
        barcodeForms.putIgnoreCase( "RP", FormCode.NP_Renten_Pensionen_Blatt);
        barcodeForms.putIgnoreCase( "BA", FormCode.NP_Berufsauslagen_Blatt);
        barcodeForms.putIgnoreCase( "F246", FormCode.NP_Selbstaendige_Blatt);
        barcodeForms.putIgnoreCase( "HC", FormCode.NP_Liegenschaften_Blatt);
        barcodeForms.putIgnoreCase( "HH", FormCode.NP_Weitere_Liegenschaften_Blatt);
        barcodeForms.putIgnoreCase( "AU", FormCode.NP_Alimente_Blatt);
        barcodeForms.putIgnoreCase( "SV", FormCode.NP_Privatschulden_Blatt);
        barcodeForms.putIgnoreCase( "VP", FormCode.NP_Versicherungspraemien_Zuwendungen_Blatt);
        barcodeForms.putIgnoreCase( "KK", FormCode.NP_Krankheitskosten_Blatt);
        barcodeForms.putIgnoreCase( "SD", FormCode.NP_Spezialdeklarationen_Blatt);
        barcodeForms.putIgnoreCase( "ER", FormCode.NP_Erbschaften_Blatt);
        barcodeForms.putIgnoreCase( "DB", FormCode.NP_Bundessteuern_Blatt);
    }


    @Override
    public void printTo(SettingsEntry settings) {
    }

    @Override
    public void printPages(Pages table, SettingsEntry settings) {
        // table-specific forms take precedence over the namespace forms
        String tableId = table.getModel().getName();
        String namespace = AbstractControl.firstSegment(tableId);

        // Worked case: a table named with itemTable000's full name matches here and gets
        // NP_Lotto_Blatt. A table in namespace WH with another id reaches the next branch.
        if(idForms.containsKey(tableId)) {
            BarcodeEntry printer = getProvider(idForms.get(tableId));
            printer.printBarcode(1, settings, TaxFormFields.TemplateSection.bc000);
        } else if( barcodeForms.containsKey(namespace) ) {
            // there is a form code to handle
            // generate the Barcode for the current page !
            BarcodeEntry printer = getProvider(barcodeForms.get(namespace));
            printer.printBarcode(1, settings, TaxFormFields.TemplateSection.bc000);
        } else {
            // When neither key has a form code, bc000 is set to null and a warning is logged. The
            // legends below are still written.
            settings.setValue(TaxFormFields.TemplateSection.bc000, null);
            log.warn( "Barcode for table:  "+tableId+" not defined !");
        }

        // print legends
        settings.setValue(TaxFormFields.TemplateSection.lbTitle, table.getTitle());
        settings.setValue(TaxFormFields.TemplateSection.lbUntertitel, table.getSubtitle());
        settings.setValue(TaxFormFields.TemplateSection.lbReference, table.getReference());

        // For HH pages, the submodule at this table's index provides two identifiers. A missing
        // identifier field leaves its template field unchanged.
        if( "HH".equalsIgnoreCase(namespace) ) {
            SettingsEntry currentSubmodule = submodules.loadSource(namespace, table.getIndex());
            if (currentSubmodule != null) {
                if (currentSubmodule.findById(TaxFormFields.MainSection.txIdentifier1) != null) {
                    settings.setValue(TaxFormFields.TemplateSection.txIdentifierHh1,
                            currentSubmodule.findById(TaxFormFields.MainSection.txIdentifier1).getValue());
                }
                if (currentSubmodule.findById(TaxFormFields.MainSection.txIdentifier2) != null) {
                    settings.setValue(TaxFormFields.TemplateSection.txIdentifierHh2,
                            currentSubmodule.findById(TaxFormFields.MainSection.txIdentifier2).getValue());
                }
            } else {
                log.warn("Failed to obtain submodule for namespace '{}', index '{}'.", namespace, table.getIndex());
            }
        }

        // F246 pages copy CapitalSection.tx002 into txIdentifierF246 when the submodule has that
        // field. A null submodule is only logged.
        if( "F246".equalsIgnoreCase(namespace) ) {
            SettingsEntry currentSubmodule = submodules.loadSource(namespace, table.getIndex());
            if (currentSubmodule != null) {
                if (currentSubmodule.findById(TaxFormFields.CapitalSection.tx002) != null) {
                    settings.setValue(TaxFormFields.TemplateSection.txIdentifierF246,
                            currentSubmodule.findById(TaxFormFields.CapitalSection.tx002).getValue());
                }
            } else {
                log.warn("Failed to obtain submodule for namespace '{}', index '{}'.", namespace, table.getIndex());
            }
        }
    }
}

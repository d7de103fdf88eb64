/*
 * Abstract block writer for a person's personal details, with each field supplied by a subclass.
 * In most print modes the base class encodes the field specs listed by getFieldSpecs. In SCANTAX
 * mode getCode instead passes names, birth date, address and tax number to
 * ScanTaxXmlWriter.buildSubject. The private getters fall back to an empty string for missing name
 * fields and to null for a missing birth date or tax number.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.BlockWriter;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.barcode2.FieldSpec;
import com.beltavia.jtax.forms.codes.ScanTaxXmlWriter;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.tax.form.PrintMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ScanTaxReport extends BlockWriter {
    private static final Logger log = LoggerFactory.getLogger(ScanTaxReport.class.getName());
    private PrintMode taxMode;

    public ScanTaxReport(FieldLookup settings, DocumentContext options, PrintMode mode) {
        super(settings, options);
        this.taxMode = mode;

        // The formatter is set up once here: encoding is not forced, German text handling is on,
        // and values are quoted.
        getFormatter().setAlwaysEncode(false);
        getFormatter().setGermanText(true);
        getFormatter().setQuoteValues(true);
    }

    @Override
    protected List<FieldSpec> getFieldSpecs() {
        ArrayList<FieldSpec> items = new ArrayList<FieldSpec>();
        // Items are added in this order: first name, a separator field, last name, patronymic,
        // birth date, street, city, postcode. The tax number is not among them and only reaches
        // the SCANTAX output.
        addItem(items, firstNameField());
        addItem(items, fieldNamed("empty"));
        addItem(items, lastNameField());
        addItem(items, patronymicField());
        addItem(items, birthDateField());
        addItem(items, streetField());
        addItem(items, cityField());
        addItem(items, postcodeField());
        return items;
    }

    private String getLastName() {
        if (null != lastNameField()) {
            return lastNameField().getCaption();
        }
        return "";
    }

    private String getPatronymic() {
        if (null != patronymicField()) {
            return patronymicField().getCaption();
        }
        return "";
    }

    private Date getBirthDate() {
        if (null != birthDateField()) {
            return birthDateField().getDate();
        }
        return null;
    }

    private String getTaxNumber() {
        if (null != taxNumberField()) {
            return taxNumberField().getCaption();
        }
        return null;
    }

    private String getFirstName() {
        if (null != firstNameField()) {
            return firstNameField().getCaption();
        }
        return "";
    }

    @Override
    public String getCode() {
        // Only SCANTAX takes this branch; every other mode returns the base class encoding of the
        // field specs.
        if (taxMode == PrintMode.SCANTAX) {
            Date birthDate = getBirthDate();
            String street = streetField().getCaption();
            String city = cityField().getCaption();
            String postcode = postcodeField().getCaption();

            ScanTaxXmlWriter writer = new ScanTaxXmlWriter();
            // The tax number is passed last and is null when no tax number field is supplied.
            return writer.buildSubject(getFirstName(), getLastName(), getPatronymic(), birthDate, street, city, postcode,
                                         getTaxNumber());
        }
        return super.getCode();
    }

    protected abstract CaptionSetting postcodeField();

    protected abstract CaptionSetting cityField();

    protected abstract CaptionSetting streetField();

    protected abstract DateSetting birthDateField();

    protected abstract CaptionSetting patronymicField();

    protected abstract CaptionSetting lastNameField();

    /**
     * The (empty) field to separate first from last name.
     *
     */
    protected abstract CaptionSetting fieldNamed(String name);

    protected abstract CaptionSetting taxNumberField();

    protected abstract boolean isReady();

    protected abstract CaptionSetting firstNameField();
}

package com.beltavia.module.SZ.print;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.tree.view.ComponentFactory;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.barcode.form.BarcodeContext;
import com.beltavia.module.barcode.form.ScanTaxReport;
import com.beltavia.tax.form.PrintMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapts the form's data to BarcodeContext. Most fields come from the component factory's layout
 * and palette settings.
 */
public class TaxFormContent extends BarcodeContext {
	private static final Logger LOG = LoggerFactory.getLogger(TaxFormContent.class);

	private ExtendedAppController form;
	private Root settings;
	private DocumentContext options;
	private boolean desktop;
	private boolean forSubmission;
	private ComponentFactory taxData;

	public TaxFormContent(ExtendedAppController form, Root settings, DocumentContext options, boolean desktop,
			boolean forSubmission) {
		this.form = form;
		this.settings = settings;
		this.options = options;
		this.desktop = desktop;
		this.forSubmission = forSubmission;
		// The component factory is read once here, so later replacement on the form is not seen.
		taxData = form.getComponentFactory();
	}

	@Override
	protected DocumentContext getOptions() {
			return options;
	}

	@Override
	protected boolean isHeaderEnabled() {
		return true;
	}

	@Override
	protected boolean isFooterEnabled() {
		// The footer is printed only for the desktop client.
		return desktop;
	}

	@Override
	protected boolean isCompactMode() {
		// Compact mode is on for submission and whenever plain text was requested by
		// TaxFormPrintable.
		return forSubmission;
	}

	@Override
	protected int getPageCount() {
		// The page count equals the form's row count.
		return form.getRowCount();
	}

	@Override
	protected int getFirstRow() {
		// The first text line and the form registry take the tax year here.
		return options.getAppConfig().getTaxYear();
	}

	@Override
	protected boolean isPrintable() {
		// The ScanTax interface line marks a natural person's return with this flag.
		return options.getAppConfig().isTypeNp();
	}

	@Override
	protected CaptionSetting getTopField() {
		return taxData.getLayoutColors().getIdentification();
	}

	@Override
	protected CaptionSetting getStreetField() {
		return taxData.getThemePalette().getStreetAndNumber();
	}

	@Override
	protected CaptionSetting getZipAndCityField() {
		// The address line under the street: post code and city.
		return taxData.getThemePalette().getZipAndCity();
	}

	@Override
	protected CaptionSetting getLeftField() {
		return taxData.getThemePalette().getZip();
	}

	@Override
	protected CaptionSetting getRightField() {
		return taxData.getThemePalette().getCity();
	}

	@Override
	protected CaptionSetting getTaxNumberField() {
		// The person's AHV number: the first caption after the five shared ones.
		return taxData.getExtendedLayoutColors().getAhvNumber();
	}

	@Override
	protected boolean isFormReady() {
		// The report's readiness is the form's.
		return form.isReady();
	}

	@Override
	protected CaptionSetting getModuleCodeField() {
		// The canton's module code of the main print data block.
		return taxData.getLayoutColors().getModuleCode();
	}

	@Override
	protected CaptionSetting getEdgeField() {
		return taxData.getExtendedLayoutColors().getFirstName();
	}

	@Override
	protected CaptionSetting getLastNameField() {
		return taxData.getExtendedLayoutColors().getLastName();
	}

	@Override
	protected DateSetting getBirthDateField() {
		return taxData.getExtendedLayoutColors().getBirthDate();
	}

	@Override
	protected FieldLookup getDocument() {
		// The component factory must also implement FieldLookup; otherwise this cast throws
		// ClassCastException.
		return (FieldLookup) taxData;
	}

	@Override
	protected BooleanSetting getCharset() {
		// No print data setting holds the charset: TaxFormPrintout.write picks it from the default
		// print mode.
		return null;
	}

	/**
	 * The report reads its personal fields through these overrides, which map each one onto a
	 * layout or palette setting: city is the left field, postcode the right, first name the top and
	 * patronymic the edge field; street, tax number, last name and birth date have getters of their
	 * own name.
	 * Changing any getter above changes what the report reads.
	 */
	@Override
	public ScanTaxReport createBarcode(PrintMode mode, FieldLookup lookup) {
		return new ScanTaxReport(lookup, getOptions(), mode) {

			@Override
			protected CaptionSetting streetField() {
				return TaxFormContent.this.getStreetField();
			}

			@Override
			protected CaptionSetting cityField() {
				return TaxFormContent.this.getLeftField();
			}

			@Override
			protected CaptionSetting postcodeField() {
				return TaxFormContent.this.getRightField();
			}

			@Override
			protected CaptionSetting firstNameField() {
				return TaxFormContent.this.getTopField();
			}

			@Override
			protected CaptionSetting taxNumberField() {
				return TaxFormContent.this.getTaxNumberField();
			}

			@Override
			protected boolean isReady() {
				// The readiness flag is the form's (isFormReady).
				return TaxFormContent.this.isFormReady();
			}

			@Override
			protected CaptionSetting patronymicField() {
				return TaxFormContent.this.getEdgeField();
			}

			@Override
			protected CaptionSetting lastNameField() {
				return TaxFormContent.this.getLastNameField();
			}

			@Override
			protected DateSetting birthDateField() {
				return TaxFormContent.this.getBirthDateField();
			}

			@Override
			protected CaptionSetting fieldNamed(String name) {
				// Named fields resolve through the document options, not through the form.
				return TaxFormContent.this.options.getCaption(name);
			}
		};
	}

	@Override
	protected Root getSettings() {
		return settings;
	}

	@Override
	protected SettingsEntry getSectionV() {
		// Entries are looked up by code on every call and not cached.
		return form.getEntry("GH");
	}

	@Override
	protected SettingsEntry getSectionW() {
		return form.getEntry("WH");
	}

	@Override
	protected SettingsEntry getSectionX() {
		return form.getEntry("D1");
	}

	@Override
	protected SettingsEntry getSectionY() {
		return form.getEntry("RP");
	}

	@Override
	protected SettingsEntry getSectionZ() {
		return form.getEntry("BA");
	}

	@Override
	protected SettingsEntry getSectionA() {
		return form.getEntry("HC");
	}

	@Override
	protected SettingsEntry getSectionB() {
		return form.getEntry("AU");
	}

	@Override
	protected SettingsEntry getSectionC() {
		return form.getEntry("SV");
	}

	@Override
	protected SettingsEntry getSectionD() {
		return form.getEntry("VP");
	}

	@Override
	protected SettingsEntry getSectionE() {
		return form.getEntry("KK");
	}

	@Override
	protected SettingsEntry getSectionF() {
		return form.getEntry("SD");
	}

	@Override
	protected SettingsEntry getSectionG() {
		return form.getEntry("DB");
	}
}

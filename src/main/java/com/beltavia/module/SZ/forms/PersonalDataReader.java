package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.tree.view.LayoutColors;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.settings.Setting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersonalDataReader {
	private static final Logger LOG = LoggerFactory.getLogger(PersonalDataReader.class);

	/**
	 * Returns null when the "PD" entry, the setting or its value is absent, otherwise its String
	 * form.
	 */
	public static String getPersonalValue(AppController tree, String name) {
		SettingsEntry entry = tree.getEntry("PD");
		Setting setting = entry != null ? entry.findByName(name) : null;
		if (setting != null && setting.getValue() != null) {
			return String.valueOf(setting.getValue());
		} else {
			return null;
		}
	}

	public static String getTaxDeclarationValue(AppController tree) {
		// Requires tree to be an ExtendedAppController; any other type throws ClassCastException.
		LayoutColors layoutColors = ((ExtendedAppController) tree).getComponentFactory().getLayoutColors();
		// The tax declaration value is the PID, the identification of the main print data block.
		Setting taxDeclarationId = layoutColors.getIdentification();
		if (taxDeclarationId != null && taxDeclarationId.getValue() != null) {
			return String.valueOf(taxDeclarationId.getValue());
		} else {
			return null;
		}
	}

	/**
	 * The name given is the full name of the value id in the "PD" entry (TaxFormFields.AccessSection).
	 */
	public static String getAccessCode(AppController tree) {
		return PersonalDataReader.getPersonalValue(tree, TaxFormFields.AccessSection.accessCode.getFullName());
	}

	public static String getTaxDeclarationId(AppController tree) {
		return PersonalDataReader.getPersonalValue(tree, TaxFormFields.AccessSection.taxDeclarationId.getFullName());
	}

	public static String getTaxCase(AppController tree) {
		return PersonalDataReader.getPersonalValue(tree, TaxFormFields.AccessSection.taxCase.getFullName());
	}
}

/*
 * Maps report field names to descriptors that point at their transaction-extended counterparts,
 * and lets refine swap a choice field for the one stored under that extended name in the printer's
 * document. Subclasses fill the map in initialize, which the constructor calls after the document
 * supplier is set. refine then reaches the document through that supplier on each call.
 */
package com.beltavia.module.report.ch.securities;

import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.forms.builder.FilterState;
import com.beltavia.jtax.registry.Catalog;
import com.beltavia.jtax.registry.Supplier;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.print.AbstractTaxPrinter;
import com.beltavia.jtax.util.CaseInsensitiveMap;
import com.beltavia.module.report.ch.securities.ColumnNames.ColumnSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractSecuritiesReport implements Catalog {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractSecuritiesReport.class.getName());

	/**
	 * Lookups ignore case, so "Foo" and "foo" find the same descriptor; entries are added only
	 * through register.
	 */
	private CaseInsensitiveMap<Catalog.Descriptor> columnsByName = new CaseInsensitiveMap<Catalog.Descriptor>();
	private Supplier contextProvider;

	public AbstractSecuritiesReport(final AbstractTaxPrinter printer) {
		// The supplier calls printer.getDocument() on every getAddress call, so refine always
		// works on the document the printer holds at that moment.
		contextProvider = new Supplier() {

			@Override
			public AppController getAddress() {
				return printer.getDocument();
			}
		};

		// initialize runs inside this constructor, before any subclass field initialisers or
		// constructor body, so overrides must not rely on subclass fields; columnsByName and
		// contextProvider are already set here.
		this.initialize();
	}

	public abstract void initialize();

	public void register(final StringValueId id, final ColumnSpec spec) {
		// The descriptor's name is the id's full name plus "_extendedWithTransactions" (for
		// example "a.b" becomes "a.b_extendedWithTransactions"), and its description is the spec's
		// extended element name.
		this.columnsByName.putIgnoreCase(id.getFullName(), new Descriptor() {

			@Override
			public String getName() {
				return ColumnNames.extendedName(id.getFullName());
			}

			@Override
			public String getDescription() {
				return spec.getExtendedName();
			}
		});
	}

	@Override
	public Descriptor findDescriptor(final String inputName) {
		return this.columnsByName.get(inputName);
	}

	@Override
	public ChoiceField refine(final ChoiceField field, final FilterState filterState) {
		// Returns null when the field name has no registered descriptor or when the entry opened
		// under the extended name is not a ChoiceField.
		Descriptor descriptor = this.findDescriptor(field.getName());
		if (descriptor != null) {
			Setting setting = this.contextProvider.getAddress().openEntry(descriptor.getName(), -1);
			if (setting instanceof ChoiceField) {
				return (ChoiceField) setting;
			}
		}
		return null;
	}
}

/*
 * Builds the print pipeline and the two kinds of print data it creates. createPipeline returns a
 * FormDataLoader whose hooks route createStandardDocument to createData and
 * createLegalPersonDocument to createReadOnlyData, return the given template references as preload
 * values, and take the scale factor and hidden-entry skipping from registry components when
 * present. The two data variants differ in the forced flag and in which PersonalDataFactory method
 * supplies the field factory.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.registry.Measure;
import com.beltavia.jtax.registry.Registry;
import com.beltavia.jtax.forms.files.PreloadInfo;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.print.data.form.FieldFactory;
import com.beltavia.jtax.print.data.form.PersonalDataFactory;
import com.beltavia.jtax.resources.LocalizedResources;

public class PrintDataFactory {

	public PrintPipeline createPipeline(final int banner, final boolean archive,
			PreloadInfo source, final LocalizedResources locator,
			final TypedDataMap registry, final StringValueId[] templateRefs) {
		// createStandardDocument passes banner and archive as level and forced.
		// createLegalPersonDocument passes banner only, so its document is never forced ready.
		return new FormDataLoader(source, locator) {

			@Override
			AbstractPrintData createStandardDocument(
					NameListProvider nameResolver) {
				return PrintDataFactory.this.createData(banner, archive, nameResolver, registry, locator);
			}

			@Override
			AbstractPrintData createLegalPersonDocument(
					NameListProvider nameResolver) {
				return PrintDataFactory.this.createReadOnlyData(banner, nameResolver, registry, locator);
			}

			@Override
			protected StringValueId[] getPreloadValues() {
				return templateRefs;
			}

			@Override
			protected double getScaleFactor() {
				// The registry must be non-null here; without a Measure component the loader's
				// default scale factor is used.
				Object o = registry.get(Measure.class);
				if (o instanceof Measure) {
					return ((Measure) o).measure();
				}
				return super.getScaleFactor();
			}
			
			@Override
			protected boolean shouldSkipHidden() {
				Object o = registry.get(Registry.class);
				if (o instanceof Registry) {
					// An open Registry component turns on skipping of hidden entries; otherwise
					// the loader's default applies.
					return ((Registry) o).isOpen();
				}
				return super.shouldSkipHidden();
			}

		};
	}

	public AbstractPrintData createData(int level, boolean forced,
			NameListProvider nameResolver, TypedDataMap registry, LocalizedResources locator) {
		return new AbstractPrintData(level, forced, nameResolver, registry, locator) {
			@Override
			protected FieldFactory createData() {
				return new PersonalDataFactory().createPdData();
			}
		};
	}
	
	public AbstractPrintData createReadOnlyData(int level, NameListProvider nameResolver, TypedDataMap registry, LocalizedResources locator) {
		// forced is fixed to false, so readiness comes only from a Readiness component.
		return new AbstractPrintData(level, false, nameResolver, registry, locator) {
			@Override
			protected FieldFactory createData() {
				return new PersonalDataFactory().createSdData();
			}
		};
	}
	
}

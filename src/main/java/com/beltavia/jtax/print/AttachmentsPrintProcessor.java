/*
 * Supplies the two pieces BasePrintProcessor leaves open: the attachments content used to build
 * the previewer, and the localized resources behind the print settings. The constructor keeps the
 * holder, loader and locale, plus its own reference to the config, which the localizer needs, and
 * hands the rest to the base.
 */
package com.beltavia.jtax.print;

import com.beltavia.jtax.attachments.AttachmentsContentProvider;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.print.data.attachments.PrintableAttachmentsContentProvider;
import com.beltavia.jtax.resources.LocalizedResources;

import java.util.Locale;

class AttachmentsPrintProcessor extends BasePrintProcessor {

    private final AppConfig config;
    private final AttachmentsHolder attachmentsHolder;
    private final ResourceLoader resourceLoader;
    private final Locale locale;

    AttachmentsPrintProcessor(AppConfig config, PrintOptions options,
            FormListProvider formListProvider, FormList calculationData,
            AttachmentsHolder attachmentsHolder, ResourceLoader resourceLoader, Locale locale) {
        super(config, options, formListProvider, calculationData);
        this.config = config;
        this.attachmentsHolder = attachmentsHolder;
        this.resourceLoader = resourceLoader;
        this.locale = locale;
    }

    @Override
    protected AttachmentsContentProvider createContentProvider() {
        // Never returns null, so getPreviewer in the base always builds a previewer; each call
        // wraps the same holder and loader in a new provider.
        return new PrintableAttachmentsContentProvider(attachmentsHolder, resourceLoader);
    }

    @Override
    protected LocalizedResources createLocalizer() {
        return new LocalizedResources(config, locale);
    }

}

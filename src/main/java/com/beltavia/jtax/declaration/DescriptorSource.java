/*
 * Each getInputStream call builds the XML anew from the provider's controller, so it reflects the
 * controller's state at read time. dispose drops the provider, so reads must come before it.
 */
package com.beltavia.jtax.declaration;

import com.beltavia.efiling.client.model.AttachmentContent;
import com.beltavia.jtax.tree.view.AppController;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The descriptor XML of the e-filing upload for the declaration a print job prints: the controller's
 * own descriptor (getStatusBar, e.g. the canton's dossier) or, without one, the default descriptor of
 * its attachments. Written when it is read, so after the declaration PDF was printed.
 */
public class DescriptorSource implements AttachmentContent {

	private AbstractPdfOfTaxDeclarationProvider provider;

	public DescriptorSource(AbstractPdfOfTaxDeclarationProvider provider) {
		this.provider = provider;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		AppController controller = provider.getAppController();
		DescriptorWriter writer = controller.getStatusBar();
		// Only a null from getStatusBar makes the descriptor fall back to DefaultDescriptor.
		if (writer == null) {
			writer = new DefaultDescriptor(controller.getMenuBar());
		}
		// The whole XML is encoded as UTF-8 and served from memory.
		return new ByteArrayInputStream(writer.toXml().getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void dispose() {
		provider = null;
	}
}

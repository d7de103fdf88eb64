package com.beltavia.jtax.declaration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.attachments.AttachmentsHolder;

/**
 * A default descriptor is made up out of a section 'STE' consisting
 * of a PageDeclaration, followed by one document per attachment.
 *
 */
public class DefaultDescriptor extends DescriptorWriter {
	private static final Logger logger = LoggerFactory.getLogger(DefaultDescriptor.class.getName());

	private AttachmentsHolder source;

	public DefaultDescriptor(AttachmentsHolder source) {
		super();
		this.source = source;
		buildEntries();
	}

	/**
	 * Runs from the constructor, so source must be set first. DefaultSection always comes first,
	 * then one document per attachment in source order, each with a single group named by the
	 * attachment code.
	 */
	private void buildEntries() {
		Document2 step4 = new DefaultSection();
		addEntry(step4);
		
		for (com.beltavia.jtax.attachments.Attachment member : source.getAttachments()) {
			Attachment attachedFile = new Attachment(member);
			Group attachmentFormSection = new Group(attachedFile.getCode());
			attachmentFormSection.addUnit((DocumentElement) attachedFile);
			Document2 document2 = new Document2();
			document2.addGroup(attachmentFormSection);
			addEntry(document2);
		}
	}
	
	/**
	 * DefaultSection consists of the group 'STE' holding a single default PageDeclaration.
	 */
	private static class DefaultSection extends Document2 {
		/**
		 * Always exactly one group 'STE' with one default page, so the descriptor writes page "*".
		 */
		public DefaultSection() {
			Group g = createGroup("STE");
			g.addUnit(PageDeclaration.create());
		}
	}
}

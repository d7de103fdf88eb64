/*
 * Turns the attachments from an AttachmentSource into a W3C DOM that lists them by group.
 * Attachments are bucketed by their group code, and each bucket is copied into the anchors of the
 * matching shared AttachmentGroup. Each group that has attachments then becomes a group element
 * holding its title and its anchors sorted by title, in the order of AttachmentGroups.getGroups.
 * The JDOM tree built this way is finally converted to a DOM.
 */
package com.beltavia.module.SZ.attachment;

import com.beltavia.jtax.util.CaseInsensitiveMap;
import com.beltavia.jtax.util2.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.output.DOMOutputter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class AttachmentXmlBuilder {
	private static final Logger LOG = LoggerFactory.getLogger(AttachmentXmlBuilder.class);

	private static final String ROOT_TAG = "attachmentsList";
	private static final String GROUP_TAG = "group";
	private static final String TITLE_TAG = "title";
	private static final String ANCHOR_TAG = "anchor";
	private static final String DESCRIPTION_TAG = "description";

	private static final String ID_ATTR = "id";
	private static final String GROUP_ATTR = "group";
	private static final String COMPLETE_ATTR = "complete";

	/**
	 * Returns the DOM resembling the passed attachments.
	 * 
	 * @return DOM without groups, when attachmentSource is null.
	 * @throws Exception when the DOM cannot be created
	 */
	public Document toDom(AttachmentSource attachmentSource) throws Exception {
		List<Attachment> attachments = new ArrayList<Attachment>();

		if (attachmentSource != null) {
			attachments = attachmentSource.getAttachments();
		}

		CaseInsensitiveMap<List<Attachment>> groupCodes = groupByCode(attachments);

		org.jdom2.Document jdomDoc = buildJdomDocument(groupCodes);
		return new DOMOutputter().output(jdomDoc);
	}

	private org.jdom2.Document buildJdomDocument(CaseInsensitiveMap<List<Attachment>> groupCodes) {
		org.jdom2.Document doc = new org.jdom2.Document();
		Element root = new Element(ROOT_TAG);

		for (AttachmentGroup group : AttachmentGroups.getGroups()) {
			group.getAnchors().clear();
			String code = group.getGroupCode().name();

			// Groups without attachments get no element, and attachments whose group code is not
			// found under any group's enum name are left out.
			if (groupCodes.containsKey(code)) {
				List<Attachment> attachments = groupCodes.get(code);
				fillAnchors(group, attachments);
				root.addContent(groupElement(group));
			}
		}

		doc.addContent(root);
		return doc;
	}

	private void fillAnchors(AttachmentGroup group, List<Attachment> attachments) {
		for (Attachment att : attachments) {
			Anchor anchor = new Anchor();
			anchor.setId(att.getId());
			anchor.setTitle(att.getTitle());
			anchor.setDescription(cleanHtml(att.getDescription()));
			group.getAnchors().add(anchor);
		}
	}

	private Element groupElement(AttachmentGroup group) {
		String groupCode = group.getGroupCode().name();
		Element groupElement = new Element(GROUP_TAG);
		groupElement.setAttribute(ID_ATTR, groupCode);

		Element titleElement = new Element(TITLE_TAG);
		titleElement.addContent(group.getTitle());
		groupElement.addContent(titleElement);

		// Sorts the shared anchor list in place by title, so the output order does not follow the
		// order the source delivered.
		Collections.sort(group.getAnchors(), new Comparator() {
			public int compareTitles(Anchor anchor1, Anchor anchor2) {
				return TextUtils.compareNullSafe(anchor1.getTitle(), anchor2.getTitle());
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compareTitles((Anchor) o1, (Anchor) o2);
			}
		});

		for (Anchor anchor : group.getAnchors()) {
			groupElement.addContent(anchorElement(groupCode, anchor));
		}

		return groupElement;
	}

	private Element anchorElement(String code, Anchor anchor) {
		Element anchorElement = new Element(ANCHOR_TAG);
		anchorElement.setAttribute(GROUP_ATTR, code);
		anchorElement.setAttribute(ID_ATTR, anchor.getId());
		// fillAnchors never sets complete, so this attribute reads "false" for every anchor built
		// here.
		anchorElement.setAttribute(COMPLETE_ATTR, String.valueOf(anchor.isComplete()));

		Element descriptionElement = new Element(DESCRIPTION_TAG);
		descriptionElement.addContent(anchor.getDescription());
		anchorElement.addContent(descriptionElement);

		return anchorElement;
	}

	private CaseInsensitiveMap<List<Attachment>> groupByCode(List<Attachment> attachments) {
		CaseInsensitiveMap<List<Attachment>> groupCodes = new CaseInsensitiveMap<List<Attachment>>();

		for (Attachment att : attachments) {
			String groupCode = att.getGroupCode();
			List<Attachment> list = groupCodes.get(groupCode);

			if (list == null) {
				list = new ArrayList<Attachment>();
				// The first attachment of a code creates its list and later ones append, keeping
				// the source order until groupElement sorts them.
				groupCodes.putIgnoreCase(groupCode, list);
			}

			list.add(att);
		}

		return groupCodes;
	}

	private String cleanHtml(String description) {
		if (TextUtils.isNotBlank(description)) {
			// Literal, case-sensitive tag removal: "<html>a<br>b</html>" becomes "a b". A
			// description that TextUtils.isNotBlank rejects is returned as is.
			description = description.replaceAll("<html>", "").replaceAll("</html>", "").replaceAll("<br>", " ");
		}

		return description;
	}
}

/*
 * Records, for each ModalityModifier, which anchor ids are selected, and stores that selection
 * plus a collect-attachments flag as XML. setAnchor is the single write path: applyRegistry,
 * readModality and readAnchors all feed it, and getAnchors reads back only entries marked TRUE.
 * toBytes writes a pretty-printed UTF-8 document with one element per modality, and restore parses
 * such a document back, merging into the current state rather than replacing it.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.core.attachment.anchors.AnchorId;
import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.core.attachment.anchors.ModalityModifier;
import com.beltavia.jtax.api.AnchorMap;
import com.beltavia.jtax.util2.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data is aggregated in this type to set the value of the anchors.
 * Aggregates data per {@link ModalityModifier}.
 *
 */
public class AttachmentAnchorsData implements AnchorMap {

	private static final Logger logger = 
			LoggerFactory.getLogger(AttachmentAnchorsData.class.getName());

	private static final String ROOT_TAG = "anchorsData";
	private static final String MODALITY_TAG = "modalityModifier";
	private static final String ANCHOR_TAG = "anchor";
	private static final String NAME_ATTRIBUTE = "name";
	private static final String ID_ATTRIBUTE = "id";
	private static final String VALUE_ATTRIBUTE = "value";
	private static final String COLLECT_ATTRIBUTE = "collectAttachments";

	/**
	 * Only Boolean.TRUE is ever stored, so a key present here is selected; a deselect can still
	 * leave an empty inner map behind, since the map is created before the value is checked.
	 */
	private Map<ModalityModifier, Map<AnchorId,Boolean>> anchorsByModality = 
										new HashMap<>();
	/**
	 * Starts as true and keeps its current value on restore when the document has no collect
	 * attribute.
	 */
	private boolean collectAttachments = true;

	@Override
	public AnchorId [] getAnchors(ModalityModifier modality) {
		// Builds a new array on each call; order follows HashMap iteration, and a modality with no
		// map gives an empty array.
		Map<AnchorId,Boolean> anchors = anchorsByModality.get(modality);
		if (anchors != null) {
			List<AnchorId> list = new ArrayList<>();
			for (Map.Entry<AnchorId, Boolean> entry: anchors.entrySet()) {
				Boolean value = entry.getValue();
				if (Boolean.TRUE.equals(value)) {
					list.add(entry.getKey());
				}
			}
			return list.toArray (new AnchorId[0]);
		}
		return new AnchorId[0];
	}

	public void applyRegistry(ModalityModifier modality, IAttachmentAnchor registry) {
		// Copies the registry's own selection for this modality, so a false value deselects the id
		// as setAnchor describes.
		this.setAnchor(modality, registry.getAnchorIdentifier(), registry.getModalityModifierValue(modality)); 
	}

	@Override
	public void setAnchor(ModalityModifier modality, AnchorId anchorKey, boolean selected) {
		Map<AnchorId,Boolean> anchors = this.anchorsByModality.get(modality);
		if (anchors == null) {
			anchors = new HashMap<>();
			this.anchorsByModality.put(modality, anchors);
		}

		// TRUE stores the id, while FALSE removes it instead of storing FALSE; the identity test
		// against Boolean.TRUE below holds because only that constant is stored.
		Boolean value = selected ? Boolean.TRUE : Boolean.FALSE;
		if (Boolean.TRUE.equals(value)) {
			anchors.put(anchorKey, value);
		} else {
			// If the exact key held no TRUE entry, the first key whose text matches the key
			// rebuilt from field code and extra code is removed, ignoring case.
			if (Boolean.TRUE != anchors.remove(anchorKey)) {
				// Try to find by name
				String name = new AnchorId(anchorKey.getFieldCode(), anchorKey.getExtraCode(), null).toString();
				// At most one match is removed, and the method returns right after, so the key-set
				// iterator is never advanced after the map has changed.
				Iterator<AnchorId> iterator = anchors.keySet().iterator();
				while (iterator.hasNext()) {
					AnchorId item = iterator.next();
					if (TextUtils.equalsIgnoreCaseSafe(name, item.toString())) {
						anchors.remove(item);
						return;
					}
				}

			}
		}
	}

	/**
	 * Writes one anchor element per TRUE entry, with the id taken from AnchorId.toString and the
	 * value attribute always "true"; a null map writes nothing and leaves an empty modality
	 * element.
	 */
	private void writeAnchors(Element root, Map<AnchorId,Boolean> anchors) {
		if (anchors != null) {
			for (Map.Entry<AnchorId, Boolean> entry: anchors.entrySet()) {
				Boolean value = entry.getValue();
				if (Boolean.TRUE.equals(value)) {
					Element anchor = new Element(ANCHOR_TAG);
					anchor.setAttribute(ID_ATTRIBUTE, entry.getKey().toString());
					anchor.setAttribute(VALUE_ATTRIBUTE, Boolean.TRUE.toString());
					root.addContent(anchor);
				}
			}
		}
	}

	/**
	 * Reads a binary list: an int count, then that many pairs of a UTF string and a boolean. Only
	 * true pairs reach setAnchor, and a stream that ends early makes DataInputStream throw
	 * EOFException.
	 */
	protected final void readAnchors(DataInputStream in, ModalityModifier modality) throws IOException {
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			AnchorId key = new AnchorId(in.readUTF());
			boolean value = in.readBoolean();
			if (value)
				this.setAnchor(modality, key, value);
		}
	}

	protected final void readModality(Element modalityElement) {
		// Anything valueOf throws on an unknown or missing name reaches restore's catch. Ids are
		// rebuilt with the AnchorId string constructor from the text toBytes wrote with toString.
		// Boolean.valueOf returns false for a missing value and for anything other than "true"
		// (ignoring case), so those elements are skipped.
		ModalityModifier modality = ModalityModifier.valueOf(modalityElement.getAttributeValue(NAME_ATTRIBUTE));
		if (modality != null) {
			List<Element> elements = modalityElement.getChildren(ANCHOR_TAG);
			for (Element e: elements) {
				AnchorId key = new AnchorId(e.getAttributeValue(ID_ATTRIBUTE));
				boolean value = Boolean.valueOf(e.getAttributeValue(VALUE_ATTRIBUTE)).booleanValue();
				if (value) {
					this.setAnchor(modality, key, value);
				}
			}
		}
	}


	public byte [] toBytes() throws IOException {
		Element root = new Element(ROOT_TAG);
		root.setAttribute(COLLECT_ATTRIBUTE, Boolean.valueOf(this.isCollectAttachments()).toString());

		// Every ModalityModifier value gets an element, even one with no selections.
		for (ModalityModifier modality: ModalityModifier.values()) {
			Element e = new Element(MODALITY_TAG);
			e.setAttribute(NAME_ATTRIBUTE, modality.name());
			writeAnchors(e, anchorsByModality.get(modality));
			root.addContent(e);
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Format format = Format.getPrettyFormat();
		format.setEncoding("UTF-8");
		XMLOutputter outputter = new XMLOutputter(format);
		Document document = new Document(root);
		outputter.output(document, out);

		return out.toByteArray();

	}

	public boolean restore(byte [] bytes) {
		try {
			SAXBuilder sax = new SAXBuilder();
			// Stored data needs no external entities or DTDs.
			sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Parse errors, a non-boolean collect attribute and failures inside readModality are
			// all caught below, logged and turned into a false result; modalities read before the
			// failure stay applied.
			Document document = sax.build(new ByteArrayInputStream(bytes));
			Element root = document.getRootElement();

			Attribute attribute = root.getAttribute(COLLECT_ATTRIBUTE);
			if (attribute != null) {
				// JDOM's getBooleanValue throws DataConversionException for text it cannot read as
				// a boolean.
				this.setCollectAttachments(attribute.getBooleanValue());
			}

			// Selections are only added here, never cleared, so ids already selected before
			// restore stay selected.
			List<Element> elements = root.getChildren(MODALITY_TAG);
			for (Element e: elements) {
				readModality(e);
			}

			return true;
		} catch (Exception e) {
			logger.warn("Failed to restore AttachmentAnchorsData.", e);
		}
		return false;
	}

	@Override
	public boolean isCollectAttachments() {
		return this.collectAttachments;
	}

	@Override
	public void setCollectAttachments(boolean value) {
		this.collectAttachments = value;
	}

}

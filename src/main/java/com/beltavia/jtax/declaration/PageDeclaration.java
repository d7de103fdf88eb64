/*
 * Represents one page entry of a descriptor and writes itself as an empty "declaration" element
 * that carries the page number and the inherited name attribute. Instances come either from a
 * rendered page, which fills in all metadata, or from the factory methods, which leave the number
 * at -1 so it prints as "*". Copies with a new name are made through cloneWithNamespace, which
 * carries every field across.
 */
package com.beltavia.jtax.declaration;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.paint.RenderedPage;

public class PageDeclaration extends DocumentElement {
	private static final Logger logger = LoggerFactory.getLogger(PageDeclaration.class.getName());

	/**
	 * The page number, counted from 1. If -1 the page is written as '*'.
	 */
	private int pageNumber;
	/**
	 * The form namespace.
	 */
	private String namespace;
	/**
	 * Sequence number of the rendered page.
	 */
	private int index;
	/**
	 * True if this page is a listing page.
	 */
	private boolean statement; 	
	/**
	 * True if this page is an overlay from a form.
	 */
	private boolean attachment;   
	/**
	 * Index of the page inside its form.
	 */
	private int itemIndex;
	/**
	 * Name of the form a listing or overlay page belongs to.
	 */
	private String referenceName;
	/**
	 * Set to true only when built from a rendered page whose form page is locked; otherwise it
	 * stays false.
	 */
	private boolean sealed;

	private PageDeclaration() {
		// The default name is a literal template string, and nothing here substitutes its
		// placeholders.
		super("${documentId}-${taxYear}");
		pageNumber = -1;
		namespace = "";
		index = -1;
		statement = false;
		attachment = false;
		itemIndex = -1;
		sealed = false;
	}

	public static PageDeclaration create() {
		return new PageDeclaration();
	}
	
	public static PageDeclaration createNamed(String name) {
		return new PageDeclaration(name);
	}
	
	private PageDeclaration(String name) {
		super(name);
		pageNumber = -1;
		namespace = "";
		index = -1;
		statement = false;
		attachment = false;
		itemIndex = -1;
		sealed = false;
	}

	public PageDeclaration(String name, int pageNumber, RenderedPage page) {
		super(name);
		this.pageNumber = pageNumber;
		namespace = page.getFormPageName();
		index = page.getSequence();
		statement = page.isListing();
		attachment = page.isOverlayFromForm();
		itemIndex = page.getIndex();
		// referenceName stays null for pages that are neither listings nor overlays.
		if (page.isListing() || page.isOverlayFromForm()) {
			referenceName = page.getForm().getControlName();
		}
		// a locked page is sealed
		if (page.getFormPage().isPageLocked()) {
			sealed = true;
		}
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public String getNamespace() {
		return namespace;
	}

	public int getIndex() {
		return index;
	}

	public boolean getStatement() {
		return statement;
	}

	public boolean getAttachment() {
		return attachment;
	}

	public boolean getSealed() {
		return sealed;
	}
	
	public int getItemIndex() {
		return itemIndex;
	}

	public String getReferenceName() {
		return referenceName;
	}

	@Override
	public String toString() {
		return "Page. Number: " + getPageNumber() + "; Namespace:" + getNamespace() + "; Name: " + getName();
	}

	private String pageText() {
		// Example: page number 5 writes page="5", while the factory-made default with -1 writes
		// page="*".
		if (getPageNumber() == -1) {
			return "*";
		} else {
			return String.valueOf(getPageNumber());
		}
	}

	@Override
	public void writeTo(XMLStreamWriter writer, String namespace) throws XMLStreamException {
		// Only the page and name attributes are written. The namespace, index, flags and
		// referenceName are kept in memory for the getters only.
		writer.writeEmptyElement(namespace, "declaration");
		writer.writeAttribute("page", pageText());
		writeNameAttribute(writer);
	}

	/**
	 * The argument ns becomes the clone's name, while the namespace field is copied from this
	 * object.
	 */
	public PageDeclaration cloneWithNamespace(String ns) {
		PageDeclaration clone = new PageDeclaration(ns);
		clone.pageNumber = pageNumber;
		clone.namespace = namespace;
		clone.index = index;
		clone.statement = statement;
		clone.attachment = attachment;
		clone.itemIndex = itemIndex;
		clone.referenceName = referenceName;
		clone.sealed = sealed;
		return clone;
	}
	@Override
	public DocumentElement copyWithName(String name) {
		return cloneWithNamespace(name);
	}
}

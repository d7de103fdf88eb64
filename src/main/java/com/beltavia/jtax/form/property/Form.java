/*
 * Holds a form's name, four string properties and a map from page number to PropertySet, and moves
 * them between a TaxForm, XML and a binary stream. The TaxForm constructor copies nonblank titles
 * into the properties and keeps only the pages whose PropertySet reports not valid, and applyTo
 * writes them back to a TaxForm. writeHeader writes a length-prefixed header block and then a
 * pages block, and readHeader reads both in that order. toXml writes form, properties and
 * form-pages elements, and parseForms reads them back through load.
 */
package com.beltavia.jtax.form.property;

import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.util2.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Form {

	private static final Logger LOG = LoggerFactory.getLogger(Form.class);

	static final String FORM_TAG = "form";
	static final String FORM_PAGES_TAG = "form-pages";

	static final String FORM_PAGE_TAG = "form-page";
	static final String NAME_ATTR = "name";

	static final String NUMBER_ATTR = "number";
	static final String PROPERTIES_TAG = "properties";

	private String name;
	private StringProperty baseDomainPath = new StringProperty("BaseDomainPath");
	private StringProperty parentDomainPath = new StringProperty("ParentDomainPath");
	private StringProperty listingBarcode = new StringProperty("ListingBarcode");
	private StringProperty listingFormCode = new StringProperty("ListingFormCode");

	/**
	 * Keys are zero-based page indexes. Because this is a HashMap, writePages and toXml visit
	 * pages in no set order.
	 */
	private Map<Integer, PropertySet> pages = new HashMap<>();

	public Form() {
	}

	public Form(TaxForm form) {
		this();
		name = form.getName2();
		// Title goes to baseDomainPath, subtitle to parentDomainPath, title2 to listingBarcode and
		// subtitle3 to listingFormCode. A blank source leaves the property as it was built.
		if (TextUtils.isNotBlank(form.getTitle())) {
			baseDomainPath.setText(form.getTitle());
		}
		if (TextUtils.isNotBlank(form.getSubtitle())) {
			parentDomainPath.setText(form.getSubtitle());
		}
		if (TextUtils.isNotBlank(form.getTitle2())) {
			listingBarcode.setText(form.getTitle2());
		}
		if (TextUtils.isNotBlank(form.getSubtitle3())) {
			listingFormCode.setText(form.getSubtitle3());
		}
		for (int no = 0; no < form.getElementCount(); no++) {
			PropertySet ps = new PropertySet(form.getPage(no));
			// A page is stored only when isValid() is false, which is the same test hasPages uses
			// to decide whether there are any pages.
			if(!ps.isValid()) {
				pages.put(no, ps);
			}
		}
	}

	public String getName() {
		return name;
	}

	// Each block is written as a length-prefixed byte array.
	protected void writeHeader(DataOutputStream out) throws IOException {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		DataOutputStream ds = new DataOutputStream(bs);
		// The write order is name, listingBarcode, listingFormCode, baseDomainPath,
		// parentDomainPath, and readHeader reads in this same order. writeUTF fails on a name
		// whose encoded form is longer than 65535 bytes.
		ds.writeUTF(getName());
		listingBarcode.writeData(ds);
		listingFormCode.writeData(ds);
		baseDomainPath.writeData(ds);
		parentDomainPath.writeData(ds);
		ds.flush();
		ds.close();
		ds = null;
		byte[] bytes = bs.toByteArray();
		out.writeInt(bytes.length);
		out.write(bytes);
		out.flush();

		// The pages block follows straight after the header block, so a reader has to take both.
		writePages(out);
	}

	protected void writePages(DataOutputStream out) throws IOException {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		DataOutputStream ds = new DataOutputStream(bs);
		// The block holds a count, then for each page an int key followed by that PropertySet's
		// own data.
		ds.writeInt(pages.size());
		for (Map.Entry<Integer, PropertySet> p : pages.entrySet()) {
			ds.writeInt(p.getKey());
			p.getValue().writeData(ds);
		}
		ds.flush();
		ds.close();
		ds = null;
		byte[] bytes = bs.toByteArray();
		out.writeInt(bytes.length);
		out.write(bytes);
		out.flush();
	}

	protected void readHeader(DataInputStream in) throws IOException {
		byte[] bytes = readBlock(in);
		DataInputStream ds = new DataInputStream(new ByteArrayInputStream(bytes));
		// A short header block stops the reads without an error. The outer stream is still placed
		// right after the block, so readPages still starts at the pages block.
		try {
			name = ds.readUTF();
			listingBarcode.readData(ds);
			listingFormCode.readData(ds);
			baseDomainPath.readData(ds);
			parentDomainPath.readData(ds);
		} catch (IOException e) {
		}
		ds.close();
		ds = null;

		readPages(in);
	}

	protected void readPages(DataInputStream in) throws IOException {
		byte[] bytes = readBlock(in);
		DataInputStream ds = new DataInputStream(new ByteArrayInputStream(bytes));
		try {
			int count = ds.readInt();
			for (int i = 0; i < count; i++) {
				int key = ds.readInt();
				PropertySet ps = new PropertySet();
				ps.readData(ds);
				// Pages are added to the existing map, and a key read twice keeps the later
				// PropertySet.
				pages.put(key, ps);
			}
		} catch (IOException e) {
		}
		ds.close();
		ds = null;
	}

	private static byte[] readBlock(DataInputStream in) throws IOException {
		// Works the same way as the block reader in BooleanProperty2: it can return fewer bytes
		// than the length if the stream ends early.
		int length = in.readInt();
		if (length < 0) {
			throw new IOException("Invalid block length: " + length);
		}
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(buf, 0, Math.min(buf.length, remaining));
			if (n < 0) {
				break;
			}
			bs.write(buf, 0, n);
			remaining -= n;
		}
		return bs.toByteArray();
	}

	public boolean isEmpty() {
		// A form is empty when all four properties report enabled and no page reports not valid.
		return hasProperties() == false && hasPages() == false;
	}

	/**
	 * A property counts as present when isEnabled() is false.
	 */
	private boolean hasProperties() {
		return baseDomainPath.isEnabled() == false
				|| parentDomainPath.isEnabled() == false
				|| listingBarcode.isEnabled() == false
				|| listingFormCode.isEnabled() == false;
	}

	private boolean hasPages() {
		boolean result = false;
		for (PropertySet ps : pages.values()) {
			if (!ps.isValid()) {
				result = true;
				break;
			}
		}
		return result;
	}

	public void applyTo(TaxForm form) {
		this.applyTo(form, false);
	}

	/**
	 * notes and remarks come from baseDomainPath and parentDomainPath only when
	 * oddNumbersBehindEvens is true. title and subtitle come from listingBarcode and
	 * listingFormCode whenever those are present.
	 */
	public void applyTo(TaxForm form, boolean oddNumbersBehindEvens) {
		if (oddNumbersBehindEvens) {
			if (!baseDomainPath.isEnabled()) {
				form.setNotes(baseDomainPath.getText());
			}
			if (!parentDomainPath.isEnabled()) {
				form.setRemarks(parentDomainPath.getText());
			}
		}
		if (!listingBarcode.isEnabled()) {
			form.setTitle(listingBarcode.getText());
		}
		if (!listingFormCode.isEnabled()) {
			form.setSubtitle(listingFormCode.getText());
		}
		// Only page indexes below the target form's element count are applied, so a stored page
		// with a higher key is skipped.
		for (int no = 0; no < form.getElementCount(); no++) {
			PropertySet ps = pages.get(no);
			if (ps != null) {
				ps.applyTo(form.getPage(no));
			}
		}
	}

	public String toXml(int level) {
		StringBuffer sb = new StringBuffer();
		String attrs = XmlUtils.attribute(NAME_ATTR, getName());
		// Each opening tag line ends with CRLF, and the nested sections are indented one level
		// deeper.
		sb.append(XmlUtils.openTagWithAttributes(FORM_TAG, level, new String[] { attrs }) + "\r\n");
		if (hasProperties()) {
			sb.append(XmlUtils.openTag(PROPERTIES_TAG, level + 1) + "\r\n");
			sb.append(propertiesXml(level + 2));
			sb.append(XmlUtils.closeTagIndented(PROPERTIES_TAG, level + 1));
		}
		if (hasPages()) {
			sb.append(XmlUtils.openTag(FORM_PAGES_TAG, level + 1) + "\r\n");
			// Each page becomes a form-page element whose number attribute is its map key.
			for (Map.Entry<Integer, PropertySet> p : pages.entrySet()) {
				String numberAttr = XmlUtils.intAttribute(NUMBER_ATTR, p.getKey());
				sb.append(XmlUtils.openTagWithAttributes(FORM_PAGE_TAG, level + 2, new String[] { numberAttr })
						+ "\r\n");
				sb.append(p.getValue().toXml(level + 2));
				sb.append(XmlUtils.closeTagIndented(FORM_PAGE_TAG, level + 2));
			}
			sb.append(XmlUtils.closeTagIndented(FORM_PAGES_TAG, level + 1));
		}
		sb.append(XmlUtils.closeTagIndented(FORM_TAG, level));
		return sb.toString();
	}

	private String propertiesXml(int level) {
		StringBuffer sb = new StringBuffer();
		sb.append(baseDomainPath.toXml(level));
		sb.append(parentDomainPath.toXml(level));
		sb.append(listingBarcode.toXml(level));
		sb.append(listingFormCode.toXml(level));
		return sb.toString();
	}

	public static List<Form> parseForms(Element parent) {
		List<Form> forms = new ArrayList<>();
		for (Node n : XmlUtils.getChildrenByName(parent, FORM_TAG)) {
			// The properties and form-pages children may be absent, and load skips whichever one
			// is null.
			String name = XmlUtils.getAttribute(n, NAME_ATTR);
			Element props = (Element)XmlUtils.getChild(n, PROPERTIES_TAG);
			Element pages = (Element)XmlUtils.getChild(n, FORM_PAGES_TAG);
			Form f = new Form();
			f.load(name, props, pages);
			forms.add(f);
		}
		return forms;
	}

	private void load(String name, Element props, Element pages) {
		this.name = name;
		if (props != null) {
			baseDomainPath.loadFromElement(props);
			parentDomainPath.loadFromElement(props);
			listingBarcode.loadFromElement(props);
			listingFormCode.loadFromElement(props);
		}
		if (pages != null) {
			for (Node n : XmlUtils.getChildrenByName(pages, FORM_PAGE_TAG)) {
				String pageNo = XmlUtils.getAttribute(n, NUMBER_ATTR);
				PropertySet ps = new PropertySet();
				// The page's values sit in its properties child, as toXml writes them.
				ps.loadFromElement((Element) XmlUtils.getChild(n, PROPERTIES_TAG));
				// A missing or non-numeric number attribute makes Integer.valueOf throw
				// NumberFormatException, which ends parseForms.
				this.pages.put(Integer.valueOf(pageNo), ps);
			}
		}
	}

}

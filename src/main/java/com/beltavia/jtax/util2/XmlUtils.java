/*
 * Static helpers for reading, changing and writing XML, both through the DOM and as hand-built
 * strings. Parsing from a file, a classpath resource or a stream returns a Document, or null when
 * anything fails. Lookups match child and descendant names case-insensitively and read or write
 * the text of the first child. The string helpers build tags and attributes with tab indentation
 * and CRLF line ends; attribute values pass through escapeXml, and text can be checked for, or
 * stripped of, characters XML forbids. The methods share only the precompiled patterns and the
 * constant headers, so they can be called in any order.
 */
package com.beltavia.jtax.util2;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.config.ResourceResolver;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlUtils {

	private static final Logger logger = LoggerFactory.getLogger(XmlUtils.class.getName());

	/**
	 * Matches the five characters that need an entity in XML text or attribute values;
	 * containsSpecialChars only tests for them, while escapeXmlLimited replaces them.
	 */
	private static final Pattern specialCharPattern = Pattern.compile("[<>&\"\']");
	/**
	 * Covers the C0 control characters except TAB, LF and CR, plus DEL; stripInvalidChars does not
	 * use this pattern and applies its own, wider code-point ranges instead.
	 */
	private static final Pattern invalidCharPattern = Pattern.compile("["
			+ "\\x01\\x02\\x03\\x04\\x05\\x06\\x07\\x08\\x0B\\x0C\\x0E\\x0F"
			+ "\\x10\\x11\\x12\\x13\\x14\\x15\\x16\\x17\\x18\\x19\\x1A\\x1B"
			+ "\\x1C\\x1D\\x1E\\x1F\\x7F"
			+ "]");
	private static final String cdataStart = "<![CDATA[";
	private static final String cdataEnd = "]]>";
	private static final String xmlHeaderLatin1 = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
	private static final String xmlHeaderUtf8 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/**
	 * Liefert den getrimmten Wert des ersten Childnodes eines Knotens.
	 * Wenn das Node oder der Wert des Childnodes fehlt, wird ein Leerstring geliefert.
	 */
	public static String getText(Node node) {
		if (node == null) {
			return "";
		}

		NodeList children = node.getChildNodes();
		String tmp;
		try {
			// Only the first child is read, so <a>x<b/>y</a> gives "x"; a first child that is an
			// element gives "" because a DOM element has a null node value.
			if (children.item(0) == null) {
				return "";
			}
			tmp = children.item(0).getNodeValue();
			if (tmp == null) {
				return "";
			}
		}
		catch (Exception ex) {
			return "";
		}

		return tmp.trim();
	}

	public static String getChildText(Node node, String childName) {
		return getText(getChild(node, childName));
	}

	public static void setText(Node node, String text) {
		NodeList children = node.getChildNodes();
		try {
			// With no children, a new text node is appended; otherwise the first child's value is
			// overwritten in place, and if that throws, a text node is appended after the existing
			// children.
			if (children.item(0) == null) {
				node.appendChild(node.getOwnerDocument().createTextNode(text));
			}
			else {
				children.item(0).setNodeValue(text);
			}
		}
		catch (Exception ex) {
			node.appendChild(node.getOwnerDocument().createTextNode(text));
		}
	}

	/**
	 * setzt (oder legt an) den Text eines Childnode. falls der knoten nicht existiert wird er eingefügt
	 * @param node
	 * @param childName
	 * @param value
	 */
	public static void setChildText(Node node, String childName, String value) {
		// getChild matches case-insensitively, so an existing <Name> is reused for "name"; a new
		// element is appended at the end only when no match exists.
		Node child = getChild(node, childName);
		if (child == null) {
			child = node.appendChild(node.getOwnerDocument().createElement(childName));
		}
		setText(child, value);
	}

	public static String getAttribute(Node node, String attributeName) {
		if (node == null) {
			return "";
		}
		NamedNodeMap map = node.getAttributes();
		if (map != null) {
			Node attr = map.getNamedItem(attributeName);
			if (attr != null) {
				// A missing node, a node without attributes and an absent attribute all give "",
				// and a present value is trimmed.
				return attr.getNodeValue().trim();
			}
		}
		return "";
	}

	/**
	 * alle Childnodes eines Nodes mit einem bestimmten Namen suchen. Das Result enthält Elements und/oder
	 * TextNodes, je nachdem was gefunden wurde.
	 * 
	 * @param node
	 * @param nodeName
	 * @return
	 */
	public static List<Node> getChildrenByName(Node node, String nodeName) {
		List<Node> result = new ArrayList<Node>();

		Node child = node.getFirstChild();
		while (child != null) {
			// DOM names text nodes "#text", so passing "#text" collects the text children.
			if (isElementOrText(child.getNodeType()) && nodeName.equalsIgnoreCase(child.getNodeName())) {
				result.add(child);
			}
			child = child.getNextSibling();
		}
		return result;
	}

	/**
	 * Liefert die direkten Kindelemente eines Elements. Whitespace und Comments werden ignoriert
	 * @param parent
	 * @return
	 */
	public static List<Element> getChildElements(Element parent) {
		List<Element> result = new ArrayList<Element>();
		Node child = parent.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				result.add((Element) child);
			}
			child = child.getNextSibling();
		}
		return result;
	}

	public static boolean isElementOrText(short nodeType) {
		switch (nodeType) {
			case Node.ELEMENT_NODE:
			case Node.TEXT_NODE:
				return true;
		}

		return false;
	}

	public static Node getChild(Node node, String childName) {
		Node child = node.getFirstChild();
		while (child != null) {
			// Returns the first element child whose name matches regardless of case, or null;
			// text, comment and other node types are skipped.
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (child.getNodeName().equalsIgnoreCase(childName)) {
					return child;
				}
			}
			child = child.getNextSibling();
		}
		return null;
	}

	public static Document parseFile(String fileName) {
		try {
			// A missing file is logged and turned into null, just as parse errors are inside
			// parseStream, so callers need only a null check.
			return parseStream(new FileInputStream(fileName), fileName);
		}
		catch (FileNotFoundException e) {
			logger.warn("failed to open xml file '" + fileName + "'. " + e);
			return null;
		}
	}

	public static Document parseResource(String fileName, Locale locale, boolean versioned) {
		// Prefixes the name with the configured base package before ResourceResolver looks it up
		// with the ".xml" suffix, the locale and the versioned flag.
		fileName = AppConfig.getBasePackage() + fileName;
		URL url = new ResourceResolver().findResource(XmlUtils.class.getClassLoader(), fileName, ".xml", locale, versioned);
		if (url == null) {
			return null;
		}
		InputStream in;
		try {
			in = url.openStream();
		}
		catch (IOException e) {
			// Unlike parseFile, a stream that cannot be opened gives null without a log entry.
			return null;
		}
		return parseStream(in, fileName);
	}

	public static Document parseStream(InputStream in, String fileName) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// keine externen Entities oder DTDs nachladen
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(in);
		}
		catch (Exception ex) {
			// Any failure is logged with the file name and turned into null, including a parser
			// that rejects one of the features above.
			logger.warn("failed to parse '" + fileName + "'. " + ex);
			return null;
		}
	}

	/**
	 * The headers end with CRLF, as closeTag and emptyTag do, so they can be joined directly with
	 * the tags built below.
	 */
	public static String getXmlHeader() {
		return xmlHeaderLatin1 + "\r\n";
	}

	public static String getXmlHeaderUtf8() {
		return xmlHeaderUtf8 + "\r\n";
	}

	/**
	 * prüft, ob ein String Zeichen enthält, die in XML maskiert werden müssen (&lt; &gt; &amp; " ')
	 * @param s
	 * @return
	 */
	public static boolean containsSpecialChars(String s) {
		if (specialCharPattern.matcher(s).find()) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * prüft, ob ein String Steuerzeichen enthält, die in XML nicht zulässig sind
	 * (&#x01;-&#x08;, &#x0B;, &#x0C;, &#x0E;-&#x1F; und &#x7F;)
	 * @param s
	 * @return
	 */
	public static boolean containsInvalidChars(String s) {
		if (invalidCharPattern.matcher(s).find()) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * Diese Methode entfernt alle Zeichen, die in XML nicht zulässig sind. Erlaubt bleiben TAB, NL, CR
	 * sowie &#x20;-&#xD7FF; und &#xE000;-&#xFFFD;.
	 * @param s
	 * @return
	 */
	public static String stripInvalidChars(String s) {
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < s.length();) {
			int c = s.codePointAt(i);
			i += Character.charCount(c);
			if (c == 0x09 || c == 0x0A || c == 0x0D || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
					|| (c >= 0x10000 && c <= 0x10FFFF)) {
				buffer.appendCodePoint(c);
			}
		}

		return buffer.toString();
	}

	public static String wrapCdata(String s) {
		return cdataStart + s + cdataEnd;
	}

	public static String openTag(String name, int ind) {
		return indent(ind) + "<" + name + ">";
	}

	public static String openTagWithAttributes(String name, int ind, String... attrs) {
		StringBuffer tmp = new StringBuffer(indent(ind));
		tmp.append("<").append(name);
		// Entries are inserted as given and not escaped, so their values must already be escaped,
		// for example by building them with attribute().
		for (String attr : attrs) {
			tmp.append(" ").append(attr);
		}
		tmp.append(">");
		return tmp.toString();
	}

	public static String closeTag(String name) {
		// Unlike openTag, a close tag has no indent but ends the line, so openTag("a",1) + "text"
		// + closeTag("a") gives "\t<a>text</a>\r\n".
		return "</" + name + ">\r\n";
	}

	public static String closeTagIndented(String name, int ind) {
		return indent(ind) + "</" + name + ">\r\n";
	}

	public static String emptyTag(String name, String attr, int ind) {
		StringBuffer tag = new StringBuffer();
		tag.append(indent(ind));
		tag.append("<");
		tag.append(name);
		tag.append(" ");
		// The attribute string is trimmed, so output from attribute(), which starts with a space,
		// does not double the separator: emptyTag("x", " a=\"1\"", 1) gives "\t<x a=\"1\"/>\r\n".
		tag.append(attr.trim());
		tag.append("/>\r\n");
		return tag.toString();
	}

	public static String indent(int ind) {
		StringBuffer s = new StringBuffer();
		// Adds one tab per level; a level of zero or less gives an empty string.
		for (int i = 0; i < ind; i++) {
			s.append("\t");
		}
		return s.toString();
	}

	public static String intAttribute(String name, int value) {
		return attribute(name, String.valueOf(value));
	}

	public static String booleanAttribute(String name, boolean value) {
		return attribute(name, String.valueOf(value));
	}

	public static String attribute(String name, String value) {
		StringBuffer s = new StringBuffer();
		s.append(" ");
		s.append(name);
		s.append("=\"");
		// The value is escaped with no length limit, and the pair starts with a space so it can
		// follow a tag name directly.
		s.append(escapeXml(value));
		s.append("\"");
		return s.toString();
	}

	/**
	 * Swaps bytes of an integer big-endian <-> little-endian
	 */
	public static final int swapBytes(int source) {
		// For example, 0x11223344 becomes 0x44332211; >>> keeps the top byte free of sign
		// extension, and the masks keep only the middle byte each shift moves into place.
		return (source >>> 24) |
				(source << 24) |
				(source << 8 & 0x00FF0000) |
				(source >> 8 & 0x0000FF00);
	}

	public static final String intToString(int value) {
		// The bytes are stored lowest first, so 0x41424344 yields the byte sequence 44 43 42 41,
		// which new String(byte[]) decodes with the platform default charset.
		byte b3 = (byte) ((value & 0xFF000000) >> 24);
		byte b2 = (byte) ((value & 0x00FF0000) >> 16);
		byte b1 = (byte) ((value & 0x0000FF00) >> 8);
		byte b0 = (byte) ((value & 0x000000FF));
		byte[] bytes = new byte[4];
		bytes[3] = b3;
		bytes[2] = b2;
		bytes[1] = b1;
		bytes[0] = b0;
		return new String(bytes);
	}

	public static Node findDescendant(Node parent, String elementName) {
		// Searches depth-first in document order and counts parent itself, so a match deep inside
		// an earlier child wins over a later sibling that matches at a shallower level.
		if (parent.getNodeType() == Node.ELEMENT_NODE && parent.getNodeName().equalsIgnoreCase(elementName)) {
			return parent;
		}

		Node child = parent.getFirstChild();
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase(elementName)) {
				return child;
			}
			else {
				Node descendant = findDescendant(child, elementName);
				if (descendant != null) {
					return descendant;
				}
			}
			child = child.getNextSibling();
		}
		return null;
	}

	public static String escapeXml(String value) {
		return escapeXmlLimited(value, 0);
	}

	public static String escapeXmlLimited(String value, int maxLength) {
		char c;
		int len;
		StringBuffer s = new StringBuffer();

		if (TextUtils.isNotBlank(value)) {
			len = value.length();
			for (int i = 0; i < len; i++) {
				// A maxLength of zero or less means no limit; otherwise the loop stops once the
				// output reaches maxLength, and plain characters can bring it exactly to the
				// limit.
				if (maxLength > 0 && s.length() >= maxLength) {
					break;
				}
				c = value.charAt(i);
				switch (c) {
					case '&':
						appendEscaped(s, "&amp;", maxLength);
						break;
					case '<':
						appendEscaped(s, "&lt;", maxLength);
						break;
					case '>':
						appendEscaped(s, "&gt;", maxLength);
						break;
					case '"':
						appendEscaped(s, "&quot;", maxLength);
						break;
					case '\'':
						appendEscaped(s, "&apos;", maxLength);
						break;
					default:
						s.append(c);
				}
			}
		}
		return s.toString();
	}

	private static void appendEscaped(StringBuffer s, String subst, int maxLength) {
		// An entity is added only if the buffer stays strictly below maxLength afterwards;
		// otherwise it is left out and scanning goes on. With maxLength 10 and 4 characters
		// buffered, "&lt;" is added because 4 < 6, but with 6 characters buffered it is dropped.
		if (maxLength <= 0 || s.length() < maxLength - subst.length()) {
			s.append(subst);
		}
	}

	/**
	 * 
	 * Kopiert alle Childnodes von source nach target, für die target noch kein gleichnamiges Kindelement hat.
	 * 
	 * @param source
	 *          der Knoten, dessen Childnodes übernommen werden
	 * @param target
	 *          der Knoten, an den die fehlenden Childnodes angehängt werden
	 */
	public static void copyMissingChildren(Node source, Node target) {
		Node child;
		NodeList children = source.getChildNodes();
		Node extraShortcut;

		for (int i = 0; i < children.getLength(); i++) {
			child = children.item(i);
			// getChild looks only at target's element children, so source's text and comment nodes
			// are always imported; of two same-named source elements only the first is copied,
			// because the second then finds it in target.
			extraShortcut = getChild(target, child.getNodeName());
			if (extraShortcut == null) {
				// Deep import copies the whole subtree into target's document and leaves source
				// unchanged.
				target.appendChild(target.getOwnerDocument().importNode(child, true));
			}
		}
	}

	public static void validateXml(InputStream xmlInputStream, InputStream xsdInputStream) throws Exception {
		// Schema and validator are built on each call; an invalid document or schema reaches the
		// caller as an exception.
		SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
		Schema schema = factory.newSchema(new StreamSource(xsdInputStream));
		schema.newValidator().validate(new StreamSource(xmlInputStream));
	}

	public static void writeDocument(Document doc, OutputStream out) throws IOException, TransformerException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// This property belongs to the Apache-based transformer and sets four spaces per level;
		// the writer encodes out as UTF-8 to match the declared encoding.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		transformer.transform(new DOMSource(doc), new StreamResult(new OutputStreamWriter(out, "UTF-8")));
	}

	public static String[] mapToAttributes(Map<String, String> attributes) {
		// A null map gives null rather than an empty array; the entries follow the map's iteration
		// order, and each is a ready " name=\"value\"" string with its value escaped.
		if (attributes != null) {
			int i = 0;
			String[] attrs = new String[attributes.size()];
			for (Map.Entry<String, String> entry : attributes.entrySet()) {
				attrs[i++] = XmlUtils.attribute(entry.getKey(), entry.getValue());
			}
			return attrs;
		}
		return null;
	}
}

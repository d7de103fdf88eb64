/*
 * Parses anchor catalog XML with the JDK DOM parser and copies each anchor element's identifier
 * into a new AnchorsCatalog. Before parsing, the factory is set to turn off external entities,
 * external DTD loading and XInclude, and then the whole text is parsed into memory. Anchor
 * elements are collected by name at any depth of the tree, wrapped one by one in AnchorElement and
 * AnchorInfoElement, and appended in document order.
 */
package com.beltavia.jtax.anchors.catalog.serializer;

import com.beltavia.jtax.anchors.catalog.impl.AnchorElement;
import com.beltavia.jtax.anchors.catalog.impl.AnchorInfoElement;
import com.beltavia.jtax.anchors.catalog.impl.AnchorsCatalog;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads an anchors catalog from its XML text: every anchor element's identifier attribute, in
 * document order, e.g. {@code <anchorsCatalog><anchorInfo><anchor identifier="LOHN"/></anchorInfo>
 * </anchorsCatalog>}.
 */
public class AnchorsCatalogSerializer {

   /**
    * namespaceAware reads the text with its XML namespaces. Text that is no XML throws.
    */
   public AnchorsCatalog deserialize(String text, boolean namespaceAware) throws Exception {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Each call builds its own factory, so the namespace setting of one call never carries over
      // to the next.
      factory.setNamespaceAware(namespaceAware);
      // If the parser lacks one of these features, setFeature throws ParserConfigurationException
      // and nothing is parsed.
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setXIncludeAware(false);
      // Malformed text makes parse throw a SAXException before any entry is created, so no partial
      // catalog is returned.
      Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
      AnchorsCatalog catalog = new AnchorsCatalog();
      // With namespaces on, "*" matches an anchor element by its local name in any namespace. With
      // them off, the name is matched literally, so a prefixed p:anchor would not be found.
      NodeList anchors = namespaceAware ? document.getElementsByTagNameNS("*", "anchor")
            : document.getElementsByTagName("anchor");
      for (int i = 0; i < anchors.getLength(); i++) {
         AnchorElement anchor = new AnchorElement();
         // An anchor without the identifier attribute gets "" from getAttribute, not null, and
         // still adds an entry.
         anchor.setIdentifier(((Element) anchors.item(i)).getAttribute("identifier"));
         AnchorInfoElement info = new AnchorInfoElement();
         info.setAnchor(anchor);
         catalog.getAnchorInfos().add(info);
      }
      // A document with no anchor element yields an empty catalog.
      return catalog;
   }
}

/*
 * Collects XSD classpath resources, parses them and serves them as javax.xml.validation Schemas
 * whose includes, imports and redefines are resolved from the same set. Callers register paths
 * with addPath(), then call getSchema() or getCombinedSchema(). Each of these first runs
 * prepare(), which fills the file-name and namespace maps and builds one in-memory ResourceInput
 * per entry. The SchemaFactory is wired to resolveResource(), which looks references up in those
 * maps, and to an error handler that turns every reported problem into an exception.
 */
package com.beltavia.jtax.forms.xml;

import com.beltavia.jtax.forms.builder.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.jdom2.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

@SuppressWarnings("nls")
public class SchemaCatalog implements LSResourceResolver {
    private static final Logger logger = LoggerFactory.getLogger(SchemaCatalog.class);

    /** infos for single xsd */
    private static class SchemaEntry {
        /** eg "/schema/original/dumb.xsd" */
        private String path = null;
        /** eg "dumb.xsd", filled in prepare() */
        private String fileName = null;
        /** filled in prepare() */
        private Element document = null;
        /** target namespace, filled in prepare() */
        private String namespace = null;
        /** filled in prepare() */
        private ResourceInput lsInput = null;

        @Override
        public String toString() {
            return fileName + " (" + namespace + ")";
        }
    }

    /**
     * Created once per catalog; the resolver and error handler set in the constructor apply to
     * every schema it builds.
     */
    private SchemaFactory schemaFactory = null;
    private List<SchemaEntry> entries = new ArrayList<>();
    /**
     * Filled by prepare() and keyed by the bare file name, so two paths ending in the same name
     * are rejected.
     */
    private Map<String, SchemaEntry> entriesByFileName = new TreeMap<>();
    /**
     * Holds only non-redefining schemas that have a targetNamespace; if two share a namespace, the
     * later entry in registration order replaces the earlier one.
     */
    private Map<String, SchemaEntry> entriesByNamespace = new TreeMap<>();

    public SchemaCatalog() {
        schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
        // Delegates to resolveResource() on this catalog, so lookups see the maps as prepare()
        // last filled them.
        schemaFactory.setResourceResolver((type, namespaceURI, publicId, systemId, baseURI) -> resolveResource(type,
                namespaceURI, publicId, systemId, baseURI));
        schemaFactory.setErrorHandler(new ThrowingErrorHandler());

        try {
            // Turns off the factory's secure-processing feature; if the factory rejects that,
            // construction still succeeds and only a warning is logged.
            schemaFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", false);
        } catch (Exception e) {
            logger.warn("failed to disable secure processing feature (JPAGJ-178)", e);
        }
    }

    @Override
    public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId, String baseURI) {

        // This resolver does only resolve schemas

        if (!"http://www.w3.org/2001/XMLSchema".equals(type))
            throw new IllegalArgumentException("this resolver does not understand type: " + type + ". namespaceURI: "
                    + namespaceURI + ", publicId: " + publicId + ", systemId: " + systemId + ", baseURI: " + baseURI);

        // systemId is checked before namespaceURI, so a reference carrying both is found by file
        // name. The directory part is dropped: "../common/base.xsd" and "C:\x\base.xsd" both look
        // up "base.xsd".
        if (StringUtils.isNotBlank(systemId)) {
            // when called with systemId: resolve via file name
            String fileName = systemId.replace("\\", "/");
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            SchemaEntry entry = entriesByFileName.get(fileName);
            // Returns the entry's single shared ResourceInput, so every reference to the same file
            // gets the same object.
            if (entry != null)
                return entry.lsInput;
            else
                throw new IllegalStateException(
                        "Resolution via systemId failed. namespaceURI: " + namespaceURI + ", publicId: " + publicId
                                + ", systemId: " + systemId + ", baseURI: " + baseURI);
        } else if (StringUtils.isNotBlank(namespaceURI)) {
            // when called with namespaceURI: resolve via targetNamespace (only relevant for imports)
            SchemaEntry entry = entriesByNamespace.get(namespaceURI);
            if (entry != null)
                return entry.lsInput;
            else
                throw new IllegalStateException(
                        "Resolution via namespaceURI failed. namespaceURI: " + namespaceURI + ", publicId: " + publicId
                                + ", systemId: " + systemId + ", baseURI: " + baseURI);
        } else
            throw new IllegalArgumentException(
                    "Resolution failed. Neither systemId nor namespaceURI provided. namespaceURI: " + namespaceURI
                            + ", publicId: " + publicId + ", systemId: " + systemId + ", baseURI: " + baseURI);
    }

    /**
     * @param path eg "/schema/original/dumb.xsd"
     */
    public void addPath(String path) {
        // Only null is rejected here; the path's form is checked in prepare(), so a bad path fails
        // at the first getSchema call rather than here.
        if (path == null)
            throw new IllegalArgumentException("path is null");

        SchemaEntry entry = new SchemaEntry();
        entry.path = path;
        entries.add(entry);
    }

    /**
     * @param fileName eg "dumb.xsd"
     */
    public Schema getSchema(String fileName) {
        try {
            prepare();
            SchemaEntry entry = entriesByFileName.get(fileName);
            // The top-level schema is read straight from the classpath stream; only the documents
            // it references go through resolveResource().
            return schemaFactory.newSchema(new StreamSource(this.getClass().getResourceAsStream(entry.path)));
        } catch (Exception e) {
            // Checked exceptions such as SAXException are wrapped; runtime exceptions pass through
            // unchanged.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * @param fileNames eg "dumb.xsd"
     */
    public Schema getCombinedSchema(String... fileNames) {
        try {
            prepare();
            List<Source> sources = new ArrayList<>();
            for (String fileName : fileNames)
                sources.add(new StreamSource(this.getClass().getResourceAsStream(entriesByFileName.get(fileName).path)));
            Source[] arr = sources.toArray(new Source[sources.size()]);
            // The sources are compiled together into one Schema; because of the throwing error
            // handler, any warning or error from any of them aborts the call.
            return schemaFactory.newSchema(arr);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Rebuilds all derived entry data on every call, so paths added after an earlier getSchema are
     * included, and documents are re-read each time. The steps run in this order because each uses
     * what the previous one filled: fileName needs the normalized path, namespace needs the parsed
     * document, and the ResourceInput needs both.
     */
    private void prepare() {
        // validate and normalize paths
        for (SchemaEntry entry : entries) {
            // Backslashes become slashes first, so "\schema\a.xsd" passes as "/schema/a.xsd"; the
            // extension check ignores case, so ".XSD" is accepted.
            entry.path = entry.path.replace("\\", "/");
            if (!entry.path.startsWith("/"))
                throw new IllegalArgumentException("absolute path expected (starting with '/'): " + entry.path);
            if (!entry.path.toLowerCase().endsWith(".xsd"))
                throw new IllegalArgumentException("expected .xsd extension: " + entry.path);
        }

        // fill file names and store by file name
        for (SchemaEntry entry : entries) {
            entry.fileName = entry.path.substring(entry.path.lastIndexOf("/") + 1);
            SchemaEntry duplicate = entriesByFileName.put(entry.fileName, entry);
            // The identity check lets a repeated prepare() put the same entry again without
            // counting it as a duplicate.
            if (duplicate != null && duplicate != entry)
                throw new IllegalStateException(
                        "duplicate filename (existing: " + duplicate.path + ", current: " + entry.path + ")");
        }

        // parse documents
        for (SchemaEntry entry : entries) {
            entry.document = XmlUtils.parseStream(this.getClass().getResourceAsStream(entry.path));
        }

        // fill namespaces and store by namespace (skip redefining schemas which would result in duplicate reference)
        for (SchemaEntry entry : entries) {
            // Read from the root schema element; the value is null when the attribute is absent.
            entry.namespace = entry.document.getAttributeValue("targetNamespace");
            if (entry.namespace == null) {
                // may come if there are no targetNamespace or no attribute at all
                logger.info("no targetNamespace in xsd (on purpose?): " + entry.path);
            } else {
                if (entry.document.getChildren("redefine", XmlUtils.XS_NAMESPACE).isEmpty())
                    entriesByNamespace.put(entry.namespace, entry);
            }
        }

        // create and fill ls inputs
        for (SchemaEntry entry : entries) {
            entry.lsInput = new ResourceInput();
            // The system id is the bare file name, the same key resolveResource() uses.
            entry.lsInput.setSystemId(entry.fileName);
            // The parser is given the pretty-printed re-serialization of the parsed document, not
            // the original resource bytes.
            entry.lsInput.setStringData(XmlUtils.toXmlString(entry.document));
        }
    }

    /** error handler rethrowing every reported problem */
    private static class ThrowingErrorHandler implements ErrorHandler {
        /**
         * Because warnings are rethrown too, newSchema() fails even when the factory only reports
         * a warning.
         */
        @Override
        public void fatalError(SAXParseException exception) throws SAXException {
            throw exception;
        }

        @Override
        public void error(SAXParseException exception) throws SAXException {
            throw exception;
        }

        @Override
        public void warning(SAXParseException exception) throws SAXException {
            throw exception;
        }
    }
}

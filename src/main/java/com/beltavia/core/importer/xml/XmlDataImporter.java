/*
 * Imports an XML document into a domain data model, driven by a JAXB import configuration.
 * createImportResult picks one of two handlers. SimpleImporter is used when the configuration has
 * no import sequences; it walks the XML and writes each element straight into the domain entity
 * with the same path. SequenceImporter first reads the XML into a private import model, evaluates
 * per-path conversions and conditions there, then copies values sequence by sequence into the
 * domain. Both share ImportHandler's streaming loop, which tracks the element path below the root
 * element and hands each start and end tag to the subclass; the caller gets the collected warnings
 * and the target's consistency result.
 */
package com.beltavia.core.importer.xml;

import com.beltavia.core.importer.config.ImportRuntimeException;
import com.beltavia.core.importer.config.ImportContext;
import com.beltavia.core.importer.config.ImportResult;
import com.beltavia.core.importer.config.ImportResultFactory;
import com.beltavia.core.importer.xml.TokenType;
import com.beltavia.core.importer.xml.TokenValuePair;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.DataModel;
import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.datamodel.simple.SimpleDataModel;
import com.beltavia.core.datamodel.simple.SimpleScopeId;
import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.datamodel.importer.config.jaxb.ExpressionTemplate;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportInstruction;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportParam;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportPath;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportSequence;
import com.beltavia.core.datamodel.importer.config.jaxb.InstructionCmd;
import com.beltavia.core.datamodel.importer.config.jaxb.io.ConfigXmlMapper;
import com.beltavia.core.domain.expression.ExpressionException;
import com.beltavia.core.domain.expression.ExpressionNode;
import com.beltavia.core.domain.expression.ExpressionScope;
import com.beltavia.core.domain.expression.impl.AbstractExpressionFunction;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.context.ScopeContext;
import com.beltavia.core.domain.DomainArrayEntity;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.DomainEntity;
import com.beltavia.core.domain.DomainScopeEntity;
import com.beltavia.core.domain.DomainValueEntity;
import com.beltavia.core.domain.ImportTarget;
import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.AbstractScope;
import com.beltavia.core.domain.impl.AbstractValueEntity;
import com.beltavia.core.domain.impl.ArrayEntity;
import com.beltavia.core.domain.impl.BooleanEntity;
import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.domain.impl.StringEntity;
import com.beltavia.core.domain.impl.StructureEntity;
import com.beltavia.core.domain.impl.ValueExpressionString;
import com.beltavia.core.domain.impl.ScopeContextImpl;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainRegistry;
import com.beltavia.core.domain.UpdateMode;
import com.beltavia.core.domain.ValueType;
import com.beltavia.core.util.DateUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no per-import state apart from mode; each createImportResult call builds a new handler, so
 * readers, paths and scope stacks are never shared between imports.
 */
public class XmlDataImporter implements ImportResultFactory {

    private static final Logger LOG = LoggerFactory.getLogger(XmlDataImporter.class);

    /**
     * Base of both importers: owns the StAX reader, the current element path and the buffered
     * text, and turns element events into onChildStart and onElementEnd calls. initialize must run
     * before execute, and closeReader after it; subclasses add their own state in those calls.
     */
    private static abstract class ImportHandler {

        public static final String DATE_FORMAT = "yyyy-MM-dd";
        protected ImportTarget domain;
        protected DataModel dataModel;
        protected Config config;
        protected List<String> warnings = new ArrayList<>();
        protected XMLStreamReader reader;
        /**
         * Names of the open elements below the root element; null before the root starts and after
         * it ends, empty while only the root is open.
         */
        private List<String> elementPath;
        /**
         * Text gathered since the last end tag; it is reset to null at each end tag, so an element
         * with no text at all reports null.
         */
        private StringBuilder textBuffer;
        protected ScopeContext rootScope;
        /**
         * Parses DATE values in the yyyy-MM-dd pattern for parseValue; each handler creates its
         * own instance.
         */
        private DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        protected ImportContext messages;

        public ImportHandler() {
            super();
        }

        /**
         * Stores the import inputs for the subclass, opens a UTF-8 stream reader over the input
         * and creates rootScope on the target data model's root scope with a default consistency
         * checker; no XML is read yet.
         */
        public void initialize(
                InputStream inputStream,
                ImportTarget domain,
                DataModel dataModel,
                Config config,
                ImportContext messages
        ) throws XMLStreamException, FactoryConfigurationError {
            this.domain = domain;
            this.dataModel = dataModel;
            this.config = config;
            this.messages = messages;
            XMLInputFactory inputFactory = XMLInputFactory.newFactory();
            // do not resolve external entities
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            this.reader = inputFactory.createXMLStreamReader(inputStream, "UTF-8");
            // rootScope is where domain values are written, and createImportResult checks its
            // consistency after execute.
            this.rootScope = new ScopeContextImpl(dataModel, dataModel.getRootScopeId(),
                    new com.beltavia.core.consistency.checker.impl.DefaultConsistencyChecker());
        }

        public abstract void execute() throws XMLStreamException;

        /**
         * Drives the whole parse: reads events until the stream ends and dispatches start tags,
         * end tags and character data; comments, processing instructions and other event kinds are
         * passed over.
         */
        protected void processEvents() throws XMLStreamException {

            while (reader.hasNext()) {
                this.reader.next();

                switch (reader.getEventType()) {
                    case XMLEvent.START_ELEMENT:
                        handleStartElement();
                        break;
                    case XMLEvent.END_ELEMENT:
                        handleEndElement();
                        break;
                    case XMLEvent.CHARACTERS:
                        handleCharacters();
                        break;
                    default:
                        break;
                }

            }

        }

        public void closeReader() throws XMLStreamException {
            this.reader.close();
        }

        /**
         * Joins the open element names below the root. For example, elements datamodel > a > b
         * give "/a/b"; with only the root open, or none, the result is "/".
         */
        protected String currentPath() {

            if (elementPath == null || elementPath.isEmpty()) {
                return "/";
            }

            StringBuilder sb = new StringBuilder();

            for (String segment : elementPath) {
                sb.append("/").append(segment);
            }

            return sb.toString();

        }

        /**
         * The first start tag is the root. In strict mode it must be named datamodel; it starts an
         * empty path and is never added to it, so paths never contain the root name. Every later
         * start tag is appended before onChildStart runs, so currentPath() there already includes
         * that element.
         */
        private void handleStartElement() {

            String name = reader.getLocalName();

            if (elementPath == null) {
                if (Boolean.TRUE.equals(config.getStrict()) && !"datamodel".equals(name)) {
                    throw new ImportRuntimeException("Invalid start tag. Expected 'datamodel', got '" + name + "'");
                }
                elementPath = new ArrayList<>();
                enterRoot(name);

            } else {
                elementPath.add(name);
                onChildStart(name);
            }

        }

        protected void enterRoot(String name) {
        }

        protected abstract void onChildStart(String name);

        /**
         * Trims the buffered text, clears the buffer, then calls onElementEnd while the element is
         * still on the path, so currentPath() there names the closing element; only afterwards is
         * the element removed. The root's end tag finds an empty path, skips onElementEnd and sets
         * the path back to null.
         */
        private void handleEndElement() {

            String content = null;

            if (textBuffer != null) {
                content = textBuffer.toString().trim();
                textBuffer = null;
            }

            if (elementPath != null && elementPath.size() > 0) {

                onElementEnd(reader.getLocalName(), content);
                elementPath.remove(elementPath.size() - 1);

            } else {
                elementPath = null;
            }

        }

        protected abstract void onElementEnd(String name, String value);

        /**
         * Character data can arrive in several events, so it is appended. The buffer is only reset
         * at end tags, so indentation before a child's start tag lands in the child's buffer.
         * Trimming in handleEndElement removes it: "\n  " followed by " 7 " gives "7".
         */
        private void handleCharacters() {
            if (textBuffer == null) {
                textBuffer = new StringBuilder();
            }
            textBuffer.append(reader.getText());
        }

        /**
         * Converts element text to the target type. null or "" gives null, and a null or STRING
         * type returns the text. BOOLEAN is true only for "true" in any case, DATE uses
         * yyyy-MM-dd, and DECIMAL uses BigDecimal, so "1.50" keeps its scale. Any other type
         * returns the text unchanged. A failed DATE or DECIMAL conversion throws in strict mode;
         * otherwise it adds a warning and the raw text is returned.
         */
        protected Object parseValue(String value, ValueType valueType) {

            if (value == null || value.isEmpty()) {
                return null;
            }

            if (valueType == null || valueType == ValueType.STRING) {
                return value;
            }

            if (valueType == ValueType.BOOLEAN) {
                return Boolean.valueOf(value);

            }

            if (valueType == ValueType.DATE) {
                try {
                    return dateFormat.parse(value);

                } catch (ParseException e) {
                    String warn = "Value '" + value + "' doesn't match supported format 'yyyy-MM-dd'";
                    if (Boolean.TRUE.equals(config.getStrict())) {
                        throw new ImportRuntimeException(warn, e);
                    }
                    warnings.add(warn);
                }

            }

            if (valueType == ValueType.DECIMAL) {

                try {
                    return new BigDecimal(value);

                } catch (NumberFormatException e) {
                    String warn = "Value '" + value + "' is not a numeric value";
                    if (Boolean.TRUE.equals(config.getStrict())) {
                        throw new ImportRuntimeException(warn, e);
                    }
                    warnings.add(warn);
                }

            }

            return value;
        }

    }

    /**
     * Sentinel scope id pushed when an array element could not be created. It is compared by
     * identity, so only this instance marks a failed branch.
     */
    private static final ScopeId FAILED_INSERT = new SimpleScopeId("/FAILED_INSERT");

    /**
     * Writes each XML element directly to the domain entity at the same path. A start tag on an
     * array path appends a new element scope, which becomes the scope for everything nested inside
     * it. An end tag on a value path stores the parsed text, and an end tag on an array path
     * leaves that element scope. Being an inner class, it reads the outer importer's mode.
     */
    private class SimpleImporter extends ImportHandler {

        /**
         * Stack of array element scopes, one per open array element; when it is empty, values go
         * to the root scope.
         */
        private List<ScopeId> scopes = new ArrayList<>();

        public SimpleImporter() {
        }

        @Override
        public void execute() throws XMLStreamException {
            processEvents();
        }

        /**
         * Unknown paths throw in strict mode; otherwise they add a warning and are ignored. For an
         * array path, a new element is appended after the existing ones of the current parent
         * scope. Inside a failed branch no insert is tried and FAILED_INSERT is pushed instead, so
         * the matching end tag still has an entry to pop.
         */
        protected void onChildStart(String name) {

            String path = currentPath();

            DomainEntity entity = domain.findEntity(path);

            if (entity == null) {
                if (Boolean.TRUE.equals(config.getStrict())) {
                    throw new ImportRuntimeException("Invalid domain path: " + path);
                }
                warnings.add("Invalid domain path: " + path);
            }

            if (entity instanceof DomainArrayEntity) {

                if (isFailedScope()) {
                    scopes.add(FAILED_INSERT);

                } else {

                    DomainArrayEntity array = (DomainArrayEntity) entity;
                    ScopeContext parentScope = scopeFor(array, currentScopeId());
                    // The index equals the current element count, so the new element goes last;
                    // with 2 existing elements it is inserted at index 2.
                    ScopeId scopeId = array.insertNewElementScope(parentScope,
                            array.getElementScopes(parentScope).size(), UpdateMode.USER);

                    // A null scope id counts as a failed insert. In non-strict mode, pushing
                    // FAILED_INSERT keeps the stack in step with the elements, so nested values
                    // are skipped.
                    if (scopeId == null) {

                        String fail = "Failed to insert new element scope into " + path;
                        if (Boolean.TRUE.equals(config.getStrict())) {
                            throw new ImportRuntimeException(fail);
                        }
                        warnings.add(fail);
                        scopes.add(FAILED_INSERT);

                    } else {
                        scopes.add(scopeId);
                    }
                }
            }

        }

        /**
         * Runs while the closing element is still on the path. Closing an array element pops the
         * scope pushed in onChildStart. A value is written only outside failed branches, never to
         * a calculated entity, and only when the entity is enabled in its scope or mode is MODEL;
         * values go in as USER updates.
         */
        protected void onElementEnd(String name, String value) {

            String path = currentPath();
            DomainEntity entity = domain.findEntity(path);

            if (entity != null) {

                if (entity instanceof DomainArrayEntity) {

                    scopes.remove(scopes.size() - 1);

                } else if (entity instanceof DomainValueEntity) {

                    if (!isFailedScope()) {
                        DomainValueEntity valueEntity = (DomainValueEntity) entity;
                        ScopeContext parentScope = scopeFor(valueEntity, currentScopeId());

                        boolean valueUpdateRelevant = valueEntity.isEnabled(parentScope);
                        boolean valueCalculated = valueEntity.isCalculated(parentScope);

                        if (valueUpdateRelevant || mode == UpdateMode.MODEL) {
                            if (!valueCalculated) {
                                valueEntity.updateValue(parentScope, parseValue(value, valueEntity.getType()),
                                        UpdateMode.USER);
                            }
                        }
                    }

                }
            }

        }

        /**
         * Builds a context for scopeId, then moves it to the scope the entity asks for through
         * adjustScopeId, switching contexts only when the two differ.
         */
        private ScopeContext scopeFor(DomainEntity entity, ScopeId scopeId) {
            ScopeContext rv = rootScope.forScope(scopeId);
            ScopeId fixedScopeId = entity.adjustScopeId(scopeId);
            if (!fixedScopeId.equals(rv.getScopeId())) {
                rv = rv.forScope(fixedScopeId);
            }
            return rv;
        }

        private boolean isFailedScope() {
            ScopeId scopeId = currentScopeId();
            return scopeId == FAILED_INSERT;
        }

        /**
         * Top of the scope stack, or the root scope when no array element is open.
         */
        private ScopeId currentScopeId() {

            if (scopes.isEmpty()) {
                return rootScope.getScopeId();

            }

            return scopes.get(scopes.size() - 1);
        }

    }

    /**
     * Two-phase import. First the configured paths are mirrored into a private DomainModel; each
     * path gets a hidden temp entity that receives the raw XML text, and the real entity derives
     * its value from it by expression, optionally through a conversion and a condition flag. The
     * XML is then parsed into that model's own data model. Finally, each sequence in order clears
     * target arrays, may skip the sequence or block array elements by its condition, and copies
     * the remaining values into the domain with importValues.
     */
    private static class SequenceImporter extends ImportHandler {

        /**
         * Expression function importDate(dateStr): parses yyyy-MM-dd text into a Date. Blank text
         * gives null, and unparsable text is logged and also gives null.
         */
        public static class ImportDateFunction extends AbstractExpressionFunction {

            public static final String NAME = "importDate";

            private DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

            @Override
            protected Object evaluate(ScopeContext vd) {
                final String value = (String) getParam(0).eval(vd);
                try {
                    return StringUtils.isNotBlank(value)
                            ? dateFormat.parse(value) : null;
                } catch (ParseException e) {
                    LOG.warn("Unexpected", e);
                }
                return null;
            }

            @Override
            public String getFunctionName() {
                return NAME;
            }

            @Override
            public String usage() {
                return getFunctionName() + "(dateStr)";
            }

            @Override
            protected int getMandatoryParams() {
                return 1;
            }

            @Override
            protected int getMaxParams() {
                return 1;
            }

        };

        /**
         * Expression function parseBoolean(booleanStr): true only for "true" in any case; null or
         * any other text gives false.
         */
        public static class ParseBooleanFunction extends AbstractExpressionFunction {

            public static final String NAME = "parseBoolean";

            @Override
            protected Object evaluate(ScopeContext vd) {
                final String value = (String) getParam(0).eval(vd);
                return Boolean.parseBoolean(value);
            }

            @Override
            public String getFunctionName() {
                return NAME;
            }

            @Override
            public String usage() {
                return getFunctionName() + "(booleanStr)";
            }

            @Override
            protected int getMandatoryParams() {
                return 1;
            }

            @Override
            protected int getMaxParams() {
                return 1;
            }

        };

        /**
         * Expression function importDataStr(value): turns a Date back into yyyy-MM-dd text and
         * passes any other value through. setImportExpression wraps every conversion in it, so a
         * Date produced by a conversion becomes text again before importValues reads it as a
         * String.
         */
        public static class ImportDataStrFunction extends AbstractExpressionFunction {

            public static final String NAME = "importDataStr";

            private DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

            @Override
            protected Object evaluate(ScopeContext vd) {
                final Object value = getParam(0).eval(vd);
                if (value instanceof Date) {
                    return dateFormat.format((Date) value);
                }
                return value;
            }

            @Override
            public String getFunctionName() {
                return NAME;
            }

            @Override
            public String usage() {
                return getFunctionName() + "(value)";
            }

            @Override
            protected int getMandatoryParams() {
                return 1;
            }

            @Override
            protected int getMaxParams() {
                return 1;
            }

        };

        /**
         * Expression function importParam(name): looks the name up in the map stored under the
         * domain context attribute importParams, which execute fills from config parameters and
         * context values.
         */
        public static class ImportParamFunction extends AbstractExpressionFunction {

            public static final String NAME = "importParam";

            private Map<?, ?> params;

            @Override
            public String getFunctionName() {
                return NAME;
            }

            @Override
            protected Object evaluate(ScopeContext vd) {
                final String name = (String) getParam(0).eval(vd);
                return params.get(name);
            }

            @Override
            public void setDomainContext(
                    DomainContext domainContext,
                    ExpressionScope contextEntity
            ) {
                super.setDomainContext(domainContext, contextEntity);
                // params stays unset unless the attribute holds a Map.
                Object rawParams = domainContext.getAttribute("importParams");
                if (rawParams instanceof Map) {
                    this.params = (Map<?, ?>) rawParams;
                }
            }

            @Override
            public String usage() {
                return getFunctionName() + "(name)";
            }

            @Override
            protected int getMandatoryParams() {
                return 1;
            }

            @Override
            protected int getMaxParams() {
                return 1;
            }

        }

        /**
         * Expression function adaptImportDateYear(importDateStr, year): parses the yyyy-MM-dd text
         * and shifts it by the given number of years with DateUtil.add. The second argument must
         * evaluate to a BigDecimal.
         */
        public static class AdaptImportDateYearFunction extends AbstractExpressionFunction {

            public static final String NAME = "adaptImportDateYear";

            @Override
            public String getFunctionName() {
                return NAME;
            }

            @Override
            protected Object evaluate(ScopeContext vd) {
                String stringDate = (String) getParam(0).eval(vd);
                BigDecimal year = (BigDecimal) getParam(1).eval(vd);

                if (!StringUtils.isBlank(stringDate) && year != null) {

                    try {
                        Date date = new SimpleDateFormat(DATE_FORMAT).parse(stringDate);
                        return DateUtil.add(date, DateUtil.Unit.YEAR, year);
                    } catch (ParseException e) {
                        LOG.warn("Unexpected", e);
                        return null;
                    }

                }

                // Blank text or a null year returns the first argument unchanged, still as text. A
                // successful shift returns a Date, and a parse failure returns null.
                return stringDate;

            }

            @Override
            public String usage() {
                return getFunctionName() + "(importDateStr, year)";
            }

            @Override
            protected int getMandatoryParams() {
                return 2;
            }

            @Override
            protected int getMaxParams() {
                return 2;
            }

        }

        /**
         * The import model built in execute; XML elements are parsed into it rather than into the
         * domain.
         */
        private ImportTarget model;
        /**
         * Data model behind the import model. It holds the parsed XML values that importValues
         * reads, while domain values go to rootScope.
         */
        private DataModel targetDataModel;
        private ScopeContext modelScope;
        /**
         * Maps each import-model array element to the domain element it was copied to. It is kept
         * for the whole run, so later import paths and sequences reuse the same target element for
         * the same source element.
         */
        private HashMap<ScopeId, ScopeId> scopeMapping;
        /**
         * Model entity for each open element, root included. A null entry stands for an element
         * with no model counterpart, so each end tag still pops exactly one entry.
         */
        private Stack<ExpressionNode> entityStack;
        /**
         * Scope for each open model scope entity, starting with the import model's root scope.
         */
        private Stack<ScopeId> scopeStack;

        /**
         * Maps an import or source path to its temp entity path. onChildStart uses it to store an
         * element's text in the temp entity instead of the real one.
         */
        private Map<String, String> pathAliases;

        /**
         * Random suffixes ("_" plus 32 hex digits) give temp and flag entities ids distinct from
         * the configured names; each importer draws fresh ones.
         */
        private String tempSuffix = "_" + UUID.randomUUID().toString().replace("-", "");
        private String flagSuffix = "_" + UUID.randomUUID().toString().replace("-", "");

        private Pattern strictPathPattern;

        /**
         * Matches #exprTemplate(id) where id has at least two characters, starts with a letter and
         * ends with a letter or digit. "#exprTemplate(a)" or "#exprTemplate(x_)" does not match
         * and stays in the condition as written.
         */
        private static final String EXPR_TEMPLATE_PATTERN = "#exprTemplate\\(([a-zA-Z][a-zA-Z0-9_]*[a-zA-Z0-9])\\)";

        /**
         * Initialisiert den Import auf Basis der Eingabeparameter.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void initialize(
                InputStream inputStream,
                ImportTarget domain,
                DataModel dataModel,
                Config config,
                ImportContext messages)
                throws XMLStreamException, FactoryConfigurationError {

            // Works on a copy of config. The base stores the caller's object first; the copy
            // replaces it once template references in sequence conditions and relative import
            // paths are resolved, and all edits apply to the re-read copy. With a null config, the
            // base's null stays in place.
            super.initialize(inputStream, domain, dataModel, config, messages);

            // config-Kopie erstellen und exprTemplates substituieren
            if (null != config) {

                // Das Config-Objekt clonen
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Copies config by writing it to XML in memory and reading it back.
                ConfigXmlMapper configXmlMapper = new ConfigXmlMapper();
                configXmlMapper.write(config, baos);
                ByteArrayInputStream newInputStream = new ByteArrayInputStream(baos.toByteArray());
                config = configXmlMapper.read(newInputStream);
                // Ausdrucksvorlagen als Lookup-Map
                Map<String, String> exprIdValueMap = new HashMap<String, String>();
                // Template values are trimmed and null values become "", so a template with no
                // value simply removes its reference.
                for (ExpressionTemplate exprTemplate : (List<ExpressionTemplate>) config
                        .getExprTemplates()) {
                    exprIdValueMap.put(exprTemplate.getId(), StringUtils.defaultIfEmpty(exprTemplate
                            .getValue(), "").trim());
                }
                Pattern exprPattern = Pattern.compile(EXPR_TEMPLATE_PATTERN);

                for (ImportSequence seq : (List<ImportSequence>) config
                        .getImportSequences()) {
                    // Alle Bedingungen substituieren
                    if (hasCondition(seq)) {
                        StringBuffer bufResolvedExpr = new StringBuffer();
                        // Replaces each "#exprTemplate(id)" with the trimmed template value. An
                        // unknown id is logged and replaced by "". The value is inserted
                        // literally, so "$" and "\" in it are kept as they are.
                        Matcher m = exprPattern.matcher(seq.getCondition().getValue());
                        while (m.find()) {
                            String exprTemplateId = m.group(1);
                            String repl = StringUtils.defaultIfEmpty(exprIdValueMap
                                    .get(exprTemplateId), "");
                            if (!exprIdValueMap.containsKey(exprTemplateId)) {
                                LOG.warn("expressionTemplate [{}] not found in sequence [{}].",
                                        exprTemplateId, seq.getId());
                            }
                            m.appendReplacement(bufResolvedExpr, Matcher.quoteReplacement(repl));
                        }
                        m.appendTail(bufResolvedExpr);
                        seq.getCondition().setValue(bufResolvedExpr.toString());
                    }
                    // With an origin, each non-blank relative import path is resolved against it;
                    // origin /a/b and path c become /a/b/c.
                    if (StringUtils.isNotBlank(seq.getOrigin())) {
                        for (ImportPath imPath : (List<ImportPath>) seq.getImportPaths()) {
                            if (StringUtils.isNotBlank(imPath.getPath()) && !domain.isAbsolutePath(imPath.getPath())) {
                                imPath.setPath(resolveRelativePath(seq.getOrigin(), imPath.getPath()));
                            }
                        }
                    }
                }

                this.config = config;

            }
        }

        /**
         * Runs in three dependent steps: build the import model from the configuration, parse the
         * XML into it with processEvents, then copy values per sequence. pathAliases and the model
         * must exist before parsing, because onChildStart and enterRoot read them.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void execute() throws XMLStreamException {
            // Import Model Definition
            pathAliases = new HashMap<String, String>();
            // Arrays whose domain path matches this optional regular expression keep their empty
            // elements in importValues; with no pattern, every empty element is skipped.
            strictPathPattern = StringUtils.isBlank(config.getStrictDynamicPaths())
                    ? null
                    : Pattern.compile(config.getStrictDynamicPaths());
            DomainModel importModel = new DomainModel();
            importModel.setId("import-model");
            for (ImportSequence seq : (List<ImportSequence>) config.getImportSequences()) {
                for (ImportPath imPath : (List<ImportPath>) seq.getImportPaths()) {
                    // A regular path is mirrored only if it exists in the domain, while an
                    // auxiliary path is created even without a domain entity. findEntityByPath
                    // then returns null for a skipped path, and that path gets no temp entity.
                    ensureEntity(importModel, imPath.getPath(),
                            !Boolean.TRUE.equals(imPath.getAuxiliaryValue()), ItemType.STRING);

                    AbstractEntity entity = findEntityByPath(importModel, imPath.getPath());
                    if (entity != null) {

                        String srcPath = imPath.getPath();
                        String srcEntityId = entity.getId();
                        // With a sourcePath, the text is read from another element. A relative
                        // sourcePath is resolved against the parent of the import path, so path
                        // /a/b with sourcePath c reads /a/c; an absolute one is used as is. A
                        // resolution failure leaves srcPath at the import path.
                        if (StringUtils.isNotBlank(imPath.getSourcePath())) {
                            srcEntityId = imPath.getSourcePath();
                            String resolvedPath = srcEntityId;
                            if (!importModel.isAbsolutePath(resolvedPath)) {
                                resolvedPath = resolveRelativePath(imPath.getPath(), "..");
                                resolvedPath = resolveRelativePath(resolvedPath, imPath.getSourcePath());
                            }
                            if (StringUtils.isNotBlank(resolvedPath)) {
                                srcPath = resolvedPath;
                            }
                        }
                        // The temp entity takes the element's text and is marked not relevant. For
                        // example, source path /a/b with suffix _X gives temp path /a/b_X and temp
                        // id b_X, which the real entity's expression then names.
                        String tempPath = srcPath + tempSuffix;
                        String tempEntityId = srcEntityId + tempSuffix;
                        pathAliases.put(srcPath, tempPath);
                        ensureEntity(importModel, tempPath, false, ItemType.STRING);
                        AbstractEntity tempEntity = findEntityByPath(importModel, tempPath);
                        if (tempEntity != null) { // don't persist temp entity
                            tempEntity.setRelevant(Boolean.FALSE);
                        }

                        AbstractEntity flagEntity = null;
                        // A path condition becomes a hidden Boolean flag entity next to the path;
                        // its expression is the condition with each "$" replaced by the temp id.
                        if (StringUtils.isNotBlank(imPath.getCondition())) {
                            String flagPath = flagPath(imPath);
                            ensureEntity(importModel, flagPath, false, ItemType.BOOLEAN);
                            flagEntity = findEntityByPath(importModel, flagPath);
                            setValueExpression(flagEntity, imPath.getCondition().replaceAll(
                                    "\\$", tempEntityId));
                        }

                        // Example: temp id b_X, conversion importDate($) and flag b_F give the
                        // expression if(b_F,importDataStr(importDate(b_X))). With neither
                        // conversion nor flag, the expression is just b_X.
                        setImportExpression(entity, tempEntityId, imPath.getConversion(),
                                flagEntity == null ? null : flagEntity.getId());

                        // Hilfswerte nicht als relevant markieren
                        if (Boolean.TRUE.equals(imPath.getAuxiliaryValue())) {
                            entity.setRelevant(Boolean.FALSE);
                        }

                    }

                }
                // The sequence condition, after template substitution, becomes a non-relevant
                // Boolean entity at sequenceConditionPath so it can be evaluated per scope after
                // parsing.
                if (hasCondition(seq)) {
                    String seqCondPath = sequenceConditionPath(seq);
                    ensureEntity(importModel, seqCondPath, false, ItemType.BOOLEAN);
                    AbstractEntity seqCond = findEntityByPath(importModel, seqCondPath);
                    if (seqCond instanceof AbstractValueEntity) {
                        ValueExpressionString expr = new ValueExpressionString();
                        expr.setValue(seq.getCondition().getValue());
                        ((AbstractValueEntity) seqCond).setExpression(expr);
                    }
                    seqCond.setRelevant(Boolean.FALSE);
                }

            }

            // Config parameters are converted with parseValue by their declared type. A bad DATE
            // or DECIMAL value throws in strict mode and otherwise stays as text with a warning.
            Map<String, Object> importParams = new HashMap<>();

            for (ImportParam param : (List<ImportParam>) config.getImportParams()) {

                Object value;

                switch (param.getType()) {
                    case BOOLEAN:
                        value = parseValue(param.getValue(), ValueType.BOOLEAN);
                        break;
                    case DATE:
                        value = parseValue(param.getValue(), ValueType.DATE);
                        break;
                    case DECIMAL:
                        value = parseValue(param.getValue(), ValueType.DECIMAL);
                        break;
                    default:
                        value = parseValue(param.getValue(), ValueType.STRING);
                }

                importParams.put(param.getName(), value);

            }

            // Context values are added last, so they replace config parameters with the same name.
            importParams.putAll(messages.getValues());

            // The parameter map is handed to the registry under importParams, where
            // ImportParamFunction looks it up through the domain context.
            DomainRegistry registry = new DomainRegistry(
                    Collections.singletonMap("importParams", importParams));

            ExpressionParserFactory expressionParserFactory = new ExpressionParserFactory();

            expressionParserFactory.registerFunction(
                    ImportParamFunction.NAME,
                    ImportParamFunction.class);
            expressionParserFactory.registerFunction(
                    ImportDateFunction.NAME,
                    ImportDateFunction.class);
            expressionParserFactory.registerFunction(
                    ParseBooleanFunction.NAME,
                    ParseBooleanFunction.class);
            expressionParserFactory.registerFunction(
                    ImportDataStrFunction.NAME,
                    ImportDataStrFunction.class);
            expressionParserFactory.registerFunction(
                    AdaptImportDateYearFunction.NAME,
                    AdaptImportDateYearFunction.class);

            // Function classes from the import context are registered after the five built-in
            // import functions.
            for (Map.Entry item : messages.getExpressionClasses().entrySet()) {
                expressionParserFactory.registerFunction(
                        (String) item.getKey(),
                        (Class) item.getValue());
            }

            registry.setExpressionParserFactory(expressionParserFactory);

            ProcessorFactory processorFactory = new ProcessorFactory();

            registry.setProcessorFactory(processorFactory);

            importModel.setDomainContext(registry);

            // Parsed XML data lives in a fresh data model separate from the target; modelScope is
            // its root context.
            targetDataModel = new SimpleDataModel();
            modelScope = new ScopeContextImpl(targetDataModel, targetDataModel.getRootScopeId(), null);

            importModel.initializeDataModel(modelScope);

            this.model = importModel;

            entityStack = new Stack<>();
            scopeMapping = new HashMap<>();
            scopeStack = new Stack<>();

            // Fills the import model from the XML; the expressions on real entities then derive
            // their values from the temp entities.
            processEvents();

            for (ImportSequence seq : (List<ImportSequence>) config.getImportSequences()) {

                // Scopes löschen Sequenz-weise
                for (ImportInstruction instr : (List<ImportInstruction>) seq.getImportInstructions()) {
                    // CLEAR empties the domain array at the path in every scope of its parent
                    // before this sequence imports anything; paths that are not arrays are
                    // ignored.
                    if (instr.getCommand() == InstructionCmd.CLEAR) {
                        DomainEntity entity = domain.findEntity(instr.getPath());
                        if (entity != null && entity.isArrayEntity()) {
                            DomainArrayEntity array = (DomainArrayEntity) entity;
                            for (ScopeId delScopeId : collectScopes(array.getParent(), rootScope)) {
                                ScopeContext delScope = rootScope.forScope(delScopeId);
                                // Removes from the last index down, so each removal leaves the
                                // lower indices valid.
                                for (int i = array.getElementScopes(delScope).size() - 1; i >= 0; i--) {
                                    array.removeElementScope(delScope, i, UpdateMode.USER);
                                }
                            }
                        }
                    }
                }

                // Staffeln ermitteln, für die keine Import-Aktion durchgeführt werden soll
                Set<ScopeId> blockedIds = new HashSet<>();
                // A condition on a path with no array ancestor is evaluated once, and if it is not
                // TRUE the whole sequence is skipped. Otherwise it is evaluated in every element
                // scope of its parent in the import data, and each scope where it is not TRUE is
                // blocked from import.
                if (hasCondition(seq)) {
                    String seqCondPath = sequenceConditionPath(seq);
                    DomainEntity seqCond = model.findEntity(seqCondPath);
                    if (isScalarPath(model, seqCondPath)) {
                        if (seqCond instanceof DomainValueEntity) {
                            // The root scope is first moved to the scope the condition entity
                            // expects.
                            ScopeId scopeId = seqCond.adjustScopeId(targetDataModel.getRootScopeId());
                            ScopeContext context = new ScopeContextImpl(targetDataModel, scopeId, null);
                            if (!Boolean.TRUE.equals(((DomainValueEntity) seqCond).eval(context))) {
                                // Bedingung nicht erfüllt: Sequenz überspringen
                                continue;
                            }
                        }

                    } else {
                        for (ScopeId scopeId : collectScopes(seqCond.getParent(),
                                new ScopeContextImpl(targetDataModel, targetDataModel.getRootScopeId(), null))) {
                            if (seqCond instanceof DomainValueEntity) {
                                ScopeContext context = new ScopeContextImpl(targetDataModel, scopeId, null);
                                if (Boolean.TRUE.equals(((DomainValueEntity) seqCond).eval(context))) {
                                    continue;
                                }
                            }
                            blockedIds.add(scopeId);
                        }
                    }
                }

                // Strategie Werte importieren Sequenz-weise
                for (ImportPath imPath : (List<ImportPath>) seq.getImportPaths()) {
                    // Auxiliary values only feed expressions in the import model and are never
                    // copied to the domain.
                    if (Boolean.TRUE.equals(imPath.getAuxiliaryValue())) {
                        continue;
                    }

                    // The leading "/" yields an empty first segment, which copyOfRange drops:
                    // "/a/b" gives ["a","b"].
                    String[] segments = imPath.getPath().split("/");
                    try {
                        importValues(
                                Arrays.copyOfRange(segments, 1, segments.length),
                                model,
                                new ScopeContextImpl(targetDataModel, targetDataModel.getRootScopeId(), null),
                                rootScope,
                                blockedIds,
                                imPath);
                    } catch (ExpressionException e) {
                        // A failure on one path is logged, and the remaining paths and sequences
                        // still run.
                        LOG.warn("Unexpected", e);
                    }

                }

            }

        }

        /**
         * Returns every scope of domainParent across all array elements above it. Ancestors below
         * the model root are collected bottom-up, then expanded top-down from the given context's
         * scope; each level replaces the list with its element scopes in all current scopes. For
         * example, array a with 2 elements, each holding array b with 3, gives 6 scopes for b.
         */
        private List<ScopeId> collectScopes(ExpressionScope domainParent, ScopeContext context) {
            Stack<ExpressionScope> entityStack = new Stack<>();
            ExpressionScope currEntityParent = domainParent;
            while (currEntityParent != null && !(currEntityParent instanceof ImportTarget)) {
                entityStack.push(currEntityParent);
                currEntityParent = currEntityParent.getParent();
            }
            List<ScopeId> parentScopeList = new ArrayList<>();
            parentScopeList.add(context.getScopeId());
            while (!entityStack.isEmpty()) {
                currEntityParent = entityStack.pop();
                List<ScopeId> scopeList = new ArrayList<>();
                for (ScopeId parentScopeId : parentScopeList) {
                    scopeList.addAll(currEntityParent.getElementScopes(context.forScope(parentScopeId)));
                }
                parentScopeList.clear();
                parentScopeList.addAll(scopeList);
            }
            return parentScopeList;
        }

        /**
         * A sequence has a condition only when the condition element exists and its value is not
         * blank.
         */
        private boolean hasCondition(ImportSequence seq) {
            return !(seq.getCondition() == null || StringUtils.isBlank(seq.getCondition().getValue()));
        }

        /**
         * Example: origin /a and id s1 give /a/seqCond_s1 followed by the flag suffix; without an
         * origin, the base is /rootCond plus the suffix.
         */
        private String sequenceConditionPath(ImportSequence seq) {
            String seqCondPath = resolveRelativePath(
                    StringUtils.isNotBlank(seq.getOrigin()) ? seq.getOrigin() : "/rootCond" + flagSuffix,
                    "seqCond_" + seq.getId() + flagSuffix);
            return seqCondPath;

        }

        private String flagPath(ImportPath path) {
            String flagPath = path.getPath() + flagSuffix;
            return flagPath;
        }

        /**
         * Returns false when the entity or any ancestor up to the tree root is an array; an
         * unknown path counts as scalar.
         */
        private boolean isScalarPath(ImportTarget model, String pathStr) {
            DomainEntity entity = model.findEntity(pathStr);
            while (entity != null) {
                if (entity instanceof DomainArrayEntity) {
                    return false;
                } else {
                    if (entity.getParent() instanceof DomainEntity) {
                        entity = (DomainEntity) entity.getParent();
                    } else {
                        // found entity tree root
                        return true;
                    }
                }
            }
            return true;
        }

        /**
         * Appends pathStrR to base pathStrB and collapses "..": each parent token is removed
         * together with a following separator and with the separator and identifier before it. For
         * example, /a/b with ../c gives the tokens / a / b / .. / c, which reduce to /a/c. The
         * result must parse as an absolute path; any ParseException is logged and null is
         * returned.
         */
        private String resolveRelativePath(String pathStrB, String pathStrR) {
            try {
                ArrayList<TokenValuePair> allTokens = new ArrayList<>();
                allTokens.addAll(new PathParser().parseAbsolutePath(pathStrB));
                // add trailing path separator if the base path ends with an identifier
                if (allTokens.get(allTokens.size() - 1).getToken().equals(TokenType.Identifier)) {
                    allTokens.add(new TokenValuePair(TokenType.PathSeparator, null));
                }
                allTokens.addAll(new PathParser().parseRelativePath(pathStrR));
                // Repeats until no parent token remains, always taking the first one, so several
                // ".." are removed from left to right.
                int parentIdx = -1;
                do {
                    parentIdx = -1;
                    for (int i = 0; i < allTokens.size(); i++) {
                        if (allTokens.get(i).getToken().equals(TokenType.ParentOperation)) {
                            parentIdx = i;
                            break;
                        }
                    }
                    if (parentIdx == -1) {
                        break;
                    }
                    if (parentIdx + 1 < allTokens.size() && allTokens.get(parentIdx + 1).getToken()
                            .equals(TokenType.PathSeparator)) {
                        allTokens.remove(parentIdx + 1);
                    }
                    allTokens.remove(parentIdx);
                    allTokens.remove(parentIdx - 1);
                    allTokens.remove(parentIdx - 2);
                } while (true);
                StringBuilder strBld = new StringBuilder();
                for (TokenValuePair tokPair : allTokens) {
                    if (tokPair.getToken().equals(TokenType.PathSeparator)) {
                        strBld.append("/");
                    } else if (tokPair.getToken().equals(TokenType.Identifier)) {
                        strBld.append(tokPair.getValue());
                    }
                }
                // Re-parses only so that a malformed result is rejected through the ParseException
                // handler below.
                new PathParser().parseAbsolutePath(strBld.toString());
                return strBld.toString();
            } catch (ParseException e) {
                LOG.warn("Invalid path, base: [" + pathStrB + "], relative: [" + pathStrR + "]", e);
            }
            return null;
        }

        /**
         * Makes sure the import model has entities along path. With failWhenNotFound, a path
         * missing from the domain returns without change. Otherwise a missing path is built from
         * its segments: the last becomes a Boolean or String entity per dataType, the others
         * structures. A path that exists in the domain is copied with its ancestors as array,
         * String value or structure entities to match, whatever dataType says. Existing
         * import-model entities are reused, so paths sharing a prefix share those nodes.
         */
        private void ensureEntity(DomainModel model, String path, boolean failWhenNotFound,
                ItemType dataType) {

            DomainEntity entity = findEntity(domain, path);
            if (entity == null && failWhenNotFound) {
                return;
            }

            if (entity == null) {

                try {

                    boolean isFirstId = true;
                    AbstractScope contextScope = null;
                    List<TokenValuePair> parsePath = new PathParser().parseAbsolutePath(path);
                    for (TokenValuePair tokPair : parsePath) {
                        if (tokPair.getToken() == TokenType.Identifier) {
                            String id = (String) tokPair.getValue();
                            // The first identifier is looked up among the top-level entries, and
                            // later ones inside the last scope entity found.
                            AbstractEntity childEntity = findById(isFirstId ? model.getStructure()
                                    : contextScope.getStandardElementChoice(), id);
                            if (childEntity == null) {
                                if (tokPair == parsePath.get(parsePath.size() - 1)) {
                                    if (dataType == ItemType.BOOLEAN) {
                                        childEntity = new BooleanEntity();
                                    } else {
                                        childEntity = new StringEntity();
                                    }
                                } else {
                                    childEntity = new StructureEntity();
                                }
                                childEntity.setId((String) tokPair.getValue());
                                if (isFirstId) {
                                    model.getStructure().add((StructureEntity) childEntity);
                                } else {
                                    contextScope.getStandardElementChoice().add(childEntity);
                                }
                            }
                            if (childEntity instanceof AbstractScope) {
                                contextScope = (AbstractScope) childEntity;
                            }
                            isFirstId = false;
                        }
                    }
                } catch (ParseException e) {
                    LOG.warn("Invalid domain path [" + path + "]", e);
                }

            } else {
                // Collects the domain entity and its ancestors below the domain root; popping then
                // walks them from the top down.
                Stack<DomainEntity> entityPathStack = new Stack<>();
                entityPathStack.push(entity);
                ExpressionScope entityParent = entity.getParent();
                while (entityParent != null && entityParent != domain
                        && entityParent instanceof DomainEntity) {
                    entityPathStack.push((DomainEntity) entityParent);
                    entityParent = entityParent.getParent();
                }
                boolean isFirstId = true;
                AbstractScope contextScope = null;
                while (!entityPathStack.isEmpty()) {
                    DomainEntity entityPathItem = entityPathStack.pop();
                    AbstractEntity childEntity = findById(isFirstId ? model.getStructure()
                            : contextScope.getStandardElementChoice(), entityPathItem.getId());
                    if (childEntity == null) {
                        if (entityPathItem.isArrayEntity()) {
                            childEntity = new ArrayEntity();
                        } else if (entityPathItem.isValueEntity()) {
                            childEntity = new StringEntity();
                        } else {
                            childEntity = new StructureEntity();
                        }
                        childEntity.setId(entityPathItem.getId());
                        if (isFirstId) {
                            model.getStructure().add((StructureEntity) childEntity);
                        } else {
                            contextScope.getStandardElementChoice().add(childEntity);
                        }
                    }
                    if (childEntity instanceof AbstractScope) {
                        contextScope = (AbstractScope) childEntity;
                    }
                    isFirstId = false;
                }
            }
        }

        /**
         * Sets the value expression of a value entity: the temp id itself, wrapped in
         * importDataStr around the conversion when there is one, and in if(flag, ...) when a flag
         * id is given. Other entity kinds are left unchanged.
         */
        private void setImportExpression(AbstractEntity entity, String expr, String conversion,
                String condExpr) {
            if (entity instanceof AbstractValueEntity) {
                ValueExpressionString vExpr = new ValueExpressionString();
                String strExpr = expr;
                if (StringUtils.isNotBlank(conversion)) {
                    // Each "$" in the conversion is replaced by the temp id.
                    conversion = conversion.replaceAll("\\$", expr);
                    strExpr = ImportDataStrFunction.NAME + "(" + conversion + ")";
                }
                if (StringUtils.isNotBlank(condExpr)) {
                    strExpr = "if(" + condExpr + "," + strExpr + ")";
                }
                vExpr.setValue(strExpr);
                ((AbstractValueEntity) entity).setExpression(vExpr);
            }
        }

        /**
         * Sets the expression text as given, for value entities only.
         */
        private void setValueExpression(AbstractEntity entity, String expr) {
            if (entity instanceof AbstractValueEntity) {
                ValueExpressionString vExpr = new ValueExpressionString();
                vExpr.setValue(expr);
                ((AbstractValueEntity) entity).setExpression(vExpr);
            }
        }

        /**
         * Walks importPath one segment at a time through the import model, moving importScope and
         * targetScope along in step. At a value entity it copies the value to the domain entity
         * with the same path. At a scope entity it maps each source element to a domain element
         * through scopeMapping and recurses with the rest of the path. Missing children, a
         * non-scope node or an empty path end the walk without error.
         */
        private void importValues(
                String[] importPath,
                ExpressionNode modelEntity,
                ScopeContext importScope,
                ScopeContext targetScope,
                Set<ScopeId> blockedIds,
                ImportPath imPath
        )
                throws ExpressionException {

            if (importPath.length == 0 || importScope == null) {
                return;
            }

            if (!(modelEntity instanceof ExpressionScope)) {
                return;
            }

            ExpressionNode importEntity = ((ExpressionScope) modelEntity)
                    .getChild(importPath[0]);

            if (importEntity == null) {
                return;
            }

            if (importEntity.isValueEntity()) {

                DomainValueEntity importValueEntity = (DomainValueEntity) importEntity;

                // The value is the string that the entity's expression derived from its temp
                // entity.
                String importValue = (String) importValueEntity.getValue(importScope);
                boolean enabled = true;

                // A flag sibling (the id plus the flag suffix) allows the import only when it
                // evaluates to TRUE in the same scope; without a flag, the import is allowed.
                ExpressionNode importFlagEntity = importValueEntity.getParent().getChild(
                        importValueEntity.getId()
                                + flagSuffix);
                if (importFlagEntity instanceof DomainValueEntity) {
                    enabled = Boolean.TRUE.equals(((DomainValueEntity) importFlagEntity).getValue(importScope));
                }

                if (enabled) {

                    DomainValueEntity targetValueEntity = (DomainValueEntity) domain
                            .findEntity(importEntity.getPath());

                    // Parsed with the domain entity's type, so it can throw or warn exactly as
                    // element values do in SimpleImporter.
                    Object typedValue = parseValue(importValue, targetValueEntity.getType());

                    // force imports even into disabled entities; otherwise disabled ones are
                    // logged and skipped.
                    if (Boolean.TRUE.equals(imPath.getForce())
                            || targetValueEntity.isEnabled(targetScope)) {

                        boolean doUpdate = true;
                        // For a calculated entity, the value is written only if it changes the
                        // result. null is written only over a non-null value. Otherwise the value
                        // is tried in a scratch data model holding just this scope id, and the
                        // entity's value there is compared with the current one. If the check
                        // throws, it is logged and the update goes ahead.
                        if (targetValueEntity.isCalculated(targetScope)) {
                            try {
                                Object oldTargetValue = targetValueEntity.getValue(targetScope);
                                if (typedValue == null) {
                                    doUpdate = oldTargetValue != null;
                                } else {
                                    ScopeContextImpl resolveScope = new ScopeContextImpl(
                                            new SimpleDataModel(),
                                            targetScope.getScopeId(),
                                            null);
                                    // The scope id has to exist in the scratch model before a
                                    // value can be written there.
                                    resolveScope.getDataModel().addScope(
                                            targetScope.getScopeId());
                                    targetValueEntity.updateValue(resolveScope, typedValue, UpdateMode.SILENT);
                                    Object newTargetValue = targetValueEntity.getValue(resolveScope);
                                    doUpdate = !Objects.equals(oldTargetValue, newTargetValue);
                                }
                            } catch (Exception e) {
                                LOG.warn("Check for update of calculated entity failed {}, scopeId: {}",
                                        targetValueEntity
                                                .getPath(),
                                        targetScope.getScopeId());
                            }
                        }

                        if (doUpdate) {
                            // The value is first written through the overload naming "imported" in
                            // MODEL mode, then, unless updateValue is FALSE, again as a USER
                            // update; a null updateValue counts as true.
                            targetValueEntity.updateValue(targetScope, "imported",
                                    typedValue, UpdateMode.MODEL);
                            if (!Boolean.FALSE.equals(imPath.getUpdateValue())) {
                                targetValueEntity.updateValue(targetScope, typedValue, UpdateMode.USER);
                            }
                        }
                    } else {
                        LOG.warn("No import for disabled entity {}, scopeId: {}",
                                targetValueEntity.getPath(),
                                targetScope.getScopeId());
                    }
                }

            } else {

                // For a scope entity, the remaining segments apply inside each of its elements.
                String[] entityPath = Arrays.copyOfRange(importPath, 1, importPath.length);
                DomainScopeEntity array = (DomainScopeEntity) importEntity;

                // targetIdx counts only elements that were actually mapped, so skipped empty or
                // blocked elements leave no gaps in the target. Existing target elements are
                // reused in order, passing over those already mapped; a new one is appended only
                // when the index has no element yet.
                int targetIdx = 0;
                for (int idx = 0; idx < array.getElementScopes(importScope).size(); idx++) {
                    ScopeId elementId = array.getElementScope(importScope, idx);
                    if (!blockedIds.contains(elementId)) {
                        // Example of the counter: source elements e0 (empty), e1 and e2 with an
                        // empty non-strict target array give this result: e0 is skipped, e1 is
                        // inserted at index 0 and e2 at index 1. An element already mapped by an
                        // earlier path goes straight to recursion.
                        if (!scopeMapping.containsKey(elementId)) {
                            DomainScopeEntity targetArray = (DomainScopeEntity) domain
                                    .findEntity(array.getPath());
                            ScopeId targetElementId = targetArray.getElementScope(targetScope, targetIdx);
                            // Skips target elements that another source element already owns.
                            // Structures have a single element scope, so this loop applies to
                            // arrays only.
                            while (targetElementId != null && targetArray.isArrayEntity()
                                    && scopeMapping.containsValue(targetElementId)) {
                                targetIdx++;
                                targetElementId = targetArray.getElementScope(targetScope, targetIdx);
                            }

                            // empty elements of non-strict arrays are skipped
                            if (targetArray.isArrayEntity()
                                    && (strictPathPattern == null || !strictPathPattern.matcher(
                                    targetArray.getPath()).find())
                                    && array.isElementEmpty(importScope, importScope
                                    .forScope(elementId))) {
                                // The skip leaves targetIdx unchanged and records no mapping, so
                                // the element is checked again for later paths.
                                continue;
                            }

                            // New elements are appended only to arrays; a structure without the
                            // scope yields null here.
                            if (targetElementId == null && targetArray.isArrayEntity()) {
                                targetElementId = ((DomainArrayEntity) targetArray).insertNewElementScope(
                                        targetScope, targetIdx, UpdateMode.USER);
                            }

                            // With no target element, the remaining source elements at this level
                            // are not processed.
                            if (targetElementId == null) {
                                return;
                            }

                            scopeMapping.put(elementId, targetElementId);
                            targetIdx++;
                        }

                        // Recurses into the source element and its mapped target element with the
                        // remaining path.
                        importValues(entityPath, importEntity, importScope.forScope(elementId),
                                targetScope
                                        .forScope(scopeMapping.get(elementId)),
                                blockedIds,
                                imPath);
                    }

                }

            }

        }

        /**
         * Linear search that returns the first AbstractEntity with that id; it returns null for a
         * null collection or id.
         */
        private AbstractEntity findById(Collection<?> entities, String id) {

            if (entities == null || id == null) {
                return null;
            }

            for (Object entityObject : entities) {
                if (entityObject instanceof AbstractEntity && id.equals(((AbstractEntity) entityObject).getId())) {
                    return (AbstractEntity) entityObject;
                }
            }

            return null;

        }

        /**
         * Follows path from the top-level entries, skipping the empty segment before the leading
         * "/", so the path must start with "/". It returns the last entity, or null as soon as a
         * segment is missing or a value entity appears mid-path, since later lookups then search
         * an empty list.
         */
        private AbstractEntity findEntityByPath(DomainModel model, String path) {

            List<?> level = model.getStructure();
            AbstractEntity rv = null;

            String[] parts = path.split("/");

            for (int i = 1; i < parts.length; i++) {
                rv = findById(level, parts[i]);
                if (rv instanceof AbstractScope) {
                    level = ((AbstractScope) rv).getStandardElementChoice();
                } else {
                    level = Collections.emptyList();
                }
            }

            return rv;
        }

        /**
         * Walks path through getChild from model, with or without a leading "/". It returns null
         * for a blank path, or when a step finds nothing or reaches a non-scope node before the
         * end.
         */
        private DomainEntity findEntity(ImportTarget model, String path) {

            if (model == null || StringUtils.isBlank(path)) {
                return null;
            }

            String[] parts = (path.startsWith("/") ? path.substring(1) : path).split("/");

            ExpressionNode lastFound = model;
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                try {
                    if (lastFound instanceof ExpressionScope) {
                        lastFound = ((ExpressionScope) lastFound).getChild(part);
                    } else {
                        lastFound = null;
                    }
                } catch (ExpressionException e) {
                    LOG.warn("Unexpected", e);
                }
            }

            return lastFound instanceof DomainEntity ? (DomainEntity) lastFound : null;
        }

        /**
         * The XML root maps to the import model root and its root scope; modelScope is renewed
         * here.
         */
        @Override
        protected void enterRoot(String name) {
            entityStack.push(model.getRoot());
            modelScope = new ScopeContextImpl(targetDataModel, targetDataModel.getRootScopeId(), null);
            scopeStack.push(targetDataModel.getRootScopeId());
        }

        /**
         * The path now includes the element. If it has an alias, only the last alias segment is
         * used as the child name, so the text goes to the temp entity. The child is pushed for
         * every element, or null when the parent is null or has no such child. A scope entity also
         * pushes a scope: an array gets a new element appended in the parent scope, and a
         * structure uses its first element scope.
         */
        @Override
        protected void onChildStart(String name) {

            ExpressionNode modelEntity = entityStack.peek();
            try {
                String resolvedName = name;
                String path = currentPath();
                String aliasPath = pathAliases.get(path);
                if (StringUtils.isNotBlank(aliasPath)) {
                    String[] parts = aliasPath.split("/");
                    resolvedName = parts[parts.length - 1];
                }
                modelEntity = entityStack.push(modelEntity == null ? null
                        : ((ExpressionScope) modelEntity).getChild(resolvedName));
            } catch (ExpressionException e) {
                LOG.warn("Unexpected", e);
            }

            if (modelEntity instanceof ExpressionScope) {

                ScopeContext parentScope = modelScope.forScope(scopeStack.peek());

                if (modelEntity.isArrayEntity()) {
                    DomainArrayEntity array = (DomainArrayEntity) modelEntity;
                    ScopeId idx = array.insertNewElementScope(parentScope,
                            array.getElementScopes(parentScope).size(), UpdateMode.USER);
                    scopeStack.push(idx);
                } else {
                    ScopeId idx = ((ExpressionScope) modelEntity).getElementScope(parentScope, 0);
                    scopeStack.push(idx);
                }

            }
        }

        /**
         * Pops the entry pushed by the matching onChildStart. A value entity receives the trimmed
         * text as a USER update unless it may be calculated in that scope; a scope entity pops its
         * scope.
         */
        @Override
        protected void onElementEnd(String name, String value) {

            ExpressionNode modelEntity = entityStack.pop();

            if (modelEntity != null) {

                ScopeContext parentScope = modelScope.forScope(scopeStack.peek());

                if (modelEntity.isValueEntity()) {

                    DomainValueEntity valueEntity = (DomainValueEntity) modelEntity;

                    if (!valueEntity.mayBeCalculated(parentScope)) {
                        valueEntity.updateValue(parentScope, value, UpdateMode.USER);
                    }

                } else {
                    scopeStack.pop();
                }

            }

        }

    }

    /**
     * Only SimpleImporter reads it: with MODEL, the default, values are also written to entities
     * that are not enabled.
     */
    private UpdateMode mode = UpdateMode.MODEL;

    public void setMode(UpdateMode mode) {
        this.mode = mode;
    }

    /**
     * Requires input; a null input throws IllegalArgumentException, and config is read before any
     * handler runs. Runs initialize, execute and closeReader in that order, checks the consistency
     * of the target root scope, and returns the warnings with that consistency result as the
     * target. Stream errors are rethrown as ImportRuntimeException; strict-mode
     * ImportRuntimeExceptions pass through unchanged.
     */
    @Override
    public ImportResult createImportResult(InputStream input, ImportTarget mapping,
            DataModel dataModel, Config config, ImportContext messages) {

        if (input == null) {
            throw new IllegalArgumentException("Parameter 'input' is mandatory");
        }

        ImportResult rv = new ImportResult();

        // With no import sequences, SimpleImporter is chosen; any sequence selects
        // SequenceImporter.
        ImportHandler handler = config.getImportSequences().size() == 0
                ? new SimpleImporter() : new SequenceImporter();

        try {
            handler.initialize(input, mapping, dataModel, config, messages);
            handler.execute();
            handler.closeReader();

            if (handler.rootScope != null) {
                handler.rootScope.checkConsistency();
            }

            rv.setResolved(true);
            rv.setNames(handler.warnings);
            rv.setTarget(
                    handler.rootScope == null ? null : handler.rootScope.getConsistencyResult());

        } catch (XMLStreamException | FactoryConfigurationError e) {
            throw new ImportRuntimeException(e.getMessage(), e);

        }

        return rv;
    }

}

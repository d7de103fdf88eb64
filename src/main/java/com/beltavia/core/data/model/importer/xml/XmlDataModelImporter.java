/*
 * Imports an XML document into a target data model described by a domain model, using one of two
 * readers that share a single StAX event loop. When the config has no import sequences,
 * DataModelReader maps each element path below the root straight onto a domain path: an array tag
 * opens a new element, and a value tag writes its adapted text. When the config has sequences,
 * SequenceDataModelReader first builds a separate import domain model that mirrors the configured
 * target paths and adds hidden source and condition entities. It then reads the XML into that
 * model's memory data, lets the model's expressions compute converted values, and copies them into
 * the target sequence by sequence, mapping import array elements onto target elements. A reader
 * must get init, doImport and close in that order; after that the global context's deferred
 * updates run and the collected warnings go back in the ImportResult.
 */
package com.beltavia.core.data.model.importer.xml;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.data.model.importer.DataModelImportException;
import com.beltavia.core.data.model.importer.IDatamodelImporter;
import com.beltavia.core.data.model.importer.ImportParams;
import com.beltavia.core.data.model.importer.ImportResult;
import com.beltavia.core.data.model.importer.xml.DomainPathParser.Token;
import com.beltavia.core.data.model.importer.xml.DomainPathParser.TokenValuePair;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.datamodel.impl.ScopeId;
import com.beltavia.core.datamodel.importer.config.jaxb.Config;
import com.beltavia.core.datamodel.importer.config.jaxb.ExpressionTemplate;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportInstruction;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportParam;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportPath;
import com.beltavia.core.datamodel.importer.config.jaxb.ImportSequence;
import com.beltavia.core.datamodel.importer.config.jaxb.InstructionCmd;
import com.beltavia.core.datamodel.importer.config.jaxb.impl.ConfigMarshallerImpl;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.ValueType;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IFunction;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.AbstractScope;
import com.beltavia.core.domain.impl.AbstractValueEntity;
import com.beltavia.core.domain.impl.ArrayEntity;
import com.beltavia.core.domain.impl.BooleanEntity;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.domain.impl.StringEntity;
import com.beltavia.core.domain.impl.StructureEntity;
import com.beltavia.core.domain.impl.ValueExpressionString;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainContext;
import com.beltavia.core.util.DateUtils;
import com.beltavia.core.util.DateUtils.DateField;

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
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Picks a reader from the config, runs it, and wraps StAX errors in DataModelImportException.
 * DataModelImportException thrown by strict-mode checks in the readers passes through unchanged.
 */
public class XmlDataModelImporter implements IDatamodelImporter {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(XmlDataModelImporter.class);
    
    /**
     * Read only by DataModelReader, which, being a non-static inner class, sees this importer's
     * value at each value write. With MODEL (the default), values are also written into disabled
     * entities; any other mode writes only into enabled ones. The sequence reader never reads it.
     */
    private Propagation mode = Propagation.MODEL;
    
    public void setMode(Propagation aMode) {
        mode = aMode;
    }

    /**
     * Each call builds a new reader, so no element paths, stacks or scope mappings carry over from
     * one import to the next.
     */
    @Override
    public ImportResult importData(InputStream input, IDomainModel domainModel, IDataModel dataModel, Config config, ImportParams params) {
        // Only input is checked; config is dereferenced just below without a check, so it must be
        // non-null as well.
        if (input == null) {
            throw new IllegalArgumentException("Parameter 'input' is mandatory");
        }
        
        ImportResult result = new ImportResult();
        
        AbstractDataModelReader reader;
        // An empty sequence list selects the direct path-to-path reader; a single sequence is
        // enough to switch to the expression-driven one.
        if (config.getImportSequences().size() == 0) {
            reader = new DataModelReader();
        } else {
            reader = new SequenceDataModelReader();
        }
        try {
            // The order matters: init opens the stream and creates globalContext, doImport
            // consumes the whole document, and close releases the stream reader.
            reader.init(input, domainModel, dataModel, config, params);
            
            reader.doImport();
            
            reader.close();
            
            // Deferred updates run only after every element has been read and the stream closed,
            // so they come after all value writes of this import.
            if (reader.globalContext != null) {
                reader.globalContext.executeDeferredUpdates();
            }
            
            // ok is true whenever no exception escaped. Problems that non-strict mode collected in
            // errors are returned as warnings, not as a failure.
            result.setOk(true);
            result.setWarnings(reader.errors);
            result.setUpdateList(reader.globalContext == null ? null : reader.globalContext.getUpdateList());
            return result;
        } catch (XMLStreamException|FactoryConfigurationError e) {
            throw new DataModelImportException(e.getMessage(), e);
        }
    }

    /**
     * Sentinel that DataModelReader pushes for an array element it could not create, and for any
     * array element nested under one. It is compared by identity, so an equal ScopeId built
     * elsewhere is not taken for it.
     */
    private static final IScopeId FAILED_INSERT = new ScopeId("/FAILED_INSERT");
    
    /**
     * Shared driver: it turns StAX events into start, end and text callbacks, tracks the element
     * path below the root, gathers text, and converts text to typed values. Subclasses decide what
     * a data element does.
     */
    private static abstract class AbstractDataModelReader {
        
        /**
         * The single date layout for imported text and for the expression functions below, e.g.
         * 2023-04-05.
         */
        public static final String IMPORT_DATE_FORMAT = "yyyy-MM-dd";
        
        protected IDomainModel domainModel;
        
        protected IDataModel dataModel;
        
        protected Config config;
        
        protected ImportParams params;
        
        /**
         * Filled only in non-strict mode, where a problem becomes a message instead of an
         * exception; importData returns the list as warnings.
         */
        protected List<String> errors = new ArrayList<>();
        
        protected XMLStreamReader xmlStream;
        
        /**
         * Null before the root opens and again after it closes. Otherwise it holds the tags of the
         * open elements below the root, with the root itself excluded.
         */
        private List<String> path;
        
        /**
         * Text of the element being read; null when no character event has arrived since the last
         * start tag.
         */
        private StringBuilder currentText;
        
        /**
         * Context on the target model's global scope, created in init with new ConsistencyData.
         * Both readers derive every target context from it.
         */
        protected IDataContext globalContext;
        
        /**
         * SimpleDateFormat is lenient by default, so an out-of-range date such as 2023-02-30 does
         * not fail but rolls over to 2023-03-02. Each reader owns its own instance.
         */
        private DateFormat dateFormat = new SimpleDateFormat(IMPORT_DATE_FORMAT);
        
        public AbstractDataModelReader() {
        }

        public void init(InputStream input, IDomainModel domainModel, IDataModel dataModel, Config config, 
                ImportParams params
                ) throws XMLStreamException, FactoryConfigurationError {
            this.domainModel = domainModel;
            this.dataModel = dataModel;
            this.config = config;
            this.params = params;
            
            // no DTDs or external entities in imported documents
            XMLInputFactory factory = XMLInputFactory.newFactory();
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            // Creates the pull reader only; no event is read until readXmlDataModel calls next.
            xmlStream = factory.createXMLStreamReader(input, "UTF-8");
            
            globalContext = new DataContext(dataModel, dataModel.getGlobalScopeId(), new ConsistencyData());
        }
        
        public abstract void doImport() throws XMLStreamException;
        
        /**
         * Pulls events until the document ends and dispatches only start tags, end tags and
         * character data. Comments, processing instructions and other event types are skipped. An
         * exception thrown by a handler ends the loop and leaves importData.
         */
        protected void readXmlDataModel() throws XMLStreamException {
            while (xmlStream.hasNext()) {
                xmlStream.next();
                switch (xmlStream.getEventType()) {
                case XMLStreamConstants.START_ELEMENT:
                    startElement();
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    endElement();
                    break;
                case XMLStreamConstants.CHARACTERS:
                    characters();
                    break;
                }
            }
        }
        
        public void close() throws XMLStreamException {
            xmlStream.close();
        }
        
        /**
         * Joins '/' and each open tag: <datamodel><person><name> gives /person/name, while the
         * root alone, or no element at all, gives /. Inside the start and end handlers the path
         * already includes the element being opened or closed.
         */
        protected String currentDomainPath() {
            if (path == null || path.isEmpty()) {
                return "/";
            }
            StringBuilder sb = new StringBuilder();
            for (String token : path) {
                sb.append("/").append(token);
            }
            return sb.toString();
        }
        
        private void startElement() {
            // Drops text seen before this start tag, such as indentation after the parent's tag,
            // so that text is never handed to this element.
            currentText = null;
            String tagName = xmlStream.getLocalName();
            // The first start tag is the root. It never enters path; strict mode requires it to be
            // named datamodel, and non-strict mode accepts any name.
            if (path == null) {
                if (Boolean.TRUE.equals(config.getStrict())) {
                    if (!"datamodel".equals(tagName)) {
                        throw new DataModelImportException("Invalid start tag. Expected 'datamodel', got '" + tagName + "'");
                    }
                }
                path = new ArrayList<>();
                startRootElement(tagName);
            } else {
                path.add(tagName);
                startDataElement(tagName);
            }
        }
        
        protected void startRootElement(String tagName) {
        }
        
        protected abstract void startDataElement(String tagName);
        
        /**
         * Text is gathered over several CHARACTERS events, trimmed, and handed to the element that
         * closes next. It is reset when a child starts, so a child gets only its own text, and a
         * parent only its text after its last child. An element without text gets null.
         */
        private void endElement() {
            String strValue = null;
            if (currentText != null) {
                strValue = currentText.toString().trim();
                currentText = null;
            }
            // path is empty only when the root closes. A data element is reported before its tag
            // is removed, so currentDomainPath inside endDataElement still ends with that element.
            if (path != null && path.size() > 0) {
                String tagName = xmlStream.getLocalName();
                endDataElement(tagName, strValue);
                
                path.remove(path.size()  - 1);
            } else {
                // Once the root closes, path is null again, so a later start tag would be handled
                // as a new root.
                path = null;
            }
        }
        
        protected abstract void endDataElement(String tagName, String strValue);
        
        /**
         * A parser may split one text node into several CHARACTERS events, so the pieces are
         * appended instead of replacing one another.
         */
        private void characters() {
            if (currentText == null) {
                currentText = new StringBuilder();
            }
            currentText.append(xmlStream.getText());
        }
        
        /**
         * Null or empty text gives null. BOOLEAN is true only for "true", ignoring case. In
         * non-strict mode, an unparseable date or number is recorded as a warning; a date's raw
         * string is returned, a number gives null.
         */
        protected Object adaptValue(String strValue, ValueType type) {
            if (strValue == null || strValue.isEmpty()) {
                return null;
            }
            
            // A null type is handled like STRING, and the text is returned unchanged.
            if (type == null || type == ValueType.STRING) {
                return strValue;
            } else if (type == ValueType.BOOLEAN) {
                return Boolean.valueOf(strValue);
            } else if (type == ValueType.DATE) {
                try {
                    return dateFormat.parse(strValue);
                 } catch (ParseException e) {
                     String error = "Value '" + strValue + "' doesn't match supported format '" + IMPORT_DATE_FORMAT + "'";
                     if (Boolean.TRUE.equals(config.getStrict())) {
                         throw new DataModelImportException(error, e);
                     }
                     errors.add(error);
                 }
            }
            // A date that failed to parse in non-strict mode falls through to here; DATE is not
            // DECIMAL, so it reaches the final return with its text.
            if (type == ValueType.DECIMAL) {
                try {
                    // BigDecimal keeps the written scale: '1.50' stays 1.50 with scale 2, and
                    // '1e3' is accepted as 1E+3.
                    return new BigDecimal(strValue);
                } catch (NumberFormatException e) {
                    String error = "Value '" + strValue + "' is not a numeric value";
                    if (Boolean.TRUE.equals(config.getStrict())) {
                        throw new DataModelImportException(error, e);
                    }
                    errors.add(error);
                    return null;
                }            
            }
            // Any type not tested above is returned as the given text.
            return strValue;
        }
        
    }
    
    /**
     * Two-phase reader. doImport builds an import domain model from the sequences, reads the XML
     * into that model's memory data, and then copies computed values into the target path by path.
     * init must run first, because it replaces config with the expanded copy that doImport reads.
     */
    private static class SequenceDataModelReader extends AbstractDataModelReader {
        
        /**
         * The generated import domain model, its memory data and the context on its global scope.
         * importContext is created again at each root element.
         */
        private IDomainModel importModel;
        private IDataModel importData;
        private IDataContext importContext;
        
        /**
         * Maps an import-data element scope to the target scope it was assigned. The map is shared
         * by every import path of every sequence in one import, so a mapping made once is reused
         * everywhere afterwards.
         */
        private HashMap<IScopeId, IScopeId> impScopeId2ScopeId;
        
        /**
         * Parallel stacks used while reading the XML: one holds the import entity of each open
         * element, or null when the element has none; the other holds the import scope of each
         * open parent entity. A value element pushes onto the entity stack only.
         */
        private Stack<IEntity> currentImportEntities;
        private Stack<IScopeId> currentImportScopes;

        /**
         * Maps the absolute path of an XML element that feeds an import path to the absolute path
         * of its hidden source entity, e.g. /person/name to /person/name plus srcSuffix.
         */
        private Map<String, String> sourcePathMappings;
        
        /**
         * Each suffix is '_' plus 32 hex digits from a random UUID, fixed for this reader.
         * Generated source and condition entities get names that configured ids are unlikely to
         * match.
         */
        private String srcSuffix = "_" + UUID.randomUUID().toString().replace("-", "");
        private String condSuffix = "_" + UUID.randomUUID().toString().replace("-", "");
        
        /**
         * Null when the setting is blank. An array whose path contains a match keeps empty import
         * elements instead of skipping them, so they still take target elements.
         */
        private Pattern strictDynamicPaths;
        
        public SequenceDataModelReader() {
        }
        
        @Override
        public void init(InputStream input, IDomainModel domainModel, IDataModel dataModel, Config config, ImportParams params) throws XMLStreamException,
                FactoryConfigurationError {
            super.init(input, domainModel, dataModel, config, params);
            if (config != null) {
                // Marshalling the config and unmarshalling it again gives a separate copy. The
                // template expansion and path rewriting below change only that copy, which then
                // replaces this.config.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ConfigMarshallerImpl m = new ConfigMarshallerImpl();
                m.marshall(config, out);
                ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
                Config conf = m.unmarshall(in);
                
                HashMap<String, String> exprTemplates = new HashMap<>();
                // Template id to trimmed text; a missing or empty value becomes an empty string.
                // When two templates share an id, the later one wins.
                for (ExpressionTemplate t : conf.getExprTemplates()) {
                    exprTemplates.put(t.getId(), StringUtils.defaultIfEmpty(t.getValue(), "").trim());
                }
                Pattern exprTmplPattern = Pattern.compile(EXPR_TEMPLATE_PATTERN); 
                
                for (ImportSequence is : conf.getImportSequences()) {
                    // Only a sequence with a non-blank condition has its condition text rewritten.
                    if (hasSequenceCondition(is)) {
                        StringBuffer sb = new StringBuffer();
                        Matcher matcher = exprTmplPattern.matcher(is.getCondition().getValue());
                        // Each #exprTemplate(id) is replaced by the trimmed template text. An
                        // unknown id is replaced by an empty string and logged. The text is
                        // inserted literally, so '$' and '\' inside a template are kept as they are.
                        while (matcher.find()) {
                            String tmplId = matcher.group(1);
                            String tmpl = StringUtils.defaultIfEmpty(exprTemplates.get(tmplId), "");
                            if (!exprTemplates.containsKey(tmplId)) {
                                LOGGER.warn("expressionTemplate [{}] not found in sequence [{}].", tmplId, is.getId());
                            }
                            matcher.appendReplacement(sb, Matcher.quoteReplacement(tmpl));
                        }
                        matcher.appendTail(sb);
                        is.getCondition().setValue(sb.toString());
                    }
                    
                    // With an origin, each non-blank relative import path is made absolute against
                    // it, e.g. origin /person with path name becomes /person/name. A combination
                    // that fails to parse turns the path into null.
                    if (StringUtils.isNotBlank(is.getOrigin())) {
                        for (ImportPath p : is.getImportPaths()) {
                            if (StringUtils.isNotBlank(p.getPath())) {
                                if (!domainModel.isAbsolutePath(p.getPath())) {
                                    String absolutePath = getAbsoluteDomainPath(is.getOrigin(), p.getPath());
                                    p.setPath(absolutePath);
                                }
                            }
                        }
                    }
                }
                
                // From here on the reader works only on the expanded copy.
                this.config = conf;
            }
        }
        
        @Override
        public void doImport() throws XMLStreamException {
            
            // Builds the import model in three parts: mirrored target entities, hidden source
            // entities that receive the XML text, and Boolean condition entities. After reading
            // the XML it runs each sequence: CLEAR instructions, the sequence condition, then the
            // import paths.
            sourcePathMappings = new HashMap<>();
            
            // The pattern is applied with find, so 'items' matches /order/items without anchors.
            strictDynamicPaths = StringUtils.isBlank(config.getStrictDynamicPaths()) ? null : Pattern.compile(config.getStrictDynamicPaths());

            // A domain model of its own, built only from the sequences' paths and never merged
            // into domainModel.
            DomainModel dm = new DomainModel();
            dm.setId("import-model");
            
            for (ImportSequence s : config.getImportSequences()) {
                for (ImportPath p : s.getImportPaths()) {
                    // A non-auxiliary path is added only when the target domain model has it,
                    // copying its nesting and array kinds. An auxiliary path may be new; it is
                    // then created as structures ending in a String entity. A non-auxiliary path
                    // the target lacks leaves entity null, and no source or condition entities are
                    // made for it.
                    addEntity(dm, p.getPath(), !Boolean.TRUE.equals(p.getAuxiliaryValue()), ItemType.STRING);
                    AbstractEntity entity = findEntityBase(dm, p.getPath());
                    
                    if (entity != null) {
                        String absoluteSrcPath, sourcePath;
                        // By default the XML element read is the import path itself, and
                        // expressions refer to its source entity by the entity id plus srcSuffix.
                        absoluteSrcPath = p.getPath();
                        sourcePath = entity.getId();
                        
                        // A configured sourcePath names a different XML element to read. A
                        // relative one is resolved against the import path's parent: path
                        // /person/name with sourcePath fullName gives /person/fullName.
                        // Expressions use the configured text plus srcSuffix.
                        if (StringUtils.isNotBlank(p.getSourcePath())) {
                            String path = sourcePath = p.getSourcePath();
                            
                            if (!dm.isAbsolutePath(path)) {
                                path = getAbsoluteDomainPath(getAbsoluteDomainPath(p.getPath(), ".."), p.getSourcePath());
                            }
                            // If resolution returned null, the import path itself stays the XML
                            // element that is read.
                            if (StringUtils.isNotBlank(path)) {
                                absoluteSrcPath = path;
                            }
                            
                        }
                        // The XML element at absoluteSrcPath is redirected into a hidden String
                        // entity whose name carries the suffix; the import entity only gets an
                        // expression on it. For /person/name the source entity is /person/name
                        // plus srcSuffix, and the expression is name plus srcSuffix.
                        String absoluteSrcPathSuffixed = absoluteSrcPath + srcSuffix;
                        sourcePath = sourcePath + srcSuffix;
                        sourcePathMappings.put(absoluteSrcPath, absoluteSrcPathSuffixed);


                        addEntity(dm, absoluteSrcPathSuffixed, false, ItemType.STRING);
                        AbstractEntity srcEntity = findEntityBase(dm, absoluteSrcPathSuffixed);
                        if (srcEntity != null) {
                            srcEntity.setRelevant(Boolean.FALSE);
                        }
                        
                        AbstractEntity pathConditionEntity = null;
                        // Each '$' in the path condition becomes the source reference, so '$ !=
                        // ''' on /person/name tests name plus srcSuffix. The result lives in a
                        // Boolean entity at the import path plus condSuffix, which
                        // importDataForPath later finds as a sibling of the value entity.
                        if (StringUtils.isNotBlank(p.getCondition())) {
                            String conditionPath = getImportPathConditionEntityPath(p);
                            addEntity(dm, conditionPath, false, ItemType.BOOLEAN);
                            pathConditionEntity = findEntityBase(dm, conditionPath);
                            if (pathConditionEntity != null) {
                                pathConditionEntity.setRelevant(Boolean.FALSE);
                            }
                            String exprStr = p.getCondition();
                            exprStr = exprStr.replaceAll("\\$", sourcePath);
                            setValueEntityExpression(pathConditionEntity, exprStr);
                        }
                        // The import entity's expression combines the source reference, the
                        // conversion and the condition entity's id.
                        setValueEntityExpression(entity, sourcePath, p.getConversion(), pathConditionEntity == null ? null : pathConditionEntity.getId());
                        
                        // An auxiliary value only serves other expressions; the import loop below
                        // skips it.
                        if (Boolean.TRUE.equals(p.getAuxiliaryValue())) {
                            entity.setRelevant(Boolean.FALSE);
                        }
                    }
                }
                // The sequence condition gets its own Boolean entity, under the origin or under a
                // generated root. It is evaluated after reading, before the sequence's paths are
                // imported.
                if (hasSequenceCondition(s)) {
                    String path = getSequenceConditionEntityPath(s);
                    addEntity(dm, path, false, ItemType.BOOLEAN);
                    AbstractEntity entity = findEntityBase(dm, path);
                    if (entity instanceof AbstractValueEntity) {
                        ValueExpressionString ves = new ValueExpressionString();
                        ves.setValue(s.getCondition().getValue());
                        ((AbstractValueEntity)entity).setExpression(ves);
                    }
                    entity.setRelevant(Boolean.FALSE);
                }
            }
            
            // Config parameters are typed by adaptValue, e.g. value 2020 of type DECIMAL becomes
            // BigDecimal 2020. Named parameters from params are added afterwards with their
            // objects as given, so they replace config parameters of the same name.
            Map<String, Object> parameters = new HashMap<>();
            for (ImportParam p : config.getImportParams()) {
                Object val;
                switch (p.getType()) {
                case BOOLEAN:
                    val = adaptValue(p.getValue(), ValueType.BOOLEAN);
                    break;
                case DATE:
                    val = adaptValue(p.getValue(), ValueType.DATE);
                    break;
                case DECIMAL:
                    val = adaptValue(p.getValue(), ValueType.DECIMAL);
                    break;
                default:
                    val = adaptValue(p.getValue(), ValueType.STRING);
                    break;
                }
                parameters.put(p.getName(), val);
            }
            parameters.putAll(params.getNamedParams());
            
            // The map is published as the user value importParams, where
            // FuncImportParam.setDomainContext picks it up.
            DomainContext domainContext = new DomainContext(
                    Collections.singletonMap("importParams", parameters));
            
            // The import functions of this class are registered first, then each function supplied
            // by params under its own name.
            ExpressionParserFactory parserFactory = new ExpressionParserFactory();
            parserFactory.registerFunction(FuncImportParam.NAME, FuncImportParam.class);
            parserFactory.registerFunction(FuncImportDate.NAME, FuncImportDate.class);
            parserFactory.registerFunction(FuncParseBoolean.NAME, FuncParseBoolean.class);
            parserFactory.registerFunction(FuncImportDataStr.NAME, FuncImportDataStr.class);
            parserFactory.registerFunction(FuncAdaptImportDateYear.NAME, FuncAdaptImportDateYear.class);
            for (Entry<String, Class<? extends IFunction>> entry : params.getImportFunctions().entrySet()) {
                parserFactory.registerFunction(entry.getKey(), entry.getValue());
            }
            
            domainContext.setParserFactory(parserFactory);
            domainContext.setProcessorFactory(new ProcessorFactory());
            
            dm.setDomainContext(domainContext);
            
            // Fresh memory data that receives the XML text; its context has no consistency data.
            // startRootElement creates importContext again on the same global scope.
            importData = new MemoryDataModel();
            importContext = new DataContext(importData, importData.getGlobalScopeId(), null);
            dm.initializeDataModel(importContext);
            
            importModel = dm;

            // Fresh stacks and scope map for this document. readXmlDataModel fills importData
            // through startDataElement and endDataElement.
            currentImportEntities = new Stack<>();
            impScopeId2ScopeId = new HashMap<>();
            currentImportScopes = new Stack<>();
            
            readXmlDataModel();
            
            // Sequences run in config order and share one scope map, so elements mapped by an
            // earlier sequence are reused by later ones.
            for (ImportSequence s : config.getImportSequences()) {
                for (ImportInstruction ii : s.getImportInstructions()) {
                    // CLEAR removes every element of the target array in every scope of its
                    // parent, last index first so each removal leaves the remaining indices valid.
                    // No other command is acted on here. CLEAR runs before the sequence condition
                    // is checked, so it applies even to a sequence the condition then skips.
                    if (ii.getCommand() == InstructionCmd.CLEAR) {
                        IDomainEntity entity = domainModel.findEntity(ii.getPath());
                        if (entity != null && entity.isArrayEntity()) {
                            IDomainArrayEntity arr = (IDomainArrayEntity)entity;
                            for (IScopeId id : getScopeIds(arr.getParent(), globalContext)) {
                                IDataContext arrCtx = globalContext.derive(id);
                                for (int i = arr.getElementScopes(arrCtx).size() - 1; i >= 0; i--) {
                                    arr.removeElementScope(arrCtx, i, Propagation.USER);
                                }
                            }
                        }
                    }
                }
                
                // Import scopes whose sequence condition is not TRUE; importDataForPath passes
                // over them together with everything below them.
                Set<IScopeId> scopeIdsToIgnore = new HashSet<>();
                if (hasSequenceCondition(s)) {
                    String conditionPath = getSequenceConditionEntityPath(s);
                    IDomainEntity condEntity = importModel.findEntity(conditionPath);
                    
                    // With no array on the condition's path there is a single value, and unless it
                    // is TRUE the whole sequence is skipped. Otherwise the condition is evaluated
                    // in each element scope of its parent, and every scope where it is not TRUE,
                    // null included, is collected.
                    if (isPathUnambiguously(importModel, conditionPath)) {
                        if (condEntity instanceof IDomainValueEntity) {
                            IScopeId scopeId = condEntity.adjustScopeId(importData.getGlobalScopeId());
                            IDataContext context = new DataContext(importData, scopeId, null);
                            if (!Boolean.TRUE.equals(((IDomainValueEntity)condEntity).eval(context))) {
                                continue;
                            }
                        }
                    } else {
                        List<IScopeId> scopeIds = getScopeIds(condEntity.getParent(), new DataContext(importData, importData.getGlobalScopeId(), null));
                        for (IScopeId scopeId : scopeIds) {
                            if (condEntity instanceof IDomainValueEntity) {
                                IDataContext context = new DataContext(importData, scopeId, null);
                                if (Boolean.TRUE.equals(((IDomainValueEntity)condEntity).eval(context))) {
                                    continue;
                                }
                            }
                            scopeIdsToIgnore.add(scopeId);
                        }
                    }
                }
                // Each path is walked from the import model root; '/a/b' splits into '', a, b, and
                // the leading empty part is dropped.
                for (ImportPath p : s.getImportPaths()) {
                    if (Boolean.TRUE.equals(p.getAuxiliaryValue())) {
                        continue;
                    }
                    String[] parts = p.getPath().split("/");
                    try {
                        importDataForPath(Arrays.copyOfRange(parts, 1, parts.length), importModel, new DataContext(importData, importData.getGlobalScopeId(), null), globalContext, scopeIdsToIgnore, p);
                    } catch (UninitializedEntityException e) {
                        LOGGER.warn("Unexpected", e);
                    }
                }
            }
            
        }
        
        /**
         * Lists every scope id of parent across all array elements above it. It collects the
         * ancestors below the domain model, then starts from the global scope and replaces the
         * list, level by level from the top, with each id's element scopes. The parameter shadows
         * the field, so the caller decides which data model is walked: the target for CLEAR,
         * import data for conditions.
         */
        private List<IScopeId> getScopeIds(IParentEntity parent, IDataContext globalContext) {
            Stack<IParentEntity> parents = new Stack<>();
            for (IParentEntity p = parent; p != null && !(p instanceof IDomainModel); p = p.getParent()) {
                parents.push(p);
            }
            List<IScopeId> scopeIds = new ArrayList<>();
            scopeIds.add(globalContext.getScopeId());
            while (!parents.isEmpty()) {
                IParentEntity levelParent = parents.pop();
                List<IScopeId> childScopeIds = new ArrayList<>();
                for (IScopeId id : scopeIds) {
                    IDataContext context = globalContext.derive(id);
                    childScopeIds.addAll(levelParent.getElementScopes(context));
                }
                scopeIds.clear();
                scopeIds.addAll(childScopeIds);
            }
            return scopeIds;
            
        }

        /**
         * A condition whose text is blank counts as none.
         */
        private boolean hasSequenceCondition(ImportSequence seq) {
            return seq.getCondition() != null && StringUtils.isNotBlank(seq.getCondition().getValue());
        }
        
        /**
         * E.g. origin /person and id s1 give /person/seqCond_s1 plus condSuffix. Without an origin
         * the entity goes under /rootCond plus condSuffix.
         */
        private String getSequenceConditionEntityPath(ImportSequence s) {
            String base = StringUtils.isNotBlank(s.getOrigin()) ? s.getOrigin() :
                    "/rootCond" + condSuffix;
            return getAbsoluteDomainPath(base, "seqCond_" + s.getId() + condSuffix);
        }
        
        /**
         * Sibling of the import path's entity, named by its id plus condSuffix, which is how
         * importDataForPath finds it again.
         */
        private String getImportPathConditionEntityPath(ImportPath path) {
            return path.getPath() + condSuffix;
        }

        /**
         * True when neither the entity nor any domain-entity ancestor is an array, so the path
         * names one value. It is also true when the path is not found.
         */
        private boolean isPathUnambiguously(IDomainModel dm, String path) {
            
            IDomainEntity entity = dm.findEntity(path);
            while (entity != null) {
                if (entity instanceof IDomainArrayEntity) {
                    return false;
                }
                if (!(entity.getParent() instanceof IDomainEntity)) {
                    break;
                }
                entity = (IDomainEntity)entity.getParent();
            }
            return true;
        }

        /**
         * Concatenates the tokens of the absolute base and the relative part, then resolves each
         * ParentOperation. The ParentOperation is removed along with a separator after it and the
         * two tokens before it, taken to be separator and identifier. For example, Sep a Sep b Sep
         * Parent Sep c becomes Sep a Sep c, printed as /a/c. A ParseException is logged and gives
         * null.
         */
        private String getAbsoluteDomainPath(String base, String relative) {
            try {
                ArrayList<TokenValuePair> tokens = new ArrayList<>();

                tokens.addAll(new DomainPathParser().parseAbsoluteDomainPath(base));
                // A separator is appended after a trailing identifier so the relative tokens start
                // a new segment.
                if (tokens.get(tokens.size() - 1).getToken() == Token.Identifier) {
                    tokens.add(new TokenValuePair(Token.PathSeparator, null));
                }
                tokens.addAll(new DomainPathParser().parseRelativeDomainPath(relative));
                
                // Resolves the first ParentOperation on each pass until none is left, so '../..'
                // climbs two levels.
                for (;;) {
                    
                    int parentOpTokenIdx = -1;
                    for (int i = 0; i < tokens.size(); i++) {
                        if (tokens.get(i).getToken() == Token.ParentOperation) {
                            parentOpTokenIdx = i;
                            break;
                        }
                    }
                    if (parentOpTokenIdx == -1) break;
                    
                    int nextTokenIdx = parentOpTokenIdx + 1;
                    if (nextTokenIdx < tokens.size() && tokens.get(nextTokenIdx).getToken() == Token.PathSeparator) {
                        tokens.remove(nextTokenIdx);
                    }
                    
                    tokens.remove(parentOpTokenIdx); // ParentOperation
                    tokens.remove(parentOpTokenIdx - 1); // PathSeparator
                    tokens.remove(parentOpTokenIdx - 2); // Id
                }
                StringBuilder sb = new StringBuilder();
                for (TokenValuePair p : tokens) {
                    if (p.getToken() == Token.PathSeparator) {
                        sb.append("/");
                    } else if (p.getToken() == Token.Identifier) {
                        sb.append(p.getValue());
                    }
                }
                // Parsing the result again rejects text that is not a valid absolute path; the
                // ParseException then leads to null.
                new DomainPathParser().parseAbsoluteDomainPath(sb.toString());
                return sb.toString();
            } catch (ParseException e) {
                LOGGER.warn("Invalid path, base: [" + base + "], relative: [" + relative + "]", e);
                return null;
            }
        }
        
        /**
         * Adds path to the import model dm, reusing entries already there by id. A path the target
         * domain model lacks is built from its parsed identifiers, as structures with a last
         * entity that is Boolean or String depending on valueEnityType; with onlyExistingEntity
         * nothing is added. A path the target has is copied with its ancestors' kinds instead.
         */
        private void addEntity(DomainModel dm, String path, boolean onlyExistingEntity, ItemType valueEnityType) {
            IDomainEntity currentEntity = findEntity(domainModel, path);
            
            if (currentEntity == null && onlyExistingEntity) {
                return;
            }
            
            if (currentEntity == null) {
                try {
                    AbstractEntity newEntity;
                    AbstractScope abstractScope = null;
                    
                    boolean root = true;
                    List<TokenValuePair> tokens = new DomainPathParser().parseAbsoluteDomainPath(path);
                    for (TokenValuePair p : tokens) {
                        if (p.getToken() == Token.Identifier) {
                            // The first identifier is looked up among dm's top-level structures,
                            // later ones among the children of the last scope met.
                            Collection<?> children = root ? dm.getStructure() : abstractScope.getStandardElementChoice();
                            newEntity = findEntity(children, (String)p.getValue());
                            if (newEntity == null) {
                                // Only the last token becomes a value entity; every missing entity
                                // before it is created as a structure.
                                if (p == tokens.get(tokens.size() - 1)) {
                                    if (valueEnityType == ItemType.BOOLEAN) {
                                        newEntity = new BooleanEntity();
                                    } else {
                                        newEntity = new StringEntity();
                                    }
                                } else {
                                    newEntity = new StructureEntity();
                                }
                                newEntity.setId((String)p.getValue());
                                if (root) {
                                    dm.getStructure().add((StructureEntity)newEntity);
                                } else {
                                    abstractScope.getStandardElementChoice().add(newEntity);
                                }
                            }
                            if (newEntity instanceof AbstractScope) {
                                abstractScope = (AbstractScope)newEntity;
                            }
                            root = false;
                        }
                    }
                } catch (ParseException e) {
                    LOGGER.warn("Invalid domain path [" + path + "]", e);
                }
            } else {
                // Collects the target entity and its domain-entity ancestors below domainModel,
                // then recreates them top-down in dm. Arrays stay arrays, so import scopes line up
                // with target scopes. Value entities always become String entities, whatever
                // valueEnityType says.
                Stack<IDomainEntity> entities = new Stack<>();
                entities.push(currentEntity);
                for (IParentEntity parent = currentEntity.getParent();
                        parent != null && parent != domainModel && parent instanceof IDomainEntity;
                        parent = parent.getParent()) {
                    
                    entities.push((IDomainEntity)parent);
                }
                
                AbstractScope abstractScope = null;
                AbstractEntity newEntity;
                boolean root = true;
                while (!entities.isEmpty()) {
                    IDomainEntity entity = entities.pop();
                    Collection<?> children = root ? dm.getStructure() : abstractScope.getStandardElementChoice();
                    newEntity = findEntity(children, entity.getId());
                    if (newEntity == null) {
                        if (entity.isArrayEntity()) {
                            newEntity = new ArrayEntity();
                        } else if (entity.isValueEntity()) {
                            newEntity = new StringEntity();
                        } else {
                            newEntity = new StructureEntity();
                        }
                        newEntity.setId(entity.getId());
                        if (root) {
                            dm.getStructure().add((StructureEntity)newEntity);
                        } else {
                            abstractScope.getStandardElementChoice().add(newEntity);
                        }
                    }
                    if (newEntity instanceof AbstractScope) {
                        abstractScope = (AbstractScope)newEntity;
                    }
                    root = false;
                }
            }
        }
        
        
        /**
         * Builds the import entity's expression. E.g. source name plus srcSuffix with conversion
         * parseBoolean($) and a condition gives if(name plus condSuffix,
         * importDataStr(parseBoolean(name plus srcSuffix))). importDataStr turns a Date result
         * back into yyyy-MM-dd text for the String entity. A non-value entity, or null, is left
         * alone.
         */
        private void setValueEntityExpression(AbstractEntity entity, String sourcePath, String conversionExpr, String conditionEnitityId) {
            if (entity instanceof AbstractValueEntity) {
                ValueExpressionString ves = new ValueExpressionString();
                String expString = sourcePath;
                if (StringUtils.isNotBlank(conversionExpr)) {
                    expString = conversionExpr.replaceAll("\\$", expString);
                    expString = FuncImportDataStr.NAME + "(" + expString + ")";
                }
                if (StringUtils.isNotBlank(conditionEnitityId)) {
                    expString = "if(" + conditionEnitityId + "," + expString + ")";
                }
                ves.setValue(expString);
                ((AbstractValueEntity) entity).setExpression(ves);
            }
        }

        /**
         * Sets the text as given, without wrapping; a non-value entity, or null, is ignored.
         */
        private void setValueEntityExpression(AbstractEntity entity, String exprString) {
            if (entity instanceof AbstractValueEntity) {
                ValueExpressionString ves = new ValueExpressionString();
                ves.setValue(exprString);
                ((AbstractValueEntity) entity).setExpression(ves);
            }
        }
        
        /**
         * Matches #exprTemplate(id), where id starts with a letter, ends with a letter or digit
         * and has at least two characters. A one-letter id such as #exprTemplate(a) does not match
         * and stays in the text.
         */
        private static final String EXPR_TEMPLATE_PATTERN = "#exprTemplate\\(([a-zA-Z][a-zA-Z0-9_]*[a-zA-Z0-9])\\)";

        /**
         * Walks parts through the import model and the target together, moving both contexts down
         * one element at a time. A value entity at the end is written into the same path of the
         * target; a parent entity maps each of its import elements to a target element and
         * recurses. A missing child ends the walk silently.
         */
        private void importDataForPath(String[] parts, IEntity impDataEntity, IDataContext impDataContext,
                IDataContext context, Set<IScopeId> scopeIdsToIgnore, ImportPath importPath) throws UninitializedEntityException {
            if (parts.length == 0 || impDataContext == null) {
                return;
            }
            if (impDataEntity instanceof IParentEntity) {
                impDataEntity = ((IParentEntity)impDataEntity).getChild(parts[0]);
                if (impDataEntity == null) {
                    return;
                }
                if (impDataEntity.isValueEntity()) {
                    IDomainValueEntity impValueEntity = (IDomainValueEntity)impDataEntity;
                    // The import entity is String-typed, so its computed value is text; adaptValue
                    // below turns it into the target's type.
                    String dataValue = (String)impValueEntity.getValue(impDataContext);
                    
                    // check import condition on value level (e.g. $ != '')
                    boolean condition = true;
                    // If a path condition entity exists beside the value, only a TRUE value lets
                    // the import go on; null or false skips this value.
                    IEntity pathCondEntity = impValueEntity.getParent().getChild(impValueEntity.getId() + condSuffix);
                    if (pathCondEntity instanceof IDomainValueEntity) {
                        condition = Boolean.TRUE.equals(((IDomainValueEntity)pathCondEntity).getValue(impDataContext));
                    }
                    
                    if (condition) {
                        // The import model mirrors the target's paths, so the same path finds the
                        // target value entity.
                        IDomainValueEntity valueEntity = (IDomainValueEntity)domainModel.findEntity(impDataEntity.getPath()); 
                        Object value = adaptValue(dataValue, valueEntity.getType());
                        // force writes even into an entity that is disabled in this scope;
                        // otherwise the value is skipped with a warning.
                        if (Boolean.TRUE.equals(importPath.getForce()) || valueEntity.isEnabled(context)) {
                            
                            boolean makeUpdate = true;
                            // For a calculated target, the new value is written SILENT into a
                            // scratch memory model with the same scope id and read back. The
                            // update goes ahead only if that result differs from the current
                            // value; a null import value updates only when the current value is
                            // non-null. If the check throws, makeUpdate stays true.
                            if (valueEntity.isCalculated(context)) {
                                try {
                                    Object currentValue = valueEntity.getValue(context);
                                    if (value == null) {
                                        makeUpdate = currentValue != null;
                                    } else {
                                        DataContext tmpContext = new DataContext(new MemoryDataModel(), context.getScopeId(), null);
                                        tmpContext.getDataModel().createScope(context.getScopeId());
                                        valueEntity.updateValue(tmpContext, value, Propagation.SILENT);
                                        Object writtenValue = valueEntity.getValue(tmpContext);
                                        makeUpdate = !Objects.equals(currentValue, writtenValue);
                                    }
                                } catch (Exception e) {
                                    LOGGER.warn("Check for update of calculated entity failed {}, scopeId: {}",
                                            valueEntity.getPath(), context.getScopeId());
                                }
                            }
                            if (makeUpdate) {
                                // The value always goes through the overload with "imported" and
                                // MODEL propagation. It is also written with USER propagation
                                // unless updateValue is explicitly FALSE; null counts as true.
                                valueEntity.updateValue(context, "imported", value, Propagation.MODEL);
                                if (!Boolean.FALSE.equals(importPath.getUpdateValue())) {
                                    valueEntity.updateValue(context, value, Propagation.USER);
                                }
                            }
                        } else {
                            LOGGER.warn("No import for disabled entity {}, scopeId: {}",
                                valueEntity.getPath(), context.getScopeId());
                        }
                    }
                } else {
                    // For a parent entity the remaining parts are imported once per import
                    // element, into the target element mapped to it.
                    String[] furtherParts = Arrays.copyOfRange(parts, 1, parts.length);
                    IDomainParentEntity impParentEntity = (IDomainParentEntity) impDataEntity;
                    int j = 0;
                    for (int i = 0; i < impParentEntity.getElementScopes(impDataContext).size(); i++) {
                        IScopeId impScopeId = impParentEntity.getElementScope(impDataContext, i);
                        if (scopeIdsToIgnore.contains(impScopeId)) {
                            continue;
                        }
                        // An import scope is mapped to a target scope once, and the mapping is
                        // kept for all later paths and sequences. Several paths under the same
                        // import element therefore write into the same target element. j counts
                        // only the elements mapped in this call and gives the target position. An
                        // existing target element at that position is reused, passing over those
                        // already mapped; for arrays, a missing one is inserted.
                        if (!impScopeId2ScopeId.containsKey(impScopeId)) {
                            IDomainParentEntity parentEntity = (IDomainParentEntity) domainModel.findEntity(impParentEntity.getPath());
                            IScopeId scopeId = parentEntity.getElementScope(context, j);
                            // Arrays only: target elements already mapped to another import
                            // element are passed over. With t0 mapped and t1, t2 free, the first
                            // new import element gets t1 and the next gets t2.
                            while (scopeId != null && parentEntity.isArrayEntity()
                                    && impScopeId2ScopeId.containsValue(scopeId)) {
                                j++;
                                scopeId = parentEntity.getElementScope(context, j);
                            }
                            // An array element with no import data is skipped without taking a
                            // target position, unless the array's path matches strictDynamicPaths.
                            if (parentEntity.isArrayEntity() &&
                                    (strictDynamicPaths == null ||
                                    !strictDynamicPaths.matcher(parentEntity.getPath()).find())) {
                                boolean hasImportData = !impParentEntity.isElementEmpty(impDataContext, impDataContext.derive(impScopeId));
                                if (!hasImportData) {
                                    continue;
                                }
                            }
                            // When no target array element exists at position j, one is inserted
                            // there with USER propagation. E.g. a target with 2 elements gets a
                            // third at index 2.
                            if (scopeId == null && parentEntity.isArrayEntity()) {
                                scopeId = ((IDomainArrayEntity)parentEntity).insertNewElementScope(context, j, Propagation.USER);
                            }
                            // A non-array parent without an element at j ends this call, leaving
                            // the remaining import elements unvisited.
                            if (scopeId == null) {
                                return;
                            }
                            impScopeId2ScopeId.put(impScopeId, scopeId);
                            j++;
                        }
                        // Recurses with the same import entity, stepping both contexts into the
                        // mapped pair of scopes.
                        importDataForPath(furtherParts, impDataEntity, impDataContext.derive(impScopeId),
                                context.derive(impScopeId2ScopeId.get(impScopeId)), scopeIdsToIgnore, importPath);
                    }
                }
            }
        }
        
        /**
         * Linear search by id among the AbstractEntity items of col; other items are passed over.
         * A null collection or id gives null.
         */
        private AbstractEntity findEntity(Collection<?> col, String id) {
            if (col == null || id == null) {
                return null;
            }
            for (Object elem : col) {
                if (elem instanceof AbstractEntity) {
                    if (id.equals(((AbstractEntity)elem).getId())) {
                        return (AbstractEntity)elem;
                    }
                }
            }
            return null;
        }
        
        /**
         * Follows path through dm's structures by id. The first split part is skipped, so path
         * must start with '/'. Once a non-scope entity is met, later lookups search an empty list,
         * so a deeper path gives null.
         */
        private AbstractEntity findEntityBase(DomainModel dm, String path) {
            Collection<?> col = dm.getStructure();
            AbstractEntity entity = null;
            String[] parts = path.split("/");
            for (int i = 1; i < parts.length; i ++) {
                entity = findEntity(col, parts[i]);
                if (entity instanceof AbstractScope) {
                    col = ((AbstractScope)entity).getStandardElementChoice();
                } else {
                    col = Collections.emptyList();
                }
            }
            return entity;
        }
        
        /**
         * Follows path by getChild from the domain model, with or without a leading '/'. Passing
         * through a non-parent entity gives null. Only a domain entity is returned.
         */
        private IDomainEntity findEntity(IDomainModel dm, String path) {
            if (dm == null || StringUtils.isBlank(path)) {
                return null;
            }
            String p = path.startsWith("/") ? path.substring(1) : path;
            String[] ids = p.split("/");
            IEntity entity = dm;
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                try {
                    if (entity instanceof IParentEntity) {
                        entity = ((IParentEntity)entity).getChild(id);
                    } else {
                        entity = null;
                    }
                } catch (UninitializedEntityException e) {
                    LOGGER.warn("Unexpected", e);
                }
            }
            return entity instanceof IDomainEntity ? (IDomainEntity)entity : null;
        }
        
        /**
         * Each root element starts from the import model's root entity and its global scope,
         * whatever the root tag's name.
         */
        @Override
        protected void startRootElement(String tagName) {
            currentImportEntities.push(importModel.getRoot());
            importContext = new DataContext(importData, importData.getGlobalScopeId(), null);
            currentImportScopes.push(importData.getGlobalScopeId());
        }
        
        @Override
        protected void startDataElement(String tagName) {
            IEntity entity = currentImportEntities.peek();
            try {
                String effectiveTagName = tagName;
                // For an XML element that feeds a source entity, the child is looked up by the
                // mapped path's last segment, so /person/name reads into the entity named name
                // plus srcSuffix instead of name.
                String mappedPath = sourcePathMappings.get(currentDomainPath());
                if (StringUtils.isNotBlank(mappedPath)) {
                    String[] parts = mappedPath.split("/");
                    effectiveTagName = parts[parts.length - 1];
                }
                // A null is pushed for an element with no import entity, and for every element
                // beneath one, so endDataElement always pops its own entry.
                entity = currentImportEntities.push(
                    entity == null ? null : ((IParentEntity) entity).getChild(effectiveTagName));
            } catch (UninitializedEntityException e) {
                LOGGER.warn("Unexpected", e);
            }

            // A parent entity also pushes a scope: arrays get a new element appended at the end,
            // one per XML element, while other parents use their first element scope. Value
            // entities push none.
            if (entity instanceof IParentEntity) {
                IDataContext context = importContext.derive(currentImportScopes.peek());
                if (entity.isArrayEntity()) {
                    IDomainArrayEntity arrayEntity = (IDomainArrayEntity)entity;
                    IScopeId scopeId = arrayEntity.insertNewElementScope(context, arrayEntity.getElementScopes(context).size(), Propagation.USER);
                    currentImportScopes.push(scopeId);
                } else {
                    IScopeId scopeId = ((IParentEntity)entity).getElementScope(context, 0);
                    currentImportScopes.push(scopeId);
                }
            }
        }

        @Override
        protected void endDataElement(String tagName, String strValue) {
            IEntity entity = currentImportEntities.pop();
            if (entity != null) {
                IDataContext context = importContext.derive(currentImportScopes.peek());
                if (entity.isValueEntity()) {
                    IDomainValueEntity valueEntity = (IDomainValueEntity)entity;
                    // Text is stored unless the entity may be calculated; null text stores null.
                    // An element with no import entity was pushed as null, so its text is dropped.
                    if (!valueEntity.mayBeCalculated(context)) {
                        valueEntity.updateValue(context, strValue, Propagation.USER);
                    }
                } else {
                    // Only parent entities pushed a scope in startDataElement, so only they pop
                    // one here.
                    currentImportScopes.pop();
                }
            }
        }

        /**
         * importDate(dateStr) parses yyyy-MM-dd text into a Date. Blank text gives null, and
         * unparseable text is logged and gives null.
         */
        public static class FuncImportDate extends AbstractFunction {

            public static final String NAME = "importDate";
            
            private DateFormat dateFormat = new SimpleDateFormat(IMPORT_DATE_FORMAT);

            @Override
            protected Object evalImpl(IDataContext context) {
                String dateStr = (String)getParam(0).eval(context);
                try {
                    if (StringUtils.isNotBlank(dateStr)) {
                        return dateFormat.parse(dateStr);
                    }
                } catch (ParseException e) {
                    LOGGER.warn("Unexpected", e);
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

            
        }
        
        /**
         * parseBoolean(str) gives true only for "true", ignoring case; any other text or null
         * gives false.
         */
        public static class FuncParseBoolean extends AbstractFunction {

            public static final String NAME = "parseBoolean";

            @Override
            protected Object evalImpl(IDataContext context) {
                return Boolean.parseBoolean((String)getParam(0).eval(context));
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

            
        }
        
        /**
         * importParam(name) returns the parameter map's entry for name: a typed config value, a
         * caller's object, or null when the name is absent.
         */
        public static class FuncImportParam extends AbstractFunction {

            public static final String NAME = "importParam";
            
            private Map<?, ?> params;

            @Override
            public String getFunctionName() {
                return NAME;
            }

            @Override
            protected Object evalImpl(IDataContext context) {
                String name = (String)getParam(0).eval(context);
                return params.get(name);
            }

            /**
             * The map comes from the domain context's user value importParams, set in doImport; a
             * value of any other type leaves params unset.
             */
            @Override
            public void setDomainContext(IDomainContext context, IParentEntity origin) {
                super.setDomainContext(context, origin);
                Object importParams = context.getUserValue("importParams");
                if (importParams instanceof Map) {
                    this.params = (Map<?, ?>) importParams;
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
         * importDataStr(value) formats a Date as yyyy-MM-dd and returns any other value, null
         * included, unchanged.
         */
        public static class FuncImportDataStr extends AbstractFunction {

            public static final String NAME = "importDataStr";
            
            private DateFormat dateFormat = new SimpleDateFormat(IMPORT_DATE_FORMAT);

            @Override
            protected Object evalImpl(IDataContext context) {
                Object value = getParam(0).eval(context);
                if (value instanceof Date) {
                    return dateFormat.format((Date)value);
                } else {
                    return value;
                }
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

            
        }
        
        /**
         * adaptImportDateYear(dateStr, year) parses yyyy-MM-dd text and passes the Date with
         * DateField.YEAR and the year to DateUtils.set. The year must evaluate to a BigDecimal or
         * null.
         */
        public static class FuncAdaptImportDateYear extends AbstractFunction {

            public static final String NAME = "adaptImportDateYear";

            @Override
            public String getFunctionName() {
                return NAME;
            }

            @Override
            protected Object evalImpl(IDataContext context) {
                String dateStr = (String)getParam(0).eval(context);
                BigDecimal newYear = (BigDecimal)getParam(1).eval(context);
                // A blank date or a null year returns the text unchanged; text that won't parse is
                // logged and gives null.
                if (StringUtils.isBlank(dateStr) || newYear == null) {
                    return dateStr;
                }
                try {
                    Date date = new SimpleDateFormat(IMPORT_DATE_FORMAT).parse(dateStr);
                    return DateUtils.set(date, DateField.YEAR, newYear);
                } catch (ParseException e) {
                    LOGGER.warn("Unexpected", e);
                    return null;
                }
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
    }
    
    
    
    /**
     * Direct reader: each element path below the root is a domain path of the target. Array
     * elements open a new target element, value elements write their adapted text into the current
     * element, and structure elements only extend the path.
     */
    private class DataModelReader extends AbstractDataModelReader {

        /**
         * Target scope of each open array element, or FAILED_INSERT, innermost last. Only array
         * elements push and pop, so value writes use the nearest enclosing array element, or the
         * global scope when there is none.
         */
        private List<IScopeId> contextStack = new ArrayList<>();
        
        @Override
        public void doImport() throws XMLStreamException {
            readXmlDataModel();
        }
        
        @Override
        protected void startDataElement(String tagName) {
            String domainPath = currentDomainPath();
            IDomainEntity currentEntity = domainModel.findEntity(domainPath);
            // An unknown path throws in strict mode; otherwise it is recorded, and the element and
            // its text are passed over.
            if (currentEntity == null) {
                if (Boolean.TRUE.equals(config.getStrict())) {
                    throw new DataModelImportException("Invalid domain path: " + domainPath);
                } else {
                    errors.add("Invalid domain path: " + domainPath);
                }
            }
            if (currentEntity instanceof IDomainArrayEntity) {
                // Under an element that could not be created, every nested array pushes the
                // sentinel too, so the stack stays balanced and nothing below is written.
                if (isInsideReadOnlyScope()) {
                    contextStack.add(FAILED_INSERT);
                    return;
                }
                IDomainArrayEntity arrayEntity = (IDomainArrayEntity)currentEntity;
                IDataContext currentContext = deriveContext(arrayEntity, getParentScope());
                // The new element is appended after the existing ones, so repeated tags fill the
                // array in document order.
                IScopeId newScopeId = arrayEntity.insertNewElementScope(currentContext, arrayEntity.getElementScopes(currentContext).size(), Propagation.USER);
                if (newScopeId == null) {
                    String error = "Failed to insert new element scope into " + domainPath; 
                    if (Boolean.TRUE.equals(config.getStrict())) {
                        throw new DataModelImportException(error);
                    } else {
                        errors.add(error);
                        contextStack.add(FAILED_INSERT);
                    }
                } else {
                    contextStack.add(newScopeId);
                }
            }
        }
        
        @Override
        protected void endDataElement(String tagName, String strValue) {
            // The path still includes the closing element, so it resolves to the same entity as at
            // its start.
            String domainPath = currentDomainPath();
            IDomainEntity currentEntity = domainModel.findEntity(domainPath);
            if (currentEntity != null) {
                if (currentEntity instanceof IDomainArrayEntity) {
                    // Pops the entry that startDataElement pushed for this array element, whether
                    // a real scope or the sentinel.
                    contextStack.remove(contextStack.size() - 1);
                } else if (currentEntity instanceof IDomainValueEntity) {
                    if (!isInsideReadOnlyScope()) {
                        IDomainValueEntity valueEntity = (IDomainValueEntity)currentEntity;
                        IDataContext currentContext = deriveContext(valueEntity, getParentScope());
                        boolean enabled = valueEntity.isEnabled(currentContext);
                        boolean calculated = valueEntity.isCalculated(currentContext);
                        // Calculated entities are never written. A disabled entity is written only
                        // while mode is MODEL. Empty text writes null.
                        if ((enabled || mode == Propagation.MODEL) && !calculated) {
                            Object value = adaptValue(strValue, valueEntity.getType());
                            valueEntity.updateValue(currentContext, value, Propagation.USER);
                        }
                    }
                }
            }
        }
        
        private boolean isInsideReadOnlyScope() {
            return getParentScope() == FAILED_INSERT;
        }

        /**
         * Innermost open array element's scope, or the global scope at top level.
         */
        private IScopeId getParentScope() {
            if (contextStack.isEmpty()) {
                return globalContext.getScopeId();
            } else {
                return contextStack.get(contextStack.size() - 1);
            }
        }
        
        /**
         * Derives the global context to scopeId, then, if entity.adjustScopeId gives a different
         * id, derives again to that id.
         */
        private IDataContext deriveContext(IDomainEntity entity, IScopeId scopeId) {
            IDataContext parentContext = globalContext.derive(scopeId);
            IScopeId elementScope = entity.adjustScopeId(scopeId);
            IDataContext elementContext = parentContext;
            if (!elementScope.equals(parentContext.getScopeId())) {
                elementContext = parentContext.derive(elementScope);
            }
            return elementContext;
        }
        
    }
}

/*
 * Writes a data model as an XML document by walking the domain model's entity tree and reading
 * each entity's values through data contexts. export builds a fresh DataModelWriter for each call,
 * and its methods must run in the order init, process, finish. init turns the Config into filters
 * and flags and opens the root element. process recurses from the global scope through array,
 * parent and value entities in id order. finish closes the document. Slash paths such as "/a/b"
 * are built during the recursion and drive regex filtering, scope filtering, tags and converter
 * lookup.
 */
package com.beltavia.core.datamodel.export.xml;

import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.export.DataModelExportException;
import com.beltavia.core.datamodel.export.IDatamodelExporter;
import com.beltavia.core.datamodel.export.IExportConverterRegistry;
import com.beltavia.core.datamodel.export.IExportValueConverter;
import com.beltavia.core.datamodel.export.ScopeFilter;
import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.datamodel.export.config.jaxb.RegexPath;
import com.beltavia.core.datamodel.export.config.jaxb.TaggedPath;
import com.beltavia.core.datamodel.impl.XmlDataModelWriter;
import com.beltavia.core.domain.DomainModelException;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.impl.DataContext;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlDataModelExporter implements IDatamodelExporter
{
    private static final Logger LOGGER = LoggerFactory.getLogger( XmlDataModelExporter.class );

    @Override
    public void export( final OutputStream output, final IDomainModel domainModel, final IDataModel dataModel, final Config config, final IExportConverterRegistry converterRegistry, final IScopeId scopeId )
        throws DomainModelException, IOException
    {
        try
        {
            // A new writer for each call keeps filter sets, flags and the XML stream from carrying
            // over between exports.
            DataModelWriter sw = new DataModelWriter();
            sw.init( output, domainModel, dataModel, config, converterRegistry, scopeId );
            sw.process();
            sw.finish();
        }
        catch ( XMLStreamException e )
        {
            // Stream, factory and uninitialized-entity failures are rethrown as the unchecked
            // DataModelExportException with the cause kept. IOException and DomainModelException
            // pass through as declared.
            throw new DataModelExportException( e.getMessage(), e );
        }
        catch ( FactoryConfigurationError e )
        {
            throw new DataModelExportException( e.getMessage(), e );
        }
        catch ( UninitializedEntityException e )
        {
            throw new DataModelExportException( e.getMessage(), e );
        }

    }

    /**
     * Holds the state of one export. init fills the fields and the recursive process methods read
     * them, so init must run before process.
     */
    private class DataModelWriter
    {
        private IDomainModel                                domainModel;
        private IDataModel                                  dataModel;
        /**
         * Compiled regexPath entries from the Config. A path is kept if any of them accepts it, as
         * decided in isIgnored.
         */
        private List<Pattern>                               patterns    = new ArrayList<>();
        /**
         * Gets at most one entry, added in init when the Config has a scopePath.
         */
        private List<ScopeFilter>                           scopeFilters = new ArrayList<>();
        /**
         * Maps an exact path to its tag, which is written as a tag attribute on matching array and
         * value elements.
         */
        private Map<String, String>                         path2tag    = new HashMap<String, String>();
        /**
         * Tagged paths together with all their ancestors. These paths are always exported,
         * whatever the patterns say.
         */
        private Set<String>                                 allowedPaths  = new HashSet<String>();
        private OutputStream                                output;
        private boolean                                     exportTypes;
        private boolean                                     exportAttributeOverridden;
        private boolean                                     exportAttributeCalculated;
        private boolean                                     exportDynamicIndex;
        private IExportConverterRegistry                    converterReg;
        private boolean                                     exportImportedValues;
        private XMLStreamWriter                             xmlStream;
        /**
         * Date values are written to day precision; the time of day is dropped.
         */
        private DateFormat                                  dateFormat = new SimpleDateFormat( "yyyy-MM-dd" );

        void init( final OutputStream output, final IDomainModel domainModel, final IDataModel dataModel, final Config config, final IExportConverterRegistry converterRegistry, final IScopeId scopeId )
            throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError
        {
            this.dataModel = dataModel;
            this.domainModel = domainModel;
            scopeFilters.clear();
            patterns.clear();
            path2tag.clear();
            allowedPaths.clear();
            // Boolean.TRUE.equals turns an absent flag into false.
            exportTypes = Boolean.TRUE.equals( config.getExportTypes() );
            exportAttributeCalculated = Boolean.TRUE.equals( config.getExportAttributeCalculated() );
            exportAttributeOverridden = Boolean.TRUE.equals( config.getExportAttributeOverridden() );
            exportDynamicIndex = Boolean.TRUE.equals( config.getExportDynamicIndex() );
            converterReg = converterRegistry;
            exportImportedValues = Boolean.TRUE.equals( config.getExportImportedValues() );
            this.output = output;

            // A scopePath restricts the array elements at that path to the given scope. Without a
            // scopeId the restriction cannot be applied, so init fails before any output is
            // written.
            if ( StringUtils.isNotEmpty( config.getScopePath() ) ){
                if ( scopeId == null ){
                    throw new IllegalArgumentException( "Scope is obligatory when export config defines scopePath" );
                }
                scopeFilters.add( new ScopeFilter( config.getScopePath(), scopeId.toString() ) );
            }

            if ( config.getRegexPaths() != null ){
                for ( RegexPath regexPath : config.getRegexPaths() )
                {
                    // An invalid regex throws PatternSyntaxException here, before the XML stream
                    // is opened.
                    patterns.add( Pattern.compile( regexPath.getRegex() ) );
                }
            }
            if ( config.getTaggedPaths() != null ){
                for ( TaggedPath taggedPath : config.getTaggedPaths() )
                {
                    path2tag.put( taggedPath.getPath(), taggedPath.getTag() );
                    // Allowing the tagged path and all its ancestors lets the recursion reach the
                    // tagged element even when no regex covers its parents.
                    addAllowedPath( taggedPath.getPath() );
                }
            }

            // Text is encoded as UTF-8, the same encoding declared in the XML header on the next
            // line.
            xmlStream = XMLOutputFactory.newInstance().createXMLStreamWriter( new OutputStreamWriter( output, "utf-8" ) );
            xmlStream.writeStartDocument( "utf-8", "1.0" );
            // Root element with no prefix or namespace. It is closed by writeEndDocument in
            // finish.
            xmlStream.writeStartElement( "", "datamodel", "" );
            xmlStream.writeAttribute( "id", domainModel.getId() );
            // The export-config attribute is added only when the Config id is not blank.
            if ( StringUtils.isNotBlank( config.getId() ) ){
                xmlStream.writeAttribute( "export-config", config.getId() );
            }

        }

        void process()
            throws XMLStreamException, UninitializedEntityException
        {
            // Top-level entities are read in the global scope, and every nested context is derived
            // from this one.
            final IDataContext context = new DataContext( dataModel, dataModel.getGlobalScopeId(), null );

            List<IDomainEntity> children = new ArrayList<IDomainEntity>( domainModel.getChildren() );
            // Sorting by id makes the element order independent of the order in which the domain
            // model returns its children.
            Collections.sort( children, new DomainEntityComparator() );

            for ( final IDomainEntity entity : children )
            {
                // An empty parent path gives top-level paths of the form "/id".
                processEntity( "", entity, context );
            }

        }

        void processEntity( final String parentPath, final IDomainEntity entity, final IDataContext parentContext )
            throws XMLStreamException, UninitializedEntityException
        {
            // The array check comes first, so an entity that is also a parent entity is exported
            // element by element.
            if ( entity instanceof IDomainArrayEntity ){
                processArrayEntity( parentPath, (IDomainArrayEntity) entity, parentContext );
            }
            else if ( entity instanceof IDomainParentEntity ){
                processParentEntity( parentPath, (IDomainParentEntity) entity, parentContext );
            }
            else if ( entity instanceof IDomainValueEntity ){
                processValueEntity( parentPath, (IDomainValueEntity) entity, parentContext );
            }
            else if ( entity instanceof IDomainInterfaceImplementation ){
                // ignore
            }
            else{
                // Unknown entity kinds are logged and skipped, and the export goes on with their
                // siblings.
                LOGGER.warn( "Unable to process element {}. Unsupported entity type: {}.", entity.getPath(), entity.getClass().getCanonicalName() );
            }
        }

        void processArrayEntity( final String parentPath, final IDomainArrayEntity arrayEntity, final IDataContext parentContext )
            throws XMLStreamException, UninitializedEntityException
        {
            // Filtering uses partial matching, so the array is still visited when a regex could
            // match one of its descendants.
            final String valuePath = parentPath + "/" + arrayEntity.getId();
            if ( isIgnored( valuePath, true ) ){
                return;
            }

            // An empty array produces no element at all.
            if ( arrayEntity.isEmpty( parentContext ) ){
                return;
            }

            // idx starts at -1 and is raised before any skip, so it is the element's position in
            // getElementScopes, not its position in the output. For example, if element 0 is empty
            // and element 1 is written, the attribute reads idx="1".
            int idx = -1;
            for ( IScopeId scopeId : arrayEntity.getElementScopes( parentContext ) )
            {
                idx++;
                IDataContext elemContext = parentContext.derive( scopeId );
                
                // Each element is written as a sibling element named after the array id. Empty
                // elements, and elements whose scope the scope filter rejects, are dropped.
                if ( arrayEntity.isElementEmpty( parentContext, elemContext ) || isScopeIgnored( valuePath, scopeId.toString() ) ){
                    continue;
                }

                xmlStream.writeStartElement( "", arrayEntity.getId(), "" );

                if ( path2tag.containsKey( valuePath ) ){
                    xmlStream.writeAttribute( "", "", "tag", path2tag.get( valuePath ) );
                }
                if ( exportDynamicIndex ){
                    xmlStream.writeAttribute( "", "", "idx", Integer.toString( idx ) );
                }

                List<IDomainEntity> children = new ArrayList<IDomainEntity>( arrayEntity.getChildren() );
                Collections.sort( children, new DomainEntityComparator() );
                for ( IDomainEntity childEntity : children )
                {
                    // Children get the array path, not an indexed path, so filters, tags and
                    // converters apply to every element alike.
                    processEntity( valuePath, childEntity, elemContext );
                }
                xmlStream.writeEndElement();
            }
        }

        void processParentEntity( final String parentPath, final IDomainParentEntity parentEntity, final IDataContext parentContext )
            throws XMLStreamException, UninitializedEntityException
        {
            final String valuePath = parentPath + "/" + parentEntity.getId();
            // A partial match keeps the parent when a pattern could still match a deeper path.
            if ( isIgnored( valuePath, true ) ){
                return;
            }
            if ( parentEntity.isEmpty( parentContext ) ){
                return;
            }
            // A parent entity has a single element, so its children are read in the scope of
            // element 0.
            final IDataContext entityContext = parentContext.derive( parentEntity.getElementScope( parentContext, 0 ) );

            // The element is written even if every child is filtered out later, which gives an
            // empty element. No tag attribute is written for parent entities.
            xmlStream.writeStartElement( "", parentEntity.getId(), "" );
            List<IDomainEntity> children = new ArrayList<IDomainEntity>( parentEntity.getChildren() );
            Collections.sort( children, new DomainEntityComparator() );
            for ( IDomainEntity childEntity : children )
            {
                processEntity( valuePath, childEntity, entityContext );
            }
            xmlStream.writeEndElement();

        }

        void processValueEntity( final String parentPath, final IDomainValueEntity valueEntity, final IDataContext parentContext )
            throws XMLStreamException
        {
            final String valuePath = parentPath + "/" + valueEntity.getId();
            // Value entities are leaves, so partial matches do not count. A regex must match the
            // whole path, or the path must be an allowed path.
            if ( isIgnored( valuePath, false ) ){
                return;
            }

            Object rawValue = valueEntity.getValue( parentContext );

            if ( converterReg != null ){
                // Lookup uses the full path. If the registry returns null, the value is left as it
                // is.
                IExportValueConverter conv = converterReg.getExportConverter( valuePath );
                if ( conv != null ){
                    rawValue = conv.convert( rawValue, valuePath );
                }
            }

            // A value that is null after conversion writes nothing, so a missing value leaves no
            // empty element.
            if ( rawValue != null ){
                xmlStream.writeStartElement( "", valueEntity.getId(), "" );

                if ( path2tag.containsKey( valuePath ) ){
                    xmlStream.writeAttribute( "", "", "tag", path2tag.get( valuePath ) );
                }

                // The overridden and calculated attributes are written only when they are true;
                // false is shown by leaving them out.
                if ( exportAttributeOverridden && valueEntity.isOverridden( parentContext ) ){
                    xmlStream.writeAttribute( "", "", "overridden", Boolean.toString( true ) );
                }

                if ( exportAttributeCalculated && valueEntity.isCalculated( parentContext ) ){
                    xmlStream.writeAttribute( "", "", "calculated", Boolean.toString( true ) );
                }

                if ( exportTypes ){
                    xmlStream.writeAttribute( "", "", "type", valueEntity.getType().name() );
                }

                xmlStream.writeCharacters( valueToString( rawValue ) );
                xmlStream.writeEndElement();
            }

            // The value read under the "imported" key goes through the same converter and is
            // written as a sibling element named after the id plus "-imported". That element
            // carries the tag and type attributes but never overridden or calculated. It is
            // written even when the main value was null.
            if ( exportImportedValues == true )
            {
                Object rawImportedValue = valueEntity.getValue( parentContext, "imported" );
                if ( converterReg != null )
                {
                    IExportValueConverter conv = converterReg.getExportConverter( valuePath );
                    if ( conv != null )
                    {
                        rawImportedValue = conv.convert( rawImportedValue, valuePath );
                    }
                }

                if ( rawImportedValue != null )
                {
                    xmlStream.writeStartElement( "", valueEntity.getId() + "-imported", "" );
                    if ( path2tag.containsKey( valuePath ) )
                    {
                        xmlStream.writeAttribute( "", "", "tag", path2tag.get( valuePath ) );
                    }
                    if ( exportTypes )
                    {
                        xmlStream.writeAttribute( "", "", "type", valueEntity.getType().name() );
                    }
                    xmlStream.writeCharacters( valueToString( rawImportedValue ) );
                    xmlStream.writeEndElement();
                }
            }
        }
        
        /**
         * Null gives an empty string. Dates use the yyyy-MM-dd format and other values use
         * toString. Every match of XmlDataModelWriter's illegal-character regex is then removed
         * before the text is written into XML.
         */
        private String valueToString( final Object rawValue ){
            if ( rawValue == null ) return "";
            String text;
            if ( rawValue instanceof java.util.Date ){
                text = dateFormat.format((Date)rawValue);
            }
            else {
                text = rawValue.toString();
            }
            
            text = text.replaceAll( XmlDataModelWriter.ILLEGAL_XML_CHARACTERS_REGEX, "" );
            return text;
        }

        /**
         * Adds the path and each of its ancestors. For example, "/a/b/c" adds "/a/b/c", "/a/b" and
         * "/a"; the recursion stops at "/a" because its only slash is at index 0.
         */
        private void addAllowedPath( final String path ){
            allowedPaths.add( path );
            if ( path.lastIndexOf( '/') > 0 ){
                addAllowedPath( path.substring( 0, path.lastIndexOf( '/' ) ) );
            }            
        }
        
        private boolean isIgnored( final String path, final boolean partialMatch ){
            // With no patterns and no tagged paths, everything is exported. With tagged paths but
            // no patterns, only allowed paths are exported.
            if (this.patterns.isEmpty() && allowedPaths.isEmpty() == true ) return false;
            if ( allowedPaths.contains( path ) ) return false;
            
            for ( Pattern pattern : patterns )
            {
                Matcher matcher = pattern.matcher( path );
                if ( matcher.matches() ){
                    return false;
                }
                // With partialMatch, a path is also kept when the matcher ran into the end of the
                // path, which means a longer path could still match. For example, pattern "/a/b/c"
                // fails matches() on "/a/b" but hits the end, so the parent "/a/b" is kept.
                if ( partialMatch && matcher.hitEnd() ){
                    return false;                    
                }
            }
            return true;
        }
        
        /**
         * Only a path equal to a filter's path is restricted, and there any scope id other than
         * the filter's is dropped. For example, with filter ("/orders", "S2"), an element in scope
         * "S1" at "/orders" is ignored, "S2" is kept, and elements at "/items" are never affected.
         * If several filters share a path, the last one decides.
         */
        private boolean isScopeIgnored( final String path, final String scopeId){
            if ( scopeFilters.isEmpty() == true ) return false;
            
            boolean pathMatched = false;
            boolean pathAndScopeMatched = false;
            for ( ScopeFilter filter : scopeFilters )
            {
                if ( StringUtils.equals( path, filter.getPath() ) ){
                    pathMatched       = true;
                    pathAndScopeMatched = StringUtils.equals( scopeId, filter.getScopeId() );
                }
            }
            // ignore if path is in filters but scope is not allowed
            if ( pathMatched && pathAndScopeMatched == false ){
                return true;
            }
   
            return false;
        }

        void finish()
            throws XMLStreamException, IOException
        {
            // writeEndDocument closes every element still open, including the root "datamodel".
            // The XML writer is then flushed and closed, and the caller's stream is flushed.
            xmlStream.writeEndDocument();
            xmlStream.flush();
            xmlStream.close();
            this.output.flush();
        }

        private class DomainEntityComparator implements Comparator<IDomainEntity>
        {
            @Override
            public int compare( final IDomainEntity o1, final IDomainEntity o2 )
            {
                // Ids are compared with String.compareTo, which is case-sensitive, so "B" sorts
                // before "a".
                return o1.getId().compareTo( o2.getId() );
            }
        }
    }
}

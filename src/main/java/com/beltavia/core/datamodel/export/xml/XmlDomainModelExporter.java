/*
 * Writes a domain model's entity tree as XML to the caller's stream, filtered by an export
 * configuration. The public export method drives a private writer in a fixed order. First, init
 * turns the config into regex patterns, a path-to-tag map and a set of allowed paths, then opens
 * the document and root element. Next, process walks the model depth-first with siblings in id
 * order, builds a slash-separated path for each entity and skips the ones the filters reject.
 * Last, finish ends the document and flushes. StAX errors, factory errors and uninitialized-entity
 * errors are rethrown as DataModelExportException.
 */
package com.beltavia.core.datamodel.export.xml;

import com.beltavia.core.datamodel.export.DataModelExportException;
import com.beltavia.core.datamodel.export.IDomainModelExporter;
import com.beltavia.core.datamodel.export.IExportConverterRegistry;
import com.beltavia.core.datamodel.export.ScopeFilter;
import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.datamodel.export.config.jaxb.RegexPath;
import com.beltavia.core.datamodel.export.config.jaxb.TaggedPath;
import com.beltavia.core.domain.DomainModelException;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.expression.UninitializedEntityException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

/**
 * Class responsible to export a domain model.
 * 
 */
public class XmlDomainModelExporter implements IDomainModelExporter {

	static final Logger LOGGER = LoggerFactory.getLogger(XmlDomainModelExporter.class);
	
	@Override
	public void exportDomainPaths(OutputStream output, IDomainModel domainModel,
			Config config, IExportConverterRegistry converterRegistry)
			throws DomainModelException, IOException {
		
				
		try {
			// Each call builds its own writer, so no filters or stream carry over between exports.
			// init must run first because it creates the XML stream that process and finish write
			// to.
			ModelWriter writer = new ModelWriter();
			
			writer.init(output, domainModel, config, converterRegistry);
			writer.process();
			writer.finish();
		}
		catch (XMLStreamException e) {
			// This and the two handlers below wrap the cause with its message, so callers handle
			// only the declared exception types.
			throw new DataModelExportException(e.getMessage(), e);
		}
		catch (FactoryConfigurationError e) {
			throw new DataModelExportException(e.getMessage(), e);
		}
		catch (UninitializedEntityException e) {
			throw new DataModelExportException(e.getMessage(), e);
		}
		
	}
	
	/**
	 * Holds the state of one export: the compiled filters, the tag map and the open StAX writer.
	 * Its methods recurse through the entity tree, and each entity writes its own start and end
	 * element on the shared stream.
	 */
	private class ModelWriter {
		
		private IDomainModel m_domainModel;
		/**
		 * Compiled regexes from the config. A path is kept if any regex fully matches it; a
		 * container path is also kept if it could still be the start of a match.
		 */
		private List<Pattern> m_patterns = new ArrayList<Pattern>();
		private List<ScopeFilter> m_scopeFilters = new ArrayList<ScopeFilter>(); 
		/**
		 * Maps an exact entity path such as /a/b to the text written in its tag attribute.
		 */
		private Map<String,String> m_path2tag = new HashMap<String,String>();
		/**
		 * Holds the tagged paths plus all their ancestors, so the containers leading to a tagged
		 * entity are not filtered out.
		 */
		private Set<String> m_allowedPaths = new HashSet<String>();
		private OutputStream m_output;
		private boolean m_exportTypes;
		private IExportConverterRegistry	m_converterReg;
		private XMLStreamWriter m_xmlStream;
		private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		ModelWriter() {			
		}
		
		void init(OutputStream output, IDomainModel domainModel, Config config,
			IExportConverterRegistry converterRegistry) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
			
			m_domainModel = domainModel;

			// Clearing stops filters from an earlier init call mixing into this config.
			m_scopeFilters.clear();
			m_patterns.clear();
			m_path2tag.clear();
			m_allowedPaths.clear();
			// A missing (null) exportTypes setting counts as false.
			m_exportTypes = Boolean.TRUE.equals(config.getExportTypes());
			m_converterReg = converterRegistry;
			m_output = output;
			
			if ( config.getRegexPaths() != null ) {
				for ( RegexPath regexPath : config.getRegexPaths() ) {
					// A malformed regex throws PatternSyntaxException here. It is unchecked and is
					// not among the exceptions the export method wraps.
					m_patterns.add(Pattern.compile(regexPath.getRegex()));
				}
			}
			
			if ( config.getTaggedPaths() != null ) {
				for ( TaggedPath taggedPath : config.getTaggedPaths() ) {
					// If a path appears twice, the tag of the last entry wins.
					m_path2tag.put(taggedPath.getPath(), taggedPath.getTag());
					addAllowedPath(taggedPath.getPath());
				}
			}
			
			// UTF-8 is used for both the byte encoding and the declaration written next, so the
			// two agree.
			m_xmlStream = XMLOutputFactory.newInstance().createXMLStreamWriter(new OutputStreamWriter(output,"utf-8"));
			m_xmlStream.writeStartDocument("utf-8", "1.0");
			// The root element stays open until finish, where writeEndDocument closes it.
			m_xmlStream.writeStartElement("", "datamodel", "");
			m_xmlStream.writeAttribute("id", domainModel.getId());
			if ( StringUtils.isNotBlank(config.getId()) ) {
				m_xmlStream.writeAttribute("export-config", config.getId());
			}
			
		}
	
		void process() throws XMLStreamException, UninitializedEntityException {
			// The children are copied before sorting, so the model's own collection is not
			// reordered. Sorting by id keeps the element order stable between runs.
			List<IDomainEntity> children = new ArrayList<IDomainEntity>(m_domainModel.getChildren());
			Collections.sort(children, new DomainEntityComparator());

			for ( IDomainEntity entity : children ) {
				processEntity("", entity);
			}
		}
		
		void processEntity(String parentPath, IDomainEntity entity) throws XMLStreamException, UninitializedEntityException {

			// Arrays are tested before parents, so an entity that implements both is written as an
			// array, with a tag attribute.
			if ( entity instanceof IDomainArrayEntity ) {
				processArrayEntity(parentPath, (IDomainArrayEntity) entity);
			}
			else if ( entity instanceof IDomainParentEntity) {
				processParentEntity(parentPath,(IDomainParentEntity)entity);
			}
			else if ( entity instanceof IDomainValueEntity ) {
				processValueEntity(parentPath, (IDomainValueEntity)entity);
			}
			else if ( entity instanceof IDomainInterfaceImplementation ) {
				// interface implementations are not exported
			}
			else {
				LOGGER.warn("Unable to process element {}. Unsupported entity type: {}.",entity.getPath(), entity.getClass().getCanonicalName());
			}
		}	
		
		void processArrayEntity(String parentPath, IDomainArrayEntity arrayEntity) throws XMLStreamException, UninitializedEntityException {
			
			// Paths start with a slash: a root child a that has a child b gives /a/b. This is the
			// form that tagged paths and regexes are matched against.
			String valuePath = parentPath + "/" + arrayEntity.getId();      
			
			// Containers use partial matching, so a regex naming a deeper path keeps its
			// ancestors. An ignored container drops its whole subtree.
			if ( isIgnored(valuePath,true) ) {
				return;
			}
			
			m_xmlStream.writeStartElement("", arrayEntity.getId(),"");
			
			if ( m_path2tag.containsKey(valuePath) ) {
				m_xmlStream.writeAttribute("", "", "tag", m_path2tag.get(valuePath));
			}
			
			List<IDomainEntity> children = new ArrayList<IDomainEntity>(arrayEntity.getChildren());
			Collections.sort(children, new DomainEntityComparator());
			
			for ( IDomainEntity childEntity : children ) {
				processEntity(valuePath,childEntity);
			}
			
			m_xmlStream.writeEndElement();
		}
		
		void processParentEntity(String parentPath, IDomainParentEntity parentEntity) throws XMLStreamException, UninitializedEntityException {
			
			String valuePath = parentPath + "/" + parentEntity.getId();			
			
			if ( isIgnored(valuePath,true) ) {
				return;
			}
			
			// Unlike arrays and values, plain parent elements get no tag attribute even when their
			// path is tagged.
			m_xmlStream.writeStartElement("", parentEntity.getId(),"");
			
			List<IDomainEntity> children = new ArrayList<IDomainEntity>(parentEntity.getChildren());
			Collections.sort(children, new DomainEntityComparator());
			
			for ( IDomainEntity childEntity : children ) {
				processEntity(valuePath,childEntity);
			}
			
			m_xmlStream.writeEndElement();
		}

		/**
		 * Orders siblings by id using String.compareTo. The order is case-sensitive, so B sorts
		 * before a.
		 */
		private class DomainEntityComparator implements Comparator<IDomainEntity> {

			/**
			 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
			 */
			public int compare(IDomainEntity o1, IDomainEntity o2) {
			
				// just compare id...
				return o1.getId().compareTo(o2.getId());
			}
		}
		
		void processValueEntity(String parentPath, IDomainValueEntity valueEntity) throws XMLStreamException {

			String valuePath = parentPath + "/" + valueEntity.getId();			
			
			// Values are leaves, so they are kept only by a full match, an allowed path or an
			// empty filter set.
			if ( isIgnored(valuePath,false) ) {
				return;
			}
			
			// Only the element and its tag and type attributes are written; the entity's value is
			// not part of the output.
			m_xmlStream.writeStartElement("", valueEntity.getId(),"");
			
			if ( m_path2tag.containsKey(valuePath) ) {
				m_xmlStream.writeAttribute("", "", "tag", m_path2tag.get(valuePath));
			}
			
			if ( m_exportTypes ) {
					m_xmlStream.writeAttribute("","", "type", valueEntity.getType().name());
			}
			
			m_xmlStream.writeEndElement();
		}
		
		private void addAllowedPath(String path) {
			m_allowedPaths.add(path);

			// Recurses up to the top-level segment. For /a/b/c it adds /a/b/c, /a/b and /a. For
			// /a, lastIndexOf returns 0, so recursion stops and no empty path is added.
			if ( path.lastIndexOf('/') > 0 ) {
				addAllowedPath(path.substring(0,path.lastIndexOf('/')));
			}			
		}
		
		/**
		 * Evaluates if the element with the specified path should be ignored, based on the specified configuration.
		 */
		private boolean isIgnored(String path, boolean partialMatch) {
			// With no regexes and no tagged paths, nothing is filtered.
			if ( m_patterns.isEmpty() && m_allowedPaths.isEmpty() ) {
				return false;
			}
			
			// Tagged paths and their ancestors are kept whatever the regexes say.
			if ( m_allowedPaths.contains(path) ) {
				return false;
			}
			
			for ( Pattern pattern : m_patterns ) {
				Matcher matcher = pattern.matcher(path);
				if ( matcher.matches() ) {
					return false;
				}
				// hitEnd means the matcher ran out of input, so the path may be the start of a
				// longer match. For example, regex /a/b/c against /a/b fails matches() but hits
				// the end, so container /a/b is kept and its children are tested in turn.
				if ( partialMatch && matcher.hitEnd() ) {
					return false;
				}
			}
			
			return true;
		}
		
		/**
		 * A path is ignored only when some filter names it and the last filter naming it has a
		 * different scope id. The flag is reassigned on each path match, so with filters (/a, s1)
		 * then (/a, s2), scope s1 is ignored and s2 is kept. Paths that no filter names are never
		 * ignored.
		 */
		private boolean isScopeIgnored(String path, String scopeId) {
			if ( m_scopeFilters.isEmpty() ) {
				return false;
			}
			
			boolean pathMatched = false;
			boolean pathAndScopeMatched = false;
			
			for ( ScopeFilter filter : m_scopeFilters) {
				if ( StringUtils.equals(path, filter.getPath()) ) {
					pathMatched = true;
					pathAndScopeMatched = StringUtils.equals(scopeId, filter.getScopeId());					
				}
			}
			
			if ( pathMatched && !pathAndScopeMatched ) {
				return true;
			}
			
			return false;
		}
		
		void finish() throws XMLStreamException,IOException {
			
			// The order matters. Ending the document closes every open element, flush pushes
			// buffered text out, and the last flush reaches the caller's stream, which is left
			// open.
			m_xmlStream.writeEndDocument();
			m_xmlStream.flush();
			m_xmlStream.close();
			m_output.flush();
		}
	}

	
}

/*
 * Root of the anchor definition tree, bound as the XML root element. initialize runs two passes
 * over the children, first linking parents and filling defaults, then resolving expressions
 * against the domain context, and then indexes the definitions by path for lookup. mergeIn folds
 * an extension model's children into this one by merge id and carries over its compiled-version
 * entries.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.AnchorsModel;
import com.beltavia.core.attachment.anchors.definition.IAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.MergeException;
import com.beltavia.core.attachment.anchors.definition.Mergeable;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.AttachmentAnchorsModelType;
import com.beltavia.core.domain.DomainModel;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the anchor model. Additional functions to access the anchor
 * definitions and the domain model inherits from the XML annotated
 * anchor model.
 */
@XmlRootElement(name = "anchorsModel", namespace = "http://www.vendor.example/xmlns/attachment/anchors/1")
public class AttachmentAnchorsModel extends AttachmentAnchorsModelType implements AnchorsModel, Mergeable {

	private static final Logger LOGGER = LoggerFactory.getLogger(AttachmentAnchorsModel.class.getName());

	public static final String PATH_SEPARATOR = "/";
	
	@XmlTransient
	private DomainModel m_domainModel;

	@XmlTransient
	private final Map<String, IAnchorDefinition> m_anchorDefinitions = new HashMap<>();
	
	@XmlTransient
	private final Map<String, String> m_compiledVersion = new HashMap<>();
	
	public AttachmentAnchorsModel() {
		
	}

	public void initialize(DomainModel dataModel) {
		// Clearing the index first means a repeated initialize drops paths from a previous run.
		this.m_anchorDefinitions.clear();
		this.m_domainModel = dataModel;
		for (AnchorNode node : getChildren()) {
			node.initialize(this, dataModel, null);
		}
		// Resolving waits until every node has been initialized, because resolve reads the parent
		// links and descriptors set in the first pass.
		for (AnchorNode node : getChildren()) {
			node.resolve(dataModel.getDomainContext());
		}
		
		// Only top-level definitions and the direct anchors of top-level groups are indexed. When
		// two entries share a path, the later put replaces the earlier one.
		for (AnchorNode child : getChildren()) {
			if (child instanceof IAnchorDefinition) {
				m_anchorDefinitions.put(child.getPath(), (IAnchorDefinition) child);
			} else if (child instanceof AnchorGroup) {
				for (IAnchorDefinition anchor : ((AnchorGroup) child).getAnchors()) {
					m_anchorDefinitions.put(anchor.getPath(), anchor);
				}
			}
		}
	}

	@Override
	public Collection<IAnchorDefinition> getAllAnchorDefinitions() {
		// A read-only view of the live index, so it reflects any later initialize.
		return Collections.unmodifiableCollection(m_anchorDefinitions.values());
	}

	@Override
	public IAnchorDefinition findAnchorDefinition(String path) {
		return m_anchorDefinitions.get(path);
	}

	public void initCompiledVersion() {
		// Resets the map to a single entry that maps this model's id to its version; merged models
		// add their own entries in mergeIn.
		m_compiledVersion.clear();
		m_compiledVersion.put(getId(), getVersion());
	}

	public Map<String, String> getCompiledVersion() {
		// Returns the live map, not a copy.
		return m_compiledVersion;
	}

	public DomainModel getDomainModel() {
		return m_domainModel;
	}

	@Override
	public void mergeIn(Object extensionElement) throws MergeException {
		if (extensionElement instanceof AttachmentAnchorsModel) {
			final AttachmentAnchorsModel other = (AttachmentAnchorsModel) extensionElement;
			// Children with a new merge id are appended and matching ones are merged in place.
			// Version entries from the other model replace any entry with the same id.
			MergeUtil.mergeLists(getChildren(), other.getChildren());
			m_compiledVersion.putAll(other.m_compiledVersion);
		} else {
			throw new MergeException(getClass().getCanonicalName(),
					"incompatible with " + extensionElement.getClass().getName());
		}
	}

	@Override
	public String getMergeId() {
		return getId();
	}		
	

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " [id=" + id + ", domainModel=" + m_domainModel + "]";
	}		
	
}

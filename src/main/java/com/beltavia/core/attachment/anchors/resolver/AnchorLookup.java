/*
 * Turns anchor definitions from a model into concrete attachment anchors for the data held in a
 * domain session. For each matching definition, the scope operation collects data nodes from the
 * root of the session context, each node gets its own session, and the definition's expressions
 * are evaluated there to decide activity and fill in codes and texts. The public getters differ
 * only in the activity filter and whether modality or purpose restrict the definitions; topic,
 * subtopic and form name are resolved to text through the message source in the given locale.
 */
package com.beltavia.core.attachment.anchors.resolver;

import com.beltavia.core.attachment.anchors.AnchorFormatter;
import com.beltavia.core.attachment.anchors.AttachmentAnchor;
import com.beltavia.core.attachment.anchors.Modality;
import com.beltavia.core.attachment.anchors.definition.AnchorDefinitionSpec;
import com.beltavia.core.attachment.anchors.definition.AnchorExpressionSource;
import com.beltavia.core.attachment.anchors.definition.AnchorsModel;
import com.beltavia.core.attachment.anchors.definition.impl.SimpleAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.EnumFieldCodeModifier;
import com.beltavia.core.datamodel.DataNode;
import com.beltavia.core.domain.session.DomainSession;
import com.beltavia.core.i18n.MessageSource;
import com.beltavia.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class AnchorLookup {
	
	/**
	 * Chooses which scope nodes become anchors by the result of the definition's active
	 * expression.
	 */
	private enum ActivityFilter {
		ACTIVE, 
		INACTIVE, 
		ALL
	}
	
	private AnchorsModel definitions;
	private DomainSession session;
	private MessageSource messageSource;
	private Locale locale;
	
	public AnchorLookup(AnchorsModel definitions, DomainSession session, Locale locale, MessageSource messageSource) {
		this.definitions = definitions;
		this.session = session;
		this.messageSource = messageSource;
		this.locale = locale;
	}
	
	public Collection<AttachmentAnchor> getActiveAnchors(Modality modality) {
		return this.collectAnchors(modality, ActivityFilter.ACTIVE);
	}
	
	public Collection<AttachmentAnchor> getInactiveAnchors(Modality modality) {
		return this.collectAnchors(modality, ActivityFilter.INACTIVE);
	}

	public Collection<AttachmentAnchor> getAllAnchors(Modality modality) {
		return this.collectAnchors(modality, ActivityFilter.ALL);
	}

	/**
	 * A null modality means definitions of any modality are included.
	 */
	public Collection<AttachmentAnchor> getActiveAnchors() {
		return this.collectAnchors(null, ActivityFilter.ACTIVE);
	}
	
	public Collection<AttachmentAnchor> getInactiveAnchors() {
		return this.collectAnchors(null, ActivityFilter.INACTIVE);
	}

	public Collection<AttachmentAnchor> getAllAnchors() {
		return this.collectAnchors(null, ActivityFilter.ALL);
	}

	/**
	 * Purpose is compared with equals, so a definition without a purpose never matches a non-null
	 * purpose.
	 */
	public Collection<AttachmentAnchor> getActiveAnchorsByPurpose(Modality modality, String purpose) {
		return this.collectAnchors(modality, ActivityFilter.ACTIVE, purpose);
	}
	
	public Collection<AttachmentAnchor> getInactiveAnchorsByPurpose(Modality modality, String purpose) {
		return this.collectAnchors(modality, ActivityFilter.INACTIVE, purpose);
	}

	public Collection<AttachmentAnchor> getAllAnchorsByPurpose(Modality modality, String purpose) {
		return this.collectAnchors(modality, ActivityFilter.ALL, purpose);
	}

	private Collection<AttachmentAnchor> collectAnchors(Modality modality, ActivityFilter filter) {
		return this.collectAnchors(modality, filter, null);
	}	

	private Collection<AttachmentAnchor> collectAnchors(Modality modality, ActivityFilter filter, String purpose) {
		// Scope nodes are collected from the context root, whatever node the session currently
		// points at.
		DomainSession rootSession = this.session.forNode(this.session.getContext().getRoot());
		final List<AttachmentAnchor> anchors = new ArrayList<AttachmentAnchor>();
		
		for (AnchorDefinitionSpec d : this.definitions.getAllAnchorDefinitions()) {
			if (this.matchesModality(d, modality) && this.matchesPurpose(d, purpose)) {
				// The cast assumes every definition returned by the model is a
				// SimpleAnchorDefinition.
				SimpleAnchorDefinition definition = (SimpleAnchorDefinition) d;
				List<DataNode> scopeNodes = definition.getScopeOpRoot().collectNodes(rootSession);
				// idx counts over all collected scope nodes, including skipped and filtered ones,
				// so anchors keep their positions: if only nodes 0 and 2 are active, their INDEX
				// codes get 1 and 3.
				for (int idx = 0; idx < scopeNodes.size(); idx++) {
					DataNode scopeNode = scopeNodes.get(idx);
					DomainSession scopeSession = rootSession.forNode(scopeNode);
					List<DataNode> parentIds = definition.getOriginEntity().evalParentScopeIds(scopeSession);
					// skip nodes that are not an element of their single parent scope
					if (parentIds.size() == 1 && definition.getOriginEntity().getElementIndex(rootSession.forNode(parentIds.get(0)), scopeNode) == -1) {
						continue;
					}
					boolean active = definition.evalActive(scopeSession);
					switch (filter) {
					case ACTIVE:
						if (active) {
							anchors.add(this.createAnchor(idx, definition, scopeNode, scopeSession));
						}
						break;
					case INACTIVE:
						if (! active) {
							anchors.add(this.createAnchor(idx, definition, scopeNode, scopeSession));
						}
						break;
					case ALL:
						anchors.add(this.createAnchor(idx, definition, scopeNode, scopeSession));
						break;
					}
				}	
			}
		} 
		return anchors;
	}

	/**
	 * Returns an anchor for the first scope node where the definition is active, or null if the id
	 * is unknown or no node is active; unlike collectAnchors it applies no parent-scope check.
	 */
	public AttachmentAnchor findAnchor(String definitionId) {
		DomainSession rootSession = this.session.forNode(this.session.getContext().getRoot());
		AnchorDefinitionSpec d = this.definitions.findAnchorDefinition(definitionId);

		if (d != null) {
			SimpleAnchorDefinition definition = (SimpleAnchorDefinition) d;
			List<DataNode> scopeNodes = definition.getScopeOpRoot().collectNodes(rootSession);
			for (int idx = 0; idx < scopeNodes.size(); idx++) {
				DataNode scopeNode = scopeNodes.get(idx);
				DomainSession scopeSession = rootSession.forNode(scopeNode);
				boolean active = definition.evalActive(scopeSession);
				if (active) {
					return this.createAnchor(idx, definition, scopeNode, scopeSession);
				}
			}
		}
		
		return null;
	}

	private boolean matchesPurpose(AnchorDefinitionSpec definition, String purpose) {
		if (purpose != null) {
			return purpose.equals(definition.getPurpose());
		}
		// no filter set
		return true;
	}

	private boolean matchesModality(AnchorDefinitionSpec definition, Modality modality) {
		if (modality != null) {
			return definition.getModality().equals(modality);
		}
		// no filter set
		return true;
	}

	private AttachmentAnchor createAnchor(int index, SimpleAnchorDefinition definition, DataNode scopeNode, DomainSession scopeSession) {
		// The anchor's path is the node entity's path, or the definition id when the definition
		// has no node.
		String value;
		if (definition.getNodeEntity() != null) {
			value = definition.getNodeEntity().getPath();
		} else {
			// anchor definition without a node
			value = definition.getId();
		}
	
		AttachmentAnchorImpl anchor = new AttachmentAnchorImpl(value, definition.getModality(), definition.getPurpose());
		
		anchor.setNamespace(definition.getNamespace());
		anchor.setDefaultTarget(definition.isDefaultTarget());
		// Without a sort order the anchor keeps its default of 0.
		if (definition.getSortOrder() != null) {
			anchor.setSortOrder(definition.getSortOrder()); 
		}
		// A code evaluated in the scope wins over the definition's static code; null falls back to
		// the static one.
		String fieldCode = definition.evalFieldCode(scopeSession);
		if (fieldCode == null) {
			fieldCode = definition.getFieldCode();
		}
		if (StringUtils.hasText(fieldCode)) {
			// INDEX substitutes the one-based position, so the scope node at idx 2 gives "3";
			// SCOPE_ID substitutes the node's string form; NONE uses the code as is.
			switch (definition.getFieldCodeModifier()) {
			case INDEX:
				anchor.setFieldCode(AnchorFormatter.substitute(fieldCode, String.valueOf(index + 1)));
				break;
			case SCOPE_ID:
				anchor.setFieldCode(AnchorFormatter.substitute(fieldCode, scopeNode.toString()));
				break;
			case NONE:
				anchor.setFieldCode(fieldCode);
			default:
				break;
			}
		}
		String extraCode = definition.evalExtraCode(scopeSession);
		if (extraCode == null) {
			extraCode = definition.getExtraCode();
		}
		if (StringUtils.hasText(extraCode)) {
			// The extra code uses its own modifier when one is set, else the field code modifier.
			EnumFieldCodeModifier modifier = definition.getFieldCodeModifier();
			if (definition.getExtraCodeModifier() != null) {
				modifier = definition.getExtraCodeModifier();
			}
			switch (modifier) {
			case INDEX:
				anchor.setExtraCode(AnchorFormatter.substitute(extraCode, String.valueOf(index + 1)));
				break;
			case SCOPE_ID:
				anchor.setExtraCode(AnchorFormatter.substitute(extraCode, scopeNode.toString()));
				break;
			case NONE:
				anchor.setExtraCode(extraCode);
			default:
				break;
			}
		}
		// Variable codes are taken as evaluated, without fallback or substitution.
		anchor.setVariableFieldCode(definition.evalVariableFieldCode(scopeSession));
		anchor.setVariableExtraCode(definition.evalVariableExtraCode(scopeSession));
		
		// Each text is a message key plus arguments evaluated in this scope.
		anchor.setTopic(this.resolveText(definition.getTopicExpression(), scopeSession));
		anchor.setSubtopic(this.resolveText(definition.getSubtopic(), scopeSession));
		anchor.setFormName(this.resolveText(definition.getFormNameExpression(), scopeSession));

		
		return anchor;
	}

	private String resolveText(AnchorExpressionSource source, DomainSession scopeSession) {
		List<Object> params = source.evaluate(scopeSession);
		Object[] args = null;
		// A null or empty parameter list passes null arguments rather than an empty array.
		if (params != null && params.size() > 0) {
			args = params.toArray(new Object[] {});
		}
		return this.messageSource.getMessage(MessageSource.MessageCategory.Anchors, this.locale, source.getKey(), args);
	}
}

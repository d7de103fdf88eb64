/*
 * Keeps an in-memory data model made of a map from path nodes to scopes, string metadata, a domain
 * name, an upgrade level, a dirty flag and a state, plus one annotation set and one property store
 * built around this model. The constructor registers the root scope, and createScope adds further
 * scopes on demand. write streams the whole model to a DataModelWriter in a fixed sequence of
 * calls.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.AnnotationSet;
import com.beltavia.core.datamodel.DataModelState;
import com.beltavia.core.datamodel.DataModelWriter;
import com.beltavia.core.datamodel.Node;
import com.beltavia.core.datamodel.Properties;
import com.beltavia.core.datamodel.Scope;
import com.beltavia.core.datamodel.ValueRef;
import com.beltavia.core.datamodel.DataModel;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DataModelImpl implements DataModel, Serializable {
	private static final long SERIAL_VERSION = 2l;
	/**
	 * setMetadata replaces this map wholesale and getMetadata exposes it read-only; the view wraps
	 * this same map, so it reflects later replacements.
	 */
	private final Map<String,String> attributes = new HashMap<String, String>();
	/**
	 * The map of scope IDs to scopes.
	 */
	private final Map<Node, Scope> scopes = new HashMap<Node, Scope>();
	
	private final AnnotationSetImpl root = new AnnotationSetImpl(this);

	private final PropertyStore registry = new PropertyStore(this);
	/**
	 * Stores the name of the domain.
	 */
	private String name;
	private int version;
	/**
	 * Initially <code>false</code>; set on demand through {@link #setDirty(boolean)}.
	 */
	private boolean modified = false;

	private DataModelState state = DataModelState.NORMAL;
	
	/**
	 * The root path is registered up front, so getScope(getRoot()) finds a scope in a new model
	 * until removeScope takes it out.
	 */
	public DataModelImpl() {
		this.scopes.put(PathImpl.ROOT, new ScopeImpl(PathImpl.ROOT));
	}
	
	@Override
	public ValueRef createReference(Node scopeId, String item) {
		return new ScopedItemId(scopeId, item);
	}

	@Override
	public void setMetadata(Map<String, String> metadata) {
		// Old entries are cleared first, so a null argument makes putAll throw
		// NullPointerException after the map is already empty.
		this.attributes.clear();
		this.attributes.putAll(metadata);
	}

	@Override
	public Map<String, String> getMetadata() {
		return Collections.unmodifiableMap(attributes);
	}

	@Override
	public Scope getScope(Node scopeId) {
		if (scopeId != null) {
			return this.scopes.get(scopeId);
		}
		return null;
	}

	@Override
	public boolean hasScope(Node scopeId) {
		if (scopeId != null) {
			return this.scopes.containsKey(scopeId);
		}
		return false;
	}

	@Override
	public Collection<Scope> getScopes() {
		return Collections.unmodifiableCollection(this.scopes.values());
	}

	@Override
	public Scope createScope(Node scopeId) {
		if (scopeId == null) {
			return null;
		}
		// Get-or-create: a second call with an equal path returns the stored scope, because
		// PathImpl equality compares segments rather than identity.
		Scope scope = this.scopes.get(scopeId);
		if (scope == null) {
			// Because of this cast, only PathImpl nodes can create scopes; any other Node type
			// throws ClassCastException here.
			scope = new ScopeImpl((PathImpl)scopeId);
			this.scopes.put(scopeId, scope);
		}
		return scope;
	}

	@Override
	public void removeScope(Node scopeId) {
		if (scopeId != null) {
			this.scopes.remove(scopeId);
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void flushChanges() {
	}

	@Override
	public void startImport() {
	}

	@Override
	public Node getRoot() {
		return PathImpl.ROOT;
	}

	public String toString() {
		return this.getClass().getSimpleName();
	}

	@Override
	public Node resolveNode(String id) {
		return new PathImpl(id);
	}

	@Override
	public void write(DataModelWriter writer) throws IOException {
		writer.beginModel();
		try {
			writer.writeDomain(getDomain());
			writer.writeUpgradeLevel(getUpgradeLevel());
			writer.writeMetadata(attributes);
			
			// Scopes come out in HashMap order, which follows neither path depth nor insertion
			// order.
			for (Scope scope : getScopes()) {
				scope.write(writer);
			}
		} finally {
			writer.endModel();
		}
		// Annotations and properties are written after endModel and outside the try, so they are
		// skipped when writing the model body throws.
		writer.writeAnnotations(getAnnotations());
		writer.writeProperties(getProperties());
	}

	@Override
	public AnnotationSet getAnnotations() {
		return root;
	}

	@Override
	public void setDirty(boolean b) {
		this.modified = b;
	}

	@Override
	public boolean isModified() {
		return this.modified;
	}

	@Override
	public String getDomain() {
		return this.name;
	}

	@Override
	public void setDomain(String domain) {
		this.name = domain;
	}

	@Override
	public Properties getProperties() {
		return this.registry;
	}

	@Override
	public int getUpgradeLevel() {
		return version;
	}

	@Override
	public void setUpgradeLevel(int version) {
		this.version = version;
	}

	@Override
	public DataModelState getState() {
		return this.state;
	}

	@Override
	public boolean setState(DataModelState state) {
		// Returns true only when the state actually changes; setting the current state again does
		// nothing and returns false.
		if (state != this.state) {
			this.state = state;
			return true;
		}
		
		return false;
	}
}

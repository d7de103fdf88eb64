package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.datamodel.DataRecord;
import com.beltavia.core.domain.evaluation.EvaluationContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.Dependant;
import com.beltavia.core.domain.dependency.DependencySpace;
import com.beltavia.core.domain.expression.DataModelNode;
import com.beltavia.core.domain.expression.EntityReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * EntityReference represents an entity on language level with an entity path. 
 * </p>
 * <p>
 * The reference can be scoped by a path reference; in that case the entity is evaluated
 * for each record resolved by the scoping path. Without a scope the entity is evaluated
 * in the current evaluation context.
 * </p> 
 */
public class OpEntityReference implements DependencySpace, Dependant, EntityReference {
	private static final Logger log = LoggerFactory.getLogger(OpEntityReference.class);
	
	private final DataModelNode entity;
	
	// path to be scoped with. may be null.
	private final PathReference scope;
	
	/**
	 * Attribute path below the entity. When non-null, it is appended after a dot in unparse and
	 * passed to entity.eval.
	 */
	private final String path;
	
	// single dependant, set by addDependant
	private Dependant dependant;
	
	public OpEntityReference(DataModelNode entity) {
		this(entity, null, null);
	} 
	
	public OpEntityReference(DataModelNode entity, PathReference scope, String path) {
		this.entity = entity;
		this.scope = scope;
		this.path = path;
	}

	@Override
	public DataModelNode getEntity() {
		return entity;
	}
	
	@Override
	public String unparse() {
		StringBuilder buf = new StringBuilder();
		
		if (this.scope != null)
			buf.append(scope.getPath());
		
		buf.append(this.entity.getId());
		
		if (this.path != null) {
			buf.append(".");
			buf.append(this.path);
		}
		
		return buf.toString();
	}	

	@Override
	public DependencySpace getDependencySpace() {
		return this;
	}

	@Override
	public void addDependant(Dependant dependant) {
		// Holds a single dependant. Further calls while one is attached are ignored, so the entity
		// and scope subscriptions are made only once.
		if (this.dependant == null) {
			this.dependant = dependant;
			
			// add global dependency on entity's value
			this.entity.getDependencySpace().addDependant(this);
			
			// start tracking scope change events
			if (this.scope != null)
				this.scope.getDependencySpace().addDependant(this);
		}
	}

	@Override
	public void removeDependant(Dependant dependant) {
		// Only the currently attached instance, compared by identity, can detach. Any other
		// argument is ignored.
		if (this.dependant == dependant) {
			this.entity.getDependencySpace().removeDependant(this);
			
			if (this.scope != null)
				this.scope.getDependencySpace().removeDependant(this);
			
			this.dependant = null;
		}
	}

	public void propagate(Object value, EvaluationContext evalCtx, ChangeEvent changeEvent) {
		// Passes this reference rather than value as the changed object. Throws
		// NullPointerException when no dependant is attached, so update checks that first.
		this.dependant.update(this, evalCtx, changeEvent);
	}

	@Override
	public void update(Object value, EvaluationContext evalCtx, ChangeEvent changeEvent) {
		// this call should be in sync with addDependant - we did add dependency -> 
		// propagate change to it
		if (dependant != null) {
			if (scope != null) {
				// A value identical to the entity means the change came from the entity
				// subscription. It is then fanned out once per record the scope lists. Otherwise
				// the change came from the scope and is propagated once in the given context.
				if (value == this.entity) {
					// propagate change to all resolved entities: 
					// need new EvaluationContext for each entity
					for (DataRecord record: this.scope.listEntities(evalCtx)) {
						EvaluationContext eCtx = evalCtx.forRecord(record);

						this.propagate(this, eCtx, changeEvent);
					}					
				} else {
					log.trace("Scope check: {} -> {}", this.entity.getPath(), evalCtx.getScope());
					
					this.propagate(this, evalCtx, changeEvent);
					
				}
			} else {
				// Unscoped changes arriving outside an entity context are dropped.
				if (evalCtx.isInEntityContext()) {
					// if we operate in the context of our entity, 
					// then it's needed to propagate the value
					this.propagate(this, evalCtx, changeEvent);
				} 
			}
		}
	}
	
	@Override
	public List<DataRecord> listEntities(EvaluationContext eCtx) {
		return this.collectEntities(eCtx, false);
	}
		
	/**
	 * dynamic is handed to resolveEntities as dynDeps. Without a scope, the records of the current
	 * evaluation scope are returned.
	 */
	public List<DataRecord> collectEntities(EvaluationContext eCtx, boolean dynamic) {
		if (this.scope != null)
			return this.scope.resolveEntities(eCtx, eCtx, dynamic);
		else
			return eCtx.getScope().listRecords();
	}

	/**
	 * Uses scope.listEntities instead of resolveEntities, so no dynamic dependencies can be
	 * created.
	 */
	public List<DataRecord> collectEntities(EvaluationContext eCtx) {
		if (this.scope != null)
			return this.scope.listEntities(eCtx);
		else
			return eCtx.getScope().listRecords();
	}

	public Object evaluateEntity(EvaluationContext eCtx) {
		if (this.path != null)
			return this.entity.eval(eCtx, this.path); 
		else
			return this.entity.eval(eCtx);
	}
		
	/*
	 * An unscoped entity reference is evaluated directly; a scoped one is evaluated
	 * for each record resolved by the scope.
	 */
	@Override
	public Object eval(EvaluationContext eCtx) {
		if (this.scope == null) {
			return this.evaluateEntity(eCtx);
		} else {
			// Resolved without dynamic dependencies. The result shape depends on the count: 0
			// records give null, 1 gives a scalar, and more give a List in resolution order.
			// Callers must handle both shapes.
			List<DataRecord> scopeTargets = this.scope.resolveEntities(eCtx, eCtx, false);
			switch (scopeTargets.size()) {
				case 0:
					return null;
				case 1:
					return this.evaluateEntity(eCtx.forRecord(scopeTargets.get(0)));
				default:
					List<Object> values = new ArrayList<Object>(scopeTargets.size());
					for (DataRecord entity: scopeTargets) {
						values.add(this.evaluateEntity(eCtx.forRecord(entity)));
					}
					return values;
			}			
		}
	}

	@Override
	public String toString() {
		return "OpEntityReference[path=" +unparse() +"]";
	}

	/** 
	 * non-null path == scalar entity attribute (or N-1 mapping)
	 */
	public String getPath() {
		return this.path;
	}
	
	public boolean isUnscoped() {
		return this.scope == null;
	}

	@Override
	public boolean isEntityReference() {
		return true;
	}

	@Override
	public EntityReference asEntityReference() {
		return this;
	}

	@Override
	public Collection<EntityReference> getEntityReferences() {
		return Collections.singletonList((EntityReference)this);
	}

}

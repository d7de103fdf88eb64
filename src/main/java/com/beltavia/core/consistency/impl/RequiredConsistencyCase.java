package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.MergeException;
import com.beltavia.core.consistency.impl.jaxb.RequiredConsistencyCaseType;
import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.impl.SecondaryArrayEntity;
import com.beltavia.core.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of com.beltavia.core.consistency.impl.jaxb.RequiredConsistencyCaseType of the xml consistency model.
 * 
 */
public class RequiredConsistencyCase extends RequiredConsistencyCaseType {

	private final static Logger LOGGER = LoggerFactory.getLogger(RequiredConsistencyCase.class);

	@Override
	protected void setDomainContext(IDomainContext ctx) {
		super.setDomainContext(ctx);

		// Paths without a value are neither parsed nor registered as dependencies, nor are paths
		// left without a reference.
		for (final DomainPath path : getRequiredEntityPaths()) {
			if (path.getValue()!=null) {
				try {
					path.parse(ctx, this, getOriginEntity());
					if (path.getReference()==null) {
						continue;
					}

					// damit wird die Gültigkeit bei Änderung der required-entity neu ermittelt
					path.getReference().getDependencySpace().addDependant(new IDependent() {

						@Override
						public void update(Object affectedObj,
								IDataContext context, IDependencyEvent event) {

							// For an origin in a secondary array, only changes in a context that
							// belongs to one of its elements trigger re-evaluation. All other
							// origins react to every change.
							boolean isOriginSecondaryArray = getOriginEntity() instanceof SecondaryArrayEntity;
							if (!isOriginSecondaryArray || isOriginElementContext(context)) {
								onRequiredEntityChange(context, event);
							}
						}


						@Override
						public String toString() {
							return getPath() + "[ref= " + path.getReference().unparse() + "]";
						}
					});		
				}
				catch (ParseException e) {
					LOGGER.warn("Invalid required-entity-path-expression.",e);
				}
			}			
		}

	}
	
	/**
	 * True if the context's scope is an element of the origin array under any of its parent
	 * scopes. An index of -1 means it is not.
	 */
	protected boolean isOriginElementContext(IDataContext elemContext) {
		List<IScopeId> parentScopeIds = getOriginEntity().evalParentScopeIds(elemContext);
		for (IScopeId scopeId : parentScopeIds) {
			IDataContext originContext = elemContext.derive(scopeId);
			if (getOriginEntity().getElementIndex(originContext, elemContext.getScopeId()) != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * verwendet den required-enity-pfad zur evaluierung.
	 */
	protected void onRequiredEntityChange(IDataContext ctx, IDependencyEvent event) {
		// Validity is recomputed only for the context of the change.
		updateValid(ctx, evalValid(ctx));
	}

	/**
	 * liegt bei allen required-enity-pfade ein wert vor, dann ist valid=true.
	 */
	@Override
	protected Boolean evalValid(IDataContext ctx) {
		// Returns false at the first active path with an empty value. Inactive and unparsed paths
		// count as fulfilled, and an empty path list counts as valid.
		for (final DomainPath path : getRequiredEntityPaths()) {
			if (path.getEntity()==null) {
				continue;
			}
			IDataContext ctx2 = path.deriveDataContext(ctx);

			// wenn inaktiv, für alle Enitiäten automatisch erfüllt
			if (path.getEntity().isActive(ctx2)) {
				Object value = path.getEntity().eval(ctx2);
				if (isValueEmpty(value)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Liefert true, wenn der Wert ein leerer Wert entspricht.
	 */
	private boolean isValueEmpty(Object value) {
		// Null is empty, and so is a null or empty string. A number is empty only when it is zero
		// and numericalValuesIncludeZero is explicitly false; with a null or true setting, 0
		// counts as a value. Other types are never empty.
		if (value==null) {
			return true;
		}			
		else if (value instanceof String) {
			if (StringUtils.isNullOrEmpty((String)value)) {
				return true;							
			}
		}
		else if(value instanceof Number) {
			// Bei numerischen Werten hängt dieses Vehalten davon ab, ob
			// die Null als leere Angabe definiert wurde, oder ob diese als
			// gültiger Nummerischer Wert zu handelt ist.
			
			if (Boolean.FALSE.equals(getNumericalValuesIncludeZero())) {
				// The value is compared as a double, so 0, 0L and 0.0 all count as zero.
				double dv = ((Number)value).doubleValue();
				if (dv==0) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns the data ids of the affected entity references whose value is empty.
	 * Without explicitly defined affected entities, the required entity paths are used.
	 * 
	 * @param ctx	The data context
	 * @return the data ids of all referenced entities without a value.
	 */
	@Override
	public Set<IDataId> getAffectedDataIds(IDataContext ctx) {

		Collection<IEntityReference> refs = getDefinedAffectedEntityRefs();

		// Explicitly defined affected entities take precedence. In the fallback, unparsed paths
		// are left out.
		if (refs.isEmpty()) {
			refs = new ArrayList<>();
			for (DomainPath p : getRequiredEntityPaths()) {
				if (p.getReference()!=null) {
					refs.add(p.getReference());
				}
			}
		}
		List<IEntityReference> emptyRefs = new ArrayList<>();

		// If the scope does not exist, no reference is evaluated and an empty list is passed on.
		if (ctx.scopeExists()) {
			for (IEntityReference ref: refs) {
				Object value = ref.eval(ctx);
				if (isValueEmpty(value)) {
					emptyRefs.add(ref);
				}
			}
		}
		return getReferencedDataIds(emptyRefs, ctx);
	}

	@Override
	public String getIdentification() {
		return "RequiredConsistencyCase[path=" + getPath() + "]";
	}

	@Override
	public void mergeIn(Object other) throws MergeException {
		// Base properties are merged first. A non-null zero flag in other overrides the current
		// one, and a non-empty path list in other replaces the existing paths.
		if (other instanceof RequiredConsistencyCase) {
			// Zuerst sich selber mergen
			super.mergeIn(other);

			// dann die eigenen Eigenschaften
			RequiredConsistencyCase fother = (RequiredConsistencyCase)other;

			if (fother.numericalValuesIncludeZero!=null) {
				setNumericalValuesIncludeZero(fother.numericalValuesIncludeZero);
			}

			if (!fother.getRequiredEntityPaths().isEmpty()) {
				getRequiredEntityPaths().clear();
				getRequiredEntityPaths().addAll(fother.getRequiredEntityPaths());
			}
		}
		else {
			throw new MergeException(this, "incompatibel with " + other.getClass().getName());
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		for (DomainPath p: getRequiredEntityPaths()) {
			if (sb.length()>0) {
				sb.append(",");
			}
			sb.append(p.getReference()!=null ? p.getReference().unparse() : p.getValue());
		}
		
		return getClass().getSimpleName() + " [path=" + getPath() + ", required=" + sb.toString() + ", severity=" + getSeverity() + "]"; 
	}	
	
}

/*
 * Groups child parameters under a composite attribute entity and answers lookups, evaluations and
 * value writes by parameter definition. addParameter files each child in a map from definition to
 * an array of occurrences, links the child back to this composite and numbers it by its slot;
 * getParameterOccurrence later uses that number as the array index. The typed getters and eval
 * helpers all go through getParameter, so a missing, mismatched or out-of-range child comes back
 * as null or false, except that the eval casts can still throw. Element-scope queries map the
 * caller's scope through resolveScope and delegate to the entity.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.AttributeEntity;
import com.beltavia.core.domain.UpdateSource;
import com.beltavia.core.domain.expression.EntityReferenceFacet;
import com.beltavia.core.domain.processor.ArrayParameter;
import com.beltavia.core.domain.processor.CompositeParameter;
import com.beltavia.core.domain.processor.ParameterDefinition;
import com.beltavia.core.domain.processor.ProcessorParam;
import com.beltavia.core.domain.processor.StructureParameter;
import com.beltavia.core.domain.processor.ValueParameter;
import com.beltavia.core.domain.scope.DomainScope;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompositeParam extends EntityParam<AttributeEntity> implements CompositeParameter {
    private static final Logger logger3 = LoggerFactory.getLogger(CompositeParam.class);

    /**
     * Each array holds the occurrences of one definition in the order they were added, and an
     * element's index equals the occurrence number set on it.
     */
    protected final Map<ParameterDefinition, ProcessorParam[]> parametersByEntity = new HashMap<>();

    public CompositeParam(AbstractProcessor processor, ParameterDefinition definition, EntityReferenceFacet entity, String name) {
        super(processor, definition, entity, name);
    }

    @Override
    public boolean isCompositeParam() {
        return true;
    }

    @Override
    public CompositeParameter asCompositeParam() {
        return this;
    }

    /**
     * Each add copies the old array into a new one that is one slot larger. The new parameter's
     * occurrence is its slot index: the third add for a definition, for example, yields an array
     * of length 3 and occurrence 2.
     */
    public void addParameter(ParamBase parameter) {
        // The parent link is set before the duplicate check, so it stays set even when the add is
        // rejected below.
        parameter.setNestedParams(this);

        ParameterDefinition parameterName = parameter.getDefinition();
        ProcessorParam[] items;
        if (parametersByEntity.containsKey(parameterName)) {
            // A second entry for a definition is accepted only when the definition allows multiple
            // entries; otherwise an exception is thrown and the map is left unchanged.
            if (!parameterName.allowMultipleEntries()) {
                throw new IllegalArgumentException("Attempt to add same array parameter twice: " //
                        + getDefinition() + "." + parameter.getDefinition());
            }

            ProcessorParam[] existingItems = parametersByEntity.get(parameterName);
            items = new ProcessorParam[existingItems.length + 1];
            System.arraycopy(existingItems, 0, items, 0, existingItems.length);
        } else {
            items = new ProcessorParam[1];
        }
        parameter.setOccurrence(items.length - 1);
        items[items.length - 1] = parameter;
        parametersByEntity.put(parameterName, items);
    }

    public ProcessorParam getParameter(ParameterDefinition parameterName) {
        return getParameterOccurrence(parameterName, 0);
    }

    /**
     * An unknown definition returns null, and an error is logged only when the definition is not
     * optional. An occurrence outside the array, such as 2 when only two occurrences exist, throws
     * inside the try and is logged and turned into null.
     */
    public final ProcessorParam getParameterOccurrence(ParameterDefinition parameterName, int occurrence) {
        try {
            ProcessorParam[] items = parametersByEntity.get(parameterName);
            if (items != null) {
                return items[occurrence];
            }
            if (!parameterName.isOptional()) {
                logger3.error("Composite item not found: {}{}", parameterName, //
                        occurrence != 0 ? "[occurence = " + occurrence + "]" : "");
            }
        } catch (Exception ex) {
            logger3.error("Composite item not found: {}{}", parameterName, //
                    occurrence != 0 ? "[occurence = " + occurrence + "]" : "", ex);
        }
        return null;
    }

    /**
     * Returns 0 for a definition that was never added; otherwise returns the length of its
     * occurrence array.
     */
    public final int getOccurrenceCount(com.beltavia.core.domain.processor.ParameterDefinition parameterName) {
        if (parametersByEntity.containsKey(parameterName)) {
            return parametersByEntity.get(parameterName).length;
        }
        return 0;
    }

    /**
     * Returns null without asking the entity when resolveScope yields null.
     */
    public ScopeId getElementScope(DomainScope scope, int index) {
        DomainScope domainScope = resolveScope(scope);
        if (domainScope != null) {
            return entity.getElementScope(domainScope, index);
        }
        return null;
    }

    /**
     * The fallback empty list is immutable, so a caller that adds to it gets
     * UnsupportedOperationException.
     */
    public List<ScopeId> getElementScopes(DomainScope scope) {
        DomainScope domainScope = resolveScope(scope);
        if (domainScope != null) {
            return entity.getElementScopes(domainScope);
        }
        return Collections.emptyList();
    }

    /**
     * Returns -1 when the scope does not resolve; otherwise returns the entity's answer.
     */
    public int getElementIndex(DomainScope scope, ScopeId elementScope) {
        DomainScope domainScope = resolveScope(scope);
        if (domainScope != null) {
            return entity.getElementIndex(domainScope, elementScope);
        }
        return -1;
    }

    /**
     * For every parent scope id the entity reports, takes the matching child scope and adds that
     * scope's ids as given by getScopes, which in ParamBase is just the child's holder. The
     * caller's scope is used as is, without resolveScope.
     */
    @Override
    public List<ScopeId> getChildScopes(DomainScope source) {
        List<ScopeId> items = new ArrayList<>();
        for (ScopeId scopeId : entity.evalParentScopeIds(source)) {
            items.addAll(getScopes(source.getChildScope(scopeId)));
        }
        return items;
    }

    public AttributeEntity getEntity() {
        return entity;
    }

    /**
     * asCompositeParam returns null for a child that is not composite, so null covers both a
     * missing child and a mismatched one.
     */
    public CompositeParameter getCompositeParam(ParameterDefinition definition) {
        ProcessorParam item = getParameter(definition);
        if (item != null) {
            return item.asCompositeParam();
        }
        return null;
    }

    public CompositeParameter getCompositeParamAt(ParameterDefinition definition, int occurrence) {
        ProcessorParam item = getParameterOccurrence(definition, occurrence);
        if (item != null) {
            return item.asCompositeParam();
        }
        return null;
    }

    public final ArrayParameter getArrayParam(ParameterDefinition definition) {
        ProcessorParam item = getParameter(definition);
        if (item != null) {
            return item.asArrayParam();
        }
        return null;
    }

    /**
     * getElementScope can return null, and that null is passed to getChildScope unchecked.
     */
    public DomainScope getElementAccess(DomainScope scope, int index) {
        return scope.getChildScope(getElementScope(scope, index));
    }

    public final Object evalParameter(DomainScope scope, ParameterDefinition definition) {
        ProcessorParam param = getParameter(definition);
        if (param != null) {
            return param.eval(scope);
        }
        return null;
    }

    /**
     * These casts throw ClassCastException when the child evaluates to a value of another type; a
     * missing child gives null.
     */
    public final Boolean evalBoolean(DomainScope scope, ParameterDefinition definition) {
        return (Boolean) evalParameter(scope, definition);
    }

    public final BigDecimal evalDecimal(DomainScope scope, ParameterDefinition definition) {
        return (BigDecimal) evalParameter(scope, definition);
    }

    public final String evalString(DomainScope scope, ParameterDefinition definition) {
        return (String) evalParameter(scope, definition);
    }

    public Date evalDate(DomainScope scope, ParameterDefinition definition) {
        return (Date) evalParameter(scope, definition);
    }

    public final ValueParameter getValueParam(ParameterDefinition definition) {
        ProcessorParam param = getParameter(definition);
        if (param != null) {
            return param.asValueParam();
        }
        return null;
    }

    /**
     * Returns false when no child exists for the definition, or when the child is not a value
     * parameter, because asValueParam then gives null.
     */
    public final boolean applyValue(DomainScope scope, ParameterDefinition definition, Object value, UpdateSource source) {
        ValueParameter valueParam = getValueParam(definition);
        if (valueParam != null) {
            return valueParam.setValue(scope, value, source);
        }
        return false;
    }

    public final ArrayParameter getArrayParamOccurrence(ParameterDefinition definition, int occurrence) {
        ProcessorParam item = getParameterOccurrence(definition, occurrence);
        if (item != null) {
            return item.asArrayParam();
        }
        return null;
    }

    public final ValueParameter getValueParamOccurrence(ParameterDefinition definition, int occurrence) {
        ProcessorParam item = getParameterOccurrence(definition, occurrence);
        if (item != null) {
            return item.asValueParam();
        }
        return null;
    }

    /**
     * Performs the same lookup as getCompositeParamAt, exposed through the StructureParameter
     * return type.
     */
    @Override
    public StructureParameter getCompositeParamOccurrence(ParameterDefinition definition, int occurrence) {
        return getCompositeParamAt(definition, occurrence);
    }
}

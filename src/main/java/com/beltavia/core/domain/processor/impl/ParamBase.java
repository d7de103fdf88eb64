/*
 * Binds a parameter definition to an entity reference expression and serves as the base for the
 * processor's parameter classes. Parameters of input or bidirectional nature register with their
 * expression's dependency space when constructed. They then receive change notices through update,
 * which runs the owning processor once per nested scope, but only while the scope carries this
 * parameter's key as a flag. Nesting is kept through a link to the enclosing composite and an
 * occurrence number, both assigned by CompositeParam.addParameter; getNestedScopes walks up these
 * links to collect the scopes to process. Type queries default to false and null.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.dependency.DependencyChange;
import com.beltavia.core.domain.dependency.DependencyListener;
import com.beltavia.core.domain.dependency.DependencySpace;
import com.beltavia.core.domain.expression.EntityReference;
import com.beltavia.core.domain.expression.EntityReferenceFacet;
import com.beltavia.core.domain.processor.ArrayParameter;
import com.beltavia.core.domain.processor.CompositeParameter;
import com.beltavia.core.domain.processor.ParameterDefinition;
import com.beltavia.core.domain.processor.ProcessorParam;
import com.beltavia.core.domain.processor.ValueParameter;
import com.beltavia.core.domain.scope.DomainScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParamBase implements DependencyListener, ProcessorParam {
    private static final Logger logger = LoggerFactory.getLogger(ParamBase.class);

    protected final AbstractProcessor processor;
    private final ParameterDefinition definition;
    private final String name;
    protected int occurrence;
    protected final EntityReference expression;
    protected CompositeParameter nestedParams;

    protected ParamBase(AbstractProcessor processor, ParameterDefinition definition, EntityReference reference, String name) {
        this.processor = processor;
        this.definition = definition;
        this.expression = reference;
        this.name = name;

        // Input and bidirectional parameters register for changes of their expression.
        if (definition.getNature() == ParameterDefinition.Nature.INPUT //
                || definition.getNature() == ParameterDefinition.Nature.BIDI //
                || definition.getNature() == ParameterDefinition.Nature.BIDI_DIRECT) {
            // Registration happens here, before any subclass constructor body runs, so this object
            // is reachable from the dependency space before its subclass fields are set.
            reference.getDependencySpace().addDependant(this);
        }
    }

    /**
     * The default scope list is just the scope's own holder; CompositeParam.getChildScopes uses
     * this to turn each child scope into ids.
     */
    public List<ScopeId> getScopes(DomainScope scope) {
        return scope.getHolder().toList();
    }

    public DomainScope resolveScope(DomainScope scope) {
        return scope;
    }

    /**
     * Recurses through enclosing composites. Each level expands the scope into the parent's child
     * scopes and hands each child to the parent's getNestedScopes, until a parameter with no
     * parent returns the holder of the scope it was given. A parameter with no parent therefore
     * yields only its own scope's holder.
     */
    public List<ScopeId> getNestedScopes(DomainScope scope) {
        if (getNestedParams() != null) {
            List<ScopeId> result = new ArrayList<>();
            for (ScopeId itemContext : getNestedParams().getChildScopes(scope)) {
                result.addAll(getNestedParams().getNestedScopes(scope.getChildScope(itemContext)));
            }
            return result;
        } else {
            return scope.getHolder().toList();
        }
    }

    /**
     * Runs the processor for every nested scope if the scope is flagged with this parameter's key.
     */
    @Override
    public void update(Object value, DomainScope scope, DependencyChange cause) {
        // The value argument is not used. Without the flag the notice is dropped, so an update
        // acts only while a caller, such as ArrayParam's locked mutators, has set this key on the
        // scope.
        if (scope.hasFlag(getKey())) {
            for (ScopeId eventContext : getNestedScopes(scope)) {
                // Each run gets a ScopeView carrying this parameter and the notified scope, with
                // the child scope of the collected id as its target.
                processor.runProcessor(new ScopeView(this, scope), scope.getChildScope(eventContext), cause);
            }
        }
    }

    @Override
    public ParameterDefinition getDefinition() {
        return definition;
    }

    /**
     * The key is the definition's string form, so parameters whose definitions print the same
     * share one flag on a scope.
     */
    public String getKey() {
        return definition.toString();
    }

    @Override
    public Object eval(DomainScope scope) {
        return expression.eval(scope);
    }

    public String unparse() {
        return this.getClass().getSimpleName() + "{name=" + getDefinition() //
                + ", expression=" + expression.unparse() + "}";
    }

    public boolean isEntityReference() {
        return expression.isEntityReference();
    }

    public EntityReferenceFacet asEntityReference() {
        return expression.asEntityReference();
    }

    /**
     * Always null at this level.
     */
    public DependencySpace getDependencySpace() {
        return null;
    }

    public boolean isEntityParam() {
        return false;
    }

    public boolean isCompositeParam() {
        return false;
    }

    public boolean isArrayParam() {
        return false;
    }

    @Override
    public ValueParameter asValueParam() {
        return null;
    }

    @Override
    public CompositeParameter asCompositeParam() {
        return null;
    }

    @Override
    public ArrayParameter asArrayParam() {
        return null;
    }

    public CompositeParameter getNestedParams() {
        return nestedParams;
    }

    public void setNestedParams(CompositeParameter param) {
        this.nestedParams = param;
    }

    public int getOccurrence() {
        return occurrence;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getDefinition());
        builder.append("->");
        builder.append(expression);
        return builder.toString();
    }

    public void setOccurrence(int occurrence) {
        this.occurrence = occurrence;
    }

    public String getName() {
        return name;
    }

    /**
     * Splits the name on single spaces, drops every word found anywhere inside token, and rejoins
     * the rest with single spaces; a name of "total net amount" with token "net amount" gives
     * "total". Empty words from doubled spaces are always dropped, because every string contains
     * the empty string. Returns null when name is null or no word remains.
     */
    public String excludeTokens(String token) {
        String result = null;
        if (name != null) {
            String[] tokens = name.split(" ");
            StringBuilder stringBuilder = new StringBuilder();
            for (String word : tokens) {
                if (token.contains(word)) {
                    continue;
                }
                stringBuilder.append(word.trim()).append(" ");
            }
            result = stringBuilder.toString().trim();
            if (result.length() == 0) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Plain substring test on the whole name, so "net" also matches a name containing "internet";
     * returns false when name is null.
     */
    public boolean hasToken(String token) {
        if (name != null) {
            return name.contains(token);
        }
        return false;
    }

    public Collection<EntityReferenceFacet> getEntityReferences() {
        return Collections.emptyList();
    }
}

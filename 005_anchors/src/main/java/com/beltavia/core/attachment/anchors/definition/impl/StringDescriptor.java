/*
 * Holds a message key and parameter expressions read from the anchor XML, and turns those
 * parameters into values. attach stores the owning anchor node. applyParams then resolves each
 * parameter that has a value against that node's origin entity. evaluateParams evaluates the
 * resolved expressions in list order against an evaluation context.
 */
package com.beltavia.core.attachment.anchors.definition.impl;

import com.beltavia.core.attachment.anchors.definition.AnchorExpressionSource;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.StringDescriptorType;
import com.beltavia.core.domain.DomainEntity;
import com.beltavia.core.domain.Entity;
import com.beltavia.core.domain.expression.EvaluationContext;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Defines a topic or subtopic in a anchor definition.
 */
public class StringDescriptor extends StringDescriptorType implements AnchorExpressionSource {
    private static final Logger LOG = LoggerFactory.getLogger(StringDescriptor.class);

    /**
     * Shared instance; its anchorDefinition is whatever the most recent attach call stored.
     */
    public static final StringDescriptor INSTANCE = new StringDescriptor();

    /**
     * Set by attach; applyParams dereferences it, so attach must run first.
     */
    private AnchorNode anchorDefinition;

    public void attach(AttachmentAnchorsModel owner, DomainEntity originEntity, AnchorNode anchorDefinition) {
        this.anchorDefinition = anchorDefinition;
    }

    /**
     * You have to {@link #attach(AttachmentAnchorsModel, DomainEntity, AnchorNode)} before this method works.
     */
    public void applyParams(Entity scopeEntity) {
        if (getParams() != null) {
            for (ExpressionField strExpr : getParams()) {
                if (strExpr.getValue() != null) {
                    try {
                        // Resolution combines the scope entity with the anchor's origin entity; a
                        // ParseException is logged and the loop goes on with the next parameter.
                        strExpr.resolveExpression(scopeEntity, anchorDefinition, anchorDefinition.getOriginEntity());
                    } catch (ParseException e) {
                        LOG.warn("Invalid active-expression.", e);
                    }
                }
            }
        }
    }

    @Override
    public List<Object> evaluateParams(EvaluationContext context) {
        if (getParams() != null) {
            List<Object> result = new ArrayList<>(getParams().size());
            for (ExpressionField strExpr : getParams()) {
                // One slot per parameter in list order; a parameter with no resolved expression
                // yields null, so params [a, b] with b unresolved give [value of a, null].
                result.add(strExpr.getExpression() == null ? null : strExpr.getExpression().eval(context));
            }
            return result;
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public String getKey() {
        return super.getKey();
    }

    public void copyFrom(StringDescriptor other) {
        if (other.getKey() != null) {
            setKey(other.getKey());
        }
        // getParams never returns null, so an empty source list leaves this list as it is;
        // otherwise the same entry objects are added, not copies.
        if (!other.getParams().isEmpty()) {
            getParams().clear();
            getParams().addAll(other.getParams());
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [key=" + getKey() + ", params=" + getParams() + "]";
    }
}

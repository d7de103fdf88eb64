/*
 * Copies the value of one expression, evaluated over an accepted source element, into a value
 * child of the owning view for the output element that holds that source element. setDomainContext
 * parses the expression against the source's referenced entity, registers a dependant so that
 * expression changes reach onExpressionChange, and resolves the local value entity by the getLocal
 * name.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;
import com.beltavia.core.domain.jaxb.ViewSourceEntryType;

import java.text.ParseException;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewSourceEntry extends ViewSourceEntryType implements IExpressionParserTarget {
  private static final Logger LOGGER = LoggerFactory.getLogger(ViewSourceEntry.class);
  @XmlTransient
  private ViewSource m_parent;
  @XmlTransient
  private IDomainValueEntity m_localEntity;

  public void initializeHierarchy(ViewSource parent) {
    m_parent = parent;
  }

  /**
   * Requires initializeHierarchy first, because the parent source supplies both the reference
   * entity and the view.
   */
  protected void setDomainContext(IDomainContext context) {
    if (getValue() == null) {
      LOGGER.error("{} Empty entry-reference-path.", getParent().getDataId());
      return;
    }

    try {
      // the expression is evaluated against the reference entity of the view source
      this.parse(context, this, getParent().getReferenceEntity());
      getExpression().getDependencySpace().addDependant(new IDependent() {
        @Override
        public void update(Object source, IDataContext dataContext, IDependencyEvent event) {
          ViewSourceEntry.this.onExpressionChange(dataContext, event);
        }
      });
    } catch (ParseException e) {
      LOGGER.error(getParent().getDataId() + " - Invalid entry-reference-path: " + getValue(), e);
      return;
    }

    // the local entity is a child of the view owning this source
    IDomainEntity localEntity = getParent().getParent().getChild(getLocal());
    if (localEntity instanceof IDomainValueEntity) {
      m_localEntity = (IDomainValueEntity) localEntity;
      // The backing store is switched on here, before any value is mapped into the local entity.
      m_localEntity.enableBackingstore();
    } else {
      LOGGER.error("Cannot handle complex entities as view sources (yet)");
    }

  }

  /**
   * context is an output element and srcContext is the source element it mirrors; the evaluated
   * value is written with MODEL propagation.
   */
  protected void map(IDataContext context, IDataContext srcContext) {
    m_localEntity.updateValue(context, getExpression().eval(srcContext), Propagation.MODEL);
  }

  public ViewSource getParent() {
    return m_parent;
  }

  /**
   * The expression is evaluated once, and the same value is written to every output element
   * holding this source element; when there are none, nothing is evaluated.
   */
  protected void onExpressionChange(IDataContext srcElementContext, IDependencyEvent event) {
    List<IScopeId> scopeIds = getParent().getOutputElementScopeIds(srcElementContext);
    if (scopeIds.size() > 0) {
      Object exprValue = getExpression().eval(srcElementContext);
      for (IScopeId scopeId : scopeIds) {
        m_localEntity.updateValue(srcElementContext.derive(scopeId), exprValue, Propagation.MODEL);
      }
    }
  }

  /**
   * Writes the allocated flag for one output element through updateCalculated on the local entity.
   */
  void updateAllocated(IDataContext elementContext, boolean newValue) {
    m_localEntity.updateCalculated(elementContext, newValue, Propagation.MODEL);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(getClass().getSimpleName());
    result.append("[id=").append(m_localEntity.getId());
    result.append(", expression=").append(getExpression());
    result.append("]");
    return result.toString();
  }

  @Override
  public String getIdentification() {
    return getParent().getIdentification() + "/" + getLocal();
  }

  @Override
  public IParentEntity getScopeHolder() {
    return getParent().getScopeHolder();
  }

}

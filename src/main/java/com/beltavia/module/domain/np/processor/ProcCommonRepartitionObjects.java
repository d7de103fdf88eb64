/*
 * Keeps the top-level commonRepObjects list and the repObjects list inside each cantonal element
 * aligned in length. A scope event from a cantonal repObjects list is mirrored into
 * commonRepObjects only while the ProcMultiTaxRepartition remove-repartition shield is down. The
 * mirroring either inserts or removes the entry at the same index, or resizes the whole list.
 * After that, every cantonal list is resized and its leading entries are marked fixed. Qualifying
 * scope events on commonRepObjects, and any change without a recognised source, run only that
 * cantonal resync. The helpers share getArrayParam lookups and count fixed and filled elements.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcCommonRepartitionObjects extends AbstractProcessor {
  @SuppressWarnings("unused")
  private static final Logger LOGGER = LoggerFactory.getLogger(ProcCommonRepartitionObjects.class);

  public static final String NAME = "commonRepartitionObjects";

  /**
   * cantonalRepObjects uses the dotted key "cantonal.repObjects" to name the repObjects field
   * inside each cantonal element. The two-argument constructor makes a parameter optional only
   * when its nature is OUTPUT, so all three entries are required, and none allow multiple entries.
   */
  public enum ParamId implements IParameterId {
    commonRepObjects("commonRepObjects", Nature.BIDI),
    /**
     * Data type: n/a
     */
    cantonal("cantonal", Nature.INPUT),
    cantonalRepObjects("cantonal.repObjects", Nature.BIDI);

    private final String m_value;
    private final Nature m_nature;
    private final boolean m_optional;
    private final boolean m_list;

    private ParamId(String value, Nature nature, boolean optional, boolean list) {
      m_value = value;
      m_nature = nature;
      m_optional = optional;
      m_list = list;
    }

    private ParamId(String value, Nature nature, boolean optional) {
      this(value, nature, optional, false);
    }

    private ParamId(String value, Nature nature) {
      this(value, nature, nature == Nature.OUTPUT, false);
    }

    public static ParamId forString(String v) {
      for (ParamId c : values()) {
        if (c.m_value.equals(v)) {
          return c;
        }
      }
      throw new IllegalArgumentException("Unknown argument name: " + v);
    }

    @Override
    public Nature getNature() {
      return m_nature;
    }

    @Override
    public boolean isOptional() {
      return m_optional;
    }

    @Override
    public boolean allowMultipleEntries() {
      return m_list;
    }
  }

  @Override
  protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
    // With no source context, or with a source parameter other than the two lists, control falls
    // through to a full cantonal resync at the end.
    if (sourceContext != null) {
      if (sourceContext.getParameter().getLocalId() == ParamId.cantonalRepObjects) {
        // While the shield is raised, cantonal list events are ignored entirely, including the
        // final cantonal resync, because of the return that follows.
        if (context.isShieldDown(ProcMultiTaxRepartition.OP_REMOVE_REPARTITION_SHIELD_ID)) {
          // Non-scope events from a cantonal list change nothing.
          if (event instanceof ScopeEvent) {
            ScopeEvent scopeEvent = (ScopeEvent) event;
            switch (scopeEvent.getType()) {
              case ADDED:
                // Insertion is refused when the index lies within the fixed common elements, or
                // when insertNewElement returns null; the common list is then resized instead.
                // Example: with 2 fixed common entries, an addition at index 1 inserts nothing,
                // and syncCommonElements grows the common list to the largest cantonal size.
                if (!insertCommonElement(context, scopeEvent.getIndex())) {
                  syncCommonElements(context);
                }
                break;
              case BEFORE_REMOVED:
                // The other cantons lose their entry at the same index first, while the source
                // canton's entry is removed by the event itself. Then the common entry at that
                // index is removed unless it is fixed.
                syncCantonalRemove(context, scopeEvent.getIndex(), sourceContext);
                removeCommonElement(context, scopeEvent.getIndex());
                break;

              default:
                syncCommonElements(context);
                break;
            }
            // After any scope event, every cantonal list is resized and its fixed flags are
            // refreshed, so all cantons match.
            syncCantonalElements(context);
          }
        }
        return;
      } else if (sourceContext.getParameter().getLocalId() == ParamId.commonRepObjects) {
        // Only these four scope event types trigger a resync; other types and non-scope events do
        // nothing.
        if (event instanceof ScopeEvent) {
          ScopeEvent scopeEvent = (ScopeEvent) event;
          switch (scopeEvent.getType()) {
            case ADDED:
            case BEFORE_REMOVED:
            case LIST_CHANGED:
            case STATE_CHANGED:
              syncCantonalElements(context);
              break;

            default:
          }
        }
        return;
      }
    }
    syncCantonalElements(context);
  }

  /**
   * Inserts a new element into commonRepObjects at the given index, unless the index lies within the fixed elements.
   * 
   * @param context context of the addition
   * @param index current added index
   * @return true if an element was inserted
   */
  private boolean insertCommonElement(IDataContext context, int index) {
    IArrayParameter arrCommRepObjs = getArrayParam(ParamId.commonRepObjects);
    int fixedCount = getFixedElementCount(context, arrCommRepObjs);
    // Example: with 2 fixed elements, an index of 2 or more inserts an element, while index 0 or 1
    // returns false.
    if (index >= fixedCount) {
      return arrCommRepObjs.insertNewElement(context, index, Propagation.USER) != null;
    }
    return false;
  }

  private void removeCommonElement(IDataContext context, int index) {
    IArrayParameter arrCommRepObjs = getArrayParam(ParamId.commonRepObjects);
    // An index with no element scope does nothing, and fixed common elements are never removed
    // here.
    IScopeId id = arrCommRepObjs.getElementScope(context, index);
    if (id != null) {
      IDataContext elementContext = context.derive(id);
      if (!arrCommRepObjs.isElementFixed(elementContext)) {
        arrCommRepObjs.removeElement(context, id, Propagation.USER);
      }
    }
  }

  /**
   * Removes the given index from the repObjects of every cantonal element except the source one.
   * 
   * @param context context of the removal
   * @param index index removed
   * @param sourceContext source context of currently processed event
   */
  private void syncCantonalRemove(IDataContext context, int index, ISourceContext sourceContext) {
    IArrayParameter arrCantonal = getArrayParam(ParamId.cantonal);
    IArrayParameter arrRepObjects = arrCantonal.getArrayParam(ParamId.cantonalRepObjects);
    for (IScopeId id : arrCantonal.getElementScopes(context)) {
      // The source canton is identified by comparing scope ids.
      if (!id.equals(sourceContext.getScopeId())) {
        IDataContext elementContext = context.derive(id);
        arrRepObjects.removeElement(elementContext, index, Propagation.MODEL);
      }
    }
  }

  /**
   * Resizes the repObjects of every cantonal element to the largest required size and marks the leading entries as
   * fixed, as many as there are fixed common elements. Does not modify the commonRepObjects array.
   */
  private void syncCantonalElements(IDataContext context) {
    IArrayParameter arrCommRepObjs = getArrayParam(ParamId.commonRepObjects);
    IArrayParameter arrCantonal = getArrayParam(ParamId.cantonal);
    IArrayParameter arrRepObjects = arrCantonal.getArrayParam(ParamId.cantonalRepObjects);

    // commonFilled counts only up to the last non-empty entry, so trailing empty common entries do
    // not force cantonal lists to grow.
    int commonFilled = getFilledElementCount(context, arrCommRepObjs);
    int commonFixed = getFixedElementCount(context, getArrayParam(ParamId.commonRepObjects));
    int maxRepObjectsSize = 0;
    for (IScopeId id : arrCantonal.getElementScopes(context)) {
      IDataContext elementContext = context.derive(id);
      int size = arrRepObjects.getSize(elementContext);
      maxRepObjectsSize = Math.max(maxRepObjectsSize, size);
    }
    // Example: cantonal sizes 3 and 1, commonFixed 2, commonFilled 4 gives 4 for every canton.
    // Because the current cantonal maximum is included, no cantonal list shrinks here.
    int newCantonalSize = Math.max(maxRepObjectsSize, Math.max(commonFixed, commonFilled));
    for (IScopeId id : arrCantonal.getElementScopes(context)) {
      IDataContext elementContext = context.derive(id);
      setArraySize(arrRepObjects, elementContext, newCantonalSize);
      // The shield on repObjects is raised around the fixed-flag updates and lowered in finally,
      // even if an update throws.
      elementContext.raiseShield(arrRepObjects.getShieldId());
      try {
        int idx = 0;
        for (IScopeId id2 : arrRepObjects.getElementScopes(elementContext)) {
          IDataContext element2Context = elementContext.derive(id2);
          // The first commonFixed entries are marked fixed and the rest unfixed. Example:
          // commonFixed 2 and size 4 gives true, true, false, false.
          arrRepObjects.updateEntryFixed(element2Context, idx < commonFixed);
          idx++;
        }
      } finally {
        elementContext.lowerShield(arrRepObjects.getShieldId());
      }
    }
  }

  /**
   * @return number of fixed elements in the array
   */
  private int getFixedElementCount(IDataContext context, IArrayParameter arrayParam) {
    int count = 0;
    for (IScopeId id : arrayParam.getElementScopes(context)) {
      IDataContext elementContext = context.derive(id);
      if (arrayParam.isElementFixed(elementContext)) {
        count++;
      }
    }
    return count;
  }

  /**
   * @return number of elements up to and including the last non-empty element
   */
  private int getFilledElementCount(IDataContext context, IArrayParameter arrayParam) {
    // Copying before reversing leaves the list returned by getElementScopes in its original order.
    List<IScopeId> scopeIds = new ArrayList<>(arrayParam.getElementScopes(context));
    Collections.reverse(scopeIds);
    int count = scopeIds.size();
    for (IScopeId id : scopeIds) {
      IDataContext elementContext = context.derive(id);
      // Scans from the end and stops at the first non-empty element. Example: [A, empty, B, empty,
      // empty] gives 3, and an all-empty list gives 0.
      if (!arrayParam.isElementEmpty(context, elementContext)) {
        break;
      }
      count--;
    }
    return count;

  }

  /**
   * Resizes commonRepObjects to the largest cantonal repObjects size, keeping at least the fixed common elements.
   */
  private void syncCommonElements(IDataContext context) {
    IArrayParameter arrCommRepObjs = getArrayParam(ParamId.commonRepObjects);
    IArrayParameter arrCantonal = getArrayParam(ParamId.cantonal);
    IArrayParameter arrRepObjects = arrCantonal.getArrayParam(ParamId.cantonalRepObjects);

    int commonSize = arrCommRepObjs.getSize(context);
    int commonFixed = getFixedElementCount(context, arrCommRepObjs);
    int maxRepObjectsSize = 0;
    for (IScopeId id : arrCantonal.getElementScopes(context)) {
      IDataContext elementContext = context.derive(id);
      int size = arrRepObjects.getSize(elementContext);
      maxRepObjectsSize = Math.max(maxRepObjectsSize, size);
    }
    // The fixed count cannot exceed the size, so the minimum keeps at least the fixed common
    // entries. Example: cantonal maximum 1 and common size 3 with 2 fixed gives 2, so the common
    // list can shrink.
    int newSize = Math.max(maxRepObjectsSize, Math.min(commonSize, commonFixed));
    setArraySize(arrCommRepObjs, context, newSize);
  }

  /**
   * Sets the array size to newSize
   */
  private void setArraySize(IArrayParameter array, IDataContext context, int newSize) {
    // Grows by inserting at the end, then shrinks by removing from the end; only one of the two
    // loops does any work for a given call.
    for (int i = array.getSize(context); i < newSize; i++) {
      array.insertNewElement(context, i, Propagation.MODEL, true);
    }
    // Each step removes index i - 1, the current last element.
    for (int i = array.getSize(context); i > newSize; i--) {
      array.removeElement(context, i - 1, Propagation.MODEL, true);
    }
  }

  @Override
  protected IParameterId getParameterId(String key) throws IllegalArgumentException {
    return ParamId.forString(key);
  }

  @Override
  protected IParameterId[] getParameterIds() {
    return ParamId.values();
  }
}

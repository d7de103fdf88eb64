/*
 * Gives security functions typed read access to one security-detail entity.
 * createSecurityDetailBridge resolves an entity-reference parameter to its scope ids. It wraps the
 * first id in a SecurityDetailBridge, whose getters read interface items by SecurityDetailId, or
 * it returns an EmptySecurityDetail whose getters all return null when nothing is referenced.
 * getUtcId maps item names of the "securityDetailIntf" interface to those ids and hands every
 * other interface to the superclass.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.module.domain.np.expression.AbstractBridgeFunction;
import com.beltavia.utc.calc.core.IUtcId;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractSecurityDetailFunction extends AbstractBridgeFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractSecurityDetailFunction.class);

  /**
   * Read-only view of one security detail; any getter may return null, and EmptySecurityDetail
   * returns null from all of them.
   */
  public static interface ISecurityDetail {

    public static final String DomainInterfaceName = "securityDetailIntf";

    String getType();
    String getSubtype();
    String getOrigin();
    String getOwner();
    String getKind();
    Boolean isQualifiedShare();
    Boolean isEmployeeParticipation();
    String getCountry();
    String getTaxStatementId();

    /**
     * Each constant pairs with exactly one getter and carries the item name used in the domain
     * interface. SecurityDetailBridge builds its name lookup from these keys, so changing a key
     * changes which interface item a getter reads.
     */
    public static enum SecurityDetailId implements IUtcId {

        TYPE("type"), SUBTYPE("subtype"), ORIGIN("origin"), OWNER("owner"),
        KIND("kind"), QUALIFIED("qualifiedShare"), EMPLOYEE_PARTICIPATION("employeeParticipation"),
        COUNTRY("country"), TAXSTATEMENTID("taxStatementId");

        private final String m_key;

        private SecurityDetailId(final String value) {
            m_key = value;
        }        

        public String getKey() {
            return m_key;
        }
    }  
  }

  @Override
  protected IUtcId getUtcId(final String interfaceName, final String interfaceItem) {

    // Item names of the security-detail interface are resolved only through SecurityDetailBridge's
    // key map; names unknown to that map are not passed on to the superclass.
    if (ISecurityDetail.DomainInterfaceName.equals(interfaceName)) {
      return SecurityDetailBridge.getUtcId(interfaceItem);
    } else {
      return super.getUtcId(interfaceName, interfaceItem);
    }
  } // getUtcId  

  protected ISecurityDetail createSecurityDetailBridge(final int paramIndex, final IDataContext context) {
    try {
      final IEntityReference reference = getParamAsEntityReference(paramIndex);
      
      // When no entity is referenced, the method returns an empty detail instead of null, so
      // callers can use the getters without a null check.
      final List<IScopeId> scopeIds = reference.evalScopeIds(context);
      if (scopeIds.size() == 0) {
        return new EmptySecurityDetail();  
      }
      
      // There is only one entry
      final IScopeId securityDetailScopeId = scopeIds.get(0);
      
      // Derives a context scoped to the selected entity, so the bridge reads that entity's values;
      // scope ids after the first are never read.
      final IDataContext securityDetailCtx = context.derive(securityDetailScopeId);

      return new SecurityDetailBridge(getImplementationEntity(reference), securityDetailCtx);
    } catch (Throwable e) {
      LOGGER.error("Unable to create security detail interface bridge", e);
      throw new Error(e);
    }
  } 

  
  protected static class EmptySecurityDetail implements ISecurityDetail {

    @Override
    public String getType() {
      return null;
    }

    @Override
    public String getSubtype() {
      return null;
    }

    @Override
    public String getOrigin() {
      return null;
    }

    @Override
    public String getOwner() {
      return null;
    }

    @Override
    public String getKind() {
      return null;
    }

    @Override
    public Boolean isQualifiedShare() {
      return null;
    }

    @Override
    public Boolean isEmployeeParticipation() {
      return null;
    }

    @Override
    public String getCountry() {
      return null;
    }

    @Override
    public String getTaxStatementId() {
      return null;
    }
      
  }
  
  protected static class SecurityDetailBridge extends AbstractUtcBridge implements ISecurityDetail {

    /**
     * Built once when the class loads, from all SecurityDetailId constants; getUtcId looks item
     * names up here.
     */
    private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(SecurityDetailId.values());


    public static final IUtcId getUtcId(String key) {
      return s_utcIdKeyMap.get(key);
    }
    
    public SecurityDetailBridge(final IDomainInterfaceImplementation implementation, final IDataContext context) {
      super(implementation, context);
    }

    @Override
    public String getType() {
      return getImplValueAsString(SecurityDetailId.TYPE);
    }

    @Override
    public String getSubtype() {
      return getImplValueAsString(SecurityDetailId.SUBTYPE);
    }

    @Override
    public String getOrigin() {
      return getImplValueAsString(SecurityDetailId.ORIGIN);
    }

    @Override
    public String getOwner() {
      return getImplValueAsString(SecurityDetailId.OWNER);
    }

    @Override
    public String getKind() {
      return getImplValueAsString(SecurityDetailId.KIND);
    }

    @Override
    public Boolean isQualifiedShare() {
      return getImplValueAsBoolean(SecurityDetailId.QUALIFIED);
    }

    @Override
    public Boolean isEmployeeParticipation() {
      return getImplValueAsBoolean(SecurityDetailId.EMPLOYEE_PARTICIPATION);
    }

    @Override
    public String getCountry() {
      return getImplValueAsString(SecurityDetailId.COUNTRY);
    }

    @Override
    public String getTaxStatementId() {
      return getImplValueAsString(SecurityDetailId.TAXSTATEMENTID);
    }
      
  }  
  
}

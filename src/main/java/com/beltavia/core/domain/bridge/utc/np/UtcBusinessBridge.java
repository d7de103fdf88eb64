/*
 * Presents one business's data to the calculation as IUtcBusiness, reading each field by its
 * BusinessId key through the base bridge. Decimals pass through as stored, and the collaboration
 * flag treats null as false. The owner and business type strings are matched case-insensitively
 * against the enum constants.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcBusiness;
import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtcBusinessBridge extends AbstractUtcBridge implements IUtcBusiness
{
  private final static Logger LOGGER = LoggerFactory.getLogger(UtcBusinessBridge.class);
  
  /**
   * Built once at class load from every BusinessId constant.
   */
  private final static Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(BusinessId.values());
  
  /**
   * Returns null for a key that no BusinessId carries.
   */
  public final static IUtcId getUtcId(String key)
  {
    return s_utcIdKeyMap.get(key);
  }
  
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public UtcBusinessBridge(IDomainInterfaceImplementation implementation, IDataContext context)
  {
    super(implementation, context);
  }

  @Override
  public BigDecimal getRevenue()
  {
    return getImplValueAsDecimal(BusinessId.Revenue);
  }

  @Override
  public BigDecimal getDualIncomeBase()
  {
    return getImplValueAsDecimal(BusinessId.DualIncomeBase);
  }

  @Override
  public boolean hasRelevantCollaboration()
  {
    // Boolean.TRUE.equals maps a missing (null) value to false.
    return Boolean.TRUE.equals(getImplValueAsBoolean(BusinessId.RelevantCollaboration));
  }

  @Override
  public Owner getOwner()
  {
    // Anything other than P2 falls back to P1
    String owner = getImplValueAsString(BusinessId.Owner);
    // equalsIgnoreCase returns false for a null owner, so a missing owner also ends up as P1,
    // while a difference only in letter case still matches P2.
    if(Owner.P2.toString().equalsIgnoreCase(owner)) {
    	return Owner.P2;
    }
    return Owner.P1;
  }

  @Override
  public BusinessType getBusinessType()
  {
	// Unknown values yield null
	String businessType = getImplValueAsString(BusinessId.BusinessType);
	// Checked in order, MAIN then SIDELINE, each case-insensitively; a null string matches
	// neither.
	if(BusinessType.MAIN.toString().equalsIgnoreCase(businessType)){
		return BusinessType.MAIN;
	}
	if(BusinessType.SIDELINE.toString().equalsIgnoreCase(businessType)){
		return BusinessType.SIDELINE;
	}
	return null;

  }

}

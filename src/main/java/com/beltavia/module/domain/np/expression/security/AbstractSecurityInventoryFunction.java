/*
 * Shared base for functions that follow a security inventory across the tax period.
 * createSecurityTransactionBridges turns an entity-reference parameter into one transaction bridge
 * per referenced entity. getRelevantTransactions keeps those that have an amount and a date inside
 * the globals' period and sorts them by date. getInventoryDailyBalance then adds their amounts up
 * to a given day onto an opening balance. isRelevantInterfaceEvent reports only period-bound and
 * transaction date or amount events as relevant.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.module.domain.np.expression.AbstractBridgeFunction;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class AbstractSecurityInventoryFunction extends AbstractBridgeFunction {

  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractSecurityInventoryFunction.class);

  protected boolean isDateInRange(final Date date, final Date from, final Date to) {
    // Both bounds are inclusive and any null argument gives false; a date equal to to counts as in
    // range.
    return (date != null) && (from != null) && (to != null) && (date.compareTo(from) >= 0) && (date.compareTo(to) <= 0);
  }

  protected List<ISecurityTransaction> getRelevantTransactions(IUtcTaxGlobalsNp globals, ISecurityTransaction[] transactions) {

    // Null or empty input returns Collections.emptyList(), which is immutable, so callers must not
    // add to the result in that case.
    if ((transactions == null) || (transactions.length == 0)) {
      return Collections.emptyList();
    }

    final Date from = globals.getPeriodFrom();
    final Date to = globals.getPeriodTo();

    final List<ISecurityTransaction> relevantTransactions = new ArrayList<>();
    for (ISecurityTransaction t : transactions) {
      final Date date = t.getDate();
      // Transactions without an amount, or with a date outside the period, are dropped; because
      // isDateInRange rejects null dates, the sort below never compares a null date.
      if ((t.getAmount() != null)
          && isDateInRange(date, from, to)) {
        relevantTransactions.add(t);
      }
    }

    //
    // Sort ascending
    //
    Collections.sort(relevantTransactions, new Comparator<ISecurityTransaction>() {
      @Override
      public int compare(ISecurityTransaction t1, ISecurityTransaction t2) {
        // Orders by date only; Collections.sort is stable, so transactions with equal dates keep
        // their input order.
        return t1.getDate().compareTo(t2.getDate());
      }
    });

    return relevantTransactions;
  }



  //
  //
  // DomainInterface for securities
  //
  //

  @Override
  protected boolean isRelevantInterfaceEvent(IDataContext context, InterfaceEvent event) {

    IUtcId id = getUtcId(event.getInterfaceName(), event.getItemName());

    // Among the globals only PeriodFrom and PeriodTo count, matching the two values
    // getRelevantTransactions reads.
    if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
      switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
        case PeriodFrom:
        case PeriodTo:
          return true;
        default:
          return false;
      }
    }

    // Date and amount are the only transaction items, and both feed the period filter and the
    // balance.
    if (id instanceof ISecurityTransaction.SecurityTransactionId) {
      switch ((ISecurityTransaction.SecurityTransactionId) id) {
        case DATE:
        case AMOUNT:
          return true;
        default:
          return false;
      }
    }

    return false;
  }

  @Override
  protected IUtcId getUtcId(String interfaceName, String interfaceItem) {

    if (ISecurityTransaction.DomainInterfaceName.equals(interfaceName)) {
      return SecurityTransactionBridge.getUtcId(interfaceItem);
    } else {
      return super.getUtcId(interfaceName, interfaceItem);
    }
  } // getUtcId  

  protected ISecurityTransaction[] createSecurityTransactionBridges(int paramIndex, final IDataContext context) {
    try {
      final IEntityReference reference = getParamAsEntityReference(paramIndex);
      final IDomainInterfaceImplementation implEntity = getImplementationEntity(reference);
      final List<IScopeId> elementScopeIds = reference.evalScopeIds(context);

      // An empty scope list yields a zero-length array, which getRelevantTransactions turns into
      // an empty list.
      ISecurityTransaction[] bridges = new ISecurityTransaction[elementScopeIds.size()];
      //
      // Use a single execution path context with multiple scope/data contexts
      //
      for (int i = 0; i < bridges.length; ++i) {
        final IDataContext childCtx = context.derive(elementScopeIds.get(i));
        bridges[i] = new SecurityTransactionBridge(implEntity, childCtx);
      }
      return bridges;
    } catch (Throwable e) {
      // Failures are logged and rethrown as Error, so callers that catch only Exception let them
      // through.
      LOGGER.error("Unable to create security transaction bridges", e);
      throw new Error(e);
    }
  } // createSecurityTransactionBridges

  //
  // Daily, one transaction can affect several days
  //
  protected BigDecimal getInventoryDailyBalance(final Date day, final BigDecimal openingBalance,
                                                final List<ISecurityTransaction> transactions) {

    // Calculate inventory values
    final Calendar cal = new GregorianCalendar();
    cal.setTime(day);
    // The cut-off is one calendar day after day, at the same time of day, in the default time
    // zone; a transaction counts only if its date is strictly before that instant.
    cal.add(Calendar.DATE, 1);

    final Date dayAfter = cal.getTime();

    BigDecimal balance = openingBalance;
    // Example, with all dates at midnight: an opening balance of 10, a transaction of +5 dated day
    // and one of -3 dated the next day give 15 for day, because -3 is not before dayAfter. The
    // whole list is scanned, so its order does not affect the sum.
    for (ISecurityTransaction t : transactions) {
      if (t.getDate().before(dayAfter)) {
        balance = BigMathUtils.add(balance, t.getAmount());
      }
    }

    return balance;
  } // getInventoryDailyBalance  

  protected static interface ISecurityTransaction {

    public static final String DomainInterfaceName = "securityTransactionIntf";

    Date getDate();

    BigDecimal getAmount();

    public static enum SecurityTransactionId implements IUtcId {

      DATE("date"), AMOUNT("amount");

      private final String m_key;

      private SecurityTransactionId(final String value) {
        m_key = value;
      }

      public String getKey() {
        return m_key;
      }
    }
  }

  protected static class SecurityTransactionBridge extends AbstractUtcBridge implements ISecurityTransaction {

    private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(SecurityTransactionId.values());

    public static final IUtcId getUtcId(String key) {
      return s_utcIdKeyMap.get(key);
    } // getUtcId

    public SecurityTransactionBridge(final IDomainInterfaceImplementation implementation, final IDataContext context) {
      super(implementation, context);
    } // SecurityTransactionBridge

    @Override
    public Date getDate() {
      return getImplValueAsDate(SecurityTransactionId.DATE);
    } // getDate

    @Override
    public BigDecimal getAmount() {
      return getImplValueAsDecimal(SecurityTransactionId.AMOUNT);
    } // getAmount

  } // SecurityTransactionBridge

} // AbstractSecurityInventoryFunction

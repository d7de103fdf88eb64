/*
 * Fills a security's tax-list data into a processor's output parameters, triggered by changes to
 * the securities number or to a newer current list timestamp. doProcessChange decides whether to
 * look up, fetches the year's list from the provider supplied by setDomainContext, and takes the
 * first match. setEvaluatedValues writes the common fields, then dispatches to one per-type
 * writer, which also rebuilds the payment array through setArraySize. When nothing is found,
 * resetEvaluatedValues clears outputs. doProcessChange does nothing until setDomainContext has
 * stored a provider.
 */
package com.beltavia.module.domain.np.sz.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.kl.api.BondDto;
import com.beltavia.kl.api.BondPaymentDto;
import com.beltavia.kl.api.DevtDto;
import com.beltavia.kl.api.DevtPaymentDto;
import com.beltavia.kl.api.FundDto;
import com.beltavia.kl.api.FundPaymentDto;
import com.beltavia.kl.api.IKurslisteV2;
import com.beltavia.kl.api.IKurslisteV2Provider;
import com.beltavia.kl.api.SecurityDto;
import com.beltavia.kl.api.ShareDto;
import com.beltavia.kl.api.SharePaymentDto;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcKurslisteV2 extends AbstractProcessor {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProcKurslisteV2.class);
	
	/**
	 * Public name of this processor.
	 */
	public static final String NAME = "kurslisteV2";

	/**
	 * Set only by setDomainContext, which throws rather than leave it unset with a wrong value.
	 */
	private IKurslisteV2Provider kurslisteProvider;
	
	/**
	 * Parameter keys of this processor; the payment.* entries name fields inside each element of
	 * the payment array parameter.
	 */
	public enum ParamId implements IParameterId {
	    //Inputs
	    taxYear("taxYear", Nature.INPUT),
	    securitiesNumber("securitiesNumber", Nature.INPUT),
        /**
         * The only optional parameter; compared against klTimestamp to decide whether a stored
         * result is out of date.
         */
        currentKlTimestamp("currentKlTimestamp", Nature.INPUT, true),
        
        //Outputs
        evaluated("evaluated", Nature.OUTPUT_DIRECT),
        klTimestamp("klTimestamp", Nature.OUTPUT_DIRECT),
        securityType("securityType", Nature.OUTPUT_DIRECT),
        currency("currency", Nature.OUTPUT_DIRECT),
        country("country", Nature.OUTPUT_DIRECT),
        description("description", Nature.OUTPUT_DIRECT),
        securityName("securityName", Nature.OUTPUT_DIRECT),
        nominalValue("nominalValue", Nature.OUTPUT_DIRECT),
        interestRate("interestRate", Nature.OUTPUT_DIRECT),
        quotationType("quotationType", Nature.OUTPUT_DIRECT),
        taxValuePercent("taxValuePercent", Nature.OUTPUT_DIRECT),
        taxValueChfPerQuotation("taxValueChfPerQuotation", Nature.OUTPUT_DIRECT),
        issueDate("issueDate", Nature.OUTPUT_DIRECT),
        redemptionDate("redemptionDate", Nature.OUTPUT_DIRECT),
        redemptionDateEarly("redemptionDateEarly", Nature.OUTPUT_DIRECT),
        
        payment("payment", Nature.OUTPUT_DIRECT),
        paymentDate("payment.date", Nature.OUTPUT_DIRECT),
        paymentValueChf("payment.valueChf", Nature.OUTPUT_DIRECT),
        paymentWithholdingTax("payment.withholdingTax", Nature.OUTPUT_DIRECT),
        paymentExDate("payment.exDate", Nature.OUTPUT_DIRECT),
        paymentGratis("payment.gratis", Nature.OUTPUT_DIRECT),
        paymentSign("payment.sign", Nature.OUTPUT_DIRECT);
        
        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        
        private ParamId(String value, Nature nature) {
        	this(value, nature, false);
        }
        
        private ParamId(String value, Nature nature, boolean optional) {
        	m_value = value;
        	m_nature = nature;
        	m_optional = optional;
        }
        
        /**
         * Linear search by key string; an unknown key throws IllegalArgumentException instead of
         * returning null.
         */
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
        	return false;
        }
        
    }
	
	
	@Override
	protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
		// Before setDomainContext has run there is no list to query, so the change is ignored.
		if ( kurslisteProvider == null ) {
			return;
		}
		if ( sourceContext != null ) {
            boolean reevaluate = false;
            // A stale result is detected when the current list timestamp is set and this result
            // has none, or has an earlier one.
            if ( sourceContext.getParameter().getLocalId() == ParamId.currentKlTimestamp ) {
                String currentTs = getString(context, ParamId.currentKlTimestamp);
                String thisTs = getString(context, ParamId.klTimestamp);
                if ( StringUtils.isNotBlank(currentTs) && StringUtils.isBlank(thisTs) ) {
                    reevaluate = true;
                } else if ( StringUtils.isNotBlank(currentTs) && StringUtils.isNotBlank(thisTs) ) {
                    try {
                        // Both strings use the ISO local date-time form that setEvaluatedValues
                        // writes, so they can be parsed and compared directly.
                        if ( LocalDateTime.parse(currentTs).isAfter( LocalDateTime.parse(thisTs) ) ) {
                            reevaluate = true;
                        }
                    } catch ( DateTimeParseException dtpe ) {
                        LOGGER.warn("Parsing timestamp string failed.", dtpe);
                    }
                }
            }
            if ( sourceContext.getParameter().getLocalId() == ParamId.securitiesNumber || reevaluate ) {
				// Both inputs are reread here rather than taken from the event, so a reevaluation
				// uses their current values.
				BigDecimal taxYear = getDecimal(context, ParamId.taxYear);
				String securitiesNumber = getString(context, ParamId.securitiesNumber);
				List<SecurityDto> securities = Collections.emptyList();
				LocalDateTime klTimeStamp = null;
				if ( taxYear != null && StringUtils.isNotBlank(securitiesNumber) ) {
					// intValue drops any fractional part of the tax year.
					IKurslisteV2 kursliste = kurslisteProvider.getForYear( taxYear.intValue() );
					if ( kursliste != null ) {
						securities = kursliste.findSecurityByNumber( securitiesNumber );
						if ( securities.size()>0 ) {
							// The timestamp is kept only when a security was found; otherwise
							// klTimeStamp stays null.
							klTimeStamp = kursliste.getKLTimeStamp();
						}
					}
				}
				// With several matches only the first is used; an empty list, a missing year or a
				// blank number all lead to the reset branch.
				Optional<SecurityDto> secOptional = securities.stream().findFirst();
				if ( secOptional.isPresent() ) {
					setEvaluatedValues(context, secOptional.get(), klTimeStamp);
				} else {
					resetEvaluatedValues(context);
				}
			}
		}
	}
	
	/**
	 * Common fields are written first, then one type-specific writer fills currency, dates and
	 * payments; timestamp and the evaluated flag come last.
	 */
	private void setEvaluatedValues(IDataContext context, SecurityDto dto, LocalDateTime klTimeStamp) {
		update(context, ParamId.securityType, dto.getSecurityType());
		update(context, ParamId.description, dto.getInstitutionName());
		update(context, ParamId.securityName, dto.getSecurityName());
		// Only a bond has these two; cleared first, so another type keeps none of an earlier bond's.
		update(context, ParamId.interestRate, null);
		update(context, ParamId.taxValuePercent, null);
		if ( dto instanceof ShareDto ) {
			setEvaluatedShareValues(context, (ShareDto)dto);
		} else if ( dto instanceof FundDto ) {
			setEvaluatedFundValues(context, (FundDto)dto);
		} else if ( dto instanceof DevtDto ) {
			setEvaluatedDevtValues(context, (DevtDto)dto);
		} else if ( dto instanceof BondDto ) {
			// A security of none of these four types gets only the common fields, leaving
			// type-specific outputs and payments as they were.
			setEvaluatedBondValues(context, (BondDto)dto);
		}
		String klTimeStampStr = null;
		if ( klTimeStamp != null ) {
			// ISO_LOCAL_DATE_TIME is the form LocalDateTime.parse reads in doProcessChange, so the
			// stored value can be compared later.
			klTimeStampStr = klTimeStamp.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
		}
		update(context, ParamId.klTimestamp, klTimeStampStr);
		update(context, ParamId.evaluated, Boolean.TRUE);
	}
	
	/**
	 * Shares carry no issue or redemption dates, so those outputs are cleared; shares are the only
	 * type that writes paymentGratis.
	 */
	private void setEvaluatedShareValues(IDataContext context, ShareDto dto) {
		update(context, ParamId.currency, dto.getCurrency());
        update(context, ParamId.country, dto.getCountry());
        update(context, ParamId.nominalValue, dto.getNominalValue());
        update(context, ParamId.quotationType, dto.getQuotationType());
        update(context, ParamId.taxValueChfPerQuotation, dto.getTaxValueChf());
        update(context, ParamId.issueDate, null);
        update(context, ParamId.redemptionDate, null);
        update(context, ParamId.redemptionDateEarly, null);
        // The array is resized to the payment count, then each element is filled through a context
        // derived from its own scope.
        IArrayParameter payment = getArrayParam(ParamId.payment);
		setArraySize(payment, context, dto.getPayments().size());
		// The bound on both sizes keeps the index inside the array even if it ended up shorter
		// than the payment list.
		for ( int i=0; i<dto.getPayments().size() && i < payment.getSize(context); i++ ) {
			// Every payment of a share is read as a SharePaymentDto; any other element
			// throws ClassCastException.
			SharePaymentDto p = dto.getPayments().get(i);
			IScopeId elemScopeId = payment.getElementScope(context, i);
			IDataContext elemContext = context.derive(elemScopeId);
			payment.updateValue(elemContext, ParamId.paymentDate, toDate(p.getDate()), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentValueChf, p.getValueChf(), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentWithholdingTax, p.isWithholdingTax(), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentExDate, toDate(p.getExDate()), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentGratis, p.isGratis(), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentSign, p.getSign(), Propagation.MODEL);
		}
	}
	
	/**
	 * Funds have no issue or redemption dates and no gratis flag; those outputs are written as
	 * null.
	 */
	private void setEvaluatedFundValues(IDataContext context, FundDto dto) {
		update(context, ParamId.currency, dto.getCurrency());
        update(context, ParamId.country, dto.getCountry());
        update(context, ParamId.nominalValue, dto.getNominalValue());
        update(context, ParamId.quotationType, dto.getQuotationType());
        update(context, ParamId.taxValueChfPerQuotation, dto.getTaxValueChf());
        update(context, ParamId.issueDate, null);
        update(context, ParamId.redemptionDate, null);
        update(context, ParamId.redemptionDateEarly, null);
        IArrayParameter payment = getArrayParam(ParamId.payment);
		setArraySize(payment, context, dto.getPayments().size());
		for ( int i=0; i<dto.getPayments().size() && i < payment.getSize(context); i++ ) {
			FundPaymentDto p = dto.getPayments().get(i);
			IScopeId elemScopeId = payment.getElementScope(context, i);
			IDataContext elemContext = context.derive(elemScopeId);
			payment.updateValue(elemContext, ParamId.paymentDate, toDate(p.getDate()), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentValueChf, p.getValueChf(), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentWithholdingTax, p.isWithholdingTax(), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentExDate, toDate(p.getExDate()), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentGratis, null, Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentSign, p.getSign(), Propagation.MODEL);
		}
	}
	
	/**
	 * Same as funds but with issue, redemption and early redemption dates converted to Date.
	 */
	private void setEvaluatedDevtValues(IDataContext context, DevtDto dto) {
		update(context, ParamId.currency, dto.getCurrency());
        update(context, ParamId.country, dto.getCountry());
        update(context, ParamId.nominalValue, dto.getNominalValue());
        update(context, ParamId.quotationType, dto.getQuotationType());
        update(context, ParamId.taxValueChfPerQuotation, dto.getTaxValueChf());
        update(context, ParamId.issueDate, toDate(dto.getIssueDate()));
        update(context, ParamId.redemptionDate, toDate(dto.getRedemptionDate()));
        update(context, ParamId.redemptionDateEarly, toDate(dto.getRedemptionDateEarly()));
        IArrayParameter payment = getArrayParam(ParamId.payment);
		setArraySize(payment, context, dto.getPayments().size());
		for ( int i=0; i<dto.getPayments().size() && i < payment.getSize(context); i++ ) {
			DevtPaymentDto p = dto.getPayments().get(i);
			IScopeId elemScopeId = payment.getElementScope(context, i);
			IDataContext elemContext = context.derive(elemScopeId);
			payment.updateValue(elemContext, ParamId.paymentDate, toDate(p.getDate()), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentValueChf, p.getValueChf(), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentWithholdingTax, p.isWithholdingTax(), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentExDate, toDate(p.getExDate()), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentGratis, null, Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentSign, p.getSign(), Propagation.MODEL);
		}
	}
	
	/**
	 * Bonds are the only type that sets the ex-date of each payment to null and that writes
	 * interest rate and tax value percent.
	 */
	private void setEvaluatedBondValues(IDataContext context, BondDto dto) {
		update(context, ParamId.currency, dto.getCurrency());
        update(context, ParamId.country, dto.getCountry());
        update(context, ParamId.nominalValue, dto.getNominalValue());
        // interestRate and taxValuePercent are written only for bonds (setEvaluatedValues clears
        // them for the other types).
        update(context, ParamId.interestRate, dto.getInterestRate());
        update(context, ParamId.quotationType, dto.getQuotationType());
        update(context, ParamId.taxValuePercent, dto.getTaxValuePercent());
        update(context, ParamId.taxValueChfPerQuotation, dto.getTaxValueChf());
        update(context, ParamId.issueDate, toDate(dto.getIssueDate()));
        update(context, ParamId.redemptionDate, toDate(dto.getRedemptionDate()));
        update(context, ParamId.redemptionDateEarly, toDate(dto.getRedemptionDateEarly()));
        IArrayParameter payment = getArrayParam(ParamId.payment);
		setArraySize(payment, context, dto.getPayments().size());
		for ( int i=0; i<dto.getPayments().size() && i < payment.getSize(context); i++ ) {
			BondPaymentDto p = dto.getPayments().get(i);
			IScopeId elemScopeId = payment.getElementScope(context, i);
			IDataContext elemContext = context.derive(elemScopeId);
			payment.updateValue(elemContext, ParamId.paymentDate, toDate(p.getDate()), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentValueChf, p.getValueChf(), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentWithholdingTax, p.isWithholdingTax(), Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentExDate, null, Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentGratis, null, Propagation.MODEL);
			payment.updateValue(elemContext, ParamId.paymentSign, p.getSign(), Propagation.MODEL);
		}
	}
	
	/**
	 * evaluated, klTimestamp and securityType are always cleared; the other outputs and payments
	 * only when a previous lookup had succeeded.
	 */
	private void resetEvaluatedValues(IDataContext context) {
		// Read before evaluated is cleared below, otherwise the detail fields would never be
		// reset.
		boolean wasEvaluated = Boolean.TRUE.equals(getBoolean(context, ParamId.evaluated));
		update(context, ParamId.evaluated, null);
		update(context, ParamId.klTimestamp, null);
		update(context, ParamId.securityType, null);
		if ( wasEvaluated ) {
			update(context, ParamId.description, null);
			update(context, ParamId.securityName, null);
			update(context, ParamId.currency, null);
			update(context, ParamId.country, null);
			update(context, ParamId.nominalValue, null);
			update(context, ParamId.quotationType, null);
			update(context, ParamId.interestRate, null);
			update(context, ParamId.taxValuePercent, null);
			update(context, ParamId.taxValueChfPerQuotation, null);
			update(context, ParamId.issueDate, null);
			update(context, ParamId.redemptionDate, null);
			update(context, ParamId.redemptionDateEarly, null);
	        // Shrinking to zero removes every payment element.
	        setArraySize(getArrayParam(ParamId.payment), context, 0);
		}
	}
	
	@Override
	public void setDomainContext(IDomainContext context) {
		super.setDomainContext(context);
		Object provider = context.getUserValue("kurslisteV2.1");
		if ( provider instanceof IKurslisteV2Provider ) {
			this.kurslisteProvider = (IKurslisteV2Provider)provider;
		} else {
			throw new IllegalArgumentException("Context property kurslisteV2 are REQUIRED");
		}
	}
	
	@Override
	protected IParameterId getParameterId( String key ) throws IllegalArgumentException {
		return ParamId.forString(key);
	}
	
	@Override
	protected IParameterId[] getParameterIds() {
		return ParamId.values();
	}

	/**
	 * Grows by appending new elements at the end, or shrinks by removing the last one; for example
	 * size three to one removes index two, then index one.
	 */
	private void setArraySize(IArrayParameter array, IDataContext context, int newSize) {
	     for ( int i=array.getSize(context); i<newSize; i++ ) {
	         array.insertNewElement(context, i, Propagation.MODEL);
	   }
	   for ( int i=array.getSize(context); i>newSize; i-- ) {
	       array.removeElement(context, i-1, Propagation.MODEL);
	   }
	}
	
	/**
	 * Converts to midnight of that day in the JVM default time zone; null stays null.
	 */
	private Date toDate(LocalDate dateToConvert) {
        return dateToConvert == null ? null : 
            Date.from(dateToConvert.atStartOfDay()
              .atZone(ZoneId.systemDefault())
              .toInstant());
	}
	
}

/*
 * Turns tax statement elements into rows of several output arrays, keyed by each statement's id.
 * doProcessChange first maps the processorType input onto ProcessorType. When a statement element
 * is about to be removed, its rows are deleted from every output. When its importCompleted,
 * extractDa1 or code field changes, the rows are recomputed by the Mixed, A or B configuration.
 * Each configuration goes through updateEntry* (find a row by id), then createNewEntry* (reuse an
 * empty slot or append), then doUpdateEntry* (write the fields). ParamId declares every key the
 * base class resolves, and sum treats null amounts as absent.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.core.util.StringTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatch Tax Statement Transactions to Regular and DA1Rus.
 * Three corresponding processor types are supported: Mixed, CategoryA and CategoryB.
 */
public class ProcTaxStatementSecurities extends AbstractProcessor {
	/**
	 * Shared logger for processor type problems and for exceptions caught inside sum.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(ProcTaxStatementSecurities.class);

	/**
	 * Public identifier string of the processor, exposed as a constant.
	 */
	public static final String NAME = "procTaxStatementSecurities";
	
	/**
	 * Holds the distinct string values of the "procSecuritiesTypes" static enumeration, in
	 * enumeration order, and is rebuilt on every setDomainContext call.
	 */
	private List<String> m_processorTypes = new ArrayList<String>();
	/**
	 * Lists the three configurations doProcessChange can dispatch to; getProcessorType maps the
	 * processorType input string onto one of them.
	 */
	private enum ProcessorType {MIXED, CATEGORY_A, CATEGORY_B}
	
	/**
	 * Declares every input and output key. Each constant carries the key string used for lookup,
	 * its nature (INPUT is read, OUTPUT_DIRECT is written) and whether it is optional. A key with
	 * a dot, such as "taxStatement.id", names a field of an element of the array named before the
	 * dot, and is read or written through that array parameter.
	 */
	public enum ParamId implements IParameterId {
		/**
		 * Selects the configuration; a null or unrecognized value makes doProcessChange return
		 * without doing anything.
		 */
		processorType("processorType", IParameterId.Nature.INPUT, false),
		/**
		 * Source array of statements. Removing one of its elements, or changing its
		 * importCompleted, extractDa1 or code field, is what triggers processing.
		 */
		arrayTaxStatement("taxStatement", IParameterId.Nature.INPUT, false),
		/**
		 * Links each output row back to its statement. Every output array stores it, and all
		 * matching and deletion compare on it case-insensitively.
		 */
		taxStatementId("taxStatement.id", IParameterId.Nature.INPUT, false),
		/**
		 * Acts as the gate: rows are computed only when this field is Boolean TRUE for the changed
		 * statement.
		 */
		importCompleted("taxStatement.importCompleted", IParameterId.Nature.INPUT, false),
		/**
		 * Optional. When it is absent or not TRUE, DA1/Rus rows for the statement are deleted and
		 * the flat-rate and USA amounts are folded into the regular row instead.
		 */
		extractDa1("taxStatement.extractDa1", IParameterId.Nature.INPUT, true),
		title("taxStatement.title", IParameterId.Nature.INPUT, true),
		clientName("taxStatement.clientName", IParameterId.Nature.INPUT, true),
		clientNumber("taxStatement.clientNumber", IParameterId.Nature.INPUT, true),
		institution("taxStatement.institution", IParameterId.Nature.INPUT, true),
		taxValueRegularA("taxStatement.taxValueRegularA", IParameterId.Nature.INPUT, true),
		grossRevenueRegularA("taxStatement.grossRevenueRegularA", IParameterId.Nature.INPUT, true),
		taxValueRegularB("taxStatement.taxValueRegularB", IParameterId.Nature.INPUT, true),
		grossRevenueRegularB("taxStatement.grossRevenueRegularB", IParameterId.Nature.INPUT, true),
		securitiesLending("taxStatement.securitiesLending", IParameterId.Nature.INPUT, true),
		retrozessionen("taxStatement.retrozessionen", IParameterId.Nature.INPUT, true),
		taxValueFlatRateTaxCharging("taxStatement.taxValueFlatRateTaxCharging", IParameterId.Nature.INPUT, true),
		grossRevenueFlatRateTaxCharging("taxStatement.grossRevenueFlatRateTaxCharging", IParameterId.Nature.INPUT, true),
		flatRateTaxCharging("taxStatement.flatRateTaxCharging", IParameterId.Nature.INPUT, true),
		taxValueTaxSecureUSA("taxStatement.taxValueTaxSecureUSA", IParameterId.Nature.INPUT, true),
		grossRevenueTaxSecureUSA("taxStatement.grossRevenueTaxSecureUSA", IParameterId.Nature.INPUT, true),
		taxSecureUSA("taxStatement.taxSecureUSA", IParameterId.Nature.INPUT, true),
		/**
		 * Applies only when the separate Da1 and Rus arrays are used; when TRUE, the Da1 row also
		 * includes the USA amounts.
		 */
		includeRusInDa1("taxStatement.includeRusInDa1", IParameterId.Nature.INPUT, true),
		code("taxStatement.code", IParameterId.Nature.INPUT, true),
		/**
		 * Model-level flag, read from the data context rather than per statement; when TRUE, the
		 * flat-rate tax charging is not subtracted from the folded gross revenue.
		 */
		bruttoBetragWV("bruttoBetragWV", IParameterId.Nature.INPUT, true),
		
		/**
		 * Used only as the array through which rows of the regular, Da1Rus and Da1 outputs are
		 * removed.
		 */
		arraySecurities("arraySecurities", IParameterId.Nature.OUTPUT_DIRECT, false),
		
		/**
		 * Regular output array; it is mandatory and is written for every processed statement,
		 * whatever the configuration.
		 */
		arrayRegular("arrayRegular", IParameterId.Nature.OUTPUT_DIRECT, false),
		arrayRegularDescription("arrayRegular.description", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRegularClientName("arrayRegular.clientName", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRegularClientNumber("arrayRegular.clientNumber", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRegularInstitution("arrayRegular.institution", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRegularTaxValue("arrayRegular.taxValue", IParameterId.Nature.OUTPUT_DIRECT, false),
		arrayRegularGrossRevenueA("arrayRegular.grossRevenueA", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRegularGrossRevenueB("arrayRegular.grossRevenueB", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRegularTaxStatementId("arrayRegular.taxStatementId", IParameterId.Nature.OUTPUT_DIRECT, false),
		arrayRegularFlatRateTaxChargingDeduction("arrayRegular.flatRateTaxChargingDeduction", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRegularCode("arrayRegular.code", IParameterId.Nature.OUTPUT_DIRECT, true),
		
		/**
		 * Combined DA1/Rus output. When the code finds it non-null, it is used in preference to
		 * the separate arrayDa1 and arrayRus.
		 */
		arrayDa1Rus("arrayDa1Rus", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1RusDescription("arrayDa1Rus.description", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1RusClientName("arrayDa1Rus.clientName", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1RusClientNumber("arrayDa1Rus.clientNumber", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1RusInstitution("arrayDa1Rus.institution", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1RusTaxValue("arrayDa1Rus.taxValue", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1RusGrossRevenueB("arrayDa1Rus.grossRevenueB", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1RusFlatRateTaxCharging("arrayDa1Rus.flatRateTaxCharging", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1RusTaxSecureUSA("arrayDa1Rus.taxSecureUSA", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1RusTaxStatementId("arrayDa1Rus.taxStatementId", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1RusCode("arrayDa1Rus.code", IParameterId.Nature.OUTPUT_DIRECT, true),
		
		/**
		 * Separate Da1 output, written only when arrayDa1Rus is null.
		 */
		arrayDa1("arrayDa1", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1Description("arrayDa1.description", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1ClientName("arrayDa1.clientName", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1ClientNumber("arrayDa1.clientNumber", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1Institution("arrayDa1.institution", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1TaxValue("arrayDa1.taxValue", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1GrossRevenueB("arrayDa1.grossRevenueB", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1FlatRateTaxCharging("arrayDa1.flatRateTaxCharging", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1TaxStatementId("arrayDa1.taxStatementId", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayDa1Code("arrayDa1.code", IParameterId.Nature.OUTPUT_DIRECT, true),
		
		/**
		 * Separate Rus output, written only when arrayDa1Rus is null; its rows are removed through
		 * this array itself, not through arraySecurities.
		 */
		arrayRus("arrayRus", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRusDescription("arrayRus.description", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRusClientName("arrayRus.clientName", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRusClientNumber("arrayRus.clientNumber", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRusInstitution("arrayRus.institution", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRusTaxValue("arrayRus.taxValue", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRusGrossRevenueB("arrayRus.grossRevenueB", IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRusTaxSecureUSA("arrayRus.taxSecureUSA",  IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRusTaxStatementId("arrayRus.taxStatementId",  IParameterId.Nature.OUTPUT_DIRECT, true),
		arrayRusCode("arrayRus.code",  IParameterId.Nature.OUTPUT_DIRECT, true);
		
		/**
		 * Key string that forForString compares against; it is the text used in the model
		 * configuration.
		 */
		private final String m_value;
		private final Nature m_nature;
		private final boolean m_optional;
		
		/**
		 * Each constant fixes its key, nature and optional flag once, at enum creation.
		 */
		private ParamId(String value, Nature nature, boolean optional) {
			m_value = value;
			m_nature = nature;
			m_optional = optional;
		}
		
		/**
		 * Searches all constants linearly for an exact, case-sensitive key match. An unknown key
		 * throws IllegalArgumentException rather than returning null.
		 */
		public static ParamId forString(String v) {
			for(ParamId c : ParamId.values()) {
				if(c.m_value.equals(v)) {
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
		
		/**
		 * No key in this processor accepts more than one entry.
		 */
		@Override
		public boolean allowMultipleEntries() {
			return false;
		}
	};
	
	/**
	 * The base class resolves configured key strings here, so an unknown key fails with the
	 * exception thrown by forString.
	 */
	@Override
	protected IParameterId getParameterId(String key) throws IllegalArgumentException {
		return ParamId.forString(key);
	}
	
	/**
	 * Exposes all constants, inputs and outputs alike, to the base class.
	 */
	@Override
	protected IParameterId[] getParameterIds() {
		return ParamId.values();
	}
	
	/**
	 * Rebuilds m_processorTypes from the domain model each time a context is set.
	 */
	@Override
	public void setDomainContext(IDomainContext context) {
		super.setDomainContext(context);

		// Clearing first keeps a repeated call from appending the same values again.
		m_processorTypes.clear();
		
		// Each value is turned into a string with String.valueOf, so a null value becomes "null";
		// the contains check drops duplicates.
		IEnumeration sourceEnum = context.getDomainModel().getStaticEnumeration("procSecuritiesTypes");
		for(Object v : sourceEnum.getValues()) {
			String value = String.valueOf(v);
			if(!m_processorTypes.contains(value)) {
				m_processorTypes.add(value);
			}
		}
	}

	/**
	 * The match is case-sensitive, so "Mixed" is rejected. A null value logs an error and an
	 * unknown value logs a warning; both then fall through to return null.
	 */
	private ProcessorType getProcessorType(String valueType) {
		if(valueType == null) {
			LOGGER.error("ProcTaxStatementSecurities. Processor type is not defined.");
		}
		else switch(valueType) {
			case "mixed" :
				return ProcessorType.MIXED;
			case "categoryA" :
				return ProcessorType.CATEGORY_A;
			case "categoryB" :
				return ProcessorType.CATEGORY_B;
			default:
				LOGGER.warn("ProcTaxStatementSecurities. Unsupported processor type: '" + valueType + "'.");
		}
		return null;
	}

	@Override
	protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
		// Without a source context there is no element to work on.
		if(sourceContext == null) return;
		
		ProcessorType processorType = getProcessorType(getString(context, ParamId.processorType));
		// Without a usable processor type, neither deletion nor recomputation happens, even for a
		// removed statement.
		if(processorType == null) return;
		
		// The field parameters are resolved up front so the changed parameter can be compared
		// against them; extractDa1Param is null-checked later because the field is optional.
		IArrayParameter arrayTaxStatement = getArrayParam(ParamId.arrayTaxStatement);
		IParameter importCompletedParam = arrayTaxStatement.getParameter(ParamId.importCompleted);
		IParameter extractDa1Param = arrayTaxStatement.getParameter(ParamId.extractDa1);
		IParameter codeParam = arrayTaxStatement.getParameter(ParamId.code);

		// For a change to the array itself, only a BEFORE_REMOVED scope event acts; other events
		// on the array, such as inserts, are ignored here.
		if(arrayTaxStatement.equals(sourceContext.getParameter())) {
			if(event instanceof ScopeEvent) {
				ScopeEvent scopeEvent = (ScopeEvent)event;
				if(scopeEvent.getType().equals(ScopeEvent.ScopeEventType.BEFORE_REMOVED)) {
					// Derives a context for the element named by the event's scope id, so that
					// element's id can still be read.
					ISourceContext elementContext = sourceContext.derive(scopeEvent.getScopeId());
					String taxStatementId = arrayTaxStatement.getString(elementContext, ParamId.taxStatementId);

					// Removes that statement's rows from the regular output and from every DA1/Rus
					// output.
					deleteFromAllTargets(context, taxStatementId);
				}
			}
		}
		else if(importCompletedParam.equals(sourceContext.getParameter()) ||
				sourceContext.getParameter().equals(extractDa1Param) ||
				sourceContext.getParameter().equals(codeParam)) {
			// If importCompleted is null or false, nothing is written or deleted.
			if(Boolean.TRUE.equals(arrayTaxStatement.getBoolean(sourceContext, ParamId.importCompleted))) {
				boolean extractDa1 = false;
				// Without an extractDa1 field the flag stays false, so the statement's amounts are
				// always folded into the regular row.
				if(extractDa1Param != null) {
					extractDa1 = Boolean.TRUE.equals(arrayTaxStatement.getBoolean(sourceContext, ParamId.extractDa1));
				}
				String taxStatementId = arrayTaxStatement.getString(sourceContext, ParamId.taxStatementId);
				
				// Deleting before recomputing means that switching extractDa1 off removes DA1/Rus
				// rows written earlier, because the configuration methods write those arrays only
				// when extractDa1 is true. This also runs under category A.
				if(!extractDa1) {
					deleteFromDa1Rus(context, taxStatementId);
				}
				switch(processorType) {
					case MIXED :
						processConfiguration_Mixed(sourceContext, context, extractDa1);
						break;
					case CATEGORY_A :
						processConfiguration_A(sourceContext, context);
						break;
					case CATEGORY_B :
						processConfiguration_B(sourceContext, context, extractDa1);
						break;
					default :
					break;
				}
			}
		}
	}
	
	/**
	 * Removes the statement's rows from the regular, Da1Rus, Da1 and Rus outputs. Each call
	 * removes at most the first matching row and skips any array the code finds null.
	 */
	protected void deleteFromAllTargets(IDataContext context, String taxStatementId) {
		IArrayParameter arrayTargetPrimary = getArrayParam(ParamId.arraySecurities);
		
		deleteEntryForTaxStatementId(context, getArrayParam(ParamId.arrayRegular), ParamId.arrayRegularTaxStatementId, taxStatementId, arrayTargetPrimary);

		deleteEntryForTaxStatementId(context, getArrayParam(ParamId.arrayDa1Rus), ParamId.arrayDa1RusTaxStatementId, taxStatementId, arrayTargetPrimary);
		deleteEntryForTaxStatementId(context, getArrayParam(ParamId.arrayDa1), ParamId.arrayDa1TaxStatementId, taxStatementId, arrayTargetPrimary);
		deleteEntryForTaxStatementId(context, getArrayParam(ParamId.arrayRus), ParamId.arrayRusTaxStatementId, taxStatementId, null);
	}
	
	/**
	 * Same as deleteFromAllTargets without the regular array, so the regular row stays and is then
	 * overwritten by the recomputation.
	 */
	protected void deleteFromDa1Rus(IDataContext context, String taxStatementId) {
		IArrayParameter arrayTargetPrimary = getArrayParam(ParamId.arraySecurities);
		
		deleteEntryForTaxStatementId(context, getArrayParam(ParamId.arrayDa1Rus), ParamId.arrayDa1RusTaxStatementId, taxStatementId, arrayTargetPrimary);
		deleteEntryForTaxStatementId(context, getArrayParam(ParamId.arrayDa1), ParamId.arrayDa1TaxStatementId, taxStatementId, arrayTargetPrimary);
		deleteEntryForTaxStatementId(context, getArrayParam(ParamId.arrayRus), ParamId.arrayRusTaxStatementId, taxStatementId, null);
	}
	
	/**
	 * Mixed configuration: the regular row carries both regular A and B figures. With extractDa1,
	 * the flat-rate and USA amounts go to the DA1/Rus outputs; without it, they are added into the
	 * regular row's tax value and grossRevenueB.
	 */
	protected void processConfiguration_Mixed(ISourceContext sourceContext, IDataContext context, boolean extractDa1) {
		// Read from the data context, not from the statement element, so one model-wide setting
		// applies to all statements.
		boolean bruttoBetragWV = Boolean.TRUE.equals(getBoolean(context, ParamId.bruttoBetragWV));
		
		IArrayParameter arrayTarget = getArrayParam(ParamId.arrayRegular);
		
		IArrayParameter arrayTaxStatement = getArrayParam(ParamId.arrayTaxStatement);
		String taxStatementId = arrayTaxStatement.getString(sourceContext, ParamId.taxStatementId);
		String title = arrayTaxStatement.getString(sourceContext, ParamId.title);
		String clientName = arrayTaxStatement.getString(sourceContext, ParamId.clientName);
		String clientNumber = arrayTaxStatement.getString(sourceContext, ParamId.clientNumber);
		String institution = arrayTaxStatement.getString(sourceContext, ParamId.institution);
		
		IArrayParameter arrayDa1Rus = getArrayParam(ParamId.arrayDa1Rus);
		IArrayParameter arrayDa1 = getArrayParam(ParamId.arrayDa1);
		IArrayParameter arrayRus = getArrayParam(ParamId.arrayRus);
		
		BigDecimal taxValueRegularA = arrayTaxStatement.getDecimal(sourceContext, ParamId.taxValueRegularA);
		BigDecimal grossRevenueRegularA = arrayTaxStatement.getDecimal(sourceContext, ParamId.grossRevenueRegularA);
		BigDecimal taxValueRegularB = arrayTaxStatement.getDecimal(sourceContext, ParamId.taxValueRegularB);
		BigDecimal grossRevenueRegularB = arrayTaxStatement.getDecimal(sourceContext, ParamId.grossRevenueRegularB);
		BigDecimal securitiesLending = arrayTaxStatement.getDecimal(sourceContext, ParamId.securitiesLending);
		BigDecimal retrozessionen = arrayTaxStatement.getDecimal(sourceContext, ParamId.retrozessionen);
		BigDecimal taxValueFlatRateTaxCharging = arrayTaxStatement.getDecimal(sourceContext, ParamId.taxValueFlatRateTaxCharging);
		BigDecimal grossRevenueFlatRateTaxCharging = arrayTaxStatement.getDecimal(sourceContext, ParamId.grossRevenueFlatRateTaxCharging);
		BigDecimal flatRateTaxCharging = arrayTaxStatement.getDecimal(sourceContext, ParamId.flatRateTaxCharging);
		BigDecimal taxValueTaxSecureUSA = arrayTaxStatement.getDecimal(sourceContext, ParamId.taxValueTaxSecureUSA);
		BigDecimal grossRevenueTaxSecureUSA = arrayTaxStatement.getDecimal(sourceContext, ParamId.grossRevenueTaxSecureUSA);
		BigDecimal taxSecureUSA = arrayTaxStatement.getDecimal(sourceContext, ParamId.taxSecureUSA);
		// The deduction column always gets the raw flatRateTaxCharging, even in the branch where
		// it was already subtracted from grossRevenueB.
		BigDecimal flatRateTaxChargingDeduction = flatRateTaxCharging;
		Boolean includeRusInDa1 = arrayTaxStatement.getBoolean(sourceContext, ParamId.includeRusInDa1);
		String code = arrayTaxStatement.getString(sourceContext, ParamId.code);
		
		// These values serve the extractDa1 branch. For example, taxValueRegularA 100 and
		// taxValueRegularB 50 give 100 + 50 = 150, and grossRevenueRegularB 40 with
		// securitiesLending 2 and a null retrozessionen gives 40 + 2 = 42.
		BigDecimal taxValue = sum(taxValueRegularA, taxValueRegularB);
		BigDecimal grossRevenueB = grossRevenueRegularB;
		if(securitiesLending != null) {
			grossRevenueB = sum(grossRevenueB, securitiesLending);
		}
		if(retrozessionen != null) {
			grossRevenueB = sum(grossRevenueB, retrozessionen);
		}

		// With extractDa1, the regular row keeps only the regular amounts computed above, and the
		// flat-rate and USA figures go to the DA1/Rus outputs.
		if(extractDa1) {
			// When the combined array exists, one row sums the flat-rate and USA figures: tax
			// values 20 and 10 give 30. Both raw charges are stored in their own columns.
			if(arrayDa1Rus != null) {
				BigDecimal taxValueDa1 = sum(taxValueFlatRateTaxCharging, taxValueTaxSecureUSA);
				BigDecimal grossRevenueDa1 = sum(grossRevenueFlatRateTaxCharging, grossRevenueTaxSecureUSA);
				updateEntryDa1Rus(context, arrayDa1Rus, taxStatementId, title, clientName, clientNumber, institution, taxValueDa1, grossRevenueDa1, flatRateTaxCharging, taxSecureUSA, code);
			}
			else {
				if(arrayDa1 != null) {
					BigDecimal taxValueDa1;
					BigDecimal grossRevenueDa1;
					// With includeRusInDa1 TRUE, the Da1 row gets 20 + 10 = 30 in the example
					// above; with null or false it gets only the flat-rate 20.
					if(Boolean.TRUE.equals(includeRusInDa1)) {
						taxValueDa1 = sum(taxValueFlatRateTaxCharging, taxValueTaxSecureUSA);
						grossRevenueDa1 = sum(grossRevenueFlatRateTaxCharging, grossRevenueTaxSecureUSA);
					}
					else {
						taxValueDa1 = taxValueFlatRateTaxCharging;
						grossRevenueDa1 = grossRevenueFlatRateTaxCharging;
					}
					updateEntryDa1Only(context, arrayDa1, taxStatementId, title, clientName, clientNumber, institution, taxValueDa1, grossRevenueDa1, flatRateTaxCharging, code);
				}
				// The Rus row gets the USA amounts whatever includeRusInDa1 says, so with TRUE
				// they appear in both the Da1 and Rus rows.
				if(arrayRus != null) {
					updateEntryRusOnly(context, arrayRus, taxStatementId, title, clientName, clientNumber, institution, taxValueTaxSecureUSA, grossRevenueTaxSecureUSA, taxSecureUSA, code);
				}
			}
		}
		else {
			// Folds everything into the regular row. For example, tax values 100, 50, 20 and 10
			// give 180. Gross revenues 40, 30 and 5 give 75, and securitiesLending 2 plus
			// retrozessionen 3 bring it to 80.
			taxValue = sum(taxValueRegularA, taxValueRegularB, taxValueFlatRateTaxCharging, taxValueTaxSecureUSA);
			grossRevenueB = sum(grossRevenueRegularB, grossRevenueFlatRateTaxCharging, grossRevenueTaxSecureUSA);
			if(securitiesLending != null) {
				grossRevenueB = sum(grossRevenueB, securitiesLending);
			}
			if(retrozessionen != null) {
				grossRevenueB = sum(grossRevenueB, retrozessionen);
			}
			if(!bruttoBetragWV) {
				// Unless bruttoBetragWV is TRUE, flatRateTaxCharging is taken off with
				// BigMathUtils.subtract, and BigMathUtils.amax is then applied against zero.
				grossRevenueB = BigMathUtils.amax(BigMathUtils.subtract(grossRevenueB, flatRateTaxCharging), BigDecimal.valueOf(0));
			}
		}
		
		// grossRevenueB is null only when every component it sums is null. In that case
		// doUpdateEntryRegular takes the A-only path, which writes neither grossRevenueB nor the
		// deduction.
		updateEntryRegular(context, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenueRegularA, grossRevenueB, flatRateTaxChargingDeduction, code);
	}
	
	/**
	 * Category A copies only the regular A tax value and gross revenue into the regular row. It
	 * never writes DA1/Rus rows and ignores extractDa1.
	 */
	protected void processConfiguration_A(ISourceContext sourceContext, IDataContext context) {
		IArrayParameter arrayTarget = getArrayParam(ParamId.arrayRegular);
		
		IArrayParameter arrayTaxStatement = getArrayParam(ParamId.arrayTaxStatement);
		String taxStatementId = arrayTaxStatement.getString(sourceContext, ParamId.taxStatementId);
		String title = arrayTaxStatement.getString(sourceContext, ParamId.title);
		String clientName = arrayTaxStatement.getString(sourceContext, ParamId.clientName);
		String clientNumber = arrayTaxStatement.getString(sourceContext, ParamId.clientNumber);
		String institution = arrayTaxStatement.getString(sourceContext, ParamId.institution);
		
		BigDecimal taxValueA = arrayTaxStatement.getDecimal(sourceContext, ParamId.taxValueRegularA);
		BigDecimal grossRevenueA = arrayTaxStatement.getDecimal(sourceContext, ParamId.grossRevenueRegularA);
		String code = arrayTaxStatement.getString(sourceContext, ParamId.code);
		
		// A null grossRevenueB routes doUpdateEntryRegular to the A path, so on an existing row
		// the grossRevenueB and deduction fields keep their previous values.
		updateEntryRegular(context, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValueA, grossRevenueA, null, null, code);
	}
	
	/**
	 * Category B follows Mixed but uses only the regular B figures, and passes null as
	 * grossRevenueA so the regular row gets the B-only update.
	 */
	protected void processConfiguration_B(ISourceContext sourceContext, IDataContext context, boolean extractDa1) {
		boolean bruttoBetragWV = Boolean.TRUE.equals(getBoolean(context, ParamId.bruttoBetragWV));

		IArrayParameter arrayTarget = getArrayParam(ParamId.arrayRegular);

		IArrayParameter arrayTaxStatement = getArrayParam(ParamId.arrayTaxStatement);
		String taxStatementId = arrayTaxStatement.getString(sourceContext, ParamId.taxStatementId);
		String title = arrayTaxStatement.getString(sourceContext, ParamId.title);
		String clientName = arrayTaxStatement.getString(sourceContext, ParamId.clientName);
		String clientNumber = arrayTaxStatement.getString(sourceContext, ParamId.clientNumber);
		String institution = arrayTaxStatement.getString(sourceContext, ParamId.institution);

		IArrayParameter arrayDa1Rus = getArrayParam(ParamId.arrayDa1Rus);
		IArrayParameter arrayDa1 = getArrayParam(ParamId.arrayDa1);
		IArrayParameter arrayRus = getArrayParam(ParamId.arrayRus);
		
		BigDecimal taxValueRegularB = arrayTaxStatement.getDecimal(sourceContext, ParamId.taxValueRegularB);
		BigDecimal grossRevenueRegularB = arrayTaxStatement.getDecimal(sourceContext, ParamId.grossRevenueRegularB);
		BigDecimal securitiesLending = arrayTaxStatement.getDecimal(sourceContext, ParamId.securitiesLending);
		BigDecimal retrozessionen = arrayTaxStatement.getDecimal(sourceContext, ParamId.retrozessionen);

		BigDecimal taxValueFlatRateTaxCharging = arrayTaxStatement.getDecimal(sourceContext, ParamId.taxValueFlatRateTaxCharging);
		BigDecimal grossRevenueFlatRateTaxCharging = arrayTaxStatement.getDecimal(sourceContext, ParamId.grossRevenueFlatRateTaxCharging);
		BigDecimal flatRateTaxCharging = arrayTaxStatement.getDecimal(sourceContext, ParamId.flatRateTaxCharging);
		BigDecimal taxValueTaxSecureUSA = arrayTaxStatement.getDecimal(sourceContext, ParamId.taxValueTaxSecureUSA);
		BigDecimal grossRevenueTaxSecureUSA = arrayTaxStatement.getDecimal(sourceContext, ParamId.grossRevenueTaxSecureUSA);
		BigDecimal taxSecureUSA = arrayTaxStatement.getDecimal(sourceContext, ParamId.taxSecureUSA);
		BigDecimal flatRateTaxChargingDeduction = flatRateTaxCharging;
		
		// These values serve the extractDa1 branch. For example, taxValueRegularB 50 stays 50, and
		// grossRevenueRegularB 40 with securitiesLending 2 and retrozessionen 3 gives 45.
		BigDecimal taxValue = taxValueRegularB;
		BigDecimal grossRevenue = grossRevenueRegularB;
		Boolean includeRusInDa1 = arrayTaxStatement.getBoolean(sourceContext, ParamId.includeRusInDa1);
		String code = arrayTaxStatement.getString(sourceContext, ParamId.code);
		
		if(securitiesLending != null) {
			grossRevenue = sum(grossRevenue, securitiesLending);
		}
		if(retrozessionen != null) {
			grossRevenue = sum(grossRevenue, retrozessionen);
		}

		// The DA1/Rus routing is the same as in processConfiguration_Mixed: use the combined array
		// if present, otherwise the separate Da1 and Rus arrays.
		if(extractDa1) {
			if(arrayDa1Rus != null) {
				BigDecimal taxValueDa1 = sum(taxValueFlatRateTaxCharging, taxValueTaxSecureUSA);
				BigDecimal grossRevenueDa1 = sum(grossRevenueFlatRateTaxCharging, grossRevenueTaxSecureUSA);
				updateEntryDa1Rus(context, arrayDa1Rus, taxStatementId, title, clientName, clientNumber, institution, taxValueDa1, grossRevenueDa1, flatRateTaxCharging, taxSecureUSA, code);
			}
			else {
				if(arrayDa1 != null) {
					BigDecimal taxValueDa1;
					BigDecimal grossRevenueDa1;
					if(Boolean.TRUE.equals(includeRusInDa1)) {
						taxValueDa1 = sum(taxValueFlatRateTaxCharging, taxValueTaxSecureUSA);
						grossRevenueDa1 = sum(grossRevenueFlatRateTaxCharging, grossRevenueTaxSecureUSA);
					}
					else {
						taxValueDa1 = taxValueFlatRateTaxCharging;
						grossRevenueDa1 = grossRevenueFlatRateTaxCharging;
					}
					updateEntryDa1Only(context, arrayDa1, taxStatementId, title, clientName, clientNumber, institution, taxValueDa1, grossRevenueDa1, flatRateTaxCharging, code);
				}
				if(arrayRus != null) {
					updateEntryRusOnly(context, arrayRus, taxStatementId, title, clientName, clientNumber, institution, taxValueTaxSecureUSA, grossRevenueTaxSecureUSA, taxSecureUSA, code);
				}
			}
		}
		else {
			// For example, tax values 50, 20 and 10 give 80. Gross revenues 40, 30 and 5 give 75,
			// and securitiesLending 2 and retrozessionen 3 bring it to 80 before the optional
			// flat-rate deduction.
			taxValue = sum(taxValueRegularB, taxValueFlatRateTaxCharging, taxValueTaxSecureUSA);
			grossRevenue = sum(grossRevenueRegularB, grossRevenueFlatRateTaxCharging, grossRevenueTaxSecureUSA);
			if(securitiesLending != null) {
				grossRevenue = sum(grossRevenue, securitiesLending);
			}
			if(retrozessionen != null) {
				grossRevenue = sum(grossRevenue, retrozessionen);
			}
			if(!bruttoBetragWV) {
				grossRevenue = BigMathUtils.amax(BigMathUtils.subtract(grossRevenue, flatRateTaxCharging), BigDecimal.valueOf(0));
			}
		}
		
		// The B path is taken when grossRevenue is non-null. If grossRevenue is null as well, the
		// A path runs instead and writes a null grossRevenueA and the B tax value.
		updateEntryRegular(context, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, null, grossRevenue, flatRateTaxChargingDeduction, code);
	}

	/**
	 * Upserts a row. It scans for the first row whose id matches case-insensitively, updates it
	 * and stops; otherwise it calls createNewEntryRegular. Any later row with the same id is left
	 * as it is.
	 */
	private void updateEntryRegular(IDataContext context, IArrayParameter arrayTarget,
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenueA, 
			BigDecimal grossRevenueB, BigDecimal flatRateTaxChargingDeduction, String code) {
		
		// The size is re-read on each pass of the loop.
		for(int index=0; index<arrayTarget.getSize(context); index++) {
			IDataContext elementContext = arrayTarget.deriveElementContext(context, index);
			String fountTaxStatementId = arrayTarget.getString(elementContext, ParamId.arrayRegularTaxStatementId);
			if(StringTools.equalsIgnoreCase(taxStatementId, fountTaxStatementId)) {
				this.doUpdateEntryRegular(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenueA, grossRevenueB, flatRateTaxChargingDeduction, code);
				return;
			}
		}
		this.createNewEntryRegular(context, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenueA, grossRevenueB, flatRateTaxChargingDeduction, code);
	}
	/**
	 * Writes into the first element that isElementEmpty reports as empty. If there is none, it
	 * appends a new element and writes into that.
	 */
	private void createNewEntryRegular(IDataContext context, IArrayParameter arrayTarget, 
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenueA, 
			BigDecimal grossRevenueB, BigDecimal flatRateTaxChargingDeduction, String code) {
		boolean created = false;
		int size = arrayTarget.getSize(context);
		
		for(int index=0; index<size; index++) {
			IDataContext elementContext = arrayTarget.deriveElementContext(context, index);
			if(arrayTarget.isElementEmpty(context, elementContext)) {
				this.doUpdateEntryRegular(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenueA, grossRevenueB, flatRateTaxChargingDeduction, code);
				created = true;
				break;
			}
		}
		if(!created) {
			// Inserting at index size places the element at the end with MODEL propagation; its
			// fields are then written through a context derived from the returned scope id.
			IScopeId elementId = arrayTarget.insertNewElement(context, size, Propagation.MODEL);
			IDataContext elementContext = context.derive(elementId);
			this.doUpdateEntryRegular(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenueA, grossRevenueB, flatRateTaxChargingDeduction, code);
		}
	}
	
	/**
	 * Same upsert as updateEntryRegular, for the combined array, matching on
	 * arrayDa1RusTaxStatementId.
	 */
	private void updateEntryDa1Rus(IDataContext context, IArrayParameter arrayTarget,
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenue, 
			BigDecimal flatRateTaxCharging, BigDecimal taxSecureUSA, String code) {
		
		for(int index=0; index<arrayTarget.getSize(context); index++) {
			IDataContext elementContext = arrayTarget.deriveElementContext(context, index);
			String fountTaxStatementId = arrayTarget.getString(elementContext, ParamId.arrayDa1RusTaxStatementId);
			if(StringTools.equalsIgnoreCase(taxStatementId, fountTaxStatementId)) {
				this.doUpdateEntryDa1Rus(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, flatRateTaxCharging, taxSecureUSA, code);
				return;
			}
		}
		this.createNewEntryDa1Rus(context, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, flatRateTaxCharging, taxSecureUSA, code);
	}
	
	/**
	 * Same slot-reuse-or-append logic as createNewEntryRegular, writing through
	 * doUpdateEntryDa1Rus.
	 */
	private void createNewEntryDa1Rus(IDataContext context, IArrayParameter arrayTarget, 
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenue, 
			BigDecimal flatRateTaxCharging, BigDecimal taxSecureUSA, String code) {
		boolean created = false;
		int size = arrayTarget.getSize(context);
		
		for(int index=0; index<size; index++) {
			IDataContext elementContext = arrayTarget.deriveElementContext(context, index);
			if(arrayTarget.isElementEmpty(context, elementContext)) {
				this.doUpdateEntryDa1Rus(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, flatRateTaxCharging, taxSecureUSA, code);
				created = true;
				break;
			}
		}
		if(!created) {
			IScopeId elementId = arrayTarget.insertNewElement(context, size, Propagation.MODEL);
			IDataContext elementContext = context.derive(elementId);
			this.doUpdateEntryDa1Rus(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, flatRateTaxCharging, taxSecureUSA, code);
		}
	}
	
	/**
	 * Same upsert for the separate Da1 array, matching on arrayDa1TaxStatementId.
	 */
	private void updateEntryDa1Only(IDataContext context, IArrayParameter arrayTarget,
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenue, BigDecimal flatRateTaxCharging, String code) {
		
		for(int index=0; index<arrayTarget.getSize(context); index++) {
			IDataContext elementContext = arrayTarget.deriveElementContext(context, index);
			String fountTaxStatementId = arrayTarget.getString(elementContext, ParamId.arrayDa1TaxStatementId);
			if(StringTools.equalsIgnoreCase(taxStatementId, fountTaxStatementId)) {
				this.doUpdateEntryDa1Only(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, flatRateTaxCharging, code);
				return;
			}
		}
		this.createNewEntryDa1Only(context, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, flatRateTaxCharging, code);
	}
	
	/**
	 * Same slot-reuse-or-append logic, writing through doUpdateEntryDa1Only.
	 */
	private void createNewEntryDa1Only(IDataContext context, IArrayParameter arrayTarget, 
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenue, BigDecimal flatRateTaxCharging, String code) {
		boolean created = false;
		int size = arrayTarget.getSize(context);
		
		for(int index=0; index<size; index++) {
			IDataContext elementContext = arrayTarget.deriveElementContext(context, index);
			if(arrayTarget.isElementEmpty(context, elementContext)) {
				this.doUpdateEntryDa1Only(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, flatRateTaxCharging, code);
				created = true;
				break;
			}
		}
		if(!created) {
			IScopeId elementId = arrayTarget.insertNewElement(context, size, Propagation.MODEL);
			IDataContext elementContext = context.derive(elementId);
			doUpdateEntryDa1Only(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, flatRateTaxCharging, code);
		}
	}
	
	/**
	 * Same upsert for the separate Rus array, matching on arrayRusTaxStatementId.
	 */
	private void updateEntryRusOnly(IDataContext context, IArrayParameter arrayTarget,
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenue, BigDecimal taxSecureUSA, String code) {
		
		for(int index=0; index<arrayTarget.getSize(context); index++) {
			IDataContext elementContext = arrayTarget.deriveElementContext(context, index);
			String fountTaxStatementId = arrayTarget.getString(elementContext, ParamId.arrayRusTaxStatementId);
			if(StringTools.equalsIgnoreCase(taxStatementId, fountTaxStatementId)) {
				this.doUpdateEntryRusOnly(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, taxSecureUSA, code);
				return;
			}
		}
		this.createNewEntryRusOnly(context, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, taxSecureUSA, code);
	}
	
	/**
	 * Same slot-reuse-or-append logic, writing through doUpdateEntryRusOnly.
	 */
	private void createNewEntryRusOnly(IDataContext context, IArrayParameter arrayTarget, 
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenue, BigDecimal taxSecureUSA, String code) {
		boolean created = false;
		int size = arrayTarget.getSize(context);
		
		for(int index=0; index<size; index++) {
			IDataContext elementContext = arrayTarget.deriveElementContext(context, index);
			if(arrayTarget.isElementEmpty(context, elementContext)) {
				this.doUpdateEntryRusOnly(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, taxSecureUSA, code);
				created = true;
				break;
			}
		}
		if(!created) {
			IScopeId elementId = arrayTarget.insertNewElement(context, size, Propagation.MODEL);
			IDataContext elementContext = context.derive(elementId);
			doUpdateEntryRusOnly(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenue, taxSecureUSA, code);
		}
	}

	/**
	 * Dispatches on which gross revenue is null. A null B takes the A path, including when both
	 * are null; a null A takes the B path; otherwise every regular field is written.
	 */
	protected void doUpdateEntryRegular(IDataContext elementContext, IArrayParameter arrayTarget,
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenueA, BigDecimal grossRevenueB, BigDecimal flatRateTaxChargingDeduction, String code) {
		if(grossRevenueB == null) {
			doUpdateEntryRegularA(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenueA, code);
		}
		else if(grossRevenueA == null) {
			doUpdateEntryRegularB(elementContext, arrayTarget, taxStatementId, title, clientName, clientNumber, institution, taxValue, grossRevenueB, flatRateTaxChargingDeduction, code);
		}
		else {
			arrayTarget.updateValue(elementContext, ParamId.arrayRegularDescription, title, Propagation.MODEL);
			arrayTarget.updateValue(elementContext, ParamId.arrayRegularClientName, clientName, Propagation.MODEL);
			arrayTarget.updateValue(elementContext, ParamId.arrayRegularClientNumber, clientNumber, Propagation.MODEL);
			arrayTarget.updateValue(elementContext, ParamId.arrayRegularInstitution, institution, Propagation.MODEL);
			arrayTarget.updateValue(elementContext, ParamId.arrayRegularTaxValue, taxValue, Propagation.MODEL);
			arrayTarget.updateValue(elementContext, ParamId.arrayRegularGrossRevenueA, grossRevenueA, Propagation.MODEL);
			arrayTarget.updateValue(elementContext, ParamId.arrayRegularGrossRevenueB, grossRevenueB, Propagation.MODEL);
			arrayTarget.updateValue(elementContext, ParamId.arrayRegularFlatRateTaxChargingDeduction, flatRateTaxChargingDeduction, Propagation.MODEL);
			arrayTarget.updateValue(elementContext, ParamId.arrayRegularTaxStatementId, taxStatementId, Propagation.MODEL);
			arrayTarget.updateValue(elementContext, ParamId.arrayRegularCode, code, Propagation.MODEL);
		}
	}

	/**
	 * Writes the shared fields plus grossRevenueA. grossRevenueB and the deduction are not
	 * touched, so a reused row keeps its earlier values there.
	 */
	protected void doUpdateEntryRegularA(IDataContext elementContext, IArrayParameter arrayTarget,
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenueA, String code) {
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularDescription, title, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularClientName, clientName, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularClientNumber, clientNumber, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularInstitution, institution, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularTaxValue, taxValue, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularGrossRevenueA, grossRevenueA, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularTaxStatementId, taxStatementId, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularCode, code, Propagation.MODEL);
	}
	/**
	 * Writes the shared fields plus grossRevenueB and the deduction; grossRevenueA is not touched.
	 */
	protected void doUpdateEntryRegularB(IDataContext elementContext, IArrayParameter arrayTarget,
			String taxStatementId, String title, String clientName, String clientNumber, 
			String institution, BigDecimal taxValue, BigDecimal grossRevenueB, BigDecimal flatRateTaxChargingDeduction, String code) {
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularDescription, title, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularClientName, clientName, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularClientNumber, clientNumber, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularInstitution, institution, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularTaxValue, taxValue, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularGrossRevenueB, grossRevenueB, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularFlatRateTaxChargingDeduction, flatRateTaxChargingDeduction, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularTaxStatementId, taxStatementId, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRegularCode, code, Propagation.MODEL);
	}
	
	/**
	 * Writes all ten combined fields, including the id used for later matching. The summed gross
	 * revenue lands in the grossRevenueB column.
	 */
	protected void doUpdateEntryDa1Rus(IDataContext elementContext, IArrayParameter arrayTarget,
			String taxStatementId, String title, String clientName, String clientNumber, String institution, 
			BigDecimal taxValue, BigDecimal grossRevenue, BigDecimal flatRateTaxCharging, BigDecimal taxSecureUSA, String code) {
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1RusDescription, title, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1RusClientName, clientName, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1RusClientNumber, clientNumber, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1RusInstitution, institution, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1RusTaxValue, taxValue, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1RusGrossRevenueB, grossRevenue, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1RusFlatRateTaxCharging, flatRateTaxCharging, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1RusTaxSecureUSA, taxSecureUSA, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1RusTaxStatementId, taxStatementId, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1RusCode, code, Propagation.MODEL);
	}
	
	/**
	 * Writes the nine Da1 fields; the gross revenue goes into the grossRevenueB column.
	 */
	protected void doUpdateEntryDa1Only(IDataContext elementContext, IArrayParameter arrayTarget,
			String taxStatementId, String title, String clientName, String clientNumber, String institution, 
			BigDecimal taxValue, BigDecimal grossRevenue, BigDecimal flatRateTaxCharging, String code) {
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1Description, title, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1ClientName, clientName, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1ClientNumber, clientNumber, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1Institution, institution, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1TaxValue, taxValue, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1GrossRevenueB, grossRevenue, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1FlatRateTaxCharging, flatRateTaxCharging, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1TaxStatementId, taxStatementId, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayDa1Code, code, Propagation.MODEL);
	}
	
	/**
	 * Writes the nine Rus fields; the USA gross revenue goes into the grossRevenueB column.
	 */
	protected void doUpdateEntryRusOnly(IDataContext elementContext, IArrayParameter arrayTarget,
			String taxStatementId, String title, String clientName, String clientNumber, String institution, 
			BigDecimal taxValue, BigDecimal grossRevenue, BigDecimal taxSecureUSA, String code) {
		arrayTarget.updateValue(elementContext, ParamId.arrayRusDescription, title, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRusClientName, clientName, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRusClientNumber, clientNumber, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRusInstitution, institution, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRusTaxValue, taxValue, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRusGrossRevenueB, grossRevenue, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRusTaxSecureUSA, taxSecureUSA, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRusTaxStatementId, taxStatementId, Propagation.MODEL);
		arrayTarget.updateValue(elementContext, ParamId.arrayRusCode, code, Propagation.MODEL);
	}
	
	/**
	 * Removes at most one row: the first whose id matches case-insensitively. A null target array
	 * is skipped.
	 */
	private void deleteEntryForTaxStatementId(IDataContext context, IArrayParameter arrayTarget,
			ParamId paramIdTaxStatementId, String taxStatementId, IArrayParameter arrayTargetPrimary) {
		if(arrayTarget == null) return;
		
		IScopeId scopeToRemove = null;
		for(int i=0; i<arrayTarget.getSize(context); i++) {
			IDataContext elementContext = arrayTarget.deriveElementContext(context, i);
			String fountTaxStatementId = arrayTarget.getString(elementContext, paramIdTaxStatementId);
			if(StringTools.equalsIgnoreCase(taxStatementId, fountTaxStatementId)) {
				// The scope is taken from the target array's element; it is removed through
				// arrayTargetPrimary when one is given.
				scopeToRemove = arrayTarget.getElementScope(context, i);
				break;
			}
		}
		if(scopeToRemove != null) {
			// Removals through the primary array use MODEL propagation, while direct removals from
			// the target, used only for Rus here, use USER.
			if(arrayTargetPrimary != null) {
				arrayTargetPrimary.removeElement(context, scopeToRemove, Propagation.MODEL);
			}
			else {
				arrayTarget.removeElement(context, scopeToRemove, Propagation.USER);
			}
		}
	}

	/**
	 * Adds up the non-null values and skips nulls, so sum(10, null, 5) is 15. When every value is
	 * null, or none is given, it returns null rather than zero. Any exception is logged and turned
	 * into null.
	 */
	private static BigDecimal sum(BigDecimal ... source) {
		try {
			BigDecimal retval = null;
			for(BigDecimal src : source) {
				if(src != null) {
					if(retval == null) {
						// The first non-null value is used as is, and each later value is combined
						// with add, which returns a new BigDecimal.
						retval = src;
					}
					else {
						retval = retval.add(src);
					}
				}
			}
			return retval; 
		} catch(Exception e) {
			LOGGER.warn("Unexpected ", e);
			return null;
		}
	}
}

/*
 * Mirrors each element of the tax statement array into up to five liability arrays: private,
 * mortgage, mortgage business, business and business P2. Rows are linked to their statement by a
 * tax statement id. doProcessChange is the entry point. When a statement element is about to be
 * removed, it deletes the matching row in every liability array. When a column inside an element
 * changes, it rebuilds that statement's rows once the import completed flag allows it. For each
 * category, deleteEntryForTaxStatementId drops the row and updateEntryForTaxStatementId finds the
 * row or falls back to createNewEntry; both then use doUpdateEntry to write the columns. The three
 * helpers resolve arrays and columns through parallel switch statements on UpdateTarget, which
 * must stay in step.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.StringTools;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * getParameterId and getParameterIds hand the ParamId table to the base class; getArrayParam
 * resolves ParamId constants to the configured array parameters used throughout.
 */
public class ProcTaxStatementLiabilities extends AbstractProcessor {
	private static final Logger LOGGER = LoggerFactory.getLogger(ProcTaxStatementLiabilities.class);
	
	public static final String NAME = "procTaxStatementLiabilities";

	/**
	 * Selects the output array and its column ids in deleteEntryForTaxStatementId,
	 * updateEntryForTaxStatementId and doUpdateEntry. A constant without a case in one of those
	 * switches reaches its default branch, which logs a warning and returns without writing.
	 */
	private enum UpdateTarget {
		PRIVATE,
		MORTGAGE,
		MORTGAGE_BUSINESS,
		BUSINESS,
		BUSINESS_P2
	}
	
	/**
	 * Only ever compared with compareTo, so the scale of the other value is ignored and 0.00
	 * counts as zero.
	 */
	private static final BigDecimal VALUE_ZERO = BigDecimal.valueOf(0);
	
	/**
	 * Each constant pairs a dotted path (array name, then column) with a nature and an optional
	 * flag. Inputs sit under taxStatement and outputs under the five liability arrays; the
	 * indentation groups columns under their array.
	 */
	public enum ParamId implements IParameterId {
		
		arrayTaxStatement("taxStatement", Nature.INPUT, false),
			taxStatementId("taxStatement.id", Nature.INPUT, false),
			importCompleted("taxStatement.importCompleted", Nature.INPUT, false),
			title("taxStatement.title", Nature.INPUT, false),
			clientName("taxStatement.clientName", Nature.INPUT, true),
			clientNumber("taxStatement.clientNumber", Nature.INPUT, true),
			institution("taxStatement.institution", Nature.INPUT, true),
			amountPrivate("taxStatement.amountPrivate", Nature.INPUT, false),
			interestsPrivate("taxStatement.interestsPrivate", Nature.INPUT, false),
			amountMortgage("taxStatement.amountMortgage", Nature.INPUT, true),
			interestsMortgage("taxStatement.interestsMortgage", Nature.INPUT, true),
			amountMortgageBusiness("taxStatement.amountMortgageBusiness", Nature.INPUT, true),
			interestsMortgageBusiness("taxStatement.interestsMortgageBusiness", Nature.INPUT, true),
			amountBusiness("taxStatement.amountBusiness", Nature.INPUT, true),
			interestsBusiness("taxStatement.interestsBusiness", Nature.INPUT, true),
			amountBusinessP2("taxStatement.amountBusinessP2", Nature.INPUT, true),
			interestsBusinessP2("taxStatement.interestsBusinessP2", Nature.INPUT, true),
		arrayPrivate("arrayPrivate", Nature.OUTPUT_DIRECT, false),
			arrayPrivateDescription("arrayPrivate.description", Nature.OUTPUT_DIRECT, false),
			arrayPrivateClientName("arrayPrivate.clientName", Nature.OUTPUT_DIRECT, true),
			arrayPrivateClientNumber("arrayPrivate.clientNumber", Nature.OUTPUT_DIRECT, true),
			arrayPrivateInstitution("arrayPrivate.institution", Nature.OUTPUT_DIRECT, true),
			arrayPrivateAmount("arrayPrivate.amount", Nature.OUTPUT_DIRECT, false),
			arrayPrivateInterests("arrayPrivate.interests", Nature.OUTPUT_DIRECT, false),
			arrayPrivateTaxStatementId("arrayPrivate.taxStatementId", Nature.OUTPUT_DIRECT, false),
		arrayMortgage("arrayMortgage", Nature.OUTPUT_DIRECT, true),
			arrayMortgageDescription("arrayMortgage.description", Nature.OUTPUT_DIRECT, true),
			arrayMortgageClientName("arrayMortgage.clientName", Nature.OUTPUT_DIRECT, true),
			arrayMortgageClientNumber("arrayMortgage.clientNumber", Nature.OUTPUT_DIRECT, true),
			arrayMortgageInstitution("arrayMortgage.institution", Nature.OUTPUT_DIRECT, true),
			arrayMortgageAmount("arrayMortgage.amount", Nature.OUTPUT_DIRECT, false),
			arrayMortgageInterests("arrayMortgage.interests", Nature.OUTPUT_DIRECT, false),
			arrayMortgageTaxStatementId("arrayMortgage.taxStatementId", Nature.OUTPUT_DIRECT, false),
		arrayMortgageBusiness("arrayMortgageBusiness", Nature.OUTPUT_DIRECT, true),
			arrayMortgageBusinessDescription("arrayMortgageBusiness.description", Nature.OUTPUT_DIRECT, true),
			arrayMortgageBusinessClientName("arrayMortgageBusiness.clientName", Nature.OUTPUT_DIRECT, true),
			arrayMortgageBusinessClientNumber("arrayMortgageBusiness.clientNumber", Nature.OUTPUT_DIRECT, true),
			arrayMortgageBusinessInstitution("arrayMortgageBusiness.institution", Nature.OUTPUT_DIRECT, true),
			arrayMortgageBusinessAmount("arrayMortgageBusiness.amount", Nature.OUTPUT_DIRECT, true),
			arrayMortgageBusinessInterests("arrayMortgageBusiness.interests", Nature.OUTPUT_DIRECT, true),
			arrayMortgageBusinessTaxStatementId("arrayMortgageBusiness.taxStatementId", Nature.OUTPUT_DIRECT, true),
		arrayBusiness("arrayBusiness", Nature.OUTPUT_DIRECT, true),
			arrayBusinessDescription("arrayBusiness.description", Nature.OUTPUT_DIRECT, true),
			arrayBusinessClientName("arrayBusiness.clientName", Nature.OUTPUT_DIRECT, true),
			arrayBusinessClientNumber("arrayBusiness.clientNumber", Nature.OUTPUT_DIRECT, true),
			arrayBusinessInstitution("arrayBusiness.institution", Nature.OUTPUT_DIRECT, true),
			arrayBusinessAmount("arrayBusiness.amount", Nature.OUTPUT_DIRECT, true),
			arrayBusinessInterests("arrayBusiness.interests", Nature.OUTPUT_DIRECT, true),
			arrayBusinessTaxStatementId("arrayBusiness.taxStatementId", Nature.OUTPUT_DIRECT, true),
		arrayBusinessP2("arrayBusinessP2", Nature.OUTPUT_DIRECT, true),
			arrayBusinessClientNameP2("arrayBusinessP2.clientName", Nature.OUTPUT_DIRECT, true),
			arrayBusinessClientNumberP2("arrayBusinessP2.clientNumber", Nature.OUTPUT_DIRECT, true),
			arrayBusinessInstitutionP2("arrayBusinessP2.institution", Nature.OUTPUT_DIRECT, true),
			arrayBusinessDescriptionP2("arrayBusinessP2.description", Nature.OUTPUT_DIRECT, true),
			arrayBusinessAmountP2("arrayBusinessP2.amount", Nature.OUTPUT_DIRECT, true),
			arrayBusinessInterestsP2("arrayBusinessP2.interests", Nature.OUTPUT_DIRECT, true),
			arrayBusinessTaxStatementIdP2("arrayBusinessP2.taxStatementId", Nature.OUTPUT_DIRECT, true);

		private final String m_value;
		private final Nature m_nature;
		private final boolean m_optional;

		private ParamId(String value, Nature nature, boolean optional) {
			m_value = value;
			m_nature = nature;
			m_optional = optional;
		}

		/**
		 * Linear scan over all constants with an exact, case-sensitive match on the path. For
		 * example, "taxStatement.id" returns taxStatementId, while "taxstatement.id" throws
		 * IllegalArgumentException.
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
	protected IParameterId getParameterId(String key) throws IllegalArgumentException {
		return ParamId.forString(key);
	}

	@Override
	protected IParameterId[] getParameterIds() {
		// Returns every constant, including the array parameters themselves as well as their
		// columns.
		return ParamId.values();
	}

	@Override
	protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
		// Nothing to do without a source
		if (sourceContext == null) {
			return;
		}

		// Configure the arrays & other stuff
		IArrayParameter arrayTaxStatement = getArrayParam(ParamId.arrayTaxStatement);
		// Looked up before the branch because the column-change path compares the changed
		// parameter against it and reads its value.
		IParameter importCompletedParam = arrayTaxStatement.getParameter(ParamId.importCompleted);
		
		// When the source parameter is the array itself, the event concerns whole elements; any
		// other source parameter is a column inside one element.
		if (arrayTaxStatement.equals(sourceContext.getParameter())) {
			// work on an array
			if (event instanceof ScopeEvent) {
				ScopeEvent scopeEvent = (ScopeEvent) event;
				// Only BEFORE_REMOVED is handled; other scope event types and non-scope events on
				// the array fall through with no effect.
				if (scopeEvent.getType().equals(ScopeEvent.ScopeEventType.BEFORE_REMOVED)) {
					// React on removed array elements
					ISourceContext elementContext = sourceContext.derive(scopeEvent.getScopeId());
					
					String taxStatementId = arrayTaxStatement.getString(elementContext, ParamId.taxStatementId);
					// Each of the five deletes does nothing when its array has no row with this
					// id, so statements never mirrored are harmless here.
					deleteEntryForTaxStatementId(context, UpdateTarget.PRIVATE, taxStatementId);
					deleteEntryForTaxStatementId(context, UpdateTarget.MORTGAGE, taxStatementId);
					deleteEntryForTaxStatementId(context, UpdateTarget.BUSINESS, taxStatementId);
					deleteEntryForTaxStatementId(context, UpdateTarget.MORTGAGE_BUSINESS, taxStatementId);
					deleteEntryForTaxStatementId(context, UpdateTarget.BUSINESS_P2, taxStatementId);
				}
			}
			
		} else {
			// work on a parameter change within the scope of the taxStatement array
			
			// Check for import completed first
			boolean process = false;
			// A change to the flag itself triggers processing whatever its new value is.
			if (importCompletedParam.equals(sourceContext.getParameter())) {
				process = true;
			} else {
				// For any other column, rows are only rewritten once the flag reads TRUE; null or
				// false skips processing entirely.
				Boolean importComplete = arrayTaxStatement.getBoolean(sourceContext, importCompletedParam.getLocalId());
				if (Boolean.TRUE.equals(importComplete)) {
					// Check if one of the dependant values changed
					IParameter amountPrivateParam = arrayTaxStatement.getParameter(ParamId.amountPrivate);
					IParameter interestsPrivateParam = arrayTaxStatement.getParameter(ParamId.interestsPrivate);
					IParameter amountMortgageParam = arrayTaxStatement.getParameter(ParamId.amountMortgage);
					IParameter interestsMortgageParam = arrayTaxStatement.getParameter(ParamId.interestsMortgage);
					IParameter amountMortgageBusinessParam = arrayTaxStatement.getParameter(ParamId.amountMortgageBusiness);
					IParameter interestsMortgageBusinessParam = arrayTaxStatement.getParameter(ParamId.interestsMortgageBusiness);
					IParameter amountBusinessParam = arrayTaxStatement.getParameter(ParamId.amountBusiness);
					IParameter interestsBusinessParam = arrayTaxStatement.getParameter(ParamId.interestsBusiness);
					IParameter amountBusinessParamP2 = arrayTaxStatement.getParameter(ParamId.amountBusinessP2);
					IParameter interestsBusinessParamP2 = arrayTaxStatement.getParameter(ParamId.interestsBusinessP2);
					
					// Only the ten amount and interests columns qualify. Edits to title, client
					// name, client number or institution alone leave the rows as they are until
					// one of these columns or the flag changes next. A parameter missing from the
					// array yields null here and simply never matches.
					process = sourceContext.getParameter().equals(amountPrivateParam)
							|| sourceContext.getParameter().equals(interestsPrivateParam)
							|| sourceContext.getParameter().equals(amountMortgageParam)
							|| sourceContext.getParameter().equals(interestsMortgageParam)
							|| sourceContext.getParameter().equals(amountBusinessParam)
							|| sourceContext.getParameter().equals(interestsBusinessParam)
							|| sourceContext.getParameter().equals(amountMortgageBusinessParam)
							|| sourceContext.getParameter().equals(interestsMortgageBusinessParam)
							|| sourceContext.getParameter().equals(amountBusinessParamP2)
							|| sourceContext.getParameter().equals(interestsBusinessParamP2);
				}
			}
			
			if (process) {
				// Get the current values from the arrayTaxStatement
				String taxStatementId = arrayTaxStatement.getString(sourceContext, ParamId.taxStatementId);
				String title = arrayTaxStatement.getString(sourceContext, ParamId.title);
				String clientName = arrayTaxStatement.getString(sourceContext, ParamId.clientName);
				String clientNumber = arrayTaxStatement.getString(sourceContext, ParamId.clientNumber);
				String institution = arrayTaxStatement.getString(sourceContext, ParamId.institution);
				
				// Update private
				IParameter amountParam = arrayTaxStatement.getParameter(ParamId.amountPrivate);
				IParameter interestsParam = arrayTaxStatement.getParameter(ParamId.interestsPrivate);
				if (amountParam != null && interestsParam != null) {
					BigDecimal amount = arrayTaxStatement.getDecimal(sourceContext, amountParam.getLocalId());
					BigDecimal interests = arrayTaxStatement.getDecimal(sourceContext, interestsParam.getLocalId());
					// For example, amount 0.00 with interests null counts as empty and deletes the
					// row. Amount 0 with interests 12.50 is not empty, so it updates or creates
					// the row.
					if (isRecordEmpty(amount, interests)) {
						deleteEntryForTaxStatementId(context, UpdateTarget.PRIVATE, taxStatementId);
					} else {
						updateEntryForTaxStatementId(
								context, 
								UpdateTarget.PRIVATE, 
								taxStatementId, 
								title, 
								clientName, 
								clientNumber, 
								institution, 
								amount, 
								interests);
					}
				}
				// Update mortgage
				IParameter amountParam1 = arrayTaxStatement.getParameter(ParamId.amountMortgage);
				IParameter interestsParam1 = arrayTaxStatement.getParameter(ParamId.interestsMortgage);
				// Same pattern for mortgage: both columns must be present, and an all-zero or null
				// pair removes the row.
				if (amountParam1 != null && interestsParam1 != null) {
					BigDecimal amount = arrayTaxStatement.getDecimal(sourceContext, amountParam1.getLocalId());
					BigDecimal interests = arrayTaxStatement.getDecimal(sourceContext, interestsParam1.getLocalId());
					if (isRecordEmpty(amount, interests)) {
						deleteEntryForTaxStatementId(context, UpdateTarget.MORTGAGE, taxStatementId);						
					} else {
						updateEntryForTaxStatementId(
								context, 
								UpdateTarget.MORTGAGE, 
								taxStatementId, 
								title, 
								clientName, 
								clientNumber, 
								institution, 
								amount, 
								interests);
					}
				}

				// Update business
				IParameter amountParam2 = arrayTaxStatement.getParameter(ParamId.amountBusiness);
				IParameter interestsParam2 = arrayTaxStatement.getParameter(ParamId.interestsBusiness);
				// Same pattern for business; each block is independent, so the order of the five
				// blocks does not change the result.
				if (amountParam2 != null && interestsParam2 != null) {
					BigDecimal amount = arrayTaxStatement.getDecimal(sourceContext, amountParam2.getLocalId());
					BigDecimal interests = arrayTaxStatement.getDecimal(sourceContext, interestsParam2.getLocalId());
					if (isRecordEmpty(amount, interests)) {
						deleteEntryForTaxStatementId(context, UpdateTarget.BUSINESS, taxStatementId);						
					} else {
						updateEntryForTaxStatementId(
								context, 
								UpdateTarget.BUSINESS, 
								taxStatementId, 
								title, 
								clientName, 
								clientNumber, 
								institution, 
								amount, 
								interests);
					}
				}

				// Update mortgage business
				IParameter amountParam3 = arrayTaxStatement.getParameter(ParamId.amountMortgageBusiness);
				IParameter interestsParam3 = arrayTaxStatement.getParameter(ParamId.interestsMortgageBusiness);
				// Mortgage business values go to their own array, separate from both the mortgage
				// and the business rows.
				if (amountParam3 != null && interestsParam3 != null) {
					BigDecimal amount = arrayTaxStatement.getDecimal(sourceContext, amountParam3.getLocalId());
					BigDecimal interests = arrayTaxStatement.getDecimal(sourceContext, interestsParam3.getLocalId());
					if (isRecordEmpty(amount, interests)) {
						deleteEntryForTaxStatementId(context, UpdateTarget.MORTGAGE_BUSINESS, taxStatementId);						
					} else {
						updateEntryForTaxStatementId(
								context, 
								UpdateTarget.MORTGAGE_BUSINESS, 
								taxStatementId, 
								title, 
								clientName, 
								clientNumber, 
								institution, 
								amount, 
								interests);
					}
				}

				// Update business P2
				IParameter amountParam4 = arrayTaxStatement.getParameter(ParamId.amountBusinessP2);
				IParameter interestsParam4 = arrayTaxStatement.getParameter(ParamId.interestsBusinessP2);
				// Business P2 follows the same pattern; its column constants carry the P2 suffix
				// at the end of the name.
				if (amountParam4 != null && interestsParam4 != null) {
					BigDecimal amount = arrayTaxStatement.getDecimal(sourceContext, amountParam4.getLocalId());
					BigDecimal interests = arrayTaxStatement.getDecimal(sourceContext, interestsParam4.getLocalId());
					if (isRecordEmpty(amount, interests)) {
						deleteEntryForTaxStatementId(context, UpdateTarget.BUSINESS_P2, taxStatementId);						
					} else {
						updateEntryForTaxStatementId(
								context, 
								UpdateTarget.BUSINESS_P2, 
								taxStatementId, 
								title, 
								clientName, 
								clientNumber, 
								institution, 
								amount, 
								interests);
					}
				}


			}
		}


	}

	/**
	 * Empty only when both values are null or numerically zero. A nonzero amount or a nonzero
	 * interests value, positive or negative, keeps the record.
	 */
	private boolean isRecordEmpty(BigDecimal amount, BigDecimal interests) {
		return (amount == null || VALUE_ZERO.compareTo(amount) == 0)
				&& (interests == null || VALUE_ZERO.compareTo(interests) == 0);
	}

	/**
	 * Resolves the target array and its id column. It removes the first row whose id matches
	 * ignoring case; any later rows with the same id stay. A null array means nothing to do.
	 */
	private void deleteEntryForTaxStatementId(IDataContext context, UpdateTarget target, String taxStatementId) {
		IArrayParameter arrayLiabilities;
		ParamId paramTaxStatementId;

		switch (target) {
			case PRIVATE:
				arrayLiabilities = getArrayParam(ParamId.arrayPrivate);
				paramTaxStatementId = ParamId.arrayPrivateTaxStatementId;
				break;
			case MORTGAGE:
				arrayLiabilities = getArrayParam(ParamId.arrayMortgage);
				paramTaxStatementId = ParamId.arrayMortgageTaxStatementId;
				break;
			case BUSINESS:
				arrayLiabilities = getArrayParam(ParamId.arrayBusiness);
				paramTaxStatementId = ParamId.arrayBusinessTaxStatementId;
				break;
			case MORTGAGE_BUSINESS:
				arrayLiabilities = getArrayParam(ParamId.arrayMortgageBusiness);
				paramTaxStatementId = ParamId.arrayMortgageBusinessTaxStatementId;
				break;
			case BUSINESS_P2:
				arrayLiabilities = getArrayParam(ParamId.arrayBusinessP2);
				paramTaxStatementId = ParamId.arrayBusinessTaxStatementIdP2;
				break;
			default:
				LOGGER.warn("Unexpected. Unknown target: " + target);
				return;
		}
		if (arrayLiabilities != null) {
			IScopeId scopeToRemove = null;
			// getSize is re-read on each pass; nothing is removed inside the loop, so indexes stay
			// stable while scanning.
			for (int i = 0; i < arrayLiabilities.getSize(context); i++) {
				IDataContext elementContext = arrayLiabilities.deriveElementContext(context, i);
				String fountTaxStatementId = arrayLiabilities.getString(elementContext, paramTaxStatementId);
				// Comparison ignores case, so a row holding "ABC" matches a statement id "abc".
				if (StringTools.equalsIgnoreCase(taxStatementId, fountTaxStatementId)) {
					// The scope is captured and removal deferred until after the loop, so the
					// element is never removed while the loop is still walking the array.
					scopeToRemove = arrayLiabilities.getElementScope(context, i);
					break;
				}
			}
			if (scopeToRemove != null) {
				arrayLiabilities.removeElement(context, scopeToRemove, Propagation.MODEL);
			}
		}
	}

	/**
	 * Overwrites every column of the first row whose id matches ignoring case. If no row matches,
	 * it hands off to createNewEntry. A null target array leaves everything unchanged.
	 */
	private void updateEntryForTaxStatementId(IDataContext context, UpdateTarget target, String taxStatementId, String title, String clientName, String clientNumber, String institution, BigDecimal amount, BigDecimal interests) {
		IArrayParameter arrayLiabilities;
		ParamId paramTaxStatementId;
		
		switch (target) {
			case PRIVATE:
				arrayLiabilities = getArrayParam(ParamId.arrayPrivate);
				paramTaxStatementId = ParamId.arrayPrivateTaxStatementId;
				break;
			case MORTGAGE:
				arrayLiabilities = getArrayParam(ParamId.arrayMortgage);
				paramTaxStatementId = ParamId.arrayMortgageTaxStatementId;
				break;
			case BUSINESS:
				arrayLiabilities = getArrayParam(ParamId.arrayBusiness);
				paramTaxStatementId = ParamId.arrayBusinessTaxStatementId;
				break;
			case MORTGAGE_BUSINESS:
				arrayLiabilities = getArrayParam(ParamId.arrayMortgageBusiness);
				paramTaxStatementId = ParamId.arrayMortgageBusinessTaxStatementId;
				break;
			case BUSINESS_P2:
				arrayLiabilities = getArrayParam(ParamId.arrayBusinessP2);
				paramTaxStatementId = ParamId.arrayBusinessTaxStatementIdP2;
				break;
			default:
				LOGGER.warn("Unexpected. Unknown target: " + target);
				return;
		}
		if (arrayLiabilities != null) {
			boolean updated = false;
			for (int index = 0; index < arrayLiabilities.getSize(context); index++) {
				IDataContext elementContext = arrayLiabilities.deriveElementContext(context, index);
				String fountTaxStatementId = arrayLiabilities.getString(elementContext, paramTaxStatementId);
				if (StringTools.equalsIgnoreCase(taxStatementId, fountTaxStatementId)) {
					// Writes through the matched row's element context, so only that row changes;
					// the loop stops at the first match.
					doUpdateEntry(elementContext, target, taxStatementId, title, clientName, clientNumber, institution, amount, interests);
					updated = true;
					break;
				}
			}
			if (!updated) {
				// Passes the resolved array along so createNewEntry does not repeat the switch.
				createNewEntry(context, target, arrayLiabilities, taxStatementId, title, clientName, clientNumber, institution, amount, interests);
			}
		}
	}

	/**
	 * Prefers to reuse an element that isElementEmpty reports as empty, and otherwise appends. For
	 * example, with size 3 and element 1 empty, the data goes into element 1. With no empty
	 * element, a new one is inserted at index 3.
	 */
	private void createNewEntry(IDataContext context, UpdateTarget target, IArrayParameter arrayLiabilities, String taxStatementId, String title, String clientName, String clientNumber, String institution, BigDecimal amount, BigDecimal interests) {
		boolean created = false;

		// Check for empty entries
		int size = arrayLiabilities.getSize(context);
		for (int index = 0; index < size; index++) {
			IDataContext elementContext = arrayLiabilities.deriveElementContext(context, index);
			if (arrayLiabilities.isElementEmpty(context, elementContext)) {
				doUpdateEntry(elementContext, target, taxStatementId, title, clientName, clientNumber, institution, amount, interests);
				
				created = true;
				break;
			}
		}

		// No empty entry to reuse, append a new one
		if (!created) {
			// insertNewElement returns the new element's scope id, which is then turned into a
			// context for writing.
			IScopeId elementId = arrayLiabilities.insertNewElement(context, size, Propagation.MODEL);
			// The context is derived from the parent context with the new scope id, whereas the
			// loop above uses deriveElementContext by index.
			IDataContext elementContext = context.derive(elementId);
			doUpdateEntry(elementContext, target, taxStatementId, title, clientName, clientNumber, institution, amount, interests);
		}

	}

	/**
	 * Maps the target to its array and seven column ids, then writes the values into the given
	 * element. A null array, or a target without a case, writes nothing.
	 */
	protected void doUpdateEntry(IDataContext elementContext, UpdateTarget target, String taxStatementId, String title, String clientName, String clientNumber, String institution, BigDecimal amount, BigDecimal interests) {
		IArrayParameter arrayLiabilities;
		ParamId paramTaxStatementId, paramDescription, paramClientName, paramClientNumber, paramInstitution, paramAmount, paramInterests;

		switch (target) {
			case PRIVATE:
				arrayLiabilities = getArrayParam(ParamId.arrayPrivate);
				paramTaxStatementId = ParamId.arrayPrivateTaxStatementId;
				paramDescription = ParamId.arrayPrivateDescription;
				paramClientName = ParamId.arrayPrivateClientName;
				paramClientNumber = ParamId.arrayPrivateClientNumber;
				paramInstitution = ParamId.arrayPrivateInstitution;
				paramAmount = ParamId.arrayPrivateAmount;
				paramInterests = ParamId.arrayPrivateInterests;
				break;
			case MORTGAGE:
				arrayLiabilities = getArrayParam(ParamId.arrayMortgage);
				paramTaxStatementId = ParamId.arrayMortgageTaxStatementId;
				paramDescription = ParamId.arrayMortgageDescription;
				paramClientName = ParamId.arrayMortgageClientName;
				paramClientNumber = ParamId.arrayMortgageClientNumber;
				paramInstitution = ParamId.arrayMortgageInstitution;
				paramAmount = ParamId.arrayMortgageAmount;
				paramInterests = ParamId.arrayMortgageInterests;
				break;
			case BUSINESS:
				arrayLiabilities = getArrayParam(ParamId.arrayBusiness);
				paramTaxStatementId = ParamId.arrayBusinessTaxStatementId;
				paramDescription = ParamId.arrayBusinessDescription;
				paramClientName = ParamId.arrayBusinessClientName;
				paramClientNumber = ParamId.arrayBusinessClientNumber;
				paramInstitution = ParamId.arrayBusinessInstitution;
				paramAmount = ParamId.arrayBusinessAmount;
				paramInterests = ParamId.arrayBusinessInterests;
				break;
			case MORTGAGE_BUSINESS:
				arrayLiabilities = getArrayParam(ParamId.arrayMortgageBusiness);
				paramTaxStatementId = ParamId.arrayMortgageBusinessTaxStatementId;
				paramDescription = ParamId.arrayMortgageBusinessDescription;
				paramClientName = ParamId.arrayMortgageBusinessClientName;
				paramClientNumber = ParamId.arrayMortgageBusinessClientNumber;
				paramInstitution = ParamId.arrayMortgageBusinessInstitution;
				paramAmount = ParamId.arrayMortgageBusinessAmount;
				paramInterests = ParamId.arrayMortgageBusinessInterests;
				break;
			case BUSINESS_P2:
				arrayLiabilities = getArrayParam(ParamId.arrayBusinessP2);
				paramTaxStatementId = ParamId.arrayBusinessTaxStatementIdP2;
				// BUSINESS_P2 uses the P2-suffixed constants; mixing in the plain business
				// constants here would write into another array's column paths.
				paramDescription = ParamId.arrayBusinessDescriptionP2;
				paramClientName = ParamId.arrayBusinessClientNameP2;
				paramClientNumber = ParamId.arrayBusinessClientNumberP2;
				paramInstitution = ParamId.arrayBusinessInstitutionP2;
				paramAmount = ParamId.arrayBusinessAmountP2;
				paramInterests = ParamId.arrayBusinessInterestsP2;
				break;

			default:
				LOGGER.warn("Unexpected. Unknown target: " + target);
				return;
		}
		if (arrayLiabilities != null) {
			// The statement title is stored in the description column; every value is passed as
			// read from the statement, without conversion.
			arrayLiabilities.updateValue(elementContext, paramDescription, title, Propagation.MODEL);
			arrayLiabilities.updateValue(elementContext, paramClientName, clientName, Propagation.MODEL);
			arrayLiabilities.updateValue(elementContext, paramClientNumber, clientNumber, Propagation.MODEL);
			arrayLiabilities.updateValue(elementContext, paramInstitution, institution, Propagation.MODEL);
			arrayLiabilities.updateValue(elementContext, paramAmount, amount, Propagation.MODEL);
			arrayLiabilities.updateValue(elementContext, paramInterests, interests, Propagation.MODEL);
			// The id is written after the data columns; it is what later delete and update scans
			// match on.
			arrayLiabilities.updateValue(elementContext, paramTaxStatementId, taxStatementId, Propagation.MODEL);
		}
	}

}

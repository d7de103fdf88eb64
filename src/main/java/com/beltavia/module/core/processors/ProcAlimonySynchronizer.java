/*
 * Rebuilds an output person array from source persons and children, splitting mixed paid/received
 * alimony into separate entries. Source children are read first, each naming a person by UUID, and
 * are then attached to every source person with that UUID, along with that person's details and
 * partner payment periods. A person whose partner type and children mix "paid" and "received"
 * becomes two entries, one per side, each keeping only its own children and payments. The output
 * array is resized to the entry count and filled by position, and each entry's own UUID is read
 * back. Each child element is then given the relation UUID and details of the entry it ended in,
 * or cleared if it ended in none.
 */
package com.beltavia.module.core.processors;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcAlimonySynchronizer extends AbstractProcessor
{
	public static final String NAME = "alimonySynchronizer";

	private static final Logger LOGGER = LoggerFactory.getLogger(ProcAlimonySynchronizer.class);

	/**
	 * Parameter ID definition
	 */
	public static enum ParamId implements IParameterId
	{
		/**
		 * Each value is a dotted path, where a name after a dot is a field inside each element of
		 * the array named before it; for example, srcMonthlyAmount sits in each payment element of
		 * each person element.
		 */
		srcPersonArray("srcPersonArray", Nature.INPUT),
		srcUUID("srcPersonArray.srcUUID", Nature.INPUT),
		srcPersonDetail("srcPersonArray.srcPersonDetail", Nature.INPUT, true, true),
		srcPartnerAlimonyType("srcPersonArray.srcPartnerAlimonyType", Nature.INPUT),
		srcPartnerAlimonyDetailArray("srcPersonArray.srcPartnerAlimonyDetailArray", Nature.INPUT),
		srcMonthlyAmount("srcPersonArray.srcPartnerAlimonyDetailArray.srcMonthlyAmount", Nature.INPUT),
		srcDateFrom("srcPersonArray.srcPartnerAlimonyDetailArray.srcDateFrom", Nature.INPUT),
		srcDateTo("srcPersonArray.srcPartnerAlimonyDetailArray.srcDateTo", Nature.INPUT),

		srcChildArray("srcChildArray", Nature.INPUT),
		srcChildAlimonyPersonUUID("srcChildArray.srcChildAlimonyPersonUUID", Nature.INPUT),
		srcChildAlimonyType("srcChildArray.srcChildAlimonyType", Nature.INPUT),

		destChildAlimonyRelationId("srcChildArray.destChildAlimonyRelationId", Nature.OUTPUT_DIRECT),
		destChildAlimonyPersonDetail("srcChildArray.destPersonDetail", Nature.OUTPUT_DIRECT, true, true),

		destPersonArray("destPersonArray", Nature.OUTPUT_DIRECT),
		destUUID("destPersonArray.destUUID", Nature.OUTPUT_DIRECT),
		destPersonUUID("destPersonArray.destPersonUUID", Nature.OUTPUT_DIRECT, true),
		destPersonDetail("destPersonArray.destPersonDetail", Nature.OUTPUT_DIRECT, true, true),
		destPartnerAlimonyType("destPersonArray.destPartnerAlimonyType", Nature.OUTPUT_DIRECT),
		destPartnerAlimonyDetailArray("destPersonArray.destPartnerAlimonyDetailArray", Nature.OUTPUT_DIRECT),
		destMonthlyAmount("destPersonArray.destPartnerAlimonyDetailArray.destMonthlyAmount", Nature.OUTPUT_DIRECT),
		destDateFrom("destPersonArray.destPartnerAlimonyDetailArray.destDateFrom", Nature.OUTPUT_DIRECT),
		destDateTo("destPersonArray.destPartnerAlimonyDetailArray.destDateTo", Nature.OUTPUT_DIRECT);

		private final String m_value;
		private final Nature m_nature;
		private final boolean m_optional;
		private final boolean m_list;

		private ParamId(final String value, final Nature nature, final boolean optional, final boolean list)
		{
			m_value = value;
			m_nature = nature;
			m_optional = optional;
			m_list = list;
		}

		private ParamId(final String value, final Nature nature, final boolean optional)
		{
			this(value, nature, optional, false);
		}

		/**
		 * This form marks a parameter optional only when its nature is OUTPUT, which no constant
		 * here uses, so every constant built with two arguments is required and single-valued.
		 */
		private ParamId(final String value, final Nature nature)
		{
			this(value, nature, nature == Nature.OUTPUT, false);
		}

		/**
		 * Scans the constants for an exact match on the dotted path string; an unknown name throws
		 * rather than returning null.
		 */
		public static ParamId forString(final String v)
		{
			for (final ParamId c : values())
			{
				if (c.m_value.equals(v))
				{
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown argument name: " + v);
		}

		@Override
		public Nature getNature()
		{
			return m_nature;
		}

		@Override
		public boolean isOptional()
		{
			return m_optional;
		}

		@Override
		public boolean allowMultipleEntries()
		{
			return m_list;
		}
	}

	private static class Payment
	{
		public BigDecimal monthlyAmount;
		public Date dateFrom;
		public Date dateTo;
	}

	/**
	 * The source scope is kept so results can later be written back into this same element of the
	 * child array.
	 */
	private static class Child
	{
		public IScopeId scopeId;
		public String alimonyPersonUUID;
		public String alimonyType;
	}

	/**
	 * Working copy of one source person; children holds the child entries whose person UUID equals
	 * uuid, and relationUuid is filled only once the output element is known.
	 */
	private static class Person implements Cloneable
	{
		private static final String ALIMONY_TYPE_PAID = "paid";
		private static final String ALIMONY_TYPE_RECEIVED = "received";

		public String uuid;
		public String relationUuid;
		public List<Object> details = new ArrayList<>();
		public String partnerAlimonyType;
		public List<Payment> partnerAlimonyPayments = new ArrayList<>();
		public List<Child> children = new ArrayList<>();
		public String alimonyType;

		/**
		 * True when "paid" and "received" both appear among the partner type and the children's
		 * types; e.g. partner "paid" plus one "received" child gives true, while partner null with
		 * two "paid" children gives false.
		 */
		public boolean hasPaidAndReceivedAlimonyType()
		{
			boolean paid = ALIMONY_TYPE_PAID.equals(partnerAlimonyType);
			boolean received = ALIMONY_TYPE_RECEIVED.equals(partnerAlimonyType);
			for (Child child : children)
			{
				paid |= ALIMONY_TYPE_PAID.equals(child.alimonyType);
				received |= ALIMONY_TYPE_RECEIVED.equals(child.alimonyType);
			}
			return paid && received;
		}

		public void setAlimonyTypePaid()
		{
			setAlimonyType(ALIMONY_TYPE_PAID);
		}

		public void setAlimonyTypeReceived()
		{
			setAlimonyType(ALIMONY_TYPE_RECEIVED);
		}

		/**
		 * Narrows this person to one side: payments are dropped unless the partner type already
		 * equals type, and children of any other type, null included, are removed; walking
		 * backwards keeps indexes valid during removal.
		 */
		private void setAlimonyType(String type)
		{
			if (!type.equals(this.partnerAlimonyType))
			{
				this.partnerAlimonyPayments.clear();
			}
			this.partnerAlimonyType = type;
			for (int i = this.children.size() - 1; i >= 0; i--)
			{
				if (!type.equals(this.children.get(i).alimonyType))
				{
					this.children.remove(i);
				}
			}
			this.alimonyType = type;
		}

		/**
		 * Used when at most one side appears, normalising the partner type to that side, so
		 * partner null with a "received" child becomes "received"; with neither side the partner
		 * type is left as read. It throws if both appear, so mixed persons must be split first.
		 */
		public void setAlimonyType()
		{
			boolean paid = ALIMONY_TYPE_PAID.equals(partnerAlimonyType);
			boolean received = ALIMONY_TYPE_RECEIVED.equals(partnerAlimonyType);
			for (Child child : children)
			{
				paid |= ALIMONY_TYPE_PAID.equals(child.alimonyType);
				received |= ALIMONY_TYPE_RECEIVED.equals(child.alimonyType);
			}
			if (paid && received)
			{
				throw new IllegalStateException("More than one alimony type exists");
			}
			else
			{
				this.alimonyType = null;
				if (paid)
				{
					this.partnerAlimonyType = ALIMONY_TYPE_PAID;
					this.alimonyType = ALIMONY_TYPE_PAID;
				}
				else if (received)
				{
					this.partnerAlimonyType = ALIMONY_TYPE_RECEIVED;
					this.alimonyType = ALIMONY_TYPE_RECEIVED;
				}
			}
		}

		/**
		 * New lists are built but the Payment and Child objects are shared, so each copy can drop
		 * entries independently; alimonyType is not copied and is set later by the narrowing call.
		 */
		@Override
		public Object clone() throws CloneNotSupportedException
		{
			Person person = new Person();
			person.uuid = this.uuid;
			person.relationUuid = this.relationUuid;
			person.details.addAll(this.details);
			person.partnerAlimonyType = this.partnerAlimonyType;
			person.partnerAlimonyPayments.addAll(this.partnerAlimonyPayments);
			person.children.addAll(this.children);
			return person;
		}
	}

	@Override
	protected void doProcessChange(final ISourceContext sourceContext, final IDataContext context, final IDependencyEvent event)
	{
		// source data
		List<Person> persons = new ArrayList<>();
		List<Child> children = new ArrayList<>();

		// children data
		IArrayParameter srcChildArray = getArrayParam(ParamId.srcChildArray);
		// Children are read before persons so each person can collect its own children in the same
		// pass.
		for (IScopeId elemId : srcChildArray.getElementScopes(context))
		{
			IDataContext elemContext = context.derive(elemId);
			Child child = new Child();
			children.add(child);
			child.scopeId = elemId;
			child.alimonyPersonUUID = srcChildArray.getString(elemContext, ParamId.srcChildAlimonyPersonUUID);
			child.alimonyType = srcChildArray.getString(elemContext, ParamId.srcChildAlimonyType);
		}

		// persons data
		IArrayParameter srcPersonArray = getArrayParam(ParamId.srcPersonArray);
		for (IScopeId elemId : srcPersonArray.getElementScopes(context))
		{
			IDataContext elemContext = context.derive(elemId);
			Person person = new Person();
			persons.add(person);
			person.uuid = srcPersonArray.getString(elemContext, ParamId.srcUUID);
			// Detail occurrences are read in order so they can later be written by position to the
			// output and child details.
			int detailCount = srcPersonArray.getOccurrenceCount(ParamId.srcPersonDetail);
			for (int i = 0; i < detailCount; i++)
			{
				person.details.add(srcPersonArray.getValueParamOccurrence(ParamId.srcPersonDetail, i).getValue(elemContext));
			}
			person.partnerAlimonyType = srcPersonArray.getString(elemContext, ParamId.srcPartnerAlimonyType);
			IArrayParameter srcDetailArray = srcPersonArray.getArrayParam(ParamId.srcPartnerAlimonyDetailArray);
			for (IScopeId detailElemId : srcDetailArray.getElementScopes(elemContext))
			{
				IDataContext detailElemContext = elemContext.derive(detailElemId);
				Payment payment = new Payment();
				person.partnerAlimonyPayments.add(payment);
				payment.monthlyAmount = srcDetailArray.getDecimal(detailElemContext, ParamId.srcMonthlyAmount);
				payment.dateFrom = srcDetailArray.getDate(detailElemContext, ParamId.srcDateFrom);
				payment.dateTo = srcDetailArray.getDate(detailElemContext, ParamId.srcDateTo);
			}
			// A child with a null person UUID never matches and stays unattached; a child whose
			// UUID matches two persons is attached to both.
			for (Child child : children)
			{
				if (child.alimonyPersonUUID != null && child.alimonyPersonUUID.equals(person.uuid))
				{
					person.children.add(child);
				}
			}
		}

		// Rebuilds the list so a split person's paid copy sits right after its received original;
		// e.g. persons A (mixed) and B give the order A-received, A-paid, B.
		List<Person> srcPersons = new ArrayList<>(persons);
		persons.clear();
		for (Person person : srcPersons)
		{
			persons.add(person);
			if (person.hasPaidAndReceivedAlimonyType())
			{
				try
				{
					// Cloning must come before narrowing, since setAlimonyTypeReceived removes
					// children and payments the paid copy still needs.
					Person personPaid = (Person)person.clone();
					person.setAlimonyTypeReceived();
					personPaid.setAlimonyTypePaid();
					persons.add(personPaid);
				}
				catch (CloneNotSupportedException e)
				{
					// Person.clone never throws
				}
			}
			else
			{
				// Persons without a mix keep all attached children, including ones with null or
				// other types.
				person.setAlimonyType();
			}
		}

		IArrayParameter destPersonArray = getArrayParam(ParamId.destPersonArray);
		// Output entries match persons by position; surplus old entries are removed from the end
		// and missing ones appended.
		setArraySize(destPersonArray, context, persons.size());
		for (int i = 0; i < persons.size(); i++)
		{
			Person person = persons.get(i);
			IDataContext elemContext = context.derive(destPersonArray.getElementScope(context, i));
			// The output element's own UUID is read, not written, so each child can later be
			// linked to this entry.
			person.relationUuid = destPersonArray.getString(elemContext, ParamId.destUUID);
			int detailCount = destPersonArray.getOccurrenceCount(ParamId.destPersonDetail);
			// Only as many details are copied as both sides have; extra output occurrences keep
			// their earlier values.
			for (int k = 0; k < Math.min(detailCount, person.details.size()); k++)
			{
				destPersonArray.getValueParamOccurrence(ParamId.destPersonDetail, k).updateValue(elemContext, person.details.get(k), Propagation.MODEL);
			}
			destPersonArray.updateValue(elemContext, ParamId.destPartnerAlimonyType, person.partnerAlimonyType, Propagation.MODEL);
			destPersonArray.updateValue(elemContext, ParamId.destPersonUUID, person.uuid, Propagation.MODEL);
			IArrayParameter destDetailArray = destPersonArray.getArrayParam(ParamId.destPartnerAlimonyDetailArray);
			// Sized per entry, so a person narrowed to "received" writes an empty payment list
			// when the partner side was "paid".
			setArraySize(destDetailArray, elemContext, person.partnerAlimonyPayments.size());
			for (int j = 0; j < person.partnerAlimonyPayments.size(); j++)
			{
				IDataContext detailElemContext = elemContext.derive(destDetailArray.getElementScope(elemContext, j));
				Payment payment = person.partnerAlimonyPayments.get(j);
				destDetailArray.updateValue(detailElemContext, ParamId.destMonthlyAmount, payment.monthlyAmount, Propagation.MODEL);
				destDetailArray.updateValue(detailElemContext, ParamId.destDateFrom, payment.dateFrom, Propagation.MODEL);
				destDetailArray.updateValue(detailElemContext, ParamId.destDateTo, payment.dateTo, Propagation.MODEL);
			}
		}

		// Maps each child's source scope to the entry holding it; if a child sits in several
		// entries, the one later in persons wins.
		HashMap<IScopeId, Person> childScopeId2person = new HashMap<>();
		for (Person person : persons)
		{
			for (Child child : person.children)
			{
				childScopeId2person.put(child.scopeId, person);
			}
		}
		// Every unmatched child is cleared before any matched child is written, including children
		// dropped during a split.
		for (IScopeId elemId : srcChildArray.getElementScopes(context))
		{
			if (childScopeId2person.get(elemId) == null)
			{
				IDataContext elemContext = context.derive(elemId);
				srcChildArray.updateValue(elemContext, ParamId.destChildAlimonyRelationId, null, Propagation.MODEL);
				int detailCount = srcChildArray.getOccurrenceCount(ParamId.destChildAlimonyPersonDetail);
				for (int k = 0; k < detailCount; k++)
				{
					srcChildArray.getValueParamOccurrence(ParamId.destChildAlimonyPersonDetail, k).updateValue(elemContext, null, Propagation.MODEL);
				}
			}
		}
		// This second pass writes the owning entry's relation UUID and its details, truncated to
		// the shorter count, into each matched child element.
		for (IScopeId elemId : srcChildArray.getElementScopes(context))
		{
			if (childScopeId2person.get(elemId) != null)
			{
				Person person = childScopeId2person.get(elemId);
				IDataContext elemContext = context.derive(elemId);
				srcChildArray.updateValue(elemContext, ParamId.destChildAlimonyRelationId, person.relationUuid, Propagation.MODEL);
				int detailCount = srcChildArray.getOccurrenceCount(ParamId.destChildAlimonyPersonDetail);
				for (int k = 0; k < Math.min(detailCount, person.details.size()); k++)
				{
					srcChildArray.getValueParamOccurrence(ParamId.destChildAlimonyPersonDetail, k).updateValue(elemContext, person.details.get(k), Propagation.MODEL);
				}
			}
		}
	}

	/**
	 * Grows by appending at the end up to newSize, then shrinks by removing the last element; e.g.
	 * size 5 to 3 removes index 4, then 3. Each loop starts from the current size, so at most one
	 * of them acts.
	 */
	private void setArraySize(IArrayParameter array, IDataContext context, int newSize)
	{
		for (int i = array.getSize(context); i < newSize; i++)
		{
			array.insertNewElement(context, i, Propagation.MODEL);
		}
		for (int i = array.getSize(context); i > newSize; i--)
		{
			array.removeElement(context, i - 1, Propagation.MODEL);
		}
	}

	/**
	 * An unknown key raises IllegalArgumentException from forString.
	 */
	@Override
	protected IParameterId getParameterId(final String key) throws IllegalArgumentException
	{
		return ParamId.forString(key);
	}

	@Override
	protected IParameterId[] getParameterIds()
	{
		return ParamId.values();
	}
}

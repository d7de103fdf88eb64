/*
 * Keeps a target record, made of an id and a list of values, in step with the one element of the
 * source array whose id equals that target id. doProcessChange routes each event by the parameter
 * that raised it. Removing a source element unlinks it and blanks the target values. Editing a
 * source value copies it to the target, and changing the target id pulls the source values or, on
 * "create", makes a new source element. User edits of target values are pushed back to the linked
 * element, or used to find or create one. Target and source values are paired by occurrence index,
 * so both lists need the same length.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcLookupAndSynchronize extends AbstractProcessor
{
	private static final Logger LOGGER = LoggerFactory.getLogger(ProcLookupAndSynchronize.class);
	public static final String NAME = "lookupAndSynchronize";
	/**
	 * A target id equal to this makes onTargetIdChange append a new source element and link to it,
	 * instead of searching for one.
	 */
	public static final String VAL_ID_CREATE = "create";
	/**
	 * A target value occurrence carrying this mode key keeps its value when the target id matches
	 * no source element.
	 */
	public static final String MODE_DONT_CLEAR = "dontClear";

	/**
	 * Parameter names of this processor; "source.id" and "source.value" address fields of each
	 * element of the "source" array.
	 */
	public enum ParamIds implements IParameterId
	{
		/**
		 * The reference to the linked source element.
		 */
		targetId("targetId", Nature.BIDI_DIRECT),

		/**
		 * The value that holds the data used for synchronization with the referenced source element.
		 */
		targetValue("targetValue", Nature.BIDI_DIRECT, true, true),

		/**
		 * A reference into the domain model.
		 */
		source("source", Nature.BIDI),

		/**
		 * The id of a source element.
		 */
		sourceId("source.id", Nature.BIDI_DIRECT),

		/**
		 * The value of the source element data.
		 */
		sourceValue("source.value", Nature.BIDI_DIRECT, true, true),
		;

		private ParamIds(String value, Nature nature, boolean optional, boolean list)
		{
			m_value = value;
			m_nature = nature;
			m_optional = optional;
			m_list = list;
		}

		private ParamIds(String value, Nature nature, boolean optional)
		{
			this(value, nature, optional, false);
		}

		private ParamIds(String value, Nature nature)
		{
			// Optional defaults to true only for OUTPUT parameters, so targetId, source and
			// sourceId are required; the two value lists are optional via the four-argument form.
			this(value, nature, nature == Nature.OUTPUT, false);
		}

		/**
		 * Linear scan over the declared names, e.g. "source.value" resolves to sourceValue, while
		 * the constant name "sourceValue" throws IllegalArgumentException.
		 */
		public static ParamIds forString(String v)
		{
			for(ParamIds c : values())
				if(c.m_value.equals(v)) return c;
			throw new IllegalArgumentException("Unknown argument name: " + v);
		}

		public Nature getNature()
		{
			return m_nature;
		}

		public boolean isOptional()
		{
			return m_optional;
		}

		public boolean allowMultipleEntries()
		{
			return m_list;
		}

		private final String m_value;
		private final Nature m_nature;
		private final boolean m_optional;
		private final boolean m_list;
	}

	@Override
	protected void doProcessChange(ISourceContext paramContext, IDataContext context, IDependencyEvent event)
	{
		// A null parameter context means the change is not tied to one parameter; then only the
		// occurrence-count consistency check runs.
		if(paramContext != null)
		{
			// Assumes every parameter's local id is one of this processor's ParamIds.
			switch((ParamIds) paramContext.getParameter().getLocalId())
			{
				case source:
					if(event instanceof ScopeEvent)
					{
						ScopeEvent scopeEvent = (ScopeEvent) event;
						switch(scopeEvent.getType())
						{
							case LIST_CHANGED:
								onSourceListChange(paramContext, context);
								break;

							case BEFORE_REMOVED:
								onSourceElementRemove(paramContext, context, scopeEvent);
								break;

							default:
								break;
						}
					}
					break;

				case sourceValue:
					if(event instanceof ChangeEvent)
					{
						ChangeEvent changeEvent = (ChangeEvent) event;
						if(changeEvent.isWhat(ChangeEvent.What.VALUE))
						{
							onSourceValueChange(paramContext, context);
						}
					}
					break;

				case targetId:
					if(event instanceof ChangeEvent)
					{
						ChangeEvent changeEvent = (ChangeEvent) event;
						if(changeEvent.isWhat(ChangeEvent.What.VALUE))
						{
							onTargetIdChange(paramContext, context);
						}
					}
					else
					if(event instanceof ScopeEvent)
					{
						ScopeEvent scopeEvent = (ScopeEvent) event;
						switch(scopeEvent.getType())
						{
							// A newly added target scope is handled like an id change, so it picks
							// up the values of the source element it points to.
							case ADDED:
								onTargetIdChange(paramContext, context);
								break;

							default:
								break;
						}
					}
					break;

				case targetValue:
					if(event instanceof ChangeEvent)
					{
						ChangeEvent changeEvent = (ChangeEvent) event;
						// Only USER changes are pushed back to the source; the MODEL updates this
						// processor issues toward the target are ignored here, so a copy in one
						// direction does not echo back.
						if(changeEvent.getPropagation() == Propagation.USER)
							if(changeEvent.isWhat(ChangeEvent.What.VALUE))
							{
								onTargetValueChange(paramContext, context);
							}
					}
					break;

			}

		}
		else
		{
			// check if occurrence count of source-value must fit the occurrence count of target-value
			if(getOccurrenceCount(ParamIds.targetValue) != getArrayParam(ParamIds.source).getOccurrenceCount(ParamIds.sourceValue))
				LOGGER.error("Source and target value occurrence count must be equal! {}", getInstanceId());
		}
	}

	/**
	 * Direction source -> target (selected entry -> attached entry)
	 * @param sourceContext the data context for the source that has changed value
	 * @param context the context of the component
	 */
	private void onSourceValueChange(final ISourceContext sourceContext, final IDataContext context)
	{
		// Only edits on the element currently linked to the target id are propagated.
		if(isLinked(sourceContext, context))
		{
			// The occurrence index pairs source value i with target value i, e.g. editing the
			// second value of the linked element writes the second target value.
			int index = sourceContext.getParameter().getOccurrenceIndex();
			Object value = sourceContext.getParameter().eval(sourceContext);
			final IValueParameter targetParameter = getValueParamOccurrence(ParamIds.targetValue, index);
			targetParameter.updateValue(context, value, Propagation.MODEL);
		}
	}

	/**
	 * Clear link if source element is deleted.
	 * @param sourceContext the data context for the source that has changed value
	 * @param context the context of the component
	 */
	private void onSourceElementRemove(final ISourceContext sourceContext, final IDataContext context, ScopeEvent ev)
	{
		// The event's scope identifies the element about to be removed; deriving its context lets
		// its id be read before removal.
		ISourceContext elementContext = sourceContext.derive(ev.getScopeId());
		if(isLinked(elementContext, context))
		{
			// Only user removals clear the target id; a model removal keeps the id, but the target
			// values are blanked either way.
			if(ev.getPropagation() == Propagation.USER)
			{
				update(context, ParamIds.targetId, null);
			}

			// in case the removed element is linked, set all targetValues to null!
			for(int i=0 ; i<getOccurrenceCount(ParamIds.targetValue); i++)
				getValueParamOccurrence(ParamIds.targetValue, i).updateValue(context, null, Propagation.MODEL);
		}
	}

	private void onSourceListChange(final ISourceContext sourceContext, final IDataContext context)
	{
	}

	/**
	 * Direction target -> source.
	 * @param paramContext the data context for the source that has changed value
	 * @param context the context of the component
	 */
	private void onTargetValueChange(ISourceContext paramContext, IDataContext context)
	{
		IArrayParameter sourceArray = getArrayParam(ParamIds.source);
		// A null result means the target id is unset or matches no source element.
		IDataContext sourceContext = findLinkedContext(context);
		if(sourceContext != null)
		{
			int index = paramContext.getParameter().getOccurrenceIndex();
			Object value = paramContext.getParameter().eval(paramContext);
			IValueParameter sourceParameter = sourceArray.getValueParamOccurrence(ParamIds.sourceValue, index);
			if(sourceParameter.isEnabled(sourceContext)) // only update enabled source parameters
				sourceParameter.updateValue(sourceContext, value, Propagation.MODEL, false);
		}
		else
		{
			// No linked element yet, so try to link by matching values or to copy the target into
			// a source element.
			establishLinkedContext(context);
		}
	}

	/**
	 * Update source value params if target id changes
	 * @param paramContext the data context for the source that has changed value
	 * @param context the context of the component
	 */
	private void onTargetIdChange(ISourceContext paramContext, IDataContext context)
	{
		IArrayParameter sourceArray = getArrayParam(ParamIds.source);
		IDataContext sourceContext = findLinkedContext(context);
		if(sourceContext != null)
		{
			// The source value count bounds the loop; each source value i overwrites target value
			// i.
			for(int i=0 ; i<sourceArray.getOccurrenceCount(ParamIds.sourceValue) ; i++)
			{
				Object value = sourceArray.getValueParamOccurrence(ParamIds.sourceValue, i).getValue(sourceContext);
				getValueParamOccurrence(ParamIds.targetValue, i).updateValue(paramContext, value, Propagation.MODEL);
			}
		}
		else
		{
			// The triggering parameter is the target id itself; its current value decides between
			// creating and clearing.
			IValueParameter targetUUID = paramContext.getParameter().asValueParameter();
			if(VAL_ID_CREATE.equals(targetUUID.getValue(paramContext)))
			{
				// create new item and copy data to source
				IScopeId scopeId = sourceArray.insertNewElement(context, sourceArray.getElementScopes(context).size(), Propagation.MODEL);
				sourceContext = context.derive(scopeId);
				// The new element's id is read back and written to the target id, which
				// establishes the link before the target values are copied into the element.
				Object sourceUUID = sourceArray.getValue(sourceContext, ParamIds.sourceId);
				targetUUID.updateValue(context, sourceUUID, Propagation.MODEL);
				for(int i=0 ; i<sourceArray.getOccurrenceCount(ParamIds.sourceValue) ; i++)
				{
					Object value = getValueParamOccurrence(ParamIds.targetValue, i).getValue(paramContext);
					sourceArray.getValueParamOccurrence(ParamIds.sourceValue, i).updateValue(sourceContext, value, Propagation.MODEL);
				}
			}
			else
			{
				// The target id points at nothing, so stale values are cleared, except those
				// marked with the dontClear mode.
				for(int i=0 ; i<getOccurrenceCount(ParamIds.targetValue); i++)
				{
					final IValueParameter param = getValueParamOccurrence(ParamIds.targetValue, i);
					// keep values that carry the dontClear mode
					if (!param.hasModeKey(MODE_DONT_CLEAR))
						param.updateValue(paramContext, null, Propagation.MODEL);
				}
			}
		}
	}

	/**
	 * Compares the source element's id in the given context with the current target id; a null
	 * source id is never linked, even when the target id is null too.
	 */
	private boolean isLinked(ISourceContext paramContext, IDataContext context)
	{
		Object sourceId = getArrayParam(ParamIds.source).getValue(paramContext, ParamIds.sourceId);
		Object targetId = getValueParam(ParamIds.targetId).getValue(context);
		return sourceId != null && sourceId.equals(targetId);
	}

	/** Returns the source element whose id equals the target id, or null.
	*/
	private IDataContext findLinkedContext(IDataContext context)
	{
		// Linear search over the source elements; when several share the target id, the first in
		// element order wins.
		Object targetUUID = getValueParam(ParamIds.targetId).getValue(context);
		if(targetUUID != null)
		{
			IArrayParameter sourceArray = getArrayParam(ParamIds.source);
			IValueParameter sourceId = sourceArray.getValueParam(ParamIds.sourceId);
			for(IScopeId scopeId : sourceArray.getElementScopes(context))
			{
				final IDataContext elementContext = context.derive(scopeId);
				if(targetUUID.equals(sourceId.getValue(elementContext)))
				{
					return elementContext;
				}
			}
		}
		return null;
	}

	/** Links the target to a matching source element, or copies the target values into a free or new source element.
	*/
	private void establishLinkedContext(IDataContext context)
	{
		// Runs in a fixed order. A target whose relevant values are all null is left alone.
		// Otherwise the first element whose relevant values all equal the target's is linked and
		// the method stops. Only if no element matches and every relevant target value is set are
		// the values copied into a free or new element. A partly filled target with no match
		// therefore changes nothing.
		IValueParameter targetUUID = getValueParam(ParamIds.targetId);
		if(!targetEmpty(context))
		{
			IArrayParameter sourceArray = getArrayParam(ParamIds.source);
			for(IScopeId scopeId : sourceArray.getElementScopes(context))
			{
				IDataContext elementContext = context.derive(scopeId);
				if(sourceMatches(context, elementContext))
				{
					Object sourceUUID = sourceArray.getValue(elementContext, ParamIds.sourceId);
					targetUUID.updateValue(context, sourceUUID, Propagation.MODEL);
					return; // everything is done!
				}
			}
			if(targetFull(context))
			{
				// copy to new source element
				IScopeId elementId = null;
				// look for empty element we can use for assignment
				for(IScopeId scopeId : sourceArray.getElementScopes(context))
				{
					IDataContext sourceElementContext = context.derive(scopeId);
					// Reusing an empty element avoids growing the array, but only if its preset
					// irrelevant references agree with the target.
					if(sourceArray.isElementEmpty(context, sourceElementContext))
					{
						if(isCompatible(sourceArray, sourceElementContext, context))
						{
							elementId = scopeId;
							break;
						}
					}
				}
				// if non found, insert new element at the end
				if(elementId == null)
				{
					elementId = sourceArray.insertNewElement(context, sourceArray.getElementScopes(context).size(), Propagation.MODEL);
				}
				IDataContext elementContext = context.derive(elementId);
				for(int i=0 ; i<sourceArray.getOccurrenceCount(ParamIds.sourceValue) ; i++)
				{
					Object value = getValueParamOccurrence(ParamIds.targetValue, i).getValue(context);
					sourceArray.getValueParamOccurrence(ParamIds.sourceValue, i).updateValue(elementContext, value, Propagation.MODEL);
				}
				Object sourceUUID = sourceArray.getValue(elementContext, ParamIds.sourceId);
				targetUUID.updateValue(context, sourceUUID, Propagation.MODEL);
			}
		}
	}

	/**
	 * Checks only value occurrences that are entity references to non-relevant entities. A null
	 * source value is compatible with anything; a non-null one must equal the target value at the
	 * same index, e.g. source "X" against target "Y" rejects the element.
	 */
	private boolean isCompatible(IArrayParameter array, IDataContext elementContext, IDataContext targetContext)
	{
		for(int i=0 ; i<array.getOccurrenceCount(ParamIds.sourceValue) ; i++)
		{
			IParameter param = array.getParameterOccurrence(ParamIds.sourceValue, i);
			if(param.isValueParameter() && param.isEntityReference() && !param.asEntityReference().getEntity().isRelevant())
			{
				Object sourceValue = param.asValueParameter().getValue(elementContext);
				Object targetValue = getValueParamOccurrence(ParamIds.targetValue, i).getValue(targetContext);
				if(sourceValue != null && !sourceValue.equals(targetValue))
					return false;
			}
		}
		return true;
	}

	/** Irrelevant entities are ignored.
	*/
	private boolean targetEmpty(IDataContext context)
	{
		for(int i=0 ; i<getOccurrenceCount(ParamIds.targetValue); i++)
		{
			IValueParameter param = getValueParamOccurrence(ParamIds.targetValue, i);
			if(param.getReferencedEntity().isRelevant())
			{
				Object value = param.getValue(context);
				if(value != null)
					return false;
			}
		}
		return true;
	}

	/** Irrelevant entities are ignored.
	*/
	private boolean targetFull(IDataContext context)
	{
		for(int i=0 ; i<getOccurrenceCount(ParamIds.targetValue); i++)
		{
			IValueParameter param = getValueParamOccurrence(ParamIds.targetValue, i);
			if(param.isEntityRelevant())
			{
				Object value = param.getValue(context);
				if(value == null)
					return false;
			}
		}
		return true;
	}

	/**
	 * Compares the two value lists index by index with null-aware equality, so null matches only
	 * null; the source value count bounds the loop and indexes the target occurrences.
	 */
	private boolean sourceMatches(IDataContext context, IDataContext sourceContext)
	{
		IArrayParameter sourceArray = getArrayParam(ParamIds.source);
		for(int i=0 ; i<sourceArray.getOccurrenceCount(ParamIds.sourceValue) ; i++)
		{
			IValueParameter targetParam = getValueParamOccurrence(ParamIds.targetValue, i);
			// ignore irrelevant entities
			if(targetParam.isEntityRelevant())
			{
				Object targetValue = targetParam.getValue(context);
				Object sourceValue = sourceArray.getValueParamOccurrence(ParamIds.sourceValue, i).getValue(sourceContext);
				if(sourceValue != null)
				{
					if(!sourceValue.equals(targetValue))
						return false;
				}
				else
				{
					if(targetValue != null)
						return false;
				}
			}
		}
		return true;
	}

	/**
	 * Unknown keys surface as the IllegalArgumentException thrown by forString.
	 */
	@Override
	protected com.beltavia.core.domain.processor.IParameterId getParameterId(String key) throws IllegalArgumentException
	{
		return ParamIds.forString(key);
	}

	@Override
	protected IParameterId[] getParameterIds()
	{
		return ParamIds.values();
	}
}

/*
 * Holds a processor's parameters and sends every change notification to the subclass's
 * doProcessChange. Parameters are built by the create factory methods, which resolve a local id
 * through getParameterId, and are then registered with addParameter under their own id; each id
 * keeps an array of occurrences in insertion order. Once parameters are added, checkParameters
 * compares the registry against getParameterIds and rejects any missing mandatory id. initialize,
 * upgrade and queued deferred tasks all end in doProcessChange, and any Throwable there is logged
 * with the instance id instead of being passed on. Typed getters fetch occurrence 0 or a given
 * occurrence and narrow it to a value, array or composite view, logging a kind mismatch and
 * returning null.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.DeferredUpdateEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.impl.AbstractDomainTask;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.ICompositeParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterHolder;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.IProcessor;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The abstract base implementation for all domain processors.
 * 
 */
public abstract class AbstractProcessor implements IProcessor, IParameterHolder {

	private final static Logger LOGGER = LoggerFactory.getLogger(AbstractProcessor.class);

	/**
	 * An inner, non-static task, so each instance stays bound to the processor that created it;
	 * when run it calls processChange with no source context and a DeferredUpdateEvent, which lets
	 * doProcessChange tell a deferred run from a direct change.
	 */
	public class DeferredProcessorTask extends AbstractDomainTask {
		public DeferredProcessorTask(String taskName, IDataContext context) {
			super(taskName, context);
		}
		
		public DeferredProcessorTask(String taskName, IDataContext context, int priority) {
			super(taskName, context, priority);
		}

		@Override
		protected void executeImpl() {
			AbstractProcessor.this.processChange(null, getContext(), new DeferredUpdateEvent());
		}
	}

	/**
	 * Maps each id to its occurrences; the array length is the occurrence count, and the array is
	 * copied one element larger on every extra add.
	 */
	private final Map<IParameterId, IParameter[]> m_params = new HashMap<IParameterId, IParameter[]>();

	private String m_instanceId;

	private String m_domainModelId;

	protected AbstractProcessor() {
	}
	
	/**
	 * Catches Throwable, Errors included, so a failing subclass only produces a log entry and the
	 * caller that delivered the event carries on.
	 */
	final void processChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
		try {
			doProcessChange(sourceContext, context, event);
		}
		catch (Throwable e) {
			LOGGER.error("Unhandled exception in processor " + getInstanceId(), e);
		}
	}
	
	protected abstract void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event);
	
	/**
	 * The create methods do not catch this exception, so an unknown local id reaches their
	 * callers.
	 */
	protected abstract IParameterId getParameterId(String localId) throws IllegalArgumentException;

	protected abstract IParameterId[] getParameterIds();

	/**
	 * This method may be overridden to specify scopes that must be created
	 * before the processor can do its business.
	 */
	@Override
	public void ensureScopes(IDataContext context) {
	}

	@Override
	public void initialize(IDataContext context) {
		try {
			// Initial setup is delivered as a VALUE change with MODEL propagation and no source
			// context, so the subclass handles it on the same path as an ordinary value change.
			doProcessChange(null, context, new ChangeEvent(ChangeEvent.What.VALUE, Propagation.MODEL));
		}
		catch (Throwable e) {
			LOGGER.error("Unhandled exception in processor " + getInstanceId(), e);
		}
	}
	
	@Override
	public void upgrade(IDataContext context) {
		try {
			// Uses the same event as initialize, so an upgrade recomputes exactly as a fresh
			// initialization does.
			doProcessChange(null, context, new ChangeEvent(ChangeEvent.What.VALUE, Propagation.MODEL));
		}
		catch (Throwable e) {
			LOGGER.error("Unhandled exception in processor " + getInstanceId(), e);
		}
	}

	/**
	 * The first add of an id creates a one-element array with occurrence index 0. A second add is
	 * allowed only if allowMultipleEntries is true; it then copies the array to length 2 and gives
	 * the new parameter index 1. A rejected duplicate throws before the map is touched.
	 */
	private final void putParameter(IParameterId id, Parameter parameter) {
		IParameter[] params;
		if (m_params.containsKey(id)) {
			if (!id.allowMultipleEntries()) {
				throw new IllegalArgumentException("Attempt to add same array parameter twice: " + this.getInstanceId() + "." + parameter.getLocalId());
			}
			IParameter[] oldParams = m_params.get(id);
			params = new IParameter[oldParams.length + 1];
			System.arraycopy(oldParams, 0, params, 0, oldParams.length);
		}
		else {
			params = new IParameter[1];
		}
		// The stored occurrence index always equals the parameter's position in the array, so
		// getParameterOccurrence(id, i) returns the parameter whose index is i.
		parameter.setOccurrenceIndex(params.length - 1);
		params[params.length - 1] = parameter;
		m_params.put(id, params);
	}

	@Override
	public final IParameter getParameterOccurrence(IParameterId id, int occurrence) {
		if (m_params.containsKey(id)) {
			IParameter[] params = m_params.get(id);
			// The index is not checked here: occurrence must be at least 0 and below
			// getOccurrenceCount(id), otherwise ArrayIndexOutOfBoundsException is thrown.
			return params[occurrence];
		}
		// An absent optional id returns null silently; an absent mandatory id is logged and also
		// returns null, so callers must handle null either way.
		if (!id.isOptional()) {
			LOGGER.error("Parameter not found: {}", id);
		}
		return null;
	}

	@Override
	public final IParameter getParameter(IParameterId id) {
		return getParameterOccurrence(id, 0);
	}

	@Override
	public final IValueParameter getValueParam(IParameterId id) {
		// Returns null both when the id is absent and when the parameter has no value view; only
		// the second case is logged here.
		IParameter parameter = getParameter(id);
		if (parameter != null) {
			IValueParameter valueParameter = parameter.asValueParameter();
			if (valueParameter != null) {
				return valueParameter;
			}
			LOGGER.error("Unexpected: {} is not an IValueParameter", id);
		}
		return null;
	}

	@Override
	public final IValueParameter getValueParamOccurrence(IParameterId id, int occurrence) {
		IParameter parameter = getParameterOccurrence(id, occurrence);
		if (parameter != null) {
			IValueParameter valueParameter = parameter.asValueParameter();
			if (valueParameter != null) {
				return valueParameter;
			}
			LOGGER.error("Unexpected: {}[{}] is not an IValueParameter", id, occurrence);
		}
		return null;
	}
	
	@Override
	public final IArrayParameter getArrayParam(IParameterId id) {
		IParameter parameter = getParameter(id);
		if (parameter != null) {
			IArrayParameter arrayParameter = parameter.asArrayParameter();
			if (arrayParameter != null) {
				return arrayParameter;
			}
			LOGGER.error("Unexpected: {} is not an IArrayParameter", id);
		}
		return null;
	}

	@Override
	public final IArrayParameter getArrayParamOccurrence(IParameterId id, int occurrence) {
		IParameter parameter = getParameterOccurrence(id, occurrence);
		if (parameter != null) {
			IArrayParameter arrayParameter = parameter.asArrayParameter();
			if (arrayParameter != null) {
				return arrayParameter;
			}
			LOGGER.error("Unexpected: {}[{}] is not an IArrayParameter", id, occurrence);
		}
		return null;
	}

	@Override
	public ICompositeParameter createStructureEntityParameter(String localId, IEntityReference entityRef, String lookup, List<IParameter> fieldList)
			throws IllegalArgumentException {
		// Sub-parameters must be Parameter instances because of the cast; they are added in list
		// order, so each sub-id's occurrence indexes follow that order inside the composite.
		IParameterId id = getParameterId(localId);
		CompositeEntityParam compositeParam = new CompositeEntityParam(this, id, entityRef, lookup);
		for (IParameter subParam : fieldList) {
			compositeParam.addItem((Parameter) subParam);
		}
		return compositeParam;
	}

	@Override
	public IArrayParameter createArrayEntityParameter(String localId, IEntityReference entityRef, String lookup, List<IParameter> elementList)
			throws IllegalArgumentException {
		// Elements are attached in list order, and every one is cast to Parameter.
		IParameterId id = getParameterId(localId);
		ArrayEntityParam arrayParam = new ArrayEntityParam(this, id, entityRef, lookup);
		for (IParameter subParam : elementList) {
			arrayParam.addItem((Parameter) subParam);
		}
		return arrayParam;
	}

	@Override
	public IParameter createParameter(String localId, IExpression expression, String lookup) throws IllegalArgumentException {
		IParameterId id = getParameterId(localId);
		// Only INPUT ids accept a general expression; any other nature throws, which sends such
		// ids to the entity-reference factory methods.
		if (id.getNature() == IParameterId.Nature.INPUT) {
			return new Parameter(this, id, expression, lookup);
		}
		throw new IllegalArgumentException("Expression " + expression + " must be a pure entity reference (parameter id=" + localId + ").");
	}

	@Override
	public IValueParameter createValueEntityParameter(String localId, IEntityReference entityRef, String lookup) throws IllegalArgumentException {
		IParameterId id = getParameterId(localId);
		return new ValueEntityParam(this, id, entityRef, lookup);
	}

	@Override
	public final void addParameter(IParameter parameter) {
		// The registry key is taken from the parameter itself; a Parameter made for a different
		// processor would still be filed here under its id.
		putParameter(parameter.getLocalId(), (Parameter) parameter);
	}

	protected final boolean parameterExists(IParameterId id) {
		return m_params.containsKey(id);
	}
	
	@Override
	public final int getOccurrenceCount(IParameterId id) {
		if (m_params.containsKey(id)) {
			return m_params.get(id).length;
		}
		return 0;
	}

	/**
	 * Stops at the first missing mandatory id with IllegalStateException; optional ids are never
	 * checked.
	 */
	public void checkParameters() {
		for (IParameterId param : getParameterIds()) {
			if (!param.isOptional() && !parameterExists(param)) {
				throw new IllegalStateException("Mandatory parameter is missing: " + param + ". The processor cannot work correctly.");
			}
		}
	}

	/**
	 * Always evaluates occurrence 0. A missing parameter gives null, and the typed getters below
	 * cast the result, so a value of another runtime type throws ClassCastException.
	 */
	protected final Object eval(IDataContext context, IParameterId id) {
		IParameter parameter = getParameter(id);
		if (parameter != null) {
			return parameter.eval(context);
		}
		return null;
	}

	protected final String getString(IDataContext context, IParameterId id) {
		return (String) eval(context, id);
	}

	protected final BigDecimal getDecimal(IDataContext context, IParameterId id) {
		return (BigDecimal) eval(context, id);
	}

	protected final Boolean getBoolean(IDataContext context, IParameterId id) {
		return (Boolean) eval(context, id);
	}

	protected final Date getDate(IDataContext context, IParameterId id) {
		return (Date) eval(context, id);
	}

	/**
	 * Writes occurrence 0 with MODEL propagation; returns false when there is no value parameter
	 * for the id, otherwise whatever updateValue reports.
	 */
	protected final boolean update(IDataContext context, IParameterId id, Object value) {
		IValueParameter param = getValueParam(id);
		if (param != null) {
			return param.updateValue(context, value, Propagation.MODEL);
		}
		return false;
	}

	public String getInstanceId() {
		return m_instanceId;
	}

	@Override
	public void setInstanceId(String instanceId) {
		m_instanceId = instanceId;
	}

	public String getDomainModelId() {
		return m_domainModelId;
	}

	@Override
	public void setDomainModelId(String domainModelId) {
		m_domainModelId = domainModelId;
	}
	@Override
	public ICompositeParameter getCompositeParam(IParameterId id) {
		IParameter parameter = getParameter(id);
		if (parameter != null) {
			ICompositeParameter compositeParameter = parameter.asCompositeParameter();
			if (compositeParameter != null) {
				return compositeParameter;
			}
			LOGGER.error("Unexpected: {} is not an ICompositeParameter", id);
		}
		return null;
	}

	@Override
	public ICompositeParameter getCompositeParamOccurrence(IParameterId id, int occurrence) {
		IParameter parameter = getParameterOccurrence(id, occurrence);
		if (parameter != null) {
			ICompositeParameter compositeParameter = parameter.asCompositeParameter();
			if (compositeParameter != null) {
				return compositeParameter;
			}
			LOGGER.error("Unexpected: {}[{}] is not an ICompositeParameter", id, occurrence);
		}
		return null;
	}

	@Override
	public void setDomainContext(IDomainContext domainContext) {
	}
	
	/**
	 * Called by model elements to defer execution of a processor to a later point in time.
	 * The deferred processor instance is offered to the deferred update queue of <code>context</code>
	 * for subsequent processing.
	 *
	 * @param context the domain context
	 */
	protected void deferExecution(IDataContext context) {
		context.getDeferredUpdatesQueue().offer(new DeferredProcessorTask(getInstanceId(), context));
	}

	/**
	 * Called by model elements to defer execution of a processor to a later point in time.
	 * The deferred processor instance is offered to the deferred update queue of <code>context</code>
	 * for subsequent processing.
	 *
	 * @param context the domain context
	 * @param priority processing priority of the deferred task
	 */
	protected void deferExecution(IDataContext context, int priority) {
		context.getDeferredUpdatesQueue().offer(new DeferredProcessorTask(getInstanceId(), context, priority));
	}
	
	/**
	 * Returns the parameter list, one parameter id per line.
	 */
	@Override
	public String toString(){
		String res = "";
		for(IParameterId para : getAllParameter()){
			res = res + para.toString() + "\n";
		}
		return res;		
	}
    
	/**
	 * Returns the values of all parameters concerning the data context, separated from the parameter id by a tab. If a parameter evaluates to a collection, every element is printed in its own line.
	 * @param context the concerning context as IDataContext
	 * @return the prepared arguments as String 
	 */
	public String toString(IDataContext context){
		// Only occurrence 0 of each id is evaluated. For a collection the id itself is not
		// printed, only its tab-indented elements.
		String res = "\n==AbstractProcessor==\n";
		for(IParameterId para : getAllParameter()){
			Object o = eval(context, para);
			if (o == null){
				res = res + para.toString() + "\t null \n";
			}
			else if (o instanceof Collection) {
				for(Object col : (Collection<?>)o){
					res = res + "\t"+ col + "\n";
				}
			}
			else {
				res = res + para.toString() + "\t" + o.toString() + "\n";
			}
		}
		return res;		
	}
	
	/**
	 * Returns the ids of all parameters the processor has, sorted by their String representation.
	 * @return the parameter id list
	 */
	protected List<IParameterId> getAllParameter(){
		List<IParameterId> parameterList = new ArrayList<IParameterId>();
		Set<Map.Entry<IParameterId, IParameter[]>> values = m_params.entrySet();
		for (Map.Entry<IParameterId, IParameter[]> entry : values) {
			parameterList.add(entry.getKey());
		}
		// Ordering is plain String order of toString, so an id printed as "a10" sorts before "a2".
		Collections.sort(parameterList, new Comparator<IParameterId>() {
			@Override
			public int compare(IParameterId ip1, IParameterId ip2) {
				return ip1.toString().compareTo(ip2.toString());
			}
		});
		return parameterList;
	}		
}

package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcMultiTaxRepartition extends AbstractProcessor 
{
	public static final String NAME = "multiTaxRepartition";
	private static final Logger LOGGER = LoggerFactory.getLogger(ProcMultiTaxRepartition.class);
	public static final String OP_REMOVE_REPARTITION_SHIELD_ID = ProcMultiTaxRepartition.class.getName()+"@opRemoveRepartition";
	public static final String OP_ADD_REPARTITION_SHIELD_ID = ProcMultiTaxRepartition.class.getName()+"@opAddRepartition";
	
	public static enum ParamId implements IParameterId
	{
		/**
		 * The codes of cantons in which taxes are paid.
		 */
		cantonsWithRepartition("cantonsWithRepartition", Nature.INPUT),
		/**
		 * Beitragszeiten nur im Hauptwohnsitzkanton
		 */
		mainDomicileOnly("mainDomicileOnly", Nature.INPUT, true),
		/**
		 * Set to true while the repartition is being updated, reset to false afterwards.
		 */
		ownActiveState("ownActiveState", Nature.OUTPUT),
		/**
		 * The tax-selection relations array paramters.
		 */
		cantonal("cantonal", Nature.OUTPUT),
		cantonalTargetCanton("cantonal.targetCanton", Nature.OUTPUT),
		/**
		 * The main target canton. There is always at least one relation "cantonal" leading to it.
		 */
		modulCode("modulCode", Nature.INPUT),
		;
		/**
		 * Construct with values.
		 * @param value  = the string representation
		 * @param nature = the nature of the parameter
		 * @param optional = whether the parameter is optional
		 * @param list = whether multiple entries are allowed
		 */
		private ParamId(String value, Nature nature, boolean optional, boolean list)
		{
			m_value = value;
			m_nature = nature;
			m_optional = optional;
			m_list = list;
		}
		private ParamId(String value, Nature nature, boolean optional)
		{
			this(value, nature, optional, false);
		}
		private ParamId(String value, Nature nature)
		{
			this(value, nature, nature==Nature.OUTPUT, false);
		}
		
		/**
		 * Return one of the declared enum-instancess based on the value.
		 * @param v the value
		 * @return an enumeration value or throw IllegalArgumentException.
		 */
		public static ParamId forString(String v)
		{
			for(ParamId c : values())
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

		@Override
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
	protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
	{	
		// A null or blank canton list returns before anything else. The array keeps its size and
		// ownActiveState is not touched.
		String cantons = getString(context, ParamId.cantonsWithRepartition);
		
		// keinen Kanton -> nix tun
		if(cantons == null || cantons.trim().length()==0)
			return;
		
		// flag setzen fuer recalculation
		update(context, ParamId.ownActiveState, Boolean.TRUE);
		
		// The finally block resets ownActiveState to false even when the update below throws.
		try
		{
			String modulCode = getString(context, ParamId.modulCode);
			
			String[] arrCantons = cantons.split(",");
			
			// only one element if restricted to the main domicile
			boolean mainDomicileOnly = getOccurrenceCount(ParamId.mainDomicileOnly) > 0 && Boolean.TRUE.equals(getBoolean(context, ParamId.mainDomicileOnly));
			// mainDomicileOnly is optional and read only when configured. The max guards input
			// such as ",", where split returns an empty array. That input gives size 1, which uses
			// only modulCode. "ZH,BE" gives size 2.
			int size = mainDomicileOnly ? 1:Math.max(arrCantons.length, 1);
			
			//Arrays holen und... PARAMETER!
			IArrayParameter arrCantonal = getArrayParam(ParamId.cantonal);
			
			setArraySize(arrCantonal, context, size);
			
			// Fülle das verfügbare Tupel
			for(int i=0; i<size; i++)
			{
				//Entsprechenden Context erzeugen.
				IDataContext elementContext = arrCantonal.deriveElementContext(context, i);
				
				//Paramid ist abhaengig ob es das erste Tupel ist (modulCode), resp. alle andere (arrCCantons[i]) 
				String canton = i==0 ? modulCode : arrCantons[i];
				
				// Element 0 always gets modulCode, and the first listed canton is not used.
				// Element i>0 gets entry i untrimmed. For example, "ZH,BE,VD" gives modulCode,
				// "BE", "VD".
				arrCantonal.updateValue(elementContext, ParamId.cantonalTargetCanton, canton, Propagation.MODEL);
			}
		}
		finally
		{
			// flag wieder zurücksetzen 
			update(context, ParamId.ownActiveState, Boolean.FALSE);
		}
	}

	/**
	 * Grows by appending and shrinks by removing from the end, so lower elements keep their
	 * scopes. Each step raises its own shield id, so dependents can tell adds from removes. The
	 * shield is lowered in finally even when the step fails.
	 */
	private void setArraySize(IArrayParameter array, IDataContext context, int newSize) 
	{
		// add elements
		for(int i = array.getSize(context) ; i<newSize ; i++)
		{
			context.raiseShield(OP_ADD_REPARTITION_SHIELD_ID);
			try
			{
				array.insertNewElement(context, i, Propagation.MODEL);
			}
			finally
			{
				context.lowerShield(OP_ADD_REPARTITION_SHIELD_ID);
			}
		}

		// remove elements
		for(int i = array.getSize(context) ; i>newSize ; i--)
		{
			context.raiseShield(OP_REMOVE_REPARTITION_SHIELD_ID);
			try
			{
				// remove element
				array.removeElement(context, i-1, Propagation.MODEL);
			}
			finally
			{
				context.lowerShield(OP_REMOVE_REPARTITION_SHIELD_ID);
			}
		}
	}	
	
		
	@Override
	protected com.beltavia.core.domain.processor.IParameterId getParameterId(String key) throws IllegalArgumentException
	{
		return ParamId.forString(key);
	}

	@Override
	protected IParameterId[] getParameterIds()
	{
		return ParamId.values();
	}
}

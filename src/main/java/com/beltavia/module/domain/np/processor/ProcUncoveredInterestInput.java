/*
 * Groups the commune rows of the repCantComm array by canton and writes per-canton sums, plus a
 * nested copy of each commune row, into the repCant output array. doProcessChange returns early
 * for an invalid source scope, while assetQuotasUpdateActive is true, or for a ChangeEvent that is
 * neither ACTIVE nor VALUE. Otherwise it collects CantonalData buckets in a TreeMap keyed by
 * canton, so output rows come out in canton-name order. It then resizes repCant and each nested
 * repComm array with setArraySize and fills them. processorActiveState is raised for the whole
 * write phase and reset in a finally block. CantonalData keeps its CommunalData rows in input
 * order and recomputes its sums on every getter call.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Aus den Gemeindeparametern wird eine Aufbereitung der Quotas und Einnahmen auf den Assets ermittelt. Die Ergebnisse werden auf kantonaler
 * Ebene dargestellt.
 */
public class ProcUncoveredInterestInput extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcUncoveredInterestInput.class);
    
    public static final String NAME = "uncoveredInterestInput";

    
    /**
     * Binds each parameter path string to its nature, its optional flag and its list flag; dotted
     * paths such as repCantComm.uuid name members nested inside the array parameter before the
     * dot.
     */
    private enum ParamIds implements IParameterId
    {
    	AS_QUOTAS_UPDATE_ACTIVE("assetQuotasUpdateActive", Nature.INPUT),
        REPCC("repCantComm", Nature.INPUT),                        
        REPCC_UUID("repCantComm.uuid", Nature.INPUT),                                 
        REPCC_CANTON("repCantComm.canton", Nature.INPUT),                             
        REPCC_COMMUNE("repCantComm.commune", Nature.INPUT),                           
        REPCC_AS_QUOTA("repCantComm.assetQuota", Nature.INPUT),                       
        REPCC_REV_REVENUE("repCantComm.revenueOnAssets", Nature.INPUT),                
        /**
         * Marked optional, so the parameter may be absent; doProcessChange then reads a null
         * quotaGu instead of failing.
         */
        REPCC_AS_QUOTAGU("repCantComm.assetQuotaGu", Nature.INPUT, true),                       
        REPCC_REV_REVENUEGU("repCantComm.revenueOnAssetsGu", Nature.INPUT, true),   

        REPC("repCant", Nature.OUTPUT),                                                                        
        REPC_CANTON("repCant.canton", Nature.OUTPUT),                                                             
        REPC_AS_QUOTA("repCant.assetQuota", Nature.OUTPUT),                                                       
        REPC_REV_REVENUE("repCant.revenueOnAssets", Nature.OUTPUT),                                                
        REPC_AS_QUOTAGU("repCant.assetQuotaGu", Nature.OUTPUT, true),                                                       
        REPC_REV_REVENUEGU("repCant.revenueOnAssetsGu", Nature.OUTPUT, true),                                                
        REPC_REPC("repCant.repComm", Nature.OUTPUT),                                                               
        REPC_REPC_UUID("repCant.repComm.uuid", Nature.OUTPUT),                                                        
        REPC_REPC_COMMUNE("repCant.repComm.commune", Nature.OUTPUT),                                                  
        REPC_REPC_AS_QUOTA("repCant.repComm.assetQuota", Nature.OUTPUT),                                              
        REPC_REPC_REV_REVENUE("repCant.repComm.revenueOnAssets", Nature.OUTPUT),                                       
        REPC_REPC_AS_QUOTAGU("repCant.repComm.assetQuotaGu", Nature.OUTPUT, true),                                              
        REPC_REPC_REV_REVENUEGU("repCant.repComm.revenueOnAssetsGu", Nature.OUTPUT, true),   

        /**
         * Written true before the output arrays are touched and false afterwards, so the flag
         * brackets every write this processor makes.
         */
        PROCESSOR_ACTIVE_STATE("processorActiveState", Nature.OUTPUT, true);                                 

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
		private final boolean m_list;
        
        
        /**
         * Every constant in this enum reaches this constructor with list set to false, so
         * allowMultipleEntries returns false for all of them.
         */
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
            // Two-argument constants default to optional when they are outputs and required when
            // they are inputs.
            this(value, nature, nature == Nature.OUTPUT, false);
        }
        
        /**
         * Linear scan over all constants; an unknown name throws IllegalArgumentException, which
         * getParameterId passes straight on to its caller.
         */
        public static ParamIds forString(String v)
        {
            for(ParamIds c : values())
            {
                if (c.m_value.equals(v))
                    return c;
            }
            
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
    }


    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
    {
    	// Only an invalid scope stops processing; a null sourceContext or a null scope lets the
    	// run continue.
    	if (sourceContext != null && sourceContext.getScope() != null && !sourceContext.getScope().isValid()) return;
    	
    	// Boolean.TRUE.equals treats a null flag like false, so the run goes ahead unless the flag
    	// is explicitly true.
    	if (Boolean.TRUE.equals(getBoolean(context, ParamIds.AS_QUOTAS_UPDATE_ACTIVE))) return;
    	
    	// Events that are not ChangeEvent instances are never filtered here and always trigger a
    	// full rebuild.
    	if (event instanceof ChangeEvent)
    	{
    		ChangeEvent changeEvent = (ChangeEvent) event;
    		if (!changeEvent.isWhat(ChangeEvent.What.ACTIVE) && !changeEvent.isWhat(ChangeEvent.What.VALUE)) return;
    	}
    	    	
    	
        // TreeMap orders buckets by canton string: input cantons ZH, BE, ZH, AG yield output rows
        // AG, BE, ZH, with ZH holding two communes.
        Map<String, CantonalData> mapCantonalData = new TreeMap<>();

        
        IArrayParameter arrRepCc = getArrayParam(ParamIds.REPCC);
    	// The quota is read through the value parameter with the "exact" qualifier and cast to
    	// BigDecimal, unlike revenue, which goes through getDecimal.
    	IValueParameter quotaParam = arrRepCc.getValueParam(ParamIds.REPCC_AS_QUOTA);
    	// Null when the optional quota parameter is absent; the null check below then yields a
    	// null quotaGu for every row.
    	IValueParameter quotaParamGu = arrRepCc.getValueParam(ParamIds.REPCC_AS_QUOTAGU);


    	for(IScopeId id : arrRepCc.getElementScopes(context))
    	{
    		IDataContext elemContext = context.derive(id);
    		
    		String uuid = arrRepCc.getString(elemContext, ParamIds.REPCC_UUID);
    		String canton = arrRepCc.getString(elemContext, ParamIds.REPCC_CANTON);
    		String commune = arrRepCc.getString(elemContext, ParamIds.REPCC_COMMUNE);
    		
    		// Rows without a canton are dropped entirely and appear in no output row or sum.
    		if (canton == null) continue;
    		
    		
    		// The first row of a canton creates its bucket; later rows of the same canton reuse
    		// it.
    		if (!mapCantonalData.containsKey(canton))
    		{
    			mapCantonalData.put(canton, new CantonalData(canton));
    		}
    		
    		BigDecimal quota = (BigDecimal) quotaParam.getValue(elemContext, "exact");
    		BigDecimal quotaGu = quotaParamGu == null ? null : (BigDecimal) quotaParamGu.getValue(elemContext, "exact");
    		BigDecimal revenue = arrRepCc.getDecimal(elemContext, ParamIds.REPCC_REV_REVENUE);
    		BigDecimal revenueGu = arrRepCc.getDecimal(elemContext, ParamIds.REPCC_REV_REVENUEGU);
    	 
    		CantonalData data = mapCantonalData.get(canton);
        	// Null uuid, commune or amounts are stored as they are; only the canton is checked.
        	data.addCommunalData(uuid, commune, quota, revenue, quotaGu, revenueGu);
    	}

    	
    	// When sourceContext is null the message shows null in place of the triggering parameter
    	// and its value.
    	LOGGER.debug("uncoveredInterestInput executed  triggered by " + (sourceContext == null ? null : sourceContext.getParameter().getLocalId() + " : " + sourceContext.getParameter().eval(sourceContext))); 
    	
		// Set before any output write; the finally block below resets it even if a write throws.
		update(context, ParamIds.PROCESSOR_ACTIVE_STATE, true);
		try
		{
	        IArrayParameter arrRepC = getArrayParam(ParamIds.REPC);
	        
	        // One output row per distinct canton; with no usable input rows the array is shrunk to
	        // zero.
	        setArraySize(arrRepC, context, mapCantonalData.size());

	        // Builders exist only when debug logging is on, giving three log lines: cantons, asset
	        // quotas and revenues, one column per canton.
	        StringBuilder[] sb = null;
	        if (LOGGER.isDebugEnabled())
	        {
	        	sb = new StringBuilder[3];
	        	for(int i=0; i< sb.length; i++) sb[i] = new StringBuilder();
	        }

	        
	        Iterator<CantonalData> it = mapCantonalData.values().iterator();
	        // i is the output row index and advances in step with the TreeMap iteration, so row i
	        // holds the i-th canton in sorted order.
	        for(int i=0; it.hasNext(); i++)
	        {
	            CantonalData data = it.next();
	            // Rows are addressed by index, which is valid because setArraySize has just made
	            // the array exactly as long as the map.
	            IDataContext elemContext = context.derive(arrRepC.getElementScope(context, i));
	            
	            arrRepC.updateValue(elemContext, ParamIds.REPC_CANTON, data.getCanton(), Propagation.MODEL);
	            arrRepC.updateValue(elemContext, ParamIds.REPC_AS_QUOTA, data.getAssetQuota(), Propagation.MODEL);
	            arrRepC.updateValue(elemContext, ParamIds.REPC_REV_REVENUE, data.getRevenueOnAssets(), Propagation.MODEL);
	            arrRepC.updateValue(elemContext, ParamIds.REPC_AS_QUOTAGU, data.getAssetQuotaGu(), Propagation.MODEL);
	            arrRepC.updateValue(elemContext, ParamIds.REPC_REV_REVENUEGU, data.getRevenueOnAssetsGu(), Propagation.MODEL);

	            if (sb != null)
	            {
	            	// Separator goes before every column except the first, e.g. "AG | BE | ZH".
	            	if (i != 0) for(int j=0; j< sb.length; j++) sb[j].append(" | ");
	            	sb[0].append(arrRepC.getValue(elemContext, ParamIds.REPC_CANTON));
	            	sb[1].append(arrRepC.getValue(elemContext, ParamIds.REPC_AS_QUOTA));
	            	// The gross-up figure is appended only when that output parameter has
	            	// occurrences.
	            	if (arrRepC.getOccurrenceCount(ParamIds.REPC_AS_QUOTAGU) > 0)
	            		sb[1].append(" (grossup: " + arrRepC.getValue(elemContext, ParamIds.REPC_AS_QUOTAGU) + ")");
	            	sb[2].append(arrRepC.getValue(elemContext, ParamIds.REPC_REV_REVENUE));
	            	if (arrRepC.getOccurrenceCount(ParamIds.REPC_REV_REVENUEGU) > 0)
	            		sb[2].append(" (grossup: " + arrRepC.getValue(elemContext, ParamIds.REPC_REV_REVENUEGU) + ")");
	            }

	            IArrayParameter arrRepComm = arrRepC.getArrayParam(ParamIds.REPC_REPC);
	    	    List<CantonalData.CommunalData> commData = data.getCommunalData();
	    	    // The nested array is resized per canton to its commune count, so commune rows
	    	    // left over from an earlier run are removed.
	    	    setArraySize(arrRepComm, elemContext, commData.size());
	    	    
	    	    // Starts at -1 and is incremented first, so the first commune lands at index 0.
	    	    int idx = -1;
	    	    for(CantonalData.CommunalData d : commData)
	    	    {
	    	    	idx++;
	    	    	IDataContext commElemContext = arrRepComm.deriveElementContext(elemContext, idx);

		    	    arrRepComm.updateValue(commElemContext, ParamIds.REPC_REPC_UUID, d.getUuid(), Propagation.MODEL);
		    	    arrRepComm.updateValue(commElemContext, ParamIds.REPC_REPC_COMMUNE, d.getCommune(), Propagation.MODEL);
		    	    arrRepComm.updateValue(commElemContext, ParamIds.REPC_REPC_AS_QUOTA, d.getAssetQuota(), Propagation.MODEL);
		    	    arrRepComm.updateValue(commElemContext, ParamIds.REPC_REPC_REV_REVENUE, d.getRevenueOnAssets(), Propagation.MODEL);
		    	    arrRepComm.updateValue(commElemContext, ParamIds.REPC_REPC_AS_QUOTAGU, d.getAssetQuotaGu(), Propagation.MODEL);
		    	    arrRepComm.updateValue(commElemContext, ParamIds.REPC_REPC_REV_REVENUEGU, d.getRevenueOnAssetsGu(), Propagation.MODEL);
	    	    }
	    	}

	        if (sb != null)
	        {
	        	for(int j=0; j< sb.length; j++) LOGGER.debug(sb[j].toString());
	        }

			
		}
		finally
		{
			update(context, ParamIds.PROCESSOR_ACTIVE_STATE, false);
		}

    }

    /**
     * Grows by inserting at the end and shrinks by removing the last element, keeping existing
     * elements for the caller to overwrite: size 2 to 4 inserts at 2 and 3; size 5 to 3 removes
     * index 4, then 3.
     */
    private void setArraySize(IArrayParameter array, IDataContext context, int newSize)
    {
        for(int i=array.getSize(context); i < newSize; i++)
        {
            array.insertNewElement(context, i, Propagation.MODEL);
        }
        for(int i=array.getSize(context); i > newSize; i--)
        {
            array.removeElement(context, i-1, Propagation.MODEL);
        }
    }


    /**
     * Per-canton bucket holding the commune rows in the order they were read; all sums are derived
     * from that list and not stored.
     */
    private static class CantonalData
    {
    	private final String m_canton;
    	
    	private final List<CommunalData> m_communalData;
    	
    	
    	public CantonalData(String canton)
    	{
    		m_communalData = new ArrayList<>();
    		m_canton = canton;
    	}
    	

    	public String getCanton()
    	{
			return m_canton;
		}

		/**
		 * Callers get a read-only view, so rows can only be added through addCommunalData.
		 */
		public List<CommunalData> getCommunalData()
		{
			return Collections.unmodifiableList(m_communalData);
		}	
		
    	public CommunalData addCommunalData(String uuid, String commune, BigDecimal assetQuota, BigDecimal revenueOnAssets,
    			BigDecimal assetQuotaGu, BigDecimal revenueOnAssetsGu)
        {
        	CommunalData data = new CommunalData(uuid, commune, assetQuota, revenueOnAssets, assetQuotaGu, revenueOnAssetsGu);
        	m_communalData.add(data);
        	return data;
        }

    	/**
    	 * Folds BigMathUtils.add over the communes starting from null; with no communes the result
    	 * stays null. The three sum getters below follow the same pattern on their own field.
    	 */
    	public BigDecimal getAssetQuota()
        {
            BigDecimal result = null;
        	for(CommunalData d : m_communalData)
        	{
        		result = BigMathUtils.add(result, d.getAssetQuota());
        	}
        	return result;
        }

    	public BigDecimal getRevenueOnAssets()
        {
            BigDecimal result = null;
        	for(CommunalData d : m_communalData)
        	{
        		result = BigMathUtils.add(result, d.getRevenueOnAssets());
        	}
        	return result;
        }

    	public BigDecimal getAssetQuotaGu()
        {
            BigDecimal result = null;
        	for(CommunalData d : m_communalData)
        	{
        		result = BigMathUtils.add(result, d.getAssetQuotaGu());
        	}
        	return result;
        }

    	public BigDecimal getRevenueOnAssetsGu()
        {
            BigDecimal result = null;
        	for(CommunalData d : m_communalData)
        	{
        		result = BigMathUtils.add(result, d.getRevenueOnAssetsGu());
        	}
        	return result;
        }
        
        
    	/**
    	 * Immutable record of one input row; any amount may be null, as quotaGu is whenever the
    	 * optional parameter is absent.
    	 */
    	private static class CommunalData
        {
    		private final String m_uuid;
        	private final String m_commune;
        	private final BigDecimal m_assetQuota;
        	private final BigDecimal m_revenueOnAssets;
        	private final BigDecimal m_assetQuotaGu;
        	private final BigDecimal m_revenueOnAssetsGu;

        	public CommunalData(String uuid, String commune, BigDecimal assetQuota, BigDecimal revenueOnAssets,
        			BigDecimal assetQuotaGu, BigDecimal revenueOnAssetsGu)
        	{
        		m_uuid = uuid;
        		m_commune = commune;
        		m_assetQuota = assetQuota;
        		m_revenueOnAssets = revenueOnAssets;
        		m_assetQuotaGu = assetQuotaGu;
				m_revenueOnAssetsGu = revenueOnAssetsGu;
        	}
        	
        	public String getUuid()
			{
				return m_uuid;
			}

			public String getCommune()
        	{
        		return m_commune;
        	}
        	
        		
        	public BigDecimal getAssetQuota()
        	{
				return m_assetQuota;
			}
            
        	public BigDecimal getRevenueOnAssets()
        	{
				return m_revenueOnAssets;
			}

        	public BigDecimal getAssetQuotaGu()
        	{
				return m_assetQuotaGu;
			}
            
        	public BigDecimal getRevenueOnAssetsGu()
        	{
				return m_revenueOnAssetsGu;
			}
        }
    }




	/**
	 * Resolves configuration keys through ParamIds.forString, so unknown keys raise
	 * IllegalArgumentException.
	 */
	@Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ParamIds.forString(key);
    }
    
    /**
     * Exposes every constant, inputs and outputs alike.
     */
    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamIds.values();
    }
}

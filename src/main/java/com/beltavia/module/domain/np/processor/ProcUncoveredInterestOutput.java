/*
 * Copies the distributed cantonal and communal debt interest from the nested repCant.repComm rows
 * onto the repCantComm rows that carry the same uuid. doProcessChange returns early for an invalid
 * source scope or while uncoveredInterestInputProcessorActiveState is true. It then builds a
 * HashMap from uuid to CommunalData and writes both values into every repCantComm row with SILENT
 * propagation, recording per row whether each updateValue call returned true. Only if some call
 * did, it sets activeState true, calls propagateValue for just those values and resets activeState
 * in a finally block.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.ICompositeParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Überträgt die verteilten kantonalen und kommunalen Schuldzinsen aus repCant.repComm anhand der UUID
 * in die entsprechenden Einträge von repCantComm.
 */
public class ProcUncoveredInterestOutput extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcUncoveredInterestOutput.class);
    
    public static final String NAME = "uncoveredInterestOutput";

    
    /**
     * Only the two target interest fields and activeState are outputs; repCantComm and its uuid
     * and revenue members are read as inputs.
     */
    private enum ParamIds implements IParameterId
    {
    	/**
    	 * A true value stops this run entirely; Boolean.TRUE.equals treats null like false.
    	 */
    	UNCOVEREDINTEREST_INPUT_PROC_ACTIVE("uncoveredInterestInputProcessorActiveState", Nature.INPUT),

        // Quellen
        REPC("repCant", Nature.INPUT),                              
        REPC_REPC("repCant.repComm", Nature.INPUT),                              
        REPC_REPC_UUID("repCant.repComm.uuid", Nature.INPUT),                                       
        REPC_REPC_REV("repCant.repComm.revenue", Nature.INPUT),                                       
        REPC_REPC_REV_D_INTEREST_CANTONAL("repCant.repComm.revenue.distDebtInterestCantonal", Nature.INPUT),                                       
        REPC_REPC_REV_D_INTEREST_COMMUNAL("repCant.repComm.revenue.distDebtInterestCommunal", Nature.INPUT),                                       
        
        // Targets
        REPCC("repCantComm", Nature.INPUT),                                                
        REPCC_UUID("repCantComm.uuid", Nature.INPUT),                                                                 
        REPCC_REV("repCantComm.revenue", Nature.INPUT),                                                               
        REPCC_REV_D_INTEREST_CANTONAL("repCantComm.revenue.distDebtInterestCantonal", Nature.OUTPUT),                                               
        REPCC_REV_D_INTEREST_COMMUNAL("repCantComm.revenue.distDebtInterestCommunal", Nature.OUTPUT),                                               

        ACTIVE_STATE("activeState", Nature.OUTPUT, true),                                 
        ;

        
        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
		private final boolean m_list;
        
        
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
            this(value, nature, nature == Nature.OUTPUT, false);
        }
        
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
    	// Only an invalid scope stops processing; a null sourceContext or scope passes.
    	if (sourceContext != null && sourceContext.getScope() != null && !sourceContext.getScope().isValid()) return;
    	
    	if (Boolean.TRUE.equals(getBoolean(context, ParamIds.UNCOVEREDINTEREST_INPUT_PROC_ACTIVE))) return;

    	
        // Keyed by uuid across all cantons; if two source rows share a uuid, put keeps the one
        // visited last.
        Map<String, CommunalData> mapCommunalData = new HashMap<>();

        
        IArrayParameter arrRepC = getArrayParam(ParamIds.REPC);
        IArrayParameter arrRepComm = arrRepC.getArrayParam(ParamIds.REPC_REPC);
        ICompositeParameter structRevenue = arrRepComm.getCompositeParam(ParamIds.REPC_REPC_REV);
        
    	for(IScopeId id : arrRepC.getElementScopes(context))
        {
    		IDataContext elemContext = context.derive(id);

    		for(IScopeId id2 : arrRepComm.getElementScopes(elemContext))
        	{
        		IDataContext elemContext2 = elemContext.derive(id2);
            
        		String uuid = arrRepComm.getString(elemContext2, ParamIds.REPC_REPC_UUID);
        		// Null or blank uuids are skipped, so no target row can match them.
        		if (uuid == null || uuid.trim().length() == 0) continue;

				// revenue is a composite read through its element at index 0; the code reads no
				// other element of it.
				IScopeId revenueScopeId = structRevenue.getElementScope(elemContext2, 0);
				IDataContext revenueContext = elemContext2.derive(revenueScopeId);
				
        		BigDecimal distInterestCantonal = structRevenue.getDecimal(revenueContext, ParamIds.REPC_REPC_REV_D_INTEREST_CANTONAL);
        		BigDecimal distInterestCommunal = structRevenue.getDecimal(revenueContext, ParamIds.REPC_REPC_REV_D_INTEREST_COMMUNAL);
        		
        		mapCommunalData.put(uuid, new CommunalData(uuid, distInterestCantonal, distInterestCommunal));
        	}
        }
        
        
        IArrayParameter arrRepCc = getArrayParam(ParamIds.REPCC);
        ICompositeParameter structRevenue1 = arrRepCc.getCompositeParam(ParamIds.REPCC_REV);
        
        // Size is read once and indexes both flag arrays, so the second pass walks the same rows.
        int size = arrRepCc.getSize(context);
        boolean anyValueUpdated = false;
        boolean[] cantonalUpdated = new boolean[size];
        boolean[] communalUpdated = new boolean[size];
        
        for(int i=0; i < size; i++)
        {
            IDataContext elemContext = arrRepCc.deriveElementContext(context, i);
    
            String uuid = arrRepCc.getString(elemContext, ParamIds.REPCC_UUID);
    
            // A target uuid with no source entry, including a null uuid, leaves d null, so both
            // interest fields are overwritten with null rather than left unchanged.
            CommunalData d = mapCommunalData.get(uuid);
            
        	BigDecimal distInterestCantonal = d == null ? null : d.getDistDebtInterestCantonal(); 
        	BigDecimal distInterestCommunal = d == null ? null : d.getDistDebtInterestCommunal(); 
    
			IScopeId revenueScopeId = structRevenue1.getElementScope(elemContext, 0);
			IDataContext revenueContext = elemContext.derive(revenueScopeId);

        	// The return value of the SILENT write is kept and decides below whether this value is
        	// propagated.
        	cantonalUpdated[i] = structRevenue1.updateValue(revenueContext, ParamIds.REPCC_REV_D_INTEREST_CANTONAL, distInterestCantonal, Propagation.SILENT);
    
        	communalUpdated[i] = structRevenue1.updateValue(revenueContext, ParamIds.REPCC_REV_D_INTEREST_COMMUNAL, distInterestCommunal, Propagation.SILENT);
    
            // One changed value in any row is enough to start the propagation pass.
            if (cantonalUpdated[i] || communalUpdated[i]) anyValueUpdated = true;
        }
    
        
        
        // When nothing changed, neither propagateValue nor any activeState update is called.
        if (anyValueUpdated)
        {
        	update(context, ParamIds.ACTIVE_STATE, true);
        	try
            {
                // Second pass over the same indices; a row is revisited only if one of its two
                // writes returned true.
                for(int i=0; i < size; i++)
                {
                    if (cantonalUpdated[i] || communalUpdated[i])
                    {
                        // The element and revenue contexts are derived again the same way as in
                        // the first pass.
                        IDataContext elemContext = arrRepCc.deriveElementContext(context, i);
                        
						IScopeId revenueScopeId = structRevenue1.getElementScope(elemContext, 0);
						IDataContext revenueContext = elemContext.derive(revenueScopeId);
                        
                        // Each field is propagated on its own, so a row whose cantonal value
                        // changed but communal did not propagates only the cantonal one.
                        if (cantonalUpdated[i])
                        {
                            IValueParameter param= structRevenue1.getValueParam(ParamIds.REPCC_REV_D_INTEREST_CANTONAL);
                            param.propagateValue(revenueContext);
                        }
        
                        if (communalUpdated[i])
                        {
                            IValueParameter param = structRevenue1.getValueParam(ParamIds.REPCC_REV_D_INTEREST_COMMUNAL);
                            param.propagateValue(revenueContext);
                        }
        
                    }
                }
            }
            finally
            {
            	// Runs even if a propagation throws, so activeState never stays true after this
            	// method exits.
            	update(context, ParamIds.ACTIVE_STATE, false);
            }
        }

    }


    /**
     * Unknown keys raise IllegalArgumentException from ParamIds.forString.
     */
    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ParamIds.forString(key);
    }
    
    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamIds.values();
    }        
    
    
    /**
     * Value holder for one source row's two interest amounts, either of which may be null.
     */
    private static class CommunalData
    {
    	private final String m_uuid;
    	private final BigDecimal m_distDebtInterestCantonal;
    	private final BigDecimal m_distDebtInterestCommunal;
    	
    	public CommunalData(String uuid, BigDecimal distDebtInterestCantonal, BigDecimal distDebtInterestCommunal)
    	{
    		m_uuid = uuid;
    		m_distDebtInterestCantonal = distDebtInterestCantonal;
    		m_distDebtInterestCommunal = distDebtInterestCommunal;
    	}

		public String getUuid()
		{
			return m_uuid;
		}

		public BigDecimal getDistDebtInterestCantonal()
		{
			return m_distDebtInterestCantonal;
		}

		public BigDecimal getDistDebtInterestCommunal()
		{
			return m_distDebtInterestCommunal;
		}
		
    }
}

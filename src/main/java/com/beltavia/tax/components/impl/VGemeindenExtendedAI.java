package com.beltavia.tax.components.impl;

import com.beltavia.tax.data.ConfigAI;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IKGemeindeProvider;
import com.beltavia.tax.data.ISGemeinde;
import com.beltavia.tax.data.ISGemeindeProvider;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeExtended;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.VGemeindeComparator;
import com.beltavia.tax.data.VGemeindeExtendedImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Creates a list of extended components.
 * This one is configured by a ConfigAI array.
 * 
 */
public class VGemeindenExtendedAI implements IVGemeindeProvider {

	/**
	 * Keyed by the extended component's own id, not the raw tax community id.
	 */
	private final HashMap<Integer,IVGemeinde> vgemeinden ;
	
	private final IVGemeindeProvider rawVGemeindeProvider;
	
	/**
	 * Builds all components.
	 * @param config The config to use.
	 * @param taxCommunities The tax communitie proovider.
	 * @param schoolCommunities The school communitie proovider.
	 * @param churchCommunities The church communitie proovider.
	 */
	private static HashMap<Integer,IVGemeinde> build(ConfigAI[] config, IVGemeindeProvider taxCommunities, ISGemeindeProvider schoolCommunities, 
			                                  IKGemeindeProvider churchCommunities) {
		// A config entry whose id matches an earlier one replaces it.
		HashMap<Integer,IVGemeinde> result = new HashMap<Integer,IVGemeinde>();
		
		for (int index = 0 ; index < config.length ; index++) {
			int idTax = config[index].getVGemeindeId();
			int idSchool = config[index].getSGemeindeId();
			
			int[] kathId = config[index].getKathKGemeindeId() ;
			int[] protId = config[index].getRefKGemeindeId();
			
			IVGemeinde taxCommunity = taxCommunities.getVGemeinde(idTax);
			ISGemeinde schoolCommunity = schoolCommunities.getSGemeinde(idSchool);
			// Church community 0 is passed along with the lists; it is fetched again for each
			// config entry.
			IKGemeinde emptyOne = churchCommunities.getKGemeinde(0);
			
			List<IKGemeinde> listKath = new ArrayList<IKGemeinde>();
			List<IKGemeinde> listProt = new ArrayList<IKGemeinde>();
			
			// Church communities keep the order of the ids in the config.
			for (int i = 0 ; i < kathId.length ; i++) {
				listKath.add(churchCommunities.getKGemeinde(kathId[i]));
			}

			for (int i = 0 ; i < protId.length ; i++) {
				listProt.add(churchCommunities.getKGemeinde(protId[i]));
			}
			
			VGemeindeExtendedImpl tce = new VGemeindeExtendedImpl(taxCommunity, schoolCommunity, emptyOne, listKath, listProt);
			result.put(new Integer(tce.getId()), tce);
		}
		
		return result;
	}

	
	/**
	 * Constructor
	 * @param config the config ot use.
	 * @param taxCommunities the tax communities.
	 * @param schoolCommunities The school communities
	 * @param churchCommunities The church communities
	 */
	public VGemeindenExtendedAI(ConfigAI[] config, IVGemeindeProvider taxCommunities, ISGemeindeProvider schoolCommunities, 
			IKGemeindeProvider churchCommunities) {
		
		rawVGemeindeProvider = taxCommunities;
		vgemeinden = build(config, taxCommunities, schoolCommunities, churchCommunities);
	}
	

	/* (non-Javadoc)
	 * @see com.beltavia.tax.data.IVGemeindeProvider#getVGemeinde(int)
	 */
	@Override
	public IVGemeinde getVGemeinde(int id) {
		IVGemeinde result = vgemeinden.get(id);
		// Falls back to a linear search that matches the raw tax community id. The first match in
		// map order wins.
		if (result == null) {
			// Look for the id as extended id.
			Collection<IVGemeinde> vgemeindeList = vgemeinden.values();
			for (IVGemeinde gemeinde : vgemeindeList) {
				if (gemeinde instanceof IVGemeindeExtended) {
					IVGemeindeExtended extGemeinde = (IVGemeindeExtended) gemeinde;
					if (extGemeinde.getVGemeindeId() == id) {
						return gemeinde;
					}
				}
			}
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.beltavia.tax.data.IVGemeindeProvider#getVGemeinden()
	 */
	@Override
	public List<IVGemeinde> getVGemeinden() {
		// Returns a new list sorted by name, so callers may change it freely.
		ArrayList<IVGemeinde> retval = new ArrayList<IVGemeinde>(vgemeinden.values());
		Collections.sort(retval, new VGemeindeComparator(VGemeindeComparator.Field.Name));
		return retval;
	}

	/**
	 * Bypasses the extended components and goes straight to the underlying provider.
	 */
	public List<IVGemeinde> getRawVGemeinden() {
		return rawVGemeindeProvider.getVGemeinden();
	}

	public IVGemeinde getRawVGemeinde(int id) {
		return rawVGemeindeProvider.getVGemeinde(id);
	}

}

/*
 * Collects municipal tax calculation parts in insertion order and derives totals and filtered
 * views from them. getTotalSteuerBetrag sums every part's tax amount and rounds the sum to two
 * decimals, while the filters by Cpid or by community id each build a new list. Parts can only be
 * added, never removed.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.tools.Round;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of IGemeindeSteuerKalkulation
 */
public class GemeindeSteuerKalkulation
	implements IGemeindesteuerKalkulation
{
	/**
	 * Insertion order is kept and duplicates are allowed.
	 */
	private final ArrayList<IGemeindesteuerKalkulationTeil> m_details = new ArrayList<IGemeindesteuerKalkulationTeil>();
	
	
	/**
	 * Constructor
	 */
	public GemeindeSteuerKalkulation()
	{
	}
	
	//#######################################################//
	// Methods of IGemeindeSteuerKalkulation
	//#######################################################//
	
	public List<IGemeindesteuerKalkulationTeil> getKalkulationsDetails()
	{
		// The view is read-only but live, so parts added later appear in it.
		return Collections.unmodifiableList(m_details);
	}
	
	/**
	 * Matches by equals on each part's id and returns a new list that the caller may change.
	 */
	public List<IGemeindesteuerKalkulationTeil> getKalkulationDetails(Cpid id)
	{
		ArrayList<IGemeindesteuerKalkulationTeil> retval = new ArrayList<IGemeindesteuerKalkulationTeil>();
		for (IGemeindesteuerKalkulationTeil teil : m_details)
		{
			if (teil.getId().equals(id))
				retval.add(teil);
		}
		return retval;
	}
	
	/**
	 * Parts are summed at full double precision, and Round.roundToScale is applied once to the sum
	 * rather than to each part.
	 */
	public double getTotalSteuerBetrag()
	{
		double retval = 0d;
		for (ISteuerKalkulationTeil part : m_details)
		{
			retval += part.getSteuerBetrag();
		}
		return Round.roundToScale(retval, 2);
	}
	
	//#######################################################//
	// Other methods
	//#######################################################//

	/**
	 * Adds a single part; null is ignored.
	 * @param part
	 */
	public void addTeil(IGemeindesteuerKalkulationTeil part)
	{
		if (part != null)
		{
			m_details.add(part);
		}
	}
	
	/**
	 * Adds all given parts; null is ignored.
	 * @param teilen
	 */
	public void addAll(Collection<? extends IGemeindesteuerKalkulationTeil> teilen)
	{
		if(teilen != null) 
		{
			// Only the collection itself is checked for null; its elements are added as they are.
			m_details.addAll(teilen);
		} 
	}
	
	/**
	 * Selects the parts whose getVGemeindeId equals gemeindeId, keeping insertion order, in a new
	 * list.
	 */
	public List<IGemeindesteuerKalkulationTeil> getGemeindeDetails(int gemeindeId)
	{
		ArrayList<IGemeindesteuerKalkulationTeil> retval = new ArrayList<IGemeindesteuerKalkulationTeil>();
		for (IGemeindesteuerKalkulationTeil teil : m_details)
		{
			if(teil.getVGemeindeId() == gemeindeId) 
			{
				retval.add(teil);
			}
		}
		return retval;
	}
	
	public String toString()
	{
		// The rounded total goes on the first line, followed by one line per part.
		StringBuilder bld = new StringBuilder("Gemeinde Steuer Kalkulation Total=");
		bld.append(this.getTotalSteuerBetrag());
		bld.append("\n");
		for (IGemeindesteuerKalkulationTeil teil : m_details)
		{
			bld.append(teil.toString());
			bld.append("\n");
		}
		return bld.toString();
	}
}

package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;

/**
 * Implementation of IGemeindeSteuerKalkulationTeil
 * 
 */
public class GemeindesteuerKalkulationTeil
	extends SteuerKalkulationTeil
	implements IGemeindesteuerKalkulationTeil
{
	private final int m_taxCommunityId;
	/**
	 * Boxed so it can be null; getSplitQuota returns it unchanged and may therefore return null.
	 */
	private final Double m_splitQuota;
	
	/**
	 * @param id
	 * @param taxCommunityId
	 */
	public GemeindesteuerKalkulationTeil(Cpid id, int taxCommunityId)
	{
		// Amounts default to 0 and the split quota to null, as in the five-argument constructor.
		this(id, taxCommunityId, 0d, 0d, 0d, null);
	}
	/**
	 * @param id
	 * @param taxCommunityId
	 * @param basis
	 * @param satz
	 * @param steuer
	 */
	public GemeindesteuerKalkulationTeil(Cpid id, int taxCommunityId, double basis, double satz, double steuer)
	{
		this(id, taxCommunityId, basis, satz, steuer, null);
	}
	
	/**
	 * @param id
	 * @param taxCommunityId
	 * @param basis
	 * @param satz
	 * @param steuer
	 * @param splitQuota
	 */
	public GemeindesteuerKalkulationTeil(Cpid id, int taxCommunityId, double basis, double satz, double steuer, Double splitQuota)
	{
		super(id, basis, satz, steuer);
		m_taxCommunityId = taxCommunityId;
		m_splitQuota = splitQuota;
	}
	
	public int getVGemeindeId()
	{
		return m_taxCommunityId;
	}

	public Double getSplitQuota()
	{
		return m_splitQuota;
	}
}

/*
 * Holds one church-tax part: the base, rate and tax passed to SteuerKalkulationTeil, plus a church
 * community id, a confession id, a basis nature and a relation. All fields are final and set only
 * in the constructors, so a part cannot change once built. The community id is what
 * KirchensteuerKalkulation.getGemeindeDetails filters on.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.TeilZugehoerigkeit;

public class KirchensteuerKalkulationTeil extends SteuerKalkulationTeil
		implements IKirchensteuerKalkulationTeil {
	private final int m_churchCommunityId;
	private final int m_confessionId;

	private final SteuerbasisNatur m_nature;
	private final TeilZugehoerigkeit m_relation;

	public KirchensteuerKalkulationTeil(final Cpid id, final int churchCommunityId,
			final int confessionId,
			final SteuerbasisNatur nature,
			final TeilZugehoerigkeit relation) {
		// Builds a part whose base, rate and tax are all 0.0, keeping the same id, community,
		// confession, nature and relation.
		this(id, churchCommunityId, confessionId, nature, relation, 0.0, 0.0, 0.0);
	}

	public KirchensteuerKalkulationTeil(final Cpid id, final int churchCommunityId,
			final int confessionId,
			final SteuerbasisNatur nature,
			final TeilZugehoerigkeit relation,
			final double basis,
			final double satz,
			final double steuer) {
		super(id, basis, satz, steuer);
		m_churchCommunityId = churchCommunityId;
		m_confessionId = confessionId;

		m_nature = nature;
		m_relation = relation;
	}

	@Override
	public int getKirchenGemeindeId() {

		return m_churchCommunityId;
	}

	@Override
	public int getKonfessionId() {
		return m_confessionId;
	}

	@Override
	public SteuerbasisNatur getBasisNatur() {

		return m_nature;
	}

	@Override
	public TeilZugehoerigkeit getRelation() {
		return m_relation;
	}

	@Override
	public String toString() {

		// The confession id is turned into a Konfession through Konfession.get, so the text shows
		// that lookup's result, not the raw number.
		return super.toString() + ", Church community id=" + m_churchCommunityId + ", Confession="
				+ Konfession.get(m_confessionId)
				+ ", Nature=" + m_nature + ", Relation=" + m_relation;
	}
}

/*
 * Maps a security detail, read through a bridge over parameter 0, to a two-letter code. evalImpl
 * tests in a fixed priority: a tax statement id comes first, then the qualified-share flag, then
 * exact subtype matches, and finally type "share". Anything else gives null.
 * isRelevantInterfaceEvent re-evaluates only when one of the four items that evalImpl reads
 * changes.
 */
package com.beltavia.module.domain.np.sz.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.util.StringTools;
import com.beltavia.module.domain.np.expression.security.AbstractSecurityDetailFunction;
import com.beltavia.utc.calc.core.IUtcId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Returns security code required by SZ. 
 *
 */
public class FuncSecurityCode2SZ extends AbstractSecurityDetailFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncSecurityCode2SZ.class);

	public static final String NAME = "securityCode2SZ";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(securityDetailIntf)";
	}

	@Override
	protected Object evalImpl(final IDataContext context) {

        final ISecurityDetail securityDetail = createSecurityDetailBridge(0, context);

        // Boolean.TRUE.equals treats a null flag as not qualified instead of unboxing it.
        final boolean qualified = Boolean.TRUE.equals(securityDetail.isQualifiedShare());

        final String type = securityDetail.getType();
        final String subtype = securityDetail.getSubtype();
        final String taxStatementId = securityDetail.getTaxStatementId();

		// Order decides the result. A detail with a tax statement id returns "DV" even when it is
		// qualified or has another subtype, and a qualified share returns "TB" before its subtype
		// is considered.
		if (StringTools.hasValue(taxStatementId)) {
		    return "DV";
		} else if (qualified) {
		    return "TB";
		} else if ("Darlehen".equals(subtype)) {
			return "DA";
		} else if ("UebrigeGuthaben".equals(subtype)) {
			return "UE";
		} else if ("Festgeldanglage".equals(subtype)) {
			return "FG";
		} else if ("AnteileStWEG".equals(subtype)) {
			return "EG";
		} else if ("SteuerbewerteterDepotsauszug".equals(subtype)) {
			// This subtype yields the same "DV" code as a present tax statement id.
			return "DV";
		} else if ("GmbhAnteilschein".equals(subtype)) {
			return "ST";
		} else if ("Kassenobligationen".equals(subtype)) {
			return "KO";
		} else if ("Postkonto".equals(subtype)) {
			return "PC";
		} else if ("Bankkonto".equals(subtype)) {
			return "PK";
		} else if ("Bankkonto".equals(subtype)) {
			return "PK";
		} else if ("Kontokorrent".equals(subtype)) {
			return "KK";
		} else if ("Genossenschaftsanteil".equals(subtype) || "Raiffeisenanteil".equals(subtype)) {
			return "AS";
		} else if ("Partizipationsscheine".equals(subtype)) {
			return "PS";
		} else if ("Optionsanleihen".equals(subtype)) {
			return "OP";
		} else if ("Ausschuettungsfonds".equals(subtype) || "ImmobilienfondsMitDirektemGrundbesitz".equals(subtype)
				|| "Thesaurierungsfonds".equals(subtype)) {
			return "AF";
		} else if ("Obligationen".equals(subtype)) {
			return "OB";
		} else if ("AnlagefondsaehnlicheVermoegen".equals(subtype) || "IndexUndBasketzertifikate".equals(subtype)
				|| "KombinierteProdukte".equals(subtype)) {
			return "DF";
		} else if ("Genussschein".equals(subtype)) {
			return "GS";
		} else if ("share".equals(type)) {
			return "AK";
		} 
		return null;
	}
	
	@Override
	protected boolean isRelevantInterfaceEvent(final IDataContext context,
			final InterfaceEvent event) {
		// Only changes to TAXSTATEMENTID, QUALIFIED, TYPE or SUBTYPE trigger a new evaluation; any
		// other item or interface is ignored.
		final IUtcId id = getUtcId(event.getInterfaceName(), event.getItemName());
		if (id instanceof ISecurityDetail.SecurityDetailId) {
			switch ((ISecurityDetail.SecurityDetailId) id) {
			case TAXSTATEMENTID:
			case QUALIFIED:
			case TYPE:
			case SUBTYPE:
				return true;
			default:
				return false;
			}
		}
		// Ids of any other kind, including a null id that fails instanceof, do not trigger
		// re-evaluation.
		return false;
	}


	@Override
	protected int getMandatoryParams() {
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 1;
	}

}

/*
 * Keeps a fixed, ordered table of attachment groups and maps codes onto them. findGroup matches a
 * group by its enum name. resolveGroupCode turns an annex code into a group name: it first looks
 * for an exact special code, then tries the text before the first dash, and falls back to GH. The
 * group instances are static and shared, so anchors one caller adds to them stay visible to the
 * next until cleared.
 */
package com.beltavia.module.SZ.attachment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentGroups {
	private static final Logger LOG = LoggerFactory.getLogger(AttachmentGroups.class);

	enum GroupCode {
		GH, WH("eSteuerauszug"), RP,
		ER("BA-300", "BA-350", "BA-306", "BA-356", "DB-2-3_P1", "DB-2-3_P2"), FM("PG-410", "PG-450"), ER_RP("RP-229",
				"RP-279", "BA-307", "BA-357", "BA-308", "BA-358", "BA-309", "BA-359"), BA, HC, VP("GH-815"), KK, SD, OTHER;

		/**
		 * Whole annex codes assigned to this group regardless of their prefix; constants declared
		 * without arguments get an empty array, not null.
		 */
		private String[] m_specialCodes;

		private GroupCode(String... specialCodes) {
			this.m_specialCodes = specialCodes;
		}

		public String[] getSpecialCodes() {
			return m_specialCodes;
		}
	}

	/*
	* The order in the array is the order of the groups in the rendered list.
	*/
	private static AttachmentGroup[] GROUPS = { new AttachmentGroup(GroupCode.GH, "1  Steuererkl\u00e4rung Hauptbogen"),
			new AttachmentGroup(GroupCode.WH, "2 Wertschriften- und Guthabenverzeichnis"),
			new AttachmentGroup(GroupCode.RP, "3 Renten/Pensionen/Private Taggeldversicherungen"),
			new AttachmentGroup(GroupCode.ER, "4 Erwerbseinkommen"),
			new AttachmentGroup(GroupCode.FM, "4.2-4.6 Erwerbseinkommen aus selbstst\u00e4ndiger Erwerbst\u00e4tigkeit"),
			new AttachmentGroup(GroupCode.ER_RP, "3/4 Renten/Pensionen/Private Taggeldversicherungen; Erwerbseinkommen"),
			new AttachmentGroup(GroupCode.BA, "4.1 Berufsauslagen"),
			new AttachmentGroup(GroupCode.HC, "5 Liegenschaften im Privatverm\u00f6gen"),
			new AttachmentGroup(GroupCode.VP, "8 Versicherungspr\u00e4mien und Zinsen von Sparkapitalien; Parteispenden und Gemeinn\u00fctzige Zuwendungen"),
			new AttachmentGroup(GroupCode.KK, "9/9.1 Krankheits- und Unfallkosten; Behinderungsbedingte Kosten"),
			new AttachmentGroup(GroupCode.SD, "10 Spezialdeklarationen"),
			new AttachmentGroup(GroupCode.OTHER, "Eigene Beilagen") };

	/**
	 * @return All the supported attachment groups.
	 */
	public static AttachmentGroup[] getGroups() {
		return GROUPS;
	}

	/**
	 * @return The attachment group with the specified code. Null when not found.
	 */
	public static AttachmentGroup findGroup(String code) {
		for (AttachmentGroup group : GROUPS) {
			// The match on the enum name ignores case, so "er" finds ER; a null code matches
			// nothing and yields null after the warning.
			if (group.getGroupCode().name().equalsIgnoreCase(code)) {
				return group;
			}
		}

		LOG.warn("Unable to find group for code '{}'.", code);
		return null;
	}

	/**
	 * @return The code of the other group.
	 */
	public static String otherGroupCode() {
		return GroupCode.OTHER.name();
	}

	/**
	 * Returns the code of the attachment group of the annex passed in extraCode.
	 *
	 * @return The code of the group GH when there is no match.
	 */
	public static String resolveGroupCode(String extraCode) {
		extraCode = stripAnnotation(extraCode);

		// Special codes win over prefixes: "BA-300#2" is cut to "BA-300", which ER lists, so it
		// resolves to ER and not BA.
		for (AttachmentGroup group : GROUPS) {
			if (group.getGroupCode().getSpecialCodes() != null) {
				String[] specialCodes = group.getGroupCode().getSpecialCodes();

				for (String specialCode : specialCodes) {
					if (specialCode.equalsIgnoreCase(extraCode)) {
						return group.getGroupCode().name();
					}
				}
			}
		}

		// Only reached without a special-code match: "HC-12" gives prefix "HC" and resolves to HC,
		// while "XY-1" matches no group and falls through to GH.
		String prefix = stripDashSuffix(extraCode);

		for (AttachmentGroup group : GROUPS) {
			if (group.getGroupCode().name().equalsIgnoreCase(prefix)) {
				return group.getGroupCode().name();
			}
		}

		LOG.warn("Unable to find group for extra code '{}'.", extraCode);
		return GroupCode.GH.name();
	}

	private static String stripAnnotation(String extraCode) {
		try {
			// Keeps the text before the first '#'. A null input throws here and comes back
			// unchanged, and stripDashSuffix then turns it into "GH".
			return extraCode.split("#")[0];
		} catch (Exception e) {
			LOG.warn("Unexpected. Unable to get just extraCode '" + extraCode + "'.", e);
			return extraCode;
		}
	}

	private static String stripDashSuffix(String extraCode) {
		try {
			return extraCode.split("-")[0];
		} catch (Exception e) {
			LOG.warn("Unexpected. Unable to split extraCode '" + extraCode + "'.", e);
			return "GH";
		}
	}
}

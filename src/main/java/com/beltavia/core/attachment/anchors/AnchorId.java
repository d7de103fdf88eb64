/*
 * Identifies an anchor by field code, extra code and value identifier, and converts it to and from
 * a compact string. toString writes that string, the String constructor parses it back, and
 * hashCode hashes it, while equals compares the parts directly. When this id has a field code, the
 * extra code is left out of both the string and the equality test.
 */
package com.beltavia.core.attachment.anchors;

public class AnchorId {

	private String m_fieldCode;

	private String m_extraCode;

	private String m_valueIdentifier;

	/**
	 * @param anchor the anchor used for initialization
	 */
	public AnchorId(IAttachmentAnchor anchor) {
		this(anchor.getFieldCode(), anchor.getExtraCode(), anchor.getValueIdentifier());
	}

	/**
	 * @param fieldCode the field code
	 * @param extraCode the extra code
	 * @param valueIdentifier the value identifier
	 */
	public AnchorId(String fieldCode, String extraCode, String valueIdentifier) {
		m_fieldCode = fieldCode;
		m_extraCode = extraCode;
		m_valueIdentifier = valueIdentifier;
	}

	/**
	 * @return field code
	 */
	public String getFieldCode() {
		return m_fieldCode;
	}

	/**
	 * @return extra code
	 */
	public String getExtraCode() {
		return m_extraCode;
	}

	/**
	 * @return value identifier
	 */
	public String getValueIdentifier() {
		return m_valueIdentifier;
	}

	@Override
	public String toString() {
		// Writes the field code, or else '~' plus the extra code, then the U+00A6 separator and
		// any value identifier; field "F1" with value "7" gives "F1¦7", extra code "E" alone gives
		// "~E¦7".
		StringBuilder sb = new StringBuilder();
		if (AnchorUtils.hasValue(m_fieldCode)) {
			sb.append(m_fieldCode);
		}
		else if (AnchorUtils.hasValue(m_extraCode)) {
			sb.append("~");
			sb.append(m_extraCode);
		}
		sb.append("\u00A6");
		if (m_valueIdentifier != null) {
			sb.append(m_valueIdentifier);
		}
		return sb.toString();
	}

	/**
	 * @param encoded, encoded anchor id
	 */
	public AnchorId(String encoded) {
		// Fields start as empty strings, not null. split drops trailing empty parts, so "F1¦"
		// yields one part and the value identifier stays empty.
		m_fieldCode = "";
		m_extraCode = "";
		m_valueIdentifier = "";
		if (encoded != null) {
			String[] parts = encoded.split("\u00A6");
			if (parts.length > 0) {
				String part0 = parts[0];
				if (AnchorUtils.hasValue(part0)) {
					if (part0.charAt(0) == '~') {
						m_extraCode = part0.substring(1);
					}
					else {
						m_fieldCode = part0;
					}
				}
			}
			if (parts.length > 1) {
				m_valueIdentifier = parts[1];
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AnchorId)) {
			return false;
		}
		AnchorId id = (AnchorId)obj;
		boolean checkFieldCode = m_fieldCode != null && m_fieldCode.length() > 0;
		boolean checkExtraCode = !checkFieldCode;
		if (compareStrings(m_fieldCode, id.m_fieldCode) != 0) {
			return false;
		}
		if (checkExtraCode && compareStrings(m_extraCode, id.m_extraCode) != 0) {
			return false;
		}
		if (compareStrings(m_valueIdentifier, id.m_valueIdentifier) != 0) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	/**
	 * Null and blank strings sort first and count as equal to each other.
	 */
	private static int compareStrings(String s1, String s2) {
		if (AnchorUtils.isStringEmpty(s1)) {
			if (AnchorUtils.isStringEmpty(s2)) {
				return 0;
			}
			return -1;
		}
		if (AnchorUtils.isStringEmpty(s2)) {
			return 1;
		}
		return s1.compareTo(s2);
	}

}

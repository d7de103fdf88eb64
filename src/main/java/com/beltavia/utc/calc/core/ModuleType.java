/*
 * Enum whose constant names are also its string form: value() returns name() and fromValue()
 * delegates to valueOf(), so lookup is case-sensitive and an unknown string throws
 * IllegalArgumentException.
 */
package com.beltavia.utc.calc.core;

/**
 * The module types the tax calc services are registered for: the federal level (CH), the federal
 * level as calculated by a canton (CH_xx) and the 26 cantons. The names match
 * {@linkplain com.beltavia.tax.components.interfaces.Module} for the cantons.
 */
public enum ModuleType
{
	CH,
	CH_AG,
	CH_BE,
	CH_BL,
	CH_FR,
	CH_JU,
	CH_OW,
	CH_SH,
	CH_SO,
	CH_TG,
	CH_TI,
	CH_UR,
	CH_VD,
	CH_ZH,
	AG,
	AI,
	AR,
	BE,
	BL,
	BS,
	FR,
	GE,
	GL,
	GR,
	JU,
	LU,
	NE,
	NW,
	OW,
	SG,
	SH,
	SO,
	SZ,
	TG,
	TI,
	UR,
	VD,
	VS,
	ZG,
	ZH;

	public String value()
	{
		return name();
	}

	public static ModuleType fromValue(String v)
	{
		return valueOf(v);
	}
}

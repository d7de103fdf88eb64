/*
 * Separates participations held as private assets from those held as business assets.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Whether a participation is held as private or as business assets.
 */
public enum BeteiligungsTyp {
	Beteiligung_im_Privatvermoegen,
	Beteiligung_im_Geschaeftsvermoegen
}

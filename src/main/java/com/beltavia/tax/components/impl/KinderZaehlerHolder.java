/*
 * Stores plain int counters of children: one for each KinderZaehlerTyp constant and one for each
 * of three confessions, plus a shared counter for every other confession. Each getter and setter
 * maps an enum constant to its field through a switch. Counters start at 0, setters store any
 * value without a range check, and nothing here increments them or synchronizes access.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IKinderZaehlerHolder;
import com.beltavia.tax.components.interfaces.KinderZaehlerTyp;
import com.beltavia.tax.components.interfaces.Konfession;

public class KinderZaehlerHolder
	implements IKinderZaehlerHolder
{
	/*
	 * Child-counter per counter type
	 */
	private int m_countForType1;
	private int m_countForType2;
	private int m_countForType3;
	private int m_countForType4;
	/**
	 * Serves the Typ_Unbekannt constant.
	 */
	private int m_countUnrestricted;
	
	/*
	 * Child-counter for religion
	 */
	private int m_countForConfessionRK;
	private int m_countForConfessionCK;
	private int m_countForConfessionRE;
	/**
	 * Catch-all counter shared by every Konfession other than the three with their own field.
	 */
	private int m_countForConfessionNO;
	
	/**
	 * Default constructor
	 */
	public KinderZaehlerHolder()
	{
		super();
	}
	
	//############################################################//
	// Methods of IKinderZaehlerHolder
	//############################################################//

	public int getZaehlerFuerTyp(KinderZaehlerTyp counterType)
	{
		// A switch on a null enum throws NullPointerException, and any constant not listed reads
		// as 0.
		switch (counterType)
		{
			case Typ_1:
				return this.m_countForType1;
			case Typ_2:
				return this.m_countForType2;
			case Typ_3:
				return this.m_countForType3;
			case Typ_4:
				return this.m_countForType4;
			case Typ_Unbekannt:
				return this.m_countUnrestricted;
			default:
				// Should not happen!
				return 0;
		}
	}

	/**
	 * For a constant not listed the value is dropped silently, so a later get for it still returns
	 * 0.
	 */
	public void setZaehlerFuerTyp(KinderZaehlerTyp counterType, int value)
	{
		switch (counterType)
		{
			case Typ_1:
				this.m_countForType1 = value;
				break;
			case Typ_2:
				this.m_countForType2 = value;
				break;
			case Typ_3:
				this.m_countForType3 = value;
				break;
			case Typ_4:
				this.m_countForType4 = value;
				break;
			case Typ_Unbekannt:
				this.m_countUnrestricted = value;
				break;
			default:
				// Should not happen!
				break;
		}
	}

	/**
	 * Every confession outside the three cases reads the shared NO counter, so two different
	 * unlisted confessions return the same number.
	 */
	public int getZaehlerFuerKonfession(Konfession confession)
	{
		switch (confession)
		{
			case ChristKatholisch:
				return this.m_countForConfessionCK;
			case RoemKatholisch:
				return this.m_countForConfessionRK;
			case Reformiert:
				return this.m_countForConfessionRE;
			default:
				// In all other cases, simply return NO
				return this.m_countForConfessionNO;
		}
	}

	/**
	 * Setting any unlisted confession overwrites the shared NO counter, which changes the value
	 * read for every other unlisted confession too.
	 */
	public void setZaehlerFuerKonfession(Konfession confession, int value)
	{
		switch (confession)
		{
			case ChristKatholisch:
				this.m_countForConfessionCK = value;
				break;
			case RoemKatholisch:
				this.m_countForConfessionRK = value;
				break;
			case Reformiert:
				this.m_countForConfessionRE = value;
				break;
			default:
				// In all other cases, store the value as NO
				this.m_countForConfessionNO = value;
				break;
		}
	}
}

package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.Konfession;

import java.util.Calendar;
import java.util.Date;

/**
 * Implementierung der Klasse "Kind".
 * 
 */
public class Kind
	extends Person
	implements IKind
{
	private boolean m_inHausehold;
	private boolean m_studying;
	private String m_schoolName;
	private Date m_endOfStudy;
	private boolean m_studyingOutOfCanton;
	private boolean m_livingOutOfCanton;
	private boolean m_isCostsOfStudyPayed;
	private double m_costsOfStudy;
	private double m_income;
	private double m_alimonyPayed;
	private double m_alimonyReceived;
	private double m_careCosts;
	private double m_shareOfResponsibility;
	
	/**
   * @deprecated Use the other constructor with Geschlecht as parameter! The
   * default value for Geschlecht is "masculin".
	 * @param firstName
	 * @param lastName
	 * @param bithDate
	 * @param confession
	 */
	@Deprecated
	public Kind(String firstName, String lastName, Date bithDate, Konfession confession)
	{
	  // Gender defaults to masculin. In every constructor the share of responsibility starts at
	  // 1.0, i.e. 100%.
	  super(firstName, lastName, Geschlecht.masculin, bithDate, confession);
	  m_shareOfResponsibility = 1;
	}

	/**
	 * @param gender
   * @param firstName
   * @param lastName
   * @param bithDate
   * @param confession
	 */
	public Kind(String firstName, String lastName, Geschlecht gender, Date bithDate, Konfession confession) 
	{
	  super(firstName, lastName, gender, bithDate, confession);
	  m_shareOfResponsibility = 1;
	}
	
	/**
	 * Constructor
	 */
	public Kind()
	{
	  super();
    m_shareOfResponsibility = 1;
	}
	
	/* (non-Javadoc)
	 * @see com.beltavia.tax.components.interfaces.IClonable#cloneObject()
	 */
	
	public Kind cloneObject()
	{
		// All fields are carried over. m_endOfStudy is copied as a reference, so both objects
		// share one Date instance.
		Kind retval = new Kind(this.getVorname(), this.getNachname(), this.getGeschlecht(), this.getGeburtsdatum(), this.getKonfession());
		retval.m_inHausehold = this.m_inHausehold;
		retval.m_studying = this.m_studying;
		retval.m_schoolName = this.m_schoolName;
		retval.m_endOfStudy = this.m_endOfStudy;
		retval.m_studyingOutOfCanton = this.m_studyingOutOfCanton;
		retval.m_livingOutOfCanton = this.m_livingOutOfCanton;
		retval.m_isCostsOfStudyPayed = this.m_isCostsOfStudyPayed;
		retval.m_costsOfStudy = this.m_costsOfStudy;
		retval.m_income = this.m_income;
		retval.m_alimonyPayed = this.m_alimonyPayed;
		retval.m_alimonyReceived = this.m_alimonyReceived;
		retval.m_careCosts = this.m_careCosts;
		retval.m_shareOfResponsibility = this.m_shareOfResponsibility;
		
		return retval;
	}
	
	public boolean isInHaushalt()
	{
		return m_inHausehold;
	}
	public void setInHaushalt(boolean value)
	{
		m_inHausehold = value;
	}
	public boolean isInAusbildung()
	{
		return m_studying;
	}
	public void setInAusbildung(boolean value)
	{
		m_studying = value;
	}
	public String getNamederSchule()
	{
		return m_schoolName;
	}
	public void setNamederSchule(String value)
	{
		m_schoolName = value;
	}
	public Date getInAusbildungBis()
	{
		return m_endOfStudy;
	}
	public void setInAusbildungBis(Date value)
	{
		m_endOfStudy = value;
	}
	public boolean isWohnhaftAusserKanton()
	{
		return m_livingOutOfCanton;
	}
	public void setWohnhaftAusserKanton(boolean value)
	{
		m_livingOutOfCanton = value;
	}
	public boolean isAusbildungAusserKanton()
	{
		return m_studyingOutOfCanton;
	}
	public void setAusbildungAusserKanton(boolean value)
	{
		m_studyingOutOfCanton = value;
	}
	public double getEinkommen()
	{
		return m_income;
	}
	public void setEinkommen(double value)
	{
		m_income = value;
	}
	public boolean isAusbildungsKostenBezahlt()
	{
		return m_isCostsOfStudyPayed;
	}
	public void setAusbildungsKostenBezahlt(boolean value)
	{
		m_isCostsOfStudyPayed = value;
	}
	public double getAusbildungKosten()
	{
		return m_costsOfStudy;
	}
	public void setAusbildungKosten(double value)
	{
		m_costsOfStudy = value;
	}
	public double getAlimentenBetragBezahlt()
	{
		return m_alimonyPayed;
	}
	public void setAlimentenBetragBezahlt(double value)
	{
		m_alimonyPayed = value;
	}
	public double getAlimentenBetragBekommen()
	{
		return m_alimonyReceived;
	}
	public void setAlimentenBetragBekommen(double value)
	{
		m_alimonyReceived = value;
	}
	
	/**
	 * Get the costs for support.
	 * @return A double
	 */
	public double getUnterstuetzungsKosten()
	{
		return m_careCosts;
	}
	/**
	 * Set the costs for support
	 * @param value
	 */
	public void setUnterstuetzungsKosten(double value)
	{
		m_careCosts = value;
	}
	/**
	 * Liefert das Geburtsjahr. Ist unbekannt, dann wird "0" geliefert.
	 */
	public int getGeburtsJahr()
	{
		int retval = 0;
		if (this.getGeburtsdatum() != null)
		{
			// Calendar.getInstance uses the default time zone, so a birth date near New Year can
			// yield a different year in another zone. An unknown birth date gives 0.
			Calendar cal = Calendar.getInstance();
			cal.setTime(this.getGeburtsdatum());
			retval = cal.get(Calendar.YEAR);
		}
		return retval;
	}
	/**
	 * Checks if the current annual income is not above the given
	 * limit.
	 * @param limit : value that represents the limit
	 * @return true if the annual income is at or below the limit, or if
	 * the limit is not positive.
	 */
	public boolean isEinkommenUnterLimite(double limit)
	{
		// A limit of 0 or below means no limit. For example, limit 0 returns true even for an
		// income of 50000, and limit 30000 with an income of 30000 also returns true.
		if (limit > 0)
		{
			return this.getEinkommen() <= limit;
		}
		return true;
	}
	/**
	 * Gets the share of responsibility. By default
	 * the value is 100% (1.0).
	 * @return : Value between 0.0 and 1.0, representing the quota
	 * of responsibility for the child.
	 */
	public double getUnterstuetzungAnteil()
	{
	  return m_shareOfResponsibility;
	}
	
	/**
	 * Sets the share of responsibility. This parameter is
	 * a quota and not in percent (so it is not 100 but 1).
	 * Values outside 0.0..1.0 are clamped.
	 * @param newValue quota between 0.0 and 1.0
	 */
	public void setUnterstuetzungAnteil(double newValue)
	{
	  // Out-of-range values are clamped rather than rejected: 1.5 is stored as 1.0 and -0.2 as
	  // 0.0. Pass a quota, so 50% is 0.5.
	  if (newValue < 0.0)
	    newValue = 0.0;
	  if (newValue > 1.0)
	    newValue = 1.0;
	  m_shareOfResponsibility = newValue; 
	}
	

}

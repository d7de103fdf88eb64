/*
 * Decides whether a participation qualifies for privileged taxation of income or of wealth under a
 * rule set, and picks the reduced rate that applies. The overload that takes tax rates and a
 * module looks up that module's rules and passes them to the rule-based income check. All methods
 * are static and share no state. The rate getters do not run the qualification tests themselves.
 */
package com.beltavia.tax.calc.tools;

import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;

public class BeteiligungUtils {

	
	/** Prevent instance creation */
	private BeteiligungUtils()
	{
		// Throwing here also blocks instances created through reflection, not just through normal
		// code.
		throw new InstantiationError("Attemtp to instantiate static class BeteiligungUtils");
	}
	
	/**
	 * Test ob Einkommen einer bestimmten Beteiligung fuer Besteurung unter Beruecksichtigung der Qualifizierten
	 * Beteiligungs Regeln geeignet ist.
	 * @param modul Modul, dessen Beteiligungsregeln gelten
	 */
	public static boolean isQualifiziertEinkommen(IQualBeteiligung beteiligung, ITaxRates taxRates, Module modul)
	{
		if(taxRates == null)
			throw new IllegalArgumentException("rates argument cannot be null");
		
		if(modul == null)
			throw new IllegalArgumentException("kanton argument cannot be null");
		
		// The rules come from the given module's data, so the same participation can qualify in
		// one module and fail in another.
		IDividendenprivileg regeln = taxRates.getModuleData(modul).getBeteiligungsRegeln();
		return isQualifiziertEinkommen(beteiligung, regeln);
	}
	
	
	/**
	 * Test ob Einkommen einer bestimmten Beteiligung fuer Besteurung unter Beruecksichtigung der Qualifizierten
	 * Beteiligungs Regeln geeignet ist.
	 */	
	public static boolean isQualifiziertEinkommen(IQualBeteiligung beteiligung, IDividendenprivileg regeln)
	{
		if(beteiligung == null)
			throw new IllegalArgumentException("beteiligung argument cannot be null");
		
		if(regeln == null)
			throw new IllegalArgumentException("regeln argument cannot be null");
		
		boolean isUnterstuetztEinkommen = regeln.isUnterstuetztEinkommen();
		if(isUnterstuetztEinkommen)
		{
			// check Mindesthaltedauer
			double mindestHalteDauer = regeln.mindesthaltedauer();
			// The holding period is enforced only when the minimum is positive: with a minimum of
			// 1 and a duration of 0.5 the result is false.
			if((mindestHalteDauer > 0) && (beteiligung.getBeteiligungsDauer() < mindestHalteDauer))
				return false;		

			// check Herkunft der Beteiligung
			if(!regeln.beteiligungsHerkuenfte().contains(beteiligung.getHerkunft()))
				return false;
			
			// Either the quota or the market value is enough. A quota below the minimum can still
			// qualify through the value test below.
			if(beteiligung.getEinkommenQuote() >= regeln.mindestBeteiligungsquote())
		 		return true;
			
			// A market-value threshold of zero or less turns this alternative off.
			if((regeln.mindestverkehrswert() > 0) && (beteiligung.getVerkehrswert() >= regeln.mindestverkehrswert()))
				return true;
		
		}
			
		// Reached when income is not supported or neither threshold is met.
		return false;
		
	}
	
	public static boolean isQualifiziertVermoegen(IQualBeteiligung beteiligung, IDividendenprivileg regeln)
	{
		if(beteiligung == null)
			throw new IllegalArgumentException("beteiligung argument cannot be null");
		
		if(regeln == null)
			throw new IllegalArgumentException("regeln argument cannot be null");
		
		boolean isUnterstuetztVermoegen = regeln.isUnterstuetztVermoegen();
		if(isUnterstuetztVermoegen)
		{
			// test ob CH Steuerpflicht erfordert wird
			boolean isCHTaxableRequired = regeln.isCHSteuerpflichtObligatorischV();
			// Swiss tax liability or residence is demanded only when the rules set this flag.
			if(isCHTaxableRequired && !beteiligung.isCHSteuerpflichtigoderCHResident())
				return false;		

			if(beteiligung.getVermoegenQuote() >= regeln.mindestBeteiligungsquoteV())
		 		return true;
			
			// As with income, a minimum amount of zero or less disables the amount test.
			if((regeln.mindestBeteiligungsBetragV() > 0) && (beteiligung.getVermoegenBetrag() >= regeln.mindestBeteiligungsBetragV()))
				return true;
		
		}
			
		return false;
		
	}
	
	public static double getReduzierteSatzEinkommen(IQualBeteiligung beteiligung, IDividendenprivileg regeln, Module modul, int year)
	{
		
		if (modul != Module.NW)
		{
			// Outside NW the first rate for the participation type is used, whatever its size.
			return (regeln.reduzierteSatzEinkommen(beteiligung.getBeteiligungsTyp())[0]);
		}
		
		
		// NW: zweiter Satz ab 5% Quote oder 5 Mio. Verkehrswert
		int index = 0;
		// Either condition selects the second rate: a quota of 0.03 with a value of 6E6 still
		// gives index 1. For NW the array must hold at least two entries.
		if(beteiligung.getEinkommenQuote() >= 0.05)
			index = 1;
		
		if(beteiligung.getVerkehrswert() >= 5E6)
			index = 1;
		
		return (regeln.reduzierteSatzEinkommen(beteiligung.getBeteiligungsTyp())[index]);
	}
	
	public static double getReduzierteSatzVermoegen(IQualBeteiligung beteiligung, IDividendenprivileg regeln, Module modul, int year)
	{
		
		// The wealth rate is the same for every participation; the other arguments do not affect
		// it.
		return (regeln.reduzierteSatzVermoegen());
	
	}
	

}

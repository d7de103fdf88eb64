/*
 * Computes a company's state profit tax and state capital tax for one tax year, split over
 * communities. It also computes the cantonal and communal surcharges on these taxes, the
 * equalization-fund amounts, the property tax and the ReductionDeLaChargeFiscale offsets. The
 * public staatsSteuer first runs the private staatsSteuer in Normal mode, which calls
 * gewinnsteuerStaat, kapitalsteuerStaat and gemeindeSteuer for per-community parts and folds them
 * into one summary result. It then reruns the same chain in Reduction mode through
 * reductionDeLaChargeFiscaleGewinn and reductionDeLaChargeFiscaleKapital, and books the capped
 * result as negative parts. Reduction mode drops reduced-rate amounts, the participation deduction
 * and the extra relief, and reads its bases from the 24A_LGL_GE community parameters. All methods
 * share the caller's IParameters: they read inputs from it, store zero defaults for missing inputs
 * and, in Normal mode, write totals back, so a later call sees what an earlier one wrote.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.CHStaatssteuerJP;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.calc.tools.SteuerPeriode;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.BerechnungsModell;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Extends GETaxesJP. The kanton field, getResult, getLocalResult, getGemeindeResult, addError,
 * addWarning and the rounding helpers are inherited, so every rule here is applied to the kanton
 * held in the superclass state.
 */
class GETaxesJP2020 extends GETaxesJP {
	

	/**
	 * Shared logger. It reports part ids that a switch over calculation parts does not expect, and
	 * failures while reading a community rate in gemeindeSteuer.
	 */
	private static final Logger LOGGER = Logger
	.getLogger(GETaxesJP2020.class.getName());
	
	/**
	 * Uses the JVM default locale for every warning and error text built with getLocale().
	 */
	public GETaxesJP2020(ITaxDataProvider taxDataProvider) {
		super(taxDataProvider,Locale.getDefault());
	}
	
	/**
	 * The given locale is passed to the superclass and returned by getLocale() for all messages
	 * created in this class.
	 */
	public GETaxesJP2020(ITaxDataProvider taxDataProvider,Locale locale) {
		super(taxDataProvider,locale);
	}
	
	
	
    /**
     * Entry point for the full state tax. It runs the Normal-mode calculation, then a complete
     * Reduction-mode rerun for the profit side and another for the capital side. Each reduction is
     * limited to the sum of the six profit or capital ids already in the result and booked as a
     * negative part. The GewinnsteuerStaat and KapitalsteuerStaat parameters are then lowered by
     * the same amounts, never below 0.
     */
    @Override
    public IMethodResult<ISteuerKalkulation> staatsSteuer(
            MethodResult<ISteuerKalkulation> retval, int taxYear,
            IParameters params) {
    	
    	// The private overload fills retval and returns that same object on every path. So result
    	// and retval refer to one MethodResult, and parts added through result also show up in
    	// retval.
    	IMethodResult<ISteuerKalkulation> result = staatsSteuer(retval, taxYear, params, CalculationMode.Normal);
    	
    	try {
			// bestimme den teil der impacts staatssteuern beinhaltet
						
			double gewinnTotalSteuer = 0.0;
			// Stays 0 when the Reduction run yields no GewinnsteuerStaat or cantonal and communal
			// profit parts.
			double valueGewinn = 0.0;
			
			// bestimme reductionDeLaChargeFiscaleGewinn
			IMethodResult<ISteuerKalkulation> reductionGewinn = reductionDeLaChargeFiscaleGewinn(params);
			result.getWarnings().add(reductionGewinn.getWarnings());
			valueGewinn = reductionGewinn.getResult().getTotalSteuerBetrag();
			
			// ermittle die einzelnen gewinn parameter und addiere sie
			// GewinnsteuerStaat, GewinnsteuerStaatReducedRate , BeteiligungsAbzug, 
			// CentimesAdditionnelsCantonalBenefice, CentimesAdditionnelsCommunalBenefice, FondsdePerequationGewinn
            List<ISteuerKalkulationTeil> list = result.getResult()
							.getKalkulationDetails(Cpid.GewinnsteuerStaat);
			// getTotalSteuerBetrag returns 0 for an empty list, so ids absent from the result add
			// nothing to the total.
			double value = getTotalSteuerBetrag(list);
			gewinnTotalSteuer += value;
			list = result.getResult()
			.getKalkulationDetails(Cpid.GewinnsteuerStaatReducedRate);
			value = getTotalSteuerBetrag(list);
			gewinnTotalSteuer += value;
			list = result.getResult()
			.getKalkulationDetails(Cpid.BeteiligungsAbzug);
			value = getTotalSteuerBetrag(list);
			gewinnTotalSteuer += value;
			list = result.getResult()
			.getKalkulationDetails(Cpid.CentimesAdditionnelsCantonalBenefice);
			value = getTotalSteuerBetrag(list);
			gewinnTotalSteuer += value;
			list = result.getResult()
			.getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalBenefice);
			value = getTotalSteuerBetrag(list);
			gewinnTotalSteuer += value;
			list = result.getResult()
			.getKalkulationDetails(Cpid.FondsdePerequationGewinn);
			value = getTotalSteuerBetrag(list);
			gewinnTotalSteuer += value;
			
			
			// gewinn limitieren
			valueGewinn = Math.max(-valueGewinn,-gewinnTotalSteuer);
			
			// The part carries the positive reduction as basis, rate -1.0 and the negative amount,
			// so it lowers the result total by exactly the capped value.
			if(valueGewinn<0.0) {
				getResult(result).addTeil(new SteuerKalkulationTeil(
						Cpid.ReductionDeLaChargeFiscaleGewinn,
						-valueGewinn, -1.0, valueGewinn));
			}
			
			
			// bestimme reductionDeLaChargeFiscaleKapital
			double kapitalTotalSteuer = 0.0;
			// Filled the same way as the profit side, but from the Reduction-mode capital parts.
			double valueKapital = 0.0;
			IMethodResult<ISteuerKalkulation> reductionKapital = reductionDeLaChargeFiscaleKapital(params);
			result.getWarnings().add(reductionKapital.getWarnings());
			valueKapital = reductionKapital.getResult().getTotalSteuerBetrag();
			
			// ermittle die einzelnen kapital parameter und addiere sie
			// KapitalsteuerStaat, KapitalsteuerStaatReducedRate, KapitalsteuerErleichterung, CentimesAdditionnelsCantonalCapital,
			// CentimesAdditionnelsCommunalCapital, FondsdePerequationCapital
			List<ISteuerKalkulationTeil> kapitalList = result.getResult()
							.getKalkulationDetails(Cpid.KapitalsteuerStaat);
			double kapitalValue = getTotalSteuerBetrag(kapitalList);
			kapitalTotalSteuer += kapitalValue;
			kapitalList = result.getResult()
			.getKalkulationDetails(Cpid.KapitalsteuerStaatReducedRate);
			kapitalValue = getTotalSteuerBetrag(kapitalList);
			kapitalTotalSteuer += kapitalValue;
			kapitalList = result.getResult()
			.getKalkulationDetails(Cpid.KapitalsteuerErleichterung);
			kapitalValue = getTotalSteuerBetrag(kapitalList);
			kapitalTotalSteuer += kapitalValue;
			kapitalList = result.getResult()
			.getKalkulationDetails(Cpid.CentimesAdditionnelsCantonalCapital);
			kapitalValue = getTotalSteuerBetrag(kapitalList);
			kapitalTotalSteuer += kapitalValue;
			kapitalList = result.getResult()
			.getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalCapital);
			kapitalValue = getTotalSteuerBetrag(kapitalList);
			kapitalTotalSteuer += kapitalValue;
			kapitalList = result.getResult()
			.getKalkulationDetails(Cpid.FondsdePerequationCapital);
			kapitalValue = getTotalSteuerBetrag(kapitalList);
			kapitalTotalSteuer += kapitalValue;
			
			// kapital limitieren
			valueKapital = Math.max(-valueKapital,-kapitalTotalSteuer);
			
			if(valueKapital<0.0) {
				getResult(result).addTeil(new SteuerKalkulationTeil(
						Cpid.ReductionDeLaChargeFiscaleKapital,
						-valueKapital, -1.0, valueKapital));
			}
			
			
			// parameter gewinnsteuer staat um valueGewinn anpassen
			AmountParameter gewinnSteuerParam = params.get(Gp.GewinnsteuerStaat, AmountParameter.class);
			if(gewinnSteuerParam==null){
				gewinnSteuerParam = new AmountParameter(Gp.GewinnsteuerStaat, 0.0);
			}
			
			// Example: 1000 + (-200) = 800. If the reduction exceeds the stored value, the sum is
			// floored at 0.
			double gewinnSteuerSum = gewinnSteuerParam.getValue() + valueGewinn;
			if (gewinnSteuerSum < 0) {
				gewinnSteuerSum = 0;
			}
			params.add(new AmountParameter(Gp.GewinnsteuerStaat, gewinnSteuerSum));
			
			// parameter kapitalsteuer staat um valueKapital anpassen
			AmountParameter kapitalSteuerStaatParam = params.get(Gp.KapitalsteuerStaat, AmountParameter.class);
	        // The Normal pass stored the capital tax total under KapitalsteuerStaat. A missing
	        // value counts as 0 before the capped capital reduction is applied.
	        if (kapitalSteuerStaatParam==null) {
	        	kapitalSteuerStaatParam = new AmountParameter(Gp.KapitalsteuerStaat,0);
	        }
	        
	        double kapitalSteuerSum = kapitalSteuerStaatParam.getValue() + valueKapital;
	        if (kapitalSteuerSum < 0) {
	        	kapitalSteuerSum = 0;
	        }
	        params.add(new AmountParameter(Gp.KapitalsteuerStaat, kapitalSteuerSum));
	            
			// Reads the total of the shared result after both reduction parts were added. It
			// therefore differs from the Staatssteuer value the Normal pass wrote before the
			// reductions.
			params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
					
		} catch (MissingDataException e) {
			 addError(result, new CalculationError(getClass().getName()
	                    + ".staatsSteuer", "error.calculating.staatsteuer.basis",
	                    getLocale(), new Object[] { e.getMessage() }));
		}
    	    
    	
    	return result;
    }
    
    /**
     * Mode-aware state tax calculation. It gets per-community profit, capital and
     * community-surcharge parts and folds them into one summary part per id. On the profit side it
     * adds the cantonal surcharge and the equalization fund; on the capital side it adds the
     * capped capital relief, the cantonal surcharge (scaled by the trade-date ratio when there is
     * one) and the equalization fund. Only Normal mode writes GewinnsteuerStaat,
     * KapitalsteuerStaat and Staatssteuer into params.
     */
    private IMethodResult<ISteuerKalkulation> staatsSteuer(
            MethodResult<ISteuerKalkulation> retval, int taxYear,
            IParameters params,CalculationMode mode) {
        try {
        	// One rate helper is shared by the profit and capital calculations of this call.
        	CHStaatssteuerJP rechner = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
            
            // Only the warnings of the sub-results are merged into retval.
            IMethodResult<IGemeindesteuerKalkulation> gewinCalc = gewinnsteuerStaat(params, rechner,mode);
            retval.getWarnings().add(gewinCalc.getWarnings());

            double taxGewinnStaat = gewinCalc.getResult().getTotalSteuerBetrag();
            
            IMethodResult<IGemeindesteuerKalkulation> kapitalCalc =  kapitalsteuerStaat(params, rechner, mode);
            retval.getWarnings().add(kapitalCalc.getWarnings());
            double taxKapitalstaat = kapitalCalc.getResult().getTotalSteuerBetrag();
                        
            // gemeindeSteuer writes into this separate result. Its communal surcharge bases are
            // read further down to compute the equalization funds.
            MethodResult<IGemeindesteuerKalkulation> retvalgemeinde = new MethodResult<IGemeindesteuerKalkulation>();            
            retvalgemeinde.setResult(new GemeindeSteuerKalkulation());
            IMethodResult<IGemeindesteuerKalkulation> gemeindeCalc = gemeindeSteuer(retvalgemeinde, params,mode);
            
            // ermittle einzelwerte für impact berechnen
            
            double taxBasisNormal = 0.0;
            double taxSatzNormal = 0.0;
            double taxNormal = 0.0;
            
            double taxBasisReduced = 0.0;
            double taxSatzReduced = 0.0;
            double taxReduced = 0.0;
            
            double reductionParticipationBasis = 0.0;
            double reductionParticipationSatz = 0.0;
            double reductionParticipation = 0.0;
            
            double erleichterungGewinnBasis = 0.0;
            double erleichterungGewinnSatz = 0.0;
            double erleichterungGewinn = 0.0;
            
            double erleichterungKapital = 0.0;
            
            calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Reingewinn_Kapitalgesellschaft, 1, kanton, taxYear, true);
            calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Kapital_Reduzierter_Satz, 1, kanton, taxYear, true);
            calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Kapital_Holding, 1, kanton, taxYear, true);
            calculateSteuersatzStaat(getModuleData(kanton, taxYear), Tarif.Kapital_Reduzierter_Satz, 1, kanton, taxYear, true);
                       
            
            
            // Sums the per-community parts into one value per id. The rate keeps the last value
            // seen, which is the same for every community because gewinnsteuerStaat uses one rate
            // per call. The four handled ids are all that gewinnsteuerStaat produces, so the
            // default branch only logs.
            for (ISteuerKalkulationTeil teil : gewinCalc.getResult().getKalkulationsDetails()) {
                switch (teil.getId()) {
                case GewinnsteuerStaat:
                	taxBasisNormal += teil.getBasisBetrag();
                	taxSatzNormal = teil.getSatz();
                	taxNormal += teil.getSteuerBetrag();
                    break;
                case GewinnsteuerStaatReducedRate:
                	// Reduced-rate profit is left out in Reduction mode, where gewinnsteuerStaat
                	// sets its base to 0 anyway.
                	if(mode==CalculationMode.Normal) {
	                	taxBasisReduced += teil.getBasisBetrag();
	                	taxSatzReduced = teil.getSatz();
	                	taxReduced += teil.getSteuerBetrag();                	
                	}
                    break;
                case BeteiligungsAbzug:
                	reductionParticipationBasis += teil.getBasisBetrag();
                	reductionParticipationSatz = teil.getSatz(); 
                	reductionParticipation += teil.getSteuerBetrag();                	
                    break;
                case GewinnsteuerAbzug:
                	erleichterungGewinnBasis += teil.getBasisBetrag();
                	erleichterungGewinnSatz  = teil.getSatz();
                	erleichterungGewinn += teil.getSteuerBetrag();                	
                    break;
                default:
                    LOGGER.warning("Unexpected Id " + teil.getId().toString()
                            + " ignored");
                }
            }
            
            // Recomputes the normal tax from the summed basis and one rate, instead of summing
            // per-community amounts. The per-community amounts already had the participation
            // deduction subtracted, so this gross figure is paired with the negative
            // BeteiligungsAbzug part added below. Example: basis 75000 × 0.04 = 3000.
            taxNormal = Round.round05(taxBasisNormal*taxSatzNormal);            
            if(taxNormal>0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(
                        Cpid.GewinnsteuerStaat, taxBasisNormal,taxSatzNormal,taxNormal));
            }            
            // A reduced-rate part is shown only when it has a nonzero amount and only in Normal
            // mode.
            if(mode==CalculationMode.Normal && taxReduced!=0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(
                        Cpid.GewinnsteuerStaatReducedRate, taxBasisReduced,taxSatzReduced,taxReduced));            	
            }
            // Participation and extra-relief parts carry negative amounts from gewinnsteuerStaat.
            // In Reduction mode their rates are 0 there, so they are not shown.
            if(mode==CalculationMode.Normal) {
	            if(reductionParticipation!=0.0) {
	                getResult(retval).addTeil(new SteuerKalkulationTeil(
	                        Cpid.BeteiligungsAbzug, reductionParticipationBasis,reductionParticipationSatz,reductionParticipation));            	
	            }
	            if(erleichterungGewinn!=0.0) {
	                getResult(retval).addTeil(new SteuerKalkulationTeil(
	                        Cpid.GewinnsteuerAbzug, erleichterungGewinnBasis,erleichterungGewinnSatz,erleichterungGewinn));            	
	            } 
            }
            // end impact
            
            // impact gewinnsteuer
                                    
            // Besteuerungsart ermitteln (für die Rundung)
            Besteuerungsart art = getBestuerungsArt(retval, params);  
            
            // Kantonale Zusätze auf der Gewinnsteuer (CentimesAdditionnelsCantonalBenefice)            
    		ITaxRates rates = getTaxRates(taxYear);
    		
    		// The Normal subtotal nets out the participation deduction, which is negative.
    		// Example: 3000 + 400 + (-750) = 2650. Reduction mode uses only the normal tax.
    		double subTotalBaseProfit = 0.0;
    		if(mode==CalculationMode.Normal) {
    			subTotalBaseProfit = taxNormal + taxReduced + reductionParticipation;
    		}
    		else {
    			subTotalBaseProfit = taxNormal;
    		}
            // With an assumed surcharge rate of 0.5, a subtotal of 2650 gives 1325 before
            // roundStaatssteuer. The part is added even when it is 0.
            double satzCent = rates.getGEParameters().getGewinnsteuerAdditionelsCantonaux();           
             
            // Round
            double centimesAdditionnelsCantonalBeneficeTax = roundStaatssteuer(kanton, taxYear,art,subTotalBaseProfit*satzCent);
                    
            // füge betrag in retval ein 
            getResult(retval).addTeil(new SteuerKalkulationTeil(
                    Cpid.CentimesAdditionnelsCantonalBenefice, subTotalBaseProfit,satzCent,centimesAdditionnelsCantonalBeneficeTax));
            
            
            
            
            // gemeindesteuerbetrag holen. (Normal, Reduced)
            double centTotalBasis = 0.0;
            double centNormalBasis = 0.0;
            double centReducedBasis = 0.0;
            double centReducedTax = 0.0;
            double centSatz = 0.0;
            List<IGemeindesteuerKalkulationTeil> list =
            		gemeindeCalc.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalBenefice);
            
            // The communal surcharge bases, summed over all communities, are subtracted from the
            // equalization-fund base below. centSatz only takes the first community's rate when
            // there is any basis.
            centNormalBasis = getTotalBasisBetrag(list);
            double centNormalTax = getTotalSteuerBetrag(list);
            
            if(centNormalBasis!=0.0) {
            	centSatz = list.get(0).getSatz();
            }
            
            // Reduced-rate communal bases exist only in Normal mode; gemeindeSteuer does not
            // produce them in Reduction mode.
            if(mode==CalculationMode.Normal) {
	            list = gemeindeCalc.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalBeneficeReducedRate);
	            centReducedBasis = getTotalBasisBetrag(list);
	            centReducedTax = getTotalSteuerBetrag(list);
            }
            
            centTotalBasis = centNormalBasis + centReducedBasis;
            
            
            
            // rechne Fonds de Perequation (Gewinnsteuer)
           
            // steuerbasis
            double taxBase = 0.0;
            double base = 0.0;
            // The fund base is the net profit tax minus the communal surcharge bases. Those bases
            // are 80 percent of the per-community state profit taxes. Example: 3000 + 400 - 750 =
            // 2650, minus 2120 (0.8 × 2650) gives 530, rounded with Round.round05.
            if(mode==CalculationMode.Normal) {
            	taxBase = taxNormal + taxReduced;            	
                base = taxBase + reductionParticipation - centTotalBasis;
            }
            else {
            	taxBase = taxNormal;
            	base = taxBase - centTotalBasis;
            }
            
            // round05 
            base = Round.round05(base);
            
            // satz 
    		double satz = rates.getGEParameters().getGewinnsteuerAusgleichSatz();           
    		// betrag
            double tax = Round.round05(base*satz);
                        
            // ergebnis setzen sofern grösser 0.0 
            if(tax>0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(
                			Cpid.FondsdePerequationGewinn,base,satz,tax));
            }
  
            // erzeuge gewinnsteuer rabatt
            if(mode==CalculationMode.Normal) {
	            // Stores the normal profit tax plus the cantonal surcharge under
	            // GewinnsteuerStaat. The public staatsSteuer later lowers this value by the capped
	            // profit reduction.
	            params.add(new AmountParameter(Gp.GewinnsteuerStaat, taxNormal+centimesAdditionnelsCantonalBeneficeTax));
            }
            double gewinnSteuerReduction = 0.0;
            {
	            IMethodResult<IGemeindesteuerKalkulation> resultReduction = gewinnsteuerStaat(params, rechner,CalculationMode.Reduction);
	            
	            for (ISteuerKalkulationTeil teil : resultReduction.getResult().getKalkulationsDetails()) {
	            	switch (teil.getId()) {
		            	case GewinnsteuerStaat:
		            		gewinnSteuerReduction += teil.getSteuerBetrag();
		            	    break;
		                default:
		                    LOGGER.warning("Unexpected Id " + teil.getId().toString()
		                            + " ignored");
	            	}
	            }
            }
            // end Impact gewinnsteuer
            
            
            
            
            
            
          //impact kapitalsteuer
            
            // Deklarierter Teil
            double kapitalSteuerSum = 0.0;
            // One capital rate applies to all communities in kapitalsteuerStaat, so the first
            // entry's rate stands for the whole list. An empty list leaves the rate at 0.
            List<IGemeindesteuerKalkulationTeil> basisList = kapitalCalc.getResult().getKalkulationDetails(Cpid.KapitalsteuerStaat);
            double baseNormal = Double.valueOf(getTotalBasisBetrag( basisList));
            
            double kapitalSatz = 0.0;
            
            if(basisList.size()>0) {
            	kapitalSatz = basisList.get(0).getSatz();
            }
            double kapitalSteuerStaatNormal = getTotalSteuerBetrag( basisList);
            basisList = kapitalCalc.getResult().getKalkulationDetails(Cpid.KapitalsteuerErleichterung);
            // The relief parts are stored as negative amounts, so negating them gives a positive
            // relief. Adding it to the after-relief tax rebuilds the gross tax. Example: 700 + 300
            // = 1000.
            double kapitalsteuerErleichterungNormal = - this.getTotalSteuerBetrag( basisList);
            
            kapitalSteuerStaatNormal += kapitalsteuerErleichterungNormal;
                        
            double reductionDeLaChargeFiscaleCapital = (mode==CalculationMode.Normal)?reductionDeLaChargeFiscaleCapital(params):0.0;
            
            // setze normale steuer als impact teil if taxBetrag>0.0
            if(kapitalSteuerStaatNormal>0.0) {
                getResult(retval).addTeil(new SteuerKalkulationTeil(
                        Cpid.KapitalsteuerStaat, baseNormal,kapitalSatz, kapitalSteuerStaatNormal)); 
                kapitalSteuerSum+=kapitalSteuerStaatNormal;
            }
            
            double kapitalSteuerStaatReduced = 0.0;
            double kapitalsteuerErleichterungReduced = 0.0;
            // Reduced "Part"
            if(mode==CalculationMode.Normal) {
	            basisList = kapitalCalc.getResult().getKalkulationDetails(Cpid.KapitalsteuerStaatReducedRate);
	            double baseReduced = Double.valueOf(getTotalBasisBetrag( basisList));
	            
	            kapitalSatz = 0.0;
	            
	            if(basisList.size()>0) {
	            	kapitalSatz = basisList.get(0).getSatz();
	            }
	            kapitalSteuerStaatReduced = getTotalSteuerBetrag( basisList);
	            basisList = kapitalCalc.getResult().getKalkulationDetails(Cpid.KapitalsteuerErleichterungReducedRate);
	            // positiver betrag
	            kapitalsteuerErleichterungReduced = - this.getTotalSteuerBetrag( basisList);
	            
	            kapitalSteuerStaatReduced += kapitalsteuerErleichterungReduced;
	                   
	            
	            if(kapitalSteuerStaatReduced>0.0) {
	                getResult(retval).addTeil(new SteuerKalkulationTeil(
	                        Cpid.KapitalsteuerStaatReducedRate, baseReduced, kapitalSatz, kapitalSteuerStaatReduced));
	                kapitalSteuerSum+=kapitalSteuerStaatReduced;
	            }            
            }

            // erleichterungskapital
            
            if(mode==CalculationMode.Normal) {
	            erleichterungKapital = 0.0;
	            if(kapitalsteuerErleichterungNormal!=0.0) {
	            	erleichterungKapital += kapitalsteuerErleichterungNormal;
	            }
	            if(kapitalsteuerErleichterungReduced!=0.0) {
	            	erleichterungKapital += kapitalsteuerErleichterungReduced;
	            }
            }
            else {
            	erleichterungKapital = 0.0;
            }
        
            
    		double erleichterung = 0.0; 
    		if(mode==CalculationMode.Normal) {
	    		// Companies other than VereinOderStiftung cap the relief against the net profit
	    		// subtotal and the gross capital tax. For VereinOderStiftung, both figures are
	    		// first lowered by the Reduction-mode amounts, which each trigger a full Reduction
	    		// rerun.
	    		Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);
	    	    if(betriebsTyp!=Betriebstyp.VereinOderStiftung) {    		
		    		erleichterung = getMaxErleichterung(rates, subTotalBaseProfit,kapitalSteuerSum);
	    		}
	    	    else {
	        		double reductionDeLaChargeFiscaleCapitalASS = reductionDeLaChargeFiscaleCapital(params);
	        		double reductionDeLaChargeFiscaleProfitASS = reductionDeLaChargeFiscaleProfit(params);
	            	
	            	double subTotalTaxBaseProfitASS = taxNormal + taxReduced - reductionDeLaChargeFiscaleProfitASS;
	            	double taxTotalSumASS = kapitalSteuerSum - reductionDeLaChargeFiscaleCapitalASS;
	    	    	erleichterung = getMaxErleichterung(rates, subTotalTaxBaseProfitASS,taxTotalSumASS);
	    	    }
    		}

            // Grants the smaller of the per-community relief total and the cap. Example: relief
            // 600 with a cap of 450 gives 450. In Reduction mode both values are 0.
            erleichterungKapital = Math.min(erleichterung,erleichterungKapital);            
            if(erleichterungKapital>0.0) {
                // The relief part has no basis or rate, only the negative amount.
                getResult(retval).addTeil(new SteuerKalkulationTeil(
                        Cpid.KapitalsteuerErleichterung, 0.0,0.0,-erleichterungKapital));
                
                kapitalSteuerSum-=erleichterungKapital;            
            }
            
            
            
            
            // erzeuge basis
            
            // basis = KapitalsteuerStaat (Normal) + (Reduced) - KapitalsteuerErleichterung
            double subTotalKapitalTax = 0.0;
            // Normal mode nets the relief out of the gross normal and reduced capital tax.
            // Example: 1000 + 100 - 450 = 650.
            if(mode==CalculationMode.Normal) {
            	subTotalKapitalTax = kapitalSteuerStaatNormal + kapitalSteuerStaatReduced - erleichterungKapital;            	
            }
            else {
            	subTotalKapitalTax = kapitalSteuerStaatNormal;
            }
            double kapitalBase = subTotalKapitalTax;
            
            // kantonale Zusätze (CentimesAdditionnelsCantonalCapital)
            double satzBase = rates.getGEParameters().getKapitalsteuerAdditionelsCantonaux();
            
            // This first rounded value only decides whether a surcharge is due; it is recomputed
            // below, with or without the trade-date ratio.
            double centimesCantonalCapitalTax = roundKapitalSteuer(kanton, taxYear,kapitalBase*satzBase);
            

            if(centimesCantonalCapitalTax>0.0) {
            	// Without a ratio, the full unrounded base × rate is used. With one, the amount is
            	// scaled by ratio / taxable days. Example: base 650, rate 0.5, ratio 185, 365 days
            	// gives 650 × 0.5 × 185 / 365 ≈ 164.73. If the day count is 0, the ratio is 0 too
            	// and the division gives NaN, which fails the positive check below.
            	Double handelsdatumRatio = computeRatioHandelsdatum_new2020(params);
            	if(handelsdatumRatio==null) {
                    centimesCantonalCapitalTax= kapitalBase * satzBase;            		
            	}
            	else {
                	IntegerParameter ipNbDays =  params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
                	int nbDayPeriod = 0;
                	if(ipNbDays != null  && ipNbDays.getValue()!=null) {
                		nbDayPeriod = ipNbDays.getValue();
        	        }
    
                
                    centimesCantonalCapitalTax= kapitalBase * satzBase * handelsdatumRatio / nbDayPeriod;

            	}
            	
            
            	// The scaled amount is rounded again with roundKapitalSteuer before the part is
            	// added and counted into kapitalSteuerSum.
            	if (centimesCantonalCapitalTax > 0) {
            		centimesCantonalCapitalTax = roundKapitalSteuer(kanton, taxYear,centimesCantonalCapitalTax);                	
            		// zwischenbetrag einfügen
                    getResult(retval).addTeil(new SteuerKalkulationTeil(
                            Cpid.CentimesAdditionnelsCantonalCapital, kapitalBase,satzBase,centimesCantonalCapitalTax));
                    
                    kapitalSteuerSum += centimesCantonalCapitalTax;
            		    			
            	}
            	
            }
            


            // Kommunale Zusätze Kapitalsteuer
            // Deklarierter Teil
                List<IGemeindesteuerKalkulationTeil> centimesCapitalList = gemeindeCalc.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalCapital);
                // Summed communal capital surcharge bases, used only as a deduction from the fund
                // base. The rate is read from the first entry when any basis exists.
                double centCapitalNormalBasis = this.getTotalBasisBetrag(centimesCapitalList);
                double centCapitalSatz = 0.0;
                double centimesAdditionnelsCommunalCapitalTax = this.getTotalSteuerBetrag(centimesCapitalList);
                double centCapitalReducedBasis = 0.0;
                double centCapitalReducedTax = 0.0;
                        
                
                if(centCapitalNormalBasis!=0.0) {
                	centCapitalSatz = centimesCapitalList.get(0).getSatz();
                }
                // Reduced-rate communal capital bases exist only in Normal mode.
                if(mode==CalculationMode.Normal) {
	                // reduced part
	                centimesCapitalList = gemeindeCalc.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalCapitalReducedRate);
	                centCapitalReducedBasis = getTotalBasisBetrag(centimesCapitalList);
	                centCapitalReducedTax = getTotalSteuerBetrag(centimesCapitalList);
                }
                
            // rechne Fonds de Perequation
            double centimesAdditionnelsCommunalCapitalTotalBasis = centCapitalNormalBasis+centCapitalReducedBasis;
            // The fund base is the capital subtotal minus the communal bases. Example: 650 minus
            // 520 (0.8 × 650) gives 130, which is multiplied by the fund rate and rounded with
            // Round.round05.
            double fondsBase = subTotalKapitalTax - centimesAdditionnelsCommunalCapitalTotalBasis;
            
            kapitalSatz = rates.getGEParameters().getKapitalsteuerAusgleichSatz();
            // regel auf fondsbetrag
            double fondsTax = Round.round05(fondsBase * kapitalSatz);
            
                        
 			// Only a positive fund amount is booked and counted into kapitalSteuerSum.
 			if (fondsTax > 0.0) {
				getResult(retval).addTeil(new SteuerKalkulationTeil(
						Cpid.FondsdePerequationCapital, fondsBase, kapitalSatz,
						fondsTax));
				kapitalSteuerSum += fondsTax;
			}
 			
            // end impact kapitalsteuer
 			
            if(mode==CalculationMode.Normal) {

	        	// In Normal mode the capital total is floored at 0 and stored. Staatssteuer is
	        	// taken before the public method adds its reduction parts.
	        	if (kapitalSteuerSum < 0) {
	        		kapitalSteuerSum = 0;
	        	}
				params.add(new AmountParameter(Gp.KapitalsteuerStaat,kapitalSteuerSum));
				params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
	        }
            
        } catch (TaxCalculationException e) {
            // Both checked exception kinds become the same error entry. Parts booked before the
            // failure stay in retval.
            addError(retval, new CalculationError(getClass().getName()+".staatsSteuer", "error.calculating.staatsteuer.basis",getLocale(),new Object[]{e.getMessage()}));
        }
        catch (MissingDataException e) {
            addError(retval, new CalculationError(getClass().getName()+".staatsSteuer", "error.calculating.staatsteuer.basis",getLocale(),new Object[]{e.getMessage()}));
        }
        return retval;
        
    }
    

    /**
     * Returns the relief cap. If the configured amount equals exactly 8500, it is an absolute
     * ceiling: min(8500, profit subtotal, capital tax). Any other value is a factor on the profit
     * subtotal, capped by the capital tax. Examples: 8500 with profit 3000 and capital 5000 gives
     * 3000; a factor of 0.5 with profit 3000 and capital 1000 gives min(1500, 1000) = 1000.
     * Negative inputs pass straight through the min calls.
     */
    private double getMaxErleichterung(ITaxRates rates, double subTotalTaxBaseProfit,double taxTotalSum) {
			double erleichterungKapital = 0.0;
		   // bestimme maximale kapitalsteuer erleichterung (RestMax)		   		   	
    		double maxErleichterung = rates.getGEParameters().getKapitalSteuerReduktionBetrag();    		
    		
    		if(maxErleichterung==8500)  {
    			erleichterungKapital = Math.min(maxErleichterung, subTotalTaxBaseProfit);
    			erleichterungKapital = Math.min(erleichterungKapital, taxTotalSum);
    		}
    		else {
    			erleichterungKapital = Math.min(subTotalTaxBaseProfit*maxErleichterung, taxTotalSum);
    		}
    		return erleichterungKapital;
	}

	/**
	 * Returns null unless both Handelsdatum and AnfangSteuerperiode are set and the counted day
	 * span, minus one, is below 1080. Otherwise it returns the taxable days reduced by the gap to
	 * 1080, floored at 0. Examples with 365 taxable days: a span of 900 gives 365 - 180 = 185; a
	 * span of 700 gives max(365 - 380, 0) = 0. A missing AnzahlSteuerpflichTagen counts as 0 days.
	 */
	private Double computeRatioHandelsdatum_new2020(IParameters params) {
    	Double handelsdatumRatio = null;
		DateParameter paramHandelsdatum = params.get(Gp.Handelsdatum, DateParameter.class);
		if (paramHandelsdatum!=null && paramHandelsdatum.getValue()!=null) {
			
			DateParameter paramStartTaxPeriodDatum = params.get(Gp.AnfangSteuerperiode, DateParameter.class);
			if (paramStartTaxPeriodDatum!=null && paramStartTaxPeriodDatum.getValue()!=null) {
				IntegerParameter ipNbDays =  params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
            	int nbDayPeriod = 0;
            	if(ipNbDays != null  && ipNbDays.getValue()!=null) {
                	nbDayPeriod = ipNbDays.getValue();
        	    }
    			
    	        int nbDays = SteuerPeriode.countTaxDays(paramHandelsdatum.getValue(), 
    	        		paramStartTaxPeriodDatum.getValue())-1;
    	        
    	        if (nbDays < 1080) {
    	            handelsdatumRatio = (double) Math.max(nbDayPeriod-(1080-nbDays),0);
    	        }
    	        
			}
		}
		return handelsdatumRatio;
		
	}
	/**
	 * Runs the complete Reduction-mode profit extraction and sums only its GewinnsteuerStaat
	 * amounts. The surcharge and fund parts are ignored.
	 */
	private double reductionDeLaChargeFiscaleProfit(IParameters params) throws MissingDataException {
		IMethodResult<ISteuerKalkulation> result = reductionDeLaChargeFiscaleGewinn(params);		
		List<ISteuerKalkulationTeil> list = 
				result.getResult().getKalkulationDetails(Cpid.GewinnsteuerStaat);
		return getTotalSteuerBetrag(list);
	}

	/**
	 * Same as the profit variant, but sums only the KapitalsteuerStaat amounts of a Reduction-mode
	 * capital extraction.
	 */
	private double reductionDeLaChargeFiscaleCapital(IParameters params) throws MissingDataException {
		IMethodResult<ISteuerKalkulation> result = reductionDeLaChargeFiscaleKapital(params);		
		List<ISteuerKalkulationTeil> list = 
				result.getResult().getKalkulationDetails(Cpid.KapitalsteuerStaat);
		return getTotalSteuerBetrag(list);
	}


    
	/**
	 * Public community tax in Normal mode. This is the mode that writes the community totals into
	 * params.
	 */
	@Override
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(
			MethodResult<IGemeindesteuerKalkulation> retval, IParameters params) {
		return gemeindeSteuer(retval, params, CalculationMode.Normal);
		
	}
	
    /**
     * Computes the communal surcharges on state profit and capital tax for each community. It
     * first checks that the community split and the tax rates exist and that every community id is
     * known. It then reruns the state profit and capital calculation in the same mode. For each
     * community it takes 80 percent of the state tax as the base and multiplies it by the
     * community rate times fussFaktor.
     */
    private IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(
            MethodResult<IGemeindesteuerKalkulation> retval,
            IParameters params,CalculationMode mode) {
    	
        try {
        	
            // getSteuerjahr can throw MissingDataException, which reaches the generic catch at the
            // end and becomes an error.
            int taxYear = params.getSteuerjahr();                    
            // gemeinden parameter holen
            JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP,JPGemeindeSplitParameter.class );
            // Without a community split nothing can be computed: the result gets an error and is
            // returned empty.
            if(splitParam==null) {
                // parameter fehlt !
                addError(
                        retval,
                        new MissingDataWarning(getClass().getName()
                                + ".gemeindeSteuer",
                                "std.parameter.missing", getLocale(),
                                new Object[] { Gp.VGemeindeSplitJP.toString() }));
                return retval;
            }
            
            IJPGemeindeSplit gemeinden = splitParam.getValue();
            
            // prüfe ob die gemeinden existieren
            ITaxRates rates = getTaxRates(taxYear);
            if(rates==null) {
                addError(
                        retval,
                        new MissingDataWarning(getClass().getName()
                                + ".gemeindeSteuer",
                                "std.taxrates.missing.year", getLocale(),taxYear));
                return retval;
                
            }
					
            IModuleData moduleData = rates.getModuleData(kanton);
			boolean isError = false;
			// All communities are checked before returning, so each unknown id gets its own
			// warning. Then the result is marked as failed.
			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
					int cId = part.getGemeindeId();
			        IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
			        if (vGemeinde == null) {
			        	addWarning(
								retval,
								new WrongDataWarning(getClass().getName()
										+ ".gemeindeSteuer",
										"tax.community.not.exists",
										getLocale(), new Object[] { cId }));
			        	isError=true;
					    }
					    
				}
			if(isError) {
				retval.setStatusError();
			    return retval;
			}
            
			// gewinnsteuer und kapitalsteuer staat berechnen
					
			CHStaatssteuerJP jpCalc = new CHStaatssteuerJP(getTaxDataProvider(),getLocale());
			// Fresh profit and capital runs in the same mode as this call. Only their warnings are
			// merged.
			IMethodResult<IGemeindesteuerKalkulation> gwsResult = gewinnsteuerStaat(params, jpCalc,mode);
			retval.getWarnings().add(gwsResult.getWarnings());
			

			IMethodResult<IGemeindesteuerKalkulation> ksResult = kapitalsteuerStaat(params, jpCalc,mode);
			retval.getWarnings().add(ksResult.getWarnings());
			
			double gewinnSteuerSumNormal = 0.0;
			double gewinnSteuerSumReduced = 0.0;

			double kapitalSteuerSumNormal = 0.0;
			double kapitalSteuerSumReduced = 0.0;
			
			// per gemeinde
			
			double basisAusgleichGewin = 0.0;
			double ausgleishsfondKapitalNormal = 0.0;
			double ausgleishsfondKapitalReduced = 0.0;

			JPSteuerrechner rechner = new JPSteuerrechner(getTaxDataProvider(),getLocale());
			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
				int cId = part.getGemeindeId();
				// fetch betrag for gemeinde (Staatssteuer)
				List<IGemeindesteuerKalkulationTeil> gemList = gwsResult.getResult().getGemeindeDetails(cId);
				double einfachegewinnSteuerStaatNormal = rechner.getTotalSteuerBetrag(gemList);
				// basis bestimmen für cent additional
				gemList = getSubList(gwsResult.getResult().getGemeindeDetails(cId), Cpid.GewinnsteuerStaat);
				double baseForCentimesNormal = rechner.getTotalSteuerBetrag(gemList);

				gemList = getSubList(gwsResult.getResult().getGemeindeDetails(cId),Cpid.GewinnsteuerStaatReducedRate);
				//reduced								
				double baseForCentimesReduced = rechner.getTotalSteuerBetrag(gemList);
				
				// The capital relief parts hold negative amounts, so negating and adding them
				// rebuilds the gross tax. Example: tax 700 after relief 300 gives 1000.
				gemList = getSubList(ksResult.getResult().getGemeindeDetails(cId),Cpid.KapitalsteuerStaat);
				double einfachekapitalSteuerStaatNormal = rechner.getTotalSteuerBetrag(gemList);

		        gemList = getSubList(ksResult.getResult().getGemeindeDetails(cId),Cpid.KapitalsteuerErleichterung);
		        double kapitalsteuerErleichterungNormal = -rechner.getTotalSteuerBetrag(gemList);

				einfachekapitalSteuerStaatNormal += kapitalsteuerErleichterungNormal;
				
				gemList = getSubList(ksResult.getResult().getGemeindeDetails(cId),Cpid.KapitalsteuerStaatReducedRate);
				double einfachekapitalSteuerStaatReduced = rechner.getTotalSteuerBetrag(gemList);

				gemList = getSubList(ksResult.getResult().getGemeindeDetails(cId),Cpid.KapitalsteuerErleichterungReducedRate);
				double kapitalsteuerErleichterungReduced = -rechner.getTotalSteuerBetrag(gemList);
				einfachekapitalSteuerStaatReduced += kapitalsteuerErleichterungReduced;
				

				basisAusgleichGewin += Round.round05(einfachegewinnSteuerStaatNormal
						* getBaseSatzAusgleichsfondGewinn(taxYear));

				ausgleishsfondKapitalNormal += Round.round05(einfachekapitalSteuerStaatNormal
						* getBaseSatzAusgleichsfondKapital(taxYear));
				
				ausgleishsfondKapitalReduced += Round.round05(einfachekapitalSteuerStaatReduced
						* getBaseSatzAusgleichsfondKapital(taxYear));
				
				double baseForCentimesCapitalNormal = 0.0;
				double baseForCentimesCapitalReduced = 0.0;
				
				// In Normal mode the surcharge is charged on the tax after relief. Example: gross
				// 1000 minus relief 300 gives 700. In Reduction mode the gross value is used.
				if(mode==CalculationMode.Normal) {
					baseForCentimesCapitalNormal = einfachekapitalSteuerStaatNormal - kapitalsteuerErleichterungNormal;
					baseForCentimesCapitalReduced = einfachekapitalSteuerStaatReduced - kapitalsteuerErleichterungReduced;
				}
				else {
					baseForCentimesCapitalNormal = einfachekapitalSteuerStaatNormal;
					baseForCentimesCapitalReduced = einfachekapitalSteuerStaatReduced;
					
				}
				IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				double fussGemeinde = 0.0;
			    SteuerfussTyp fussType = SteuerfussTyp.Centimes_Add;

			    // A failure while reading the rate is logged, recorded as an error and ends the
			    // calculation.
			    try {
			        fussGemeinde = vgemeinde.getSteuerfuss(fussType) 
			                * fussFaktor(kanton, taxYear, fussType);
			    } catch (Throwable e) {
			        LOGGER.log(Level.WARNING,
			                "Error getting gemeinde steuerfuss "
			                        + fussType.toString(), e);
			        addError(retval, new CalculationError(getClass().getName()
			                + ".gemeindeSteuer", "error.calculating.staatsteuer.basis",
			                getLocale(), new Object[] { e.getMessage() }));
			        return retval;
			    }
				
				double baseForCentimes = 0.0;
				
				// basis sind 80 Prozent der steuer
				baseForCentimesNormal = Round.round05(baseForCentimesNormal*0.8);
				double centimesAdditionell = Round.round05(baseForCentimesNormal*fussGemeinde);

				// Only positive surcharges are booked per community and added to the running sums
				// written to params below.
				if (centimesAdditionell > 0) {
					getGemeindeResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(
									Cpid.CentimesAdditionnelsCommunalBenefice,
									cId, baseForCentimesNormal, fussGemeinde,
									centimesAdditionell));
					
					gewinnSteuerSumNormal+=centimesAdditionell;
				}
				// Reduced-rate surcharges are computed only in Normal mode, with the same
				// community factor.
				if (mode == CalculationMode.Normal) {

					baseForCentimesReduced = Round.round05(baseForCentimesReduced*0.8);
					centimesAdditionell = Round.round05(baseForCentimesReduced*fussGemeinde);
					
					if (centimesAdditionell > 0) {
						getGemeindeResult(retval).addTeil(
								new GemeindesteuerKalkulationTeil(
										Cpid.CentimesAdditionnelsCommunalBeneficeReducedRate,
										cId, baseForCentimesReduced, fussGemeinde,
										centimesAdditionell));
						
						gewinnSteuerSumReduced+=centimesAdditionell;
					}
				}
				// basis bestimmen
				double baseForCentimesCapital = Round.round05(baseForCentimesCapitalNormal*0.8); 
				double centimesAdditionell1 = Round.round05(baseForCentimesCapital*fussGemeinde);

				if (centimesAdditionell1 > 0) {
					getGemeindeResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(
									Cpid.CentimesAdditionnelsCommunalCapital,
									cId, baseForCentimesCapital, fussGemeinde,
									centimesAdditionell1));
					
					kapitalSteuerSumNormal+=centimesAdditionell1;
				}
				
				if (mode == CalculationMode.Normal) {
					baseForCentimesCapital = Round.round05(baseForCentimesCapitalReduced*0.8); 
					centimesAdditionell1 = Round.round05(baseForCentimesCapital*fussGemeinde);

					if (centimesAdditionell1 > 0) {
						getGemeindeResult(retval).addTeil(
								new GemeindesteuerKalkulationTeil(
										Cpid.CentimesAdditionnelsCommunalCapitalReducedRate,
										cId, baseForCentimesCapital, fussGemeinde,
										centimesAdditionell1));
						
						kapitalSteuerSumReduced+=centimesAdditionell1;
					}
				}				
			}
	
			// Only Normal mode writes the community totals into params, so the Reduction reruns
			// never overwrite them. Each sum is floored at 0 before storing.
			if(mode==CalculationMode.Normal) {
		        if (gewinnSteuerSumNormal  < 0) {
		        	gewinnSteuerSumNormal = 0;
		        }
	
			    if (gewinnSteuerSumReduced < 0) {
			  	    gewinnSteuerSumReduced = 0;
			  	}
		        if (kapitalSteuerSumNormal < 0) {
		        	kapitalSteuerSumNormal = 0;
		        }
	
			    if (kapitalSteuerSumReduced < 0) {
			  	    kapitalSteuerSumReduced = 0;
			  	}
			    
			    
		        params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, gewinnSteuerSumNormal +  gewinnSteuerSumReduced));
		        params.add(new AmountParameter(Gp.KapitalsteuerGemeinde,kapitalSteuerSumNormal+kapitalSteuerSumReduced));
		        params.add(new AmountParameter(Gp.Gemeindesteuer, retval
		                .getResult().getTotalSteuerBetrag()));
        
			}
        } catch (Exception e) {
            addError(retval, new CalculationError(getClass().getName()
                    + ".gemeindeSteuer", "error.calculating.staatsteuer.basis",
                    getLocale(), new Object[] { e.getMessage() }));
        }
        
        return retval;
    }
    
            
    /**
     * Property tax on rented and occupied buildings. The rate depends on the Betriebstyp and on a
     * flag: false for rented, true for occupied. The rented relief uses the rented rate and is
     * booked as a negative part. Example: rented 200000 at 0.001 gives 200; relief 50000 gives
     * -50.
     */
    @Override
    public MethodResult<ISteuerKalkulation> liegenschaftSteuer(
            MethodResult<ISteuerKalkulation> retval, IParameters params) {
        int taxYear;
        try {
            taxYear = params.getSteuerjahr();
        } catch (MissingDataException e) {
            addError(retval, new MissingDataWarning(getClass().getName()
                    + ".liegenschaftSteuer", "std.parameter.missing",
                    getLocale(), new Object[] { e.getParameter().toString() }));
            return retval;
        }
        Betriebstyp typ = getBetriebsTyp(retval, params);
        double angemietetBewertung = getAngemietetenGebaeudenBewertung(retval, params);
        double angemietetErleichterung = getAngemietetenGebaeudenErleichterung(retval, params);
        double besetztBewertung = getBesetztenGebaeudenBewertung(retval, params);
        try {
            {
                // The relief is only booked when a positive rented valuation exists. Its getter
                // already caps it at that valuation.
                if (angemietetBewertung > 0) {
                double satz = getTaxRates(taxYear).getGEParameters()
                        .getLiegenschaftsteuersatz(typ, false);
                double steuerBetrag = Round.round05(angemietetBewertung * satz);
                if (steuerBetrag != 0.0) {
                    getResult(retval).addTeil(
                            new SteuerKalkulationTeil(
                                    Cpid.LiegenschaftssteuerAngemietet,
                                    angemietetBewertung, satz, steuerBetrag));
                }
                if(angemietetErleichterung!=0.0) {
                	steuerBetrag = Round.round05(angemietetErleichterung * satz);
                	if(steuerBetrag!=0.0) {
	                    getResult(retval).addTeil(
	                            new SteuerKalkulationTeil(
	                                    Cpid.AngemieteteLiegenschaftssteuerErleichterung,
	                                    -angemietetErleichterung, satz, -steuerBetrag));                		
                	}
                }
            }
            // The occupied building rate is looked up separately with the flag set to true.
            if (besetztBewertung > 0) {
                double satz = getTaxRates(taxYear).getGEParameters()
                        .getLiegenschaftsteuersatz(typ, true);
                double steuerBetrag = Round.round05(besetztBewertung * satz);
                if (steuerBetrag != 0.0) {
                    getResult(retval).addTeil(
                            new SteuerKalkulationTeil(Cpid.Liegenschaftssteuer,
                                    besetztBewertung, satz, steuerBetrag));
                }
            }
            }
        } catch (TaxCalculationException e) {
            // A TaxCalculationException while reading the rates becomes a missing-rates warning
            // for the year. Parts already booked stay.
            addError(retval, new MissingDataWarning(getClass().getName()
                    + ".liegenschaftSteuer", "std.taxrates.missing.year",
                    getLocale(), new Object[] { taxYear }));

        }
        return retval;
        
    }


	private double getBesetztenGebaeudenBewertung(
			MethodResult<ISteuerKalkulation> retval, IParameters params) {
		// A missing occupied valuation gets a warning and a zero parameter stored in params, so a
		// second call does not warn again.
		AmountParameter aParam = params.get(Gp.BesetztenGebaeudenBewertung, AmountParameter.class);
		if (aParam==null) {
			addWarning(retval,new MissingDataWarning(getClass().getName()
                    + ".getBesetztenGebaeudenBewertung",
                    "std.taxrates.missing.besetzen.gebauden.bewertung", getLocale()));
            aParam = new AmountParameter(Gp.BesetztenGebaeudenBewertung, 0);
            params.add(aParam);
            
		}
		return aParam.getValue();
	}


	private double getAngemietetenGebaeudenBewertung(
			MethodResult<ISteuerKalkulation> retval, IParameters params) {
		// A missing rented valuation gets a warning and a zero parameter stored in params, so a
		// second call does not warn again.
		AmountParameter aParam = params.get(Gp.AngemietetenGebaeudenBewertung, AmountParameter.class);
		if (aParam==null) {
			addWarning(retval,new MissingDataWarning(getClass().getName()
                    + ".getAngemietetenGebaeudenBewertung",
                    "std.taxrates.missing.angemieteten.gebauden.bewertung", getLocale()));
            aParam = new AmountParameter(Gp.AngemietetenGebaeudenBewertung, 0);
            params.add(aParam);
            
		}
		return aParam.getValue();		
	}

	private double getAngemietetenGebaeudenErleichterung(
			MethodResult<ISteuerKalkulation> retval, IParameters params) {
		// The relief defaults to 0 with a warning. If it exceeds the rented valuation it is cut to
		// that valuation, stored back and warned about. Example: relief 80000 against valuation
		// 50000 gives 50000.
		AmountParameter aParam = params.get(Gp.AngemietetenGebaeudenErleichterung, AmountParameter.class);
		if (aParam==null) {
			addWarning(retval,new MissingDataWarning(getClass().getName()
                    + ".getAngemietetenGebaeudenErleichterung",
                    "std.taxrates.missing.angemietetengebaeudenerleichterung", getLocale()));
            aParam = new AmountParameter(Gp.AngemietetenGebaeudenErleichterung, 0);
            params.add(aParam);
            
		}
		double bewertungBetrag = getAngemietetenGebaeudenBewertung(retval, params);
		double erleichterungBetrag = aParam.getValue();
		if(erleichterungBetrag>bewertungBetrag) {
			addWarning(retval,new WrongDataWarning(getClass().getName()
                    + ".getAngemietetenGebaeudenErleichterung",
                    "std.taxrates.angemietetengebaeudenerleichterung.too.big", getLocale()));
            aParam = new AmountParameter(Gp.AngemietetenGebaeudenErleichterung, bewertungBetrag);
            params.add(aParam);			
		}
		
		
		return aParam.getValue();
	}

	
	@Override
	public IMethodResult<ISteuerKalkulation> reductionDeLaChargeFiscale(IParameters params) throws MissingDataException {
        // Runs the whole state calculation in Reduction mode on a fresh result. In that mode none
        // of the result parameters are written, though missing inputs may still get zero defaults.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());

        int taxYear = params.getSteuerjahr();
        return staatsSteuer(retval, taxYear, params, CalculationMode.Reduction);
    }
	
	@Override
	public IMethodResult<ISteuerKalkulation> reductionDeLaChargeFiscaleGewinn(IParameters params) throws MissingDataException {
        // Collects the profit-side figures of a complete Reduction run: the state profit tax, the
        // cantonal surcharge, the summed communal surcharge and the equalization fund. Each call
        // reruns the full chain.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
	    
        IMethodResult<ISteuerKalkulation> result = reductionDeLaChargeFiscale(params);
        retval.getWarnings().add(result.getWarnings());
        // Gewinnsteuer staat
        List<ISteuerKalkulationTeil> list = 
                result.getResult().getKalkulationDetails(Cpid.GewinnsteuerStaat);
        getResult(retval).addAll(list);
        //Cpid.CentimesAdditionnelsCantonalBenefice
        list = result.getResult().getKalkulationDetails(
                Cpid.CentimesAdditionnelsCantonalBenefice);
        getResult(retval).addAll(list);
        
        //Cpid.CentimesAdditionnelsCommunalBenefice
        IMethodResult<IGemeindesteuerKalkulation> gemResult = reductionDeLaChargeFiscaleGemeinde(params);
        List<IGemeindesteuerKalkulationTeil> gemList = 
        		gemResult.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalBenefice);
        // Per-community surcharges are collapsed into one part with the summed base and tax. The
        // first community's rate stands for all of them.
        double base = getTotalBasisBetrag(gemList);
        double tax = getTotalSteuerBetrag(gemList);
        if (gemList.size() > 0 && base != 0.0) {
            double satz = gemList.get(0).getSatz();
            getResult(retval).addTeil(
            		new SteuerKalkulationTeil(
            				Cpid.CentimesAdditionnelsCommunalBenefice, base,satz,tax));
        }
        
        //Cpid.FondsdePerequationGewinn
        list = result.getResult().getKalkulationDetails(
                Cpid.FondsdePerequationGewinn);
        // The fund part is copied only when the communal list is non-empty and the fund base is
        // nonzero.
        base = getTotalBasisBetrag(list);
        tax = getTotalSteuerBetrag(list);
        if (gemList.size() > 0 && base != 0.0) {
            double satz = gemList.get(0).getSatz();
            getResult(retval).addTeil(
                    new SteuerKalkulationTeil(Cpid.FondsdePerequationGewinn,
                            base, satz, tax));
        }
        return retval;
        
    }

	@Override
	public IMethodResult<ISteuerKalkulation> reductionDeLaChargeFiscaleKapital(IParameters params) throws MissingDataException {
        // Capital counterpart of reductionDeLaChargeFiscaleGewinn. It takes the state capital tax,
        // the cantonal surcharge, the summed communal capital surcharge and the capital fund from
        // a complete Reduction run.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
	    
        IMethodResult<ISteuerKalkulation> result = reductionDeLaChargeFiscale(params);
        retval.getWarnings().add(result.getWarnings());
        // Kapitalsteuer staat
        List<ISteuerKalkulationTeil> list = result.getResult().getKalkulationDetails(
                Cpid.KapitalsteuerStaat);
        getResult(retval).addAll(list);
        //Cpid.CentimesAdditionnelsCantonalCapital
        list = result.getResult().getKalkulationDetails(
                Cpid.CentimesAdditionnelsCantonalCapital);
        getResult(retval).addAll(list);
        
        //Cpid.CentimesAdditionnelsCommunalCapital
        IMethodResult<IGemeindesteuerKalkulation> gemResult = reductionDeLaChargeFiscaleGemeinde(params);
        List<IGemeindesteuerKalkulationTeil> gemList = 
        		gemResult.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalCapital);
        // Per-community capital surcharges are collapsed into one part. The first community's rate
        // stands for all of them.
        double base = getTotalBasisBetrag(gemList);
        double tax = getTotalSteuerBetrag(gemList);
        if (gemList.size() > 0 && base != 0.0) {
            double satz = gemList.get(0).getSatz();
            getResult(retval).addTeil(
            		new SteuerKalkulationTeil(Cpid.CentimesAdditionnelsCommunalCapital, base,satz,tax));
        }
        
        //Cpid.FondsdePerequationCapital
        list = result.getResult().getKalkulationDetails(
                Cpid.FondsdePerequationCapital);
        // The capital fund part is copied under the same condition as the profit fund: a non-empty
        // communal list and a nonzero base.
        base = getTotalBasisBetrag(list);
        tax = getTotalSteuerBetrag(list);
        if (gemList.size() > 0 && base != 0.0) {
            double satz = gemList.get(0).getSatz();
            getResult(retval).addTeil(
                    new SteuerKalkulationTeil(Cpid.FondsdePerequationCapital,
                            base, satz, tax));
        }
        return retval;
	}
    	
    @Override
    public IMethodResult<IGemeindesteuerKalkulation> reductionDeLaChargeFiscaleStaat(IParameters params) throws MissingDataException {
        // Combines the per-community profit and capital parts of a Reduction-mode run in one
        // result, without any surcharges.
        MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
        retval.setResult(new GemeindeSteuerKalkulation());

        CHStaatssteuerJP helper = new CHStaatssteuerJP(getTaxDataProvider(),getLocale());
        IMethodResult<IGemeindesteuerKalkulation> gewinnResult = gewinnsteuerStaat(params, helper,CalculationMode.Reduction);
        retval.getWarnings().add(gewinnResult.getWarnings());
        getLocalResult(retval).addAll(gewinnResult.getResult().getKalkulationsDetails());
        IMethodResult<IGemeindesteuerKalkulation> kapitalResult = kapitalsteuerStaat(params, helper,CalculationMode.Reduction);
        retval.getWarnings().add(kapitalResult.getWarnings());

        getLocalResult(retval).addAll(kapitalResult.getResult().getKalkulationsDetails());
        return retval;
    }
    @Override
    public IMethodResult<IGemeindesteuerKalkulation> reductionDeLaChargeFiscaleGemeinde(IParameters params) throws MissingDataException {
        // Community surcharges in Reduction mode. No community totals are written into params in
        // this mode.
        MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
        retval.setResult(new GemeindeSteuerKalkulation());

        return gemeindeSteuer(retval, params,CalculationMode.Reduction);
    }



    @Override
	public IMethodResult<ISteuerKalkulation> einfacheGewinnsteuerStaat(
			IParameters params,CHStaatssteuerJP chStaatssteuerJP) {
		// Simple state profit tax over all communities. Each community's taxable profit is rounded
		// and stored back, the tax-free profit is subtracted, and the result is floored at 0. Tax
		// is computed at one rate with the extra reduction and participation deduction. Example:
		// 100000 at 0.04 is 4000; a deduction rate of 0.25 gives 1000; a reduction of 0.1 on the
		// remaining 3000 gives 300; the final tax is 4000 × 0.9 × 0.75 = 2700.
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());

		validateCallContext(retval, params);

		try {
			int taxYear = params.getSteuerjahr();
			IJPGemeindeSplit split = getGemeindeSplit(params);

			double steuerbarerGewinn = 0.0;
			double steuerfreieGewinn = 0.0;
			
			for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
				double teilSteuerbarerGewinn = getSteuerbarerReingewinnStaat(retval, params, teil);
				double teilSteuerfreierGewinn = getSteuerfreieGewinnStaat(retval, params,teil);
				// Only the taxable profit is rounded; tax-free amounts are summed as given.
				teilSteuerbarerGewinn = roundGewinn(kanton, taxYear, teilSteuerbarerGewinn);
				setSteuerbarerGewinnStaatParam(retval, params, teil, teilSteuerbarerGewinn);
				steuerbarerGewinn += teilSteuerbarerGewinn;
				steuerfreieGewinn += teilSteuerfreierGewinn;
			}
			
			steuerbarerGewinn -= steuerfreieGewinn;
			// The warning is raised only when tax-free profit exists. A negative taxable profit
			// alone is floored silently.
			if (steuerbarerGewinn < 0) {
				if (steuerfreieGewinn > 0) {
					addWarning(retval, new MissingDataWarning(getClass()
							.getName() + ".einfacheGewinnsteuerStaat",
							"std.state.tax.tax.free.amount.is.too.big",
							getLocale()));
				}
				steuerbarerGewinn = 0.0;
			}
			
			IMethodResult<Double> gewinnsteuersatzResult = chStaatssteuerJP
					.gewinnsteuersatz(params);
			retval.getWarnings().add(gewinnsteuersatzResult.getWarnings());
			if (!gewinnsteuersatzResult.isSucceeded()) {
				addError(retval, new CalculationError(getClass().getName()
						+ ".einfacheGewinnsteuerStaat",
						"std.state.tax.error.calculating.profit.rate",
						getLocale()));
				return retval;
			}
			double involvementDeductionRate = getBeteiligungsabzugSatzGewinn(
					retval, params);
			// A missing extra reduction rate is warned about once and stored as 0 in params. Later
			// calls then find it without a warning.
			NumberParameter stateProfitTaxExtraReductionRateParam = params
			.get(Gp.StaatsGewinnsteuerErleichterungsatz,
					NumberParameter.class);
			if (stateProfitTaxExtraReductionRateParam == null) {
				addWarning(
						retval,
						new MissingDataWarning(
								getClass().getName()
										+ ".einfacheGewinnsteuerStaat",
								"std.state.tax.missing.state.profit.tax.extra.reduction.rate",
								getLocale()));
				// init
				stateProfitTaxExtraReductionRateParam = new NumberParameter(
						Gp.StaatsGewinnsteuerErleichterungsatz, 0);
				params.add(stateProfitTaxExtraReductionRateParam);
			}
			double reduction = stateProfitTaxExtraReductionRateParam.getValue();
			double steuersatz = gewinnsteuersatzResult.getResult()
			.doubleValue();
			double finalTaxAmount = Round.round05(steuersatz
					* steuerbarerGewinn * (1 - reduction)
					* (1 - involvementDeductionRate));
			if (finalTaxAmount < 0) {
				finalTaxAmount = 0;
			}
			double beteiligungsBasis = Round.round01(steuersatz * steuerbarerGewinn);
			double beteiligungsAbzug = Round.round01(beteiligungsBasis * involvementDeductionRate);
			double extraErleichterungBasis = Round.round0001(beteiligungsBasis - beteiligungsAbzug);
			double extraErleichterung = Round.round01(extraErleichterungBasis * reduction);
			// The gross tax adds the two deductions back. Example: 2700 + 1000 + 300 = 4000, and
			// the three parts then total 4000 - 1000 - 300 = 2700.
			double bruttoTax = Round.round01(finalTaxAmount+beteiligungsAbzug+extraErleichterung);
			if (bruttoTax!=0) {
				// setze steuer                                                                                                                                                                         
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaat,
								steuerbarerGewinn, steuersatz, bruttoTax));
			}
			if(beteiligungsAbzug!=0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.BeteiligungsAbzug,
							beteiligungsBasis, -involvementDeductionRate,-beteiligungsAbzug));						
			}
			if(extraErleichterung!=0.0) {
				getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.GewinnsteuerAbzug,
						extraErleichterungBasis, -reduction,-extraErleichterung));									
			}
			
			// erzeuge rueckgabe param
			
			
			params.add(new AmountParameter(Gp.EinfacheGewinnsteuerStaat,
					getResult(retval).getTotalSteuerBetrag()));
		} catch (MissingDataException e) {
			// A missing parameter ends the calculation with an error. Parts added before it stay.
			addError(retval, new MissingDataWarning(getClass().getName()
					+ ".einfacheGewinnsteuerStaat", "std.parameter.missing",
					getLocale(), new Object[] { e.getParameter().toString() }));
		}
		return retval;
	}    


	@Override
	public IMethodResult<IGemeindesteuerKalkulation> gewinnsteuerStaat(
			IParameters params,CHStaatssteuerJP chStaatssteuerJP) {
		// Public profit tax in Normal mode.
		return gewinnsteuerStaat(params,chStaatssteuerJP,CalculationMode.Normal);
	}
	/**
	 * Per-community state profit tax. It splits each community's profit into a normal-rate part
	 * and a reduced-rate part, and books the participation deduction and the extra relief as
	 * separate negative parts. In Reduction mode both deductions are 0 and the base comes from the
	 * 24A_LGL_GE parameter alone.
	 */
	private IMethodResult<IGemeindesteuerKalkulation> gewinnsteuerStaat(
			IParameters params,CHStaatssteuerJP chStaatssteuerJP,CalculationMode mode) {
		MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
		retval.setResult(new GemeindeSteuerKalkulation());

		validateCallContext(retval, params);

		try {
			int taxYear = params.getSteuerjahr();

			// Both rates must be available. If either lookup fails, the method returns with an
			// error and no parts.
			IMethodResult<Double> gewinnsteuersatzResult = chStaatssteuerJP
					.gewinnsteuersatz(params);
			retval.getWarnings().add(gewinnsteuersatzResult.getWarnings());
			if (!gewinnsteuersatzResult.isSucceeded()) {
				addError(retval, new CalculationError(getClass().getName()
						+ ".gewinnsteuerStaat",
						"std.state.tax.error.calculating.profit.rate",
						getLocale()));
				return retval;
			}

			IMethodResult<Double> gewinnsteuersatzReduziertResult = chStaatssteuerJP
					.gewinnsteuersatzReduziert(params);
			retval.getWarnings().add(
					gewinnsteuersatzReduziertResult.getWarnings());
			if (!gewinnsteuersatzReduziertResult.isSucceeded()) {
				addError(retval, new CalculationError(getClass().getName()
						+ ".gewinnsteuerStaat",
						"std.state.tax.error.calculating.profit.rateReduced",
						getLocale()));
				return retval;

			}

			double involvementDeductionRate = getBeteiligungsabzugSatzGewinn(
					retval, params);
			
			// Only KapitalgesellschaftOderGenossenschaft gets a participation deduction.
			Betriebstyp btype = getBetriebsTyp(retval, params);
			if(  btype != Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
				// kein Beteiligungsabzug
				involvementDeductionRate = 0.0;
			}


			NumberParameter stateProfitTaxExtraReductionRateParam = params
					.get(Gp.StaatsGewinnsteuerErleichterungsatz,
							NumberParameter.class);
			if (stateProfitTaxExtraReductionRateParam == null) {
				addWarning(
						retval,
						new MissingDataWarning(
								getClass().getName()
										+ ".gewinnsteuerStaat",
								"std.state.tax.missing.state.profit.tax.extra.reduction.rate",
								getLocale()));
				// init
				stateProfitTaxExtraReductionRateParam = new NumberParameter(
						Gp.StaatsGewinnsteuerErleichterungsatz, 0);
				params.add(stateProfitTaxExtraReductionRateParam);
			}
			double reduction = stateProfitTaxExtraReductionRateParam.getValue();
			
			// Applied after the missing-rate default, so Reduction mode still warns about and
			// stores the default.
			if(mode == CalculationMode.Reduction) {
				involvementDeductionRate = 0.0;
				reduction = 0.0;
			}

			double steuersatz = gewinnsteuersatzResult.getResult()
					.doubleValue();
			double steuerbarerGewinnReducedrateSatz = gewinnsteuersatzReduziertResult
					.getResult().doubleValue();

			IJPGemeindeSplit split = getGemeindeSplit(params);
			for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
				double steuerbarerGewinnTotal = 0.0;
				double steuerbarerGewinnNormal = 0.0;
				double steuerbarerGewinnReduced = 0.0;
				double steuerfreieGewinn = 0.0;
				
				// Normal mode uses the taxable profit, the reduced-rate share from the 45B
				// parameter and the tax-free profit. Reduction mode uses only the 24A_LGL_GE
				// value.
				switch (mode) {
				case Normal:
					steuerbarerGewinnTotal = getSteuerbarerReingewinnStaat(retval, params, teil);				
					steuerbarerGewinnReduced = getParameterValue(
							retval, params,teil,GGp.SteuerbarerReingewinnReduzieretenSatz_45B_LIPM_GE); 
					steuerfreieGewinn = getSteuerfreieGewinnStaat(retval, params,teil);				
				break;
				case Reduction:
					steuerbarerGewinnTotal = getParameterValue(
						retval, params,teil,GGp.SteuerbarerReingewinn24A_LGL_GE); 
					steuerbarerGewinnReduced = 0.0;
					steuerfreieGewinn = 0.0;
				break;
				}
				// Both bases are rounded per community with roundGewinn; the tax-free part is not
				// rounded.
				steuerbarerGewinnTotal = roundGewinn(kanton, taxYear, steuerbarerGewinnTotal);
				steuerbarerGewinnReduced = roundGewinn(kanton, taxYear, steuerbarerGewinnReduced);
				// baseReduced = reduzierter Reingewinn zum reduzierten Satz
				// baseNormal = total - reduzierter Teil - freier Teil
				if(mode == CalculationMode.Normal) {
					// Normal mode stores the rounded taxable profit back for the community.
					setSteuerbarerGewinnStaatParam(retval, params, teil, steuerbarerGewinnTotal);					
				}
				
				// Example: total 100000, reduced 20000, tax-free 5000 gives a normal base of
				// 75000.
				steuerbarerGewinnNormal = steuerbarerGewinnTotal - steuerbarerGewinnReduced;
				steuerbarerGewinnNormal-=steuerfreieGewinn;

				double steuerbarerGewinnBaseNormal = steuerbarerGewinnNormal;
				double steuerbarerGewinnBaseReduced = steuerbarerGewinnReduced;
				double steuerbarerGewinnBaseParticipation = steuerbarerGewinnNormal;
				
				if (steuerbarerGewinnNormal < 0) {
					if (steuerbarerGewinnNormal > 0) {
						addWarning(
								retval,
								new MissingDataWarning(
										getClass()
												.getName()
												+ ".gewinnsteuerStaat",
										"std.state.tax.tax.free.amount.is.too.big",
										getLocale()));
					}
					steuerbarerGewinnNormal = 0.0;
				}
				// Example: 75000 × 0.04 = 3000. A deduction rate of 0.25 gives 750, and 2250
				// remains for the extra relief; at 0.1 that is 225. The normal amount is 3000 -
				// 750 = 2250; the extra relief is not subtracted from it but booked separately.
				double beteiligungsBasis = Round.round05(steuerbarerGewinnBaseParticipation
						* steuersatz); 
				double beteiligungsAbzug = Round.round05(beteiligungsBasis * involvementDeductionRate);				
				double extraErleichterungBasis = Round.round0001(beteiligungsBasis- beteiligungsAbzug);
				double extraErleichterung = Round.round05(extraErleichterungBasis*reduction);
				
				double steuerbarerGewinnAmount = Round.round05(steuerbarerGewinnBaseNormal
						* steuersatz-beteiligungsAbzug);
				double steuerbarerGewinnReducedrateAmount = Round.round05(steuerbarerGewinnBaseReduced
						* steuerbarerGewinnReducedrateSatz);
		
				// A zero-amount part is still booked when the base is nonzero, so the basis stays
				// visible in the result.
				if (steuerbarerGewinnBaseNormal != 0.0 && steuerbarerGewinnAmount == 0.0) {
					getLocalResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(Cpid.GewinnsteuerStaat,
								teil.getGemeindeId(), steuerbarerGewinnBaseNormal, steuersatz, 0.0));
				} else if (steuerbarerGewinnAmount != 0.0){
					getLocalResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(Cpid.GewinnsteuerStaat,
								teil.getGemeindeId(), steuerbarerGewinnBaseNormal, steuersatz,
								steuerbarerGewinnAmount));
				}
				if(steuerbarerGewinnReducedrateAmount!=0.0) {
					getLocalResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(Cpid.GewinnsteuerStaatReducedRate,
								teil.getGemeindeId(),steuerbarerGewinnBaseReduced,
								steuerbarerGewinnReducedrateSatz,steuerbarerGewinnReducedrateAmount));
				}
				
				// Deductions carry negative rates and amounts, so summing all parts yields the net
				// tax.
				if(beteiligungsAbzug!=0.0) {
					getLocalResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(Cpid.BeteiligungsAbzug,
								teil.getGemeindeId(),beteiligungsBasis,-involvementDeductionRate,-beteiligungsAbzug));
				}			
				if(extraErleichterung!=0.0) {
					getLocalResult(retval).addTeil(
						new GemeindesteuerKalkulationTeil(Cpid.GewinnsteuerAbzug,
							teil.getGemeindeId(),extraErleichterungBasis,-reduction,-extraErleichterung));				
				}
				
			}
			
			
		} catch (MissingDataException e) {
			// A missing parameter ends the loop. Parts booked for earlier communities stay in the
			// result.
			addError(retval, new MissingDataWarning(getClass().getName()
					+ ".gewinnsteuerStaat", "std.parameter.missing",
					getLocale(), new Object[] { e.getParameter().toString() }));
			
		}
		return retval;
	}


	private double getParameterValue(MethodResult<IGemeindesteuerKalkulation> retval,
			IParameters params, IJPGemeindeSplit.IJPTeil teil, GGp paramId) {
		
		// Reads a community-level amount. A missing one is stored as 0 in that community's
		// parameters without a warning.
		AmountGParameter p = teil.p().get(paramId, AmountGParameter.class);
		if (p==null) {
			p = new AmountGParameter(paramId,0);
			teil.p().add(p);				
		}
		return p.getValue();
	}	
	
	@Override
	protected double getSteuerbarerReingewinnStaat(IMethodResult<?> retval,
			IParameters params,
			IJPGemeindeSplit.IJPTeil gemeindeTeil) {
		// The parameter read depends on the calculation model: Nachsteuer reads the after-tax
		// profit, any other model the plain taxable profit. A missing value warns and is stored as
		// 0 for the community.
		BerechnungsModell model = getBerechnungsmodell(retval, params);
		GGp gp = GGp.SteuerbarerReingewinnStaat;
		if( model  == BerechnungsModell.Nachsteuer) {
			gp = GGp.SteuerbarerReingewinnStaatNachSteuern;
		}
		AmountGParameter steuerbarerReingewinnParameter = gemeindeTeil
				.p().get(
						gp, AmountGParameter.class);
		if (steuerbarerReingewinnParameter == null) {
			addWarning(
					retval,
					new MissingDataWarning(
							getClass().getName()+ ".getSteuerbarerReingewinnStaat",
							"std.taxrates.missing.steuerbarer.reingewinn",
							getLocale(), new Object[] { gemeindeTeil
									.getGemeindeId() }));
			// initialisiere mit 0.0
			steuerbarerReingewinnParameter = new AmountGParameter(
					gp,
					0);
			gemeindeTeil
					.p()
					.add(steuerbarerReingewinnParameter);
		}

		return steuerbarerReingewinnParameter.getValue();
		
	}
	protected double getSteuerbaresOf(IMethodResult<?> retval,
			IParameters params, IJPGemeindeSplit.IJPTeil gemeindeTeil,GGp gp) {
	
		// Generic community amount reader. A missing value warns, without the community id, and is
		// stored as 0 for that community.
		AmountGParameter steuerbaresEigenKapitalParameter = gemeindeTeil
				.p().get(gp,
						AmountGParameter.class);
		if (steuerbaresEigenKapitalParameter == null) {
			addWarning(
					retval,
					new MissingDataWarning(
							getClass().getName()
									+ ".getSteuerbaresOf",
							"std.taxrates.missing.steuerbares.Of",
							getLocale()));
			// initialisiere
			steuerbaresEigenKapitalParameter = new AmountGParameter(
					gp,0);
			gemeindeTeil.p().add(steuerbaresEigenKapitalParameter);
		}
		return steuerbaresEigenKapitalParameter.getValue();
	}
	/*
	 * berechnet Staats-Kapitalsteuer ohne Erleichterungen
	 */
	@Override
	public IMethodResult<ISteuerKalkulation> einfacheKapitalsteuerStaat(
			IParameters params,CHStaatssteuerJP chStaatssteuerJP) {
		// Single-rate state capital tax on the whole taxable equity. The rate depends on the
		// equity amount. Tax and reported base are scaled by the share of liable days in the year.
		// Example: equity 1000000 at 0.002 for 182 of 365 days gives about 2000 × 0.4986 ≈ 997.26
		// before rounding.
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());

		validateCallContext(retval, params);
		try {
			int taxYear = params.getSteuerjahr();

		    IJPGemeindeSplit split = getGemeindeSplit(params);


            double steuerbaresKapitalTotal = 0.0; 	
            double steuerbaresKapitalReduced = 0.0;
            double steuerfreiesKapitalNormal = 0.0;
            double steuerfreiesKapitalReduced = 0.0;
            double steuerfreieKapital = 0.0;
			for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
					int gemeindeId = teil.getGemeindeId();
					
					double steuerbaresEigenKapital2 = roundKapital(kanton,taxYear,getSteuerbaresEigenkapital(retval, params,teil));
	                steuerbaresKapitalTotal += steuerbaresEigenKapital2;
	                
	                double value = getSteuerbaresOf(retval, params, teil,GGp.KapitalAnteilzumReduziertenSatz_34_35_LIPM_GE);
                    steuerbaresKapitalReduced += roundKapital(kanton,taxYear,value);
	                
	                double value2 = getSteuerbaresOf(retval, params, teil,GGp.SteuerfreieKapitalzumRegularSatz_9_10_LIPM_GE);	                				
                    steuerfreiesKapitalNormal += roundKapital(kanton, taxYear, value2);
                    
                    double value3 = getSteuerbaresOf(retval, params, teil,GGp.SteuerfreieKapitalzumReduzieretenSatz_9_10_LIPM_GE);	                				
                    steuerfreiesKapitalReduced += roundKapital(kanton, taxYear, value3);
                    
                    
					
				}
			
			
	                // The rate lookup below depends on this total equity amount.
	                double steuerbaresEigenKapital = getSteuerbaresEigenkapital(retval, params);
			
			 
            IMethodResult<Double> kapitalsteuersatzResult = chStaatssteuerJP.kapitalsteuersatz(params,steuerbaresEigenKapital);
            retval.getWarnings().add(kapitalsteuersatzResult.getWarnings());
            if (!kapitalsteuersatzResult.isSucceeded()) {
                addError(
                        retval,
                        new CalculationError(getClass().getName()+ ".einfacheKapitalsteuerStaat",
                                "std.state.tax.error.calculating.capital.rate", getLocale()));
                return retval;
                
            }
            
            
            double reduktion = chStaatssteuerJP.getAnzahlSteuerpflichTagen(retval, params);
            reduktion = reduktion / chStaatssteuerJP.getTageimJahr(retval, params);
            
            // The tax is computed from the unscaled equity times the day ratio; the reported base
            // is scaled and rounded afterwards.
            double finalWert = Round.round05(kapitalsteuersatzResult.getResult().doubleValue() * steuerbaresEigenKapital * reduktion);
            
            steuerbaresEigenKapital = roundKapital(kanton, taxYear, steuerbaresEigenKapital*reduktion);
            
			double bruttoTax = Round.round01(finalWert);
            if(bruttoTax!=0.0) {
	            getResult(retval).addTeil(
	                    new SteuerKalkulationTeil(
	                            Cpid.EinfacheKapitalsteuerStaat, steuerbaresEigenKapital, kapitalsteuersatzResult.getResult().doubleValue(), 
	                                bruttoTax));
            }

            params.add(new AmountParameter(Gp.EinfacheKapitalsteuerStaat,getResult(retval).getTotalSteuerBetrag()));
            
		} catch (MissingDataException e) {
            addError(
                    retval,
                    new MissingDataWarning(getClass().getName() + ".einfacheKapitalsteuerStaat",
                            "std.parameter.missing", getLocale(), new Object[] { e
                                    .getParameter().toString() }));

		}
		return retval;
	}
	
	@Override
	public IMethodResult<IGemeindesteuerKalkulation> kapitalsteuerStaat(IParameters params) {
    	// Public capital tax in Normal mode with a fresh rate helper.
    	CHStaatssteuerJP helper = new CHStaatssteuerJP(getTaxDataProvider(),getLocale());
		return kapitalsteuerStaat(params, helper,CalculationMode.Normal);
	}

	/**
	 * Per-community state capital tax in two passes. The first pass sums bases and taxes at the
	 * normal and reduced rates. The relief cap is then shared between the two rates in proportion
	 * to their tax and turned into relief per unit of base. The second pass books each community's
	 * tax minus base × that rate. In Reduction mode the reduced rate and the relief cap are 0.
	 */
	private IMethodResult<IGemeindesteuerKalkulation> kapitalsteuerStaat(
			IParameters params,CHStaatssteuerJP chStaatssteuerJP,CalculationMode mode) {
		MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
		retval.setResult(new GemeindeSteuerKalkulation());

		validateCallContext(retval, params);
		try {
			int taxYear = params.getSteuerjahr();
			ITaxRates rates = getTaxRates(taxYear);
	        IMethodResult<Double> kapitalsteuersatzResult = chStaatssteuerJP
	                .kapitalstauersatz(params);
	        retval.getWarnings().add(kapitalsteuersatzResult.getWarnings());
	        if (!kapitalsteuersatzResult.isSucceeded()) {
	            addError(retval, new CalculationError(getClass().getName()
	                    + ".kapitalsteuerStaat",
	                    "std.state.tax.error.calculating.capital.rate",
	                    getLocale()));
	            return retval;
	        }

			double kapitalsteuerSatzNormal = kapitalsteuersatzResult.getResult()
					.doubleValue();
			// The reduced capital rate applies only in Normal mode; Reduction mode taxes
			// everything at the normal rate.
			double kapitalsteuerSatzReduced = (mode == CalculationMode.Normal)?getReduzierteKapitalsteuerSatz(params,taxYear):0.0;
	
			// Share of liable days in the year; it scales every capital tax in both passes.
			double reduktion = chStaatssteuerJP.getAnzahlSteuerpflichTagen(
					retval, params);
			reduktion = reduktion / chStaatssteuerJP.getTageimJahr(retval, params);
			
			IJPGemeindeSplit split = getGemeindeSplit(params);

		    double reductionCapitalNormalRate = 0.0;
		    double reductionCapitalReducedRate = 0.0;
		    

		    double gewinnsteuerStaatNormalTax = 0.0;
		    double gewinnsteuerStaatReducedTax = 0.0;
		    double subTotalTaxBaseProfit = 0.0;

		    // Runs the profit calculation again in the same mode. Its GewinnsteuerStaat amounts
		    // are already net of the participation deduction. GewinnsteuerAbzug parts fall into
		    // the default branch and are only logged.
		    IMethodResult<IGemeindesteuerKalkulation> gewinCalc = gewinnsteuerStaat(params,chStaatssteuerJP,mode);
		    double taxGewinnStaat = gewinCalc.getResult().getTotalSteuerBetrag();
		    gewinnsteuerStaatNormalTax = 0.0;
		    gewinnsteuerStaatReducedTax = 0.0;
		    double beteiligungsAbzugTax = 0.0;
		    for (ISteuerKalkulationTeil teil : gewinCalc.getResult().getKalkulationsDetails()) {
		        switch (teil.getId()) {
		            case GewinnsteuerStaat:
		            	gewinnsteuerStaatNormalTax += teil.getSteuerBetrag();
		                break;
		            case GewinnsteuerStaatReducedRate:
		            	gewinnsteuerStaatReducedTax += teil.getSteuerBetrag();    
		                break;
		            case BeteiligungsAbzug:
		            	beteiligungsAbzugTax += teil.getSteuerBetrag();    
		                break;
		            default:
		                LOGGER.warning("Unexpected Id " + teil.getId().toString()
		                        + " ignored");
		        }
		    }		    
		    
		    subTotalTaxBaseProfit = gewinnsteuerStaatNormalTax + gewinnsteuerStaatReducedTax;

			double baseNormalSum = 0.0;
			double baseReducedSum = 0.0;
			double taxNormalSum = 0.0;
			double taxReducedSum = 0.0;

			
			// The first pass only builds the totals. Example: equity 1000000, reduced 200000,
			// tax-free normal 50000 gives bases 750000 and 200000. At rates 0.002 and 0.0005 and a
			// ratio of 1, the taxes are 1500 and 100.
			for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
				double steuerbaresKapitalTotal = 0.0;
				double steuerbaresKapitalReduced = 0.0;
				double steuerbaresKapitalNormal = 0.0;
				double steuerfreiesKapitalReduced = 0.0;
				double steuerfreiesKapitalNormal = 0.0;
				
				switch (mode) {
				case Normal:				
					steuerbaresKapitalTotal = getSteuerbaresEigenkapital(retval, params,teil);				
					steuerbaresKapitalReduced = getParameterValue(
							retval, params,teil,GGp.KapitalAnteilzumReduziertenSatz_34_35_LIPM_GE); 
					steuerfreiesKapitalNormal = getParameterValue(
							retval, params,teil,GGp.SteuerfreieKapitalzumRegularSatz_9_10_LIPM_GE); 				
					steuerfreiesKapitalReduced = getParameterValue(
							retval, params,teil,GGp.SteuerfreieKapitalzumReduzieretenSatz_9_10_LIPM_GE); 				
				break;
				case Reduction:
					steuerbaresKapitalTotal =  getParameterValue(
							retval, params,teil,GGp.SteuerbaresEigenKapital24A_LGL_GE); 
					steuerbaresKapitalReduced = 0.0;
					steuerfreiesKapitalNormal = 0.0;
					steuerfreiesKapitalReduced = 0.0;
			}
				steuerbaresKapitalNormal = steuerbaresKapitalTotal - steuerbaresKapitalReduced;
		
				double baseNormal = roundKapital(Module.GE,taxYear,steuerbaresKapitalNormal - steuerfreiesKapitalNormal);
				double baseReduced = roundKapital(Module.GE,taxYear,steuerbaresKapitalReduced - steuerfreiesKapitalReduced);
				 
				double taxNormal = roundKapitalSteuer(Module.GE,taxYear,baseNormal * kapitalsteuerSatzNormal * reduktion);
				double taxReduced = roundKapitalSteuer(Module.GE,taxYear,baseReduced * kapitalsteuerSatzReduced * reduktion);
				baseNormalSum += baseNormal;
				baseReducedSum += baseReduced;
				taxNormalSum += taxNormal;
				taxReducedSum += taxReduced;
			}
			
			double erleichterung = 0.0; 
			// Non-association companies cap the relief against the net profit subtotal and the
			// capital total at both rates. For VereinOderStiftung, the Reduction-mode amounts are
			// subtracted first, and only the normal-rate capital is used. Those Reduction reruns
			// skip this block, so the recursion ends.
			if(mode==CalculationMode.Normal) {
			    Betriebstyp betriebsTyp = getBetriebsTyp(retval, params);
			    
			    if(betriebsTyp!=Betriebstyp.VereinOderStiftung) {    		
				    erleichterung = getMaxErleichterung(rates, subTotalTaxBaseProfit,taxNormalSum + taxReducedSum);
				}
				else {
			    	double reductionDeLaChargeFiscaleCapitalASS = reductionDeLaChargeFiscaleCapital(params);
			    	double reductionDeLaChargeFiscaleProfitASS = reductionDeLaChargeFiscaleProfit(params);
			    	
			    	double subTotalTaxBaseProfitASS = gewinnsteuerStaatNormalTax + gewinnsteuerStaatReducedTax - reductionDeLaChargeFiscaleProfitASS;
			    	double taxTotalSumASS = taxNormalSum - reductionDeLaChargeFiscaleCapitalASS;
			    	erleichterung = getMaxErleichterung(rates, subTotalTaxBaseProfitASS,taxTotalSumASS);
			    
			    }
			}
			
			// Makes a positive cap negative so the proration below reduces the tax.
			if(erleichterung>0.0) {
				erleichterung = -erleichterung;
			}

		    
		    // Bestimme normale verteilung
		    double prorataErleichterungNormal = 0.0;
		    
		    // Nun Berechnung des Anteils "Normale Steuer" an Erleichterung anhand des
		    // (Verhältnisses "Steuer normale Rate" zu "steuer total" ( normal+reduced)
		    double taxTotalSum = taxNormalSum+taxReducedSum;
		    if (taxTotalSum != 0.0) {
		        // Shares the relief in proportion to tax. Example: cap 600, normal tax 1500 of
		        // 1600 gives 1500 - 562.5 = 937.5, so 562.5 falls on the normal rate before
		        // rounding.
		        prorataErleichterungNormal = taxNormalSum + ((erleichterung/taxTotalSum) * taxNormalSum);
		        prorataErleichterungNormal = Round.round05(prorataErleichterungNormal);
		    }
		    // Nun wird der Anteil getrennt zum genauen Betrag, welcher in der 
		    // Summe für die Erleichterung insgesamt zur Verrechnung steht.
		    prorataErleichterungNormal = taxNormalSum - prorataErleichterungNormal;
		    
		    // Nun  reductionCapitalNormalRate errechnet
		    // zu dividieren:  prorataErleichterungNormal  zu baseNormalSum
		    
		    if(baseNormalSum!=0.0) {
		    	// Turns the normal share into relief per unit of base. Example: 562.5 / 750000 =
		    	// 0.00075. A zero base leaves the rate at 0.
		    	reductionCapitalNormalRate =	prorataErleichterungNormal / baseNormalSum;	    	
		    }

		    double prorataErleichterungReduced = 0.0;
		    
		    // Nun Berechnung des Anteils "Reduzierte Steuer" an Erleichterung anhand des
		    // (Verhältnisses "Steuer Reduzierte Rate" zu "steuer total" ( normal+reduced)
		    double taxTotalSum2 = taxNormalSum+taxReducedSum;
		    if (taxTotalSum2 != 0.0) {
		        // Same share for the reduced rate. Example: 100 - 37.5 = 62.5, so 37.5 falls on it
		        // before rounding.
		        prorataErleichterungReduced = taxReducedSum + ((erleichterung/taxTotalSum2) * taxReducedSum);
		        prorataErleichterungReduced = Round.round05(prorataErleichterungReduced);
		    }
		    // Nun wird der Anteil getrennt zum genauen Betrag, welcher in der 
		    // Summe für die Erleichterung insgesamt zur Verrechnung steht.
		    prorataErleichterungReduced = taxReducedSum - prorataErleichterungReduced;
		    
		    // Nun  reductionCapitalReducedRate errechnet
		    // zu dividieren:  prorataErleichterungReduced  zu baseReducedSum
		    
		    if(baseReducedSum!=0.0) {
		    	// Example: 37.5 / 200000 = 0.0001875. A zero reduced base leaves this rate at 0.
		    	reductionCapitalReducedRate =	prorataErleichterungReduced / baseReducedSum;	    	
		    }

			
			// The second pass rebuilds the same bases and taxes from the same inputs. It then
			// subtracts base × relief rate per community. Example: a base of 375000 at 0.00075
			// gets 281.25 relief before rounding.
			for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
				double steuerbaresKapitalTotal = 0.0;
				double steuerbaresKapitalReduced = 0.0;
				double steuerbaresKapitalNormal = 0.0;
				double steuerfreiesKapitalReduced = 0.0;
				double steuerfreiesKapitalNormal = 0.0;
				double erleichterungNormal = 0.0;
				double erleichterungReduced= 0.0;
				
				switch (mode) {
				case Normal:				
					steuerbaresKapitalTotal = getSteuerbaresEigenkapital(retval, params,teil);				
					steuerbaresKapitalReduced = getParameterValue(
							retval, params,teil,GGp.KapitalAnteilzumReduziertenSatz_34_35_LIPM_GE); 
					steuerfreiesKapitalNormal = getParameterValue(
							retval, params,teil,GGp.SteuerfreieKapitalzumRegularSatz_9_10_LIPM_GE); 				
					steuerfreiesKapitalReduced = getParameterValue(
							retval, params,teil,GGp.SteuerfreieKapitalzumReduzieretenSatz_9_10_LIPM_GE); 				
				break;
				case Reduction:
					steuerbaresKapitalTotal =  getParameterValue(
							retval, params,teil,GGp.SteuerbaresEigenKapital24A_LGL_GE); 
					steuerbaresKapitalReduced = 0.0;
					steuerfreiesKapitalNormal = 0.0;
					steuerfreiesKapitalReduced = 0.0;
			}
				steuerbaresKapitalNormal = steuerbaresKapitalTotal - steuerbaresKapitalReduced;
				
				// Normal mode stores the normal-rate capital per community, before tax-free
				// capital is subtracted.
				if (mode ==CalculationMode.Normal) {
					// setze kapital normal param ...
					setSteuerbaresKapitalNormal(retval, params, teil, steuerbaresKapitalNormal);
				}
									
				double baseNormal = roundKapital(Module.GE,taxYear,steuerbaresKapitalNormal - steuerfreiesKapitalNormal);
				double baseReduced = roundKapital(Module.GE,taxYear,steuerbaresKapitalReduced - steuerfreiesKapitalReduced);
				 
				double taxNormal = roundKapitalSteuer(Module.GE,taxYear,baseNormal * kapitalsteuerSatzNormal * reduktion);
				double taxReduced = roundKapitalSteuer(Module.GE,taxYear,baseReduced * kapitalsteuerSatzReduced * reduktion);
				
				// Normal
				erleichterungNormal = Round.round05(baseNormal * reductionCapitalNormalRate);
				
				taxNormal = Round.round05(taxNormal-erleichterungNormal);
			
				erleichterungReduced = Round.round05(baseReduced * reductionCapitalReducedRate);
				taxReduced = Round.round05(taxReduced-erleichterungReduced);
				

				// The normal part is booked even when 0, after flooring a negative tax.
				if (taxNormal < 0) {
					taxNormal = 0.0;
				}
				getLocalResult(retval).addTeil(
						new GemeindesteuerKalkulationTeil(
								Cpid.KapitalsteuerStaat, teil.getGemeindeId(),
								baseNormal, kapitalsteuerSatzNormal, taxNormal));
				
				// Reduced-rate parts are booked only in Normal mode, after flooring at 0.
				if (mode ==CalculationMode.Normal) {
					if (taxReduced < 0) {
						taxReduced = 0.0;
					}
					getLocalResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(
									Cpid.KapitalsteuerStaatReducedRate, teil.getGemeindeId(),
									baseReduced, kapitalsteuerSatzReduced, taxReduced));
				}
				
				// Relief is floored at 0 and booked as a negative amount with no basis or rate.
				if (erleichterungNormal < 0) {
					erleichterungNormal = 0.0;
				}
				getLocalResult(retval).addTeil(
						new GemeindesteuerKalkulationTeil(
								Cpid.KapitalsteuerErleichterung, teil.getGemeindeId(),
								0.0, 0.0, -erleichterungNormal));
				
				if (mode ==CalculationMode.Normal) {
					if (erleichterungReduced < 0) {
						erleichterungReduced = 0.0;
					}
					getLocalResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(
									Cpid.KapitalsteuerErleichterungReducedRate, teil.getGemeindeId(),
									0.0, 0.0, -erleichterungReduced));
				}
				
				
			}
 
		} catch (MissingDataException e) {

			// A missing parameter ends the calculation with an error naming that parameter.
			addError(retval, new MissingDataWarning(getClass().getName()
					+ ".kapitalsteuerStaat", "std.parameter.missing", getLocale(),
					new Object[] { e.getParameter().toString() }));
		}
		catch (TaxCalculationException e) {

			// A rate lookup failure becomes the same missing-parameter error, with a fixed text
			// instead of a parameter name.
			addError(retval, new MissingDataWarning(getClass().getName()
					+ ".kapitalsteuerStaat", "std.parameter.missing", getLocale(),
					new Object[] { "taxdata for this year is not found in the classpath"}));
		}
		return retval;
	}


	private double getReduzierteKapitalsteuerSatz(IParameters params,int taxYear)
	throws MissingDataException,
	TaxCalculationException {
		// Reduced capital rate from the Kapital_Reduzierter_Satz tariff. The arguments 1 and true
		// are passed through as they stand.
		double steuerbarerGewinnReducedrateSatz = calculateSteuersatzStaat(getModuleData(kanton,taxYear), 
			Tarif.Kapital_Reduzierter_Satz, 1,
				kanton, taxYear, true);
		
		return steuerbarerGewinnReducedrateSatz;
	}
    
    
	private double getTotalBasisBetrag(
			List<? extends ISteuerKalkulationTeil> list) {
		// Sum of bases; an empty list gives 0.
		double retval = 0.0;
		for (ISteuerKalkulationTeil teil : list) {
			retval += teil.getBasisBetrag();			
		}
		return retval;
	}
    
	
	private double getTotalSteuerBetrag(
			List<? extends ISteuerKalkulationTeil> list) {
		// Sum of tax amounts; an empty list gives 0.
		double retval = 0.0;
		for (ISteuerKalkulationTeil teil : list) {
			retval += teil.getSteuerBetrag();			
		}
		return retval;
	}

	/*
	 * Liefert alle Details für die angefragte Id Cpid
	 */
	private List<IGemeindesteuerKalkulationTeil> getKalkulationDetails(
			List<IGemeindesteuerKalkulationTeil> list, Cpid id) {
        // Builds a new list with the entries whose id equals the given one, leaving the input
        // unchanged. An empty input gives an empty list.
        ArrayList<IGemeindesteuerKalkulationTeil> retval = new ArrayList<IGemeindesteuerKalkulationTeil>();
		for (IGemeindesteuerKalkulationTeil teil : list) {
			if (teil.getId().equals(id)) {
				retval.add(teil);
			}
		}
		return retval;
	}    
}

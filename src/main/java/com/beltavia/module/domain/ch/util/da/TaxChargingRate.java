/*
 * Enumerates the fixed charging rates, each with an exact decimal percentage plus a message key
 * and optional message arguments for displaying it. Several constants share a rate, such as all
 * the 5 entries. percent5_leasing and percent6_leasing share a key but have different rates. So
 * neither the rate nor the key alone identifies a constant.
 */
package com.beltavia.module.domain.ch.util.da;

import java.math.BigDecimal;

public enum TaxChargingRate {

	percent0("0", "REGELSATZ"),
	percent1("1", "REGELSATZ"),
	percent3("3", "REGELSATZ"),
	percent5("5", "REGELSATZ"),
	percent7("7", "REGELSATZ"),
	percent8("8", "REGELSATZ"),
	percent10("10", "REGELSATZ"),
	percent12("12", "REGELSATZ"),
	percent12dot5("12.5", "REGELSATZ"),
	percent12dot8("12.8", "REGELSATZ"),
	percent15("15", "REGELSATZ"),
	percent20("20", "REGELSATZ"),
	
	percent0_subsidiary("0", "TG"),
	percent10_subsidiary("10", "TG"),
	percent15_subsidiary("15", "TG"),

	/**
	 * The trailing number becomes the only resource parameter, so percent0_subsidiary_quota10
	 * carries the array {10} for filling in its message.
	 */
	percent0_subsidiary_quota10("0", "TG_BETEILIGUNG_MIND", 10),
	percent0_subsidiary_quota20("0", "TG_BETEILIGUNG_MIND", 20),
	percent0_subsidiary_quota25("0", "TG_BETEILIGUNG_MIND", 25),
	percent0_subsidiary_quota50("0", "TG_BETEILIGUNG_MIND", 50),
	
	percent5_subsidiary_quota10("5", "TG_BETEILIGUNG_MIND", 10),
	percent5_subsidiary_quota15("5", "TG_BETEILIGUNG_MIND", 15),
	percent5_subsidiary_quota20("5", "TG_BETEILIGUNG_MIND", 20),
	percent5_subsidiary_quota25("5", "TG_BETEILIGUNG_MIND", 25),
	
	percent7_subsidiary_quota25("7", "TG_BETEILIGUNG_MIND", 25),
	percent7_subsidiary_quota50("7", "TG_BETEILIGUNG_MIND", 50),
	
	percent10_subsidiary_quota10("10", "TG_BETEILIGUNG_MIND", 10),
	percent10_subsidiary_quota20("10", "TG_BETEILIGUNG_MIND", 20),
	percent10_subsidiary_quota25("10", "TG_BETEILIGUNG_MIND", 25),
	
	percent0_dividendPension("0", "DIVIDENDENZAHLUNGEN_AN_PENSIONSEINR"),
	percent0_dividendStateInstitut("0", "DIVIDENDENZAHLUNGEN_AN_STAATL_INST"),
	
	percent3_licence("3", "LIZENZGEBUEHREN_AUF_PATENTEN_UND_KNOW_HOW"),
	
	percent5_bankDeposit("5", "BANKGUTHABEN"),
	percent5_bankLoan("5", "BANKDARLEHEN"),
	percent5_bankCredit("5", "BANKKREDITE"),
	percent5_tradeCreditBankLoan("5", "WARENKRED_UND_BANKDARL"),
	percent5_leasing("5", "LEASINGGEBUEHREN"),
	percent5_copyright("5", "URHEBERRECHTE_AN_LIT_KUENSTL_WISS_WERKEN"),
	percent5_serviceCompensation("5", "DIENSTLEISTUNGSVERGUETUNGEN"),
	percent5_powerPlantOnBorder("5", "GRENZKRAFTWERK"),
	percent6_leasing("6", "LEASINGGEBUEHREN"),
	percent10_patent("10", "PATENTE_MARKEN_MUSTER_MODELLE_PLAENE_"),

	percent26dot375_profitParticipation("26.375", "GENUSSRECHTE_AKTIENAEHNLICHE"), 
	percent26dot375_profitBond("26.375", "GEWINNOBLI_STILLE_BET_PAR_DARL"), 

	;

	private final String resourceId;
	private final BigDecimal rate;
	private final Object[] resourceParams;

	/**
	 * Rates are given as strings so that BigDecimal holds them exactly: "12.8" becomes exactly
	 * 12.8, while a double would only approximate it. Constants with no trailing arguments get an
	 * empty, non-null parameter array.
	 */
	private TaxChargingRate(String rateStr, String resourceId, Object... resourceParams) {
		rate = new BigDecimal(rateStr);
		this.resourceId = resourceId;
		this.resourceParams = resourceParams;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public String getResourceId() {
		// Builds the full message key; for example, percent5_bankDeposit gives
		// "CH_DA.BANKGUTHABEN.text".
		return "CH_DA."+resourceId+".text";
	}

	public Object[] getResourceParams() {
		return resourceParams;
	}
}

/*
 * Registers the Swiss domain pieces with the inherited provider base: five model fragments loaded
 * from one resource path, plus named expression functions, processors and enum providers. Each of
 * the four init hooks only passes a name and a class, or a path and an id, to the matching add
 * method of the base class, which stores, instantiates and looks them up. The base class decides
 * when the hooks run and in what order; the public inititialize method only calls the inherited
 * init(). Registered names are the strings callers use, and several differ from their class names.
 */
package com.beltavia.module.domain.ch;

import com.beltavia.core.domain.registry.impl.AbstractDomainFragmentProvider;
import com.beltavia.module.domain.ch.expression.FuncAhvNumberValid;
import com.beltavia.module.domain.ch.expression.FuncBankNameFromIBAN;
import com.beltavia.module.domain.ch.expression.FuncCollectionsFilterNonNull;
import com.beltavia.module.domain.ch.expression.FuncCollectionsFirst;
import com.beltavia.module.domain.ch.expression.FuncCollectionsGet;
import com.beltavia.module.domain.ch.expression.FuncCollectionsOf;
import com.beltavia.module.domain.ch.expression.FuncCollectionsReverse;
import com.beltavia.module.domain.ch.expression.FuncCollectionsSort;
import com.beltavia.module.domain.ch.expression.FuncCollectionsUnion;
import com.beltavia.module.domain.ch.expression.FuncCountryCodeToAlpha2;
import com.beltavia.module.domain.ch.expression.FuncCountryCodeToAlpha3;
import com.beltavia.module.domain.ch.expression.FuncDecimalFormatExt;
import com.beltavia.module.domain.ch.expression.FuncDefaultDividendTaxChargingRate;
import com.beltavia.module.domain.ch.expression.FuncDigits;
import com.beltavia.module.domain.ch.expression.FuncEmailValid;
import com.beltavia.module.domain.ch.expression.FuncEnumResourceItem;
import com.beltavia.module.domain.ch.expression.FuncFormatAhvNumber;
import com.beltavia.module.domain.ch.expression.FuncFormatIban;
import com.beltavia.module.domain.ch.expression.FuncFractionTotalDenominator;
import com.beltavia.module.domain.ch.expression.FuncFractionTotalNumerator;
import com.beltavia.module.domain.ch.expression.FuncFristenAddressByVGemeindeName;
import com.beltavia.module.domain.ch.expression.FuncGetNonEmpty;
import com.beltavia.module.domain.ch.expression.FuncIbanCountryValid;
import com.beltavia.module.domain.ch.expression.FuncIbanIsQR;
import com.beltavia.module.domain.ch.expression.FuncIbanValid;
import com.beltavia.module.domain.ch.expression.FuncIsPrimaryElement;
import com.beltavia.module.domain.ch.expression.FuncIsinValid;
import com.beltavia.module.domain.ch.expression.FuncLength;
import com.beltavia.module.domain.ch.expression.FuncLettersOrDigits;
import com.beltavia.module.domain.ch.expression.FuncLimitedTotal;
import com.beltavia.module.domain.ch.expression.FuncLineBreak;
import com.beltavia.module.domain.ch.expression.FuncMod10RValid;
import com.beltavia.module.domain.ch.expression.FuncMod10Valid;
import com.beltavia.module.domain.ch.expression.FuncMunicipalityBfsById;
import com.beltavia.module.domain.ch.expression.FuncMunicipalityNameById;
import com.beltavia.module.domain.ch.expression.FuncPostAccountValid;
import com.beltavia.module.domain.ch.expression.FuncRegex;
import com.beltavia.module.domain.ch.expression.FuncStringSplit;
import com.beltavia.module.domain.ch.expression.FuncStrip;
import com.beltavia.module.domain.ch.expression.FuncTaxChargingRateValue;
import com.beltavia.module.domain.ch.expression.FuncTaxMunicipalityBfsById;
import com.beltavia.module.domain.ch.expression.FuncTaxMunicipalityGmdNumberById;
import com.beltavia.module.domain.ch.expression.FuncTaxMunicipalityNameById;
import com.beltavia.module.domain.ch.expression.FuncTaxMunicipalityOrtById;
import com.beltavia.module.domain.ch.expression.FuncToday;
import com.beltavia.module.domain.ch.expression.FuncUidValid;
import com.beltavia.module.domain.ch.expression.FuncUniqueValues;
import com.beltavia.module.domain.ch.processor.FlatRateTaxChargingRatesProcessor;
import com.beltavia.module.domain.ch.processor.ProcAddressFormatter;
import com.beltavia.module.domain.ch.processor.ProcAddressOnlyFormatter;
import com.beltavia.module.domain.ch.processor.ProcArrayOfArrayFlatMap;
import com.beltavia.module.domain.ch.processor.ProcDataToOverview;
import com.beltavia.module.domain.ch.processor.ProcIbanFormatter;
import com.beltavia.module.domain.ch.processor.ProcPadLeft;
import com.beltavia.module.domain.ch.processor.ProcPercentageDistribution;
import com.beltavia.module.domain.ch.processor.ProcPercentageDistributionWithFixRoundDiff;
import com.beltavia.module.domain.ch.processor.ProcPercentageSplitOrSumTotal;
import com.beltavia.module.domain.ch.processor.ProcPercentageSplitTotal;
import com.beltavia.module.domain.ch.processor.ProcTrunc;
import com.beltavia.module.domain.ch.processor.ProcTwoWaySynchronizer;
import com.beltavia.module.domain.ch.processor.ProcUserUpdateState;
import com.beltavia.module.domain.ch.processor.ProcValueByGroupDistributor;
import com.beltavia.module.domain.ch.provider.EnumProviderChurchMunicipality;
import com.beltavia.module.domain.ch.provider.EnumProviderDATaxRate;
import com.beltavia.module.domain.ch.provider.EnumProviderLicensefeeTaxrate;
import com.beltavia.module.domain.ch.provider.EnumProviderMunicipality;
import com.beltavia.module.domain.ch.provider.EnumProviderSchoolMunicipality;
import com.beltavia.module.domain.ch.provider.EnumProviderTaxMunicipality;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The domain fragment provider.
 *
 */
public class CommonDomainFragmentProviderCh extends AbstractDomainFragmentProvider {

	private static final Logger LOGGER = LoggerFactory.getLogger(CommonDomainFragmentProviderCh.class);

	/**
	 * Public entry point that only delegates to the inherited init(); it adds no work of its own.
	 */
	public void inititialize() {
		// Each call runs init() again; whether a second call repeats or replaces the registrations
		// depends on the base class.
		init();
	}

	/**
	 * The five calls below all go through modelId, so every registered id carries the same prefix
	 * and only the theme is written out here.
	 */
	@Override
	protected void initDomainFragments() {
		// All five fragments are looked up under this one resource path; only the model id
		// differs, e.g. "years" gives "com.beltavia.ch.years".
		String resourcePath = "/com/beltavia/app/CHE/domainModel";
		addDomainFragment(resourcePath, modelId("enumerations"));
		addDomainFragment(resourcePath, modelId("realestategains"));
		// This theme has an extra dotted segment after realestategains and is registered as its
		// own fragment with its own id.
		addDomainFragment(resourcePath, modelId("realestategains.nw"));
		addDomainFragment(resourcePath, modelId("overview"));
		addDomainFragment(resourcePath, modelId("years"));
	}
	
	/**
	 * Builds a fragment id by putting "com.beltavia.ch." in front of the theme, so
	 * "realestategains.nw" becomes "com.beltavia.ch.realestategains.nw". Dots inside the theme are
	 * kept and nothing is checked. DomainFragmentProviderValidator expects the id declared inside
	 * each fragment resource to match its registered key, so changing this prefix means changing
	 * the ids in the model resources too.
	 */
	protected String modelId(String theme) {
		// A null theme is not rejected: Java string concatenation turns it into
		// "com.beltavia.ch.null" instead of throwing.
		return "com.beltavia.ch." + theme;
	}

	/**
	 * Registers each expression function under a name. The string given here is the registered
	 * name, not the class name. Only classes are passed, so creating instances is left to the base
	 * class. Keep names distinct, since addExternalFunction decides what a repeated name does.
	 */
	@Override
	protected void initExternalFunctions() {
		// Most names are the class name with Func removed and the first letter lowercased, so
		// FuncIbanValid becomes ibanValid; the one exception in this method is commented where it
		// is registered.
		addExternalFunction("today", FuncToday.class);
		addExternalFunction("enumResourceItem", FuncEnumResourceItem.class);
		addExternalFunction("taxChargingRateValue", FuncTaxChargingRateValue.class);
		addExternalFunction("defaultDividendTaxChargingRate", FuncDefaultDividendTaxChargingRate.class);
		// ibanValid, ibanCountryValid and ibanIsQR are three separate keys for three classes;
		// registering one of them does not make the others available.
		addExternalFunction("ibanValid", FuncIbanValid.class);
		addExternalFunction("isinValid", FuncIsinValid.class);
		addExternalFunction("ibanCountryValid", FuncIbanCountryValid.class);
		addExternalFunction("ibanIsQR", FuncIbanIsQR.class);
		addExternalFunction("ahvNumberValid", FuncAhvNumberValid.class);
		addExternalFunction("postAccountValid", FuncPostAccountValid.class);
		addExternalFunction("formatAhvNumber", FuncFormatAhvNumber.class);
		
		// These two keys differ only by the R, so a typo in an expression selects the other class
		// instead of failing to resolve.
		addExternalFunction("mod10Valid", FuncMod10Valid.class);
		addExternalFunction("mod10RValid", FuncMod10RValid.class);
		
		addExternalFunction("digits", FuncDigits.class);
		addExternalFunction("lettersOrDigits", FuncLettersOrDigits.class);
		addExternalFunction("regex", FuncRegex.class);
		addExternalFunction("strip", FuncStrip.class);
		addExternalFunction("length", FuncLength.class);
		addExternalFunction("lineBreak", FuncLineBreak.class);
		
		// formatIban here is an expression function, while ibanFormatter in initProcessors is a
		// processor backed by a different class and registered through a different add method.
		addExternalFunction("formatIban", FuncFormatIban.class);
		addExternalFunction("bankNameFromIBAN", FuncBankNameFromIBAN.class);
		addExternalFunction("getNonEmpty", FuncGetNonEmpty.class);
		addExternalFunction("isPrimaryElement", FuncIsPrimaryElement.class);

		addExternalFunction("uidValid", FuncUidValid.class);
		
	
		// Alpha2 and alpha3 conversions are two keys for two classes, so an expression chooses the
		// output form by the name it calls.
		addExternalFunction("countryCodeToAlpha2", FuncCountryCodeToAlpha2.class);
		addExternalFunction("countryCodeToAlpha3", FuncCountryCodeToAlpha3.class);
		
		// The registered name leaves out the trailing "Name" of the class name; use the string
		// exactly as written here.
		addExternalFunction("fristenAddressByVGemeinde", FuncFristenAddressByVGemeindeName.class);
		// The numerator and denominator are separate functions, so an expression that needs both
		// parts calls each name.
		addExternalFunction("fractionTotalNumerator", FuncFractionTotalNumerator.class);
		addExternalFunction("fractionTotalDenominator", FuncFractionTotalDenominator.class);
		
		addExternalFunction("emailValid", FuncEmailValid.class);
		
		// These six lookups by id are registered apart from the municipality and taxMunicipality
		// enum providers in initEnumProviders, so adding or renaming an enum provider leaves these
		// function names as they are.
		addExternalFunction("municipalityNameById", FuncMunicipalityNameById.class);
		addExternalFunction("taxMunicipalityNameById", FuncTaxMunicipalityNameById.class);
		addExternalFunction("taxMunicipalityOrtById", FuncTaxMunicipalityOrtById.class);
		addExternalFunction("taxMunicipalityBfsById", FuncTaxMunicipalityBfsById.class);
		addExternalFunction("taxMunicipalityGmdNumberById", FuncTaxMunicipalityGmdNumberById.class);
		addExternalFunction("municipalityBfsById", FuncMunicipalityBfsById.class);
				
		addExternalFunction("limitedTotal", FuncLimitedTotal.class);
		
		addExternalFunction("uniqueValues", FuncUniqueValues.class);
		
		// The seven collection functions keep the collections prefix in their keys, matching their
		// class names.
		addExternalFunction("collectionsFirst", FuncCollectionsFirst.class);
		addExternalFunction("collectionsFilterNonNull", FuncCollectionsFilterNonNull.class);
		addExternalFunction("collectionsReverse", FuncCollectionsReverse.class);
		addExternalFunction("collectionsSort", FuncCollectionsSort.class);
		addExternalFunction("collectionsGet", FuncCollectionsGet.class);
		addExternalFunction("collectionsOf", FuncCollectionsOf.class);
		addExternalFunction("collectionsUnion", FuncCollectionsUnion.class);
		
		addExternalFunction("stringSplit", FuncStringSplit.class);
		
		addExternalFunction("decimalFormatExt", FuncDecimalFormatExt.class);
	}

	/**
	 * Registers processors by name and class, in the same way as the external functions above.
	 */
	@Override
	protected void initProcessors() {
		// This is the only processor class named with a Processor suffix instead of a Proc prefix;
		// its key drops that suffix and lowercases the first letter, so it still reads like the
		// other keys.
		addProcessor("flatRateTaxChargingRates", FlatRateTaxChargingRatesProcessor.class);
		// The four percentage processors are distinct keys for distinct classes;
		// percentageSplitOrSumTotal and percentageSplitTotal in particular each name their own
		// class and are not interchangeable.
		addProcessor("percentageDistribution", ProcPercentageDistribution.class);
		addProcessor("percentageDistributionWithFixRoundDiff", ProcPercentageDistributionWithFixRoundDiff.class);
		addProcessor("percentageSplitTotal", ProcPercentageSplitTotal.class);
		addProcessor("percentageSplitOrSumTotal", ProcPercentageSplitOrSumTotal.class);
		addProcessor("addressFormatter", ProcAddressFormatter.class);
		addProcessor("addressOnlyFormatter", ProcAddressOnlyFormatter.class);
		addProcessor("ibanFormatter", ProcIbanFormatter.class);
		addProcessor("padLeft", ProcPadLeft.class);
		addProcessor("trunc", ProcTrunc.class);
		addProcessor("twoWaySynchronizer", ProcTwoWaySynchronizer.class);
		addProcessor("valueByGroupDistributor", ProcValueByGroupDistributor.class);
		addProcessor("dataToOverview", ProcDataToOverview.class);
		addProcessor("userUpdateState", ProcUserUpdateState.class);
		// The key is written with a lowercase "f" in "flatMap", unlike the class name; references
		// must use the string registered here.
		addProcessor("arrayOfArrayflatMap", ProcArrayOfArrayFlatMap.class);
		
	}

	/**
	 * Four municipality variants are registered as separate providers, so each of these names
	 * resolves to its own class rather than sharing one.
	 */
	@Override
	protected void initEnumProviders() {
		// The key daTaxRate lowercases both letters of DA from the class name, and
		// licensefeeTaxrate keeps the class's lowercase f and r; lookups must use these exact
		// strings.
		addEnumProvider("daTaxRate", EnumProviderDATaxRate.class);
		addEnumProvider("licensefeeTaxrate", EnumProviderLicensefeeTaxrate.class);
		addEnumProvider("municipality", EnumProviderMunicipality.class);
		// This taxMunicipality key names an enum provider; the taxMunicipality...ById functions
		// registered above are separate entries with their own names.
		addEnumProvider("taxMunicipality", EnumProviderTaxMunicipality.class);
		addEnumProvider("churchMunicipality", EnumProviderChurchMunicipality.class);
		addEnumProvider("schoolMunicipality", EnumProviderSchoolMunicipality.class);
		
	}
	

}

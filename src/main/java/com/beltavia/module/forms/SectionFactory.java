/*
 * Builds printable form sections that all share one FormRegistry: the constructor creates the
 * registry from the tax year, the official flag and the delivery channel, initializes it, and
 * every factory method then passes that same registry to a newly constructed section. Each call
 * returns a fresh object, so a caller that asks for one section twice gets two instances backed by
 * the shared registry. getSections exposes the registry itself.
 */
package com.beltavia.module.forms;

import com.beltavia.tax.form.barcode.PrintableForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SectionFactory {

	private static final Logger log = LoggerFactory.getLogger(SectionFactory.class);
	
	/**
	 * Set once in the constructor and never reassigned here, so all sections from one factory see
	 * the same registry.
	 */
	private FormRegistry registry;
	
	public SectionFactory(int taxYear, boolean official, DeliveryChannel office) {
		registry = new FormRegistry(taxYear, official,office);
		// Initialization runs before the constructor returns, so no section can be built from a
		// registry that has not yet been initialized.
		registry.initialize();
	}
	
	/**
	 * Returns the shared registry field itself rather than a copy, so changes made through it
	 * reach every section this factory has built or will build.
	 */
	public FormRegistry getSections () {
		return registry;
	}
	
	public PrintableForm alimonySection () {return new AlimonySection(this.getSections());}
	public PrintableForm employmentIncomeSection () {return new EmploymentIncomeSection(this.getSections());}
	public PrintableForm bcSection () {return new BcSection(this.getSections());}
	public PrintableForm bvSection () {return new BvSection(this.getSections());}
	public PrintableForm d1Section () {return new D1Section(this.getSections());}
	public PrintableForm federalTaxSection () {return new FederalTaxSection(this.getSections());}
	public PrintableForm travelCostsSection () {return new TravelCostsSection(this.getSections());}
	public PrintableForm inheritanceSection () {return new InheritanceSection(this.getSections());}
	public PrintableForm selfEmployedSection () {return new SelfEmployedSection(this.getSections());}
	public PrintableForm generalSection () {return new GeneralSection(this.getSections());}
	public PrintableForm propertySection () {return new PropertySection(this.getSections());}
	public PrintableForm otherPropertySection () {return new OtherPropertySection(this.getSections());}
	public PrintableForm illnessCostsSection () {return new IllnessCostsSection(this.getSections());}
	public PrintableForm expenseSectionA () {return new ExpenseSectionA(this.getSections());}
	public PrintableForm expenseSectionB () {return new ExpenseSectionB(this.getSections());}
	public PrintableForm lotterySection () {return new LotterySection(this.getSections());}
	public PrintableForm careCostsSection () {return new CareCostsSection(this.getSections());}
	public PrintableForm pensionSection () {return new PensionSection(this.getSections());}
	public PrintableForm specialDeclarationSection () {return new SpecialDeclarationSection(this.getSections());}
	public PrintableForm privateDebtSection () {return new PrivateDebtSection(this.getSections());}
	public PrintableForm insurancePremiumSection () {return new InsurancePremiumSection(this.getSections());}
	/**
	 * additionalSection builds a GhSheetSection, so the method name does not follow the class
	 * name; search by class when tracing output.
	 */
	public PrintableForm additionalSection () {return new GhSheetSection(this.getSections());}
	public PrintableForm securitiesSection () {return new SecuritiesSection(this.getSections());}
	public PrintableForm barcodeRouterSection () {return new BarcodeRouterSection(this.getSections());}
	
	public PrintableForm duplicateSection () {return new DuplicateSection(this.getSections());}
	public PrintableForm specialSection () {return new SpecialSection(this.getSections());}
	public PrintableForm federalOverviewSection () {return new FederalOverviewSection(this.getSections());}
	public PrintableForm contractualRepresentationSection () { return new ContractualRepresentationSection(this.getSections());}
}

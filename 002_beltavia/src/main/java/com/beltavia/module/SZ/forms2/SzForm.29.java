package com.beltavia.module.SZ.forms2;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.RangeValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

public final class SzForm extends ValueConstants{
	
	/**
	 * The nested namespaces pass this object as their constants. Reaching any of them first
	 * therefore triggers initialization of SzForm.
	 */
	private static final SzForm instance=new SzForm("SZ");

//************************************************************************
public static final class Form921 extends ValueNamespace {
	
	public static final String code="D921";
	
	/**
	 * Must stay above the field declarations. Static initializers run in textual order, and every
	 * value id below receives instance in its constructor. Declared after them, instance would
	 * still be null when they are built.
	 */
	private static final Form921 instance = new Form921(SzForm.instance, Form921.code);

	/**
	 * The constructor is private, so this shared object is the only one of its class.
	 */
	public static Form921 getInstance(){
		return instance;
	}
	
	private Form921(final ValueConstants constants, final String code)
	{
		super(constants, code);
	}
	// registers the value ids of this form with its namespace
	@Override
	protected void registerValueIds(){
			// This adds the static fields of this class to instance rather than to this. If it ran
			// before the class's static initialization finished, both the fields and instance
			// would still be null. A field declared below is registered only if it is also added
			// here.
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
	}

	//******************************************************************
	//  Felder
	//******************************************************************

	
	public static final BooleanValueId nameVorname=new BooleanValueId(instance, "Name_Vorname_ST", "", false);
	public static final BooleanValueId pidNummer=new BooleanValueId(instance, "PID_Nummer_ST", "", false);
}	

//************************************************************************
public static final class Form942 extends ValueNamespace {
	
	/**
	 * The same field names are declared in Form921. Each id is created against its own class's
	 * instance, and each class passes its own code to the namespace.
	 */
	public static final String code="D942";
	
	/**
	 * As in Form921, this must precede the field declarations so that the ids below are built with
	 * a non-null instance.
	 */
	private static final Form942 instance = new Form942(SzForm.instance, Form942.code);

	public static Form942 getInstance(){
		return instance;
	}
	
	private Form942(final ValueConstants constants, final String code)
	{
		super(constants, code);
	}
	// registers the value ids of this form with its namespace
	@Override
	protected void registerValueIds(){
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
	}

	//******************************************************************
	//  Felder
	//******************************************************************

	
	public static final BooleanValueId nameVorname=new BooleanValueId(instance, "Name_Vorname_ST", "", false);
	public static final BooleanValueId pidNummer=new BooleanValueId(instance, "PID_Nummer_ST", "", false);
}	

//************************************************************************
public static final class SectionD944 extends ValueNamespace {
	/**
	 * Same field names as Form921 and Form942, kept apart by this code and this class's instance.
	 */
	public static final String code="D944";
	
	/**
	 * As in Form921, this must precede the field declarations so that the ids below are built with
	 * a non-null instance.
	 */
	private static final SectionD944 instance = new SectionD944(SzForm.instance, SectionD944.code);

	public static SectionD944 getInstance(){
		return instance;
	}
	
	private SectionD944(final ValueConstants constants, final String code)  {
		super(constants, code);
	}
	// registers the value ids of this form with its namespace
	@Override
	protected void registerValueIds(){
			instance.addValueId(nameVorname);
			instance.addValueId(pidNummer);
	}

	//******************************************************************
	//  Felder
	//******************************************************************

	public static final BooleanValueId nameVorname=new BooleanValueId(instance, "Name_Vorname_ST", "", false);
	public static final BooleanValueId pidNummer=new BooleanValueId(instance, "PID_Nummer_ST", "", false);
}	

//************************************************************************
public static final class KiHForm extends ValueNamespace {

	public static final String formCode="KI_H";
	
	/**
	 * Must precede the field declarations below for the same reason as in Form921. This class
	 * names its code constant formCode rather than code.
	 */
	private static final KiHForm instance=new KiHForm(SzForm.instance,KiHForm.formCode);

	public static KiHForm getInstance(){
		return instance;
	}
	/**
	 * Private so that the static instance stays the only one. The code argument comes from
	 * formCode.
	 */
	private KiHForm(final ValueConstants constants, final String code)  {
		super(constants, code);
	}
	// registers the value ids of this form with its namespace
	@Override
	protected void registerValueIds(){
		// One line per field declared below, grouped the same way. Adding or removing a field
		// means changing both places.
		instance.addValueId(cbPaid1);
		instance.addValueId(cbReceived1);
		instance.addValueId(cbAtLeast18);
		instance.addValueId(cbAlimonyAllowed);
		instance.addValueId(cbAdvanced1);
		instance.addValueId(cbUnder18);
		instance.addValueId(cbLivesInHomeYes);
		instance.addValueId(cbLivesInHomeYesPrint);
		instance.addValueId(cbLivesInHomeNo);
		instance.addValueId(cbLivesInHomeNoPrint);

		instance.addValueId(dateField010);
		instance.addValueId(dateField011);
		instance.addValueId(dateField012);
		instance.addValueId(birthDate);
		instance.addValueId(birthDate2);
		instance.addValueId(birthDatePrint);
		instance.addValueId(schoolStartDate);
		instance.addValueId(schoolStartDatePrint);
		instance.addValueId(schoolEndDate);
		instance.addValueId(schoolEndDatePrint);

		instance.addValueId(religionList);
		instance.addValueId(religionListPrint);

		instance.addValueId(maintenanceDecember);
		instance.addValueId(maintenanceMinorChild);
		instance.addValueId(maintenanceAdultChild);

		instance.addValueId(table000);
		instance.addValueId(table001);
		instance.addValueId(tableChildrenPrint);
		instance.addValueId(tableChildrenListing);

		instance.addValueId(text045);
		instance.addValueId(text046);
		instance.addValueId(text047);
		instance.addValueId(text048);
		instance.addValueId(text051);
		instance.addValueId(text052Print);

		instance.addValueId(otherParentNameFirstnamePlace);
		instance.addValueId(childName2);
		instance.addValueId(childFirstName);
		instance.addValueId(childFirstName2);
		instance.addValueId(childFirstNamePrint);
		instance.addValueId(schoolName);
		instance.addValueId(schoolNamePrint);

	}

	//******************************************************************
	//  Felder
	//******************************************************************

	public static final FixedValueId cbPaid1=new FixedValueId(instance, "CbBezahlt1", "");
	public static final FixedValueId cbReceived1=new FixedValueId(instance, "CbErhalten1", "");
	public static final FixedValueId cbAtLeast18=new FixedValueId(instance, "CbGtEq18", "");
	public static final FixedValueId cbAlimonyAllowed=new FixedValueId(instance, "CbIsAlimonyAllowed", "");
	public static final FixedValueId cbAdvanced1=new FixedValueId(instance, "CbIstBevorschusst1", "");
	public static final FixedValueId cbUnder18=new FixedValueId(instance, "CbUnter18", "");
	public static final FixedValueId cbLivesInHomeYes=new FixedValueId(instance, "CbWohntImHausJa", "");
	public static final FixedValueId cbLivesInHomeYesPrint=new FixedValueId(instance, "CbWohntImHausJa_Print", "");
	public static final FixedValueId cbLivesInHomeNo=new FixedValueId(instance, "CbWohntImHausNein", "");
	public static final FixedValueId cbLivesInHomeNoPrint=new FixedValueId(instance, "CbWohntImHausNein_Print", "");

	public static final RangeValueId dateField010=new RangeValueId(instance, "Dt010", "");
	public static final RangeValueId dateField011=new RangeValueId(instance, "Dt011", "");
	public static final RangeValueId dateField012=new RangeValueId(instance, "Dt012", "");
	public static final RangeValueId birthDate=new RangeValueId(instance, "DtGeburtsdatum", "");
	public static final RangeValueId birthDate2=new RangeValueId(instance,  "DtGeburtsdatum2", "");
	public static final RangeValueId birthDatePrint=new RangeValueId(instance, "DtGeburtsdatum_Print", "");
	public static final RangeValueId schoolStartDate=new RangeValueId(instance, "DtSchulbeginn", "");
	public static final RangeValueId schoolStartDatePrint=new RangeValueId(instance,  "DtSchulbeginn_Print", "");
	public static final RangeValueId schoolEndDate=new RangeValueId(instance, "DtSchulende", "");
	public static final RangeValueId schoolEndDatePrint=new RangeValueId(instance,  "DtSchulende_Print", "");

	/**
	 * Unlike every other BooleanValueId in this file, these two pass true as the last constructor
	 * argument.
	 */
	public static final BooleanValueId religionList=new BooleanValueId(instance, "LiKonfession", "", true);
	public static final BooleanValueId religionListPrint=new BooleanValueId(instance, "LiKonfession_Print", "", true);

	public static final NumericValueId maintenanceDecember=new NumericValueId(instance, "NrUnterhaltImDezember", "");
	public static final NumericValueId maintenanceMinorChild=new NumericValueId(instance, "NrUnterhaltMindjKind", "");
	public static final NumericValueId maintenanceAdultChild=new NumericValueId(instance, "NrUnterhaltVolljKind", "");

	public static final StringValueId table000=new StringValueId(instance, "Table000", "");

	public static final StringValueId table001=new StringValueId(instance, "Table001", "");
	
	public static final StringValueId tableChildrenPrint = new StringValueId(instance, "TablePrintChildren", "");
	public static final StringValueId tableChildrenListing = new StringValueId(instance, "TablePrintChildrenListing", "");
	
	public static final BooleanValueId text045 = new BooleanValueId(instance, "Tx045", "", false);
	public static final BooleanValueId text046 = new BooleanValueId(instance, "Tx046", "", false);
	public static final BooleanValueId text047 = new BooleanValueId(instance, "Tx047", "", false);
	public static final BooleanValueId text048 = new BooleanValueId(instance, "Tx048", "", false);
	public static final BooleanValueId text051 = new BooleanValueId(instance, "Tx051", "", false);
	public static final BooleanValueId text052Print = new BooleanValueId(instance, "Tx052_Print", "", false);

	public static final BooleanValueId otherParentNameFirstnamePlace=new BooleanValueId(instance, "TxAndereElternteilNameVornameOrt", "", false);
	public static final BooleanValueId childName2 = new BooleanValueId(instance, "TxKindName2", "", false);
	public static final BooleanValueId childFirstName = new BooleanValueId(instance, "TxKindVorname", "", false);
	public static final BooleanValueId childFirstName2 = new BooleanValueId(instance, "TxKindVorname2", "", false);
	public static final BooleanValueId childFirstNamePrint = new BooleanValueId(instance, "TxKindVorname_Print", "", false);
	public static final BooleanValueId schoolName = new BooleanValueId(instance, "TxSchule", "", false);
	public static final BooleanValueId schoolNamePrint = new BooleanValueId(instance, "TxSchule_Print", "", false);
}	
}

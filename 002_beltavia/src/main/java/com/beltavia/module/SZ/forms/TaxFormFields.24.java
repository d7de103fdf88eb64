package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.engine.value.DateRange;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.value.ValueConstants;
import com.beltavia.jtax.value.ValueNamespace;

/**
 * All valueIds and ranges used in tax form field values of module SZ.
 */
public final class TaxFormFields extends ValueConstants {

   /**
    * Every nested namespace passes this object as its parent, so all of them sit under the name
    * given here.
    */
   private static final TaxFormFields root = new TaxFormFields("SZ");

   /**
    * This is the KI namespace under the module root. Its static fields are bound to the single
    * instance created below, and each of them is registered again in registerValueIds.
    */
   public static final class ChildSupportPanel extends ValueNamespace {

      public static final String code = "KI";

      /**
       * This field has to stay above every valueId field that follows. Static fields are
       * initialized in textual order, so a field declared above it would pass a null namespace to
       * its constructor.
       */
      private static final ChildSupportPanel instance = new ChildSupportPanel(root, code);

      /**
       * This is the only access to the namespace object. The private constructor keeps other code
       * from creating a second one.
       */
      public static ChildSupportPanel getInstance() {
         return instance;
      }

      public static final FixedValueId checkbox014 = new FixedValueId(instance, "Cb014", "");

      public static final FixedValueId checkbox022 = new FixedValueId(instance, "Cb022", "");

      public static final FixedValueId checkbox023 = new FixedValueId(instance, "Cb023", "");

      public static final FixedValueId checkbox024 = new FixedValueId(instance, "Cb024", "");

      public static final FixedValueId checkbox025 = new FixedValueId(instance, "Cb025", "");

      public static final FixedValueId checkboxParentCustodyEg = new FixedValueId(instance, "CbElternSorge_EG", "");

      public static final FixedValueId checkboxParentCustodySt = new FixedValueId(instance, "CbElternSorge_ST", "");

      public static final FixedValueId checkboxReceived = new FixedValueId(instance, "CbEmpfangen", "");

      /**
       * Each Ja and Nein answer is a separate FixedValueId, and both halves are registered below.
       * A pair is two values, not one.
       */
      public static final FixedValueId checkboxPrevYearMaintenanceTaxableJa = new FixedValueId(instance, "CbErhaltUnterhVjKindStpflJa",
            "");

      public static final FixedValueId checkboxPrevYearMaintenanceTaxableNein = new FixedValueId(instance, "CbErhaltUnterhVjKindStpflNein",
            "");

      public static final FixedValueId checkboxPaid = new FixedValueId(instance, "CbGeleistet", "");

      public static final FixedValueId checkboxCommonChildJa = new FixedValueId(instance, "CbGemeinsamesKindJa", "");

      public static final FixedValueId checkboxCommonChildNein = new FixedValueId(instance, "CbGemeinsamesKindNein", "");

      public static final FixedValueId checkboxJointCustody = new FixedValueId(instance, "CbGemeinsameSorge", "");

      public static final FixedValueId checkboxHigherBenefitEg = new FixedValueId(instance, "CbHochLeistung_EG", "");

      public static final FixedValueId checkboxHigherBenefitSt = new FixedValueId(instance, "CbHochLeistung_ST", "");

      public static final FixedValueId checkboxYourHouseholdJa = new FixedValueId(instance, "CbIhrHaushaltJa", "");

      public static final FixedValueId checkboxYourHouseholdNein = new FixedValueId(instance, "CbIhrHaushaltNein", "");

      public static final FixedValueId checkboxCohabitationJa = new FixedValueId(instance, "CbKonkubinatJa", "");

      public static final FixedValueId checkboxCohabitationNein = new FixedValueId(instance, "CbKonkubinatNein", "");

      public static final FixedValueId checkboxCustodyJa = new FixedValueId(instance, "CbObhutJa", "");

      public static final FixedValueId checkboxCustodyNein = new FixedValueId(instance, "CbObhutNein", "");

      public static final FixedValueId checkboxPrevYearMaintenanceBothParentsJa = new FixedValueId(instance,
            "CbUnterhVjKindBeideElternJa", "");

      public static final FixedValueId checkboxPrevYearMaintenanceBothParentsNein = new FixedValueId(instance,
            "CbUnterhVjKindBeideElternNein", "");

      public static final FixedValueId checkboxMaintenanceTaxableJa = new FixedValueId(instance, "CbUnterhVjKindStpflJa", "");

      public static final FixedValueId checkboxMaintenanceTaxableNein = new FixedValueId(instance, "CbUnterhVjKindStpflNein", "");

      /**
       * DateRange comes from the engine.value package rather than jtax.value. It is still
       * registered through addValueId like the valueIds.
       */
      public static final DateRange date002 = new DateRange(instance, "Dt002", "");

      public static final DateRange date003 = new DateRange(instance, "Dt003", "");

      public static final DateRange date004 = new DateRange(instance, "Dt004", "");

      public static final DateRange dateOfBirth = new DateRange(instance, "DtGeburtsdatum", "");

      public static final DateRange dateSchoolStart = new DateRange(instance, "DtSchuleBegin", "");

      public static final DateRange dateSchoolEnd = new DateRange(instance, "DtSchuleBis", "");

      public static final ListValueId label029 = new ListValueId(instance, "Lb029", "");

      public static final ListValueId label037 = new ListValueId(instance, "Lb037", "");

      public static final ListValueId label082 = new ListValueId(instance, "Lb082", "");

      public static final ListValueId label108 = new ListValueId(instance, "Lb108", "");

      public static final ListValueId label109 = new ListValueId(instance, "Lb109", "");

      public static final ListValueId labelAlimonyPaidOrReceived = new ListValueId(instance, "LbAlimonyPaidOrReceived", "");

      public static final ListValueId labelAlimonyTableHeader = new ListValueId(instance, "LbAlimonyTableHeader", "");

      public static final ListValueId labelAlimonyWarningMessage = new ListValueId(instance, "LbAlimonyWarningMessage", "");

      public static final ListValueId labelAge = new ListValueId(instance, "LbAlter", "");

      public static final ListValueId labelParentCustodyEg = new ListValueId(instance, "LbElternSorge_EG", "");

      public static final ListValueId labelParentCustodySt = new ListValueId(instance, "LbElternSorge_ST", "");

      public static final ListValueId labelReceived = new ListValueId(instance, "LbEmpfangen", "");

      public static final ListValueId labelExternalCareWarningMessage = new ListValueId(instance, "LbExternalCareWarningMessage", "");

      public static final ListValueId labelPaid = new ListValueId(instance, "LbGeleistet", "");

      /**
       * The Ja and Nein labels mirror the checkbox pairs above with the Lb prefix in place of Cb.
       * Each label is registered on its own.
       */
      public static final ListValueId labelCommonChildJa = new ListValueId(instance, "LbGemeinsamesKindJa", "");

      public static final ListValueId labelCommonChildNein = new ListValueId(instance, "LbGemeinsamesKindNein", "");

      public static final ListValueId labelJointCustody = new ListValueId(instance, "LbGemeinsameSorge", "");

      public static final ListValueId labelHigherBenefitEg = new ListValueId(instance, "LbHochLeistung_EG", "");

      public static final ListValueId labelHigherBenefitSt = new ListValueId(instance, "LbHochLeistung_ST", "");

      public static final ListValueId labelCohabitationJa = new ListValueId(instance, "LbKonkubinatJa", "");

      public static final ListValueId labelCohabitationNein = new ListValueId(instance, "LbKonkubinatNein", "");

      public static final ListValueId labelCustodyJa = new ListValueId(instance, "LbObhutJa", "");

      public static final ListValueId labelCustodyNein = new ListValueId(instance, "LbObhutNein", "");

      public static final ListValueId labelMaintenancePayments = new ListValueId(instance, "LbUnterhaltsbeitraege", "");

      public static final ListValueId labelPrevYearMaintenanceBothParentsJa = new ListValueId(instance, "LbUnterhVjKindBeideElternJa", "");

      public static final ListValueId labelPrevYearMaintenanceBothParentsNein = new ListValueId(instance, "LbUnterhVjKindBeideElternNein", "");

      public static final ListValueId labelMaintenanceTaxableJa = new ListValueId(instance, "LbUnterhVjKindStpflJa", "");

      public static final ListValueId labelMaintenanceTaxableNein = new ListValueId(instance, "LbUnterhVjKindStpflNein", "");

      /**
       * The Li ids pass true as the last argument, while every Tx id passes false. A new id should
       * take the flag of the group it joins.
       */
      public static final BooleanValueId list000 = new BooleanValueId(instance, "Li000", "", true);

      public static final BooleanValueId list001 = new BooleanValueId(instance, "Li001", "", true);

      public static final NumericValueId number016 = new NumericValueId(instance, "Nr016", "");

      public static final NumericValueId number017 = new NumericValueId(instance, "Nr017", "");

      public static final NumericValueId number018 = new NumericValueId(instance, "Nr018", "");

      public static final NumericValueId number019 = new NumericValueId(instance, "Nr019", "");

      public static final NumericValueId number020 = new NumericValueId(instance, "Nr020", "");

      public static final NumericValueId number025 = new NumericValueId(instance, "Nr025", "");

      public static final NumericValueId number026 = new NumericValueId(instance, "Nr026", "");

      /**
       * This is the only IntegerValueId in the namespace; every other Nr id is a NumericValueId.
       * Changing the type changes which value class the field accepts.
       */
      public static final IntegerValueId number029 = new IntegerValueId(instance, "Nr029", "");

      public static final NumericValueId number046 = new NumericValueId(instance, "Nr046", "");

      public static final NumericValueId numberAlimonyAdultTotal = new NumericValueId(instance, "NrAlimonyAdultTotal", "");

      public static final NumericValueId numberAlimonyTotal = new NumericValueId(instance, "NrAlimonyTotal", "");

      public static final NumericValueId numberTrainingCostsK = new NumericValueId(instance, "NrAusbildungskosten_K", "");

      public static final NumericValueId numberThirdPartyCareDeductionB = new NumericValueId(instance, "NrDrittbetreuungAbzug_B", "");

      public static final NumericValueId numberThirdPartyCareDeductionK = new NumericValueId(instance, "NrDrittbetreuungAbzug_K", "");

      // the valueId of child deduction
      public static final NumericValueId numberChildDeductionB = new NumericValueId(instance, "NrKinderabzug_B", "");

      // the valueId of child deduction K
      public static final NumericValueId numberChildDeductionK = new NumericValueId(instance, "NrKinderabzug_K", "");

      public static final NumericValueId numberChildAlimonyB = new NumericValueId(instance, "NrKinderalimente_B", "");

      public static final NumericValueId numberChildAlimonyK = new NumericValueId(instance, "NrKinderalimente_K", "");

      // the valueId of tax reduction
      public static final NumericValueId numberTaxReduction = new NumericValueId(instance, "NrSteuerermaessigung", "");

      // the valueId of support deduction, B
      public static final NumericValueId numberSupportDeductionB = new NumericValueId(instance, "NrUnterschtuetzungsabzug_B", "");

      // the valueId of support deduction, K
      public static final NumericValueId numberSupportDeductionK = new NumericValueId(instance, "NrUnterschtuetzungsabzug_K", "");

      public static final NumericValueId numberInsuranceB = new NumericValueId(instance, "NrVersicherung_B", "");

      public static final NumericValueId numberInsuranceK = new NumericValueId(instance, "NrVersicherung_K", "");

      /**
       * Panel ids are FixedValueId like the checkboxes, and they are registered in the same way.
       */
      public static final FixedValueId panel006 = new FixedValueId(instance, "Panel006", "");

      public static final FixedValueId panelAdultAlimonyFromOtherPerson = new FixedValueId(instance, "PanelAdultAlimonyFromOtherPerson", "");

      public static final FixedValueId panelAdultAlimonyFromTaxablePerson = new FixedValueId(instance, "PanelAdultAlimonyFromTaxablePerson",
            "");

      public static final FixedValueId panelAdultSupportFromBothParents = new FixedValueId(instance, "PanelAdultSupportFromBothParents", "");

      public static final FixedValueId panelAlimonyDetails = new FixedValueId(instance, "PanelAlimonyDetails", "");

      public static final FixedValueId panelCommonChild = new FixedValueId(instance, "PanelCommomChild", "");

      public static final FixedValueId panelConcubinate = new FixedValueId(instance, "PanelConcubinate", "");

      public static final FixedValueId panelCustodyOwner = new FixedValueId(instance, "PanelCustodyOwner", "");

      public static final FixedValueId panelExternalCare = new FixedValueId(instance, "PanelExternalCare", "");

      public static final FixedValueId panelExternalCareWarning = new FixedValueId(instance, "PanelExternalCareWarning", "");

      public static final FixedValueId panelHigherSupportFromTaxablePerson = new FixedValueId(instance, "PanelHigherSupportFromTaxablePerson", "");

      public static final FixedValueId panelMinorAlimonyType = new FixedValueId(instance, "PanelMinorAlimonyType", "");

      public static final FixedValueId panelSharedHousehold = new FixedValueId(instance, "PanelSharedHousehold", "");

      /**
       * Tb ids are StringValueId, while the Tx ids further down are BooleanValueId.
       */
      public static final StringValueId table001 = new StringValueId(instance, "Tb001", "");

      public static final StringValueId tableThirdPartyCareCosts = new StringValueId(instance, "TbFremdbetreuungskosten", "");

      public static final BooleanValueId text011 = new BooleanValueId(instance, "Tx011", "", false);

      public static final BooleanValueId textTrainingPlace = new BooleanValueId(instance, "TxAusbildungort", "", false);

      public static final BooleanValueId textOtherParentFirstName = new BooleanValueId(instance, "TxFirstnameOtherParent", "", false);

      public static final BooleanValueId textOtherParentName = new BooleanValueId(instance, "TxNameOtherParent", "", false);

      public static final BooleanValueId textOtherParentTown = new BooleanValueId(instance, "TxTownOtherParent", "", false);

      public static final BooleanValueId textFirstName = new BooleanValueId(instance, "TxVorname", "", false);

      /**
       * The constructor is private so that the static instance field is the only ChildSupportPanel
       * ever created.
       */
      private ChildSupportPanel(final ValueConstants parent, final String name) {
         super(parent, name);
      }

      /**
       * Every valueId declared in this class is listed here exactly once, in declaration order. A
       * new field also needs its own line here, because declaring it does not add it to the
       * namespace.
       */
      @Override
      protected void registerValueIds() {
         instance.addValueId(checkbox014);
         instance.addValueId(checkbox022);
         instance.addValueId(checkbox023);
         instance.addValueId(checkbox024);
         instance.addValueId(checkbox025);
         instance.addValueId(checkboxParentCustodyEg);
         instance.addValueId(checkboxParentCustodySt);
         instance.addValueId(checkboxReceived);
         instance.addValueId(checkboxPrevYearMaintenanceTaxableJa);
         instance.addValueId(checkboxPrevYearMaintenanceTaxableNein);
         instance.addValueId(checkboxPaid);
         instance.addValueId(checkboxCommonChildJa);
         instance.addValueId(checkboxCommonChildNein);
         instance.addValueId(checkboxJointCustody);
         instance.addValueId(checkboxHigherBenefitEg);
         instance.addValueId(checkboxHigherBenefitSt);
         instance.addValueId(checkboxYourHouseholdJa);
         instance.addValueId(checkboxYourHouseholdNein);
         instance.addValueId(checkboxCohabitationJa);
         instance.addValueId(checkboxCohabitationNein);
         instance.addValueId(checkboxCustodyJa);
         instance.addValueId(checkboxCustodyNein);
         instance.addValueId(checkboxPrevYearMaintenanceBothParentsJa);
         instance.addValueId(checkboxPrevYearMaintenanceBothParentsNein);
         instance.addValueId(checkboxMaintenanceTaxableJa);
         instance.addValueId(checkboxMaintenanceTaxableNein);
         instance.addValueId(date002);
         instance.addValueId(date003);
         instance.addValueId(date004);
         instance.addValueId(dateOfBirth);
         instance.addValueId(dateSchoolStart);
         instance.addValueId(dateSchoolEnd);
         instance.addValueId(label029);
         instance.addValueId(label037);
         instance.addValueId(label082);
         instance.addValueId(label108);
         instance.addValueId(label109);
         instance.addValueId(labelAlimonyPaidOrReceived);
         instance.addValueId(labelAlimonyTableHeader);
         instance.addValueId(labelAlimonyWarningMessage);
         instance.addValueId(labelAge);
         instance.addValueId(labelParentCustodyEg);
         instance.addValueId(labelParentCustodySt);
         instance.addValueId(labelReceived);
         instance.addValueId(labelExternalCareWarningMessage);
         instance.addValueId(labelPaid);
         instance.addValueId(labelCommonChildJa);
         instance.addValueId(labelCommonChildNein);
         instance.addValueId(labelJointCustody);
         instance.addValueId(labelHigherBenefitEg);
         instance.addValueId(labelHigherBenefitSt);
         instance.addValueId(labelCohabitationJa);
         instance.addValueId(labelCohabitationNein);
         instance.addValueId(labelCustodyJa);
         instance.addValueId(labelCustodyNein);
         instance.addValueId(labelMaintenancePayments);
         instance.addValueId(labelPrevYearMaintenanceBothParentsJa);
         instance.addValueId(labelPrevYearMaintenanceBothParentsNein);
         instance.addValueId(labelMaintenanceTaxableJa);
         instance.addValueId(labelMaintenanceTaxableNein);
         instance.addValueId(list000);
         instance.addValueId(list001);
         instance.addValueId(number016);
         instance.addValueId(number017);
         instance.addValueId(number018);
         instance.addValueId(number019);
         instance.addValueId(number020);
         instance.addValueId(number025);
         instance.addValueId(number026);
         instance.addValueId(number029);
         instance.addValueId(number046);
         instance.addValueId(numberAlimonyAdultTotal);
         instance.addValueId(numberAlimonyTotal);
         instance.addValueId(numberTrainingCostsK);
         instance.addValueId(numberThirdPartyCareDeductionB);
         instance.addValueId(numberThirdPartyCareDeductionK);
         instance.addValueId(numberChildDeductionB);
         instance.addValueId(numberChildDeductionK);
         instance.addValueId(numberChildAlimonyB);
         instance.addValueId(numberChildAlimonyK);
         instance.addValueId(numberTaxReduction);
         instance.addValueId(numberSupportDeductionB);
         instance.addValueId(numberSupportDeductionK);
         instance.addValueId(numberInsuranceB);
         instance.addValueId(numberInsuranceK);
         instance.addValueId(panel006);
         instance.addValueId(panelAdultAlimonyFromOtherPerson);
         instance.addValueId(panelAdultAlimonyFromTaxablePerson);
         instance.addValueId(panelAdultSupportFromBothParents);
         instance.addValueId(panelAlimonyDetails);
         instance.addValueId(panelCommonChild);
         instance.addValueId(panelConcubinate);
         instance.addValueId(panelCustodyOwner);
         instance.addValueId(panelExternalCare);
         instance.addValueId(panelExternalCareWarning);
         instance.addValueId(panelHigherSupportFromTaxablePerson);
         instance.addValueId(panelMinorAlimonyType);
         instance.addValueId(panelSharedHousehold);
         instance.addValueId(table001);
         instance.addValueId(tableThirdPartyCareCosts);
         instance.addValueId(text011);
         instance.addValueId(textTrainingPlace);
         instance.addValueId(textOtherParentFirstName);
         instance.addValueId(textOtherParentName);
         instance.addValueId(textOtherParentTown);
         instance.addValueId(textFirstName);
      }

   }

   /**
    * This is the D921 form namespace. It holds only the name and PID ids, like the D931 to D944
    * namespaces below.
    */
   public static final class D921Section extends ValueNamespace {

      /**
       * This class names its code constant formCode, while the other form namespaces name it code.
       * Code that reads the constant by name has to allow for both.
       */
      public static final String formCode = "D921";

      /**
       * The ordering rule from ChildSupportPanel applies here too. This line must come before
       * nameVorname and pidNummer, which read it while they are initialized.
       */
      private static final D921Section instance = new D921Section(root, formCode);

      /**
       * This returns the single D921 namespace; the private constructor allows no other instance.
       */
      public static D921Section getInstance() {
         return instance;
      }

      /**
       * The same name strings appear in D931, D932, D942 and D944. Each form's pair is bound to
       * its own instance, so every form holds separate id objects.
       */
      public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

      public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

      private D921Section(final ValueConstants parent, final String name) {
         super(parent, name);
      }

      @Override
      protected void registerValueIds() {
         instance.addValueId(nameVorname);
         instance.addValueId(pidNummer);
      }
   }

   /**
    * This is the form namespace for D931. Its code doubles as its namespace name under root.
    */
   public static final class Form931 extends ValueNamespace {

      public static final String code = "D931";

      /**
       * The same ordering rule applies: this must stay above nameField and pidField, which read it
       * during initialization.
       */
      private static final Form931 instance = new Form931(root, code);

      public static Form931 getInstance() {
         return instance;
      }

      public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

      public static final BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

      private Form931(final ValueConstants parent, final String name) {
         super(parent, name);
      }

      /**
       * Both ids have to be listed here. A field declared above but left out of this method is
       * never added to the namespace.
       */
      @Override
      protected void registerValueIds() {
         instance.addValueId(nameField);
         instance.addValueId(pidField);
      }
   }

   /**
    * This is the form namespace for D932. Its code doubles as its namespace name under root.
    */
   public static final class Form932 extends ValueNamespace {

      public static final String code = "D932";

      /**
       * This must stay above nameField and pidField, which read it during initialization.
       */
      private static final Form932 instance = new Form932(root, code);

      public static Form932 getInstance() {
         return instance;
      }

      public static final BooleanValueId nameField = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

      public static final BooleanValueId pidField = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

      private Form932(final ValueConstants parent, final String name) {
         super(parent, name);
      }

      /**
       * Both ids have to be listed here, or they are never added to the namespace.
       */
      @Override
      protected void registerValueIds() {
         instance.addValueId(nameField);
         instance.addValueId(pidField);
      }
   }

   /**
    * This is the form namespace for D942. Its code doubles as its namespace name under root.
    */
   public static final class Form942 extends ValueNamespace {

      public static final String code = "D942";

      /**
       * This must stay above nameVorname and pidNummer, which read it during initialization.
       */
      private static final Form942 instance = new Form942(root, code);

      public static Form942 getInstance() {
         return instance;
      }

      public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

      public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

      private Form942(final ValueConstants parent, final String name) {
         super(parent, name);
      }

      /**
       * Both ids have to be listed here, or they are never added to the namespace.
       */
      @Override
      protected void registerValueIds() {
         instance.addValueId(nameVorname);
         instance.addValueId(pidNummer);
      }
   }

   /**
    * This is the form namespace for D944. Its code doubles as its namespace name under root.
    */
   public static final class Form944 extends ValueNamespace {

      public static final String code = "D944";

      /**
       * This must stay above nameVorname and pidNummer, which read it during initialization.
       */
      private static final Form944 instance = new Form944(root, code);

      public static Form944 getInstance() {
         return instance;
      }

      public static final BooleanValueId nameVorname = new BooleanValueId(instance, "Name_Vorname_ST", "", false);

      public static final BooleanValueId pidNummer = new BooleanValueId(instance, "PID_Nummer_ST", "", false);

      private Form944(final ValueConstants parent, final String name) {
         super(parent, name);
      }

      /**
       * Both ids have to be listed here, or they are never added to the namespace.
       */
      @Override
      protected void registerValueIds() {
         instance.addValueId(nameVorname);
         instance.addValueId(pidNummer);
      }
   }

}

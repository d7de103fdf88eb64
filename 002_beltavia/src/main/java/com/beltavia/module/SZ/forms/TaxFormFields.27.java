package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.form.model.DateValueId;
import com.beltavia.jtax.form.model.DecimalValueId;
import com.beltavia.jtax.form.model.FormDefinition;
import com.beltavia.jtax.form.model.FormSet;
import com.beltavia.jtax.value.IntegerValueId;
import com.beltavia.jtax.value.ListValueId;
import com.beltavia.jtax.form.model.TableValueId;
import com.beltavia.jtax.form.model.TextValueId;

/**
 * Root form set for the "SZ" module. Each nested class below is one form definition registered
 * under the shared root.
 */
public final class TaxFormFields extends FormSet
{
    /**
     * Parent passed to every nested form's constructor. Nested classes read it during their own
     * static initialisation, which first initialises this outer class, so root is already set when
     * they use it.
     */
    private static final TaxFormFields root = new TaxFormFields("SZ");
    
    /**
     * Form definition with code "D921" and two text fields. The same layout repeats in Form931,
     * Form932, Form942 and Form944; only the code and the field constant names differ.
     */
    public static final class D921Section extends FormDefinition
    {
        public static final String code = "D921";
        /**
         * This must stay above the field ids. Java runs static initialisers in source order, and
         * the field ids take `instance` as their owner. If this line moved below them, they would
         * be built with a null owner.
         */
        private static final D921Section instance = new D921Section(root, code);

        /**
         * Returns the single instance. The constructor is private, so this is the only way to get
         * one.
         */
        public static D921Section getInstance()
        {
            return instance;
        }

        /**
         * Private so that `instance` stays the only object of this class. It is built once, under
         * root, with this class's code.
         */
        private D921Section(FormSet parent, String code)
        {
            super(parent, code);
        }

        /**
         * Reads the static field ids below. It only sees non-null values once this class's static
         * initialiser has passed their declarations.
         */
        @Override
        protected void registerFields()
        {
            instance.addValueId(nameVorname);
            instance.addValueId(pidNummer);
        }

        /**
         * The external name "Name_Vorname_ST" is reused by every form in this file. Each copy is
         * bound to its own form's instance, so changing the name here does not change it in the
         * others.
         */
        public static final TextValueId nameVorname
                = new TextValueId(instance, "Name_Vorname_ST", "", false);

        /**
         * "PID_Nummer_ST" is also reused across the forms here. Each copy is bound only to this
         * form's instance.
         */
        public static final TextValueId pidNummer
                = new TextValueId(instance, "PID_Nummer_ST", "", false);
    }


    /**
     * Code "D931". Its constants are named nameField and pidField, but they carry the same
     * external names as in D921Section.
     */
    public static final class Form931 extends FormDefinition
    {
        public static final String code = "D931";
        /**
         * Must precede nameField and pidField so they receive a non-null owner.
         */
        private static final Form931 instance = new Form931(root, code);

        public static Form931 getInstance()
        {
            return instance;
        }

        private Form931(FormSet parent, String code)
        {
            super(parent, code);
        }

        @Override
        protected void registerFields()
        {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

        public static final TextValueId nameField
                = new TextValueId(instance, "Name_Vorname_ST", "", false);

        public static final TextValueId pidField
                = new TextValueId(instance, "PID_Nummer_ST", "", false);
    }


    /**
     * Code "D932". Its fields match Form931's, but they are separate ids bound to this form's
     * instance.
     */
    public static final class Form932 extends FormDefinition
    {
        public static final String code = "D932";
        /**
         * Must precede the field ids, for the same static-order reason as in D921Section.
         */
        private static final Form932 instance = new Form932(root, code);

        public static Form932 getInstance()
        {
            return instance;
        }

        private Form932(FormSet parent, String code)
        {
            super(parent, code);
        }

        @Override
        protected void registerFields()
        {
            instance.addValueId(nameField);
            instance.addValueId(pidField);
        }

        public static final TextValueId nameField
                = new TextValueId(instance, "Name_Vorname_ST", "", false);

        public static final TextValueId pidField
                = new TextValueId(instance, "PID_Nummer_ST", "", false);
    }

   /**
    * Code "D942". Same two text fields as D921Section, with the same constant names.
    */
   public static final class Form942 extends FormDefinition
   {
       public static final String code = "D942";
       /**
        * Must precede nameVorname and pidNummer, which take it as their owner.
        */
       private static final Form942 instance = new Form942(root, code);

       public static Form942 getInstance()
       {
           return instance;
       }

       private Form942(FormSet parent, String code)
       {
           super(parent, code);
       }

       @Override
       protected void registerFields()
       {
           instance.addValueId(nameVorname);
           instance.addValueId(pidNummer);
       }

       public static final TextValueId nameVorname
               = new TextValueId(instance, "Name_Vorname_ST", "", false);

       public static final TextValueId pidNummer
               = new TextValueId(instance, "PID_Nummer_ST", "", false);
   }

   /**
    * Code "D944". Same two text fields as D921Section.
    */
   public static final class Form944 extends FormDefinition
   {
       public static final String code = "D944";
       /**
        * Must precede the field ids below, for the same reason as in the other forms.
        */
       private static final Form944 instance = new Form944(root, code);

       public static Form944 getInstance()
       {
           return instance;
       }

       private Form944(FormSet parent, String code)
       {
           super(parent, code);
       }

       @Override
       protected void registerFields()
       {
           instance.addValueId(nameVorname);
           instance.addValueId(pidNummer);
       }

       public static final TextValueId nameVorname
               = new TextValueId(instance, "Name_Vorname_ST", "", false);

       public static final TextValueId pidNummer
               = new TextValueId(instance, "PID_Nummer_ST", "", false);
   }
   /**
    * Form definition with code "LG" and about a hundred typed fields: text, boolean, date, list,
    * integer, decimal and table.
    */
   public static final class LgSection extends FormDefinition
   {
      public static final String code = "LG";

      /**
       * Declared before all the field ids, which take it as their owner. Keep it above them.
       */
      private static final LgSection instance = new LgSection(root, code);

      public static LgSection getInstance()
      {
         return instance;
      }

      private LgSection(FormSet parent, String code)
      {
         super(parent, code);
      }

      /**
       * Each field id declared below is listed here exactly once. A new constant also needs its
       * own line here, or it is never added to this form. Listing one twice calls addValueId twice
       * with the same id.
       */
      @Override
      protected void registerFields()
      {
         instance.addValueId(bc001Field);
         instance.addValueId(bc002Field);
         instance.addValueId(remarksField);
         instance.addValueId(cb000Field);
         instance.addValueId(cb001Field);
         instance.addValueId(cb002Field);
         instance.addValueId(cb003Field);
         instance.addValueId(cb004Field);
         instance.addValueId(cb005Field);
         instance.addValueId(cbP1Field);
         instance.addValueId(cbP2Field);
         instance.addValueId(dt000Field);
         instance.addValueId(dt001Field);
         instance.addValueId(dtDatumField);
         instance.addValueId(lb008Field);
         instance.addValueId(nr000Field);
         instance.addValueId(nr043Field);
         instance.addValueId(nr044Field);
         instance.addValueId(nr046Field);
         instance.addValueId(nr052Field);
         instance.addValueId(nr053Field);
         instance.addValueId(nr200B1Field);
         instance.addValueId(nr200K1Field);
         instance.addValueId(nrLiqJahrField);
         instance.addValueId(nrLiqVorjahrField);
         instance.addValueId(nrSteuerJahrField);
         instance.addValueId(nrVorjahrField);
         instance.addValueId(nrz128Field);
         instance.addValueId(nrz129Field);
         instance.addValueId(nrz130Field);
         instance.addValueId(nrz130BField);
         instance.addValueId(nrz137Field);
         instance.addValueId(nrz138Field);
         instance.addValueId(nrz139Field);
         instance.addValueId(nrz140BField);
         instance.addValueId(nrz140KField);
         instance.addValueId(nrz145Field);
         instance.addValueId(nrz148Field);
         instance.addValueId(nrz149Field);
         instance.addValueId(nrz150BField);
         instance.addValueId(nrz150KField);
         instance.addValueId(nrz160BField);
         instance.addValueId(nrz160KField);
         instance.addValueId(nrz168Field);
         instance.addValueId(nrz169Field);
         instance.addValueId(nrz170BField);
         instance.addValueId(nrz170KField);
         instance.addValueId(nrz180BField);
         instance.addValueId(nrz180KField);
         instance.addValueId(nrz189AnteilField);
         instance.addValueId(nrz189BField);
         instance.addValueId(nrz189KField);
         instance.addValueId(nrz189Ziff160Field);
         instance.addValueId(nrz189Ziff170Field);
         instance.addValueId(nrz190BField);
         instance.addValueId(nrz190KField);
         instance.addValueId(nrz197BField);
         instance.addValueId(nrz197KField);
         instance.addValueId(nrz198BField);
         instance.addValueId(nrz198KField);
         instance.addValueId(nrz199BField);
         instance.addValueId(nrz199KField);
         instance.addValueId(nrz250BField);
         instance.addValueId(nrz250BUField);
         instance.addValueId(nrz250KField);
         instance.addValueId(nrz250KUField);
         instance.addValueId(nrz306Field);
         instance.addValueId(nrz310Field);
         instance.addValueId(nrz310JahreField);
         instance.addValueId(nrz311Field);
         instance.addValueId(nrz312Field);
         instance.addValueId(nrz313Field);
         instance.addValueId(nrz320Field);
         instance.addValueId(nrz340Field);
         instance.addValueId(nrz344Field);
         instance.addValueId(nrz345Field);
         instance.addValueId(nrz349Field);
         instance.addValueId(nrz350Field);
         instance.addValueId(nrz370BField);
         instance.addValueId(nrz370KField);
         instance.addValueId(nrz400BField);
         instance.addValueId(nrz400KField);
         instance.addValueId(nrz410AField);
         instance.addValueId(nrz410BField);
         instance.addValueId(panel000Field);
         instance.addValueId(tb000Field);
         instance.addValueId(tb001Field);
         instance.addValueId(tb002Field);
         instance.addValueId(tb003Field);
         instance.addValueId(tx005Field);
         instance.addValueId(tx006Field);
         instance.addValueId(txNameVornameField);
         instance.addValueId(txPidNrField);
         instance.addValueId(txPlzWohnortField);
         instance.addValueId(txStrasseField);
         instance.addValueId(txUnterschriftEgField);
         instance.addValueId(txUnterschriftStField);
      }

      /**
       * Every constant in this block is bound to `instance` and uses the external name given in
       * quotes. Renaming a Java constant leaves that name unchanged; changing the quoted name does
       * not rename the constant.
       */
      public static final TextValueId bc001Field = new TextValueId(instance,"Bc001","",false);
      public static final TextValueId bc002Field = new TextValueId(instance,"Bc002","",false);
      public static final TextValueId remarksField = new TextValueId(instance,"Bemerkungen","",false);
      public static final BooleanValueId cb000Field = new BooleanValueId(instance,"Cb000","");
      public static final BooleanValueId cb001Field = new BooleanValueId(instance,"Cb001","");
      public static final BooleanValueId cb002Field = new BooleanValueId(instance,"Cb002","");
      public static final BooleanValueId cb003Field = new BooleanValueId(instance,"Cb003","");
      public static final BooleanValueId cb004Field = new BooleanValueId(instance,"Cb004","");
      public static final BooleanValueId cb005Field = new BooleanValueId(instance,"Cb005","");
      public static final BooleanValueId cbP1Field = new BooleanValueId(instance,"CbP1","");
      public static final BooleanValueId cbP2Field = new BooleanValueId(instance,"CbP2","");
      public static final DateValueId dt000Field = new DateValueId(instance,"Dt000","");
      public static final DateValueId dt001Field = new DateValueId(instance,"Dt001","");
      public static final DateValueId dtDatumField = new DateValueId(instance,"DtDatum","");
      public static final ListValueId lb008Field = new ListValueId(instance,"Lb008","");
      /**
       * Nr000 is an integer id while its Nr neighbours are decimals. Switching the ValueId class
       * changes the kind of value the field holds.
       */
      public static final IntegerValueId nr000Field = new IntegerValueId(instance,"Nr000","");
      public static final DecimalValueId nr043Field = new DecimalValueId(instance,"Nr043","");
      public static final DecimalValueId nr044Field = new DecimalValueId(instance,"Nr044","");
      public static final DecimalValueId nr046Field = new DecimalValueId(instance,"Nr046","");
      public static final DecimalValueId nr052Field = new DecimalValueId(instance,"Nr052","");
      public static final DecimalValueId nr053Field = new DecimalValueId(instance,"Nr053","");
      /**
       * The Java names drop the underscore from the external name, e.g. "Nr200_B1" becomes
       * nr200B1Field. Search by the quoted string when matching external data.
       */
      public static final DecimalValueId nr200B1Field = new DecimalValueId(instance,"Nr200_B1","");
      public static final DecimalValueId nr200K1Field = new DecimalValueId(instance,"Nr200_K1","");
      /**
       * The four year-like fields here are IntegerValueId, unlike the decimal Nrz amounts around
       * them.
       */
      public static final IntegerValueId nrLiqJahrField = new IntegerValueId(instance,"NrLiqJahr","");
      public static final IntegerValueId nrLiqVorjahrField = new IntegerValueId(instance,"NrLiqVorjahr","");
      public static final IntegerValueId nrSteuerJahrField = new IntegerValueId(instance,"NrSteuerJahr","");
      public static final IntegerValueId nrVorjahrField = new IntegerValueId(instance,"NrVorjahr","");
      public static final DecimalValueId nrz128Field = new DecimalValueId(instance,"Nrz128","");
      public static final DecimalValueId nrz129Field = new DecimalValueId(instance,"Nrz129","");
      public static final DecimalValueId nrz130Field = new DecimalValueId(instance,"Nrz130","");
      public static final DecimalValueId nrz130BField = new DecimalValueId(instance,"Nrz130_B","");
      public static final DecimalValueId nrz137Field = new DecimalValueId(instance,"Nrz137","");
      public static final DecimalValueId nrz138Field = new DecimalValueId(instance,"Nrz138","");
      public static final DecimalValueId nrz139Field = new DecimalValueId(instance,"Nrz139","");
      public static final DecimalValueId nrz140BField = new DecimalValueId(instance,"Nrz140_B","");
      public static final DecimalValueId nrz140KField = new DecimalValueId(instance,"Nrz140_K","");
      public static final DecimalValueId nrz145Field = new DecimalValueId(instance,"Nrz145","");
      public static final DecimalValueId nrz148Field = new DecimalValueId(instance,"Nrz148","");
      public static final DecimalValueId nrz149Field = new DecimalValueId(instance,"Nrz149","");
      public static final DecimalValueId nrz150BField = new DecimalValueId(instance,"Nrz150_B","");
      public static final DecimalValueId nrz150KField = new DecimalValueId(instance,"Nrz150_K","");
      public static final DecimalValueId nrz160BField = new DecimalValueId(instance,"Nrz160_B","");
      public static final DecimalValueId nrz160KField = new DecimalValueId(instance,"Nrz160_K","");
      public static final DecimalValueId nrz168Field = new DecimalValueId(instance,"Nrz168","");
      public static final DecimalValueId nrz169Field = new DecimalValueId(instance,"Nrz169","");
      public static final DecimalValueId nrz170BField = new DecimalValueId(instance,"Nrz170_B","");
      public static final DecimalValueId nrz170KField = new DecimalValueId(instance,"Nrz170_K","");
      public static final DecimalValueId nrz180BField = new DecimalValueId(instance,"Nrz180_B","");
      public static final DecimalValueId nrz180KField = new DecimalValueId(instance,"Nrz180_K","");
      /**
       * Nrz189 has five related ids, all decimals: _Anteil, _B, _K, _Ziff160 and _Ziff170.
       */
      public static final DecimalValueId nrz189AnteilField = new DecimalValueId(instance,"Nrz189_Anteil","");
      public static final DecimalValueId nrz189BField = new DecimalValueId(instance,"Nrz189_B","");
      public static final DecimalValueId nrz189KField = new DecimalValueId(instance,"Nrz189_K","");
      public static final DecimalValueId nrz189Ziff160Field = new DecimalValueId(instance,"Nrz189_Ziff160","");
      public static final DecimalValueId nrz189Ziff170Field = new DecimalValueId(instance,"Nrz189_Ziff170","");
      public static final DecimalValueId nrz190BField = new DecimalValueId(instance,"Nrz190_B","");
      public static final DecimalValueId nrz190KField = new DecimalValueId(instance,"Nrz190_K","");
      public static final DecimalValueId nrz197BField = new DecimalValueId(instance,"Nrz197_B","");
      public static final DecimalValueId nrz197KField = new DecimalValueId(instance,"Nrz197_K","");
      public static final DecimalValueId nrz198BField = new DecimalValueId(instance,"Nrz198_B","");
      public static final DecimalValueId nrz198KField = new DecimalValueId(instance,"Nrz198_K","");
      public static final DecimalValueId nrz199BField = new DecimalValueId(instance,"Nrz199_B","");
      public static final DecimalValueId nrz199KField = new DecimalValueId(instance,"Nrz199_K","");
      public static final DecimalValueId nrz250BField = new DecimalValueId(instance,"Nrz250_B","");
      public static final DecimalValueId nrz250BUField = new DecimalValueId(instance,"Nrz250_BU","");
      public static final DecimalValueId nrz250KField = new DecimalValueId(instance,"Nrz250_K","");
      public static final DecimalValueId nrz250KUField = new DecimalValueId(instance,"Nrz250_KU","");
      public static final DecimalValueId nrz306Field = new DecimalValueId(instance,"Nrz306","");
      public static final DecimalValueId nrz310Field = new DecimalValueId(instance,"Nrz310","");
      /**
       * Nrz310_Jahre is an integer id, while Nrz310 itself is a decimal.
       */
      public static final IntegerValueId nrz310JahreField = new IntegerValueId(instance,"Nrz310_Jahre","");
      public static final DecimalValueId nrz311Field = new DecimalValueId(instance,"Nrz311","");
      public static final DecimalValueId nrz312Field = new DecimalValueId(instance,"Nrz312","");
      public static final DecimalValueId nrz313Field = new DecimalValueId(instance,"Nrz313","");
      public static final DecimalValueId nrz320Field = new DecimalValueId(instance,"Nrz320","");
      public static final DecimalValueId nrz340Field = new DecimalValueId(instance,"Nrz340","");
      public static final DecimalValueId nrz344Field = new DecimalValueId(instance,"Nrz344","");
      public static final DecimalValueId nrz345Field = new DecimalValueId(instance,"Nrz345","");
      public static final DecimalValueId nrz349Field = new DecimalValueId(instance,"Nrz349","");
      public static final DecimalValueId nrz350Field = new DecimalValueId(instance,"Nrz350","");
      public static final DecimalValueId nrz370BField = new DecimalValueId(instance,"Nrz370_B","");
      public static final DecimalValueId nrz370KField = new DecimalValueId(instance,"Nrz370_K","");
      public static final DecimalValueId nrz400BField = new DecimalValueId(instance,"Nrz400_B","");
      public static final DecimalValueId nrz400KField = new DecimalValueId(instance,"Nrz400_K","");
      /**
       * Nrz410A is an integer id, while Nrz410B right below it is a decimal.
       */
      public static final IntegerValueId nrz410AField = new IntegerValueId(instance,"Nrz410A","");
      public static final DecimalValueId nrz410BField = new DecimalValueId(instance,"Nrz410B","");
      /**
       * Panel000 is a BooleanValueId, like the Cb checkboxes.
       */
      public static final BooleanValueId panel000Field = new BooleanValueId(instance,"Panel000","");
      /**
       * The four Tb ids are table-valued, not single values.
       */
      public static final TableValueId tb000Field = new TableValueId(instance,"Tb000","");
      public static final TableValueId tb001Field = new TableValueId(instance,"Tb001","");
      public static final TableValueId tb002Field = new TableValueId(instance,"Tb002","");
      public static final TableValueId tb003Field = new TableValueId(instance,"Tb003","");
      public static final TextValueId tx005Field = new TextValueId(instance,"Tx005","",false);
      public static final TextValueId tx006Field = new TextValueId(instance,"Tx006","",false);
      public static final TextValueId txNameVornameField = new TextValueId(instance,"TxNameVorname","",false);
      public static final TextValueId txPidNrField = new TextValueId(instance,"TxPidNr","",false);
      public static final TextValueId txPlzWohnortField = new TextValueId(instance,"TxPlzWohnort","",false);
      public static final TextValueId txStrasseField = new TextValueId(instance,"TxStrasse","",false);
      public static final TextValueId txUnterschriftEgField = new TextValueId(instance,"TxUnterschrift_EG","",false);
      public static final TextValueId txUnterschriftStField = new TextValueId(instance,"TxUnterschrift_ST","",false);
   }

 }

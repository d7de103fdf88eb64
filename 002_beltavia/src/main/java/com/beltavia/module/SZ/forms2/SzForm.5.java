package com.beltavia.module.SZ.forms2;

/**
 * Root value space. Every nested namespace passes SzForm.instance as its creator, so SzForm is
 * always initialized before any nested class can finish building its own instance.
 */
public final class SzForm extends com.beltavia.jtax.value.ValueConstants
{

    // -----------------------------------------------------------------------
    // Attributes
    // -----------------------------------------------------------------------

    private static final SzForm instance = new SzForm("SZ");

    // -----------------------------------------------------------------------
    // Sub Value Spaces
    // -----------------------------------------------------------------------

    /**
     * D924
     */

    public final static class Form924
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * This field must stay above nameField and pidField. Static fields initialize in textual
         * order, so moving it below would pass null as the owner to both id constructors.
         */
        private static final Form924 instance = new Form924(
                SzForm.instance, "D924");
        /**
         * The constructor is private, so the static field above holds the only Form924 there is.
         */
        private Form924(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        /**
         * This registers each id through the static fields. A new id field in this class needs its
         * own addId line here, or it is left out of this namespace's registered ids.
         */
        @Override
        protected void initIds()
        {
            instance.addId(nameField);
            instance.addId(pidField);
        }

        /**
         * The JVM initializes the class once, so this always returns the same object and needs no
         * locking.
         */
        public static Form924 getInstance()
        {
            return instance;
        }

        /**
         * This repeats the literal passed to the constructor above, so change both together. It is
         * a compile-time constant, so declaring it after instance has no effect on initialization
         * order.
         */
        public static final String code = "D924";

        /**
         * "Name_Vorname_ST" and "PID_Nummer_ST" recur in every namespace in this file. Only the
         * first argument ties each id to its own namespace, so copying a block without changing
         * the owner would attach the id to the wrong namespace.
         */
        public static final com.beltavia.jtax.value.BooleanValueId nameField = new com.beltavia.jtax.value.BooleanValueId(
                Form924.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidField = new com.beltavia.jtax.value.BooleanValueId(
                Form924.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D925
     */

    public final static class Form925
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids for the same initialization-order reason as in Form924.
         */
        private static final Form925 instance = new Form925(
                SzForm.instance, "D925");
        private Form925(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            // Keep one addId per declared id, as in Form924.
            instance.addId(nameField);
            instance.addId(pidField);
        }

        public static Form925 getInstance()
        {
            return instance;
        }

        public static final String code = "D925";

        /**
         * The owner must be Form925.instance, not the instance of the block this was copied from.
         */
        public static final com.beltavia.jtax.value.BooleanValueId nameField = new com.beltavia.jtax.value.BooleanValueId(
                Form925.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidField = new com.beltavia.jtax.value.BooleanValueId(
                Form925.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D926
     */

    public final static class Section926
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final Section926 instance = new Section926(
                SzForm.instance, "D926");
        private Section926(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVornameField);
            instance.addId(pidNummerField);
        }

        public static Section926 getInstance()
        {
            return instance;
        }

        public static final String code = "D926";

        public static final com.beltavia.jtax.value.BooleanValueId nameVornameField = new com.beltavia.jtax.value.BooleanValueId(
                Section926.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummerField = new com.beltavia.jtax.value.BooleanValueId(
                Section926.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D929
     */

    public final static class Section929
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final Section929 instance = new Section929(
                SzForm.instance, "D929");
        private Section929(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVornameField);
            instance.addId(pidNummerField);
        }

        public static Section929 getInstance()
        {
            return instance;
        }

        public static final String code = "D929";

        public static final com.beltavia.jtax.value.BooleanValueId nameVornameField = new com.beltavia.jtax.value.BooleanValueId(
                Section929.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummerField = new com.beltavia.jtax.value.BooleanValueId(
                Section929.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D931
     */

    public final static class Section931
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner. The field names here carry no
         * suffix, but the id strings match those of the other namespaces.
         */
        private static final Section931 instance = new Section931(
                SzForm.instance, "D931");
        private Section931(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVorname);
            instance.addId(pidNummer);
        }

        public static Section931 getInstance()
        {
            return instance;
        }

        public static final String code = "D931";

        public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
                Section931.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
                Section931.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D932
     */

    public final static class SectionD932
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final SectionD932 instance = new SectionD932(
                SzForm.instance, "D932");
        private SectionD932(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVorname);
            instance.addId(pidNummer);
        }

        public static SectionD932 getInstance()
        {
            return instance;
        }

        public static final String code = "D932";

        public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
                SectionD932.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
                SectionD932.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D933
     */

    public final static class Section933
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final Section933 instance = new Section933(
                SzForm.instance, "D933");
        private Section933(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVornameSt);
            instance.addId(pidNummerSt);
        }

        public static Section933 getInstance()
        {
            return instance;
        }

        public static final String code = "D933";

        public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
                Section933.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
                Section933.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D934
     */

    public final static class Section934
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final Section934 instance = new Section934(
                SzForm.instance, "D934");
        private Section934(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVornameSt);
            instance.addId(pidNummerSt);
        }

        public static Section934 getInstance()
        {
            return instance;
        }

        public static final String code = "D934";

        public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
                Section934.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
                Section934.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D936
     */

    public final static class Section936
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final Section936 instance = new Section936(
                SzForm.instance, "D936");
        private Section936(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVornameSt);
            instance.addId(pidNummerSt);
        }

        public static Section936 getInstance()
        {
            return instance;
        }

        public static final String code = "D936";

        public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
                Section936.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
                Section936.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D937
     */

    public final static class Section937
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final Section937 instance = new Section937(
                SzForm.instance, "D937");
        private Section937(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVorname);
            instance.addId(pidNummer);
        }

        public static Section937 getInstance()
        {
            return instance;
        }

        public static final String code = "D937";

        public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
                Section937.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
                Section937.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D938
     */

    public final static class Section938
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final Section938 instance = new Section938(
                SzForm.instance, "D938");
        private Section938(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVornameSt);
            instance.addId(pidNummerSt);
        }

        public static Section938 getInstance()
        {
            return instance;
        }

        public static final String code = "D938";

        public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
                Section938.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
                Section938.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D939
     */

    public final static class Form939
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * This class names its singleton INSTANCE, unlike its siblings. Every reference inside the
         * class, including the owners of both ids, must use that name.
         */
        private static final Form939 INSTANCE = new Form939(
                SzForm.instance, "D939");
        private Form939(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            INSTANCE.addId(nameVorname);
            INSTANCE.addId(pidNummer);
        }

        public static Form939 getInstance()
        {
            return INSTANCE;
        }

        public static final String code = "D939";

        public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
                Form939.INSTANCE, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
                Form939.INSTANCE, "PID_Nummer_ST", "", false);


    }


    /**
     * D940
     */

    public final static class Form940
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final Form940 instance = new Form940(
                SzForm.instance, "D940");
        private Form940(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVorname);
            instance.addId(pidNummer);
        }

        public static Form940 getInstance()
        {
            return instance;
        }

        public static final String code = "D940";

        public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
                Form940.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
                Form940.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D941
     */

    public final static class Section941
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final Section941 instance = new Section941(
                SzForm.instance, "D941");
        private Section941(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVornameSt);
            instance.addId(pidNummerSt);
        }

        public static Section941 getInstance()
        {
            return instance;
        }

        public static final String code = "D941";

        public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
                Section941.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
                Section941.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D942
     */

    public final static class Form942
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final Form942 instance = new Form942(
                SzForm.instance, "D942");
        private Form942(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVorname);
            instance.addId(pidNummer);
        }

        public static Form942 getInstance()
        {
            return instance;
        }

        public static final String code = "D942";

        public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
                Form942.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
                Form942.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D944
     */

    public final static class SectionD944
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner.
         */
        private static final SectionD944 instance = new SectionD944(
                SzForm.instance, "D944");
        private SectionD944(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVorname);
            instance.addId(pidNummer);
        }

        public static SectionD944 getInstance()
        {
            return instance;
        }

        public static final String code = "D944";

        public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
                SectionD944.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
                SectionD944.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D921
     */

    public final static class Form921
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * Declared above its ids so they get a non-null owner. Source order among the nested
         * classes has no effect, because each one initializes on first use.
         */
        private static final Form921 instance = new Form921(
                SzForm.instance, "D921");
        private Form921(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        @Override
        protected void initIds()
        {
            instance.addId(nameVorname);
            instance.addId(pidNummer);
        }

        public static Form921 getInstance()
        {
            return instance;
        }

        public static final String code = "D921";

        public static final com.beltavia.jtax.value.BooleanValueId nameVorname = new com.beltavia.jtax.value.BooleanValueId(
                Form921.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId pidNummer = new com.beltavia.jtax.value.BooleanValueId(
                Form921.instance, "PID_Nummer_ST", "", false);


    }


    /**
     * D1
     */

    public final static class SectionD1
            extends com.beltavia.jtax.value.ValueNamespace
    {

        /**
         * This must precede all 33 id fields below. Any id declared above it would receive null as
         * its owner.
         */
        private static final SectionD1 instance = new SectionD1(
                SzForm.instance, "D1");
        private SectionD1(com.beltavia.jtax.value.ValueConstants creator, String code)
        {
            super(creator, code);
        }

        /**
         * Registers every id declared in this class, listed alphabetically by field name, 33 in
         * all. Adding or removing a field means updating this list as well.
         */
        @Override
        protected void initIds()
        {
            instance.addId(bc001);
            instance.addId(bc002);
            instance.addId(cb000);
            instance.addId(dtKauf);
            instance.addId(dtVerkauf);
            instance.addId(li000);
            instance.addId(li001);
            instance.addId(liCountry);
            instance.addId(nameVornameSt);
            instance.addId(nr000);
            instance.addId(nr001);
            instance.addId(nr002);
            instance.addId(nr003);
            instance.addId(nr004);
            instance.addId(nr005);
            instance.addId(nr006);
            instance.addId(nr007);
            instance.addId(nr008);
            instance.addId(nr009);
            instance.addId(nr010);
            instance.addId(nr011);
            instance.addId(nr012);
            instance.addId(nr030);
            instance.addId(nr300);
            instance.addId(nr300Bc);
            instance.addId(pidNummerSt);
            instance.addId(table000);
            instance.addId(tx003);
            instance.addId(tx004);
            instance.addId(tx005Bc);
            instance.addId(tx006);
            instance.addId(tx007);
            instance.addId(tx007Bc);
            instance.addId(txTaxStatementId);
        }

        public static SectionD1 getInstance()
        {
            return instance;
        }

        public static final String code = "D1";

        /**
         * The Java field name and the id string can differ, as with nr300Bc and "Nr300_bc".
         * Renaming a field leaves the registered string unchanged.
         */
        public static final com.beltavia.jtax.value.BooleanValueId bc001 = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Bc001", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId bc002 = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Bc002", "", false);

        /**
         * FixedValueId, RangeValueId, NumericValueId, IntegerValueId and StringValueId take three
         * arguments. Only BooleanValueId takes the extra flag.
         */
        public static final com.beltavia.jtax.value.FixedValueId cb000 = new com.beltavia.jtax.value.FixedValueId(
                SectionD1.instance, "Cb000", "");

        /**
         * DtKauf and DtVerkauf are the only range-typed ids in this namespace.
         */
        public static final com.beltavia.jtax.value.RangeValueId dtKauf = new com.beltavia.jtax.value.RangeValueId(
                SectionD1.instance, "DtKauf", "");

        public static final com.beltavia.jtax.value.RangeValueId dtVerkauf = new com.beltavia.jtax.value.RangeValueId(
                SectionD1.instance, "DtVerkauf", "");

        /**
         * Li000, Li001 and LiCountry are the only ids in this file that pass true as the last
         * argument. Every other boolean id passes false.
         */
        public static final com.beltavia.jtax.value.BooleanValueId li000 = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Li000", "", true);

        public static final com.beltavia.jtax.value.BooleanValueId li001 = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Li001", "", true);

        public static final com.beltavia.jtax.value.BooleanValueId liCountry = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "LiCountry", "", true);

        /**
         * This shares its id string with the ids of the other namespaces and differs only in
         * owner.
         */
        public static final com.beltavia.jtax.value.BooleanValueId nameVornameSt = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Name_Vorname_ST", "", false);

        public static final com.beltavia.jtax.value.NumericValueId nr000 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr000", "");

        public static final com.beltavia.jtax.value.NumericValueId nr001 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr001", "");

        public static final com.beltavia.jtax.value.NumericValueId nr002 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr002", "");

        public static final com.beltavia.jtax.value.NumericValueId nr003 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr003", "");

        public static final com.beltavia.jtax.value.NumericValueId nr004 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr004", "");

        public static final com.beltavia.jtax.value.NumericValueId nr005 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr005", "");

        public static final com.beltavia.jtax.value.NumericValueId nr006 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr006", "");

        public static final com.beltavia.jtax.value.NumericValueId nr007 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr007", "");

        public static final com.beltavia.jtax.value.NumericValueId nr008 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr008", "");

        public static final com.beltavia.jtax.value.NumericValueId nr009 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr009", "");

        public static final com.beltavia.jtax.value.NumericValueId nr010 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr010", "");

        public static final com.beltavia.jtax.value.NumericValueId nr011 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr011", "");

        public static final com.beltavia.jtax.value.NumericValueId nr012 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr012", "");

        /**
         * Nr030 is an IntegerValueId, while every other Nr id here is a NumericValueId.
         */
        public static final com.beltavia.jtax.value.IntegerValueId nr030 = new com.beltavia.jtax.value.IntegerValueId(
                SectionD1.instance, "Nr030", "");

        public static final com.beltavia.jtax.value.NumericValueId nr300 = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr300", "");

        /**
         * The id string keeps the lowercase "_bc" suffix, as Tx005_bc and Tx007_bc do.
         */
        public static final com.beltavia.jtax.value.NumericValueId nr300Bc = new com.beltavia.jtax.value.NumericValueId(
                SectionD1.instance, "Nr300_bc", "");

        /**
         * This shares its id string with the ids of the other namespaces and differs only in
         * owner.
         */
        public static final com.beltavia.jtax.value.BooleanValueId pidNummerSt = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "PID_Nummer_ST", "", false);

        /**
         * Table000 is the only string-typed id in this file.
         */
        public static final com.beltavia.jtax.value.StringValueId table000 = new com.beltavia.jtax.value.StringValueId(
                SectionD1.instance, "Table000", "");

        public static final com.beltavia.jtax.value.BooleanValueId tx003 = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Tx003", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId tx004 = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Tx004", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId tx005Bc = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Tx005_bc", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId tx006 = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Tx006", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId tx007 = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Tx007", "", false);

        public static final com.beltavia.jtax.value.BooleanValueId tx007Bc = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "Tx007_bc", "", false);

        /**
         * TxTaxStatementId is a BooleanValueId with the flag false, like the other Tx ids.
         */
        public static final com.beltavia.jtax.value.BooleanValueId txTaxStatementId = new com.beltavia.jtax.value.BooleanValueId(
                SectionD1.instance, "TxTaxStatementId", "", false);


    }

}

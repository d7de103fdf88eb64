/*
 * Collects a taxpayer's repartition items (properties, business, partnership, dependent activity
 * and others) into groups by canton, commune and object type, then writes one summed row per group
 * into the repCantComm output array. doProcessChange reads the scalar inputs and every repObjects
 * element. It uses assignToMainDomicil to decide whether an item joins the main-domicile group or
 * gets its own Location key, and accumulates its amounts into a RepartitionDomicil with addValue.
 * The groups live in a TreeMap ordered by LocationComparator, so the main domicile comes first;
 * the array is then resized and each row filled by updateRepartitionOutput. The ownActiveState
 * output is set to true before the work and reset to false in a finally block, and when procIndex
 * is zero a comma-separated list of cantons that have rows is also written.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.ICompositeParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.core.util.StringTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processor whose work happens in doProcessChange; getParameterId and getParameterIds expose the
 * ParamIds constants as its parameter set.
 */
public class ProcTaxRepartition extends AbstractProcessor {
    private final static Logger LOGGER = LoggerFactory.getLogger(ProcTaxRepartition.class);

    public final static String NAME = "taxRepartition";

    /**
     * Object types a repObjects element can carry; the string value is matched against
     * repObjects.common.objectType and decides which asset and revenue fields receive the
     * element's amounts.
     */
    private enum RepartitionsObjType {
        Property("property"), // Fortune immobilière (en lien avec une propriété)
        BusinessDomicil("businessDomicil"), // Fortune commerciale activité indépendante
        BusinessProperty("businessProperty"), // Fortune commerciale revenu accessoire (lié à une propriété)
        BusinessInvestmentProperty("businessInvestmentProperty"), // Fortune immobilière (en lien avec une propriété)
        BusinessPartnership("businessPartnership"), // Participations sociétes de personnes
        DependentActivity("dependentActivity"), // Revenu activité dépendante
        FamilyAllowance("familyAllowance"),  //  Allocations familiales
        Other("other");

        private String m_value;

        RepartitionsObjType(String value){
            m_value = value;
        }

        public String getValue(){
            return m_value;
        }

        /**
         * Linear scan over all constants using equalsIgnoreCase, so "PROPERTY" maps to Property;
         * returns null when nothing matches, including for a null input. Callers then get no tax
         * value output for the element, while its repartition value, difference and business
         * fields are still summed.
         */
        public static RepartitionsObjType ObjTypeFromValue(String value) {
            for (RepartitionsObjType o : RepartitionsObjType.values()) {
                if (o.getValue().equalsIgnoreCase(value)) {
                    return o;
                }
            }
            return null;
        }
    }

    /**
     * Parameter identifiers: each constant carries its path string in the data model, whether it
     * is read (INPUT) or written (OUTPUT), and whether it is optional. Dotted paths such as
     * repObjects.common.canton name fields inside the repObjects and repCantComm structures and
     * are read through the array or composite parameter rather than the context directly.
     */
    private enum ParamIds implements IParameterId {
        ownActiveState("ownActiveState", Nature.OUTPUT),

        // input scalars
        MODULECODE("moduleCode", Nature.INPUT),
        MAINDOMICILE_MODULECODE("mainDomicileModuleCode", Nature.INPUT),
        MAINDOMICILE_TAXMUNICIPALITY("mainDomicileTaxMunicipality", Nature.INPUT),
        TARGETCANTON("targetCanton", Nature.INPUT), 
        BUSINESSPROP_REPARTITION("businessPropertyRepartition", Nature.INPUT),
        /**
         * The third constructor argument makes this input explicitly optional; callers compare it
         * with Boolean.TRUE.equals, so a null value counts as false without unboxing.
         */
        QUASIRESIDENT("quasiResident", Nature.INPUT, true), // optional

        REPVAL_CORR_MD_P("repValCorrMainDomicilOnPurchase", Nature.INPUT), // sum of repPropertyValue of properties which were bought in the tax period
        REPDIFF_CORR_MD_P("repDiffCorrMainDomicilOnPurchase", Nature.INPUT), // sum of DiffCorrMainDomicilOnPurchase of properties which were bought in the tax period
        REPVAL_CORR_MD_S("repValCorrMainDomicilOnSale", Nature.INPUT), // sum of repPropertyValue of properties which were sold in the tax period
        REPDIFF_CORR_MD_S("repDiffCorrMainDomicilOnSale", Nature.INPUT), // sum of DiffCorrMainDomicilOnSale of properties which were sold in the tax period
        BUSINESS_CORR_MD_S("businessCorrMainDomicilOnStartInTp", Nature.INPUT),
        BUSINESS_CORR_MD_E("businessCorrMainDomicilOnEndInTp", Nature.INPUT),
        BUSINESS_PS_CORR_MD_S("businessPsCorrMainDomicilOnStartInTp", Nature.INPUT),
        BUSINESS_PS_CORR_MD_E("businessPsCorrMainDomicilOnEndInTp", Nature.INPUT),

        // inputs vectors
        REPOBJS("repObjects", Nature.INPUT), // struct, each properties, plus business objects
        REPOBJS_COMMON("repObjects.common", Nature.INPUT),
        REPOBJS_COMMON_OBJECTTYPE("repObjects.common.objectType", Nature.INPUT),
        REPOBJS_COMMON_CANTON("repObjects.common.canton", Nature.INPUT),
        REPOBJS_COMMON_COMMUNE("repObjects.common.commune", Nature.INPUT),
        REPOBJS_COMMON_PERSON("repObjects.common.person", Nature.INPUT),
        REPOBJS_COMMON_REVENUE("repObjects.common.revenue", Nature.INPUT),
        REPOBJS_COMMON_BUSINESS_CAPITAL("repObjects.common.businessEquityCapital", Nature.INPUT),
        REPOBJS_COMMON_PART_INTEREST("repObjects.common.partnerLoanInterest", Nature.INPUT),
        REPOBJS_COMMON_BUSINESS_DEBT_INTEREST("repObjects.common.businessDebtInterest", Nature.INPUT),
        REPOBJS_COMMON_BUSINESS_CONTR_PILLAR3A("repObjects.common.businessRelatedContributionsPillar3a", Nature.INPUT), 
        REPOBJS_COMMON_BUSINESS_CONTR_AHVIVPILLAR2("repObjects.common.businessRelatedContributionsAHVIVPillar2", Nature.INPUT), 
        REPOBJS_TAXVALUE("repObjects.taxValue", Nature.INPUT), // value copy
        REPOBJS_REP_VALUE("repObjects.repartitionValue", Nature.INPUT), // value copy
        REPOBJS_REP_DIFF("repObjects.repartitionDifference", Nature.INPUT), // value copy
        UNSPECIFIED_BUSINESS_REVENUE("unspecifiedBusinessRevenue", Nature.INPUT),
        UNSPECIFIED_BUSINESS_ASSET("unspecifiedBusinessAsset", ParamIds.Nature.INPUT),
        UNSPECIFIED_PARTNERSHIP_REVENUE("unspecifiedPartnershipRevenue", Nature.INPUT),
        UNSPECIFIED_PARTNERSHIP_ASSET("unspecifiedPartnershipAsset", ParamIds.Nature.INPUT),
        UNSPECIFIED_BUSINESS_DEBT_INTEREST("unspecifiedBusinessDebtInterests", Nature.INPUT),

        // outputs vectors (arrays)
        REPCC("repCantComm", Nature.OUTPUT), // array of repCantComm struct
        REPCC_CANTON("repCantComm.canton", Nature.OUTPUT),
        REPCC_COMMUNE("repCantComm.commune", Nature.OUTPUT),
        REPCC_OBJTYPE("repCantComm.objectType", Nature.OUTPUT),
        REPCC_AS("repCantComm.asset", Nature.OUTPUT),
        REPCC_AS_PROPERTYTAXVALUE("repCantComm.asset.propertyTaxValue", Nature.OUTPUT),
        REPCC_AS_REP_RATE("repCantComm.asset.repartitionRate", Nature.OUTPUT),
        REPCC_AS_REP_VALUE("repCantComm.asset.repartitionValue", Nature.OUTPUT),
        REPCC_AS_REPVAL_CORR_MD_P("repCantComm.asset.repValCorrMainDomicilOnPurchase", Nature.OUTPUT),
        REPCC_AS_REPVAL_CORR_MD_S("repCantComm.asset.repValCorrMainDomicilOnSale", Nature.OUTPUT),
        REPCC_AS_BUSINESS_INV_PROP("repCantComm.asset.businessInvestmentProperties", Nature.OUTPUT),
        REPCC_AS_BUSINESS_ASSET("repCantComm.asset.businessAsset", Nature.OUTPUT),
        REPCC_AS_BUSINESS_CORR_MD_S("repCantComm.asset.businessCorrMainDomicilOnStartInTp", Nature.OUTPUT),
        REPCC_AS_BUSINESS_CORR_MD_E("repCantComm.asset.businessCorrMainDomicilOnEndInTp", Nature.OUTPUT),
        REPCC_AS_PARTBUSINESS_PS("repCantComm.asset.partBusinessPartnership", Nature.OUTPUT), // Participations sociétes de personnes
        REPCC_AS_PROP_REP_DIFF_NETA("repCantComm.asset.propertyRepartitionDiffNetA", Nature.OUTPUT),
        REPCC_AS_PROP_REP_DIFF_TAXA("repCantComm.asset.propertyRepartitionDiffTaxA", Nature.OUTPUT),
        REPCC_AS_OTHER_MOVABLE_ASSET("repCantComm.asset.otherMovableAsset", Nature.OUTPUT),

        REPCC_REV("repCantComm.revenue", Nature.OUTPUT), // struct of repCantComm revenue
        REPCC_REV_PROP("repCantComm.revenue.propertyRevenue", Nature.OUTPUT), // Revenu immobilier
        REPCC_REV_BUSINESS_CAPITAL("repCantComm.revenue.businessEquityCapital", Nature.OUTPUT),
        REPCC_REV_PART_INTEREST("repCantComm.revenue.partnerLoanInterest", Nature.OUTPUT),
        REPCC_REV_BUSINESS_DEBT_INTEREST("repCantComm.revenue.businessDebtInterest", Nature.OUTPUT),
        REPCC_REV_BUSINESS_CONTR_PILLAR3A_P1("repCantComm.revenue.businessRelatedContributionsPillar3aP1", Nature.OUTPUT), 
        REPCC_REV_BUSINESS_CONTR_PILLAR3A_P2("repCantComm.revenue.businessRelatedContributionsPillar3aP2", Nature.OUTPUT), 
        REPCC_REV_BUSINESS_CONTR_AHVIVPILLAR2("repCantComm.revenue.businessRelatedContributionsAHVIVPillar2", Nature.OUTPUT), 

        REPCC_REV_INDEPENDENT("repCantComm.revenue.independent", Nature.OUTPUT), // Activité indépendante
        REPCC_REV_DEPENDENT_P1("repCantComm.revenue.dependentP1", Nature.OUTPUT), // Activité dépendante P1
        REPCC_REV_DEPENDENT_P2("repCantComm.revenue.dependentP2", Nature.OUTPUT), // Activité dépendante P2
        REPCC_REV_PARTNERSHP("repCantComm.revenue.partnership", Nature.OUTPUT), // Participations sociétes de personnes
        REPCC_REV_FAMILYALLOWANCE("repCantComm.revenue.familyAllowance", Nature.OUTPUT), // Allocations familiales
        REPCC_REV_OTHER("repCantComm.revenue.other", Nature.OUTPUT),

        /**
         * Compared with BigDecimal.ZERO in doProcessChange; only when they are equal is
         * CANTONS_WITH_REPARTITION written.
         */
        PROC_INDEX("procIndex", Nature.INPUT),
        CANTONS_WITH_REPARTITION("cantonsWithRepartition", Nature.OUTPUT);

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        /**
         * Every constructor path passes false here, so allowMultipleEntries returns false for all
         * constants.
         */
        private final boolean m_list;

        ParamIds(String value, Nature nature, boolean optional, boolean list) {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }

        ParamIds(String value, Nature nature, boolean optional) {
            this(value, nature, optional, false);
        }

        /**
         * Two-argument form: outputs become optional and inputs mandatory, because optional is set
         * from nature == OUTPUT.
         */
        ParamIds(String value, Nature nature) {
            this(value, nature, (nature == Nature.OUTPUT), false);
        }

        /**
         * Maps a path string back to its constant with an exact, case-sensitive match; unknown
         * names throw IllegalArgumentException instead of returning null.
         */
        public static ParamIds forString(final String v) {
            for (final ParamIds c : ParamIds.values()) {
                if (c.m_value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown argument name: " + v);
        }

        @Override
        public Nature getNature() {
            return m_nature;
        }

        @Override
        public boolean isOptional() {
            return m_optional;
        }

        @Override
        public boolean allowMultipleEntries() {
            return m_list;
        }
    }

    /**
     * Orders grouping keys so the main domicile Location sorts first, then every location in the
     * main domicile's canton, then the rest by Location.compareTo. It is the TreeMap comparator,
     * so two keys it ranks 0 are treated as the same group.
     */
    private static class LocationComparator implements Comparator<RepartitionDomicil.Location> {
        private final RepartitionDomicil.Location m_mainDomicil;
        
        public LocationComparator(RepartitionDomicil.Location mainDomicil) {
            m_mainDomicil = mainDomicil;
        }

        @Override
        public int compare(RepartitionDomicil.Location o1, RepartitionDomicil.Location o2) {
            // Equal keys return 0 before the main-domicile checks, keeping compare(x, x) at 0 even
            // when x is the main domicile itself.
            if (o1.equals(o2)) {
                return 0;
            }
            if (m_mainDomicil.equals(o1)) {
                return -1;
            }
            if (m_mainDomicil.equals(o2)) {
                return 1;
            }
            // Canton tie-break: with main domicile canton "GE", a key ("GE", c2, property) sorts
            // before ("AG", c1, property) although both remain separate groups; when both or
            // neither share the main canton, ordering falls to compareTo.
            if (m_mainDomicil.getCanton() != null) {
                if (m_mainDomicil.getCanton().equals(o1.getCanton()) && 
                        !m_mainDomicil.getCanton().equals(o2.getCanton())) {
                    return -1;
                }
                if (m_mainDomicil.getCanton().equals(o2.getCanton()) && 
                        !m_mainDomicil.getCanton().equals(o1.getCanton())) {
                    return 1;
                }
            }
            return o1.compareTo(o2);
        }
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
        String enabledProperty = System.getProperty("tax.repartition.enabled");
        boolean enabled = enabledProperty == null ? true : Boolean.parseBoolean(enabledProperty);
        if (!enabled) {
            return;
        }

        if (context != null) {
            if (!context.scopeExists()) {
                return;
            }
            if (context.getScope() != null && !context.getScope().isValid()) {
                return;
            }
        }
        if (sourceContext != null && sourceContext.getScope() != null && !sourceContext.getScope().isValid()) {
            return;
        }

        // Marks the processor active before any work; the finally block at the end resets it to
        // false, so the flag is cleared on both normal exit and exception.
        update(context, ParamIds.ownActiveState, Boolean.TRUE);

        try {
            String mainDomicileModulCode = getString(context, ParamIds.MAINDOMICILE_MODULECODE);
            String mainDomicileTaxMunicipality = getString(context, ParamIds.MAINDOMICILE_TAXMUNICIPALITY);
            // The main domicile key uses an empty objectType; items assigned to the main domicile
            // are all fetched through this exact key, so they share one group whatever their own
            // objectType.
            RepartitionDomicil.Location mainDomicile = new RepartitionDomicil.Location(mainDomicileModulCode, mainDomicileTaxMunicipality, "");

            Boolean quasiResident = getBoolean(context, ParamIds.QUASIRESIDENT);

            // The TreeMap's iteration order becomes the output row order: main domicile first,
            // then its canton, then other cantons by natural order, "AU" after them and null
            // cantons last.
            Map<RepartitionDomicil.Location, RepartitionDomicil> repartitionObjects = new TreeMap<>(new LocationComparator(mainDomicile));
            RepartitionDomicil repMainDomicile = new RepartitionDomicil(mainDomicile);
            repartitionObjects.put(mainDomicile, repMainDomicile);

            // Unless the main domicile itself is "AU", an "AU" group with empty commune and null
            // objectType is created up front; only the EMPTY key is ever removed later, so this
            // group always reaches the output rows.
            if (!"AU".equals(mainDomicileModulCode)) {
                RepartitionDomicil repAbroadDomicile = new RepartitionDomicil(new RepartitionDomicil.Location("AU", "", null));
                repartitionObjects.put(repAbroadDomicile.getLocation(), repAbroadDomicile);
            }
            
            /* on the main object always has a repartition, always set the corresponding value */
            repMainDomicile.addValue(ParamIds.REPCC_AS_REPVAL_CORR_MD_P.name(), getDecimal(context, ParamIds.REPVAL_CORR_MD_P));
            // Purchase and sale corrections come from scalar inputs and always go to the main
            // domicile group. Both REPDIFF inputs accumulate into the same PROP_REP_DIFF_NETA key,
            // and both partnership corrections into PARTBUSINESS_PS, before any element adds its
            // own amounts there.
            repMainDomicile.addValue(ParamIds.REPCC_AS_REPVAL_CORR_MD_S.name(), getDecimal(context,ParamIds.REPVAL_CORR_MD_S));
            repMainDomicile.addValue(ParamIds.REPCC_AS_PROP_REP_DIFF_NETA.name(), getDecimal(context,ParamIds.REPDIFF_CORR_MD_P));
            repMainDomicile.addValue(ParamIds.REPCC_AS_PROP_REP_DIFF_NETA.name(), getDecimal(context, ParamIds.REPDIFF_CORR_MD_S));
            
            repMainDomicile.addValue(ParamIds.REPCC_AS_BUSINESS_CORR_MD_S.name(), getDecimal(context, ParamIds.BUSINESS_CORR_MD_S));
            repMainDomicile.addValue(ParamIds.REPCC_AS_BUSINESS_CORR_MD_E.name(), getDecimal(context, ParamIds.BUSINESS_CORR_MD_E));
            repMainDomicile.addValue(ParamIds.REPCC_AS_PARTBUSINESS_PS.name(), getDecimal(context, ParamIds.BUSINESS_PS_CORR_MD_S));
            repMainDomicile.addValue(ParamIds.REPCC_AS_PARTBUSINESS_PS.name(), getDecimal(context, ParamIds.BUSINESS_PS_CORR_MD_E));

            // Each repObjects element holds its common struct at element index 0, read through
            // structCommon, while taxValue, repartitionValue and repartitionDifference are read
            // directly on the element context.
            IArrayParameter repObjects = getArrayParam(ParamIds.REPOBJS);
            ICompositeParameter structCommon = repObjects.getCompositeParam(ParamIds.REPOBJS_COMMON);

            List<IScopeId> propScopes = repObjects.getElementScopes(context);
            // One pass per repObjects element: read its location and type, pick or create its
            // group, then add its tax value, repartition value, difference and revenue fields to
            // that group. Elements that resolve to the same key accumulate into one row.
            for (IScopeId propScope : propScopes) {
                IDataContext propContext = context.derive(propScope);
                IDataContext commonContext = structCommon.deriveElementContext(propContext, 0);
                String canton = structCommon.getString(commonContext, ParamIds.REPOBJS_COMMON_CANTON);
                String commune = structCommon.getString(commonContext, ParamIds.REPOBJS_COMMON_COMMUNE);
                String objectType = structCommon.getString(commonContext, ParamIds.REPOBJS_COMMON_OBJECTTYPE);
                String person = structCommon.getString(commonContext, ParamIds.REPOBJS_COMMON_PERSON);
                RepartitionsObjType objType = RepartitionsObjType.ObjTypeFromValue(objectType);
                RepartitionDomicil obj;
                // Items the rules place at the main domicile all join its single group; the others
                // get a key of canton, commune and objectType, so two items in the same commune
                // with different object types produce two rows.
                if (assignToMainDomicil(mainDomicile, canton, commune, objType, quasiResident)) {
                    obj = repartitionObjects.get(mainDomicile);
                } else {
                    // For "AU" items (any case) the commune is blanked, so all "AU" items of one
                    // object type merge into one group whatever commune they carry.
                    if ("AU".equalsIgnoreCase(canton)) {
                        commune = "";
                    }
                    RepartitionDomicil.Location location = new RepartitionDomicil.Location(canton, commune, objectType);
                    // containsKey and get go through LocationComparator, not equals; a key is
                    // created once and reused by later items with the same canton, commune and
                    // objectType.
                    if (!repartitionObjects.containsKey(location)) {
                        repartitionObjects.put(location, new RepartitionDomicil(location));
                    }
                    obj = repartitionObjects.get(location);
                }

                // The target field depends on the type (see getTaxValueOutputParamId);
                // BusinessInvestmentProperty, DependentActivity, FamilyAllowance and unknown types
                // give null, so their taxValue is not added anywhere.
                ParamIds  outputTaxValueId = getTaxValueOutputParamId(objType, context);
                if (outputTaxValueId != null) {
                    obj.addValue(outputTaxValueId.name(), repObjects.getDecimal(propContext, ParamIds.REPOBJS_TAXVALUE));
                }
                // A BusinessInvestmentProperty's repartition value goes to its own asset field;
                // every other type, including an unknown one, adds to REPCC_AS_REP_VALUE, which
                // later feeds the repartition rate.
                if (objType == RepartitionsObjType.BusinessInvestmentProperty){
                    obj.addValue(ParamIds.REPCC_AS_BUSINESS_INV_PROP.name(), repObjects.getDecimal(propContext, ParamIds.REPOBJS_REP_VALUE));
                }else {
                    obj.addValue(ParamIds.REPCC_AS_REP_VALUE.name(), repObjects.getDecimal(propContext, ParamIds.REPOBJS_REP_VALUE));
                }
                // Every element's difference is summed into the NETA key; updateRepartitionOutput
                // later decides whether that total is written as NETA or TAXA.
                obj.addValue(ParamIds.REPCC_AS_PROP_REP_DIFF_NETA.name(), repObjects.getDecimal(propContext, ParamIds.REPOBJS_REP_DIFF));
                // Read for each element although it comes from the scalar context. True sends
                // BusinessProperty revenue to property revenue; false or null sends it to
                // independent revenue, matching the asset switch in getTaxValueOutputParamId.
                boolean businessPropRepartition = Boolean.TRUE.equals(getBoolean(context, ParamIds.BUSINESSPROP_REPARTITION));
                if(   objType == RepartitionsObjType.Property 
                   || objType == RepartitionsObjType.BusinessInvestmentProperty
                   || (objType == RepartitionsObjType.BusinessProperty && businessPropRepartition)) {
                    obj.addValue(ParamIds.REPCC_REV_PROP.name(), structCommon.getDecimal(commonContext, ParamIds.REPOBJS_COMMON_REVENUE));
                } 
                else if (objType == RepartitionsObjType.BusinessDomicil || (objType == RepartitionsObjType.BusinessProperty && (businessPropRepartition == false))) {
                    obj.addValue(ParamIds.REPCC_REV_INDEPENDENT.name(), structCommon.getDecimal(commonContext, ParamIds.REPOBJS_COMMON_REVENUE));
                } else if (objType == RepartitionsObjType.BusinessPartnership) {
                    obj.addValue(ParamIds.REPCC_REV_PARTNERSHP.name(), structCommon.getDecimal(commonContext,ParamIds.REPOBJS_COMMON_REVENUE));
                } else if (objType == RepartitionsObjType.DependentActivity){
                    // Only the exact lower-case string "p2" selects the second person; null or any
                    // other value falls to P1. The pillar 3a contributions below follow the same
                    // rule.
                    String key = "p2".equals(person) ? ParamIds.REPCC_REV_DEPENDENT_P2.name() : ParamIds.REPCC_REV_DEPENDENT_P1.name();
                    obj.addValue(key, structCommon.getDecimal(commonContext, ParamIds.REPOBJS_COMMON_REVENUE));
                }
                else if (objType == RepartitionsObjType.FamilyAllowance){
                    obj.addValue(ParamIds.REPCC_REV_FAMILYALLOWANCE.name(), structCommon.getDecimal(commonContext, ParamIds.REPOBJS_COMMON_REVENUE));
                }
                else if (objType == RepartitionsObjType.Other){
                    obj.addValue(ParamIds.REPCC_REV_OTHER.name(), structCommon.getDecimal(commonContext, ParamIds.REPOBJS_COMMON_REVENUE));
                }
                // These business fields are added for every element, whatever its type, so they
                // accumulate per group even for property or dependent activity items.
                obj.addValue(ParamIds.REPCC_REV_BUSINESS_CAPITAL.name(), structCommon.getDecimal(commonContext, ParamIds.REPOBJS_COMMON_BUSINESS_CAPITAL));
                obj.addValue(ParamIds.REPCC_REV_PART_INTEREST.name(), structCommon.getDecimal(commonContext, ParamIds.REPOBJS_COMMON_PART_INTEREST));
                obj.addValue(ParamIds.REPCC_REV_BUSINESS_DEBT_INTEREST.name(), structCommon.getDecimal(commonContext, ParamIds.REPOBJS_COMMON_BUSINESS_DEBT_INTEREST));
                String key = "p2".equals(person) ? ParamIds.REPCC_REV_BUSINESS_CONTR_PILLAR3A_P2.name() : ParamIds.REPCC_REV_BUSINESS_CONTR_PILLAR3A_P1.name();
                obj.addValue(key, structCommon.getDecimal(commonContext, ParamIds.REPOBJS_COMMON_BUSINESS_CONTR_PILLAR3A));
                obj.addValue(ParamIds.REPCC_REV_BUSINESS_CONTR_AHVIVPILLAR2.name(), structCommon.getDecimal(commonContext, ParamIds.REPOBJS_COMMON_BUSINESS_CONTR_AHVIVPILLAR2));
            }
            //Unspecified value on main domicil
            RepartitionDomicil obj  = repartitionObjects.get(mainDomicile);
            // Amounts not tied to any repObjects element are booked to the main domicile group
            // after the loop, adding onto whatever elements already placed there.
            obj.addValue(ParamIds.REPCC_REV_INDEPENDENT.name(), getDecimal(context, ParamIds.UNSPECIFIED_BUSINESS_REVENUE));
            ParamIds businessAssetId = getTaxValueOutputParamId(RepartitionsObjType.BusinessDomicil, context);
            // getTaxValueOutputParamId returns REPCC_AS_BUSINESS_ASSET for BusinessDomicil and
            // REPCC_AS_PARTBUSINESS_PS for BusinessPartnership, so neither id is null here.
            obj.addValue(businessAssetId.name(), getDecimal(context, ParamIds.UNSPECIFIED_BUSINESS_ASSET));
            obj.addValue(ParamIds.REPCC_REV_PARTNERSHP.name(), getDecimal(context, ParamIds.UNSPECIFIED_PARTNERSHIP_REVENUE));
            ParamIds partnershipAssetId = getTaxValueOutputParamId(RepartitionsObjType.BusinessPartnership, context);
            obj.addValue(partnershipAssetId.name(), getDecimal(context, ParamIds.UNSPECIFIED_PARTNERSHIP_ASSET));
            obj.addValue(ParamIds.REPCC_REV_BUSINESS_DEBT_INTEREST.name(), getDecimal(context, ParamIds.UNSPECIFIED_BUSINESS_DEBT_INTEREST));

            // If the empty repartition domicil object contains no values, 
            //it is out of interest and not added to the list.
            if (repartitionObjects.containsKey(RepartitionDomicil.EMPTY.getLocation())) {
                // Only the all-null EMPTY key is checked; since that location is itself empty, the
                // group is dropped exactly when all of its stored values are null, and then it
                // produces no row.
                RepartitionDomicil rd = repartitionObjects.get(RepartitionDomicil.EMPTY.getLocation());
                if (rd.isEmpty()) {
                    repartitionObjects.remove(rd.getLocation());
                }
            }

            IArrayParameter arrRepCC = getArrayParam(ParamIds.REPCC);

            // The output array keeps at least its minimum size (1 when none is declared) and is
            // otherwise sized to the group count. Example: 5 rows, minimum 1, 3 groups: removal
            // visits i = 4 and 3, stops at 2 and inserts nothing. With 5 rows, minimum 4 and 2
            // groups, only index 4 is removed, and rows 2 and 3 are later overwritten with EMPTY.
            int minSize = arrRepCC.getMinimumSize() != null ? arrRepCC.getMinimumSize() : 1;
            // Deletes from the end so the indices still to be visited stay valid.
            for (int i = arrRepCC.getSize(context) - 1; (i >= minSize) && (i >= repartitionObjects.size()); i--) {
                arrRepCC.removeElement(context, i, Propagation.MODEL);
            }
            // Appends new elements until there is one per group; nothing is inserted when the
            // array is already large enough.
            for (int i = arrRepCC.getSize(context); i < repartitionObjects.size(); i++) {
                arrRepCC.insertNewElement(context, i, Propagation.MODEL);
            }

            // The set rejects duplicates while the list keeps first-seen order, which is the
            // TreeMap order with the main domicile's canton first.
            Set<String> cantonsWithRepSet = new HashSet<>(); 
            List<String> cantonsWithRepList = new ArrayList<>(); 

            int i = 0;
            // Row index follows TreeMap iteration, so row 0 is always the main domicile group,
            // which is never removed.
            for (RepartitionDomicil repDomicil : repartitionObjects.values()) {
                updateRepartitionOutput(context, arrRepCC, i++, repDomicil);
                String canton = repDomicil.getLocation().getCanton();
                // Only cantons that are non-null, not blank and not "AU" in any case are listed,
                // each once.
                if ((canton != null) && (canton.trim().length() != 0)  // has canton
                   && !"AU".equalsIgnoreCase(canton) // not abroad
                   && !cantonsWithRepSet.contains(canton)) { // not already in 
                    cantonsWithRepSet.add(canton);
                    cantonsWithRepList.add(canton);
                }
            }            
            // Rows kept only because of the minimum size are written from EMPTY, whose location
            // fields are null and whose value map is empty, so their location and stored amounts
            // become null.
            for (int j = repartitionObjects.size(); j < arrRepCC.getSize(context); j++) {
                updateRepartitionOutput(context, arrRepCC, j, RepartitionDomicil.EMPTY);
            }
            //if the calculation is not set (procIndex set to 0), write the canton list with repartitions
            if(BigDecimal.ZERO.equals(getDecimal(context, ParamIds.PROC_INDEX))){
                String modulCode = getString(context, ParamIds.MODULECODE);
                // modulCode is the taxable canton which should be listed first 
                if (modulCode != null) {
                    // When the taxable canton equals the main domicile's canton code, the TreeMap
                    // order already lists it first and no sort is done. Otherwise the list is
                    // re-sorted with modulCode first and the rest by natural order, e.g. [GE, AG,
                    // VS] with modulCode VS becomes [VS, AG, GE]; if modulCode is not in the list,
                    // the sort is plain natural order.
                    if (!modulCode.equals(mainDomicileModulCode)) {
                        Collections.sort(cantonsWithRepList, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                if(modulCode.equals(o1)) {
                                    return -1;
                                }
                                if (modulCode.equals(o2)) {
                                    return 1;
                                }
                                return o1.compareTo(o2);
                            }
                        });
                    }
                }
                // Joins with commas and no spaces, e.g. "GE,AG,VS"; an empty list writes an empty
                // string.
                StringBuilder sb = new StringBuilder();
                for (String c : cantonsWithRepList) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(c);                    
                }
                update(context, ParamIds.CANTONS_WITH_REPARTITION, sb.toString());
            }
        } finally {
            // Runs after both normal completion and an exception, so the active flag never stays
            // true.
            update(context, ParamIds.ownActiveState, Boolean.FALSE);
        }
    }

    /**
     * Decides whether an item joins the main domicile group. In order: an empty main or item
     * canton sends it to main; the same canton ignoring case, with either commune empty or equal
     * communes, sends it to main; then the DependentActivity cases; then "AG" to "AG" and "VS" to
     * "VS" go to main whatever the commune. Everything else gets its own group.
     */
    private boolean assignToMainDomicil(RepartitionDomicil.Location mainDomicil, String canton, String commune, RepartitionsObjType objType, Boolean quasiResident) {
        if (StringTools.isStringEmpty(mainDomicil.getCanton()) || StringTools.isStringEmpty(canton)) {
            return true;
        }
        // Example: main (GE, c1) and item (GE, c2), both communes set, fails here and continues;
        // item (GE, "") or (ge, C1) passes, since these comparisons ignore case.
        if (mainDomicil.getCanton().equalsIgnoreCase(canton) 
            && (StringTools.isStringEmpty(mainDomicil.getCommune()) || StringTools.isStringEmpty(commune) || mainDomicil.getCommune().equalsIgnoreCase(commune))) {
            return true;
        }
        // Dependent activity with main not "GE": goes to main, except when main is "AU",
        // quasiResident is TRUE and the item is in "GE". With main in "GE": goes to main unless
        // the item is in "GE" or "AU"; those fall through to the checks below, which return false
        // for them. These code comparisons are case-sensitive.
        if (objType == RepartitionsObjType.DependentActivity) {
            if(!"GE".equals(mainDomicil.getCanton())){
                // quasi residents living abroad and working in GE keep their own repartition
                if ("AU".equals(mainDomicil.getCanton()) && Boolean.TRUE.equals(quasiResident) && "GE".equals(canton)) {
                    return false;
                }
                return true;
            } else if(!"GE".equals(canton) && !"AU".equals(canton)) {
                return true;
            }
        }
        // "AG" and "VS" items stay in the main group for any commune and type, but only with
        // upper-case codes, unlike the case-insensitive canton test above.
        if ("AG".equals(mainDomicil.getCanton()) && "AG".equals(canton)) {
            return true;
        }
        if ("VS".equals(mainDomicil.getCanton())  && "VS".equals(canton)) {
            return true;
        }
        return false;
    }

    /**
     * Maps an object type to the asset field that receives its taxValue. A null type, and types
     * without a tax value, give null. BusinessProperty goes to the property tax value when
     * businessPropertyRepartition is TRUE and to the business asset otherwise, including when it
     * is null. Property tax value is the divisor of the repartition rate, so this switch decides
     * which items affect the rate.
     */
    private ParamIds getTaxValueOutputParamId(RepartitionsObjType objType, IDataContext context){
        if (objType == null) {
            return null;
        }
        boolean businessPropRepartition = Boolean.TRUE.equals(getBoolean(context, ParamIds.BUSINESSPROP_REPARTITION));
        switch (objType) {
            case Property : return ParamIds.REPCC_AS_PROPERTYTAXVALUE;
            case BusinessProperty : return businessPropRepartition ? ParamIds.REPCC_AS_PROPERTYTAXVALUE : ParamIds.REPCC_AS_BUSINESS_ASSET ;
            case BusinessDomicil : return ParamIds.REPCC_AS_BUSINESS_ASSET;
            case BusinessInvestmentProperty : return null; 
            case BusinessPartnership : return ParamIds.REPCC_AS_PARTBUSINESS_PS;
            case DependentActivity : return null; 
            case FamilyAllowance : return null; 
            case Other : return ParamIds.REPCC_AS_OTHER_MOVABLE_ASSET; 
            // Logs a warning with a stack trace and returns null for any constant not listed
            // above.
            default:
                LOGGER.warn("unexpected", new Exception("no output taxValue for objectType ["+objType+"] mapped."));
                return null;
            }
    }

    /**
     * Writes one group into row index of repCantComm: location fields, then the asset struct, then
     * the revenue struct, all with MODEL propagation. Values are read from the group's map by
     * ParamIds name, so a key that was never filled writes null.
     */
    private void updateRepartitionOutput(IDataContext context, IArrayParameter repCantComm, int index, RepartitionDomicil repObj) {
        IDataContext elemContext = repCantComm.deriveElementContext(context, index);
        repCantComm.updateValue(elemContext, ParamIds.REPCC_CANTON, repObj.getLocation().getCanton(),Propagation.MODEL );
        repCantComm.updateValue(elemContext, ParamIds.REPCC_COMMUNE, repObj.getLocation().getCommune(),Propagation.MODEL );
        repCantComm.updateValue(elemContext, ParamIds.REPCC_OBJTYPE, repObj.getLocation().getObjectType(), Propagation.MODEL );
        // asset
        ICompositeParameter repCcAs = repCantComm.getCompositeParam(ParamIds.REPCC_AS);
        IDataContext assetContext = repCcAs.deriveElementContext(elemContext, 0);
        BigDecimal propTaxValue = (BigDecimal) (repObj.getValue(ParamIds.REPCC_AS_PROPERTYTAXVALUE.name()));
        BigDecimal propRepValue = (BigDecimal) (repObj.getValue(ParamIds.REPCC_AS_REP_VALUE.name()));
        // Repartition rate in percent as value × 100 ÷ property tax value, e.g. 250000 × 100 ÷
        // 500000 = 50; both operands are group totals, so the rate is taken on sums rather than
        // averaged per element.
        BigDecimal propRepRate = BigMathUtils.divide(BigMathUtils.multiply(propRepValue, BigDecimal.valueOf(100)), propTaxValue);
        
        repCcAs.updateValue(assetContext, ParamIds.REPCC_AS_PROPERTYTAXVALUE, propTaxValue,Propagation.MODEL );
        repCcAs.updateValue(assetContext, ParamIds.REPCC_AS_REP_RATE, propRepRate, Propagation.MODEL );
        repCcAs.updateValue(assetContext, ParamIds.REPCC_AS_REP_VALUE, propRepValue,Propagation.MODEL );
        
        // The remaining asset fields are copied as stored; an asset key filled in doProcessChange
        // but missing from this list is never output.
        for (ParamIds paramId : new ParamIds[] { ParamIds.REPCC_AS_REPVAL_CORR_MD_P, 
                                                 ParamIds.REPCC_AS_REPVAL_CORR_MD_S, 
                                                 ParamIds.REPCC_AS_BUSINESS_INV_PROP,
                                                 ParamIds.REPCC_AS_BUSINESS_ASSET,
                                                 ParamIds.REPCC_AS_BUSINESS_CORR_MD_S,
                                                 ParamIds.REPCC_AS_BUSINESS_CORR_MD_E,
                                                 ParamIds.REPCC_AS_PARTBUSINESS_PS,
                                                 ParamIds.REPCC_AS_OTHER_MOVABLE_ASSET
                                                 }) {
            repCcAs.updateValue(assetContext, paramId, repObj.getValue(paramId.name()), Propagation.MODEL);
        }
        // targetCanton is read on every call; when it is "GE" in any case, the summed difference
        // goes to TAXA and NETA is written as null, otherwise the reverse, so at most one of the
        // two fields holds the value.
        String targetCanton = getString(context, ParamIds.TARGETCANTON);
        boolean isTargetCantonIsGe = "GE".equalsIgnoreCase(targetCanton);
        
        Object propRepDiff = repObj.getValue(ParamIds.REPCC_AS_PROP_REP_DIFF_NETA.name());
        repCcAs.updateValue(assetContext, ParamIds.REPCC_AS_PROP_REP_DIFF_NETA, isTargetCantonIsGe ? null : propRepDiff, Propagation.MODEL );
        repCcAs.updateValue(assetContext, ParamIds.REPCC_AS_PROP_REP_DIFF_TAXA, isTargetCantonIsGe ? propRepDiff : null, Propagation.MODEL );
        // revenue
        ICompositeParameter repCcRev = repCantComm.getCompositeParam(ParamIds.REPCC_REV);
        IDataContext revenueContext = repCcRev.deriveElementContext(elemContext, 0);
        // Copies every revenue sum of the group; a revenue key filled in doProcessChange but
        // missing from this list is never output.
        for (ParamIds paramId : new ParamIds[] { ParamIds.REPCC_REV_PROP, 
                                                 ParamIds.REPCC_REV_BUSINESS_CAPITAL, 
                                                 ParamIds.REPCC_REV_PART_INTEREST,
                                                 ParamIds.REPCC_REV_BUSINESS_DEBT_INTEREST,
                                                 ParamIds.REPCC_REV_INDEPENDENT,
                                                 ParamIds.REPCC_REV_PARTNERSHP, 
                                                 ParamIds.REPCC_REV_BUSINESS_CONTR_PILLAR3A_P1, 
                                                 ParamIds.REPCC_REV_BUSINESS_CONTR_PILLAR3A_P2, 
                                                 ParamIds.REPCC_REV_BUSINESS_CONTR_AHVIVPILLAR2,
                                                 ParamIds.REPCC_REV_DEPENDENT_P1,
                                                 ParamIds.REPCC_REV_DEPENDENT_P2,
                                                 ParamIds.REPCC_REV_FAMILYALLOWANCE,
                                                 ParamIds.REPCC_REV_OTHER
                                                 }) {
            repCcRev.updateValue(revenueContext, paramId, repObj.getValue(paramId.name()), Propagation.MODEL);
        }
   }
    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException {
        return ParamIds.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds() {
        return ParamIds.values();
    }

    /**
     * One output group: a Location key plus a map from ParamIds names to accumulated values.
     * doProcessChange fills it with addValue, and updateRepartitionOutput reads it with getValue.
     */
    private static class RepartitionDomicil {

        /**
         * Shared instance with an all-null location and no values; its location serves as the key
         * checked for an empty group, and the instance itself supplies the null values for padding
         * rows.
         */
        public static final RepartitionDomicil EMPTY = new RepartitionDomicil(new Location(null, null, null));

        /**
         * Grouping key of canton, commune and objectType; equals and hashCode compare all three
         * fields exactly and case-sensitively, while compareTo orders them with nulls last and
         * "AU" after every other canton.
         */
        private static class Location implements Comparable<Location> {
            private final String m_canton;
            private final String m_commune;
            private final String m_objectType;

            public Location(String canton, String commune, String objectType) {
                m_canton = canton;
                m_commune = commune;
                m_objectType = objectType;
            }

            public String getCanton() {
                return m_canton;
            }

            public String getCommune() {
                return m_commune;
            }

            public String getObjectType() {
                return m_objectType;
            }

            @Override
            public int hashCode() {
                final int prime = 31;
                int result = 1;
                result = prime * result + ((m_canton == null) ? 0 : m_canton.hashCode());
                result = prime * result + ((m_commune == null) ? 0 : m_commune.hashCode());
                result = prime * result + ((m_objectType == null) ? 0 : m_objectType.hashCode());
                return result;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj)
                    return true;
                if (obj == null)
                    return false;
                if (getClass() != obj.getClass())
                    return false;
                Location other = (Location) obj;
                if (m_canton == null) {
                    if (other.m_canton != null)
                        return false;
                } else if (!m_canton.equals(other.m_canton))
                    return false;
                if (m_commune == null) {
                    if (other.m_commune != null)
                        return false;
                } else if (!m_commune.equals(other.m_commune))
                    return false;
                if (m_objectType == null) {
                    if (other.m_objectType != null)
                        return false;
                } else if (!m_objectType.equals(other.m_objectType))
                    return false;
                return true;
            }

            @Override
            public int compareTo(Location o) {
                int res;
                if (m_canton == null && o.getCanton() == null) {
                    res = 0;
                } else if (m_canton == null) {
                    res = 1;
                } else if (o.getCanton() == null) {
                    res = -1;
                } else if (m_canton.equalsIgnoreCase("AU") && !o.getCanton().equalsIgnoreCase("AU")) {
                    res = 1;
                } else if (!m_canton.equalsIgnoreCase("AU") && o.getCanton().equalsIgnoreCase("AU")) {
                    res = -1;
                } else {
                    res = m_canton.compareTo(o.getCanton());
                }
                if (res == 0) {
                    if (m_commune == null && o.getCommune() == null) {
                        res = 0;
                    } else if (m_commune == null) {
                        res = 1;
                    } else if (o.getCommune() == null) {
                        res = -1;
                    } else {
                        res = m_commune.compareTo(o.getCommune());
                    }
                }
                if (res == 0) {
                    if (m_objectType == null && o.getObjectType() == null) {
                        res = 0;
                    } else if (m_objectType == null) {
                        res = 1;
                    } else if (o.getObjectType() == null) {
                        res = -1;
                    } else {
                        res = m_objectType.compareTo(o.getObjectType());
                    }
                }
                return res;
            }

            /**
             * True only when all three fields are null; an empty string counts as set, so the main
             * domicile key with its empty objectType is never empty.
             */
            public boolean isEmpty() {
                return m_canton == null && m_commune == null && m_objectType == null;
            }

            @Override
            public String toString() {
                return "Location [canton=" + m_canton + ", commune=" + m_commune + ", objectType=" + m_objectType + "]";
            }
        }

        private final Location m_location;
        /**
         * Keyed by ParamIds.name() strings, not by the path values; writers and readers must use
         * the same constant names.
         */
        private final Map<String, Object> m_values;

        public RepartitionDomicil(Location location) {
            m_values = new HashMap<>();
            m_location = location;
        }

        public Location getLocation() {
            return m_location;
        }

        public Object getValue(String key) {
            return m_values.get(key);
        }

        public void setValue(String key, Object value) {
            m_values.put(key, value);
        }

        /**
         * Stores BigMathUtils.add of the new amount and the current value, which is null before
         * the first call on a key, so repeated calls on one key accumulate into a single entry.
         */
        public void addValue(String key, BigDecimal value) {
                setValue(key, BigMathUtils.add(value, (BigDecimal) getValue(key)));
        }

        /**
         * A group counts as empty only when every stored value is null and its location is null or
         * all-null; a single non-null amount or any set location field makes it non-empty.
         */
        public boolean isEmpty() {
            for (Object o : m_values.values()) {
                if (o != null) {
                    return false;
                }
            }
            if (m_location != null)  {
               if (!m_location.isEmpty()) {
                  return false;
               }
            }
            return true;
        }

        @Override
        public String toString() {
            return "RepartitionDomicil [location=" + m_location + "]";
        }
    }
}

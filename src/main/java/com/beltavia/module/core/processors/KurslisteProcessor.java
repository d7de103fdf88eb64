/*
 * Fills security details and payout rows from a yearly securities list whenever the valor input or
 * the refresh trigger changes. doProcessChange gets the list for the taxYear input from the
 * provider that setDomainContext reads from the domain context. It looks up the valor and passes
 * the first match to updateValorInfo, which runs updateDetails and then updatePayoutInfo.
 * updateDetails writes the scalar outputs, choosing fields by the security's DTO subtype and
 * quotation type. updatePayoutInfo resizes the detailRevenue array to the payment count and writes
 * one element per payment. setDomainContext must have run before any change is processed.
 */
package com.beltavia.module.core.processors;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.kl.api.BondDto;
import com.beltavia.kl.api.DevtDto;
import com.beltavia.kl.api.DevtPaymentDto;
import com.beltavia.kl.api.FundPaymentDto;
import com.beltavia.kl.api.IKurslisteV2;
import com.beltavia.kl.api.IKurslisteV2Provider;
import com.beltavia.kl.api.PaymentDto;
import com.beltavia.kl.api.SecurityDto;
import com.beltavia.kl.api.SharePaymentDto;

import io.prometheus.client.Counter;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kursliste Processor - fetches data from Kursliste as soon as
 * valor changes.
 */
public class KurslisteProcessor extends AbstractProcessor {

    private static final Logger LOGGER = LoggerFactory.getLogger(KurslisteProcessor.class);
    /**
     * Key under which setDomainContext looks up the provider in the domain context's user values;
     * the stored object must be an IKurslisteV2Provider or the cast there fails.
     */
    public static final String KURSLISTE_KEY = "kurslisteV2.1";
    public static final String NAME = "kursliste";
    /**
     * Counts each run that passes the disabled and trigger checks in doProcessChange; being
     * static, it is built and registered once per class load with the default Prometheus registry,
     * which rejects a second registration under the same name.
     */
    private static final Counter doProcessChangeCounter = Counter.build()
            .name("kursliste_processor_2020_process_change_cnt")
            .help("KurslisteProcessor doProcessChange counter")
            .register();
    /**
     * Set only in setDomainContext; doProcessChange dereferences it, so it is null until that
     * call.
     */
    private IKurslisteV2Provider kurslisteProvider;

    /**
     * m_value is the external key that forString matches, the nature gives the direction, and the
     * optional third argument marks the parameter optional. All inputs are mandatory, while the
     * refresh trigger and every direct output are optional.
     */
    public enum ParamId implements IParameterId {

        changeIsinToValor("changeIsinToValor", Nature.INPUT),
        valor("valor", Nature.INPUT),
        regularMode("regularMode", Nature.INPUT),
        da1Mode("da1Mode", Nature.INPUT),
        rusMode("rusMode", Nature.INPUT),
        disabled("disabled", Nature.INPUT),
        taxYear("taxYear", Nature.INPUT),

        refresh("refresh", Nature.BIDI_DIRECT, true),

        initializeDetails("initializeDetails", Nature.OUTPUT_DIRECT, true),
        securitiesNumber("securitiesNumber", Nature.OUTPUT_DIRECT, true),
        isin("isin", Nature.OUTPUT_DIRECT, true),
        administrationCostsEffective("administrationCostsEffective", Nature.OUTPUT_DIRECT, true),
        interestSavingsActive("interestSavingsActive", Nature.OUTPUT_DIRECT, true),
        interestSavings("interestSavings", Nature.OUTPUT_DIRECT, true),

        detailCustom("detailCustom", Nature.OUTPUT_DIRECT, true),
        detailType("detailType", Nature.OUTPUT_DIRECT, true),
        detailSubtype("detailSubtype", Nature.OUTPUT_DIRECT, true),
        detailInstrumentType("detailInstrumentType", Nature.OUTPUT_DIRECT, true),
        detailSecuritiesNumber("detailSecuritiesNumber", Nature.OUTPUT_DIRECT, true),
        detailIsin("detailIsin", Nature.OUTPUT_DIRECT, true),
        detailDescription("detailDescription", Nature.OUTPUT_DIRECT, true),
        detailPlace("detailPlace", Nature.OUTPUT_DIRECT, true),
        detailCountry("detailCountry", Nature.OUTPUT_DIRECT, true),
        detailDepotbankCH("detailDepotbankCH", Nature.OUTPUT_DIRECT, true),
        detailAdministrationCostsSelected("detailAdministrationCostsSelected", Nature.OUTPUT_DIRECT, true),
        detailOriginalCurrency("detailOriginalCurrency", Nature.OUTPUT_DIRECT, true),
        detailAssetNominal("detailAssetNominal", Nature.OUTPUT_DIRECT, true),
        detailAssetTaxValueCHF("detailAssetTaxValueCHF", Nature.OUTPUT_DIRECT, true),
        detailAssetTaxValue("detailAssetTaxValue", Nature.OUTPUT_DIRECT, true),
        detailAssetPeriodStart("detailAssetPeriodStart", Nature.OUTPUT_DIRECT, true),
        detailAssetPeriodEnd("detailAssetPeriodEnd", Nature.OUTPUT_DIRECT, true),
        detailAssetIsTaxValuePercent("detailAssetIsTaxValuePercent", Nature.OUTPUT_DIRECT, true),
        detailAssetIssuePrice("detailAssetIssuePrice", Nature.OUTPUT_DIRECT, true),
        detailAssetRedemptionPrice("detailAssetRedemptionPrice", Nature.OUTPUT_DIRECT, true),
        detailAssetInterestRate("detailAssetInterestRate", Nature.OUTPUT_DIRECT, true),

        detailRevenue("detailRevenue", Nature.OUTPUT_DIRECT, true),
        /**
         * Dotted keys name fields of each detailRevenue array element; updatePayoutInfo writes
         * them through the array parameter in a context derived for that element.
         */
        detailRevenueExDate("detailRevenue.exDate", Nature.OUTPUT_DIRECT, true),
        detailRevenuePayDate("detailRevenue.payDate", Nature.OUTPUT_DIRECT, true),
        detailRevenueCoupon("detailRevenue.coupon", Nature.OUTPUT_DIRECT, true),
        detailRevenueWithholdingTax("detailRevenue.withholdingTax", Nature.OUTPUT_DIRECT, true),
        detailRevenueBonusShare("detailRevenue.bonusShare", Nature.OUTPUT_DIRECT, true),
        detailRevenueRegularRevenue("detailRevenue.regularRevenue", Nature.OUTPUT_DIRECT, true), // always null
        detailRevenueKepCHF("detailRevenue.kepCHF", Nature.OUTPUT_DIRECT, true),
        detailRevenueRegularRevenueCHF("detailRevenue.regularRevenueCHF", Nature.OUTPUT_DIRECT, true),
        detailRevenueBemerkung("detailRevenue.bemerkung", Nature.OUTPUT_DIRECT, true);

        private final String m_value;
        private final IParameterId.Nature m_nature;
        private final boolean m_optional;

        /**
         * The two-argument form makes the parameter mandatory.
         */
        ParamId(final String value, final IParameterId.Nature nature) {
            this(value, nature, false);
        }

        ParamId(final String value, final IParameterId.Nature nature, final boolean optional) {
            this.m_value = value;
            this.m_nature = nature;
            this.m_optional = optional;
        }

        /**
         * Linear search over all constants by key, not by enum name: "detailRevenue.exDate"
         * returns detailRevenueExDate, while the string "detailRevenueExDate" throws
         * IllegalArgumentException.
         */
        public static ParamId forString(final String v) {
            for (final ParamId c : ParamId.values()) {
                if (c.m_value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown argument name: " + v);
        }

        @Override
        public IParameterId.Nature getNature() {
            return m_nature;
        }

        @Override
        public boolean isOptional() {
            return m_optional;
        }

        /**
         * No parameter of this processor accepts several entries.
         */
        @Override
        public boolean allowMultipleEntries() {
            return false;
        }

    }

    /**
     * Runs on any change event, but only a call without a source context, or one caused by valor
     * or refresh, does the lookup; a change to another input such as taxYear does nothing here.
     */
    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {

        // A null disabled value counts as enabled, because only Boolean.TRUE stops processing.
        final boolean disabled = Boolean.TRUE.equals(getBoolean(context, ParamId.disabled));
        if (disabled) {
            return;
        }

        if ((sourceContext == null)
                || (sourceContext.getParameter().getLocalId() == ParamId.valor)
                || (sourceContext.getParameter().getLocalId() == ParamId.refresh)) {

            doProcessChangeCounter.inc();
            BigDecimal taxYear = getDecimal(context, ParamId.taxYear);
            LOGGER.debug("Processing: getting Kursliste for Year {}", taxYear);
            // The decimal tax year is truncated to an int before the lookup. A null list for that
            // year aborts with IllegalArgumentException before any output is touched.
            IKurslisteV2 kursliste = kurslisteProvider.getForYear(taxYear.intValue());
            if (kursliste == null) {
                throw new IllegalArgumentException("No Kursliste for year " + taxYear);
            }

            String valorStr = getString(context, ParamId.valor);

            // A blank or null valor keeps the empty list, so no lookup happens and the existing
            // outputs keep their values.
            List<SecurityDto> securities = Collections.emptyList();
            if (StringUtils.isNotBlank(valorStr)) {
                securities = kursliste.findSecurityByNumber(valorStr); // fetch Security from Valor
            }
            // When several securities match, only the first is used; with no match nothing is
            // written, not even initializeDetails.
            Optional<SecurityDto> secOptional = securities.stream().findFirst();
            if (secOptional.isPresent()) {
                update(context, ParamId.initializeDetails, Boolean.TRUE);
                updateValorInfo(context, secOptional.get());
            }
        }
    }

    /**
     * Details are written first, then payouts; the two steps write separate parameters.
     */
    private void updateValorInfo(IDataContext context, SecurityDto dto) {

        updateDetails(context, dto);
        updatePayoutInfo(context, dto);
    }

    /**
     * Writes the scalar outputs from one security; the boolean that update returns for
     * securitiesNumber decides whether the selections further down are reset.
     */
    private void updateDetails(IDataContext context, SecurityDto dto) {

        boolean securitiesNumberChanged = update(context, ParamId.securitiesNumber, dto.getValorNumber());
        update(context, ParamId.isin, dto.getIsin());

        update(context, ParamId.detailCustom, Boolean.FALSE);
        update(context, ParamId.detailSubtype, InstrumentTypeMapper.toEnumSubtype(dto.getSecurityType()));
        update(context, ParamId.detailType, InstrumentTypeMapper.toEnumType(dto.getSecurityType()));
        update(context, ParamId.detailInstrumentType, dto.getSecurityType());
        update(context, ParamId.detailSecuritiesNumber, dto.getValorNumber());
        update(context, ParamId.detailIsin, dto.getIsin());

        // Starts from the institution name, or an empty string when it is null, and appends the
        // security name only for types starting with DEVT. or FUND. For example, institution
        // Issuer, name Series 1 and type DEVT.X give "Issuer, Series 1", while a null institution
        // gives ", Series 1".
        String description = StringUtils.defaultString(dto.getInstitutionName());
        if (StringUtils.isNotBlank(dto.getSecurityName())
                && (StringUtils.startsWith(dto.getSecurityType(), "DEVT.")
                || StringUtils.startsWith(dto.getSecurityType(), "FUND."))) {
            description = description + ", " + dto.getSecurityName();
        }
        update(context, ParamId.detailDescription, description);
        update(context, ParamId.detailPlace, dto.getCity());
        update(context, ParamId.detailCountry, dto.getCountry());
        // These values are reset only when update reported a change of securitiesNumber, so a
        // refresh for the same valor keeps their current values; detailDepotbankCH becomes true
        // only for country US.
        if (securitiesNumberChanged) {
            update(context, ParamId.detailDepotbankCH, StringUtils.equals("US", dto.getCountry())); // only set when valor changed
            update(context, ParamId.detailAdministrationCostsSelected, Boolean.TRUE); // only set when valor changed
            update(context, ParamId.administrationCostsEffective, null); // only clear when valor changed
            // Each of the two interest-savings parameters that is a value parameter and is
            // currently overridden has its override switched off; parameters of any other kind are
            // dropped by the filter.
            Stream.of(ParamId.interestSavingsActive, ParamId.interestSavings)
                    .map(this::getParameter)
                    .filter(IParameter::isValueParameter)
                    .forEach(p -> {
                        if (p.asValueParameter().isOverridden(context)) {
                            p.asValueParameter().updateOverrideState(context, false);
                        }
                    });
        }

        // Get from Security

        update(context, ParamId.detailOriginalCurrency, dto.getCurrency());
        update(context, ParamId.detailAssetNominal, dto.getNominalValue());

        // These stay null unless the security is a BondDto or DevtDto, and interestRate is filled
        // only for bonds, so other types write null for the period, the rate and the percent tax
        // value.
        LocalDate issueDate = null;
        LocalDate effRedemptionDate = null; // redemptionDateEarly if present, otherwise redemptionDate
        BigDecimal interestRate = null;
        BigDecimal taxValuePercent = null;

        if (dto instanceof BondDto) {
            BondDto bondDto = (BondDto) dto;
            issueDate = bondDto.getIssueDate();
            // A set early redemption date replaces the regular one as the period end.
            effRedemptionDate = Optional.ofNullable(bondDto.getRedemptionDateEarly())
                    .orElse(bondDto.getRedemptionDate());
            interestRate = bondDto.getInterestRate();
            taxValuePercent = bondDto.getTaxValuePercent();
        } else if (dto instanceof DevtDto) {
            DevtDto devtDto = (DevtDto) dto;
            issueDate = devtDto.getIssueDate();
            effRedemptionDate = Optional.ofNullable(devtDto.getRedemptionDateEarly())
                    .orElse(devtDto.getRedemptionDate());
            taxValuePercent = devtDto.getTaxValuePercent();
        }

        // Only one of the two tax-value outputs is written and the other keeps its previous value.
        // PIECE quotations take the CHF tax value; any other type, including null, takes the
        // percent value, which is null for securities that are neither bonds nor DEVT.
        if (StringUtils.equals("PIECE", dto.getQuotationType())) {
            update(context, ParamId.detailAssetTaxValueCHF, dto.getTaxValueChf());
        } else {
            update(context, ParamId.detailAssetTaxValue, taxValuePercent);
        }

        update(context, ParamId.detailAssetPeriodStart, toDate(issueDate));
        update(context, ParamId.detailAssetPeriodEnd, toDate(effRedemptionDate));
        // True only for quotation type PERCENT; PIECE or any other type yields false.
        update(context, ParamId.detailAssetIsTaxValuePercent, StringUtils.equals("PERCENT", dto.getQuotationType()));
        update(context, ParamId.detailAssetIssuePrice, null); // open
        update(context, ParamId.detailAssetRedemptionPrice, null); // open

        update(context, ParamId.detailAssetInterestRate, interestRate);
    }

    /**
     * Grows or shrinks the array to count elements at its end. For example, 3 elements and count 5
     * insert at indices 3 and 4, while 5 elements and count 2 remove indices 4, 3 and 2 in that
     * order, so lower indices stay valid during removal. Equal sizes do nothing.
     */
    private void setElementCount(IArrayParameter arrayParam, IDataContext context, int count) {
        List<IScopeId> scopes = arrayParam.getElementScopes(context);
        int currectSize = scopes.size();
        for (int i = currectSize; i < count; i++) {
            arrayParam.insertNewElement(context, i, Propagation.MODEL);
        }
        for (int i = currectSize; i > count; i--) {
            arrayParam.removeElement(context, i - 1, Propagation.MODEL);
        }
    }

    /**
     * Skipped entirely when the detailRevenue array has no occurrences. Otherwise element i
     * receives payment i, and each element gets all ten of its fields rewritten, so nothing is
     * left over from the previous security.
     */
    private void updatePayoutInfo(IDataContext context, SecurityDto dto) {

        if (getOccurrenceCount(ParamId.detailRevenue) == 0) {
            return;  // Payments not defined
        }
        IArrayParameter revenueArray = getArrayParam(ParamId.detailRevenue);
        setElementCount(revenueArray, context, dto.getPayments().size());

        for (int i = 0; i < dto.getPayments().size(); i++) {
            final IDataContext elemContext = context.derive(revenueArray.getElementScope(context, i));
            final PaymentDto paymentDto = dto.getPayments().get(i);
            // exDate comes from share, fund or DEVT payments and gratis only from share payments;
            // any other payment type leaves both null.
            LocalDate exDate = null;
            Boolean gratis = null;
            if (paymentDto instanceof SharePaymentDto) {
                exDate = ((SharePaymentDto) paymentDto).getExDate();
                gratis = ((SharePaymentDto) paymentDto).isGratis();
            } else if (paymentDto instanceof FundPaymentDto) {
                exDate = ((FundPaymentDto) paymentDto).getExDate();
            } else if (paymentDto instanceof DevtPaymentDto) {
                exDate = ((DevtPaymentDto) paymentDto).getExDate();
            }

            revenueArray.updateValue(elemContext, ParamId.detailRevenueExDate, toDate(exDate), Propagation.MODEL);
            revenueArray.updateValue(elemContext, ParamId.detailRevenuePayDate, toDate(paymentDto.getDate()), Propagation.MODEL);
            revenueArray.updateValue(elemContext, ParamId.detailRevenueCoupon, null, Propagation.MODEL);
            revenueArray.updateValue(elemContext, ParamId.detailRevenueWithholdingTax, paymentDto.isWithholdingTax(), Propagation.MODEL);
            revenueArray.updateValue(elemContext, ParamId.detailRevenueBonusShare, gratis, Propagation.MODEL);

            // "KEP" or a sign containing "(KG)" counts as KEP, and a sign containing "(G)" counts
            // as a capital gain; a null sign is neither. With a value of 12.50, KEP writes 12.50
            // to kepCHF, a capital gain writes null to both CHF fields, and any other sign writes
            // 12.50 to regularRevenueCHF. When a sign matches both, the capital-gain rule wins and
            // kepCHF is null.
            final boolean isKEP = StringUtils.equals("KEP", paymentDto.getSign()) || StringUtils
                    .contains(paymentDto.getSign(), "(KG)");
            final boolean isWithholdingTaxFreeCapitalGain = StringUtils.contains(paymentDto.getSign(), "(G)");

            if (isKEP || isWithholdingTaxFreeCapitalGain) {
                revenueArray.updateValue(elemContext, ParamId.detailRevenueRegularRevenue, null, Propagation.MODEL);
                BigDecimal value = isWithholdingTaxFreeCapitalGain ? null : paymentDto.getValueChf();
                revenueArray.updateValue(elemContext, ParamId.detailRevenueKepCHF, value, Propagation.MODEL);
                revenueArray.updateValue(elemContext, ParamId.detailRevenueRegularRevenueCHF, null, Propagation.MODEL);
            } else {
                revenueArray.updateValue(elemContext, ParamId.detailRevenueRegularRevenue, null, Propagation.MODEL);
                revenueArray.updateValue(elemContext, ParamId.detailRevenueKepCHF, null, Propagation.MODEL);
                revenueArray.updateValue(elemContext, ParamId.detailRevenueRegularRevenueCHF, paymentDto.getValueChf(), Propagation.MODEL);
            }
            revenueArray.updateValue(elemContext, ParamId.detailRevenueBemerkung, null, Propagation.MODEL);
        }
    }

    /**
     * Converts to the start of the day in the JVM default zone, so the resulting instant depends
     * on that zone; null stays null.
     */
    private Date toDate(final LocalDate dateToConvert) {
        return dateToConvert == null ? null : Date.from(dateToConvert.atStartOfDay().atZone(ZoneId.systemDefault())
                .toInstant());
    }

    /**
     * Must run before doProcessChange; it fails at once when the context holds no value under
     * KURSLISTE_KEY.
     */
    @Override
    public void setDomainContext(final IDomainContext context) {
        super.setDomainContext(context);
        this.kurslisteProvider = (IKurslisteV2Provider) context.getUserValue(KURSLISTE_KEY);
        if (this.kurslisteProvider == null) {
            throw new IllegalArgumentException("Context properties TAXYEAR and KURSLISTE "
                    + "are REQUIRED");
        }
    }

    /**
     * Resolves keys through forString, so an unknown key raises IllegalArgumentException.
     */
    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException {
        return KurslisteProcessor.ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds() {
        return KurslisteProcessor.ParamId.values();
    }

}

/*
 * Formats address parts held in input parameters into a block of output lines. The size of the
 * block is the number of configured OutputLine occurrences. doProcessChange reads the strategy to
 * choose between business and private layouts, then dispatches on the line count to one formatter.
 * Each formatter reads inputs with getString and writes lines in order through pushOutputLine,
 * which skips blanks and advances the write index. It then calls clearOutputLines to null the rest
 * of the block, so text from an earlier run cannot remain. domainResource, taken from the domain
 * context, supplies the localized post-box label and the word used to join two recipients.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.resource.IDomainResource;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcAddressFormatter extends AbstractProcessor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcAddressFormatter.class);
    public final static String NAME = "addressFormatter";

    /**
     * Rep and company are compared without regard to case in doProcessChange. The tax-a value is
     * matched exactly, so "TAX-A" gets the plain five-line layout.
     */
    public final static String TAXABLE_STRATEGY = "tax";
    public final static String TAXABLE_STRATEGY_A = "tax-a";

    public final static String REPRESENTATIVE_STRATEGY = "rep";

    public final static String COMPANY_STRATEGY = "company";

    /**
     * Set only in setDomainContext and stays null until then; getPOBoxText checks it before use.
     */
    private IDomainResource domainResource;

    /**
     * Each constant maps a configuration key to its parameter nature, optionality and
     * multiplicity. All inputs are declared optional, so any of them may read as blank. OutputLine
     * is the only output and the only multi-entry parameter, and its occurrence count chooses the
     * layout.
     */
    private enum ParamIds implements IParameterId {
        // @Formatter:off
        Company("company", Nature.INPUT, true),
        CompanyExtra("companyExtra", Nature.INPUT, true),
        MaritalState("maritalState", Nature.INPUT, true),
        Title("title", Nature.INPUT, true),
        Recipient1("recipient1", Nature.INPUT, true),
        Recipient2("recipient2", Nature.INPUT, true),
        RecipientExtra("recipientExtra", Nature.INPUT, true),
        POBox("poBox", Nature.INPUT, true),
        StreetAndNumber("streetAndNumber", Nature.INPUT, true),
        ZipAndCity("zipAndCity", Nature.INPUT, true),
        Country("country", Nature.INPUT, true),
        PhoneBusiness("phoneBusiness", Nature.INPUT, true),
        Email("email", Nature.INPUT, true),
        Strategy("strategy", Nature.INPUT, true),
        /**
         * Declared as required and as a list; its occurrences are addressed by index through
         * getValueParamOccurrence.
         */
        OutputLine("outputLine", Nature.OUTPUT, false, true);
        // @Formatter:on

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;


        private ParamIds(final String value, final Nature nature, final boolean optional, final boolean list) {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }


        private ParamIds(final String value, final Nature nature, final boolean optional) {
            this(value, nature, optional, false);
        }


        /**
         * When optionality is not given, outputs default to optional and inputs to required.
         */
        private ParamIds(final String value, final Nature nature) {
            this(value, nature, nature == Nature.OUTPUT, false);
        }


        /**
         * Linear search over the constants by key. An unknown or null key throws
         * IllegalArgumentException carrying the key, and getParameterId passes that exception on.
         */
        public static ParamIds forString(final String v) {
            for (final ParamIds c : values()) {
                if (c.m_value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException(v);
        }


        @Override
        public IParameterId.Nature getNature() {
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


    @Override
    public void setDomainContext(final IDomainContext context) {
        super.setDomainContext(context);

        // The resource comes from a user value under "domainResource". If that value is absent or
        // of another type, the field keeps its previous value and only an error is logged;
        // processing is not stopped.
        final Object value = context.getUserValue("domainResource");
        if (value instanceof IDomainResource) {
            domainResource = (IDomainResource) value;
        }
        if (domainResource == null) {
            LOGGER.error("Failed to obtain IDomainResource");
        }
    }


    /**
     * @see com.beltavia.core.domain.processor.impl.AbstractProcessor#doProcessChange(com.beltavia.core.domain.processor.ISourceContext,
     *      com.beltavia.core.domain.api.IDataContext, com.beltavia.core.domain.dependency.IDependencyEvent)
     */
    @Override
    protected void doProcessChange(final ISourceContext source, final IDataContext context,
            final IDependencyEvent event) {
        // The number of OutputLine occurrences is fixed by configuration and chooses which
        // formatter runs.
        final int lineCount = getOccurrenceCount(ParamIds.OutputLine);

        final String strategy = getString(context, ParamIds.Strategy);

        // A null strategy gives false here, because equalsIgnoreCase(null) returns false, so the
        // private layouts are used.
        final boolean businessAddress = REPRESENTATIVE_STRATEGY.equalsIgnoreCase(strategy)
                || COMPANY_STRATEGY.equalsIgnoreCase(strategy);

        if (businessAddress) {
            switch (lineCount) {
            case 2:
                formatBusinessAddress2(source, context);
                break;
            case 3:
                formatBusinessAddress3(source, context);
                break;
            case 4:
                formatBusinessAddress4(source, context);
                break;
            case 5:
                formatBusinessAddress5(source, context);

                break;
            case 6:
                formatBusinessAddress6(source, context);

                break;
            // Business blocks with sizes other than two to six are left untouched, including any
            // old values.
            default:
                ;
            }
        } else {
            switch (lineCount) {
            case 3:
                format3(source, context);
                break;
            case 4:
                format4(source, context);
                break;
            case 5:
                // Plain equals is case-sensitive here, unlike the business check above.
                if (TAXABLE_STRATEGY_A.equals(strategy)) {
                    format5a(source, context);
                } else {
                    format5(source, context);
                }
                break;
            case 6:
                format6(source, context);
                break;
            case 7:
                format7(source, context);
                break;
            // Private blocks of one, two or more than seven lines are not written at all.
            default:
                ;
            }
        }
    }


    /**
     * Whitespace-only strings count as empty, so a value of "  " never produces an output line.
     */
    boolean isEmpty(final String value) {
        return value == null || value.trim().length() == 0;
    }


    /**
     * Returns null for an empty string and for the listed Swiss country names in any case, so
     * domestic addresses get no country line. Any other value, including null, is returned
     * unchanged.
     */
    private String foreignCountry(final String country) {
        if ("".equalsIgnoreCase(country)) {
            return null;
        } else if ("CH".equalsIgnoreCase(country)) {
            return null;
        } else if ("Schweiz".equalsIgnoreCase(country)) {
            return null;
        } else if ("Suisse".equalsIgnoreCase(country)) {
            return null;
        } else if ("Svizzera".equalsIgnoreCase(country)) {
            return null;
        } else if ("Switzerland".equalsIgnoreCase(country)) {
            return null;
        }
        return country;
    }

    /**
     * Writes only non-blank values and returns the next free index, so later lines move up over
     * gaps. Example: pushing "A", null, "B" from index 0 writes "A" to 0 and "B" to 1, then
     * returns 2.
     */
    protected int pushOutputLine(int index, final IDataContext context, final String value) {
        if (!isEmpty(value)) {
            getValueParamOccurrence(ParamIds.OutputLine, index++).updateValue(context, value, Propagation.MODEL);
        }
        return index;
    }

    /**
     * Nulls each occurrence from index up to blockSize minus one. Nothing happens when index has
     * already reached blockSize.
     */
    protected void clearOutputLines(int index, final IDataContext context, final int blockSize) {
        while (index < blockSize) {
            getValueParamOccurrence(ParamIds.OutputLine, index++).updateValue(context, null, Propagation.MODEL);
        }
    }

    /**
     * Digits or other non-letter text gets the localized label in front. Example: "12" becomes the
     * label followed by " 12", while text starting with a letter is kept as written. Blank input,
     * or a missing resource, returns the input unchanged.
     */
    protected String getPOBoxText(final String pobox) {
        if (domainResource != null && StringUtils.isNotBlank(pobox) && !Character.isLetter(pobox.charAt(0))) {
            return domainResource.getString(IDomainResource.ResourceType.Default, null,
                    "StammdataNP.Address_Postfach.text") + " " + pobox;
        }
        return pobox;
    }


    /**
     * Falls back to "&" when the resource returns a blank string.
     */
    protected String getAndText() {
        return StringUtils.defaultIfBlank(domainResource.getString(IDomainResource.ResourceType.Default, null,
                "address.and"), "&");
    }


    /**
     * Fits up to seven private-address parts into five lines by dropping post box and country when
     * there are too many.
     */
    protected void format5(final ISourceContext source, final IDataContext context) {
        final ParamIds[] inputParamIds = new ParamIds[] { ParamIds.Title, ParamIds.Recipient1, ParamIds.Recipient2,
                ParamIds.StreetAndNumber, ParamIds.POBox, ParamIds.ZipAndCity, ParamIds.Country };

        // The map holds only non-blank values after the country and post-box transforms, so its
        // size is the number of parts actually present.
        final Map<ParamIds, String> values = new HashMap<ParamIds, String>();
        for (final ParamIds id : inputParamIds) {
            String value = getString(context, id);
            if (id == ParamIds.Country) {
                value = foreignCountry(value);
            } else if (id == ParamIds.POBox) {
                value = getPOBoxText(value);
            }
            if (StringUtils.isNotBlank(value)) {
                values.put(id, value);
            }
        }


        // if all values are set, remove POBox and Country
        // if 1 value is missing, first try to remove POBox, if that
        // works supply the Country
        if (values.size() == 7) {
            // With all seven present, removing these two leaves exactly five lines.
            values.remove(ParamIds.POBox);
            values.remove(ParamIds.Country);
        } else if (values.size() == 6) {
            if (values.get(ParamIds.POBox) != null && values.get(ParamIds.StreetAndNumber) != null) {
                values.remove(ParamIds.POBox);
            } else {
                values.remove(ParamIds.Country);
            }
        }

        int index = 0;
        // Iterating the fixed array rather than the HashMap keeps the lines in postal order.
        for (final ParamIds id : inputParamIds) {
            index = pushOutputLine(index, context, values.get(id));
        }
        clearOutputLines(index, context, 5);
    }


    /**
     * A variant of the five-line layout that shortens by merging lines instead of dropping them,
     * so the country is never removed.
     */
    protected void format5a(final ISourceContext source, final IDataContext context) {
        final ParamIds[] inputParamIds = new ParamIds[] { ParamIds.Title, ParamIds.Recipient1, ParamIds.Recipient2,
                ParamIds.StreetAndNumber, ParamIds.POBox, ParamIds.ZipAndCity, ParamIds.Country };

        final Map<ParamIds, String> values = new HashMap<ParamIds, String>();
        for (final ParamIds id : inputParamIds) {
            String value = getString(context, id);
            if (id == ParamIds.Country) {
                value = foreignCountry(value);
            } else if (id == ParamIds.POBox) {
                value = getPOBoxText(value);
            }
            if (StringUtils.isNotBlank(value)) {
                values.put(id, value);
            }
        }

        // Concatenate Street and POBox if both are set
        if (values.containsKey(ParamIds.StreetAndNumber) && values.containsKey(ParamIds.POBox)) {
            // Street and post box share one line, separated by a comma, which frees one slot.
            final String streetAndPOBox = com.beltavia.core.util.StringUtils.implode(", ",
                    values.get(ParamIds.StreetAndNumber), values.get(ParamIds.POBox));
            values.put(ParamIds.StreetAndNumber, streetAndPOBox);
            values.remove(ParamIds.POBox);
        }

        // Unite Recipient 1 and Recipient 2 if present and the total number of lines is not exceeded

        if (values.size() == 6) {
            final String recipients = com.beltavia.core.util.StringUtils.implode(" " + getAndText() + " ",
                    values.get(ParamIds.Recipient1), values.get(ParamIds.Recipient2));
            values.put(ParamIds.Recipient1, recipients);
            values.remove(ParamIds.Recipient2);
        }

        int index = 0;
        for (final ParamIds id : inputParamIds) {
            index = pushOutputLine(index, context, values.get(id));
        }
        clearOutputLines(index, context, 5);
    }


    protected void format6(final ISourceContext source, final IDataContext context) {
        final ParamIds[] inputParamIds = new ParamIds[] { ParamIds.Title, ParamIds.Recipient1, ParamIds.Recipient2,
                ParamIds.StreetAndNumber, ParamIds.POBox, ParamIds.ZipAndCity, ParamIds.Country };


        final Map<ParamIds, String> values = new HashMap<ParamIds, String>();
        for (final ParamIds id : inputParamIds) {
            String value = getString(context, id);
            if (id == ParamIds.Country) {
                value = foreignCountry(value);
            } else if (id == ParamIds.POBox) {
                value = getPOBoxText(value);
            }
            if (StringUtils.isNotBlank(value)) {
                values.put(id, value);
            }
        }

        // Only a full set of seven overflows six lines, and the country line is sacrificed in that
        // case. Six or fewer parts are all written.
        if (values.size() == 7) {
            values.remove(ParamIds.Country);
        }

        int index = 0;
        for (final ParamIds id : inputParamIds) {
            index = pushOutputLine(index, context, values.get(id));
        }
        clearOutputLines(index, context, 6);
    }


    protected void format7(final ISourceContext source, final IDataContext context) {
        // This layout has no Country entry and lists RecipientExtra, with the post box placed
        // before the street. Seven parts fit seven lines, so nothing needs dropping.
        final ParamIds[] inputParamIds = new ParamIds[] { ParamIds.Title, ParamIds.Recipient1, ParamIds.Recipient2,
                ParamIds.RecipientExtra, ParamIds.POBox, ParamIds.StreetAndNumber, ParamIds.ZipAndCity };


        final Map<ParamIds, String> values = new HashMap<ParamIds, String>();
        for (final ParamIds id : inputParamIds) {
            String value = getString(context, id);
            if (id == ParamIds.Country) {
                value = foreignCountry(value);
            } else if (id == ParamIds.POBox) {
                value = getPOBoxText(value);
            }
            if (StringUtils.isNotBlank(value)) {
                values.put(id, value);
            }
        }

        int index = 0;
        for (final ParamIds id : inputParamIds) {
            index = pushOutputLine(index, context, values.get(id));
        }
        clearOutputLines(index, context, 7);
    }


    @Override
    protected IParameterId getParameterId(final String key) throws IllegalArgumentException {
        // Resolves configuration keys to constants; unknown keys throw from forString.
        return ParamIds.forString(key);
    }


    @Override
    protected IParameterId[] getParameterIds() {
        return ParamIds.values();
    }


    /**
     * The title is not output in this layout. Recipients are joined by the and-word, street and
     * post box share a line, and zip and city follow.
     */
    protected void format3(final ISourceContext source, final IDataContext context) {
        int index = 0;

        index = pushOutputLine(
                index,
                context,
                com.beltavia.core.util.StringUtils.implode(" " + getAndText() + " ", getString(context, ParamIds.Recipient1),
                        getString(context, ParamIds.Recipient2)));
        index = pushOutputLine(
                index,
                context,
                com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.StreetAndNumber),
                        getPOBoxText(getString(context, ParamIds.POBox))));
        index = pushOutputLine(index, context, getString(context, ParamIds.ZipAndCity));

        clearOutputLines(index, context, 3);
    }


    protected void format4(final ISourceContext source, final IDataContext context) {
        int index = 0;
        // The title appears only when there is no second recipient, so two recipient lines plus
        // street and city still fit in four.
        if (isEmpty(getString(context, ParamIds.Recipient2))) {
            index = pushOutputLine(index, context, getString(context, ParamIds.Title));
        }
        index = pushOutputLine(index, context, getString(context, ParamIds.Recipient1));
        index = pushOutputLine(index, context, getString(context, ParamIds.Recipient2));
        index = pushOutputLine(
                index,
                context,
                com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.StreetAndNumber),
                        getPOBoxText(getString(context, ParamIds.POBox))));
        index = pushOutputLine(index, context, getString(context, ParamIds.ZipAndCity));

        clearOutputLines(index, context, 4);
    }


    /**
     * Company, extra and contact share the first line, and street, post box and zip and city share
     * the second.
     */
    protected void formatBusinessAddress2(final ISourceContext source, final IDataContext context) {
        int index = 0;
        index = pushOutputLine(
                index,
                context,
                com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.Company), getString(context,
                        ParamIds.CompanyExtra), getString(context, ParamIds.Recipient1)));
        index = pushOutputLine(
                index,
                context,
                com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.StreetAndNumber),
                        getPOBoxText(getString(context, ParamIds.POBox)), getString(context, ParamIds.ZipAndCity)));
        clearOutputLines(index, context, 2);
    }


    /**
     * Like the two-line layout, but zip and city move to their own third line.
     */
    protected void formatBusinessAddress3(final ISourceContext source, final IDataContext context) {
        int index = 0;
        index = pushOutputLine(
                index,
                context,
                com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.Company), getString(context,
                        ParamIds.CompanyExtra), getString(context, ParamIds.Recipient1)));
        index = pushOutputLine(
                index,
                context,
                com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.StreetAndNumber),
                        getPOBoxText(getString(context, ParamIds.POBox))));
        index = pushOutputLine(index, context, getString(context, ParamIds.ZipAndCity));
        clearOutputLines(index, context, 3);
    }


    protected void formatBusinessAddress4(final ISourceContext source, final IDataContext context) {
        int index = 0;
        // Company and its extra part share one line, so the contact person gets a line of their
        // own.
        index = pushOutputLine(index, context,
                com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.Company),
                        getString(context, ParamIds.CompanyExtra)));
        index = pushOutputLine(index, context, getString(context, ParamIds.Recipient1));
        index = pushOutputLine(
                index,
                context,
                com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.StreetAndNumber),
                        getPOBoxText(getString(context, ParamIds.POBox))));
        index = pushOutputLine(index, context, getString(context, ParamIds.ZipAndCity));

        clearOutputLines(index, context, 4);
    }


    protected void formatBusinessAddress5(final ISourceContext source, final IDataContext context) {
        int index = 0;
        // Without a contact person, the company and its extra part take separate lines using the
        // freed slot; otherwise they are joined by a comma.
        if (isEmpty(getString(context, ParamIds.Recipient1))) {
            index = pushOutputLine(index, context, getString(context, ParamIds.Company));
            index = pushOutputLine(index, context, getString(context, ParamIds.CompanyExtra));
        } else {
            index = pushOutputLine(
                    index,
                    context,
                    com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.Company), getString(context,
                            ParamIds.CompanyExtra)));
        }
        index = pushOutputLine(index, context, getString(context, ParamIds.Recipient1));
        // Without a business phone, street and post box get separate lines. With a phone, they are
        // combined to make room for it. Example: contact and phone present gives company, contact,
        // street and post box, zip and city, phone, which is five lines.
        if (isEmpty(getString(context, ParamIds.PhoneBusiness))) {
            index = pushOutputLine(index, context, getString(context, ParamIds.StreetAndNumber));
            index = pushOutputLine(index, context, getPOBoxText(getString(context, ParamIds.POBox)));
        } else {
            index = pushOutputLine(
                    index,
                    context,
                    com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.StreetAndNumber),
                            getPOBoxText(getString(context, ParamIds.POBox))));
        }
        index = pushOutputLine(index, context, getString(context, ParamIds.ZipAndCity));
        index = pushOutputLine(index, context, getString(context, ParamIds.PhoneBusiness));
        clearOutputLines(index, context, 5);
    }


    /**
     * Same layout as the five-line business format, adding email and, if space remains, a foreign
     * country.
     */
    protected void formatBusinessAddress6(final ISourceContext source, final IDataContext context) {
        int index = 0;
        if (isEmpty(getString(context, ParamIds.Recipient1))) {
            index = pushOutputLine(index, context, getString(context, ParamIds.Company));
            index = pushOutputLine(index, context, getString(context, ParamIds.CompanyExtra));
        } else {
            index = pushOutputLine(
                    index,
                    context,
                    com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.Company), getString(context,
                            ParamIds.CompanyExtra)));
        }
        index = pushOutputLine(index, context, getString(context, ParamIds.Recipient1));
        if (isEmpty(getString(context, ParamIds.PhoneBusiness))) {
            index = pushOutputLine(index, context, getString(context, ParamIds.StreetAndNumber));
            index = pushOutputLine(index, context, getPOBoxText(getString(context, ParamIds.POBox)));
        } else {
            index = pushOutputLine(
                    index,
                    context,
                    com.beltavia.core.util.StringUtils.implode(", ", getString(context, ParamIds.StreetAndNumber),
                            getPOBoxText(getString(context, ParamIds.POBox))));
        }
        index = pushOutputLine(index, context, getString(context, ParamIds.ZipAndCity));
        index = pushOutputLine(index, context, getString(context, ParamIds.PhoneBusiness));
        index = pushOutputLine(index, context, getString(context, ParamIds.Email));
        // The country is added only when fewer than six lines were used. Example: no contact, no
        // phone, and all of company, extra, street, post box, zip and email set already fill six
        // lines, so the country is left out.
        if (index < 6) {
            index = pushOutputLine(index, context, foreignCountry(getString(context, ParamIds.Country)));
        }
        clearOutputLines(index, context, 6);
    }

}

/*
 * Maps each supported pair of document type and year to the stylesheet file, source validator,
 * namespace flag and stylesheet parameters used to transform it. The enum constants are built
 * first; the static block then indexes them by a key made of type and year, and getByTypeYear
 * looks a pair up in that index, throwing when no entry exists. Tax statement entries use a
 * validator for their year, set the namespace flag to true and carry that year's DA1 country list.
 * Salary declaration entries use a no-op validator, set the flag to false and pass no parameters.
 */
package com.beltavia.module.domain.ch.importer.transformation.config;

import com.beltavia.module.domain.ch.importer.transformation.NoOpXmlSourceValidator;
import com.beltavia.module.domain.ch.importer.transformation.TaxStatementXmlSourceValidator;
import com.beltavia.module.domain.ch.importer.transformation.XmlSourceValidator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public enum AvailableStylesheetConfiguration implements StylesheetConfiguration {

    /**
     * The three tax statement entries share one stylesheet file and differ only in year, validator
     * and country list; each gets its own fresh HashMap filled by addDa1Countries, so no two
     * constants share a parameter map.
     */
    TAX_STATEMENT_2018(
            StylesheetType.TAX_STATEMENT,
            StylesheetYear.Y_2018,
            "taxStatement2InternalFormat.xsl",
            new TaxStatementXmlSourceValidator(StylesheetYear.Y_2018),
            true,
            DA1CountriesTransformationParameterProvider.addDa1Countries(StylesheetYear.Y_2018, new HashMap<>())),
    TAX_STATEMENT_2019(
            StylesheetType.TAX_STATEMENT,
            StylesheetYear.Y_2019,
            "taxStatement2InternalFormat.xsl",
            new TaxStatementXmlSourceValidator(StylesheetYear.Y_2019),
            true,
            DA1CountriesTransformationParameterProvider.addDa1Countries(StylesheetYear.Y_2019, new HashMap<>())),

    TAX_STATEMENT_2020(
            StylesheetType.TAX_STATEMENT,
            StylesheetYear.Y_2020,
            "taxStatement2InternalFormat.xsl",
            new TaxStatementXmlSourceValidator(StylesheetYear.Y_2020),
            true,
            DA1CountriesTransformationParameterProvider.addDa1Countries(StylesheetYear.Y_2020, new HashMap<>())),

    /**
     * Collections.emptyMap is immutable, so a caller that tries to add a parameter to a salary
     * declaration entry gets an UnsupportedOperationException.
     */
    SALARY_DECLARATION_2017(
            StylesheetType.SALARY_DECLARATION,
            StylesheetYear.Y_2017,
            "salaryDeclarationStab2InternalFormat.xsl",
            new NoOpXmlSourceValidator(),
            false,
            Collections.<String, String>emptyMap()),
    SALARY_DECLARATION_2018(
            StylesheetType.SALARY_DECLARATION,
            StylesheetYear.Y_2018,
            "salaryDeclarationStab2InternalFormat.xsl",
            new NoOpXmlSourceValidator(),
            false,
            Collections.<String, String>emptyMap()),
    SALARY_DECLARATION_2019(
            StylesheetType.SALARY_DECLARATION,
            StylesheetYear.Y_2019,
            "salaryDeclarationStab2InternalFormat.xsl",
            new NoOpXmlSourceValidator(),
            false,
            Collections.<String, String>emptyMap()),

    SALARY_DECLARATION_2020(
            StylesheetType.SALARY_DECLARATION,
            StylesheetYear.Y_2020,
            "salaryDeclarationStab2InternalFormat.xsl",
            new NoOpXmlSourceValidator(),
            false,
            Collections.<String, String>emptyMap());

    /**
     * Filled only by the static block below; enum static fields are set after all constants exist,
     * so a constructor must not read this map. Two constants with the same type and year would
     * leave only the later one in the index.
     */
    static Map<ConfigKey, AvailableStylesheetConfiguration> typesByKey = new HashMap<ConfigKey, AvailableStylesheetConfiguration>();

    private final String stylesheet;
    private final XmlSourceValidator validator;
    private final boolean removeNS;
    private final StylesheetType type;
    private final StylesheetYear year;
    /**
     * The map is handed out as is by transformationParams, so a change made by a caller to a tax
     * statement map is seen by every later lookup of that constant.
     */
    private Map<String, String> transformationParams;



    static {
        // Runs once, after every constant has been constructed, so each constant is indexed.
        for (AvailableStylesheetConfiguration taxConf : AvailableStylesheetConfiguration.values()) {
            typesByKey.put(new ConfigKey(taxConf.type, taxConf.year), taxConf);
        }
    }

    AvailableStylesheetConfiguration(StylesheetType type,
                                     StylesheetYear year,
                                     String stylesheet,
                                     XmlSourceValidator validator,
                                     boolean removeNS,
                                     Map<String, String> transformationParams) {

        this.stylesheet = stylesheet;
        this.validator = validator;
        this.removeNS = removeNS;
        this.type = type;
        this.year = year;
        this.transformationParams = transformationParams;
    }

    /**
     * A new key is built per call and matches the stored one through ConfigKey's equals and
     * hashCode. For example SALARY_DECLARATION with Y_2017 returns SALARY_DECLARATION_2017, while
     * TAX_STATEMENT with Y_2017 throws IllegalStateException because no tax statement entry exists
     * for 2017.
     */
    public static StylesheetConfiguration getByTypeYear(StylesheetType stylesheetType, StylesheetYear stylesheetYear) {
        ConfigKey key = new ConfigKey(stylesheetType, stylesheetYear);
        if (!typesByKey.containsKey(key)) {
            throw new IllegalStateException("No configuration has been found for year and type");
        }
        return typesByKey.get(key);
    }

    @Override
    public String stylesheetName() {
        return stylesheet;
    }

    @Override
    public boolean removeNamespaces() {
        return removeNS;
    }

    @Override
    public Map<String, String> transformationParams() {
        return transformationParams;
    }

    @Override
    public XmlSourceValidator validator() {
        return validator;
    }

    /**
     * Value key for the index: equals and hashCode both use type and year, so two keys built
     * separately from the same pair land in the same bucket and compare equal.
     */
    private static class ConfigKey {
        private final StylesheetType type;
        private final StylesheetYear year;

        private ConfigKey(StylesheetType type, StylesheetYear year) {
            this.type = type;
            this.year = year;
        }

        public StylesheetType getType() {
            return type;
        }

        public StylesheetYear getYear() {
            return year;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing classes rather than using instanceof keeps equality symmetric; the class
            // is private and not extended here.
            if (o == null || getClass() != o.getClass()) return false;

            ConfigKey that = (ConfigKey) o;

            return new EqualsBuilder()
                    .append(type, that.type)
                    .append(year, that.year)
                    .isEquals();
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                    .append(type)
                    .append(year)
                    .toHashCode();
        }
    }
}

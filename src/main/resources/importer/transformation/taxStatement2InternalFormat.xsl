<?xml version="1.0" encoding="UTF-8"?>
<!--
  eCH-0196 e-tax statement (namespaces removed) to the internal data model format read by
  XmlDataModelImporter: one element /taxStatements/taxStatement per statement. Securities and
  bank accounts are summed per category by the Java collectors of
  com.beltavia.module.domain.ch.importer.transformation.extension.
-->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:sec="xalan://com.beltavia.module.domain.ch.importer.transformation.extension.SecurityQuantityCollector"
    xmlns:bank="xalan://com.beltavia.module.domain.ch.importer.transformation.extension.BankAccountQuantityCollector"
    exclude-result-prefixes="sec bank">

  <xsl:output method="xml" encoding="UTF-8" indent="yes"/>

  <!-- space separated country codes of the DA-1 states -->
  <xsl:param name="countriesDA1" select="''"/>

  <xsl:template match="/taxStatement">
    <xsl:variable name="securities" select="sec:new()"/>
    <xsl:variable name="accounts" select="bank:new()"/>
    <xsl:if test="listOfSecurities">
      <xsl:value-of select="sec:collect($securities, listOfSecurities, $countriesDA1)"/>
    </xsl:if>
    <xsl:if test="listOfBankAccounts">
      <xsl:value-of select="bank:collect($accounts, listOfBankAccounts)"/>
    </xsl:if>
    <datamodel>
      <taxStatements>
        <taxStatement>
          <id><xsl:value-of select="@id"/></id>
          <institution><xsl:value-of select="institution/@name"/></institution>
          <clientNumber><xsl:value-of select="client/@clientNumber"/></clientNumber>
          <clientName><xsl:value-of select="normalize-space(concat(client/@firstName, ' ', client/@lastName))"/></clientName>
          <taxValueRegularA><xsl:value-of select="format-number(sec:getTax($securities, 'CATEGORY_A') + bank:getTax($accounts, 'BANK_CATEGORY_A'), '0.##')"/></taxValueRegularA>
          <grossRevenueRegularA><xsl:value-of select="format-number(sec:getRevenue($securities, 'CATEGORY_A') + bank:getRevenue($accounts, 'BANK_CATEGORY_A'), '0.##')"/></grossRevenueRegularA>
          <taxValueRegularB><xsl:value-of select="format-number(sec:getTax($securities, 'CATEGORY_B') + bank:getTax($accounts, 'BANK_CATEGORY_B'), '0.##')"/></taxValueRegularB>
          <grossRevenueRegularB><xsl:value-of select="format-number(sec:getRevenue($securities, 'CATEGORY_B') + bank:getRevenue($accounts, 'BANK_CATEGORY_B'), '0.##')"/></grossRevenueRegularB>
          <retrozessionen><xsl:value-of select="sec:getRevenue($securities, 'RETROCESSION')"/></retrozessionen>
          <taxValueFlatRateTaxCharging><xsl:value-of select="sec:getTax($securities, 'FLAT_RATE')"/></taxValueFlatRateTaxCharging>
          <grossRevenueFlatRateTaxCharging><xsl:value-of select="sec:getRevenue($securities, 'FLAT_RATE')"/></grossRevenueFlatRateTaxCharging>
          <flatRateTaxCharging><xsl:value-of select="listOfSecurities/@totalLumpSumTaxCredit"/></flatRateTaxCharging>
          <taxValueTaxSecureUSA><xsl:value-of select="sec:getTax($securities, 'TAX_SECURE_US')"/></taxValueTaxSecureUSA>
          <grossRevenueTaxSecureUSA><xsl:value-of select="sec:getRevenue($securities, 'TAX_SECURE_US')"/></grossRevenueTaxSecureUSA>
          <taxSecureUSA><xsl:value-of select="listOfSecurities/@totalAdditionalWithHoldingTaxUSA"/></taxSecureUSA>
        </taxStatement>
      </taxStatements>
    </datamodel>
  </xsl:template>

</xsl:stylesheet>

/*
 * Exposes the fields of one business asset as typed values: each getter passes its
 * BusinessAsset.Field constant to an evaluate helper inherited from BaseCalcItem, which works on
 * the DataSource and EvaluationContext given at construction. A static name-to-field map, built
 * once from all Field constants, lets callers resolve a field by its name.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.eval.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.business.asset.BusinessAsset;
import com.beltavia.utc.calc.core.CalcValue;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusinessAssetValues extends BaseCalcItem implements BusinessAsset {

  private static final Logger LOG = LoggerFactory.getLogger(BusinessAssetValues.class);
  
  /**
   * Built once when the class loads, and read by findByName, which gets null for any name the map
   * does not hold.
   */
  private static final Map<String, CalcValue> valuesByName = BaseCalcItem.indexByKey(BusinessAsset.Field.values());

  public static final CalcValue findByName(String name) {
    return valuesByName.get(name);
  }

  public BusinessAssetValues(DataSource dataSource, EvaluationContext ctx) {
    super(dataSource, ctx);
  }

  @Override
  public BigDecimal taxValueEndOfYear() {
    return evaluateDecimal(BusinessAsset.Field.TaxValueEndOfYear);
  }
  
  @Override
  public Boolean isBusiness() {
    // Only the exact, case-sensitive text "business" gives TRUE, so "Business" or "private" give
    // FALSE. A null kind stays null instead of becoming FALSE.
    String kind = evaluateString(BusinessAsset.Field.Kind);
    return kind == null ? null : Boolean.valueOf("business".equals(kind));
  }

  @Override
  public Boolean isQualified() {
    return evaluateBoolean(BusinessAsset.Field.Qualified);
  }

  @Override
  public Boolean isLottery() {
    return evaluateBoolean(BusinessAsset.Field.Lottery);
  }

  @Override
  public BigDecimal grossRevenue() {
    return evaluateDecimal(BusinessAsset.Field.GrossRevenue);
  }

  @Override
  public BigDecimal taxValueFlatBase() {
    return evaluateDecimal(BusinessAsset.Field.TaxValueFlatBase);
  }

}

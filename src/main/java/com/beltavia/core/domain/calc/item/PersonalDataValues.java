/*
 * Reads a person's age, gender and a pillar-2 flag through the evaluate helpers inherited from
 * BaseCalcItem, and turns the raw results into the primitive or enum types PersonalData declares.
 * Each getter maps a missing result in its own way: -1 for age, null for gender, false for the
 * flag.
 */
package com.beltavia.core.domain.calc.item;

import com.beltavia.core.domain.DataSource;
import com.beltavia.core.domain.eval.EvaluationContext;
import com.beltavia.core.domain.calc.BaseCalcItem;
import com.beltavia.utc.calc.core.CalcValue;
import com.beltavia.utc.calc.core.PersonalData;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersonalDataValues extends BaseCalcItem implements PersonalData {

  private static final Logger LOG = LoggerFactory.getLogger(PersonalDataValues.class);
  
  private static final Map<String, CalcValue> valuesByName = BaseCalcItem.indexByKey(PersonalData.Field.values());

  public static final CalcValue findByName(String name) {
    return valuesByName.get(name);
  }

  public PersonalDataValues(DataSource dataSource, EvaluationContext ctx) {
    super(dataSource, ctx);
  }

  @Override
  public int age() {
    BigDecimal age = evaluateDecimal(PersonalData.Field.Age);
    // intValue drops any fraction, so 42.9 becomes 42. A null result gives -1 because an int
    // cannot hold null.
    return age != null ? age.intValue() : -1;
  }

  @Override
  public PersonalData.Gender gender() {
    final String name = evaluateString(PersonalData.Field.Gender);
    if (name != null) {
      // The match against Female's text ignores case, and every other non-null string, such as
      // "male" or "x", maps to Male.
      return PersonalData.Gender.Female.toString().equalsIgnoreCase(name) ? PersonalData.Gender.Female : PersonalData.Gender.Male;
    }
    return null;
  }

  @Override
  public boolean hasPaidPillar2() {
    // Only a Boolean TRUE gives true. Null, FALSE or a non-Boolean value such as the string "true"
    // all give false.
    return Boolean.TRUE.equals(evaluateValue(PersonalData.Field.HasPaidPillar2));
  }

}

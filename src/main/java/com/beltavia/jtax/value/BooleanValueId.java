/*
 * Choice value id whose type code records whether the value is editable; its generated declaration
 * passes that flag back as a boolean argument.
 */
package com.beltavia.jtax.value;

import com.beltavia.jtax.settings.CaptionSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BooleanValueId extends BaseValueId implements ChoiceValueId
{
  private static final Logger logger = LoggerFactory.getLogger(BooleanValueId.class);

  // ---

  public BooleanValueId(ValueNamespace namespace, String id, String description, boolean readWrite)
  {
    // A readWrite of true gives type 8 and false gives type 3.
    super(namespace, id, readWrite == true ? (byte) 8 : (byte) 3, CaptionSetting.class, description);
  }

  @Override
  protected String toDeclaration(String namespaceName)
  {
    // Reads the flag back from the type code, so the emitted call rebuilds an equal id; type 3
    // renders false.
    boolean editable = getType() == 8;
    String className = getClass().getSimpleName();

    return "public static final " + className + " " +                   //
        getConstantName() + " = new " + className + "(_" + namespaceName + //
        ", \"" + getConstantName() + "\"" +        //
        ", \"" + getQuotedDescription() + "\"" +       //
        ", " + editable +  //
        ");";
  }

}

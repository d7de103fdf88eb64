/*
 * Holds an Edition value in which Edition.ALL means no restriction. setValue stores a restricting
 * edition and clears the enabled flag; for ALL it resets the value and sets the flag, so enabled
 * marks the default. The value is written with writeUTF as the constant's name and read back with
 * readUTF through Edition.parse and setValue.
 */
package com.beltavia.jtax.form.property;

import com.beltavia.jtax.barcode.Edition;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple property representation for enum property values.
 */
public class EnumProperty extends BaseProperty
{
  private static final Logger LOG = LoggerFactory.getLogger(EnumProperty.class);

  private Edition value;

  public EnumProperty(String name)
  {
    super(name);

    this.value = Edition.ALL;
  }

  public static boolean isRestricted(Edition edition)
  {
    // Compares by identity, so null counts as restricted and is stored as the value.
    return Edition.ALL != edition;
  }

  /**
   * Returns the target enum value.
   */
  public Edition getValue()
  {
    return this.value;
  }

  /**
   * Sets the target enum value.
   */
  public void setValue(Edition edition)
  {
    if (isRestricted(edition))
    {
      this.value = edition;
      setEnabled(false);
    }
    else
    {
      this.value = Edition.ALL;
      setEnabled(true);
    }
  }

  @Override
  protected String getValueText()
  {
    return getValue().name();
  }

  @Override
  protected void setValueText(String value)
  {
    setValue(Edition.parse(value));
  }

  @Override
  protected void writeData(DataOutputStream stream) throws IOException
  {
    stream.writeUTF(getValueText());
  }

  @Override
  protected void readData(DataInputStream stream) throws IOException
  {
    setValueText(stream.readUTF());
  }

}

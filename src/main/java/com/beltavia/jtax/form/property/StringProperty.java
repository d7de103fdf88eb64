/*
 * Holds a single text value that must pass isValid, which defers to TextUtils.isNotBlank. Rejected
 * input is stored as "" and sets the enabled flag, so enabled marks the unset state. The text is
 * written with writeUTF and read back through setText, so a stored empty string reads back as
 * unset.
 */
package com.beltavia.jtax.form.property;

import com.beltavia.jtax.util2.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class StringProperty extends BaseProperty
{
  private static final Logger LOG = LoggerFactory.getLogger(StringProperty.class);

  private String text = "";

  public StringProperty(String name)
  {
    super(name);
  }

  public static boolean isValid(String text)
  {
    return (TextUtils.isNotBlank(text));
  }

  public String getText()
  {
    return this.text;
  }

  public void setText(String text)
  {
    if (isValid(text))
    {
      this.text = text;
      setEnabled(false);
    }
    else
    {
      this.text = "";
      setEnabled(true);
    }
  }

  @Override
  protected String getValueText()
  {
    return getText();
  }

  @Override
  protected void setValueText(String value)
  {
    setText(value);
  }

  @Override
  protected void writeData(DataOutputStream stream) throws IOException
  {
    stream.writeUTF(getText());
  }

  @Override
  protected void readData(DataInputStream stream) throws IOException
  {
    setText(stream.readUTF());
  }

}

/*
 * Holds an ordered list of strings. setValues sets the enabled flag exactly when the list ends up
 * empty, and getValues returns an empty array while that flag is set. The binary form is an int
 * byte count, then a block holding an int entry count and each entry written with writeUTF;
 * readData reverses this through setValues. toXml writes one value element per entry and
 * loadValueFromNode reads them back, while the single-text accessors throw.
 */
package com.beltavia.jtax.form.property;

import com.beltavia.jtax.util2.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class StringArrayProperty extends BaseProperty
{
  private static final Logger LOG = LoggerFactory.getLogger(StringArrayProperty.class);

  protected static final String SIZE_KEY = "size";

  protected static final String VALUE_KEY = "value";

  private List<String> values = new ArrayList<String>();

  public StringArrayProperty(String name)
  {
    super(name);
  }

  /**
   * Returns the count of available entries.
   */
  public int getCount()
  {
    return this.values.size();
  }

  /**
   * Returns the assigned array values. Only assigned values will be returned.
   */
  public String[] getValues()
  {
    // Checks the flag rather than the list, so stored entries are hidden while the flag is set;
    // toArray returns a fresh array on each call.
    if (isEnabled())
    {
      return new String[0];
    }
    else
    {
      return this.values.toArray(new String[0]);
    }
  }

  public void setValues(String[] values)
  {
    this.values.clear();

    // A null array is treated like an empty one: the list stays cleared and the flag is set.
    if (values != null)
    {
      for (int i = 0; i < values.length; i++)
      {
        this.values.add(values[i]);
      }
    }

    setEnabled(getCount() < 1);
  }

  @Override
  protected void writeData(DataOutputStream stream) throws IOException
  {
    // The entries go into a separate buffer first, so their total length is known and can be
    // written ahead of them. For example, {"ab"} gives an 8-byte block (4 for the count, 2 for the
    // UTF length, 2 for the characters), written as the int 8 followed by those 8 bytes.
    ByteArrayOutputStream bstream = new ByteArrayOutputStream();
    DataOutputStream dstream = new DataOutputStream(bstream);
    dstream.writeInt(this.values.size());

    for (String v : this.values)
    {
      dstream.writeUTF(v);
    }

    dstream.flush();
    dstream.close();
    dstream = null;

    byte[] b = bstream.toByteArray();
    stream.writeInt(b.length);
    stream.write(b);
    stream.flush();
  }

  @Override
  protected void readData(DataInputStream stream) throws IOException
  {
    // A bad outer length or a short stream throws from here, outside the try, so the caller sees
    // it.
    byte[] b = readBytes(stream, stream.readInt());

    DataInputStream dstream = new DataInputStream(new ByteArrayInputStream(b));

    try
    {
      final int length = dstream.readInt();
      // Each writeUTF entry takes at least its 2-byte length prefix, so a block of b.length bytes
      // holds at most b.length / 2 entries. A larger or negative count is rejected before the
      // array is allocated.
      if (length < 0 || length > b.length / 2)
      {
        throw new IOException("Invalid value count: " + length);
      }
      String[] values = new String[length];
      for (int i = 0; i < length; i++)
      {
        values[i] = dstream.readUTF();
      }
      // setValues runs only after every entry has been read, so a failure partway through never
      // installs a partial list.
      setValues(values);
    }
    catch (IOException e)
    {
      // unreadable content leaves the values unchanged
    }
    dstream.close();
    dstream = null;
  }

  /**
   * Reads exactly size bytes in chunks of up to 8192, because read may return fewer bytes than
   * asked; size 20000 takes at least three reads, such as 8192, 8192 and 3616. The output buffer
   * starts at no more than 8192 bytes, so a large declared size is not allocated before the data
   * arrives.
   */
  private static byte[] readBytes(DataInputStream stream, int size) throws IOException
  {
    if (size < 0)
    {
      throw new IOException("Invalid data length: " + size);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
    byte[] buffer = new byte[8192];
    int remaining = size;
    while (remaining > 0)
    {
      int n = stream.read(buffer, 0, Math.min(buffer.length, remaining));
      if (n < 0)
      {
        throw new EOFException();
      }
      out.write(buffer, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }

  @Override
  protected void setValueText(String value)
  {
    throw new IllegalStateException("Method should not be used.");
  }

  @Override
  protected String getValueText()
  {
    throw new IllegalStateException("Method should not be used.");
  }

  @Override
  protected String toXml(int indent)
  {
    // Returns an empty string when the flag is set or the list is empty.
    if (isEnabled() || getCount() < 1)
    {
      return "";
    }

    StringBuffer sb = new StringBuffer();
    sb.append(XmlUtils.openTagWithAttributes("property", indent, new String[] { getXmlName() }));
    sb.append("\r\n");

    String value;
    for (String v : this.values)
    {
      value = v;
      if (XmlUtils.containsSpecialChars(value))
      {
        value = XmlUtils.wrapCdata(value);
      }
      sb.append(XmlUtils.openTag(VALUE_KEY, indent + 1));
      sb.append(value);
      sb.append(XmlUtils.closeTag(VALUE_KEY));
    }
    sb.append(XmlUtils.closeTagIndented("property", indent));

    return sb.toString();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void loadValueFromNode(Element value)
  {
    try
    {
      // The list is cleared before reading, so a failure leaves it empty and is only logged, not
      // thrown.
      this.values.clear();

      List<org.w3c.dom.Node> children = XmlUtils.getChildrenByName(value, VALUE_KEY);
      String[] values = new String[children.size()];
      for (int i = 0; i < children.size(); i++)
      {
        values[i] = XmlUtils.getText(children.get(i));
      }
      setValues(values);
    }
    catch (Throwable t)
    {
      LOG.error("Unable to parse string array property.", t);
    }
  }
}

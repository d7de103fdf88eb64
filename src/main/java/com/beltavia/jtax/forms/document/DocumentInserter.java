/*
 * Holds a page's controls through ControlContainer and its description in a PageInfo2, and passes
 * style and index lookups on to the owning TaxForm. One pair of private methods turns the
 * description into bytes and back. That pair serves both the stored form and clone, so its field
 * order must stay the same in both directions.
 */
package com.beltavia.jtax.forms.document;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.Document2;
import com.beltavia.jtax.barcode.Theme;
import com.beltavia.jtax.e.a.model.PageInfo2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of an assistant (AST) document: the page description (PageInfo2) and its controls.
 * Stored like a form page: a length-prefixed block with the page description, then the controls.
 */
public class DocumentInserter extends ControlContainer
{
  /**
   * Name of the form that FormsHolder collects the controls of all assistant pages into.
   */
  public static final String SHARED_FORM_NAME = "SHARED";

  /**
   * Not final, because refresh clears it.
   */
  private TaxForm document;
  private PageInfo2 pageInfo = new PageInfo2();
  /**
   * Copied by clone but not part of the stored bytes.
   */
  private boolean readOnly;

  public DocumentInserter(TaxForm document)
  {
    super();
    this.document = document;
  }

  /**
   * Deep copy into the same document: page description and cloned controls.
   */
  @Override
  public Object clone()
  {
    DocumentInserter copy = new DocumentInserter(document);
    copy.readOnly = readOnly;
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      // The description is copied by writing it out and reading it back, so the copy gets its own
      // PageInfo2 with the same values.
      writePageInfo(new DataOutputStream(bout));
      copy.readPageInfo(new DataInputStream(new ByteArrayInputStream(bout.toByteArray())));
    } catch (IOException e) {
      // in memory, does not happen
      throw new IllegalStateException(e);
    }
    for (int i = 0; i < getControlCount(); i++) {
      // The copy holds clones of the controls, not the original controls.
      copy.addControl((AbstractControl) getControl(i).clone());
    }
    return copy;
  }

  /**
   * From here on the page has no document, like a released form page.
   */
  @Override
  public void refresh()
  {
    // The parent refresh runs while the document is still set.
    super.refresh();
    document = null;
  }

  @Override
  public Document2 getDocument()
  {
    return document;
  }

  @Override
  public Theme getStyle(int offset)
  {
    // Styles and the index come from the document, so these calls need a document and belong
    // before refresh.
    return document.getStyle(offset);
  }

  @Override
  public int indexInDocument()
  {
    return document.indexOfElement(this);
  }

  @Override
  public float getStoredPageWidth()
  {
    // The page size comes from the description, not from the controls.
    return pageInfo.getPageWidth();
  }

  @Override
  public float getStoredPageHeight()
  {
    return pageInfo.getPageHeight();
  }

  @Override
  public String getContextMessageCode()
  {
    return pageInfo.getContextMessageCode();
  }

  /**
   * A page has no properties of its own in the property sheet; its description is edited through
   * getPageInfo.
   */
  @Override
  public int getType()
  {
    // Every property accessor answers as if the page had no properties (0, null or false), and
    // setProperty ignores its input.
    return 0;
  }

  @Override
  public int getSubtype()
  {
    return 0;
  }

  @Override
  public boolean hasProperty(int key)
  {
    return false;
  }

  @Override
  public Object getProperty(int key)
  {
    return null;
  }

  @Override
  public int getIntProperty(int key)
  {
    return 0;
  }

  @Override
  public String getStringProperty(int key)
  {
    return null;
  }

  @Override
  public void setProperty(int key, Object obj)
  {
  }

  public PageInfo2 getPageInfo()
  {
    return pageInfo;
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }

  public void setReadOnly(boolean readOnly)
  {
    this.readOnly = readOnly;
  }

  /**
   * Layout: an int byte count and a block with the page description (in the order PagesWriter
   * writes it), then the controls.
   */
  public void writeTo(DataOutputStream dos) throws IOException
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    writePageInfo(new DataOutputStream(baos));
    byte[] b = baos.toByteArray();
    // The byte count lets readFrom take in the whole block before the controls, however many
    // fields it holds.
    dos.writeInt(b.length);
    dos.write(b);
    write(dos);
    dos.flush();
  }

  public void readFrom(DataInputStream dis) throws IOException
  {
    int size = dis.readInt();
    // A negative count is rejected before allocating; a count longer than the stream ends in
    // readFully's EOFException, rethrown as IOException.
    if (size < 0)
      throw new IOException("invalid block size " + size);
    byte[] b = new byte[size];
    try {
      dis.readFully(b);
    } catch (EOFException e) {
      throw new IOException("page block shorter than " + size + " bytes", e);
    }
    try {
      // A shorter block runs out partway: the fields read so far are set and the rest keep their
      // values, e.g. an 8-byte block sets only the page width and height. Extra bytes after the
      // last field are ignored; either way the stream then stands at the controls.
      readPageInfo(new DataInputStream(new ByteArrayInputStream(b)));
    } catch (IOException ex) {
      // missing trailing fields keep their current values
    }
    // The controls follow the block and are read by ControlContainer.
    read(dis);
  }

  private void writePageInfo(DataOutputStream out) throws IOException
  {
    // The fields here and in readPageInfo must match one to one, in the same order.
    out.writeFloat(pageInfo.getPageWidth());
    out.writeFloat(pageInfo.getPageHeight());
    out.writeUTF(pageInfo.getName());
    out.writeUTF(pageInfo.getTitle());
    out.writeUTF(pageInfo.getDescription());
    out.writeUTF(pageInfo.getIconName());
    out.writeUTF(pageInfo.getPictureName());
    out.writeInt(pageInfo.getTextColor());
    out.writeInt(pageInfo.getGroupId());
    out.writeInt(pageInfo.getShiftLevel());
    out.writeInt(pageInfo.getDynamicIndex());
    out.writeBoolean(pageInfo.isPreselected());
    out.writeBoolean(pageInfo.isVisible());
    out.writeUTF(pageInfo.getContextMessageCode());
    out.writeUTF(pageInfo.getDialogAlias());
    out.flush();
  }

  private void readPageInfo(DataInputStream in) throws IOException
  {
    pageInfo.setPageWidth(in.readFloat());
    pageInfo.setPageHeight(in.readFloat());
    pageInfo.setName(in.readUTF());
    pageInfo.setTitle(in.readUTF());
    pageInfo.setDescription(in.readUTF());
    pageInfo.setIconName(in.readUTF());
    pageInfo.setPictureName(in.readUTF());
    pageInfo.setTextColor(in.readInt());
    pageInfo.setGroupId(in.readInt());
    pageInfo.setShiftLevel(in.readInt());
    pageInfo.setDynamicIndex(in.readInt());
    pageInfo.setPreselected(in.readBoolean());
    pageInfo.setVisible(in.readBoolean());
    pageInfo.setContextMessageCode(in.readUTF());
    pageInfo.setDialogAlias(in.readUTF());
  }
}

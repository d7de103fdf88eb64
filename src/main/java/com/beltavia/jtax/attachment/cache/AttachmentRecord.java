/*
 * Describes one attachment as a set of metadata fields, a flag byte and an optional content
 * object, and gives it a binary form for storage. A record is filled through setters, from an
 * AttachmentElement whose blank values leave the defaults in place, or by readFrom. writeTo and
 * readFrom use one fixed field order inside a length-prefixed block, so the two methods must
 * change together. Visibility is kept as bits in flags: 1 office, 2 customer, 4 adviser. release
 * disposes the owned content and drops the anchor.
 */
package com.beltavia.jtax.attachment.cache;

import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.jtax.anchors.catalog.impl.AttachmentElement;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentContent;
import com.beltavia.jtax.attachments.AnchorReference;
import com.beltavia.jtax.util2.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Реализация интерфейса вложения
 * 
 */
public class AttachmentRecord implements Attachment {
  private static final Logger logger = LoggerFactory.getLogger(AttachmentRecord.class.getName());
  
  private String attachmentId;        // Идентификатор вложения
  private Timestamp modifiedTime;     // Время изменения
  private String comment;             // Комментарий к вложению
  private String fieldCode;           // Код поля
  private String topic;               // Раздел
  private String subTopic;            // Подраздел
  private String formName;            // Наименование формы
  private String fileName;            // Имя вложения
  /**
   * Holds kilobytes when filled from an AttachmentElement; see toKilobytes.
   */
  private int fileSize;               // Размер вложения
  private Timestamp fileTimestamp;    // Время модификации файла вложения
  private String digestMD5;           // MD5 сумма вложения
  private String digestSHA;           // SHA сумма вложения
  /**
   * Bit 1 office, bit 2 customer, bit 4 adviser; any other bits are kept and serialized unchanged.
   */
  private byte flags;                 // Набор флагов для вложения
  private String valueId;
  private int index;
  private String marker;
  /**
   * description, categories, sortKey, content, anchor and references are not part of writeTo, so
   * readFrom leaves them as they were.
   */
  private String description = "";
  private String categories = "";
  private String sortKey = "";
    private String extraCode = "";
  private AttachmentContent content = null;
  private int pageCount = 1;
  private Date modificationDate = null;
  private String anchorIdentifier = "";
  private IAttachmentAnchor anchor;
  /**
   * Null until the first addReference.
   */
  private List<AnchorReference> references;
  
  /**
   * Конструктор
   */
  public AttachmentRecord() {
    // The string fields start as "" because writeTo passes them to writeUTF, which throws
    // NullPointerException on null; attachmentId, modifiedTime and flags are not set here.
    valueId = "";
    // -1 means no position has been assigned.
    index = -1;
    comment = "";
    anchorIdentifier = "";
    extraCode = "";
    fieldCode = "";
    topic = "";
    subTopic = "";
    formName = "";
    fileName = "";
    fileSize = 0;
    fileTimestamp = null;
    digestMD5 = "";
    digestSHA = "";
    marker = "";
    content = null;
    description = "";
  }
  
  /**
   * Конструктор
   */
  public AttachmentRecord(String attachmentId, Timestamp modifiedTime, byte flags) {
    this();
    this.attachmentId = attachmentId;
    this.modifiedTime = modifiedTime;
    this.flags = flags;
  }
  
  /**
   * Copies only non-blank or non-null values from the element, so a missing one keeps the default
   * set by this().
   */
  public AttachmentRecord(com.beltavia.jtax.anchors.catalog.impl.AttachmentElement attachmentElement) {
    this();
    this.attachmentId = attachmentElement.getAttachmentId();
    if (TextUtils.isNotBlank(attachmentElement.getAnchorIdentifier())) {
      this.anchorIdentifier = attachmentElement.getAnchorIdentifier();
    }
    if (TextUtils.isNotBlank(attachmentElement.getValueId())) {
      this.valueId = attachmentElement.getValueId();
    }
    if (TextUtils.isNotBlank(attachmentElement.getFieldCode())) {
      this.fieldCode = attachmentElement.getFieldCode();
    }
    if (TextUtils.isNotBlank(attachmentElement.getExtraCode())) {
      this.extraCode = attachmentElement.getExtraCode();
    }
    if (TextUtils.isNotBlank(attachmentElement.getTopic())) {
      this.topic = attachmentElement.getTopic();
    }
    if (TextUtils.isNotBlank(attachmentElement.getSubTopic())) {
      this.subTopic = attachmentElement.getSubTopic();
    }
    if (TextUtils.isNotBlank(attachmentElement.getFormName())) {
      this.formName = attachmentElement.getFormName();
    }    
    if (TextUtils.isNotBlank(attachmentElement.getComment())) {
      this.comment = attachmentElement.getComment();
    }    
    if (TextUtils.isNotBlank(attachmentElement.getFileName())) {
      this.fileName = attachmentElement.getFileName();
    }    
    if (attachmentElement.getFileSize() != null) {
      // Bytes become kilobytes here, e.g. 5000 bytes gives 4.
      this.fileSize = AttachmentRecord.toKilobytes(attachmentElement.getFileSize().intValue());
    }
    Date fileTs = attachmentElement.getFileTimestamp();
    if (fileTs == null) {
      // Without a file time the current time is used, and that same instant becomes both
      // fileTimestamp and modifiedTime.
      fileTs = new Date();
    }
    if (fileTs != null) {
      this.fileTimestamp = new Timestamp(fileTs.getTime());
      this.modifiedTime = new Timestamp(fileTs.getTime());
    }
    if (TextUtils.isNotBlank(attachmentElement.getDigestMD5())) {
      this.digestMD5 = attachmentElement.getDigestMD5();
    }
    if (TextUtils.isNotBlank(attachmentElement.getDigestSHA())) {
      this.digestSHA = attachmentElement.getDigestSHA();
    }

    if (attachmentElement.getPageCount() != null) {
      this.pageCount = attachmentElement.getPageCount().intValue();
    }
    if (TextUtils.isNotBlank(attachmentElement.getMarker())) {
      this.marker = attachmentElement.getMarker();
    }

    if (TextUtils.isNotBlank(attachmentElement.getMarker())) {
      this.marker = attachmentElement.getMarker();
    }

    if (TextUtils.isNotBlank(attachmentElement.getDescription())) {
      this.description = attachmentElement.getDescription();
    }

    if (attachmentElement.getRecipient() != null) {
      // The recipient value becomes the whole flag byte, e.g. 6 means customer and adviser.
      this.flags = attachmentElement.getRecipient().byteValue();
    }
  }
  
  @Override
  public String toString() {
    // The file name is left-aligned in 40 columns and the size right-aligned in 4, e.g. a size of
    // 12 prints as "(  12 KB)".
    String value = String.format("%-40s (%4d KB)", new Object[] { this.getFileName(), Integer.valueOf(this.getFileSize()) });
    value += "  ";
    value += String.format("formName: %-10s (index: %-2s)", new Object[] { this.getFormName(), this.getIndex() + "" });
    value += "  ";
    value += "attachmentId: " + this.getAttachmentId();
    value += "  ";
    value += "anchorIdentifier: " + this.getAnchorIdentifier();
    value += "  ";
    value += "extraCode: " + this.getExtraCode();
    value += "  ";
    value += "fieldCode: " + this.getFieldCode();
    value += "  ";
    value += "forAdviser: " + this.isForAdviser();
    value += "  ";
    value += "forCustomer: " + this.isForCustomer();
    value += "  ";
    value += "forOffice: " + this.isForOffice();
    
    return value;
  }      
  
  public static int toKilobytes(long size) {
    // Whole-number division truncates: 1023 bytes gives 0 and 2047 gives 1.
    long kb = size / 1024L;
    return Math.round(kb);
  }
  
  @Override
  public void release() {
    if (this.content != null) {
      // The record owns its content, and disposing it returns the store handle; references are
      // kept.
      this.content.dispose();
      this.content = null;
    }
    this.anchor = null;
  }
  
  @Override
  public String getAttachmentId() {
    return this.attachmentId;
  }

  public void setAttachmentId(String attachmentId) {
    this.attachmentId = attachmentId;
  }

  @Override
  public Timestamp getModifiedTime() {
    return this.modifiedTime;
  }

  public void setModifiedTime(Timestamp modifiedTime) {
    this.modifiedTime = modifiedTime;
  }

  @Override
  public String getComment() {
    return this.comment;
  }

  public void setComment(String comment) {
    // Text setters using TextUtils.emptyIfBlank normalize their input; setFileName, setMarker and
    // the digest setters store the value as given, and a null there makes writeTo throw.
    this.comment = TextUtils.emptyIfBlank(comment);
  }

  @Override
  public String getAnchorIdentifier() {
    return this.anchorIdentifier;
  }
  
  public void setAnchorIdentifier(String anchorIdentifier) {
    this.anchorIdentifier = anchorIdentifier;
  }
  
  @Override
  public String getFieldCode() {
    return this.fieldCode;
  }

  public void setFieldCode(String fieldCode) {
    this.fieldCode = TextUtils.emptyIfBlank(fieldCode);
  }

  @Override
  public String getTopic() {
    return this.topic;
  }

  public void setTopic(String topic) {
    this.topic = TextUtils.emptyIfBlank(topic);
  }

  @Override
  public String getSubTopic() {
    return this.subTopic;
  }

  public void setSubTopic(String subTopic) {
    this.subTopic = TextUtils.emptyIfBlank(subTopic);
  }

  @Override
  public String getFormName() {
    return this.formName;
  }

  public void setFormName(String formName) {
    this.formName = TextUtils.emptyIfBlank(formName);
  }

  public String copyFormName() {
    // Returns a new String with the same text; a null formName would come out as the text "null".
    StringBuffer sb = new StringBuffer();
    sb.append(formName);
    return sb.toString();
  }
  
  @Override
  public String getValueId() {
    return this.valueId;
  }

  public void setValueId(String valueId) {
    this.valueId = TextUtils.emptyIfBlank(valueId);
  }

  public int getIndex() {
    return this.index;
  }

  public void setIndex(int index) {
    this.index = index;
  }
  
  @Override
  public String getFileName() {
    return this.fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  @Override
  public Timestamp getFileTimestamp() {
    return this.fileTimestamp;
  }

  public void setFileTimestamp(Timestamp fileTimestamp) {
    this.fileTimestamp = fileTimestamp;
  }

  @Override
  public int getFileSize() {
    return this.fileSize;
  }

  public void setFileSize(int fileSize) {
    this.fileSize = fileSize;
  }
  
  /**
   * Возвращает значение флага: приложение открытое для офиса
   */
  @Override
  public boolean isForOffice() {
    return (this.flags & 1) != 0;
  }
  
  /**
   * Устанавливает значение флага: приложение открытое для офиса
   */
  public void setForOffice(boolean forOffice) {
    if (forOffice) {
      // The flag setters OR one bit in or AND it out and leave the rest alone: flags 5 with
      // setForCustomer(true) becomes 7.
      this.flags = Integer.valueOf(this.flags | 1).byteValue();
    } else {
      this.flags = Integer.valueOf(this.flags & ~1).byteValue();
    }
  }

  /**
   * Возвращает значение флага: приложение открытое для клиента/налогоплательщика
   */
  @Override
  public boolean isForCustomer() {
    return (this.flags & 2) != 0;
  }

  /**
   * Устанавливает значение флага: приложение открытое для клиента/налогоплательщика
   */
  public void setForCustomer(boolean forCustomer) {
    if (forCustomer) {
      this.flags = Integer.valueOf(this.flags | 2).byteValue();
    } else {
      this.flags = Integer.valueOf(this.flags & ~2).byteValue();
    }
  }  
  
  /**
   * Возвращает значение флага: приложение открытое для адвайзера
   */
  @Override
  public boolean isForAdviser() {
    return (this.flags & 4) != 0;
  }

  /**
   * Устанавливает значение флага: приложение открытое для адвайзера
   */
  public void setForAdviser(boolean forAdviser) {
    if (forAdviser) {
      this.flags = Integer.valueOf(this.flags | 4).byteValue();
    } else {
      this.flags = Integer.valueOf(this.flags & ~4).byteValue();
    }
  }
  
  @Override
  public String getMarker() {
    return this.marker;
  }

  public void setMarker(String marker) {
    this.marker = marker;
  }

  @Override
  public int getPageCount() {
    return this.pageCount;
  }

  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }

  public AttachmentContent getContent() {
    return this.content;
  }

  public void setContent(AttachmentContent content) {
    // The old content is disposed before it is replaced, so a caller must not keep using it.
    if (this.content != null) {
      this.content.dispose();
    }
    this.content = content;
  }  
  
  @Override
  public String getDigestMD5() {
    return this.digestMD5;
  }
  
  public void setDigestMD5(String digest) {
    this.digestMD5 = digest;
  }
  
  public void setDigestMD5Bytes(byte[] digestBytes) {
    if (digestBytes != null) {
      // Stored as colon-separated upper-case hex, the form that isSameDigest compares.
      this.digestMD5 = toHexDigest(digestBytes);
    } else {
      this.digestMD5 = "";
    }
  }
    
  @Override
  public String getDigestSHA() {
    return this.digestSHA;
  }
  
  public void setDigestSHA(String digestSHA) {
    this.digestSHA = digestSHA;
  }

  public void setDigestSHABytes(byte[] DigestSHABytes) {
    if (DigestSHABytes != null) {
      this.digestSHA = toHexDigest(DigestSHABytes);
    } else {
      this.digestSHA = "";
    }
  }
  
  /**
   * Проверка идентичности файлов вложения по суммам MD5 и SHA
   */
  public boolean isSameDigest(Attachment att) {
    // Both digests must match exactly as strings, case included; att must be non-null.
    if ((this.digestMD5.equals(att.getDigestMD5())) && (this.digestSHA.equals(att.getDigestSHA()))) {
      return true;
    }
    return false;
  }  
  
  public void writeTo(DataOutputStream output) throws IOException {
    // The order of writes here defines the stored format and must match readFrom field for field.
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(byteStream);

    dos.writeUTF(this.attachmentId);
    // A time never set (no-argument constructor) is written as 0.
    dos.writeLong(this.modifiedTime != null ? this.modifiedTime.getTime() : 0);
    dos.writeUTF(this.comment);
    dos.writeUTF(this.fieldCode);
    dos.writeUTF(this.topic);
    dos.writeUTF(this.subTopic);
    dos.writeUTF(this.formName);
    // An empty string fills a slot kept in the format; readFrom reads it and discards it.
    dos.writeUTF("");
    dos.writeUTF(this.fileName);
    dos.writeInt(this.fileSize);
    // A null file time is stored as 0.
    dos.writeLong(this.fileTimestamp != null ? this.fileTimestamp.getTime() : 0);
    dos.writeUTF(this.digestMD5);
    dos.writeUTF(this.digestSHA);
    dos.writeByte(this.flags);
    dos.writeUTF(this.valueId);
    dos.writeInt(this.index);
    dos.writeUTF(this.marker);
    dos.writeInt(this.pageCount);
    long modificationDateMs = 0;
    if (modificationDate != null) {
      modificationDateMs = modificationDate.getTime();
    }
    dos.writeLong(modificationDateMs);
    dos.writeUTF(this.anchorIdentifier);
    dos.writeUTF((extraCode != null) ? extraCode : "");
    dos.flush();
    dos.close();
    dos = null;

    byte[] b = byteStream.toByteArray();
    
    output.writeInt(b.length);
    output.write(b);
    output.flush();
  }
  
  public void readFrom(DataInputStream input) throws IOException {
    int count = input.readInt();

    byte[] b = new byte[count];
    input.readFully(b);

    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(b));
    try {
      this.attachmentId = dis.readUTF();
      // A stored 0 comes back as a Timestamp at 0, not as null.
      this.modifiedTime = new Timestamp(dis.readLong());
      this.comment = dis.readUTF();
      this.fieldCode = dis.readUTF();
      this.topic = dis.readUTF();
      this.subTopic = dis.readUTF();
      this.formName = dis.readUTF();
      // Skips the slot that writeTo fills with an empty string.
      dis.readUTF();
      this.fileName = dis.readUTF();
      this.fileSize = dis.readInt();
      this.fileTimestamp = new Timestamp(dis.readLong());
      this.digestMD5 = dis.readUTF();
      this.digestSHA = dis.readUTF();
      this.flags = dis.readByte();      
      this.valueId = dis.readUTF();
      this.index = dis.readInt();
      this.marker = dis.readUTF();
      this.pageCount = dis.readInt();
      long modificationDateMs = dis.readLong();
      // A stored 0 means unset and leaves modificationDate as it was before the read.
      if (modificationDateMs != 0) {
        this.modificationDate = new Date(modificationDateMs);
      }
      this.anchorIdentifier = dis.readUTF();
      this.extraCode = dis.readUTF();
    } catch (IOException ex) {
      throw ex;
    }
    dis.close();
    dis = null;
  }
  
  public Date getModificationDate() {
    return this.modificationDate;
  }
  
  public void setModificationDate(Date modificationDate) {
    this.modificationDate = modificationDate;
  }
  
  @Override
  public boolean hasFlag(byte flag) {
    // True when any bit is shared: flags 5 and flag 6 give true through bit 4.
    return (this.flags & flag) > 0;
  }
  
  @Override
  public IAttachmentAnchor getAnchor() {
    return this.anchor;
  }
  
  public void setAnchor(IAttachmentAnchor value) {
    this.anchor = value;
  }
  
  public static String toHexDigest(byte[] hexDigestBytes) {
    StringBuffer result = new StringBuffer();

    // Each byte becomes two hex digits, padded with a leading zero and joined by colons: {0x0A,
    // 0xFF} gives "0A:FF".
    for (int i = 0; i < hexDigestBytes.length; i++) {
      if (i != 0) {
        result.append(":");
      }
      // The & 0xFF maps a negative byte to 0..255, so toHexString does not yield an eight-digit
      // value.
      String hex = Integer.toHexString(hexDigestBytes[i] & 0xFF);

      if (hex.length() == 1) {
        result.append("0");
      }
      result.append(hex);
    }

    return result.toString().toUpperCase();
  }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getExtraCode() {
        return extraCode;
    }

    public void setExtraCode(String extraCode) {
        this.extraCode = extraCode;
    }

    public AnchorReference[] getReferences() {
        if (references != null) {
            // Returns a new array, so changing it does not change the list; the result is null
            // while nothing has been added.
            return references.toArray(new AnchorReference[0]);
        } else {
            return null;
        }
    }
    
    public void addReference(AnchorReference ref) {
        if (references == null) {
            references = new ArrayList<AnchorReference>();
        }
        references.add(ref);
    }


    @Override
    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    @Override
    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}

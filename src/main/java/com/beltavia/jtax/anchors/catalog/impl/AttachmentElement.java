/*
 * Carries one attachment's stored data as plain fields with getters and setters, none of which
 * check values. The numbers and the timestamp are object types, so any field can be null for a
 * value that was not given. The anchor is kept only as its identifier string, the same form
 * AnchorElement uses. Nothing here links the fields to each other or derives one from another.
 */
package com.beltavia.jtax.anchors.catalog.impl;

import java.util.Date;

/**
 * One attachment of the anchors catalog: the attachment's data as stored with its anchor. Null means
 * not given (AttachmentRecord keeps its defaults then); fileSize is in bytes, recipient holds the
 * recipient flags (1 office, 2 customer, 4 adviser).
 */
public class AttachmentElement {

   private String attachmentId;
   /**
    * Holds the anchor as text, not as an AnchorElement, so relating an attachment to a catalog
    * entry means comparing identifier strings.
    */
   private String anchorIdentifier;
   private String valueId;
   private String fieldCode;
   private String extraCode;
   private String topic;
   private String subTopic;
   private String formName;
   private String comment;
   private String fileName;
   /**
    * Integer rather than int, so a missing size stays null instead of becoming 0.
    */
   private Integer fileSize;
   /**
    * Uses java.util.Date, whereas the Attachment interface returns file times as
    * java.sql.Timestamp.
    */
   private Date fileTimestamp;
   /**
    * Both digests are kept as the strings given; nothing here computes or verifies them.
    */
   private String digestMD5;
   private String digestSHA;
   private Integer pageCount;
   private String marker;
   private String description;
   /**
    * A sum of the recipient flags: for example, 3 means office and customer, 6 means customer and
    * adviser, and 7 means all three.
    */
   private Integer recipient;

   public String getAttachmentId() {
      return attachmentId;
   }

   public void setAttachmentId(String attachmentId) {
      this.attachmentId = attachmentId;
   }

   public String getAnchorIdentifier() {
      return anchorIdentifier;
   }

   public void setAnchorIdentifier(String anchorIdentifier) {
      this.anchorIdentifier = anchorIdentifier;
   }

   public String getValueId() {
      return valueId;
   }

   public void setValueId(String valueId) {
      this.valueId = valueId;
   }

   public String getFieldCode() {
      return fieldCode;
   }

   public void setFieldCode(String fieldCode) {
      this.fieldCode = fieldCode;
   }

   public String getExtraCode() {
      return extraCode;
   }

   public void setExtraCode(String extraCode) {
      this.extraCode = extraCode;
   }

   public String getTopic() {
      return topic;
   }

   public void setTopic(String topic) {
      this.topic = topic;
   }

   public String getSubTopic() {
      return subTopic;
   }

   public void setSubTopic(String subTopic) {
      this.subTopic = subTopic;
   }

   public String getFormName() {
      return formName;
   }

   public void setFormName(String formName) {
      this.formName = formName;
   }

   public String getComment() {
      return comment;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public String getFileName() {
      return fileName;
   }

   public void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public Integer getFileSize() {
      return fileSize;
   }

   public void setFileSize(Integer fileSize) {
      this.fileSize = fileSize;
   }

   public Date getFileTimestamp() {
      return fileTimestamp;
   }

   public void setFileTimestamp(Date fileTimestamp) {
      this.fileTimestamp = fileTimestamp;
   }

   public String getDigestMD5() {
      return digestMD5;
   }

   public void setDigestMD5(String digestMD5) {
      this.digestMD5 = digestMD5;
   }

   public String getDigestSHA() {
      return digestSHA;
   }

   public void setDigestSHA(String digestSHA) {
      this.digestSHA = digestSHA;
   }

   public Integer getPageCount() {
      return pageCount;
   }

   public void setPageCount(Integer pageCount) {
      this.pageCount = pageCount;
   }

   public String getMarker() {
      return marker;
   }

   public void setMarker(String marker) {
      this.marker = marker;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public Integer getRecipient() {
      return recipient;
   }

   public void setRecipient(Integer recipient) {
      this.recipient = recipient;
   }
}

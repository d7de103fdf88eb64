/*
 * Carries one attachment's identifiers, placement fields, file details, digests, status flags and
 * snapshare data as a mutable bean. It holds no logic: each getter and setter returns or stores
 * its field unchanged. Date fields are kept by reference, so a caller that changes a Date it
 * passed in or got back also changes this object. Primitive fields default to zero or false until
 * they are set.
 */
package com.beltavia.taxcloud.dto;

import java.util.Date;

public class AttachmentDto {

	/**
	 * The identifiers are plain strings; nothing here checks their format or ties them to one
	 * another.
	 */
	private String uuid;
	private String uuidOriginal;
	private String uuidThumbnail;
	private String uuidThumbnailJob;
	/**
	 * None of these string fields is required by a constructor or setter, so each may stay null.
	 */
	private String anchorIdentifier;
	private String fieldCode;
	private String extraCode;
	private String topic;
	private String subtopic;
	private String formName;
	private String marker;
	private String valueIdentifier;
	private String comment;
	private Date createdOn;
	private String fileName;
	private Date fileDate;
	/**
	 * fileSize is a long, so sizes beyond the int range fit, while pageCount is an int. An unset
	 * value reads as zero and cannot be told apart from a real zero.
	 */
	private long fileSize;
	private int pageCount;
	/**
	 * Digests are stored as given strings; this class computes no hashes.
	 */
	private String digestMD5;
	private String digestSHA;
	/**
	 * thumbnailAvailable and failed are independent flags, and nothing keeps them in step with
	 * uuidThumbnail or errorMessage.
	 */
	private boolean thumbnailAvailable;
	private boolean failed;
	private String errorMessage;
	private String scopeId;
	private String snapshareId;
	private Date validUntil;
	/**
	 * Stays false until a caller sets it.
	 */
	private boolean requiresPersisting;

	public String getScopeId() {
		return scopeId;
	}

	public void setScopeId(String scopeId) {
		this.scopeId = scopeId;
	}

	public boolean isThumbnailAvailable() {
		return thumbnailAvailable;
	}

	public void setThumbnailAvailable(boolean thumbnailAvailable) {
		this.thumbnailAvailable = thumbnailAvailable;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUuidOriginal() {
		return uuidOriginal;
	}

	public void setUuidOriginal(String uuidOriginal) {
		this.uuidOriginal = uuidOriginal;
	}

	public String getUuidThumbnail() {
		return uuidThumbnail;
	}

	public void setUuidThumbnail(String uuidThumbnail) {
		this.uuidThumbnail = uuidThumbnail;
	}

	public String getUuidThumbnailJob() {
		return uuidThumbnailJob;
	}

	public void setUuidThumbnailJob(String uuidThumbnailJob) {
		this.uuidThumbnailJob = uuidThumbnailJob;
	}

	public String getAnchorIdentifier() {
		return anchorIdentifier;
	}

	public void setAnchorIdentifier(String anchorIdentifier) {
		this.anchorIdentifier = anchorIdentifier;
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

	public String getSubtopic() {
		return subtopic;
	}

	public void setSubtopic(String subtopic) {
		this.subtopic = subtopic;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getMarker() {
		return marker;
	}

	public void setMarker(String marker) {
		this.marker = marker;
	}

	public String getValueIdentifier() {
		return valueIdentifier;
	}

	public void setValueIdentifier(String valueIdentifier) {
		this.valueIdentifier = valueIdentifier;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Date getFileDate() {
		return fileDate;
	}

	public void setFileDate(Date fileDate) {
		this.fileDate = fileDate;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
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

	public boolean isFailed() {
		return failed;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getSnapshareId() {
		return snapshareId;
	}

	public void setSnapshareId(String snapshareId) {
		this.snapshareId = snapshareId;
	}

	public Date getValidUntil() {
		return validUntil;
	}

	public void setValidUntil(Date validUntil) {
		this.validUntil = validUntil;
	}
	public boolean isRequiresPersisting() {
		return requiresPersisting;
	}

	public void setRequiresPersisting(boolean requiresPersisting) {
		this.requiresPersisting = requiresPersisting;
	}

}

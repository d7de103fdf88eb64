/*
 * Defines string keys shared by attachment code: one domain field name, plus metadata keys for
 * thumbnail and snapshare jobs, page count, file size and name, validity, domain path and scope
 * id.
 */
package com.beltavia.taxcloud.dto;

/**
 * The class is final and holds only constants.
 */
public final class Attachment2Constants {
    public static final String DOMAIN_FIELD_REF = "ref";

    public static final String META_THUMBNAIL_JOB_ID = "uuidThumbnailJob";
    public static final String META_THUMBNAIL_BLOB_ID = "uuidThumbnail";
    public static final String META_SNAPSHARE_JOB_ID = "uuidSnapshareJob";
    public static final String META_THUMBNAIL_ERROR = "thumbnailError";

    public static final String META_PAGE_COUNT = "pageCount";
    public static final String META_FILE_SIZE = "fileSize";
    public static final String META_FILE_NAME = "fileName";
    public static final String META_SNASPHARE_VALID_UNTIL = "snapshareValidUntil";

    public static final String META_DOMAIN_PATH = "domainPath";
    public static final String META_SCOPE_ID = "scopeId";



}

/*
 * String keys for attachment metadata properties, such as file name, content type, length,
 * creation and expiry times, and a temporary flag; the class is final and holds only constants.
 */
package com.beltavia.taxcloud.datamodel;

public final class AttachmentConst
{
    public static final String PROP_FILENAME = "filename";
    public static final String PROP_CONTENT_TYPE = "content-type";
    public static final String PROP_LENGTH = "length";
    public static final String PROP_CREATED_AT = "created-at";
    public static final String PROP_EXPIRES = "expires";
    public static final String PROP_TEMPORARY = "temporary";

    /**
     * Key for the name of the encryption algorithm recorded for an attachment.
     */
    public static final String PROP_ENCRYPTION_ALGORITHM = "encrypt-alg";

    public static final String PROP_EXTENSIONS = "extensions";
}

/*
 * Stores, lists, reads and deletes attachments for a session. Every call takes the session id and
 * a DataModelAccessor for that session's data model. Single attachments are addressed by a string
 * ref, and store also returns a string.
 */
package com.beltavia.taxcloud.datamodel;

import com.beltavia.taxcloud.dto.Attachment2Dto;
import com.beltavia.taxcloud.dto.Attachment2Filter;
import com.beltavia.taxcloud.dto.AttachmentDto;
import com.beltavia.taxcloud.dto.AttachmentResource;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface AttachmentService
{
    /**
     * Takes the content as a stream together with the file name, content type and an extra
     * property map, and may fail with an IOException.
     */
    String store(UUID sessionId, String ref, String filename, String contentType, InputStream input,
            Map<String, Object> properties, DataModelAccessor accessor) throws IOException;

    List<AttachmentDto> getAttachments(UUID sessionId, DataModelAccessor accessor);

    /**
     * Second listing variant, returning Attachment2Dto entries narrowed by the given filter.
     */
    List<Attachment2Dto> getAttachments2(UUID sessionId, DataModelAccessor accessor, Attachment2Filter filter);

    AttachmentResource getContent(UUID sessionId, DataModelAccessor accessor, String ref) throws IOException;

    AttachmentResource getThumbnail(UUID sessionId, DataModelAccessor accessor, String ref) throws IOException;

    void deleteAttachment(UUID sessionId, DataModelAccessor accessor, String ref) throws IOException;
}

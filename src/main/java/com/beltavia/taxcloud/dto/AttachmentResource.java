/*
 * Pairs an attachment's input stream with its metadata map, both held by reference in final
 * fields; this class never reads or closes the stream.
 */
package com.beltavia.taxcloud.dto;

import java.io.InputStream;
import java.util.Map;

public class AttachmentResource {

    private final InputStream inputStream;
    private final Map<String, Object> metadata;

    public AttachmentResource(InputStream inputStream, Map<String, Object> metadata){
        this.inputStream = inputStream;
        this.metadata = metadata;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }
}

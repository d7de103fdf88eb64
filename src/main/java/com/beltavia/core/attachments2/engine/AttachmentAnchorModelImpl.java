/*
 * Keeps anchor definitions and processing profiles by id, storing read-only views of the anchors
 * given at construction while keeping the processings map exactly as passed, so later changes to
 * that map show through.
 */
package com.beltavia.core.attachments2.engine;

import com.beltavia.core.attachments2.api.AttachmentAnchorModel;
import com.beltavia.core.attachments2.dto.AnchorDto;
import com.beltavia.core.attachments2.dto.ProcessingDto;
import com.beltavia.core.attachments2.engine.internal.UnmodifiableAnchorDto;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of an AttachmentAnchorModel.
 */
public class AttachmentAnchorModelImpl implements AttachmentAnchorModel {
    /**
     * Filled once in the constructor, so adding or removing entries in the caller's anchors map
     * later has no effect here.
     */
    private final Map<String, AnchorDto> anchors = new HashMap<>();
    private final Map<String, ProcessingDto> processings;

    public AttachmentAnchorModelImpl(Map<String, AnchorDto> anchors, Map<String, ProcessingDto> processings) {
        for (Map.Entry<String, AnchorDto> anchorEntry : anchors.entrySet()) {
            // Do not expose the dtos managed by modifiable object, but the unmodifiable ones
            this.anchors.put(anchorEntry.getKey(), new UnmodifiableAnchorDto(anchorEntry.getValue()));
        }
        this.processings = processings;
    }

    /**
     * Returns the internal map itself, whereas getAnchorIds returns a read-only view of its keys.
     */
    public Map<String, AnchorDto> getAnchors() {
        return anchors;
    }

    @Override
    public AnchorDto getAnchor(String id) {
        return anchors.get(id);
    }

    @Override
    public Collection<String> getAnchorIds() {
        return Collections.unmodifiableSet(anchors.keySet());
    }

    @Override
    public ProcessingDto getProcessing(String id) {
        // Returns null for an unknown id, which the query engine reports as an error.
        return processings.get(id);
    }

    @Override
    public Collection<String> getProcessingIds() {
        return Collections.unmodifiableSet(processings.keySet());
    }
}

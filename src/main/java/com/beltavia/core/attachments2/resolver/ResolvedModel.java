/*
 * Merged master model exposed through ModelView. Anchors are wrapped in ReadOnlyAnchorDto when it
 * is constructed and are looked up by id, while processings stay in the given map and are looked
 * up by profile.
 */
package com.beltavia.core.attachments2.resolver;

import com.beltavia.core.attachments2.api.ModelView;
import com.beltavia.core.attachments2.dto.AnchorDto;
import com.beltavia.core.attachments2.dto.ProcessingDto;
import com.beltavia.core.attachments2.readonly.ReadOnlyAnchorDto;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ResolvedModel implements ModelView {

    private final Map<String, AnchorDto> anchors = new HashMap<>();
    /**
     * The caller's map is kept as given, so later changes to it are visible through getProcessing.
     */
    private final Map<String, ProcessingDto> processings;

    public ResolvedModel( Map<String, AnchorDto> anchors, Map<String, ProcessingDto> processings) {
        for(Map.Entry<String, AnchorDto> entry : anchors.entrySet()) {
            this.anchors.put( entry.getKey(), new ReadOnlyAnchorDto( entry.getValue()));
        }
        this.processings = processings;
    }

    /**
     * Returns the internal anchor map itself rather than the unmodifiable view that getAnchorIds
     * gives.
     */
    public Map<String, AnchorDto> getAnchors() {
        return this.anchors;
    }

    @Override
    public AnchorDto getAnchor(String anchorId) {
        return anchors.get( anchorId);
    }

    @Override
    public Collection<String> getAnchorIds() {
        // Unmodifiable view that tracks the internal map rather than a snapshot of its keys.
        return Collections.unmodifiableSet( anchors.keySet());
    }

    @Override
    public ProcessingDto getProcessing(String profile) {
        return processings.get( profile);
    }

    public Collection<String> getProcessingIds() {
        return Collections.unmodifiableSet( processings.keySet());
    }
    
}

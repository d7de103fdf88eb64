/*
 * Carries a model id, an access token and a list of XML documents as strings. It serves the
 * documents one at a time as byte streams through a fresh iterator for each getDataResources call.
 */
package com.beltavia.module.domain.impl;

import com.beltavia.module.domain.api.IDataModelData;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class XmlDataModelData implements IDataModelData
{
    private String modelId;
    private String accessToken;
    private List<String> xmls;


    @Override
    public String getModelId() {
        return modelId;
    }

    /**
     * @param modelId the modelId to set
     */
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param accessToken the accessToken to set
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    /**
     * @param xmls the xmls to set
     */
    public void setXmls(List<String> xmls) {
        this.xmls = xmls;
    }


    @Override
    public Iterator<InputStream> getDataResources() {
        // A null list becomes an empty one, so hasNext is false at once; otherwise the iterator
        // reads a read-only view that still reflects later changes to the list passed to setXmls.
        @SuppressWarnings("unchecked")
        final List<String> myXmls = xmls == null ? Collections.EMPTY_LIST
                : Collections.unmodifiableList(this.xmls);
        return new Iterator<InputStream>() {
            private int pos = 0;

            @Override
            public boolean hasNext() {
                return myXmls.size() > pos;
            }

            @Override
            public InputStream next() {

                // Each call encodes the current string as UTF-8 into a new in-memory stream; for
                // ["<a/>", "<b/>"] two streams come out and then hasNext returns false. Calling
                // next past the end lets List.get throw IndexOutOfBoundsException.
                InputStream result = new ByteArrayInputStream(myXmls.get(pos)
                        .getBytes(StandardCharsets.UTF_8));
                pos++;
                return result;
            }

        };
    }

}

/*
 * Holds an in-memory XML Schema document for an LSResourceResolver to hand back. Only the public
 * id, system id, base URI and string data are stored. The byte stream, character stream and
 * encoding getters always return null, and their setters throw UnsupportedOperationException, so a
 * consumer must read the content from getStringData().
 */
package com.beltavia.jtax.forms.xml;

import java.io.InputStream;
import java.io.Reader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.ls.LSInput;

public class ResourceInput implements LSInput {
    private static final Logger logger = LoggerFactory.getLogger(ResourceInput.class);
    private String publicId = null;
    private String systemId = null;
    private String baseURI = null;
    private String stringData = null;

    @Override
    public String getStringData() {
        return stringData;
    }

    @Override
    public void setStringData(String stringData) {
        this.stringData = stringData;
    }

    @Override
    public String getPublicId() {
        return publicId;
    }

    @Override
    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    @Override
    public String getSystemId() {
        return systemId;
    }

    @Override
    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    @Override
    public String getBaseURI() {
        return baseURI;
    }

    @Override
    public void setBaseURI(String baseURI) {
        this.baseURI = baseURI;
    }

    /**
     * Always false, and setting it is rejected below, so the text is never marked as certified.
     */
    @Override
    public boolean getCertifiedText() {
        return false;
    }

    @Override
    public void setCertifiedText(boolean certifiedText) {
        throw new UnsupportedOperationException();
    }

    /**
     * No byte stream is offered; with the character and byte streams both null, a DOM LS consumer
     * falls back to the string data.
     */
    @Override
    public InputStream getByteStream() {
        return null;
    }

    @Override
    public void setByteStream(InputStream byteStream) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Reader getCharacterStream() {
        return null;
    }

    @Override
    public void setCharacterStream(Reader characterStream) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getEncoding() {
        return null;
    }

    @Override
    public void setEncoding(String encoding) {
        throw new UnsupportedOperationException();
    }
}

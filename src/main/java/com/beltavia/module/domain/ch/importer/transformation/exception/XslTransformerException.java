/*
 * Unchecked exception for transformation failures; DateUtil throws it when a date fits none of its
 * formatters and no fallback match is found.
 */
package com.beltavia.module.domain.ch.importer.transformation.exception;

public class XslTransformerException extends RuntimeException {

    public XslTransformerException() {
    }

    public XslTransformerException(String s) {
        super(s);
    }

    public XslTransformerException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public XslTransformerException(Throwable throwable) {
        super(throwable);
    }
}

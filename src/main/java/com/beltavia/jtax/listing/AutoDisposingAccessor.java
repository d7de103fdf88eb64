/*
 * Abstract RenderContextAccessor subclass whose only behavior is handing its RenderContext to the
 * superclass constructor together with a fixed true flag.
 */
package com.beltavia.jtax.listing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class AutoDisposingAccessor extends RenderContextAccessor {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory
            .getLogger(AutoDisposingAccessor.class.getName());

    public AutoDisposingAccessor(RenderContext renderContext) {
        super(renderContext, true);
    }

}

/*
 * Declares a single accessor that hands out an ImageFactory.
 */
package com.beltavia.jtax.paint;

public interface ImageFactoryProvider {

    ImageFactory getImageFactory();

}

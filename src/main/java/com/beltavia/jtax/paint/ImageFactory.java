package com.beltavia.jtax.paint;

import java.awt.image.BufferedImage;

/** Creates the {@link BufferedImage}s into which PageRenderer writes image pixels.<br/>
 * If null or an image of type TYPE_CUSTOM is returned, PageRenderer
 * creates a normal image of the matching type instead.
 * */
public interface ImageFactory {

    /** Image for images with a transparency mask; the fallback is TYPE_INT_ARGB. */
    BufferedImage createArgbImage(final int width, final int height);

    /** Image for opaque images; the fallback is TYPE_INT_RGB. */
    BufferedImage createRgbImage(final int width, final int height);

}

package com.beltavia.jtax.util2;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.filechooser.FileSystemView;

/**
 * Image and icon helpers. Each effect draws into a new ARGB image and leaves its input unchanged.
 */
public class ImageEffects
{
    /**
     * Creates a transparent image with the specified size.
     */
    public static BufferedImage createTransparentImage(final int width,
            final int height)
    {
        final BufferedImage img = new BufferedImage(width, height,
                BufferedImage.TYPE_INT_ARGB);
        final Graphics2D g2 = img.createGraphics();

        // Clear writes zero alpha to every pixel whatever the paint color, so the black color has
        // no visible effect.
        g2.setComposite(AlphaComposite.Clear);
        g2.setColor(Color.BLACK);
        g2.fillRect(0, 0, width, height);

        g2.dispose();
        return img;
    }

    /**
     * Converts an icon to a BufferedImage, this is useful if you want to do
     * some drawing operations on it before painting.
     */
    public static BufferedImage iconToImage(final Icon icon)
    {
        // BufferedImage rejects a width or height of zero or less, so an icon with an empty size
        // throws IllegalArgumentException here.
        final BufferedImage result = createTransparentImage(icon
                .getIconWidth(), icon.getIconHeight());
        final Graphics2D g2 = result.createGraphics();

        // Painted at the origin with no component.
        icon.paintIcon(null, g2, 0, 0);
        g2.dispose();

        return result;
    }

    /**
     * Converts an icon into an image icon, painting the icon to a new
     * BufferedImage. Helpful if the base icon does not inherit from
     * ImageIcon.
     */
    public static ImageIcon toImageIcon(final Icon icon)
    {
        return new ImageIcon(iconToImage(icon));
    }

    /**
     * Lightens an icon by converting it to grayscale and tinting it white.
     */
    public static ImageIcon lightenIcon(final Icon icon)
    {
        final BufferedImage image = iconToImage(icon);
        // Converts to grayscale first, then lays 40% white over the visible parts.
        return new ImageIcon(tintImage(toGrayscale(image), Color.white, 0.4f));
    }

    /**
     * Converts the given image to a grayscale image.
     */
    public static BufferedImage toGrayscale(final BufferedImage image)
    {
        final int w = image.getWidth();
        final int h = image.getHeight();

        // TYPE_INT_ARGB gives a raster backed by DataBufferInt with one packed int per pixel,
        // which the cast below relies on. Writing that array changes result directly.
        final BufferedImage result = new BufferedImage(w, h,
                BufferedImage.TYPE_INT_ARGB);
        final Graphics2D g2 = result.createGraphics();

        g2.drawImage(image, 0, 0, null);
        g2.dispose();

        // converting "in place"
        final int[] data = ((DataBufferInt) result.getRaster()
                .getDataBuffer()).getData();
        int rgb, a, r, g, b, gray;

        // Each int packs alpha, red, green and blue in bits 31-24, 23-16, 15-8 and 7-0.
        for (int i = 0; i < data.length; i++)
        {
            rgb = data[i];

            // preserve the alpha
            a = (rgb >> 24) & 0xFF;

            // get the color components
            r = (rgb >> 16) & 0xFF;
            g = (rgb >> 8) & 0xFF;
            b = rgb & 0xFF;

            // weighted luminance value
            gray = ((11 * r) + (16 * g) + (5 * b)) / 32;
            // Weights 11, 16 and 5 sum to 32, so white stays 255: (11+16+5)*255/32 = 255. For
            // r=200, g=100, b=50 the gray value is (2200+1600+250)/32 = 126. Alpha is kept
            // unchanged.
            data[i] = (a << 24) | (gray << 16) | (gray << 8) | gray;
        }
        return result;
    }

    /**
     * Tints an icon with the given color.
     */
    public static ImageIcon tintIcon(final Icon icon, final Color tint,
            final float amount)
    {
        final BufferedImage image = iconToImage(icon);
        return new ImageIcon(tintImage(image, tint, amount));
    }

    /**
     * Tints an image with the tint color, using the amount for how strong
     * the tint is.
     */
    public static BufferedImage tintImage(final BufferedImage image,
            final Color tint, final float amount)
    {
        final int w = image.getWidth();
        final int h = image.getHeight();

        final BufferedImage result = new BufferedImage(w, h,
                BufferedImage.TYPE_INT_ARGB);
        final Graphics2D g2 = result.createGraphics();

        // clear the background before drawing the image
        g2.setComposite(AlphaComposite.Clear);
        g2.setColor(Color.white);
        g2.fillRect(0, 0, w, h);
        g2.setComposite(AlphaComposite.SrcOver);
        g2.drawImage(image, 0, 0, null);

        // SRC_ATOP paints the tint only where the drawn image already has alpha, scaled by amount,
        // so transparent pixels stay transparent. amount must lie in [0, 1], or getInstance throws
        // IllegalArgumentException.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP,
                amount));
        g2.setColor(tint);
        g2.fillRect(0, 0, w, h);
        g2.dispose();

        return result;
    }

    /**
     * Fades an icon with the given alpha.
     */
    public static ImageIcon fadeIcon(final Icon icon, final float alpha)
    {
        final BufferedImage image = iconToImage(icon);
        return new ImageIcon(fadeImage(image, alpha));
    }

    /**
     * Fades an image, using black as the fade color.
     */
    public static BufferedImage fadeImage(final BufferedImage image,
            final float alpha)
    {
        final int w = image.getWidth();
        final int h = image.getHeight();

        final BufferedImage result = new BufferedImage(w, h,
                BufferedImage.TYPE_INT_ARGB);
        final Graphics2D g2 = result.createGraphics();

        // clear the background before drawing the image
        g2.setComposite(AlphaComposite.Clear);
        g2.setColor(Color.white);
        g2.fillRect(0, 0, w, h);
        g2.setComposite(AlphaComposite.SrcOver);
        g2.drawImage(image, 0, 0, null);

        // Same as tintImage but with black: alpha 0 leaves the image as is, and 1 turns every
        // visible pixel black while keeping its alpha.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP,
                alpha));
        g2.setColor(Color.black);
        g2.fillRect(0, 0, w, h);
        g2.dispose();
        return result;
    }

    /**
     * Paints a border image inside the border insets of the component,
     * stretched by the given {@code borderImageInsets}.
     */
    public static void paintBorderImage(Graphics g, JComponent c,
            Insets borderImageInsets, Image image)
    {
        // Draws only inside the border insets: a 200x50 component with insets of 2 all round gets
        // a 196x46 image at (2, 2).
        Insets compInsets = getComponentInsets(c);
        int x = compInsets.left;
        int y = compInsets.top;
        int w = c.getWidth() - compInsets.left - compInsets.right;
        int h = c.getHeight() - compInsets.top - compInsets.bottom;

        Graphics2D g2 = (Graphics2D) g.create();
        drawNinePatch(g2, x, y, w, h, borderImageInsets, image);
    }

    /**
     * Draws an image by dividing it into nine parts based on the specified
     * <code>borderImageInsets</code>, then resizing the four corner, the
     * top, right, bottom and left parts to create a resizeable image that is
     * convenient for GUI background frames.
     */
    public static void drawNinePatch(Graphics g, int x, int y, int w, int h,
            Insets borderImageInsets, Image image)
    {
        // Image Size
        int iw = image.getWidth(null);
        int ih = image.getHeight(null);

        // Corners are copied at source size. The top and bottom strips stretch horizontally, the
        // left and right strips vertically, and the middle both ways. For a 30x30 image with
        // insets of 5 drawn at w=100, the top strip's source x 5..25 (20 px) fills destination x
        // 5..95 (90 px). w and h should be at least left+right and top+bottom, or parts overlap.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);

        // After translating, all destination coordinates below are relative to (x, y). g2 is a
        // copy, so the caller's Graphics keeps its transform.
        g2.translate(x, y);

        // UPPER LEFT
        drawImagePart(g2, image, 0, 0, borderImageInsets.left,
                borderImageInsets.top, 0, 0, borderImageInsets.left,
                borderImageInsets.top);

        // UPPER
        drawImagePart(g2, image, borderImageInsets.left, 0, w
                - borderImageInsets.right, borderImageInsets.top,
                borderImageInsets.left, 0, iw - borderImageInsets.right,
                borderImageInsets.top);

        // UPPER RIGHT
        drawImagePart(g2, image, w - borderImageInsets.right, 0, w, borderImageInsets.top,
                iw - borderImageInsets.right, 0, iw, borderImageInsets.top);

        // LEFT
        drawImagePart(g2, image, 0, borderImageInsets.top, borderImageInsets.left, h
                - borderImageInsets.bottom, 0, borderImageInsets.top,
                borderImageInsets.left, ih - borderImageInsets.bottom);

        // MIDDLE
        drawImagePart(g2, image, borderImageInsets.left, borderImageInsets.top, w
                - borderImageInsets.right, h - borderImageInsets.bottom,
                borderImageInsets.left, borderImageInsets.top, iw
                        - borderImageInsets.right, ih - borderImageInsets.bottom);

        // RIGHT
        drawImagePart(g2, image, w - borderImageInsets.right, borderImageInsets.top, w,
                h - borderImageInsets.bottom, iw - borderImageInsets.right,
                borderImageInsets.top, iw, ih - borderImageInsets.bottom);

        // LOWER LEFT
        drawImagePart(g2, image, 0, h - borderImageInsets.bottom, borderImageInsets.left, h,
                0, ih - borderImageInsets.bottom, borderImageInsets.left, ih);

        // BOTTOM
        drawImagePart(g2, image, borderImageInsets.left, h - borderImageInsets.bottom, w
                - borderImageInsets.right, h, borderImageInsets.left, ih - borderImageInsets.bottom,
                iw - borderImageInsets.right, ih);

        // LOWER RIGHT
        drawImagePart(g2, image, w - borderImageInsets.right, h - borderImageInsets.bottom, w,
                h, iw - borderImageInsets.right, ih - borderImageInsets.bottom, iw, ih);

        g2.dispose();
    }

    /** Utility method to draw the scaled image part */
    private static void drawImagePart(Graphics g, Image image, int dx1, int dy1, int dx2, int dy2,
            int sx1, int sy1, int sx2, int sy2)
    {
        // With a null observer, only the parts of the image already loaded are drawn.
        g.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null);
    }

    public static void main(String[] args) throws Exception
    {
        final ImageIcon base = (ImageIcon) FileSystemView.getFileSystemView().getSystemIcon(
                new File("C:/temp/test.pdf"));

        ImageIO.write(iconToImage(base), "png", new File("C:/temp/pdf_16x16.png"));
    }

    /**
     * Panel that stretches its image, using insets of 3 px on every side when none are given.
     */
    private static class InsetImagePanel extends JComponent
    {

        private Insets insets;

        private Image image;

        InsetImagePanel(Image image, Insets insets)
        {
            this.image = image;
            if (insets == null)
            {
                this.insets = new Insets(3, 3, 3, 3);
            }
            else
            {
                this.insets = insets;
            }
        }

        @Override
        public void paint(Graphics g)
        {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                    RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            ImageEffects.paintBorderImage(g2, this, insets, image);
            g2.dispose();
        }

        @Override
        public Dimension getPreferredSize()
        {
            // A preferred width of 1 leaves the width to the layout. The height follows the image,
            // and getHeight(null) returns -1 while that is not yet known.
            return new Dimension(1, image.getHeight(null));
        }

    }

    public static JComponent imagePanel(Image image)
    {
        return imagePanel(image, null);
    }

    /** Returns a JComponent that paints a resizable image. */
    public static JComponent imagePanel(Image image, Insets insets)
    {
        return new InsetImagePanel(image, insets);
    }

    /** Compute the Insets that separate the content from the border image */
    public static Insets getComponentInsets(JComponent c)
    {

        // No usable border insets yields zero insets rather than null.
        Insets result = computeInsets(c.getBorder(), c);
        if (result == null)
            result = new Insets(0, 0, 0, 0);
        return result;
    }

    /**
     * Returns the insets covered by opaque border parts. An opaque border counts fully, and a
     * non-opaque, non-compound border or no border gives null. For a CompoundBorder the inside
     * border is added only when the whole outside border counts, e.g. outside 2,2,2,2 plus inside
     * 3,3,3,3 gives 5,5,5,5.
     */
    private static Insets computeInsets(Border b, Component c)
    {
        if (b == null)
        {
            return null;
        }
        else if (b.isBorderOpaque())
        {
            return b.getBorderInsets(c);
        }
        else if (b instanceof CompoundBorder)
        {
            CompoundBorder cb = (CompoundBorder) b;
            Insets insetsOutside = computeInsets(cb.getOutsideBorder(), c);
            // An outside border that counts only partly, or not at all, ends the walk here.
            if (insetsOutside == null
                    || !insetsOutside.equals(cb.getOutsideBorder().getBorderInsets(c)))
            {
                return insetsOutside;
            }
            Insets insetsInside = computeInsets(cb.getInsideBorder(), c);
            if (insetsInside == null)
            {
                return insetsOutside;
            }
            return new Insets(insetsOutside.top + insetsInside.top, insetsOutside.left
                    + insetsInside.left, insetsOutside.bottom + insetsInside.bottom,
                    insetsOutside.right + insetsInside.right);
        }
        return null;
    }
}

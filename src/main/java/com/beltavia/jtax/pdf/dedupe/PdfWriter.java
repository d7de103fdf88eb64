/*
 * Gathers pages through newPage and writes them in one write call as a complete PDF: page tree,
 * outline, info dictionary, xref table and trailer. addFont and addImage hand out shared
 * references and cache them in the fonts and images maps, so there is one object per base font and
 * one per image instance. The page list and both caches grow for the whole life of the writer, and
 * write reads all of them, so every page has to be added before write is called.
 */
package com.beltavia.jtax.pdf.dedupe;

import com.beltavia.jtax.pdf.cos.PageMetrics;
import com.beltavia.jtax.pdf.cos.PdfArray;
import com.beltavia.jtax.pdf.cos.PdfDictionary;
import com.beltavia.jtax.pdf.cos.PdfFont;
import com.beltavia.jtax.pdf.cos.PdfInteger;
import com.beltavia.jtax.pdf.cos.PdfName;
import com.beltavia.jtax.pdf.cos.PdfNull;
import com.beltavia.jtax.pdf.cos.PdfObject;
import com.beltavia.jtax.pdf.cos.PdfReference;
import com.beltavia.jtax.pdf.cos.PdfStream;
import com.beltavia.jtax.pdf.cos.PdfString;
import com.beltavia.jtax.pdf2.CountingOutputStream;
import com.beltavia.jtax.pdf2.PdfException;
import com.beltavia.jtax.pdf2.XrefTable;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the pages of one PDF document and writes them with the pdf.cos objects: header, the page
 * tree, shared fonts and images, the bookmarks (outline), cross-reference table and trailer.
 * <p>
 * Fonts are mapped to the standard PDF fonts (Helvetica, Times, Courier with their bold/italic
 * faces, WinAnsi encoding), so "Dialog" bold becomes Helvetica-Bold. Images are stored lossless as
 * 8-bit RGB.
 */
public class PdfWriter {

    /**
     * Identity transform with anti-aliasing and fractional metrics on; this one context is
     * returned to every page for text measurement.
     */
    private final FontRenderContext context = new FontRenderContext(null, true, true);
    /**
     * Pages in document order; write numbers them in this order, and bookmarks index into it.
     */
    private final List<PageBuilder> pages = new ArrayList<PageBuilder>();
    /**
     * Keyed by standard base font name, not by java.awt font, so bold Dialog and bold SansSerif
     * both reuse the single Helvetica-Bold dictionary.
     */
    private final Map<String, PdfReference> fonts = new HashMap<String, PdfReference>();
    /**
     * Keyed by object identity: the same Image instance is embedded once, while two equal but
     * distinct instances each get their own stream.
     */
    private final Map<Image, PdfReference> images = new IdentityHashMap<Image, PdfReference>();
    /**
     * May be null; handed unchanged to each new page.
     */
    private final Font font;

    /**
     * @param font measurement font handed to every page, or null
     */
    public PdfWriter(Font font) {
        this.font = font;
    }

    /** The font render context text is measured with on the pages of this writer. */
    public FontRenderContext getContext() {
        return context;
    }

    /** Starts a new page at the end of the document. */
    public PageBuilder newPage(PageFormat format) {
        // The page gets this writer, its format, a null third argument and the measurement font;
        // it is appended, so its index equals the page count before the call.
        PageBuilder page = new PageBuilder(this, format, null, font);
        pages.add(page);
        return page;
    }

    /** Drops the page started last, e.g. when its printable had no such page. */
    public void removeLastPage() {
        // Removes the tail entry; on an empty document remove(-1) throws
        // IndexOutOfBoundsException.
        pages.remove(pages.size() - 1);
    }

    public int getPageCount() {
        return pages.size();
    }

    /** Returns the shared font dictionary for a java.awt font, made on first use. */
    protected PdfReference addFont(Font f) {
        // The family is matched case-insensitively by substring, and the order of tests matters: a
        // mono or courier family wins over serif, and the sans check keeps SansSerif out of Times.
        String family = f.getFamily().toLowerCase();
        String base;
        boolean bold = f.isBold();
        boolean italic = f.isItalic();
        if (family.contains("mono") || family.contains("courier")) {
            // Gives Courier, Courier-Bold, Courier-Oblique or Courier-BoldOblique; for bold italic
            // both suffixes follow a single hyphen.
            base = "Courier" + (bold || italic ? "-" + (bold ? "Bold" : "") + (italic ? "Oblique" : "") : "");
        } else if ((family.contains("serif") && !family.contains("sans")) || family.contains("times")) {
            // Times uses Roman and Italic rather than Oblique, so each of the four names is
            // spelled out.
            base = bold ? (italic ? "Times-BoldItalic" : "Times-Bold") : (italic ? "Times-Italic" : "Times-Roman");
        } else {
            // Everything else, e.g. Dialog or Arial, falls back to Helvetica with the same suffix
            // scheme as Courier.
            base = "Helvetica" + (bold || italic ? "-" + (bold ? "Bold" : "") + (italic ? "Oblique" : "") : "");
        }
        // The lookup is by base name only, so the size and other attributes of f never create a
        // new entry.
        PdfReference ref = fonts.get(base);
        if (ref == null) {
            // Only Type, Subtype, BaseFont and Encoding are set here.
            PdfFont dict = new PdfFont();
            dict.put("Type", new PdfName("Font"));
            dict.put("Subtype", new PdfName("Type1"));
            dict.put("BaseFont", new PdfName(base));
            dict.put("Encoding", new PdfName("WinAnsiEncoding"));
            ref = new PdfReference(dict);
            fonts.put(base, ref);
        }
        return ref;
    }

    /**
     * Returns the shared image XObject for an image, made on first use. The colour mode and JPEG
     * quality are not used: images are stored lossless.
     */
    protected PdfReference addImage(Image img, int colorMode, float quality) throws PdfException {
        // A cache hit returns the existing XObject without reading the pixels again, so later
        // changes to a cached image's pixels are not picked up.
        PdfReference ref = images.get(img);
        if (ref != null) {
            return ref;
        }
        BufferedImage bi;
        if (img instanceof BufferedImage) {
            bi = (BufferedImage) img;
        } else {
            // Images that are not buffered report -1 while their size is not yet known; these are
            // rejected rather than written as an empty stream.
            int w = img.getWidth(null);
            int h = img.getHeight(null);
            if (w <= 0 || h <= 0) {
                throw new PdfException("image not loaded");
            }
            // Drawn onto an ARGB buffer, so such images always have an alpha channel and always
            // get a soft mask below.
            bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = bi.createGraphics();
            g.drawImage(img, 0, 0, null);
            g.dispose();
        }
        int w = bi.getWidth();
        int h = bi.getHeight();
        // Three bytes per pixel, row by row from the top, matching DeviceRGB at 8 bits per
        // component.
        byte[] rgb = new byte[w * h * 3];
        // Only images whose colour model has alpha get a mask of one byte per pixel; opaque images
        // skip it.
        byte[] alpha = bi.getColorModel().hasAlpha() ? new byte[w * h] : null;
        int k = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // getRGB yields default sRGB ARGB whatever the image type; e.g. 0x80FF2010 gives
                // alpha 0x80, red 0xFF, green 0x20 and blue 0x10.
                int p = bi.getRGB(x, y);
                if (alpha != null) {
                    // y*w+x equals the running pixel number, so the mask follows the same order as
                    // the colour bytes.
                    alpha[y * w + x] = (byte) (p >>> 24);
                }
                rgb[k++] = (byte) (p >> 16);
                rgb[k++] = (byte) (p >> 8);
                rgb[k++] = (byte) p;
            }
        }
        PdfStream stream = imageStream(rgb, w, h, "DeviceRGB");
        if (alpha != null) {
            // The alpha channel becomes a separate gray image, referenced as the soft mask, so
            // transparency is kept next to the RGB stream.
            stream.put("SMask", new PdfReference(imageStream(alpha, w, h, "DeviceGray")));
        }
        ref = new PdfReference(stream);
        // Cached only after the stream is built, so an image that throws leaves no entry.
        images.put(img, ref);
        return ref;
    }

    /**
     * Shared by colour and mask images; the caller passes DeviceRGB with three bytes or DeviceGray
     * with one byte per pixel, to match data.
     */
    private static PdfStream imageStream(byte[] data, int w, int h, String colorSpace) {
        PdfStream stream = new PdfStream(data);
        stream.put("Type", new PdfName("XObject"));
        stream.put("Subtype", new PdfName("Image"));
        stream.put("Width", new PdfInteger(w));
        stream.put("Height", new PdfInteger(h));
        stream.put("ColorSpace", new PdfName(colorSpace));
        stream.put("BitsPerComponent", new PdfInteger(8));
        return stream;
    }

    /**
     * Writes the document. Each bookmark opens the page at its index; bookmarks pointing past the
     * last page are left out.
     */
    public void write(OutputStream dest, ContentOperator[] bookmarks) throws IOException {
        CountingOutputStream out = new CountingOutputStream(dest);
        out.writeString("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");

        PdfDictionary pageTree = new PdfDictionary();
        PdfArray kids = new PdfArray();
        List<PdfDictionary> pageDicts = new ArrayList<PdfDictionary>();
        // Each page dictionary is kept in order so that outline items can point to a page by its
        // index.
        for (PageBuilder page : pages) {
            PdfDictionary dict = page.createPage(kids, pageTree);
            pageDicts.add(dict);
            kids.add(new PdfReference(dict));
        }
        pageTree.put("Type", new PdfName("Pages"));
        pageTree.put("Kids", kids);
        // All pages hang directly under this one tree node, so Count is simply the size of the
        // list.
        pageTree.put("Count", new PdfInteger(pages.size()));

        PdfDictionary catalog = new PdfDictionary();
        catalog.put("Type", new PdfName("Catalog"));
        catalog.put("Pages", new PdfReference(pageTree));
        // Null or empty bookmarks leave out both Outlines and PageMode.
        if (bookmarks != null && bookmarks.length > 0) {
            PdfDictionary outlines = new PdfDictionary();
            outlines.put("Type", new PdfName("Outlines"));
            // The root Count is the item total over all levels and stays positive; e.g. two items,
            // the first with three children, give 5.
            int count = addOutlineItems(outlines, bookmarks, pageDicts);
            outlines.put("Count", new PdfInteger(count));
            catalog.put("Outlines", new PdfReference(outlines));
            catalog.put("PageMode", new PdfName("UseOutlines"));
        }

        PdfDictionary info = new PdfDictionary();
        info.put("Producer", text("jtax"));

        XrefTable xref = new XrefTable();
        PageMetrics metrics = new PageMetrics(1, null);
        // The catalog is written first and info after it; both register in the same xref table,
        // whose entries the trailer then counts.
        catalog.writeIndirect(out, xref, metrics);
        info.writeIndirect(out, xref, metrics);

        // The returned offset is where the xref section starts; startxref below repeats it.
        long start = xref.writeXref(out);
        // Size is one more than the recorded entries, and Root and Info use object numbers
        // assigned by writeIndirect, so this line has to come after those calls.
        out.writeString("trailer\n<< /Size " + (xref.size() + 1) + " /Root " + catalog.getObjectNumber()
                + " 0 R /Info " + info.getObjectNumber() + " 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        // Flushes but does not close dest.
        out.flush();
    }

    /** Links the items below parent; returns how many items there are at all levels. */
    private int addOutlineItems(PdfDictionary parent, ContentOperator[] nodes, List<PdfDictionary> pageDicts) {
        // first and prev track the sibling chain being built; prev ends as the last item kept.
        PdfDictionary first = null, prev = null;
        int count = 0;
        for (ContentOperator node : nodes) {
            // A node whose page index is out of range is skipped together with its whole subtree,
            // is not counted, and its siblings link past it.
            if (node.getPageIndex() < 0 || node.getPageIndex() >= pageDicts.size()) {
                continue;
            }
            PdfDictionary item = new PdfDictionary();
            item.put("Title", text(node.getTitle()));
            item.put("Parent", new PdfReference(parent));
            // XYZ destination with null left, top and zoom, so the page opens keeping the viewer's
            // current position and zoom.
            PdfArray dest = new PdfArray();
            dest.add(new PdfReference(pageDicts.get(node.getPageIndex())));
            dest.add(new PdfName("XYZ"));
            dest.add(PdfNull.INSTANCE);
            dest.add(PdfNull.INSTANCE);
            dest.add(PdfNull.INSTANCE);
            item.put("Dest", dest);
            // Doubly links each kept item to the previous kept sibling.
            if (prev != null) {
                prev.put("Next", new PdfReference(item));
                item.put("Prev", new PdfReference(prev));
            } else {
                first = item;
            }
            count++;
            if (node.hasChildren()) {
                // The recursion returns the descendants at all levels; the item stores the
                // negative and the caller's total adds the value, e.g. three children give Count
                // -3 and add 3.
                int sub = addOutlineItems(item, node.getChildren(), pageDicts);
                // a negative count shows the item closed
                item.put("Count", new PdfInteger(-sub));
                count += sub;
            }
            prev = item;
        }
        // First and Last are set only when at least one child was kept; a node whose children were
        // all skipped gets neither, and a Count of 0.
        if (first != null) {
            parent.put("First", new PdfReference(first));
            parent.put("Last", new PdfReference(prev));
        }
        return count;
    }

    /** A text string as UTF-16BE with byte order mark, so any title survives. */
    private static PdfObject text(String s) {
        // A null title becomes empty text, which still carries the two-byte mark.
        byte[] body = (s == null ? "" : s).getBytes(StandardCharsets.UTF_16BE);
        byte[] bytes = new byte[body.length + 2];
        // FE FF is the UTF-16 big-endian byte order mark, which marks a PDF text string as
        // Unicode.
        bytes[0] = (byte) 0xFE;
        bytes[1] = (byte) 0xFF;
        System.arraycopy(body, 0, bytes, 2, body.length);
        // Hex form keeps the binary bytes out of literal string escaping.
        return new PdfString(bytes, PdfString.HEX_FORMAT);
    }
}

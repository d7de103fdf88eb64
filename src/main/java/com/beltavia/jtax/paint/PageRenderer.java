/*
 * Turns each page of a Form into a RenderedPage. It walks the page's placement children, draws
 * paths, text and images into the page background's DisplayList, and grows the placement bounds
 * from what was drawn. renderPages clones each layout page, creates the RenderedPage, calls
 * renderPage and then caps the bounds at the stored page size. When a PageLookup is given, a
 * background already stored under the page's guid is reused without drawing, and each freshly
 * drawn background is stored. All draw calls on a page share the background's one GraphicsState,
 * so a mode, paint or line setting stays until it is set again. Filled paths narrow the shared
 * clip until a type-8 child clears it.
 */
package com.beltavia.jtax.paint;

import com.beltavia.jtax.forms.RoundingOption;
import com.beltavia.jtax.engine.form.Form;

import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.e.c.style.Element2;
import com.beltavia.jtax.e.c.style.Element3;
import com.beltavia.jtax.e.c.style.Font2;
import com.beltavia.jtax.e.c.style.ImageData;
import com.beltavia.jtax.e.c.style.PlacedElement;
import com.beltavia.jtax.e.c.style.Placement;
import com.beltavia.jtax.e.c.style.ShapeRecord;
import com.beltavia.jtax.e.c.style.ShapeStyle;
import com.beltavia.jtax.e.c.style.TextElement;
import com.beltavia.jtax.e.c.style.TransformRecord;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageRenderer {

    private static final Logger logger = LoggerFactory.getLogger( PageRenderer.class.getName() );

    /**
     * Supplies the color mapping: solid colors pass through setBackgroundColor before they become
     * a paint. Its boolean getName2 chooses the grayscale image path in drawImage.
     */
    private RoundingOption doc;

    public PageRenderer(RoundingOption doc) {
        this.doc = doc;
    }

    public RoundingOption getDocument() {
        return doc;
    }

    /**
     * Renders and returns a list of RenderedPage.
     * @param form the form to render; null gives an empty list
     * @return one rendered page per page of the form
     */
    public final List<RenderedPage> render(Form form) {
        List<RenderedPage> rp = new java.util.ArrayList<>();
        // A null lookup means every page is drawn and nothing is cached.
        renderPages(form, rp, null, new BufferedImageFactory());
        return rp;
    }

    /**
     * Renders and returns a list of <code>RenderedPage</code>.
     * A page whose guid already has a <code>PageBackground</code> in <code>backgrounds</code>
     * reuses it; every newly rendered background is stored in the map under its guid.
     * @param form the form to render; null gives an empty list
     * @param guids names of the pages in the order of the PDF pages
     * @param backgrounds backgrounds shared between renderings, keyed by guid
     * @param factory creates the images for the page backgrounds
     */
    public final List<RenderedPage> render(Form form, String[] guids, Map<String, PageBackground> backgrounds, ImageFactory factory) {
        List<RenderedPage> rp = new java.util.ArrayList<>();

        // guids is indexed by page index. An index past its end throws inside backgroundAt or
        // store, where the exception is logged; that page is then drawn and not cached.
        PageLookup lookup = new PageLookup(guids, backgrounds);
        renderPages(form, rp, lookup, factory);
        return rp;
    }

    private void renderPages(Form form, List<RenderedPage> rp, PageLookup lookup, ImageFactory factory){
        if (form == null)
            return;

        TaxForm tform = form.getLayout();
        // The page count comes from the document's placements, so the layout must have at least
        // that many pages, or an IllegalArgumentException is thrown.
        for (int i = 0; i < form.getDocument().placementCount(); i++) {
            if( tform == null || tform.getPage(i) == null )
                throw new IllegalArgumentException("Error: the form '" + form.getLayout().getName2() +
                        "', has more pages then you have prepared. Check the original pdf.");

            // The layout page is cloned so that whatever RenderedPage does with it does not change
            // the layout's own page.
            com.beltavia.jtax.barcode.Form inputForm = (com.beltavia.jtax.barcode.Form) tform.getPage(i).clone();
            RenderedPage rform = RenderedPage.createPage(form, form.getDocument().getPlacement(i), inputForm, i);
            renderPage(rform, i, true, lookup, factory);

            // Width and height are capped at the stored page size while x and y are kept; for
            // example, a width of 620 on a page stored as 612 wide becomes 612.
            Rectangle2D b = rform.getGeometry().getBounds();
            Rectangle2D.Float bounds2 = new Rectangle2D.Float(
                    (float) b.getX(), (float) b.getY(),
                    (float) Math.min(b.getWidth(), inputForm.getStoredPageWidth())
                    , (float) Math.min(b.getHeight(), inputForm.getStoredPageHeight()));
            rform.getGeometry().setBounds(bounds2);
            rp.add(rform);
        }
    }

    // With crop set, unfilled paths covering the whole page are skipped unless the page is locked
    protected final RenderedPage renderPage(RenderedPage rform, int pageIndex
            , boolean crop, PageLookup lookup, ImageFactory factory) {
        Form form = rform.getDocument();
        Placement geometry = rform.getGeometryRef();
        // A reused background returns at once: nothing is drawn and the placement bounds are not
        // recomputed here.
        if (lookup != null) {
            PageBackground background = lookup.backgroundAt(pageIndex);
            if (background != null) {
                rform.setBackground(background);
                rform.setAttached(false);
                return rform;
            }
        }
        // On a locked page, drawPath keeps unfilled paths that cover the whole page.
        boolean overlapAsError = rform.getFormPage().isPageLocked();

        PageBackground bage = rform.getBackground();
        // The clip is cleared so that the first children are drawn unclipped.
        bage.getStyle().setClip(null);
        // The bounds start as a 1x1 rectangle at half the offsets, for example (306, 396, 1, 1)
        // for offsets 612 x 792. Children are unioned into it, and the 1x1 size is tested later to
        // see whether anything contributed.
        geometry.setBounds(new Rectangle2D.Float(geometry.getOffsetX() / 2, geometry.getOffsetY() / 2, 1, 1));
        for (int i = 0; i < geometry.childCount(); i++) {
            Element2 child = geometry.getChild(i);
            Rectangle2D childBounds = null;
            // Types 1, 2 and 3 are drawn as path, text and image. Type 7 is ignored, type 8 clears
            // the clip, and any other type throws AssertionError.
            switch (child.getType()) {
                case 1:
                    drawPath(form, geometry, bage, (ShapeRecord) child, crop, overlapAsError);
                    // Only unfilled shapes add bounds; filled shapes only narrow the clip in
                    // drawPath.
                    if (!((ShapeRecord)child).isFilled())
                        childBounds = child.getBounds();
                    break;
                case 2:
                    drawText(form, geometry, bage, (TextElement) child, factory);
                    childBounds = child.getBounds();
                    break;
                case 3: {
                    // Images add no bounds, and one without a style found by findStyle is skipped.
                    ImageData imageData = form.getDocument().findStyle((TransformRecord) child);
                    if (imageData != null)
                        drawImage(geometry, bage, imageData, factory);
                }
                break;
                case 7:
                    break;
                case 8:
                    bage.getStyle().setClip(null);
                    break;
                default:
                    throw new AssertionError(child.getType());
            }
            // Empty bounds are skipped. The union is written into a new Rectangle2D.Float, which
            // replaces the placement bounds.
            if (childBounds != null && !childBounds.isEmpty()) {
                Rectangle2D.Float copy = new Rectangle2D.Float();
                  Rectangle2D.union(geometry.getBounds(), childBounds, copy);
                  geometry.setBounds(copy);
            }
        }
        Rectangle2D b = geometry.getBounds();
        // A negative origin moves to zero and the size shrinks by the same amount; for example, x
        // = -10 with width 100 becomes x = 0 with width 90. b still holds the bounds from before
        // this change.
        if (b.getX() < .0f && b.getY() < .0f)
            geometry.setBounds(new Rectangle2D.Float(0, 0, (float) (b.getWidth() + b.getX()), (float) (b.getHeight() + b.getY())));
        else if (b.getX() < .0f)
            geometry.setBounds(new Rectangle2D.Float(0, (float) b.getY(), (float) (b.getWidth() + b.getX()), (float) b.getHeight()));
        else if (b.getY() < .0f)
            geometry.setBounds(new Rectangle2D.Float((float) b.getX(), 0, (float) b.getWidth(), (float) (b.getHeight() + b.getY())));

        // Still 1x1 means no child added bounds, so the bounds become the whole page (0, 0,
        // offsetX, offsetY).
        if (b.getWidth() == 1.f && b.getHeight() == 1.f) {
            geometry.setBounds(new Rectangle2D.Float(0, 0, geometry.getOffsetX(), geometry.getOffsetY()));
        }
        // The background is stored under the page's guid together with the layout name.
        if (lookup != null) {
            rform.setAttached(false);
            lookup.store(pageIndex, rform.getBackground(), form.getLayout().getName2());
        }
        return rform;
    }

    /**
     * Maps a page index to a guid and then to a cached PageBackground. Both methods log failures
     * instead of throwing.
     */
    private static class PageLookup {

        private String[] guids;
        private Map<String, PageBackground> backgrounds;

        PageLookup(String[] guids, Map<String, PageBackground> backgrounds) {
            this.guids = guids;
            this.backgrounds = backgrounds;
        }

        public String guidAt(int pageIndex) {
            return guids[pageIndex];
        }

        public PageBackground backgroundAt(int pageIndex) {
            try {
                String guid = guidAt(pageIndex);
                PageBackground background = backgrounds.get(guid);
                // A stored background whose own guid differs from the key, ignoring case, is
                // rejected; the null result makes renderPage draw the page again.
                if (background != null && !guid.equalsIgnoreCase(background.getGuid())) {
                    throw new Exception("Wrong guid " + guid + " for page index " + pageIndex + ".");
                }
                return background;
            } catch (Exception e) {
                logger.warn("Unexpected. Unable to get RenderedPageBackground for page index " + pageIndex + "." ,
                        e);
                return null;
            }
        }

        public void store(int pageIndex, PageBackground background, String formName) {
            try {
                String guid = guidAt(pageIndex);
                // The guid, form name and page number are written onto the background before the
                // duplicate check, so a rejected background is still stamped.
                background.setGuid(guid);
                background.setFormName(formName);
                background.setPageNumber(pageIndex);
                // The first background stored under a guid stays; a later one is logged and not
                // put into the map.
                if (backgrounds.containsKey(guid)) {
                    throw new Exception("A map already contains a value for page index " + pageIndex + "; guid: " + guid);
                }
                backgrounds.put(guid, background);
            } catch (Exception e) {
                logger.warn("Unexpected. Unable to save RenderedPageBackground to page index " + pageIndex + ".",
                        e);
            }
        }

    }

    /**
     * Rebuilds the shape as a GeneralPath using the shape's winding rule. An unfilled shape is
     * drawn with paint and line settings from its ShapeStyle. A filled shape is not drawn: its
     * area is intersected into the shared clip.
     */
    private void drawPath(Form form, Placement geometry, PageBackground bage, ShapeRecord shape, boolean crop, boolean overlapAsError) {
        PathIterator cpi = shape.getPath().getIterator();
        if (cpi != null) {
            GraphicsState state = bage.getStyle();
            DisplayList displayList = bage.getDrawing();

            GeneralPath path = new GeneralPath();
            path.setWindingRule(shape.getStyle());
            path.append(cpi, false);
            // The ShapeStyle is looked up through getKerning using shape.getWidth() as the key.
            ShapeStyle style = form.getDocument().getKerning(shape.getWidth());
            if (!shape.isFilled()) {
                if (crop) {
                    // A path whose rounded size reaches the page size, as tested by coversSize, is
                    // dropped unless the page is locked.
                    if(coversSize(path, geometry.getOffsetX(), geometry.getOffsetY()) && !overlapAsError) {
                        return;
                    }
                    // Strokes of kind 2 or 3 are kept only as hairlines. The style is copied
                    // before it is recolored light gray, so the document's shared style is not
                    // changed; wider paths of these kinds are dropped.
                    if(style.isStroked() && (style.getStrokeKind() == 2 || style.getStrokeKind() == 3)){
                        if(isHairline(path)){
                            style = style.copy();
                            if(style.isStroked()){
                                style.setStrokeColor(Color.LIGHT_GRAY);
                            }
                        } else {
                            return;
                        }
                    }
                }
                // If the style is neither stroked nor filled, the render mode from the previous
                // draw stays.
                if (style.isStroked() && style.isFilled()) {
                    state.setRenderMode(GraphicsState.FILL_STROKE_MODE);
                } else if (style.isStroked()) {
                    state.setRenderMode(GraphicsState.STROKE_MODE);
                } else if (style.isFilled()) {
                    state.setRenderMode(GraphicsState.FILL_MODE);
                }
                if (style.isStroked()) {
                    switch (style.getStrokeKind()) {
                        case 1:
                            state.setStrokePaint(doc.setBackgroundColor(style.getStrokeColor()));
                            break;
                        case 2:
                            state.setStrokePaint(style.getStrokeGradient());
                            break;
                        case 3:
                            throw new AssertionError("Texture Paint is not yet implemented");
                    }
                }
                if (style.isFilled()) {
                    switch (style.getFillKind()) {
                        case 1:
                            state.setFillPaint(doc.setBackgroundColor(style.getFillColor()));
                            break;
                        case 2:
                            state.setFillPaint(style.getFillGradient());
                            break;
                        case 3:
                            throw new AssertionError("Texture Paint is not yet implemented");
                    }
                    // Cap, join, width and miter limit are set only for filled styles; a
                    // stroke-only path uses whatever line settings were last set. The miter limit
                    // is taken from getDashOffset.
                    state.setLineCap(style.getCap());
                    state.setLineJoin(style.getMiter());
                    state.setLineWidth(style.getWidth());
                    state.setMiterLimit(style.getDashOffset());
                } else {
                    if (style.isStroked()) {
                        // a path without height or width is filled with its stroke color so it stays visible
                        Rectangle2D b = path.getBounds2D();
                        // For example, a horizontal line has a bounds height of 0. It is filled
                        // with its stroke color at line width 0.1, and that width stays in the
                        // shared state for later draws.
                        if (b.getHeight() == 0 || b.getWidth() == 0) {
                            state.setRenderMode(GraphicsState.FILL_STROKE_MODE);
                            state.setFillPaint(doc.setBackgroundColor(style.getStrokeColor()));
                            state.setLineWidth(0.1f);
                        }
                    }
                }
                displayList.addShape(path, state);
            }
            if (shape.isFilled()) {
                // The clip stays for all later children of the page until a type-8 child or the
                // next renderPage call clears it.
                state.intersectClip(new Area(path));
            }
            // The untransformed path bounds are stored on the shape, and renderPage reads
            // child.getBounds() right after this call returns.
            shape.setBounds(path.getBounds2D());
            path = null;
        }
    }

    /**
     * Compares the path's size rounded up with the page size rounded down; for example, a
     * 611.3-wide path becomes 612, and a 612.4 page width becomes 612, so the width test passes.
     */
    private boolean coversSize(GeneralPath path, float width, float height) {
        Rectangle2D b = path.getBounds2D();
        double w = Math.ceil(b.getWidth());
        double h = Math.ceil(b.getHeight());
        return (w >= Math.floor(width) && h >= Math.floor(height));
    }

    /**
     * Either side at most 1.5 counts, so a 200 x 1 rectangle is a hairline.
     */
    private boolean isHairline(GeneralPath path){
        Rectangle2D b = path.getBounds2D();

        double diff = 1.5;
        return (b.getWidth() <=diff || b.getHeight() <=diff);
    }

    /**
     * Walks the string one character at a time. Vector glyph outlines are collected into one path,
     * while bitmap glyphs are drawn straight away as images. The pen moves to a given character
     * point or advances by glyph width plus spacing. After the loop the collected path is styled
     * and added, and its bounds are stored on the text element.
     */
    private void drawText(Form form, Placement geometry, PageBackground bage, TextElement text, ImageFactory factory) {
        Font2 font = form.getDocument().getFont(text.getFlags());
        String s = text.getText();
        AffineTransform ctr = text.getTransform(); //Current TRansform
        int fontHeight = font.getHeight();
        GeneralPath path = new GeneralPath(GeneralPath.WIND_NON_ZERO);
        Point2D startPoint = text.getPosition();
        for (int j = 0; j < s.length(); j++) {
            char ch = s.charAt(j);
            float glyphWidth = 0;
            if (font.hasGlyph(ch)) {
                Element3 glyph = font.getGlyph(ch);
                AffineTransform transform = null;
                // glyphWidth is the advance. A character the font lacks keeps 0, so the pen moves
                // by the spacing alone.
                glyphWidth = glyph.getScale();

                if (glyph instanceof PlacedElement) {
                    //it's a bitmap font
                    ImageData pc = ((PlacedElement) glyph).getImage();
                    int pw = pc.getWidth();
                    int ph = pc.getHeight();
                    double scaleX = 1.d;
                    double scaleY = 1.d;
                    double transX = 0.d;
                    double transY = 0.d;
                    PathIterator pi = glyph.getPath().getIterator();
                    if (pi != null) {
                        // the image is fitted into the transformed bounds of the glyph path
                        AffineTransform at = geometry.getInverseTransform();
                        AffineTransform at2 = geometry.getTransform();
                        at.preConcatenate(at2);
                        at.concatenate(ctr);
                        transform = new AffineTransform(0, 0, 0, 0, startPoint.getX(), startPoint.getY());
                        transform.preConcatenate(at);
                        float transX2 = (float) transform.getTranslateX();
                        float transY2 = (float) transform.getTranslateY();
                        double[] resultantMatrix = new double[6];
                        at.getMatrix(resultantMatrix);
                        GeneralPath bPath = new GeneralPath();
                        bPath.append(pi, false);
                        // The linear part of at is combined with the mapped start point, so the
                        // glyph outline is scaled and placed in one step.
                        transform = new AffineTransform(resultantMatrix[0], resultantMatrix[1],
                                resultantMatrix[2], resultantMatrix[3], transX2, transY2);
                        bPath.transform(transform);
                        Rectangle2D dr = bPath.getBounds2D();
                        // The bitmap is stretched to the transformed glyph bounds; for example,
                        // bounds 8 x 12 with a 16 x 24 image give a scale of 0.5 on both axes.
                        scaleX = dr.getWidth() / pw;
                        scaleY = dr.getHeight() / ph;
                        transX = dr.getX();
                        transY = dr.getY();
                        transform = new AffineTransform();
                        transform.translate(transX, transY);
                        transform.scale(scaleX, scaleY);
                        drawImage(transform, bage, pc, factory, true);
                    } else {
                        // Without a glyph path, the position comes from the image's own
                        // translation: x is shifted by it, and y is measured down from the font
                        // height.
                        AffineTransform at = geometry.getInverseTransform();
                        at.preConcatenate(geometry.getTransform());
                        at.concatenate(ctr);
                        double x1 = startPoint.getX() + pc.getAffineTransform().getTranslateX();
                        double y1 = fontHeight - pc.getAffineTransform().getTranslateY();
                        double y2 = startPoint.getY() + y1;
                        transform = new AffineTransform(0, 0, 0, 0, x1, y2);
                        transform.preConcatenate(at);

                        float transX2 = (float) transform.getTranslateX();
                        float transY2 = (float) transform.getTranslateY();

                        double[] resultantMatrix = new double[6];
                        at.getMatrix(resultantMatrix);
                        AffineTransform atImage = new AffineTransform(resultantMatrix[0], resultantMatrix[1],
                                resultantMatrix[2], resultantMatrix[3], transX2, transY2);
                        // flip the image vertically, then shift it down
                        AffineTransform aTran = new AffineTransform(1, 0, 0, -1, 0, ph);
                        atImage.concatenate(aTran);
                        aTran = new AffineTransform(1, 0, 0, 1, 0, 316 / 2);
                        atImage.concatenate(aTran);

                        // The true flag stops glyph bitmaps from taking the grayscale printing
                        // path.
                        drawImage(atImage, bage, pc, factory, true);
                    }
                } else {
                    //it's a vector font
                    AffineTransform at = geometry.getInverseTransform();
                    AffineTransform at2 = geometry.getTransform();
                    at.preConcatenate(at2);
                    at.concatenate(ctr);
                    transform = new AffineTransform(0, 0, 0, 0, startPoint.getX(), startPoint.getY());
                    transform.preConcatenate(at);
                    float transX2 = (float) transform.getTranslateX();
                    float transY2 = (float) transform.getTranslateY();

                    double[] resultantMatrix = new double[6];
                    at.getMatrix(resultantMatrix);

                    PathIterator pi = glyph.getPath().getIterator();
                    if (pi != null) {
                        GeneralPath bPath = new GeneralPath();
                        bPath.append(pi, false);
                        // The first two transforms together only negate y: y = 10 with fontHeight
                        // 20 becomes 10 and then -10. The last transform scales by 1 / fontHeight
                        // inside the combined matrix.
                        if (font.isFlipY()) {
                            // flip the glyph's Y axis
                            transform = new AffineTransform(1, 0, 0, -1, 0, fontHeight);
                            bPath.transform(transform);

                            // shift it back up by the font height
                            transform = new AffineTransform(1, 0, 0, 1, 0, -fontHeight);
                            bPath.transform(transform);

                            transform = new AffineTransform(resultantMatrix[0], resultantMatrix[1],
                                    resultantMatrix[2], resultantMatrix[3], transX2, transY2);
                            transform.scale(1f / fontHeight, 1f / fontHeight);
                            bPath.transform(transform);
                            transform = null;
                        } else {
                            // The outline is lifted by the ascent. When the matrix mirrors x
                            // without a b component, it is lifted by spacing - height + descent
                            // instead.
                            float yShift = font.getAscent();
                            if (resultantMatrix[0] < 0 && resultantMatrix[1] == 0)
                                yShift = font.getSpacing() - font.getHeight() + font.getDescent();
                            transform = new AffineTransform(1, 0, 0, 1, 0, -yShift);
                            bPath.transform(transform);
                            // 1000 / fontHeight here and 0.001 below together scale by 1 /
                            // fontHeight; for example, fontHeight 500 gives 2 and then 0.002.
                            float tmpScale = 1000f / fontHeight;
                            transform = new AffineTransform(tmpScale, 0, 0, tmpScale, 0, 0);
                            bPath.transform(transform);

                            // c and d are made non-negative, so this branch never mirrors the y
                            // axis of the outline.
                            resultantMatrix[2] = Math.abs(resultantMatrix[2]);
                            resultantMatrix[3] = Math.abs(resultantMatrix[3]);
                            transform = new AffineTransform(resultantMatrix[0], resultantMatrix[1],
                                    resultantMatrix[2], resultantMatrix[3], transX2, transY2);
                            transform.scale(0.001f, 0.001f);
                            bPath.transform(transform);
                            transform = null;
                        }
                        path.append(bPath, false);
                        bPath = null;
                    }
                }
            }
            // Positioned text jumps to the next character's given point. Otherwise x advances by
            // width plus spacing, with a space using getLeading instead; for example, x 100, width
            // 6 and spacing 0.5 give 106.5.
            if (text.isPositioned()) {
                startPoint = text.getCharPoint(j + 1);
            } else {
                float spacing = (ch == ' ' ? text.getLeading() : text.getSpacing());
                float x = (float) (startPoint.getX() + (glyphWidth + spacing));
                startPoint = new Point2D.Float(x, (float) startPoint.getY());
            }
        }
        // When getEncoding() is 3, the collected outline is neither drawn nor measured; bitmap
        // glyphs were already drawn in the loop.
        if (font.getEncoding() != 3) {
            GraphicsState state = bage.getStyle();
            DisplayList displayList = bage.getDrawing();

            //now set line width and color
            ShapeStyle style = form.getDocument().getKerning(text.getStyleId());
            // Invisible text is not drawn but still gets its bounds below.
            if (text.isVisible()) {
                if (style.isStroked() && style.isFilled()) {
                    state.setRenderMode(GraphicsState.FILL_STROKE_MODE);
                } else if (style.isStroked()) {
                    state.setRenderMode(GraphicsState.STROKE_MODE);
                } else if (style.isFilled()) {
                    state.setRenderMode(GraphicsState.FILL_MODE);
                }
                if (style.isStroked()) {
                    switch (style.getStrokeKind()) {
                        case 1:
                            state.setStrokePaint(doc.setBackgroundColor(style.getStrokeColor()));
                            break;
                        case 2:
                            state.setStrokePaint(style.getStrokeGradient());
                            break;
                        case 3:
                            throw new AssertionError("Texture Paint is not yet implemented");
                    }
                }
                if (style.isFilled()) {
                    switch (style.getFillKind()) {
                        case 1:
                            state.setFillPaint(doc.setBackgroundColor(style.getFillColor()));
                            break;
                        case 2:
                            state.setFillPaint(style.getFillGradient());
                            break;
                        case 3:
                            throw new AssertionError("Texture Paint is not yet implemented");
                    }
                    // Unlike drawPath, no miter limit is set here, so the last one set stays in
                    // effect.
                    state.setLineCap(style.getCap());
                    state.setLineJoin(style.getMiter());
                    state.setLineWidth(style.getWidth());
                }
                displayList.addShape(path, state);
            }
            if (text.isVisible()) {
            }

            text.setBounds(path.getBounds2D());
            path = null;
        }
    }

    /**
     * Maps pixels to the unit square, flips y as y -> 1 - y, then applies the image's transform
     * and then the placement transform. Pixel row 0 lands at y = 1 and row height lands at y = 0
     * before the image transform.
     */
    private void drawImage(Placement geometry, PageBackground background, ImageData mage, ImageFactory factory) {
        final int width = mage.getWidth();
        final int height = mage.getHeight();
        AffineTransform transform2 = new AffineTransform(new double[]{1f / width, 0, 0, 1 / (float) height, 0, 0});
        AffineTransform baseTransform = new AffineTransform(new double[]{1, 0, 0, -1, 0f, 1f});
        AffineTransform imageTransform = mage.getAffineTransform();
        AffineTransform gTransform = geometry.getTransform();

        transform2.preConcatenate(baseTransform);
        transform2.preConcatenate(imageTransform);
        transform2.preConcatenate(gTransform);

        drawImage(transform2, background, mage, factory);
    }

    private void drawImage(AffineTransform transform2, PageBackground background, ImageData mage, ImageFactory factory) {
        drawImage(transform2, background, mage, factory, false);
    }

    /**
     * forPrinting selects TYPE_USHORT_GRAY images; glyph bitmaps always use the factory images.
     */
    private void drawImage(AffineTransform transform2, PageBackground background, ImageData mage, ImageFactory factory, boolean fromGlyph) {
        boolean forPrinting = doc.getName2();
        if (fromGlyph) {
            forPrinting = false;
        }
        final int width = mage.getWidth();
        final int height = mage.getHeight();
        BufferedImage bufferedImage = null;
        // Both branches read three bytes per pixel, so the data must hold at least 3 * width *
        // height bytes.
        byte[] byteBits = mage.getData();

        if (byteBits != null) {
            int aa = 0;
            int index = 0;
            int[] rgbBits = new int[width * height];
            int[] maskBits = null;
            Color baseColor;
            try {
                // In this branch only the first byte of each triple is read; it sets the pixel's
                // alpha, and all pixels take the base color.
                if (mage.isEnabled()) {
                    if (forPrinting) {
                        bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_USHORT_GRAY);
                    } else {
                        bufferedImage = factory.createArgbImage(width, height);
                        if (bufferedImage == null || bufferedImage.getType() == BufferedImage.TYPE_CUSTOM) {
                            bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                        }
                    }
                    baseColor = Color.BLACK;
                    // If getColour throws, the base color stays black.
                    try{
                        baseColor = mage.getColour();
                    } catch (Exception e){
                    }
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            // a zero byte gives an opaque pixel in the base color, anything else a transparent one
                            int alpha = byteBits[aa] == 0 ? 0xff : 0;
                            aa += 3;
                            rgbBits[index++] = (alpha << 24) +
                                    (baseColor.getRed() << 16) +
                                    (baseColor.getGreen() << 8) +
                                    baseColor.getBlue();
                        }
                    }
                } else {
                    if (forPrinting) {
                        bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_USHORT_GRAY);
                    } else {
                        bufferedImage = factory.createRgbImage(width, height);
                        if (bufferedImage == null || bufferedImage.getType() == BufferedImage.TYPE_CUSTOM) {
                            bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                        }
                    }
                    byte red;
                    byte green;
                    byte blue;
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            red = byteBits[aa++];
                            green = byteBits[aa++];
                            blue = byteBits[aa++];
                            // & 0xff stops sign extension: the byte 0x80 is -128 as a Java byte
                            // and becomes 128 here.
                            rgbBits[index++] = ((red & 0xff) << 16) + ((green & 0xff) << 8) + (blue & 0xff);
                        }
                    }
                }
            } catch (Throwable t) {
              logger.warn("unexpected", t);
            }

            if (bufferedImage != null) {
                GraphicsState state = background.getStyle();
                DisplayList displayList = background.getDrawing();
                // setRGB converts the ARGB ints into the image's own type, which makes them gray
                // in the printing image.
                bufferedImage.setRGB(0, 0, width, height, rgbBits, 0, width);
                rgbBits = null;
                // The transform is set only for this addImage call and then cleared, so later
                // shapes are not drawn with it.
                state.setTransform(transform2);
                displayList.addImage(bufferedImage, state);
                state.setTransform(null);
            }
            bufferedImage = null;
            maskBits = null;
            baseColor = null;
        } else {
          // Without pixel data nothing is added to the display list.
          logger.warn("failed to get image data");
        }
    }
}

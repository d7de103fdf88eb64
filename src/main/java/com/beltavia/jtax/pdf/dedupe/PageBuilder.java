package com.beltavia.jtax.pdf.dedupe;

import com.beltavia.jtax.pdf.GraphicsState;
import com.beltavia.jtax.pdf.cos.ContentStream;
import com.beltavia.jtax.pdf.cos.PdfArray;
import com.beltavia.jtax.pdf.cos.PdfDictionary;
import com.beltavia.jtax.pdf.cos.PdfName;
import com.beltavia.jtax.pdf.cos.PdfObject;
import com.beltavia.jtax.pdf.cos.PdfReal;
import com.beltavia.jtax.pdf.cos.PdfReference;
import com.beltavia.jtax.pdf.cos.PdfStream;
import com.beltavia.jtax.pdf2.PdfFormObject;
import com.beltavia.jtax.pdf2.PdfShadingPattern;
import com.beltavia.jtax.pdf2.PdfException;

import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class builds PDF pages. 
 */
public class PageBuilder {
    private final static Logger logger = LoggerFactory.getLogger(PageBuilder.class.getName());
    private PdfWriter writer;
    private PageFormat pageFormat;
    private int nameCounter = 1;
    private Hashtable<PdfObject,String> fontNames = new Hashtable<PdfObject,String>();
    private int imageCounter = 1;
    private Hashtable<PdfObject,String> imageNames = new Hashtable<PdfObject,String>();
    private int formCounter = 1;
    private int gradientCounter = 1;
    
    private PdfDictionary extraResources;
    private PdfDictionary xObjects;
    private PdfDictionary fonts;
    private PdfDictionary forms;
    private PdfDictionary patterns;
    private PdfDictionary colorSpaces;
    private PdfDictionary shadings;
    private PdfDictionary properties;
    private PdfDictionary alphas = new PdfDictionary();
    private PdfArray procSets;
    private Vector<ContentStream> drawOperations;
    private Vector<PdfFormObject> formObjects;
    private Vector<PdfShadingPattern> gradients;
    private Font font;

    /**
     * Constructs a new PageBuilder
     * @param w The PdfWriter
     * @param format the pageformat
     * @param outlineRoot the outlineroot
     * @param font the font 
     */
    protected PageBuilder(PdfWriter w, PageFormat format, PdfReference outlineRoot, Font font) {
        this.writer = w;
        this.pageFormat = format;
        this.font = font;

        drawOperations = new Vector<ContentStream>();
        
        extraResources = new PdfDictionary();
        xObjects = new PdfDictionary();
        fonts = new PdfDictionary();
        forms = new PdfDictionary();
        patterns = new PdfDictionary();
        colorSpaces = new PdfDictionary();
        shadings = new PdfDictionary();
        properties = new PdfDictionary();
        procSets = new PdfArray();
    }
    
    /**
     * Returns the pageformat object
     * @return the pageformat object
     */
    protected PageFormat getPageFormat() {
        return pageFormat;
    }
    
    /**
     * Returns the height of the page
     * @return the height of the page
     */
    protected int getPageHeight() {
        if (pageFormat.getOrientation() == PageFormat.LANDSCAPE) 
            return (int) pageFormat.getHeight();
        else 
            return (int) pageFormat.getHeight();      
    }

    /**
     * Returns the width of the page
     * @return the width of the page
     */
    protected int getPageWidth() {
        if (pageFormat.getOrientation() == PageFormat.LANDSCAPE) 
            return (int) pageFormat.getWidth();
        else 
            return (int) pageFormat.getWidth();
    }
        
    /**
     * Creates a page dictionary
     * @param pages not used
     * @param parent parent pages object
     * @return a page dictionary
     */
    protected PdfDictionary createPage(PdfArray pages, PdfObject parent) {
        PdfArray contentsArray = new PdfArray();
        for (int i = 0; i < drawOperations.size(); i++) {
            ContentStream content = drawOperations.get(i);
            contentsArray.add(new PdfReference(content));
        }
        
        PdfArray mediaBox = new PdfArray();
        mediaBox.add(new PdfReal(0.0));
        mediaBox.add(new PdfReal(0.0));
        mediaBox.add(new PdfReal(pageFormat.getWidth()));
        mediaBox.add(new PdfReal(pageFormat.getHeight()));
        
        PdfDictionary resources = new PdfDictionary();
        resources.put("Font", fonts);
        if (xObjects != null && !xObjects.needsSeparateWrite()) {
            resources.put("XObject", xObjects);
        }
        resources.put("ProcSet", new PdfReference(procSets));

        if (formObjects != null) {
            for (int i=0; i < formObjects.size(); i++) {
                PdfFormObject form = formObjects.get(i);
                xObjects.put(form.getName(), new PdfReference(form));
            }
            resources.put("XObject", xObjects);
        }
        
        // forms holds the ExtGState entries of a page drawn in (drawPage); they join the alphas.
        if (!forms.needsSeparateWrite()) {
            alphas.putAll(forms);
        }

        if (gradients != null) {
            for (int i=0; i < gradients.size(); i++) {
                PdfShadingPattern gradient = gradients.get(i);
                patterns.put(gradient.getName(), new PdfReference(gradient));
            }
        }

        if (!patterns.needsSeparateWrite()) {
            resources.put("Pattern", patterns);
        }
        
        if (!colorSpaces.needsSeparateWrite()) {
            resources.put("ColorSpace", colorSpaces);
        }
        
        if (!shadings.needsSeparateWrite()) {
            resources.put("Shading", shadings);
        }
        
        if (!properties.needsSeparateWrite()) {
            resources.put("Properties", properties);
        }

        if (!alphas.needsSeparateWrite()) {
            resources.put("ExtGState", alphas);
        }
        
        
        PdfDictionary page = new PdfDictionary();
        page.put("Type", new PdfName("Page"));
        page.put("Parent", new PdfReference(parent));
        page.put("MediaBox", mediaBox);
        page.put("CropBox", mediaBox);
        page.put("Contents", new PdfReference(contentsArray));
        page.put("Resources", resources);
        
        copyExtraEntries(page);
        
        return page;
    }
    
    /**
     * Returns a new Graphics2D object for drawing
     * @return a new Graphics2D object
     */
    public Graphics2D createGraphics() {
        ContentStream drawOperator = new ContentStream();
        drawOperations.addElement(drawOperator);
        return new PdfGraphics(drawOperator, writer.getContext(), this);
    }

    /**
     * Adds an image to the page
     * @param img the java.awt.Image to add
     * @param colorMode color mode
     * @param quality jpg-quality
     * @return the PDF name for this image
     * @throws PdfException if the writer cannot add the image
     */
    protected String addImage(Image img, int colorMode, float quality) throws PdfException {
        return (this.nameImage(writer.addImage(img, colorMode, quality)));
    }
    
    /**
     * Adds a BaseFont
     * @param f the font
     * @return the PDF name for this font
     */
    protected String addFont(Font f) {
        PdfReference ref = writer.addFont(f);
        if (ref != null) {
            return nameFont(ref);
        }
        else return null;
    }

    /**
     * Adds an image
     * @param ref reference to the image
     * @return the PDF name for this image
     */
    private String nameImage(PdfReference ref) {
        if (imageNames.containsKey(ref.getTarget())) {
            return imageNames.get(ref.getTarget());
        }
        
        String imgName = "Img" + imageCounter++;
        while (xObjects.get(imgName) != null) {
            imgName = "Img" + nameCounter++;
        }

        xObjects.put(imgName, ref);
        imageNames.put(ref.getTarget(), imgName);

        return imgName;
    }
    
    /**
     * Adds a BaseFont
     * @param ref reference to the font
     * @return the PDF name for this font
     */
    private String nameFont(PdfReference ref) {
        if (fontNames.containsKey(ref.getTarget())) {
            return  fontNames.get(ref.getTarget());
        }
        
        String fontName = "Font" + nameCounter++;
        while (fonts.get(fontName) != null) {
            fontName = "Font" + nameCounter++;
        }

        fonts.put(fontName, ref);
        fontNames.put(ref.getTarget(), fontName);

        return fontName;
    }

    /**
     * Returns the pdfwriter
     * @return the pdfwriter
     */
    public PdfWriter getWriter() {
        return writer;
    }

    /**
     * Adds a GradientPaint
     * @param p gradientPaint
     * @param toPage maps the paint's user space to the page (PDF page space)
     * @return the name for this GradientPaint
     */
    protected String addGradient(GradientPaint p, AffineTransform toPage) {
        PdfShadingPattern gradient = null;
        
        if (gradients != null) { 
            for (int i = 0; i < gradients.size(); i++) {
                PdfShadingPattern checkGradient = gradients.get(i);
                if (PdfShadingPattern.isSamePaint(p, checkGradient.getPaint())
                        && toPage.equals(checkGradient.getTransform())) {
                    gradient = checkGradient;
                    break;
                }
            }
        }
        else {
            gradients = new Vector<PdfShadingPattern>();
        }
            
        if (gradient == null) {
            gradient = new PdfShadingPattern(gradientCounter + "", p, toPage);
            gradientCounter++;
            gradients.add(gradient);
        }
        
        return gradient.getName();
    }
    
    /**
     * Adds the graphics state of a constant alpha (fill and stroke), e.g. Ca500 for 0.5
     * @param alpha the alpha, 0 to 1
     * @return the name of this graphics state
     */
    protected String addAlpha(float alpha) {
        String name = "Ca" + Math.round(alpha * 1000);
        if (alphas.get(name) == null) {
            PdfDictionary state = new PdfDictionary();
            state.put("Type", new PdfName("ExtGState"));
            state.put("ca", new PdfReal(alpha));
            state.put("CA", new PdfReal(alpha));
            alphas.put(name, state);
        }
        return name;
    }

    /**
     * Adds a PdfFormObject
     * @param y y value of the form object
     * @param x x value of the form object
     * @return name PdfFormObject
     */
    protected String addFormObject(double y, double x) {
        PdfFormObject form = null;
        
        if (formObjects != null) {
            for (int i = 0; i < formObjects.size(); i++) {
                PdfFormObject formObject = formObjects.get(i);
                if (formObject.getX() == x && formObject.getY() == y) {
                    form = formObject;
                    break;
                }
            }
        }
        else {
            formObjects = new Vector<PdfFormObject>();
        }
            
        if (form == null) {
            form = new PdfFormObject(formCounter + "");
            form.setX(x);
            form.setY(y);
            formCounter ++;
            formObjects.add(form);
        }
        return form.getName();
    }
    
    /**
     *  Prepend drawing operators to a page after is created
     * @param g graphicsstate
     * @param formGraph graphics whose transform is used
     * @param postScript if page is for POSTSCRIPT
     * @param flipTransform affinetransform
     */
    private void prependGraphics(GraphicsState g, Graphics2D formGraph, boolean postScript, AffineTransform flipTransform) {
        ContentStream content = new ContentStream();
        if (postScript) {
            content.setPostScript();
        }
        content.appendLine("");
        content.appendLine("q");
        content.appendLine(g.formatConcatenated(formGraph.getTransform(), pageFormat, flipTransform));
        
        PdfArray procSet = g.getProcSet();
        for (int i = 0; i < procSet.size(); i++) {
            PdfObject obj = procSet.get(i);
            if (obj instanceof PdfReference) obj = ((PdfReference) obj).getTarget();
            PdfStream stream = (PdfStream) obj;
            content.appendData(stream.getData());
        }
        
        content.appendLine("");
        content.appendLine("Q");
        drawOperations.add(0,content);
    }
    
    /**
     * Inserts the drawing operation at the start of the vector, and saves all of the ressource
     * dictionaries.
     * @param state graphicsstate
     * @param formGraph graphics whose transform is used
     * @param postScript if page is for POSTSCRIPT
     */
    public void drawPage(GraphicsState state, Graphics2D formGraph, 
                               boolean postScript) {
        drawPage(state, formGraph, postScript, null);
    }

    /**
     * Inserts the drawing operation at the start of the vector, and saves all of the ressource
     * dictionaries.
     * @param state graphicsstate
     * @param formGraph graphics whose transform is used
     * @param postScript if page is for POSTSCRIPT
     * @param flipTransform affinetransform
     */
    public void drawPage(GraphicsState state, Graphics2D formGraph, 
                              boolean postScript, AffineTransform flipTransform) {
        prependGraphics(state, formGraph, postScript, flipTransform);
        
        extraResources = state.getAuxResources();
        
        if (state.getFontDict() != null) {
            PdfDictionary fonts = state.getFontDict();
            for (Iterator el = fonts.keyIterator(); el.hasNext();) {
                String key = (String) el.next();
                PdfObject font = fonts.get(key);
                font.mark();
                
                this.fonts.put(key, PdfObject.asReference(font));
            }
        }
        
        if (state.getXObjectDict() != null) {
            xObjects = state.getXObjectDict();
        }

        if (state.getExtGStateDict() != null) {
            forms = state.getExtGStateDict();
        }
        
        if (state.getPatternDict() != null) {
            patterns = state.getPatternDict();
        }
        
        if (state.getColorSpaceDict() != null) {
            colorSpaces = state.getColorSpaceDict();
        }

        if (state.getShadingDict() != null) {
            shadings = state.getShadingDict();
        }

        if (state.getPropertiesDict() != null) {
            properties = state.getPropertiesDict();
        }

        if (state.getProcSetArray() != null) {
            procSets = state.getProcSetArray();
        }
    }
    
    /**
     * Copies new properties over a dictionary, without overwriting currently
     * defined keys.
     */
    private void copyExtraEntries(PdfDictionary dict) {
        for (Iterator el = extraResources.keyIterator(); el.hasNext();) {
            String key = (String) el.next();
            if (!dict.containsKey(key)) {
                dict.put(key, extraResources.get(key));
            }
        }
    }
    
    /**
     * Returns the font given at construction
     * @return the font
     */
    public Font getFont() {
        return font;
    }

}

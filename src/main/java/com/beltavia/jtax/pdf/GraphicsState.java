/*
 * Holds a procedure set array, two resource dictionaries and a coordinate transform, and moves
 * them to and from a length-prefixed binary block. write and read must keep the same order:
 * procSet, resources, auxResources, then six matrix doubles, all inside one block whose byte
 * length comes first. The typed getters look up a key in resources and follow one level of
 * reference before casting. formatConcatenated and formatCm turn transforms into content-stream cm
 * operator text, combining a caller's base transform with this state's transform.
 */
package com.beltavia.jtax.pdf;

import com.beltavia.jtax.pdf.cos.PdfArray;
import com.beltavia.jtax.pdf.cos.PdfDictionary;
import com.beltavia.jtax.pdf.cos.PdfObject;
import com.beltavia.jtax.pdf.cos.PdfReference;

import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents a PDF graphics state.
 */
public final class GraphicsState {
	private static final Logger logger =
        LoggerFactory.getLogger(GraphicsState.class.getName());
	
    private PdfArray procSet;
    private PdfDictionary resources;    
    private PdfDictionary auxResources;
    /**
     * Starts as the identity, so a state built with the no-argument constructor leaves a
     * concatenated transform unchanged.
     */
    private AffineTransform transform = new AffineTransform();

    /**
     * Keys looked up in the resources dictionary by the typed getters below.
     */
    public static final String FONT = "Font";
    public static final String EXT_G_STATE = "ExtGState";
    public static final String COLOR_SPACE = "ColorSpace";
    public static final String PATTERN = "Pattern";
    public static final String SHADING = "Shading";
    public static final String X_OBJECT = "XObject";
    public static final String PROC_SET = "ProcSet";
    public static final String PROPERTIES = "Properties";

    public GraphicsState() {
    }
    
    /**
     * Constructor
     * 
     * @param procSet
     * @param resources
     * @param auxResources
     * @param transform
     */
    public GraphicsState(PdfArray procSet, PdfDictionary resources, 
        PdfDictionary auxResources, AffineTransform transform) 
    {
        this.procSet = procSet;
        this.resources = resources;
        this.auxResources = auxResources;
        this.transform = transform;
    }
    
    /**
     * Gets the procSet.
     * @return
     */
    public PdfArray getProcSet() {
        return procSet;
    }
    
    /**
     * Releases the objects.
     */
    public void release() {
        // All three objects must be non-null here; each one releases its own children and then
        // empties itself.
        procSet.release();
        resources.release();
        auxResources.release();
    }
    
    /**
     * Gets the resources.
     * @return
     */
    public PdfDictionary getResources() {
        return resources;
    }
    
    /**
     * Gets the auxiliary resources.
     * @return
     */
    public PdfDictionary getAuxResources() {
        return auxResources;
    }

    /**
     * Gets the affine transform.
     * @return
     */
    public AffineTransform getTransform() {
        return transform;
    }
    
    /**
     * Writes the matrix.
     * @param out
     * @throws IOException
     */
    private void writeMatrix(DataOutputStream out) throws IOException {
        // getMatrix fills the entries in the order m00 m10 m01 m11 m02 m12, and the six doubles
        // are written in that order, 48 bytes in all; readMatrix expects exactly this order.
        double matrix[] = new double[6];
        transform.getMatrix(matrix);
        out.writeDouble(matrix[0]);
        out.writeDouble(matrix[1]);
        out.writeDouble(matrix[2]);
        out.writeDouble(matrix[3]);
        out.writeDouble(matrix[4]);
        out.writeDouble(matrix[5]);
    }
    
    /**
     * Reads the tranformation matrix.
     * @param in
     * @throws IOException
     */
    private void readMatrix(DataInputStream in) throws IOException {
        double matrix[] = new double[6];
        matrix[0] = in.readDouble();
        matrix[1] = in.readDouble();
        matrix[2] = in.readDouble();
        matrix[3] = in.readDouble();
        matrix[4] = in.readDouble();
        matrix[5] = in.readDouble();
        
        // The six-argument constructor takes m00 m10 m01 m11 m02 m12, the same order getMatrix
        // produced, so a written transform comes back unchanged.
        transform = new AffineTransform(matrix[0], matrix[1], matrix[2], matrix[3], matrix[4], matrix[5]);
    }
    
    /**
     * Writes the item.
     * @param out
     * @throws IOException
     */
    public void write(DataOutputStream out) throws IOException {
        // Serializes into a memory buffer first so the total byte length is known and can be
        // written ahead of the data; read relies on that length to take exactly this block.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream bufferedOut = new DataOutputStream(byteOut);
        procSet.serialize(bufferedOut);
        resources.serialize(bufferedOut);
        auxResources.serialize(bufferedOut);
        writeMatrix(bufferedOut);
        bufferedOut.flush();
        bufferedOut.close();
        bufferedOut = null;
        byte[] bytes = byteOut.toByteArray();        
        // Stream layout: a 4-byte int length, then the buffered procSet, resources, auxResources
        // and matrix bytes.
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }
    
    /**
     * Reads the graphics state.
     * @param in
     * @throws IOException
     */
    public void read(DataInputStream in) throws IOException {
        // Reads the whole block before parsing, so the outer stream always ends up just after this
        // state whatever happens inside the block.
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        
        DataInputStream bufferedIn = new DataInputStream(
            new ByteArrayInputStream(bytes));
        // Fields are assigned in written order; if an IOException stops parsing, the fields
        // assigned so far keep their new values and the rest keep their previous ones.
        try {
            procSet = (PdfArray)new PdfArray().deserialize(bufferedIn);
            resources = (PdfDictionary)new PdfDictionary().deserialize(bufferedIn);
            auxResources = (PdfDictionary)new PdfDictionary().deserialize(bufferedIn);
            readMatrix(bufferedIn);
        } catch(IOException ex) {        
        }
        bufferedIn.close();
        bufferedIn = null;
    }
    
    /**
     * Gets the Font Dictionary. If it is a reference, it is resolved.
     * @return
     */
    public PdfDictionary getFontDict() {
        // Returns null when the key is absent. A reference is followed one level through
        // getTarget, and a value of another type fails the cast with ClassCastException. The other
        // typed getters below work the same way with their own key.
        PdfObject obj = resources.get(FONT);
        if (obj instanceof PdfReference) {
            obj = ((PdfReference) obj).getTarget();
        }
        return (PdfDictionary) obj;
    }
    
    /**
     * Gets the ExtGState Dictionary. If it is a reference, it is resolved.
     * @return
     */
    public PdfDictionary getExtGStateDict() {
        PdfObject obj = resources.get(EXT_G_STATE);
        if (obj instanceof PdfReference) {
            obj = ((PdfReference) obj).getTarget();
        }
        return (PdfDictionary) obj;        
    }
    
    /**
     * Gets the ColorSpace Dictionary. If it is a reference, it is resolved.
     * @return
     */
    public PdfDictionary getColorSpaceDict() {
        PdfObject obj = resources.get(COLOR_SPACE);
        if (obj instanceof PdfReference) {
            obj = ((PdfReference) obj).getTarget();
        }
        return (PdfDictionary) obj;        
    }

    /**
     * Gets the Pattern Dictionary. If it is a reference, it is resolved.
     * @return
     */    
    public PdfDictionary getPatternDict() {
        PdfObject obj = resources.get(PATTERN);
        if (obj instanceof PdfReference) {
            obj = ((PdfReference) obj).getTarget();
        }
        return (PdfDictionary) obj;
    }    

    /**
     * Gets the Shading Dictionary. If it is a reference, it is resolved.
     * @return
     */    
    public PdfDictionary getShadingDict() {
        PdfObject obj = resources.get(SHADING);
        if (obj instanceof PdfReference) {
            obj = ((PdfReference) obj).getTarget();
        }
        return (PdfDictionary) obj;
    }    

    /**
     * Gets the XObject Dictionary. If it is a reference, it is resolved.
     * @return
     */    
    public PdfDictionary getXObjectDict() {
        PdfObject obj = resources.get(X_OBJECT);
        if (obj instanceof PdfReference) {
            obj = ((PdfReference) obj).getTarget();
        }
        return (PdfDictionary) obj;
    }
    
    /**
     * Gets the ProcSet array. If it is a reference, it is resolved.
     * @return
     */    
    public PdfArray getProcSetArray() {
        // Unlike getProcSet, which returns the procSet field, this reads the ProcSet entry of the
        // resources dictionary.
        PdfObject obj = resources.get(PROC_SET);
        if (obj instanceof PdfReference) {
            obj = ((PdfReference) obj).getTarget();
        }
        return (PdfArray) obj;
    }            

    /**
     * Gets the Properties Dictionary. If it is a reference, it is resolved.
     * @return
     */    
    public PdfDictionary getPropertiesDict() {
        PdfObject obj = resources.get(PROPERTIES);
        if (obj instanceof PdfReference) {
            obj = ((PdfReference) obj).getTarget();
        }
        return (PdfDictionary) obj;
    }
    
    /**
     * Formats the cm command. 
     * 
     * @param origTransform The original transform.
     * @param pageFormat The page format.
     * @param overrideTransform Used instead of the original transform, if not null.
     * @return
     */
    public String formatConcatenated(AffineTransform origTransform,
        PageFormat pageFormat, AffineTransform overrideTransform) 
    {
        // A non-null override replaces origTransform entirely rather than being combined with it;
        // the copy keeps the caller's transform unmodified.
        AffineTransform resultTransform = new AffineTransform(origTransform);
        if (overrideTransform != null) {
            resultTransform = new AffineTransform(overrideTransform);
        }
        // concatenate gives result = base times transform, so points are mapped by this state's
        // transform first and then by the base. Example: base translate(0, 792) with transform
        // scale(1, -1) yields the text 1.0 0.0 0.0 -1.0 0.0 792.0 cm.
        resultTransform.concatenate(transform);
                      
        return formatCm(resultTransform, pageFormat);
    }    
    
    /**
     * Formats the affine transform as a cm command.
     * @param origTransform
     * @param pageFormat
     * @return
     */
    public String formatCm(AffineTransform origTransform,
        PageFormat pageFormat)
    {
        // The copy is only read here; the caller's transform is never modified.
        AffineTransform newTransform = new AffineTransform(origTransform);
        
        double[] matrix = new double[6];
        // getMatrix order m00 m10 m01 m11 m02 m12 is the a b c d e f operand order cm expects.
        // Each value is appended with Double.toString formatting, so 1 prints as 1.0.
        newTransform.getMatrix(matrix);
    
        StringBuffer trans = new StringBuffer();
        trans.append(matrix[0]);
        trans.append(" ");
        trans.append(matrix[1]);
        trans.append(" ");
        trans.append(matrix[2]);
        trans.append(" ");
        trans.append(matrix[3]);
        trans.append(" ");
        trans.append(matrix[4]);
        trans.append(" ");
        trans.append(matrix[5]);
        trans.append(" ");    
        // The six operands are each followed by a space, and the operator ends the line with a
        // newline.
        trans.append("cm\n");
        
        return trans.toString();
    }
    
    /**
     * Checks whether there is a quadrant rotation.
     * @param trans
     * @return
     */
    public static boolean hasQuadrantRotation(AffineTransform trans) {
        // True when getType reports a rotation by a multiple of 90 degrees; the identity, a pure
        // translation or a positive scale return false.
        return (trans.getType() & (AffineTransform.TYPE_QUADRANT_ROTATION)) != 0;
    }
}

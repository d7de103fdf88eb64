/*
 * Holds an ordered list of PDF objects and writes it in bracketed PDF array syntax. It also
 * serializes the list to a count-prefixed binary form and releases its children recursively. add,
 * addAll and deserialization pass each element through asReference, while insert and set store the
 * given object unchanged.
 */
package com.beltavia.jtax.pdf.cos;

import com.beltavia.jtax.pdf2.CountingOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A PDF array object. The elements are kept in a Vector.
 */
public class PdfArray extends PdfObject {

    private static final Logger logger =
        LoggerFactory.getLogger(PdfArray.class.getName());
    
    /**
     * Vector is synchronized, so single add or get calls don't conflict across threads. Iterating
     * the array in writeContent and release is not guarded, however.
     */
    private Vector<PdfObject> elements = new Vector<PdfObject>();

    public PdfArray() {
    }

    /**
     * Returns the PDF tag for this object.
     *
     * @return the tag
     */
    @Override
    public byte type() {
        return 8;
    }

    /**
     * Add a PdfObject to the array. The element is passed through
     * asReference before it is stored.
     */
    public void add(PdfObject obj) {
        elements.addElement(asReference(obj));
    }

    /**
     * Insert a PdfObject into the array at a specified position, bumping all 
     * succeeding elements down by 1.  The element isn't passed through
     * asReference, however.
     */
    public void insert(PdfObject obj, int index) {
        elements.insertElementAt(obj, index);
    }

    /**
     * Set a PdfObject at a particular position in the array, replacing 
     * the element that was previously there.  The element isn't passed
     * through asReference, however.
     */
    public void set(PdfObject obj, int index) {
        elements.set(index, obj);
    }

    /**
     * Returns the number of elements in the array.
     *
     * @return the number of element in the array.
     */
    public int size() {
        return elements.size();
    }

    /**
     * Returns the PdfObject at the specified index.
     */
    public PdfObject get(int index) {
        return elements.elementAt(index);
    }
    
    /**
     * Gets the elements.
     */
    public Object getElements() {
        // Returns the live Vector, not a copy, typed as Object, so changes made through it affect
        // this array.
        return elements;
    }
    
    /**
     * Appends all of the elements in the specified PdfArray to the 
     * end of this array.
     */
    public void addAll(PdfArray other) 
    {
        // Each element goes through add and so through asReference again.
        for(int i = 0 ; i < other.size(); i++) {
            add(other.get(i));
        }
    }


    @Override
    public void writeContent(CountingOutputStream out,
    		PageMetrics writeState) throws IOException {

    	// No separator precedes the first element. Before each later element the separator is a
    	// space, except before an element whose 1-based position is a multiple of 16, which gets a
    	// newline. Example: with 20 elements, a newline precedes index 15 and spaces precede the
    	// others.
    	out.write('[');
    	for (int i = 0; i < elements.size(); i++) {
    		PdfObject obj = elements.get(i);

    		if (i > 0) {
                if ((i + 1) % 16 == 0) {
                    out.write('\n');
                } else {
                    out.write(' ');
                }    		        			
    		}

    		// Each element writes itself inline with the same writeState.
    		obj.writeContent(out, writeState);
    	}
    	out.write(']');
    }
    
    /**
     * Gets an iterator for the elements.
     */
    @Override
    public Iterator children() {
        return elements.iterator();
    }

    /**
     * Serializes the elements.
     */
    @Override
    protected void writeData(DataOutputStream out) throws IOException {
        // Layout: the element count as an int, then each element's serialize output in order;
        // readData consumes exactly this.
        out.writeInt(elements.size());
        for(PdfObject obj : elements) {
            obj.serialize(out);
        }
    }

    /**
     * Reads the elements.
     */
    @Override
    protected void readData(DataInputStream in) throws IOException {
        int count = in.readInt();
        for(int i = 0; i < count; i++) {
            // The inherited deserialize reads one tagged object per element, and add passes each
            // element through asReference.
            add(deserialize(in));
        }
    }
    
    /**
     * Releases the elements.
     */
    @Override
    public void release() {
        // Every child is released before the vector is cleared, so the array is empty afterwards.
        for(PdfObject obj : elements) {
            obj.release();
        }
        elements.clear();
    }
}

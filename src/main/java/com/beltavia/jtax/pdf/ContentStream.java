/*
 * Holds a page's graphics content either as GraphicsState items or as the raw serialized block
 * they came from. read() loads the length-prefixed block into data and, only in the standalone
 * designer, parse() turns it into items; write() always serializes the current items into a fresh
 * block with the same framing. The block is an item count followed by each item's own
 * serialization, so read, parse and write depend on GraphicsState.read and write agreeing.
 * releaseItems() and clear() free the items, and clear() also drops the raw block.
 */
package com.beltavia.jtax.pdf;

import com.beltavia.jtax.config.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PDF Content stream.
 */
public class ContentStream {
   	private static final Logger logger =
       LoggerFactory.getLogger(ContentStream.class.getName());

    // a list of GraphicState objects
    private List<GraphicsState> items = new ArrayList<GraphicsState>();
    
    // content stream data
    private byte[] data;
    
    /**
     * Constructor
     */
    public ContentStream() {
        
    }

    /**
     * Gets the stream data.
     * @return
     */
    public byte[] getData() {
        return data;
    }
    
    /**
     * Gets the number of GraphicsState objects.
     * @return
     */
    public int size() {
        return items.size();
    }
    
    /**
     * Checks whether a stream is empty.
     * @return true, if the stream is empty.
     */
    public boolean isEmpty() {
        // Empty means no items and no raw block beyond the item count.
        if (size() > 0) {
            return false;
        }
        
        if (hasData()) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Checks whether the stream has data.
     * @return
     */
    private boolean hasData() {
        // The first four bytes are the item count, so a block written from zero items is exactly 4
        // bytes long and counts as no data.
        return data != null && data.length > 4;
    }
    
    /**
     * Adds a graphics state.
     * @param item
     */
    public void add(GraphicsState item) {
        items.add(item);
    }
    
    /**
     * Gets a graphics state for an index.
     * @param index
     * @return
     */
    public GraphicsState get(int index) {
        // An out-of-range index logs a warning and gives null instead of throwing; the write loop
        // stays within 0 .. size()-1.
        if (index >=0 && index < size()) {
            return items.get(index);
        }
        
        logger.warn("Wrong index: " + index + ". Size is: " + size());
        return null;            
    }    
    
    /**
     * Writes the item.
     * @param out
     * @throws IOException
     */
    public void write(DataOutputStream out) throws IOException {
        // Items are serialized into a memory buffer first because the outer frame needs the total
        // byte length before the content; the raw data field is not written, only the current
        // items.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream bufferedOut = new DataOutputStream(byteOut);
        bufferedOut.writeInt(size());
        for(int i = 0; i < size(); i++) {
            get(i).write(bufferedOut);
        }
        bufferedOut.flush();
        bufferedOut.close();
        bufferedOut = null;
        byte[] bytes = byteOut.toByteArray();        
        // Frame layout: int byte length, then the item count and the items, which is exactly what
        // read() and parse() expect.
        out.writeInt(bytes.length);
        out.write(bytes);        
        out.flush();
    }
    
    /**
     * Reads the stream.
     * @param in
     * @throws IOException
     */
    public void read(DataInputStream in) throws IOException {
        // The input must be positioned at a frame written by write(); readFully fails with an
        // EOFException if the frame is cut short.
        data = new byte[in.readInt()];
        in.readFully(data);
        // Outside the standalone designer the block stays unparsed, so size() stays 0 and
        // hasOnlyRawData() is true until parse() is called.
        if (AppConfig.isStandaloneDesigner()) {
            parse();
        }           
    }
    
    /**
     * Checks whether there are no GraphicsState objects
     * but the stream has data.
     * @return true, if there is only raw data.
     */
    public boolean hasOnlyRawData() {
        return hasData() && size() == 0;
    }
    
    /**
     * Parses the data to extract GraphicsState objects.
     */
    public void parse() {
        // data must already have been set by read().
        DataInputStream in = new DataInputStream(
            new ByteArrayInputStream(data));
        // A read failure ends parsing silently, and the items read before it stay in the list.
        try {
            // we have to clear the items
            items.clear();
            int size = in.readInt();
            for(int i = 0; i < size; i++) {
                GraphicsState item = new GraphicsState();
                item.read(in);
                add(item);
            }
            in.close();
        } catch(IOException ex) {
            
        }
        in = null;
    }
    
    /**
     * Releases the graphics states.
     */
    public void releaseItems() {
        // Each item is released before the list is emptied; only clear() also drops the raw block,
        // which makes isEmpty() true.
        for(GraphicsState item : items) {
            item.release();
        }
        items.clear();
    }
    
    /**
     * Clears the stream.
     */
    public void clear() {
        releaseItems();
        data = null;
    }
}

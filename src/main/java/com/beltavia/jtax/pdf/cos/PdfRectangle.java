package com.beltavia.jtax.pdf.cos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.beltavia.jtax.pdf2.CountingOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 'Value object' that holds a rectangle.
 */
public class PdfRectangle extends PdfObject {

    /**
     * Stored as a corner plus a size. The PDF output converts the size to the upper corner.
     */
    private static final Logger logger = LoggerFactory.getLogger(PdfRectangle.class.getName());
        /**
         * Position of the left border of the rectangle.
         */
        private int left;
        

        /**
         * Position of the bottom border of the rectangle.
         */
        private int bottom;

        /**
         * Width of the rectangle.
         */
        private int width;

        /**
         * Height of the rectangle.
         */
        private int height;

        /**
         * Default constructor of the class, used for serialization. The created rectangle has zero width and height; the
         * left border and the bottom border are at position (0,0).
         */
        PdfRectangle() {
        }

        /**
         * Constructor of the class.
         * 
         * @param left
         *                Position of the left border of the rectangle.
         * @param bottom
         *                Position of the bottom border of the rectangle.
         * @param width
         *                Width of the rectangle.
         * @param height
         *                Height of the rectangle.
         */
        public PdfRectangle(int left, int bottom, int width, int height) {
                // Values are stored as given. Negative sizes put the upper corner below or left of
                // the lower one.
                this.left = left;
                this.bottom = bottom;
                this.width = width;
                this.height = height;
        }

        /**
         * Returns type of the object.
         * 
         * @return Predefined object type.
         */
        @Override
        public byte type() {
                return TYPE_RECTANGLE;
        }

        /**
         * Writes the object to the PDF stream.
         * 
         * @param out
         *                PDF stream on which the object will be written.
         * @param metrics
         *                State of the current write pass.
         * @throws IOException
         *                 Reading/writing error from/to the PDF stream.
         */
        @Override
        public void writeContent(CountingOutputStream out, PageMetrics metrics)
                        throws IOException {
                // Written as [llx lly urx ury], so urx = left + width. For example left 10, bottom
                // 20, width 100, height 50 gives "[10 20 110 70]". The default rectangle gives
                // "[0 0 0 0]".
                out.writeString("[" + left + " " + bottom + " " + (left + width) + " "
                                + (bottom + height) + "]");
        }

        /**
         * Writes the object to the specified serialization stream.
         * 
         * @param stream
         *                Serialization stream.
         * @throws IOException
         *                 Reading/writing error from/to the serialization stream.
         */
        @Override
        protected void writeData(DataOutputStream stream) throws IOException {
                // Width and height are serialized, not the upper corner: four ints in this order,
                // 16 bytes. readData must read them in the same order.
                stream.writeInt(left);
                stream.writeInt(bottom);
                stream.writeInt(width);
                stream.writeInt(height);
        }

        /**
         * Reads the object from the specified serialization stream.
         * 
         * @param stream
         *                Serialization stream.
         * @throws IOException
         *                 Reading/writing error from/to the serialization stream.
         */
        @Override
        protected void readData(DataInputStream stream) throws IOException {
                // Same order as writeData: left, bottom, width, height.
                left = stream.readInt();
                bottom = stream.readInt();
                width = stream.readInt();
                height = stream.readInt();
        }

}

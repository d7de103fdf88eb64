/*
 * Holds the six coefficients of a 2D affine transform as public floats and stores them in a
 * compact binary form. writeTo emits a flag byte whose bits mark the non-zero coefficients, then
 * just those coefficients as floats in a fixed order. readFrom zeroes every field, reads the flag
 * byte and fills in only the flagged ones, so the two methods must agree on bit assignments and
 * order.
 */
package com.beltavia.jtax.e.c.style;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AffineMatrix {
   private static final Logger log = LoggerFactory.getLogger(AffineMatrix.class);

   /**
    * Bit masks for the flag byte, one per coefficient; their order matches the write and read
    * order below.
    */
   private static final byte FLAG_M00 = 1;
   private static final byte FLAG_M10 = 2;
   private static final byte FLAG_M01 = 4;
   private static final byte FLAG_M11 = 8;
   private static final byte FLAG_M02 = 16;
   private static final byte FLAG_M12 = 32;

   public float scaleX, shearY;
   public float shearX, scaleY;
   public float translateX, translateY;

   /**
    * Starts as the identity transform: unit scales, no shear and no translation.
    */
   public AffineMatrix() {
      scaleX = 1.0F;
      shearY = 0.0F;
      shearX = 0.0F;
      scaleY = 1.0F;
      translateX = 0.0F;
      translateY = 0.0F;
   }

   /**
    * Example: the identity writes flags 1|8 = 9, then scaleX and scaleY, five bytes in total. A
    * coefficient of -0.0 compares equal to 0, so it is not written and reads back as 0.
    */
   public void writeTo(DataOutputStream out) throws IOException {
      byte flags = 0;

      if (scaleX != 0)
         flags |= FLAG_M00;
      if (shearY != 0)
         flags |= FLAG_M10;
      if (shearX != 0)
         flags |= FLAG_M01;
      if (scaleY != 0)
         flags |= FLAG_M11;
      if (translateX != 0)
         flags |= FLAG_M02;
      if (translateY != 0)
         flags |= FLAG_M12;

      out.writeByte(flags);

      if (scaleX != 0)
         out.writeFloat(scaleX);
      if (shearY != 0)
         out.writeFloat(shearY);
      if (shearX != 0)
         out.writeFloat(shearX);
      if (scaleY != 0)
         out.writeFloat(scaleY);
      if (translateX != 0)
         out.writeFloat(translateX);
      if (translateY != 0)
         out.writeFloat(translateY);

      out.flush();
   }

   public void readFrom(DataInputStream in) throws IOException {
      // Fields start at zero because unflagged coefficients are absent from the stream.
      scaleX = 0;
      shearY = 0;
      shearX = 0;
      scaleY = 0;
      translateX = 0;
      translateY = 0;

      byte flags = in.readByte();

      if ((flags & FLAG_M00) != 0)
         scaleX = in.readFloat();
      if ((flags & FLAG_M10) != 0)
         shearY = in.readFloat();
      if ((flags & FLAG_M01) != 0)
         shearX = in.readFloat();
      if ((flags & FLAG_M11) != 0)
         scaleY = in.readFloat();
      if ((flags & FLAG_M02) != 0)
         translateX = in.readFloat();
      if ((flags & FLAG_M12) != 0)
         translateY = in.readFloat();
   }

   /**
    * Only shearY, scaleY and translateY are compared, by exact float equality; scaleX, shearX and
    * translateX do not affect the result.
    */
   public boolean isSimilarTo(AffineMatrix matrix) {
      if (shearY != matrix.shearY)
         return false; // The sheering must match
      if (scaleY != matrix.scaleY)
         return false; // Scaling must match
      if (translateY != matrix.translateY)
         return false; // The translation must match
      return true;
   }

}

/*
 * Models one text run: its string, style and font values, position, optional per-character x
 * offsets with one shared y, and an AffineMatrix for its transform. write emits the type byte and
 * then the fields, while read starts after the type byte, so the caller must consume it first.
 * Character offsets are written and read only when positioned is set. appendXml renders the run as
 * a TEXT markup element sized from the transform and the element's bounds.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import com.beltavia.jtax.util2.TextUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TextElement extends Element2 {

   private static final Logger log = LoggerFactory.getLogger(TextElement.class);

   private String text;

   private int styleId;
   private int flags;
   private float fontSize;
   private float posX, posY;
   private float leading;
   private float spacing;
   private byte kind;
   private AffineMatrix matrix = new AffineMatrix();
   private boolean visible;
   private boolean positioned;

   private float[] charOffsets;
   private float charY;

   public TextElement() {
      super((byte) 2);
      fontSize = 0.0f;
      flags = 0;
      visible = false;
      positioned = false;
   }

   /**
    * Copies the transform through getTransform and setTransform, so the copy gets its own matrix
    * values, and clones charOffsets so the two elements do not share the array; charY is copied
    * only when offsets exist.
    */
   public TextElement(TextElement e) {
      text = e.text;
      setTransform(e.getTransform());
      styleId = e.styleId;
      flags = e.flags;
      fontSize = e.fontSize;
      posX = e.posX;
      posY = e.posY;
      leading = e.leading;
      kind = e.kind;
      spacing = e.spacing;
      visible = e.visible;
      positioned = e.positioned;
      if (e.charOffsets != null) {
         charOffsets = new float[e.charOffsets.length];
         System.arraycopy(e.charOffsets, 0, charOffsets, 0, e.charOffsets.length);
         charY = e.charY;
      }
   }

   public int getStyleId() {
      return styleId;
   }

   public void setStyleId(int styleId) {
      this.styleId = styleId;
   }

   public int getFlags() {
      return flags;
   }

   public void setFlags(int flags) {
      this.flags = flags;
   }

   public String getText() {
      return text;
   }

   public void setText(String text) {
      // Replacing the text discards stored offsets and allocates a zero-filled array sized to the
      // new length, which setCharOffset indexes into.
      charOffsets = new float[text.length()];
      this.text = text;
   }

   public float getFontSize() {
      return fontSize;
   }

   public void setFontSize(float fontSize) {
      this.fontSize = fontSize;
   }

   public byte getKind() {
      return kind;
   }

   public void setKind(byte kind) {
      this.kind = kind;
   }

   public AffineTransform getTransform() {
      // Argument order m00, m10, m01, m11, m02, m12 matches AffineTransform's constructor; the
      // result is a fresh object the caller may change freely.
      return (AffineTransform) new AffineTransform(matrix.scaleX, matrix.shearY, matrix.shearX, matrix.scaleY,
            matrix.translateX, matrix.translateY).clone();
   }

   public void setTransform(AffineTransform at) {
      // getMatrix fills the same six-value order; the doubles are narrowed to float.
      double[] mat = new double[6];
      at.getMatrix(mat);
      matrix.scaleX = (float) mat[0];
      matrix.shearY = (float) mat[1];
      matrix.shearX = (float) mat[2];
      matrix.scaleY = (float) mat[3];
      matrix.translateX = (float) mat[4];
      matrix.translateY = (float) mat[5];
   }

   public AffineMatrix getMatrix() {
      return matrix;
   }

   public Point2D getPosition() {
      return new Point2D.Float(posX, posY);
   }

   public void setPosition(Point2D p) {
      posX = (float) p.getX();
      posY = (float) p.getY();
   }

   public float getSpacing() {
      return spacing;
   }

   public void setSpacing(float spacing) {
      this.spacing = spacing;
   }

   public float getLeading() {
      return leading;
   }

   public void setLeading(float leading) {
      this.leading = leading;
   }

   public boolean isVisible() {
      return visible;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public boolean isPositioned() {
      return positioned;
   }

   public void setPositioned(boolean positioned) {
      this.positioned = positioned;
   }

   public void setCharOffset(int charIndex, float x, float y) {
      // Y is expected to be valid for all characters, so only saved once, X for
      // each character
      this.charOffsets[charIndex] = (Math.abs(x) < 1.0e-08f) ? 0.0f : x;
      // The last call's y holds for every character: calls with y 5 and then 6 leave 6.
      charY = (Math.abs(y) < 1.0e-08f) ? 0.0f : y;
   }

   public Point2D getCharPoint(int charIndex) {
      // An index past the array end yields (0, 0) instead of throwing; a negative index still
      // throws.
      if (charOffsets.length > charIndex) {
         return new Point2D.Float(charOffsets[charIndex], charY);
      } else {
         return new Point2D.Float();
      }
   }

   @Override
   public void write(DataOutputStream out) throws IOException {
      out.writeByte(getType());

      out.writeByte(kind);
      out.writeInt(styleId);
      out.writeInt(flags);
      out.writeUTF(text);
      out.writeFloat(fontSize);

      out.writeFloat(posX);
      out.writeFloat(posY);
      out.writeFloat(spacing);
      out.writeFloat(leading);

      out.writeBoolean(visible);
      out.writeBoolean(positioned);
      // The offset block is a float y, an int count and that many floats; it is present only when
      // positioned is true, and read mirrors this test.
      if (positioned) {
         out.writeFloat(charY);
         final int size = charOffsets.length;
         out.writeInt(size);
         for (int k = 0; k < size; ++k) {
            out.writeFloat(charOffsets[k]);
         }
      }
      // The matrix goes last, in its variable-length flag encoding.
      matrix.writeTo(out);
      out.flush();
   }

   @Override
   public void read(DataInputStream in) throws IOException {
      kind = in.readByte();
      styleId = in.readInt();
      flags = in.readInt();
      text = in.readUTF();
      fontSize = in.readFloat();

      posX = in.readFloat();
      posY = in.readFloat();
      spacing = in.readFloat();
      leading = in.readFloat();

      visible = in.readBoolean();
      positioned = in.readBoolean();
      if (positioned) {
         charY = in.readFloat();
         final int size = in.readInt();
         // When positioned is false, charOffsets and charY keep their earlier values.
         charOffsets = readFloats(in, size);
      }
      matrix.readFrom(in);
   }

   /**
    * Grows the array as floats arrive instead of allocating the count up front: it starts at
    * min(size, 1024) and doubles up to size, so 3000 gives 1024, 2048, then 3000. A count larger
    * than the stream holds ends in an EOFException from readFloat before a large array exists;
    * negative counts are rejected.
    */
   private static float[] readFloats(DataInputStream in, int size) throws IOException {
      if (size < 0) {
         throw new IOException("Invalid character offset count: " + size);
      }
      float[] values = new float[Math.min(size, 1024)];
      for (int k = 0; k < size; ++k) {
         if (k == values.length) {
            values = Arrays.copyOf(values, (int) Math.min((long) size, 2L * values.length));
         }
         values[k] = in.readFloat();
      }
      return values;
   }

   public void appendXml(StringBuffer sb, ShapeStyle shapeStyle, int textId, Font2 font, String text) {

      String color = "";
      if (shapeStyle.isFilled()) {
         color = new ArgbColor(shapeStyle.getFillColor()).toHex();
      }
      // When the shape is both filled and stroked, the stroke color wins.
      if (shapeStyle.isStroked()) {
         color = new ArgbColor(shapeStyle.getStrokeColor()).toHex();
      }
      // The scale factor is the length of (shearY, scaleY); fontSize 12 with scaleY 2 and shearY 0
      // gives 24.
      double factor = Math.sqrt(this.matrix.shearY * this.matrix.shearY + this.matrix.scaleY
            * this.matrix.scaleY);
      double fontSize = (float) (this.fontSize * factor);
      // Runs whose scaled size exceeds 100, or whose bounds come to zero ticks in width or height,
      // produce no output.
      if (fontSize > 100) {
         return;
      }
      final long tw = toTicks(getBounds().getWidth());
      if (tw == 0)
         return;

      final long th = toTicks(getBounds().getHeight());
      if (th == 0)
         return;

      sb.append("<TEXT X=");
      sb.append(toTicks(getBounds().getX()));
      sb.append(" Y=");
      sb.append(toTicks(getBounds().getY()));

      sb.append(" W=");
      sb.append(toTicks(getBounds().getWidth()));
      sb.append(" H=");
      // Height comes from the scaled font size, not from the bounds height.
      sb.append(toTicks(fontSize));

      sb.append(" FONTINDEX=");
      sb.append(textId);

      sb.append(" FONTSIZE=");
      sb.append(Math.round(fontSize));
      // Black is left implicit by omitting FONTCOLOR.
      if (!color.equals("000000")) {
         sb.append(" FONTCOLOR=");
         sb.append(color);
      }

      sb.append(" VALIGN=BOTTOM");
      sb.append(" TM=0 LM=0 BM=0 RM=0 FLOW=0");
      sb.append(">\r\n");

      sb.append("<TL>");

      if (font.isItalic())
         sb.append("<I>");
      sb.append(TextUtils.escapeHtml(this.text));
      if (font.isItalic())
         sb.append("</I>");
      sb.append("</TL>\r\n");

      sb.append("</TEXT>\r\n");
   }
}

/*
 * Keeps a barcode control's settings and exposes them through three channels that must stay in
 * step. The first is a numbered property API (getProperty, setProperty, getIntProperty,
 * getStringProperty, isPropertyEditable). The second is a TextStyle record, filled by readRecord
 * and toRecord and read back by isAllowedMode. The third is a binary stream written by writeFields
 * and read by readFields. Ids that isCoreProperty claims go to AbstractControl; the others pass
 * through translateIndex and one switch per method. The Codabar, Code128 and UPC-E settings are
 * held as characters but appear in the property API as small byte codes through private
 * converters.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.TextStyle;
import com.beltavia.jtax.e.c.style.ArgbColor;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Final, so the copy constructor and clone fully define how a control is duplicated.
 */
public final class BarCodeProperties extends AbstractBarcodeSetting {
  /**
   * Used only to warn about unknown property ids in getProperty and setProperty.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(BarCodeProperties.class);

  /**
   * Ids run from 1 to 25 with no gaps. Adding a property means extending every property switch
   * below, the stream layout, the TextStyle mapping and getPropertyCount.
   */
  public static final byte PROP_FORMULA = 1;
  public static final byte PROP_BAR_CODE_TYPE = 2;
  public static final byte PROP_UNIT_WIDTH = 3;
  public static final byte PROP_UNIT_HEIGHT = 4;
  public static final byte PROP_WIDE_UNIT_WIDTH = 5;
  public static final byte PROP_BAR_HEIGHT_RATIO = 6;
  public static final byte PROP_ROTATION_ANGLE = 7;
  public static final byte PROP_SHOW_TEXT = 8;
  public static final byte PROP_STRETCH_CONTENT = 9;
  public static final byte PROP_BACK_COLOR = 10;
  public static final byte PROP_BAR_COLOR = 11;
  public static final byte PROP_CODABAR_START_CHAR = 12;
  public static final byte PROP_CODABAR_STOP_CHAR = 13;
  public static final byte PROP_CODE128_CHAR_SET = 14;
  public static final byte PROP_CHECK_CHAR = 15;
  public static final byte PROP_GUARD_BARS = 16;
  public static final byte PROP_INTERCHARACTER_SEPARATOR = 17;
  public static final byte PROP_POSTNET_TALL_BAR_HEIGHT = 18;
  public static final byte PROP_POSTNET_SHORT_BAR_HEIGHT = 19;
  public static final byte PROP_SUPPLEMENT_RELATIVE_HEIGHT = 20;
  public static final byte PROP_SUPPLEMENT_SEPARATION = 21;
  public static final byte PROP_SUPPLEMENT = 22;
  public static final byte PROP_TWO_DIGIT_SUPPLEMENT = 23;
  public static final byte PROP_FIVE_DIGIT_SUPPLEMENT = 24;
  public static final byte PROP_UPCE_ENCODING_SYSTEM = 25;
  
  /**
   * Returns the highest id, 25, which equals the count only because the ids start at 1 and have no
   * gaps.
   */
  @Override
	public int getPropertyCount() {
		return PROP_UPCE_ENCODING_SYSTEM;
	}
  
  /**
   * Defaults of a new control: type 0, white background, black bars, text shown, Codabar A to B,
   * Code128 set A, UPC-E system '1', and an empty formula and supplement.
   */
  private String formula = "";
  private byte barCodeType = 0;
  private float unitWidth = 0.03F;
  private float unitHeight = 0.45F;
  private float wideUnitWidth = 2.0F;
  private float barHeightRatio = 0;
  private byte rotationAngle = 0;
  /**
   * Each control owns its two ArgbColor objects; readFields and isAllowedMode change them in
   * place, while the color setters replace them.
   */
  private ArgbColor backColor = new ArgbColor(Color.WHITE);
  private ArgbColor barColor = new ArgbColor(Color.BLACK);
  private boolean showText = true;
  private char codabarStartChar = 'A';
  private char codabarStopChar = 'B';
  private char code128CharSet = 'A';
  private boolean checkChar = false;
  private boolean guardBars = true;
  private float interCharacterSeparator = 1.0F;
  private float postNetTallBarHeight = 0.25F;
  private float postNetShortBarHeight = 0.125F;
  private float supplementRelativeHeight = 0.8F;
  private float supplementSeparation = 0.5F;
  private boolean twoDigitSupplement = false;
  private boolean fiveDigitSupplement = false;
  /**
   * Held as a character, '1' by default; the property API reports it as code 1.
   */
  private char upceEncodingSystem = '1';
  private String supplement = "";
  private boolean stretchContent = false;
  /**
   * After isAllowedMode, this is the caller's own style object rather than a copy, until the next
   * readRecord replaces it with a fresh one.
   */
  private TextStyle barCodeData;

  public BarCodeProperties(ControlContainer container) {
		// tabOrder is set to -1 after super returns, so it overrides any value AbstractControl
		// gave it.
		super(container, (byte) 14);
		tabOrder = -1;
	}

  /**
   * Copies every barcode field through its setter. barCodeData is not copied and stays null until
   * toRecord or isAllowedMode fills it.
   */
  public BarCodeProperties(BarCodeProperties bs) {
		// super(bs) copies the AbstractControl state first, and then the setters copy each barcode
		// field. The color setters wrap new ArgbColor objects, so the copy never shares color
		// objects with the source.
		super(bs);
		setFormula(bs.getFormula());
		setBarCodeType(bs.getBarCodeType());
		setUnitWidth(bs.getUnitWidth());
		setUnitHeight(bs.getUnitHeight()); 
		setWideUnitWidth(bs.getWideUnitWidth());
		setBarHeightRatio(bs.getBarHeightRatio());
		setRotationAngle(bs.getRotationAngle());
		setBackColor(bs.getBackColor());
		setBarColor(bs.getBarColor());
		setCodabarStartChar(bs.getCodabarStartChar());
		setCodabarStopChar(bs.getCodabarStopChar());
		setCode128CharSet(bs.getCode128CharSet());
		setCheckChar(bs.getCheckChar());
		setGuardBars(bs.getGuardBars());
		setInterCharacterSeparator(bs.getInterCharacterSeparator());
		setPostNetTallBarHeight(bs.getPostNetTallBarHeight());
		setPostNetShortBarHeight(bs.getPostNetShortBarHeight());
		setSupplementRelativeHeight(bs.getSupplementRelativeHeight());
		setSupplementSeparation(bs.getSupplementSeparation());
		setTwoDigitSupplement(bs.getTwoDigitSupplement());
		setFiveDigitSupplement(bs.getFiveDigitSupplement());
		setUpceEncodingSystem(bs.getUpceEncodingSystem());
		setSupplement(bs.getSupplement());
		setShowText(bs.getShowText());
		setStretchContent(bs.getStretchContent());
	}
  
  /**
   * Uses the copy constructor instead of Object.clone, so the clone gets fresh color objects and a
   * null barCodeData.
   */
  @Override
	public Object clone() {
		return new BarCodeProperties(this);
	}
  
  @Override
  public String getFormula() {
    return formula;
  }

  /**
   * Overrides AbstractControl's formula accessors, so code that works through AbstractControl
   * reaches this field.
   */
  @Override
  public void setFormula(String value) {
    formula = value;
  }  

  /**
   * Decides which other properties apply, as isPropertyEditable shows; any byte is accepted
   * without a check.
   */
  public byte getBarCodeType() {
    return barCodeType;
  }

  public void setBarCodeType(byte value) {
    barCodeType = value;
  }

  public boolean getShowText() {
    return showText;
  }

  public void setShowText(boolean value) {
    showText = value;
  }

  public Color getBackColor() {
    return backColor.toColor();
  }

  public void setBackColor(Color value) {
    backColor = new ArgbColor(value);
  }

  public Color getBarColor() {
    return barColor.toColor();
  }

  public void setBarColor(Color value) {
    barColor = new ArgbColor(value);
  }

  public float getUnitWidth() {
    return unitWidth;
  }

  /**
   * None of the numeric setters check their input; zero or negative sizes are stored as given.
   */
  public void setUnitWidth(float value) {
    unitWidth = value;
  }

  public float getUnitHeight() {
    return unitHeight;
  }

  public void setUnitHeight(float value) {
    unitHeight = value;
  }

  public float getWideUnitWidth() {
    return wideUnitWidth;
  }

  public void setWideUnitWidth(float value) {
    wideUnitWidth = value;
  }

  public float getBarHeightRatio() {
    return barHeightRatio;
  }

  public void setBarHeightRatio(float value) {
    barHeightRatio = value;
  }

  public byte getRotationAngle() {
    return rotationAngle;
  }

  /**
   * The int is narrowed to a byte, so values outside -128..127 wrap around. For example, 90 is
   * stored as 90, but 270 is stored as 14 and 180 as -76.
   */
  public void setRotationAngle(int value) {
    rotationAngle = (byte) value;
  }

  public char getCodabarStartChar() {
    return codabarStartChar;
  }

  /**
   * Stores any char, unlike setCodabarStartCode, which limits the field to 'A' to 'D'. A 'Z'
   * stored here reports code 0 through getProperty.
   */
  public void setCodabarStartChar(char value) {
    codabarStartChar = value;
  }
  
  /**
   * The property API exposes the Codabar start character as a code from 0 to 3, while the field
   * holds the letter. Any letter other than A to D reports code 0, the same as 'A'.
   */
  private byte getCodabarStartCode() {
    switch( codabarStartChar ) {
      case 'A': return 0;
      case 'B': return 1;
      case 'C': return 2;
      case 'D': return 3;
      default: return 0;
    }
  }

  /**
   * Accepts codes 1 to 3 for 'B' to 'D'. Every other byte, including negatives and values above 3,
   * sets 'A', so a round trip always yields one of the four letters.
   */
  private void setCodabarStartCode(byte value) {
    if( value == 1 ) {
      codabarStartChar = 'B';      
    } else if( value == 2 ) {
      codabarStartChar = 'C';      
    } else if( value == 3 ) {
      codabarStartChar = 'D';      
    } else {
      codabarStartChar = 'A';
    }
  }

  public char getCodabarStopChar() {
    return codabarStopChar;
  }

  public void setCodabarStopChar(char value) {
    codabarStopChar = value;
  }

  /**
   * Maps the stop letters 'A' to 'D' to 0 to 3, as for the start character. For example, 'D'
   * reports 3, and a lowercase 'd' reports 0.
   */
  private byte getCodabarStopCode() {
    switch( codabarStopChar ) {
      case 'A': return 0;
      case 'B': return 1;
      case 'C': return 2;
      case 'D': return 3;
      default: return 0;
    }
  }

  /**
   * Same mapping as for the start character: 1 to 3 give 'B' to 'D', and anything else gives 'A'.
   */
  private void setCodabarStopCode(byte value) {
    if( value == 1 ) {
      codabarStopChar = 'B';      
    } else if( value == 2 ) {
      codabarStopChar = 'C';      
    } else if( value == 3 ) {
      codabarStopChar = 'D';      
    } else {
      codabarStopChar = 'A';
    }
  }

  public char getCode128CharSet() {
    return code128CharSet;
  }

  /**
   * Stores any character as given; getProperty then reports 'A', 'B' and 'C' as 0 to 2 and
   * anything else as 0.
   */
  public void setCode128CharSet(char value) {
    code128CharSet = value;
  } 

  /**
   * Maps 'A', 'B' and 'C' to 0, 1 and 2. Any other character reads as 0.
   */
  private byte getCode128CharSetCode() {
    switch( code128CharSet ) {
      case 'A': return 0;
      case 'B': return 1;
      case 'C': return 2;
      default: return 0;
    }
  }

  /**
   * Only 1 and 2 select 'B' and 'C'; every other byte selects 'A'.
   */
  private void setCode128CharSetCode(byte value) {
    if( value == 1 ) {
      code128CharSet = 'B';      
    } else if( value == 2 ) {
      code128CharSet = 'C';      
    } else {
      code128CharSet = 'A';
    }
  }

  public boolean getCheckChar() {
    return checkChar;
  }

  public void setCheckChar(boolean value) {
    checkChar = value;
  }

  public boolean getGuardBars() {
    return guardBars;
  }

  public void setGuardBars(boolean value) {
    guardBars = value;
  }

  public float getInterCharacterSeparator() {
    return interCharacterSeparator;
  }

  public void setInterCharacterSeparator(float value) {
    interCharacterSeparator = value;
  } 

  public float getPostNetTallBarHeight() {
    return postNetTallBarHeight;
  }

  public void setPostNetTallBarHeight(float value) {
    postNetTallBarHeight = value;
  } 

  public float getPostNetShortBarHeight() {
    return postNetShortBarHeight;
  }

  public void setPostNetShortBarHeight(float value) {
    postNetShortBarHeight = value;
  } 

  public float getSupplementRelativeHeight() {
    return supplementRelativeHeight;
  }

  public void setSupplementRelativeHeight(float value) {
    supplementRelativeHeight = value;
  } 

  public float getSupplementSeparation() {
    return supplementSeparation;
  }

  public void setSupplementSeparation(float value) {
    supplementSeparation = value;
  } 

  public boolean getTwoDigitSupplement() {
    return twoDigitSupplement;
  }

  public void setTwoDigitSupplement(boolean value) {
    twoDigitSupplement = value;
  }

  public boolean getFiveDigitSupplement() {
    return fiveDigitSupplement;
  }

  public void setFiveDigitSupplement(boolean value) {
    fiveDigitSupplement = value;
  }

  public char getUpceEncodingSystem() {
    return upceEncodingSystem;
  }

  /**
   * Keeps any character, while the property API reports 1 only for '1'.
   */
  public void setUpceEncodingSystem(char value) {
    upceEncodingSystem = value;
  }

  /**
   * Only the character '1' yields code 1. Every other character, not just '0', yields 0.
   */
  private byte getUpceEncodingCode() {
    if( upceEncodingSystem == '1' ) {
      return 1;      
    } else {
      return 0;
    }
  }

  /**
   * Byte 1 stores '1' and every other byte stores '0', so this setter never leaves any other
   * character in the field.
   */
  public void setUpceEncodingCode(byte value) {
    if( value == 1 ) {
      upceEncodingSystem = '1';      
    } else {
      upceEncodingSystem = '0';
    }
  }

  public String getSupplement() {
    return supplement;
  }

  public void setSupplement(String value) {
    supplement = value;
  }

  public boolean getStretchContent() {
    return stretchContent;
  }

  public void setStretchContent(boolean value) {
    stretchContent = value;
  }
  
  @Override
  public BaseStyle toRecord() {
  	// Rebuilds the record from the current fields on each call, so the result reflects the latest
  	// setters, and a style returned earlier is no longer the one held in barCodeData.
  	readRecord();
  	return barCodeData;
  }

  /* (non-Javadoc)
   * @see com.beltavia.jtax.barcode.AbstractBarcodeSetting#readRecord()
   */
  @Override
  protected void readRecord() {
  	// A new TextStyle is created each time rather than updating the previous one.
  	barCodeData = new TextStyle();
  	// Each barcode field is placed in a TextStyle slot named for text formatting. Each pairing
  	// must match the getter isAllowedMode reads back: for example, unitWidth goes to lineSpacing
  	// and returns from getLineSpacing, and unitHeight goes to spaceBefore and returns from
  	// getSpaceBefore.
  	barCodeData.setCharset(barCodeType);
  	barCodeData.setSpaceBefore(unitHeight);
  	barCodeData.setLineSpacing(unitWidth);
  	barCodeData.setSpaceAfter(wideUnitWidth);
  	barCodeData.setIndentLeft(barHeightRatio);
  	// rotationAngle is already narrowed when stored, so an angle set as 270 is handed over as 14.
  	barCodeData.setUnderline(rotationAngle);
  	// Each color goes over as a packed ARGB int.
  	barCodeData.setFillColor(backColor.toArgb());
  	barCodeData.setFontColor(barColor.toArgb());
  	// The Codabar and Code128 settings travel as their characters, not as the byte codes the
  	// property API shows.
  	barCodeData.setHorizontalCode(codabarStartChar);
  	barCodeData.setVerticalCode(codabarStopChar);
  	barCodeData.setAlignCode(code128CharSet);
  	// checkChar goes to bold and twoDigitSupplement to strikethrough; the slot names carry no
  	// meaning here, only the pairing with isAllowedMode does.
  	barCodeData.setBold(checkChar);
  	barCodeData.setGuardBars(guardBars);
  	barCodeData.setScale(interCharacterSeparator);
  	barCodeData.setMinWidth(postNetTallBarHeight);
  	barCodeData.setMinHeight(postNetShortBarHeight);
  	barCodeData.setMaxWidth(supplementRelativeHeight);
  	barCodeData.setMaxHeight(supplementSeparation);
  	barCodeData.setStrikethrough(twoDigitSupplement);
  	barCodeData.setFiveDigitSupplement(fiveDigitSupplement);
  	barCodeData.setSeparator(upceEncodingSystem);
  	barCodeData.setText(supplement);
  	// showText goes to autoSize, formula to fontName and stretchContent to multiline.
  	barCodeData.setAutoSize(showText);
  	barCodeData.setFontName(formula);
  	barCodeData.setMultiline(stretchContent);
  	isAllowedIn(barCodeData);
  }

  /* (non-Javadoc)
   * @see com.beltavia.jtax.barcode.AbstractBarcodeSetting#isAllowedMode(com.beltavia.jtax.chart.style.BaseStyle)
   */
  @Override
  public void isAllowedMode(BaseStyle style) {
  	// super runs first, so the AbstractControl part is set before the barcode fields. A style that
  	// is not a TextStyle fails the cast with ClassCastException.
  	super.isAllowedMode(style);
  	barCodeData = (TextStyle) style;
  	// Reads back the slots readRecord fills, pair by pair: for example, barCodeType from charset
  	// and formula from fontName. A slot added on one side needs its counterpart on the other.
  	barCodeType = barCodeData.getCharset();
  	unitWidth = barCodeData.getLineSpacing();
  	unitHeight = barCodeData.getSpaceBefore();
  	wideUnitWidth = barCodeData.getSpaceAfter();
  	barHeightRatio = barCodeData.getIndentLeft();
  	rotationAngle = barCodeData.getUnderline();
  	// The colors are updated in place on the existing ArgbColor objects. The setters, by contrast,
  	// replace those objects.
  	backColor.setArgb(barCodeData.getFillColor());
  	barColor.setArgb(barCodeData.getFontColor());
  	// Characters are taken as stored, so a letter outside what the converters know stays in the
  	// field and reports code 0.
  	codabarStartChar = barCodeData.getHorizontalCode();
  	codabarStopChar = barCodeData.getVerticalCode();
  	code128CharSet = barCodeData.getAlignCode();
  	checkChar = barCodeData.isBold();
  	guardBars = barCodeData.isGuardBars();
  	interCharacterSeparator = barCodeData.getScale();
  	postNetTallBarHeight = barCodeData.getMinWidth();
  	postNetShortBarHeight = barCodeData.getMinHeight();
  	supplementRelativeHeight = barCodeData.getMaxWidth();
  	supplementSeparation = barCodeData.getMaxHeight();
  	twoDigitSupplement = barCodeData.isStrikethrough();
  	fiveDigitSupplement = barCodeData.isFiveDigitSupplement();
  	upceEncodingSystem = barCodeData.getSeparator();
  	supplement = barCodeData.getText();
  	showText = barCodeData.isAutoSize();
  	formula = barCodeData.getFontName();
  	stretchContent = barCodeData.isMultiline();
  }
  
  /* (non-Javadoc)
   * @see com.beltavia.jtax.barcode.AbstractBarcodeSetting#writeProperties(java.io.DataOutputStream)
   */
  @Override
  protected void writeFields(DataOutputStream out) throws IOException {
    // The layout is positional, with no version or length marker, so readFields must read the same
    // types in the same order. A field added here needs its read at the same place.
    out.writeByte(barCodeType);
    out.writeFloat(unitWidth);
    out.writeFloat(unitHeight);
    out.writeFloat(wideUnitWidth);
    out.writeFloat(barHeightRatio);
    out.writeByte(rotationAngle);
    // Each color is one 4-byte ARGB int.
    out.writeInt(backColor.toArgb());
    out.writeInt(barColor.toArgb());
    // Characters are written as 2-byte chars.
    out.writeChar(codabarStartChar);
    out.writeChar(codabarStopChar);
    out.writeChar(code128CharSet);
    out.writeBoolean(checkChar);
    out.writeBoolean(guardBars);
    out.writeFloat(interCharacterSeparator);
    out.writeFloat(postNetTallBarHeight);
    out.writeFloat(postNetShortBarHeight);
    out.writeFloat(supplementRelativeHeight);
    out.writeFloat(supplementSeparation);
    out.writeBoolean(twoDigitSupplement);
    out.writeBoolean(fiveDigitSupplement);
    out.writeChar(upceEncodingSystem);
    // writeUTF stores a 2-byte length before the modified UTF-8 bytes and throws
    // UTFDataFormatException if the encoded text exceeds 65535 bytes.
    out.writeUTF(supplement);
    out.writeBoolean(showText);
    out.writeUTF(formula);
    out.writeBoolean(stretchContent);
  }

  /* (non-Javadoc)
   * @see com.beltavia.jtax.barcode.AbstractBarcodeSetting#readProperties(java.io.DataInputStream)
   */
  @Override
  protected void readFields(DataInputStream in) {
    // Reads in writeFields order. If the stream ends midway, the fields after the failing read
    // keep what they held before, so the object can mix old and new settings.
    try {
      barCodeType = in.readByte();
      unitWidth = in.readFloat();
      unitHeight = in.readFloat(); 
      wideUnitWidth = in.readFloat();
      barHeightRatio = in.readFloat();
      rotationAngle = in.readByte();
      // Colors are updated inside the existing ArgbColor objects; a clone made earlier has its own
      // objects and is unaffected.
      backColor.setArgb(in.readInt());
      barColor.setArgb(in.readInt());
      codabarStartChar = in.readChar();
      codabarStopChar = in.readChar();
      code128CharSet = in.readChar();
      checkChar = in.readBoolean();
      guardBars = in.readBoolean();
      interCharacterSeparator = in.readFloat();
      postNetTallBarHeight = in.readFloat();
      postNetShortBarHeight = in.readFloat();
      supplementRelativeHeight = in.readFloat();
      supplementSeparation = in.readFloat();
      twoDigitSupplement = in.readBoolean();
      fiveDigitSupplement = in.readBoolean();
      upceEncodingSystem = in.readChar();
      supplement = in.readUTF();
      showText = in.readBoolean();
      formula = in.readUTF();
      stretchContent = in.readBoolean();
    } catch (IOException ex) { 
      // keep the values read so far
    }
  }
  
  /**
   * The barcode types listed here share the guard bar, supplement and UPC-E properties in
   * isPropertyApplicable. Adding a type here makes all six of those properties apply to it.
   */
  private boolean isBarHeightApplicable() {
    // For example, type 12 makes guard bars and all the supplement and UPC-E properties editable,
    // while type 13 makes none of them editable.
    return (barCodeType == 11 || barCodeType == 10 || barCodeType == 18 ||
            barCodeType == 6 || barCodeType == 12);
  }
  
  /**
	 * Return true if the property applies to the current barcode type.
	 * @param id the id of the property
	 * @return true if the property is applicable
	 */
  @Override
	protected boolean isPropertyEditable(int id) {
		// translateIndex maps the incoming id to the PROP_ numbering; properties not listed, such
		// as the formula, the unit sizes and the colors, fall to AbstractControl's rule. For
		// example, type 18 enables the Code128 set and the six bar-height properties, type 4 only
		// the Codabar characters, and type 15 only the PostNet heights.
		switch (translateIndex(id)) {
		case PROP_CODABAR_START_CHAR:
			// The Codabar start and stop characters apply only when the type is 4.
			return (getBarCodeType() == 4);
		case PROP_CODABAR_STOP_CHAR:
			return (getBarCodeType() == 4);
		case PROP_CODE128_CHAR_SET:
			// The Code128 character set applies to types 13 and 18.
			return (getBarCodeType() == 13 || getBarCodeType() == 18);
		case PROP_GUARD_BARS:
			return isBarHeightApplicable();
		case PROP_INTERCHARACTER_SEPARATOR:
			// The intercharacter separator applies only to types 0 and 1.
			return (getBarCodeType() == 0 || getBarCodeType() == 1);
		case PROP_POSTNET_TALL_BAR_HEIGHT:
			// Both PostNet bar heights apply only to type 15.
			return (getBarCodeType() == 15);
		case PROP_POSTNET_SHORT_BAR_HEIGHT:
			return (getBarCodeType() == 15);
		case PROP_SUPPLEMENT_RELATIVE_HEIGHT:
			return isBarHeightApplicable();
		case PROP_SUPPLEMENT_SEPARATION:
			return isBarHeightApplicable();
		case PROP_TWO_DIGIT_SUPPLEMENT:
			return isBarHeightApplicable();
		case PROP_FIVE_DIGIT_SUPPLEMENT:
			return isBarHeightApplicable();
		case PROP_UPCE_ENCODING_SYSTEM:
			return isBarHeightApplicable();
		default:
			return super.isPropertyEditable(id);
		}
	}
  
  /**
   * Gets the value of a property, or null if the property does not exist.
   * @param id the index of the property.
   * @return the property setting
   */
  @Override
	public Object getProperty(int id) {
  	// Ids the base class claims are answered there before any translation.
  	if (isCoreProperty(id)) {
  		return super.getProperty(id);
  	}
  	// Each primitive is boxed in its own wrapper type, and setProperty accepts only that same
  	// wrapper, so a value read here can be written back unchanged. The three character settings
  	// come back as byte codes: for example, Code128 set 'C' gives Byte 2, and UPC-E '1' gives Byte
  	// 1.
  	switch (translateIndex(id)) {
    case PROP_FORMULA: return getFormula();
  	// new Byte, new Float and new Boolean create fresh wrappers on every call, so callers must
  	// compare results with equals, not ==.
  	case PROP_BAR_CODE_TYPE: return new Byte(getBarCodeType());
    case PROP_UNIT_WIDTH: return new Float(getUnitWidth());
    case PROP_UNIT_HEIGHT: return new Float(getUnitHeight());
    case PROP_WIDE_UNIT_WIDTH: return new Float(getWideUnitWidth());
    case PROP_BAR_HEIGHT_RATIO: return new Float(getBarHeightRatio());
    case PROP_ROTATION_ANGLE: return new Byte(getRotationAngle());
    case PROP_SHOW_TEXT: return new Boolean(getShowText());
    case PROP_STRETCH_CONTENT: return new Boolean(getStretchContent());
    case PROP_BACK_COLOR: return getBackColor();
    case PROP_BAR_COLOR: return getBarColor();
    case PROP_CODABAR_START_CHAR: return new Byte(getCodabarStartCode());
    case PROP_CODABAR_STOP_CHAR: return new Byte(getCodabarStopCode());
    case PROP_CODE128_CHAR_SET: return new Byte(getCode128CharSetCode());
    case PROP_CHECK_CHAR: return new Boolean(getCheckChar());
    case PROP_GUARD_BARS: return new Boolean(getGuardBars());
    case PROP_INTERCHARACTER_SEPARATOR: return new Float(getInterCharacterSeparator());
    case PROP_POSTNET_TALL_BAR_HEIGHT: return new Float(getPostNetTallBarHeight());
    case PROP_POSTNET_SHORT_BAR_HEIGHT: return new Float(getPostNetShortBarHeight());
    case PROP_SUPPLEMENT_RELATIVE_HEIGHT: return new Float(getSupplementRelativeHeight());
    case PROP_SUPPLEMENT_SEPARATION: return new Float(getSupplementSeparation());
    case PROP_SUPPLEMENT: return getSupplement();
    case PROP_TWO_DIGIT_SUPPLEMENT: return new Boolean(getTwoDigitSupplement());
    case PROP_FIVE_DIGIT_SUPPLEMENT: return new Boolean(getFiveDigitSupplement());
    case PROP_UPCE_ENCODING_SYSTEM: return new Byte(getUpceEncodingCode());
    default:
      // The same warning is logged by setProperty, while getIntProperty and getStringProperty
      // return 0 or "" without logging.
      LOGGER.warn("property index " + id + " does not exist.");
      return null;
  	}
  }
  
  /**
   * Gets the type of a property, or 0 if the property does not exist.
   * @param id the id of the property.
   * @return the type of the property
   */
  @Override
	public int getIntProperty(int id) {
  	if (isCoreProperty(id)) {
  		return super.getIntProperty(id);
  	}
  	// Every Float property reports 3 and every boolean reports 4, both colors report 6, the two
  	// Codabar characters share 29, and Code128 and UPC-E each have their own number.
  	switch (translateIndex(id)) {
    case PROP_FORMULA: return 25;
  	case PROP_BAR_CODE_TYPE: return 28;
    case PROP_UNIT_WIDTH: return 3; 
    case PROP_UNIT_HEIGHT: return 3; 
    case PROP_WIDE_UNIT_WIDTH: return 3;
    case PROP_BAR_HEIGHT_RATIO: return 3; 
    case PROP_ROTATION_ANGLE: return 26; 
    case PROP_SHOW_TEXT: return 4; 
    case PROP_STRETCH_CONTENT: return 4; 
    case PROP_BACK_COLOR: return 6;
    case PROP_BAR_COLOR: return 6;
    case PROP_CODABAR_START_CHAR: return 29;
    case PROP_CODABAR_STOP_CHAR: return 29;
    case PROP_CODE128_CHAR_SET: return 30;
    case PROP_CHECK_CHAR: return 4;
    case PROP_GUARD_BARS: return 4;
    case PROP_INTERCHARACTER_SEPARATOR: return 3;
    case PROP_POSTNET_TALL_BAR_HEIGHT: return 3; 
    case PROP_POSTNET_SHORT_BAR_HEIGHT: return 3; 
    case PROP_SUPPLEMENT_RELATIVE_HEIGHT: return 3; 
    case PROP_SUPPLEMENT_SEPARATION: return 3;
    case PROP_SUPPLEMENT: return 1;
    case PROP_TWO_DIGIT_SUPPLEMENT: return 4;
    case PROP_FIVE_DIGIT_SUPPLEMENT: return 4;
    case PROP_UPCE_ENCODING_SYSTEM: return 31;
    default:
      return 0;
  	}
  }
  
  /**
   * Gets the string describing a property, or an empty string if the property does not exist.
   * @param id the id of the property.
   * @return the string to display to the user
   */
  @Override
	public String getStringProperty(int id) {
  	if (isCoreProperty(id)) {
  		return super.getStringProperty(id);
  	}
  	// Labels are fixed English literals returned as they are; the unit and separation labels name
  	// centimetres.
  	switch (translateIndex(id)) {
    case PROP_FORMULA: return "Formula";
  	case PROP_BAR_CODE_TYPE: return "BarCode type";
    case PROP_UNIT_WIDTH: return "Unit width (cm)"; 
    case PROP_UNIT_HEIGHT: return "Unit height (cm)";
    case PROP_WIDE_UNIT_WIDTH: return "Wide unit width";
    case PROP_BAR_HEIGHT_RATIO: return "Bar height ratio";
    case PROP_ROTATION_ANGLE: return "Rotation angle"; 
    case PROP_SHOW_TEXT: return "Show text";
    case PROP_STRETCH_CONTENT: return "Stretch content";
    case PROP_BACK_COLOR: return "Back Color";
    case PROP_BAR_COLOR: return "BarCode color";
    case PROP_CODABAR_START_CHAR: return "Codabar start char";
    case PROP_CODABAR_STOP_CHAR: return "Codabar stop char";
    case PROP_CODE128_CHAR_SET: return "Code128 char set";
    case PROP_CHECK_CHAR: return "Check char";
    case PROP_GUARD_BARS: return "Guard bars";
    case PROP_INTERCHARACTER_SEPARATOR: return "Intercharacter separator";
    case PROP_POSTNET_TALL_BAR_HEIGHT: return "PostNet tall bar height"; 
    case PROP_POSTNET_SHORT_BAR_HEIGHT: return "PostNet short bar height";
    case PROP_SUPPLEMENT_RELATIVE_HEIGHT: return "Relative height of the supplement's bars "; 
    case PROP_SUPPLEMENT_SEPARATION: return "Separation between the code and the supplement (cm).";
    case PROP_SUPPLEMENT: return "Supplement";
    case PROP_TWO_DIGIT_SUPPLEMENT: return "2 digit's supplement";
    case PROP_FIVE_DIGIT_SUPPLEMENT: return "5 digit's supplement";
    case PROP_UPCE_ENCODING_SYSTEM: return "UPCE encoding system";
    default:
      return "";
  	}
  }

  /**
   * Change the value of a property.
   * @param id the id of the property.
   * @param value the new value of the property
   */
  @Override
	public void setProperty(int id, Object value) {
  	// hasProperty runs before anything else, so an id it rejects is dropped without the warning;
  	// ids it accepts but the switch does not know still reach the warning below.
  	if (!hasProperty(id)) return;
  	if (isCoreProperty(id)) {
  		super.setProperty(id, value);
  		return;
  	}
  	// A value of the wrong wrapper type is ignored without notice: for example, an Integer 90 for
  	// the rotation angle or a Double for a width changes nothing. isPropertyEditable is not
  	// consulted, so properties that do not apply to the current type are still set.
  	switch (translateIndex(id)) {
    case PROP_FORMULA: 
      if( value instanceof String ) setFormula( (String)value );
      break;
  	case PROP_BAR_CODE_TYPE: 
      if( value instanceof Byte ) setBarCodeType( ((Byte)value).byteValue() );
      break;
    case PROP_UNIT_WIDTH: 
      if( value instanceof Float ) setUnitWidth( ((Float)value).floatValue() );
      break;
    case PROP_UNIT_HEIGHT: 
      if( value instanceof Float ) setUnitHeight( ((Float)value).floatValue() );
      break;
    case PROP_WIDE_UNIT_WIDTH: 
      if( value instanceof Float ) setWideUnitWidth( ((Float)value).floatValue() );
      break;
    case PROP_BAR_HEIGHT_RATIO: 
      if( value instanceof Float ) setBarHeightRatio( ((Float)value).floatValue() );
      break;
    case PROP_ROTATION_ANGLE: 
      // The Byte widens to the int that setRotationAngle takes, so no further wrap happens here.
      if( value instanceof Byte ) setRotationAngle( ((Byte)value).byteValue() );
      break;
    case PROP_SHOW_TEXT: 
      if( value instanceof Boolean ) setShowText( ((Boolean)value).booleanValue() );
      break;
    case PROP_STRETCH_CONTENT: 
      if( value instanceof Boolean ) setStretchContent( ((Boolean)value).booleanValue() );
      break;
    case PROP_BACK_COLOR:
      if( value instanceof Color ) setBackColor( (Color)value );
      break;
    case PROP_BAR_COLOR:
      if( value instanceof Color ) setBarColor( (Color)value );
      break;
    case PROP_CODABAR_START_CHAR: 
      // The Codabar and Code128 settings arrive as byte codes and go through the converters: for
      // example, Byte 3 sets 'D' and Byte 7 sets 'A'.
      if( value instanceof Byte ) setCodabarStartCode( ((Byte)value).byteValue() );
      break;
    case PROP_CODABAR_STOP_CHAR: 
      if( value instanceof Byte ) setCodabarStopCode( ((Byte)value).byteValue() );
      break;
    case PROP_CODE128_CHAR_SET: 
      if( value instanceof Byte ) setCode128CharSetCode( ((Byte)value).byteValue() );
      break;
    case PROP_CHECK_CHAR: 
      if( value instanceof Boolean ) setCheckChar( ((Boolean)value).booleanValue() );
      break;
    case PROP_GUARD_BARS: 
      if( value instanceof Boolean ) setGuardBars( ((Boolean)value).booleanValue() );
      break;
    case PROP_INTERCHARACTER_SEPARATOR: 
      if( value instanceof Float ) setInterCharacterSeparator( ((Float)value).floatValue() );
      break;
    case PROP_POSTNET_TALL_BAR_HEIGHT: 
      if( value instanceof Float ) setPostNetTallBarHeight( ((Float)value).floatValue() );
      break;
    case PROP_POSTNET_SHORT_BAR_HEIGHT: 
      if( value instanceof Float ) setPostNetShortBarHeight( ((Float)value).floatValue() );
      break;
    case PROP_SUPPLEMENT_RELATIVE_HEIGHT: 
      if( value instanceof Float ) setSupplementRelativeHeight( ((Float)value).floatValue() );
      break;
    case PROP_SUPPLEMENT_SEPARATION: 
      if( value instanceof Float ) setSupplementSeparation( ((Float)value).floatValue() );
      break;
    case PROP_SUPPLEMENT: 
      if( value instanceof String ) setSupplement( (String)value );
      break;
    case PROP_TWO_DIGIT_SUPPLEMENT: 
      if( value instanceof Boolean ) setTwoDigitSupplement( ((Boolean)value).booleanValue() );
      break;
    case PROP_FIVE_DIGIT_SUPPLEMENT: 
      if( value instanceof Boolean ) setFiveDigitSupplement( ((Boolean)value).booleanValue() );
      break;
    case PROP_UPCE_ENCODING_SYSTEM: 
      if( value instanceof Byte ) setUpceEncodingCode( ((Byte)value).byteValue() );
      break;
    default:
      LOGGER.warn("property index " + id + " does not exist.");
      break;
  	}
  }  
  
}

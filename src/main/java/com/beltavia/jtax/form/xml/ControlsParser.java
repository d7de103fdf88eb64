/*
 * Reads a StAX stream of Control elements enclosed in a Controls element, builds one control
 * object per element from its numeric controlType attribute, and adds each one to either the
 * container or a parent control. parseControls drives the loop. For each recognised type it
 * constructs the control and hands the shared reader to a type-specific private method, or to
 * NamedControlParser, TableParser or ControlParser, which consumes the control's children up to
 * its Control end tag. Each private method fills a fresh style object: it offers every child start
 * element to ControlXmlParser.applyElement, maps known child names onto style setters, and finally
 * passes the style to the control's isAllowedMode. The reader's position is the only state passed
 * between methods, and every loop stops with a logged error if the document ends first.
 */
package com.beltavia.jtax.form.xml;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BarCodeElement;
import com.beltavia.jtax.barcode.BarCodeProperties;
import com.beltavia.jtax.barcode.BoxedTextField;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.barcode.FormField;
import com.beltavia.jtax.barcode.FormulaCell;
import com.beltavia.jtax.barcode.FormulaProperties;
import com.beltavia.jtax.barcode.ImageElement;
import com.beltavia.jtax.barcode.LineElement;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.OvalBorderShape;
import com.beltavia.jtax.barcode.LayoutHelper;
import com.beltavia.jtax.barcode.Pdf417Barcode;
import com.beltavia.jtax.barcode.QrCodeBarcode;
import com.beltavia.jtax.barcode.QrCodeElement;
import com.beltavia.jtax.barcode.RadioGroup;
import com.beltavia.jtax.barcode.Spacer;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TextBoxShape;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.barcode.TextField;
import com.beltavia.jtax.barcode.ValueCell;
import com.beltavia.jtax.chart.style.AxisStyle;
import com.beltavia.jtax.chart.style.BorderStyle;
import com.beltavia.jtax.chart.style.CellStyle;
import com.beltavia.jtax.chart.style.FillStyle;
import com.beltavia.jtax.chart.style.FlagStyle;
import com.beltavia.jtax.chart.style.FormatStyle;
import com.beltavia.jtax.chart.style.GridStyle;
import com.beltavia.jtax.chart.style.ImageStyle;
import com.beltavia.jtax.chart.style.LabelStyle2;
import com.beltavia.jtax.chart.style.LegendStyle;
import com.beltavia.jtax.chart.style.LineStyle;
import com.beltavia.jtax.chart.style.MarkerStyle;
import com.beltavia.jtax.chart.style.OutlineStyle;
import com.beltavia.jtax.chart.style.PlainStyle;
import com.beltavia.jtax.chart.style.ScaledStyle;
import com.beltavia.jtax.chart.style.ShadowStyle;
import com.beltavia.jtax.chart.style.TableStyle;
import com.beltavia.jtax.chart.style.TextStyle;
import com.beltavia.jtax.chart.style.TitleStyle;
import com.beltavia.jtax.form.io.ControlXmlParser;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An instance is bound to one reader and is driven by parseControls. The private methods are
 * reached only from that call, and parseLabelControl is also reached from parseSubControl for a
 * text box's nested control.
 */
public class ControlsParser {
	/**
	 * Used only to report a document that ends before the expected end tag.
	 */
	private static final Logger logger = LoggerFactory
			.getLogger(ControlsParser.class);

	/**
	 * Every new control is constructed with this object. Controls are also added to it when
	 * parseControls is called with addToParent false.
	 */
	private ControlContainer container;
	/**
	 * Stays null when the container constructor is used, so addToParent must then be false or the
	 * add fails.
	 */
	private AbstractControl parent;

	/**
	 * Shared cursor that every method advances. A method returns with the reader on the end tag it
	 * was looking for, and the caller continues from there.
	 */
	private XMLStreamReader reader;

	/**
	 * Used for top-level controls. parent is left unset, so callers pass addToParent false.
	 */
	public ControlsParser(XMLStreamReader reader, ControlContainer container) {
		this.reader = reader;
		this.container = container;
	}

	/**
	 * Used for controls nested under another control. The container is taken from
	 * control.getForm(), so the nested controls are built against that form while being added to
	 * control when addToParent is true.
	 */
	public ControlsParser(XMLStreamReader reader, AbstractControl control) {
		this.reader = reader;
		this.parent = control;
		this.container = control.getForm();
	}

	/**
	 * Loops over events until the Controls end tag, handling only Control start elements. For
	 * example, with a Controls element holding a Control with controlType 10 and then one with
	 * controlType 99, the first builds a TextElement whose method returns on its own Control end
	 * tag. The second matches no case and adds nothing, its end tag falls through, and the
	 * Controls end tag returns. Number format errors from the type methods are not caught here and
	 * propagate to the caller.
	 */
	public void parseControls(boolean addToParent) throws XMLStreamException {
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				// Any other start element at this level is skipped. This includes the children of
				// a control whose type matched no case, unless such a child is itself named
				// Control.
				if ("Control".equals(reader.getLocalName())) {

					// the controlType attribute selects the control class
					String controlType = reader.getAttributeValue(null,
							"controlType");
					AbstractControl control = null;
					// A missing attribute gives null, and both null and non-numeric text make
					// Integer.parseInt throw NumberFormatException, which ends the whole parse.
					switch (Integer.parseInt(controlType)) {
					case 1:
						control = new BoxedTextField(container);
						parseTextControl(control);
						break;

					case 2:
						control = new OutputField(container);
						parseNumberControl(control);
						break;

					case 3:
						control = new TextField(container);
						parseMaskControl(control);
						break;
					case 4:
						control = new ValueCell(container);
						parseDateControl(control);
						break;

					case 5:
						control = new FormulaProperties(container);
						parseMultiLineControl(control);
						break;
					case 6:
						control = new FormField(container);
						parseStepControl(control);
						break;
					case 7: {
						// The radio group's content is read by NamedControlParser on the same
						// reader, so this loop resumes after whatever events it consumed.
						NamedControlParser namedParser = new NamedControlParser(
								reader);
						control = new RadioGroup(container);
						namedParser.parse(control);
						break;
					}
					case 8:
						control = new ColumnControl(container);
						parseListControl(control);
						break;
					case 9: {
						// TableParser reads the table's content from the same reader, so this loop
						// does not see those events and resumes after them.
						TableParser tableParser = new TableParser(reader);
						control = new TableControl2(container);
						tableParser.parse(control);
						break;
					}
					case 10:
						control = new TextElement(container);
						parseLabelControl(control);
						break;
					case 11:
						control = new FormulaCell(container);
						parseGraphicControl(control);
						break;
					case 12:
						control = new QrCodeElement(container);
						parseCodeControl(control);
						break;
					case 13:
						control = new Pdf417Barcode(container);
						parsePdf417Control(control);
						break;
					case 14:
						control = new BarCodeProperties(container);
						parseBarCodeControl(control);
						break;
					case 15:
						control = new BarCodeElement(container);
						parseMatrixCodeControl(control);
						break;
					case 16:
						control = new OvalBorderShape(container);
						parseShapeControl(control);
						break;
					case 17:
						control = new LineElement(container);
						parseLineControl(control);
						break;
					case 20:
						control = new Spacer(container);
						parseEmptyControl(control);
						break;
					case 21:
						control = new ImageElement(container);
						parseImageControl(control);
						break;
					case 22:
						control = new TextBoxShape(container);
						parseSubControl(control);
						break;
					case 23: {
						// LayoutHelper content is read by ControlParser on the same reader. The events it
						// consumes are not seen by this loop.
						ControlParser controlParser = new ControlParser(reader);
						control = new LayoutHelper(container);
						controlParser.parse(control);
						break;
					}
					case 24:
						control = new QrCodeBarcode(container);
						parseQrCodeControl(control);
						break;

					// Codes without a case, such as 18, 19 or anything above 24, leave control
					// null. Nothing is added, and the element's children are then read as ordinary
					// events by this loop.
					default:
						break;
					}
					// The new control goes to exactly one destination. With addToParent true it
					// goes to parent even though it was constructed against container.
					if (control != null) {
						if (addToParent) {
							parent.addControl(control);
						} else {
							container.addControl(control);
						}
					}
				}
				break;
			// Control end tags reach this case only for types that matched nothing, because each
			// type method consumes through its own Control end tag. They are ignored here.
			case XMLStreamConstants.END_ELEMENT:
				if ("Controls".equals(reader.getLocalName())) {
					return;
				}
				break;
			// A document that ends before the Controls end tag is logged and returns normally,
			// keeping the controls already added.
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;
			default:
				break;
			}

		}

	}

	/**
	 * Reads a BoxedTextField's children into an ImageStyle. For example, a maxCharCount child with
	 * text 12 calls setRotation with the short 12, and a readOnly child with text TRUE calls
	 * setSmooth(true). getElementText leaves the reader on that child's end tag, so the next event
	 * is the following sibling.
	 */
	private void parseTextControl(AbstractControl control)
			throws XMLStreamException {

		ImageStyle style = new ImageStyle();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				// Every child start element is offered to applyElement with the control's version
				// before the name tests below. The tests then read the element's text only for the
				// names they list.
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);

				// A match continues the while loop. Nothing follows the switch, so continue and
				// the break at the end have the same effect: the next reader.next() call.
				if ("maxCharCount".equals(localName)) {
					// Short.parseShort accepts only -32768 to 32767 with no surrounding spaces.
					// Text such as 40000 throws NumberFormatException, which is not caught in this
					// class.
					style.setRotation(Short.parseShort(reader.getElementText()));
					continue;
				} else if ("alignment".equals(localName)) {
					// Byte.parseByte accepts -128 to 127. For example, 3 is stored and 200 throws
					// NumberFormatException.
					style.setQuality(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("readOnly".equals(localName)) {
					// Boolean.valueOf gives true only for the text true in any letter case. Text
					// such as 1 or yes gives false, and so does an empty element.
					style.setSmooth(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useBoxing".equals(localName)) {
					style.setGrayscale(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("box_X".equals(localName)) {
					style.setStops(ControlXmlParser
							.parseFloatArray(reader.getElementText()));
					continue;
				} else if ("boxWidth".equals(localName)) {
					style.setOffsets(ControlXmlParser.parseFloatArray(reader
							.getElementText()));
					continue;
				} else if ("onlyDigits".equals(localName)) {
					style.setFlipX(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useInputDialog".equals(localName)) {
					style.setFlipY(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("inputDialogName".equals(localName)) {
					style.setAlt(reader.getElementText());
					continue;
				} else if ("formula".equals(localName)) {
					style.setHref(reader.getElementText());
					continue;
				} else if ("toggleFormPrint".equals(localName)) {
					style.setEmbedded(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useFormulaAsDefValue".equals(localName)) {
					style.setCached(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useFormulaAsInitValue".equals(localName)) {
					style.setLazy(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("upperCase".equals(localName)) {
					style.setTransparent(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("printDateAndPlace".equals(localName)) {
					style.setLayer(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("exported".equals(localName)) {
					style.setInteractive(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("guidelines".equals(localName)) {
					style.setSource(reader.getElementText());
					continue;
				} else if ("buttonConfiguration".equals(localName)) {
					style.setDepth(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("buttonIndent".equals(localName)) {
					// Float.parseFloat trims surrounding whitespace, so a value with spaces such
					// as 2.5 still parses, while an empty element throws NumberFormatException.
					style.setOpacity(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("supportReset".equals(localName)) {
					style.setBlocking(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("hintText".equals(localName)) {
					style.setTag(reader.getElementText());
					continue;
				}
				// Names not listed leave the style unchanged. Their text and any children are then
				// met as ordinary events of this loop.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// Only the Control end tag ends the method. End tags of children read through
				// getElementText are consumed by that call and never reach this case.
				if ("Control".equals(reader.getLocalName())) {
					// The style is handed over before returning. The reader stays on the Control
					// end tag, and parseControls moves past it with its next call.
					control.isAllowedMode(style);
					return;
				}

				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}

	}

	/**
	 * Reads an OutputField's children into a TableStyle, following the same pattern as
	 * parseTextControl with its own name-to-setter table. A minValue child with text -1.5 calls
	 * setMinValue(-1.5), and a rounding child with text 2 calls setRounding with the byte 2.
	 */
	private void parseNumberControl(AbstractControl control)
			throws XMLStreamException {
		TableStyle style = new TableStyle();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);

				if ("maxCharCount".equals(localName)) {
					// maxCharCount is parsed as a short, so its range is -32768 to 32767.
					style.setScale(Short.parseShort(reader.getElementText()));
					continue;
				} else if ("alignment".equals(localName)) {
					style.setAlignment(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("readOnly".equals(localName)) {
					style.setBold(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("rounding".equals(localName)) {
					style.setRounding(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("alwaysNegative".equals(localName)) {
					style.setItalic3(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("boxingMode".equals(localName)) {
					style.setPrecision(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("box_X".equals(localName)) {
					// box_X and boxWidth are passed whole to ControlXmlParser.parseFloatArray, and
					// its result is stored as returned.
					style.setDashPattern(ControlXmlParser.parseFloatArray(reader
							.getElementText()));
					continue;
				} else if ("boxWidth".equals(localName)) {
					style.setWidths(ControlXmlParser.parseFloatArray(reader
							.getElementText()));
					continue;
				} else if ("allowMinus".equals(localName)) {
					style.setVisible6(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("leadingZeros".equals(localName)) {
					style.setLeadingZeros(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useInputDialog".equals(localName)) {
					style.setUseInputDialog(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("inputDialogName".equals(localName)) {
					style.setTitle(reader.getElementText());
					continue;
				} else if ("formula".equals(localName)) {
					style.setSubtitle(reader.getElementText());
					continue;
				} else if ("toggleFormPrint".equals(localName)) {
					style.setPrintable(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("treatZeroAsEmpty".equals(localName)) {
					style.setShowBorder(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("minValue".equals(localName)) {
					// Double.parseDouble trims surrounding whitespace and accepts exponent forms,
					// so 1e3 sets 1000.0. Empty text throws NumberFormatException.
					style.setMinValue(Double.parseDouble(reader.getElementText()));
					continue;
				} else if ("maxValue".equals(localName)) {
					style.setMaxValue(Double.parseDouble(reader.getElementText()));
					continue;
				} else if ("useFormulaAsDefValue".equals(localName)) {
					style.setHidden(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useFormulaAsInitValue".equals(localName)) {
					style.setSorted(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useFormulaAsCarryover".equals(localName)) {
					style.setAutoFit(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("exported".equals(localName)) {
					style.setFiltered(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("allwaysMinus".equals(localName)) {
					style.setGrouped(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("errorMessageForRange".equals(localName)) {
					style.setHeader(reader.getElementText());
					continue;
				}
				else if ("guidelines".equals(localName)) {
					style.setFooter(reader.getElementText());
					continue;
				}
				else if ("buttonConfiguration".equals(localName)) {
					// buttonConfiguration is read as a byte here and in the other methods that
					// take it, so values outside -128 to 127 throw.
					style.setMargin(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("buttonIndent".equals(localName)) {
					style.setLineSpacing(Float.parseFloat(reader.getElementText()));
					continue;

				}
				else if ("hideMinus".equals(localName)) {
					style.setLinked(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				else if ("printMinus".equals(localName)) {
					style.setCropped(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				else if ("avoidScale".equals(localName)) {
					style.setShowGrid(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				// Names not listed fall through to the next event without reading their text.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// Ends the control at its Control end tag after handing the style over. A child
				// element named Control would also end the method here, at its own end tag.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}

				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}

	}

	/**
	 * Reads a ValueCell's children into an AxisStyle. For example, a dateFormat child sets the
	 * title from its text, and a justYear child with text true calls setShowLine(true).
	 */
	private void parseDateControl(AbstractControl control)
			throws XMLStreamException {
		AxisStyle style = new AxisStyle();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("dateFormat".equals(localName)) {
					style.setTitle(reader.getElementText());
					continue;
				} else if ("alignment".equals(localName)) {
					// The alignment text must be a byte; for example, 1 is accepted and 1.0 throws
					// NumberFormatException.
					style.setMajorTickCount(Byte.parseByte(reader.getElementText()));
					continue;
				}

				else if ("readOnly".equals(localName)) {
					style.setShowLabels(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useBoxing".equals(localName)) {
					style.setInverted(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("box_X".equals(localName)) {
					// The two box elements give the style's min and max range arrays from
					// parseFloatArray.
					style.setMinRange(ControlXmlParser.parseFloatArray(reader
							.getElementText()));
					continue;
				} else if ("boxWidth".equals(localName)) {
					style.setMaxRange(ControlXmlParser.parseFloatArray(reader
							.getElementText()));
					continue;
				}
				else if ("justYear".equals(localName)) {
					style.setShowLine(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("formula".equals(localName)) {
					style.setFormula(reader.getElementText());
					continue;
				} else if ("toggleFormPrint".equals(localName)) {
					style.setCrossed(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				else if ("taxYearOnly".equals(localName)) {
					style.setLogScale(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				else if ("useFormulaAsDefValue".equals(localName)) {
					style.setAutoRange(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				else if ("useFormulaAsInitValue".equals(localName)) {
					style.setGridVisible(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				else if ("exported".equals(localName)) {
					style.setReversed(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				else if ("printDate".equals(localName)) {
					// printDate is read as a byte, not a boolean, so text such as true throws
					// NumberFormatException.
					style.setLabelPosition(Byte.parseByte(reader.getElementText()));
					continue;
				}

				// Unlisted names leave the AxisStyle as applyElement left it.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// The style is passed to the control only once the Control end tag is reached. If
				// the document ends first, the control is still added by parseControls, but the
				// style is never passed to it.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}

	}

	/**
	 * Reads a TextElement's children into a GridStyle. parseSubControl also calls it for the
	 * control nested in a text box. Color elements are parsed as int: text 255 calls
	 * setMajorColor(255), and a negative value such as -1 is also accepted. Text with a leading #
	 * or above 2147483647 throws NumberFormatException.
	 */
	private void parseLabelControl(AbstractControl control)
			throws XMLStreamException {
		GridStyle style = new GridStyle();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				// Colors are read as decimal int text, not hexadecimal.
				if ("backColor".equals(localName)) {
					style.setMajorColor(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("textColor".equals(localName)) {
					style.setMinorColor(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("text".equals(localName)) {
					style.setText(reader.getElementText());
					continue;
				} else if ("alignH".equals(localName)) {
					style.setMajorSpacing(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("tarnsparent".equals(localName)) {
					style.setSnap(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("alignV".equals(localName)) {
					style.setMinorSpacing(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("rotation".equals(localName)) {
					// The rotation text is stored through setZIndex as a byte, limiting it to -128
					// to 127.
					style.setZIndex(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("checkBox".equals(localName)) {
					style.setLinkCheckbox(reader.getElementText());
					continue;
				} else if ("formula".equals(localName)) {
					style.setTooltipText(reader.getElementText());
					continue;
				} else if ("createValue".equals(localName)) {
					style.setDashed(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("exported".equals(localName)) {
					style.setHighlighted(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("url".equals(localName)) {
					style.setCaption(reader.getElementText());
					continue;
				}

				// Unlisted names are passed over, and their text is read later as ordinary events.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// This end tag test also ends a nested call from parseSubControl, leaving the
				// outer text box's own Control end tag for parseSubControl to see.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;
			default:
				break;
			}
		}

	}

	/**
	 * Reads a FormField's children into a FlagStyle. For example, stepNumber with text 4 calls
	 * setLevel with the byte 4, and taxPayer with text false calls setActive(false).
	 */
	private void parseStepControl(AbstractControl control)
			throws XMLStreamException {
		FlagStyle style = new FlagStyle();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);

				// The first chain handles readOnly and stepNumber. A match continues the loop, so
				// the second chain below is reached only for other names.
				if ("readOnly".equals(localName)) {
					style.setHidden(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("stepNumber".equals(localName)) {
					style.setLevel(Byte.parseByte(reader.getElementText()));
					continue;
				}

				// The second chain starts a separate if, which is reached only for names the first
				// chain did not take.
				if ("taxPayer".equals(localName)) {
					style.setActive(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("printBorder".equals(localName)) {
					style.setSelected(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("formula".equals(localName)) {
					style.setCaption(reader.getElementText());
					continue;
				} else if ("toggleFormPrint".equals(localName)) {
					style.setEditable(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("toggleFormPrint".equals(localName)) {
					style.setEditable(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useFormulaAsDefValue".equals(localName)) {
					style.setLocked4(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useFormulaAsInitValue".equals(localName)) {
					style.setFocused(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("exported".equals(localName)) {
					style.setDirty(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				// Names matched by neither chain fall to the next event.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// The style is handed over at the Control end tag, with the reader left on that
				// tag for the caller.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}

	}

	/**
	 * Reads a ColumnControl's children into a FormatStyle. This method has the longest name table
	 * besides the number and barcode readers. The items and values children are split on
	 * semicolons into prefix and suffix arrays.
	 */
	private void parseListControl(AbstractControl control)
			throws XMLStreamException {
		FormatStyle style = new FormatStyle();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("editable".equals(localName)) {
					style.setGrouped(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;

				} else if ("showValues".equals(localName)) {
					style.setSigned(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;

				} else if ("hideArrowButton".equals(localName)) {
					style.setPercentage(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;

				} else if ("numberValue".equals(localName)) {
					style.setScientific(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;

				} else if ("items".equals(localName)) {
					// String.split drops trailing empty strings: a;b;; gives two entries, a and b.
					// Empty text gives a single empty entry, and a;;b keeps the empty middle
					// entry.
					style.setPrefixes(reader.getElementText().split(";"));
					continue;

				} else if ("values".equals(localName)) {
					style.setSuffixes(reader.getElementText().split(";"));
					continue;

				} else if ("formula".equals(localName)) {
					style.setFormula(reader.getElementText());
					continue;
				} else if ("toggleFormPrint".equals(localName)) {
					style.setForceSign(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				else if ("useFormulaAsDefValue".equals(localName)) {
					style.setShowZero(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				else if ("useFormulaAsInitValue".equals(localName)) {
					style.setParenthesized(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("maxCharCount".equals(localName)) {
					// maxCharCount and maxRowCount are read as shorts, so their range is -32768 to
					// 32767.
					style.setDigits(Short.parseShort(reader.getElementText()));
					continue;
				} else if ("useBoxing".equals(localName)) {
					style.setTrimmed(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("box_X".equals(localName)) {
					style.setWeights(ControlXmlParser.parseFloatArray(reader
							.getElementText()));
					continue;
				} else if ("boxWidth".equals(localName)) {
					style.setBreakpoints(ControlXmlParser.parseFloatArray(reader
							.getElementText()));
					continue;
				} else if ("maxRowCount".equals(localName)) {
					style.setMaxLength(Short.parseShort(reader.getElementText()));
					continue;
				} else if ("exported".equals(localName)) {
					style.setMultiline(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("addEmptyLine".equals(localName)) {
					style.setAddEmptyLine(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("rounding".equals(localName)) {
					// The rounding text is stored as a byte through setRoundingMode.
					style.setRoundingMode(Byte.parseByte(reader.getElementText()));
					continue;
				}
				else if ("useInputDialog".equals(localName)) {
					style.setUnderline(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				else if ("inputDialogName".equals(localName)) {
					style.setDialogName(reader.getElementText());
					continue;
				} else if ("guidelines".equals(localName)) {
					style.setGuidelines(reader.getElementText());
					continue;
				} else if ("buttonConfiguration".equals(localName)) {
					style.setSpacing(Byte.parseByte(reader.getElementText()));
					continue;

				} else if ("buttonIndent".equals(localName)) {
					// buttonIndent is parsed with Float.parseFloat, so 1.5 is accepted here while
					// the byte fields reject fractions.
					style.setScaleFactor(Float.parseFloat(reader.getElementText()));
					continue;

				}

				// Unlisted names fall through, and their text is later met as ordinary events.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// On the Control end tag the style is passed to the control and the method returns
				// with the reader on that tag.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}

				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;
			default:
				break;
			}
		}

	}

	/**
	 * Reads a LineElement's children into a MarkerStyle. For example, color 0 calls
	 * setFillColor(0), lineWidth 0.5 calls setSize(0.5f), and useBorder is read as a byte rather
	 * than a boolean.
	 */
	private void parseLineControl(AbstractControl control)
			throws XMLStreamException {
		MarkerStyle style = new MarkerStyle();
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("color".equals(localName)) {
					style.setFillColor(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("lineWidth".equals(localName)) {
					style.setSize(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("direction".equals(localName)) {
					style.setShape(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("dash".equals(localName)) {
					style.setAngle(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("useBorder".equals(localName)) {
					// useBorder text must be numeric; the text true throws NumberFormatException
					// here.
					style.setAnchor(Byte.parseByte(reader.getElementText()));
					continue;
				}

				// Other names leave the MarkerStyle unchanged.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// Returns on the Control end tag after handing over the style.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}

				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}

	}

	/**
	 * Reads an OvalBorderShape's children into a ScaledStyle. color is parsed as an int into
	 * setCount, and borderWidth and dash are parsed as floats.
	 */
	private void parseShapeControl(AbstractControl control)
			throws XMLStreamException {
		ScaledStyle style = new ScaledStyle();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("color".equals(localName)) {
					style.setCount(Integer.parseInt(reader.getElementText()));
					continue;

				} else if ("borderWidth".equals(localName)) {
					style.setScale(Float.parseFloat(reader.getElementText()));
					continue;

				} else if ("oval".equals(localName)) {
					// The oval child accepts any text; only true in some letter case sets the
					// flag.
					style.setOval(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;

				} else if ("dash".equals(localName)) {
					style.setOffset(Float.parseFloat(reader.getElementText()));
					continue;
				}
				// Names outside the four listed leave the style as applyElement left it.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// The style reaches the control only when the Control end tag is met.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}

				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}
	}

	/**
	 * Reads a FormulaCell's children into a LabelStyle2. backColor is parsed as an int, formula
	 * text is stored as the style's text, and the three flag elements use Boolean.valueOf.
	 */
	private void parseGraphicControl(AbstractControl control)
			throws XMLStreamException {
		LabelStyle2 style = new LabelStyle2();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("backColor".equals(localName)) {
					style.setTextColor(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("oval".equals(localName)) {
					style.setOval(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("formula".equals(localName)) {
					style.setText(reader.getElementText());
					continue;
				} else if ("createValue".equals(localName)) {
					style.setWrapText(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("invertCategory".equals(localName)) {
					style.setCentered(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				// Unlisted names fall to the next event.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// Returns on the Control end tag with the style handed to the control.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}

	}

	/**
	 * Reads an ImageElement's children into a TitleStyle. For example, imageName is stored as the
	 * text, stretchX true calls setStretchX(true), and alignV and alignH are parsed as bytes into
	 * the horizontal and vertical alignment setters.
	 */
	private void parseImageControl(AbstractControl control)
			throws XMLStreamException {
		TitleStyle style = new TitleStyle();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("imageName".equals(localName)) {
					style.setText(reader.getElementText());
					continue;
				} else if ("stretchX".equals(localName)) {
					style.setStretchX(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("stretchY".equals(localName)) {
					style.setBold(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("alignV".equals(localName)) {
					// Each alignment text must be a byte value in -128 to 127.
					style.setHorizontalAlign(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("alignH".equals(localName)) {
					style.setVerticalAlign(Byte.parseByte(reader.getElementText()));
					continue;
				}

				// Other names fall through without reading their text.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// The style is passed to the control at the Control end tag.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}
	}

	/**
	 * Reads a TextField's children into a LegendStyle. mask text becomes the title, the two box
	 * elements become position and value arrays from parseFloatArray, and the flag elements use
	 * Boolean.valueOf.
	 */
	private void parseMaskControl(AbstractControl control)
			throws XMLStreamException {
		LegendStyle style = new LegendStyle();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("mask".equals(localName)) {
					style.setTitle(reader.getElementText());
					continue;
				} else if ("alignment".equals(localName)) {
					// Byte.valueOf followed by byteValue gives the same result and the same
					// NumberFormatException as Byte.parseByte.
					style.setTickLength(Byte.valueOf(reader.getElementText()).byteValue());
					continue;
				} else if ("readOnly".equals(localName)) {
					style.setShowTicks(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("completeOnly".equals(localName)) {
					style.setShowGrid(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("formula".equals(localName)) {
					style.setFormula(reader.getElementText());
					continue;
				} else if ("toggleFormPrint".equals(localName)) {
					style.setOutside(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useFormulaAsDefValue".equals(localName)) {
					style.setVisibleLabels(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useFormulaAsInitValue".equals(localName)) {
					style.setRotated(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useBoxing".equals(localName)) {
					style.setStacked(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("box_X".equals(localName)) {
					style.setPositions(ControlXmlParser.parseFloatArray(reader
							.getElementText()));
					continue;
				} else if ("boxWidth".equals(localName)) {

					style.setValues(ControlXmlParser.parseFloatArray(reader
							.getElementText()));
					continue;
				} else if ("exported".equals(localName)) {
					style.setInside(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				// Unlisted names leave the LegendStyle unchanged.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// Returns on the Control end tag after passing the style.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}

				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}

	}

	/**
	 * Reads a FormulaProperties control's children into a ShadowStyle. For example, maxLines 3
	 * calls setOffset with the byte 3, and readOnly true calls setReadOnly(true).
	 */
	private void parseMultiLineControl(AbstractControl control)
			throws XMLStreamException {
		ShadowStyle style = new ShadowStyle();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT: {
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("maxLines".equals(localName)) {
					// maxLines is limited to the byte range, so 200 throws NumberFormatException.
					style.setOffset(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("readOnly".equals(localName)) {
					style.setReadOnly(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("centerSingleLine".equals(localName)) {
					style.setInner(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("formula".equals(localName)) {
					style.setFormula(reader.getElementText());
					continue;
				} else if ("toggleFormPrint".equals(localName)) {
					style.setTransparent(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useFormulaAsDefValue".equals(localName)) {
					style.setTinted(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("useFormulaAsInitValue".equals(localName)) {
					style.setRendered(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("exported".equals(localName)) {
					style.setCached(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				// Other names fall to the next event.
				break;
			}
			case XMLStreamConstants.END_ELEMENT:
				// The style is handed over only at the Control end tag.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}

				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}

	}

	/**
	 * Used for a Spacer. Children are only offered to applyElement, and no element text is read in
	 * this method, so the style holds only what applyElement set.
	 */
	private void parseEmptyControl(AbstractControl control)
			throws XMLStreamException {
		PlainStyle style = new PlainStyle();

		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				break;
			case XMLStreamConstants.END_ELEMENT:
				// On the Control end tag the PlainStyle is passed to the control.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}

				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}

	}

	/**
	 * Reads a TextBoxShape's children into a LineStyle, and hands a nested Control element to
	 * parseLabelControl with the text box's getStyle() as the target.
	 */
	private void parseSubControl(AbstractControl control)
			throws XMLStreamException {
		// The cast holds because parseControls calls this method only for controlType 22, which it
		// builds as a TextBoxShape.
		TextBoxShape textBox = (TextBoxShape) control;
		LineStyle style = new LineStyle();
		while (reader.hasNext()) {

			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);

				// borderWidth and purpose fill the LineStyle. A nested Control start makes
				// parseLabelControl read up to that inner control's end tag, so the next Control
				// end tag this loop sees belongs to the text box itself. purpose ends on the break
				// rather than continue, which moves to the next event just the same.
				if ("borderWidth".equals(localName)) {
					style.setThickness(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("purpose".equals(localName)) {
					style.setPurpose(Byte.parseByte(reader.getElementText()));
				} else if ("Control".equals(localName)) {
					// nested label control of the text box
					parseLabelControl(textBox.getStyle());
				}

				// Any other name passes through to the next event.
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("Control".equals(reader.getLocalName())) {

					// textBox is the same object as control, so the LineStyle goes to the control
					// being built.
					textBox.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}
	}

	/**
	 * Reads a BarCodeProperties control's children into a TextStyle. Integer colors, float sizes,
	 * byte codes and single characters are each parsed from the element text. For example,
	 * barHeight 12.5 calls setIndentLeft(12.5f), and barCodeType 3 calls setCharset with the byte
	 * 3.
	 */
	private void parseBarCodeControl(AbstractControl control)
			throws XMLStreamException {
		TextStyle style = new TextStyle();
		while (reader.hasNext()) {

			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("barCodeType".equals(localName)) {
					style.setCharset(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("unitHeight".equals(localName)) {
					style.setSpaceBefore(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("unitWidth".equals(localName)) {
					style.setLineSpacing(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("wideWidth".equals(localName)) {
					style.setSpaceAfter(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("barHeight".equals(localName)) {
					style.setIndentLeft(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("rotationAngle".equals(localName)) {
					style.setUnderline(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("backColor".equals(localName)) {
					style.setFillColor(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("barColor".equals(localName)) {
					style.setFontColor(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("codabarStart".equals(localName)) {
					// Only the first character is kept, so text AB sets A. Empty text makes
					// charAt(0) throw StringIndexOutOfBoundsException.
					style.setHorizontalCode(reader.getElementText().charAt(0));
					continue;
				} else if ("codabarStop".equals(localName)) {
					style.setVerticalCode(reader.getElementText().charAt(0));
					continue;
				} else if ("code128Set".equals(localName)) {
					// code128Set is also taken as its first character only.
					style.setAlignCode(reader.getElementText().charAt(0));
					continue;
				} else if ("checkChar".equals(localName)) {
					style.setBold(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("guardBars".equals(localName)) {
					style.setGuardBars(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("interCharSep".equals(localName)) {
					style.setScale(Float.parseFloat(reader.getElementText()));
					continue;
				}
				else if ("postNetTallBar".equals(localName)) {
					style.setMinWidth(Float.parseFloat(reader.getElementText()));
					continue;
				}
				else if ("postNetShortBar".equals(localName)) {
					style.setMinHeight(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("supplHeight".equals(localName)) {
					style.setMaxWidth(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("supplSeparation".equals(localName)) {
					style.setMaxHeight(Float.parseFloat(reader.getElementText()));
					continue;
				} else if ("UPCEAN_Supp2".equals(localName)) {
					style.setStrikethrough(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("UPCEAN_Supp5".equals(localName)) {
					style.setFiveDigitSupplement(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("UPCE_system".equals(localName)) {
					// UPCE_system is read as a single character like the codabar start and stop
					// elements.
					style.setSeparator(reader.getElementText().charAt(0));
					continue;
				} else if ("supplement".equals(localName)) {
					style.setText(reader.getElementText());
					continue;
				} else if ("showText".equals(localName)) {
					style.setAutoSize(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				} else if ("formula".equals(localName)) {
					style.setFontName(reader.getElementText());
					continue;
				} else if ("stretch".equals(localName)) {
					style.setMultiline(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				// Unlisted names fall through without reading their text.
				break;
			case XMLStreamConstants.END_ELEMENT:
				// The TextStyle is passed to the control at the Control end tag.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;
			default:
				break;
			}
		}
	}

	/**
	 * Reads a QrCodeElement's children into a CellStyle. Colors and sizes are parsed as int,
	 * encoding, configType and corrLevel are parsed as bytes, and title, code and fileId are
	 * stored as text. For example, moduleSize 4 calls setBorderWidth(4).
	 */
	private void parseCodeControl(AbstractControl control)
			throws XMLStreamException {
		CellStyle style = new CellStyle();
		while (reader.hasNext()) {

			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("backColor".equals(localName)) {
					style.setBackground(Integer.parseInt(reader.getElementText()));
					continue;
				}

				else if ("barColor".equals(localName)) {
					style.setForeground(Integer.parseInt(reader.getElementText()));
					continue;
				}

				else if ("encoding".equals(localName)) {
					style.setHorizontalAlign(Byte.parseByte(reader.getElementText()));
					continue;
				}
				else if ("configType".equals(localName)) {
					style.setVerticalAlign(Byte.parseByte(reader.getElementText()));
					continue;
				}

				else if ("useByteArray".equals(localName)) {
					style.setShrinkToFit(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				else if ("moduleSize".equals(localName)) {
					// moduleSize, rune, margin and the structured-append counts are parsed with
					// Integer.parseInt, so they accept the full int range, unlike the byte fields
					// above.
					style.setBorderWidth(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("corrLevel".equals(localName)) {
					style.setMergeIndex(Byte.parseByte(reader.getElementText()));
					continue;
				} else if ("rune".equals(localName)) {
					style.setRotation(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("margin".equals(localName)) {
					style.setRowHeight(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("procTilde".equals(localName)) {
					style.setProcessTilde(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				else if ("useStructApp".equals(localName)) {
					style.setPrintable(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				else if ("structAppCount".equals(localName)) {
					style.setRowSpan(Integer.parseInt(reader.getElementText()));
					continue;
				}
				else if ("structAppIndex".equals(localName)) {
					style.setColumnSpan(Integer.parseInt(reader.getElementText()));
					continue;
				}

				else if ("structAppIndex".equals(localName)) {
					style.setColumnSpan(Integer.parseInt(reader.getElementText()));
					continue;
				}
				else if ("fileId".equals(localName)) {
					style.setNumberFormat(reader.getElementText());
					continue;
				}
				else if ("readerInit".equals(localName)) {
					style.setWrapText(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}
				else if ("stretch".equals(localName)) {
					style.setMerged(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				else if ("title".equals(localName)) {
					style.setTooltip(reader.getElementText());
					continue;
				}

				else if ("code".equals(localName)) {
					style.setCode(reader.getElementText());
					continue;
				}

				// Other names pass to the next event.
				break;
			case XMLStreamConstants.END_ELEMENT:
				// Returns on the Control end tag after the CellStyle is handed over.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;
			default:
				break;
			}
		}
	}

	/**
	 * Reads a QrCodeBarcode's children into a FillStyle. The element names are much the same as in
	 * parseCodeControl, but many go to different setters and types. For example, moduleSize is a
	 * byte here through setDecimals, and code becomes the tooltip.
	 */
	private void parseQrCodeControl(AbstractControl control)
			throws XMLStreamException {
		FillStyle style = new FillStyle();
		while (reader.hasNext()) {

			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("backColor".equals(localName)) {
					style.setBackgroundColor(Integer.parseInt(reader.getElementText()));
					continue;
				}

				else if ("barColor".equals(localName)) {
					style.setBorderColor(Integer.parseInt(reader.getElementText()));
					continue;
				}

				else if ("encoding".equals(localName)) {
					// encoding, prefVersion, moduleSize and corrLevel are read as bytes here, so
					// each must lie in -128 to 127.
					style.setBorderWidth(Byte.parseByte(reader.getElementText()));
					continue;
				}
				else if ("prefVersion".equals(localName)) {
					style.setPadding(Byte.parseByte(reader.getElementText()));
					continue;
				}

				else if ("moduleSize".equals(localName)) {
					style.setDecimals(Byte.parseByte(reader.getElementText()));
					continue;

				} else if ("corrLevel".equals(localName)) {

					style.setFontSize(Byte.parseByte(reader.getElementText()));
					continue;

				} else if ("margin".equals(localName)) {

					style.setOffsetX(Integer.parseInt(reader.getElementText()));
					continue;

				}

				else if ("useStructApp".equals(localName)) {
					style.setStructAppend(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				else if ("structAppCount".equals(localName)) {
					style.setScale(Integer.parseInt(reader.getElementText()));
					continue;
				}

				else if ("structAppIndex".equals(localName)) {
					style.setStructAppendIndex(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("structAppIndex".equals(localName)) {
					style.setStructAppendIndex(Integer.parseInt(reader.getElementText()));
					continue;
				} else if ("stretch".equals(localName)) {
					style.setRounded(Boolean.valueOf(reader.getElementText())
							.booleanValue());
					continue;
				}

				else if ("title".equals(localName)) {
					style.setTitle(reader.getElementText());
					continue;
				}

				else if ("code".equals(localName)) {
					style.setTooltip(reader.getElementText());
					continue;
				}

				// Unlisted names fall to the next event.
				break;
			case XMLStreamConstants.END_ELEMENT:
				// The FillStyle is passed to the control at the Control end tag.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;
			default:
				break;
			}
		}

	}

	/**
	 * Reads a Pdf417Barcode's children into an OutlineStyle. For example, cols 5 calls
	 * setCornerRadius with the byte 5, and barColor 0 calls setFillColor(0).
	 */
	private void parsePdf417Control(AbstractControl control)
			throws XMLStreamException {
		OutlineStyle style = new OutlineStyle();
		while (reader.hasNext()) {

			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);

				// No branch here uses continue. Each one reaches the break after the second chain,
				// which moves to the next event just as continue would.
				if ("unitWidth".equals(localName)) {
					style.setLineWidth(Float.parseFloat(reader.getElementText()));

				} else if ("unitHeight".equals(localName)) {
					style.setShadowOffset(Float.parseFloat(reader.getElementText()));
				} else if ("cols".equals(localName)) {
					style.setCornerRadius(Byte.parseByte(reader.getElementText()));
				} else if ("rows".equals(localName)) {
					style.setDashStyle(Byte.parseByte(reader.getElementText()));
				} else if ("rotationAngle".equals(localName)) {
					style.setJoinStyle(Byte.parseByte(reader.getElementText()));
				} else if ("errCorrLevel".equals(localName)) {
					style.setCapStyle(Byte.parseByte(reader.getElementText()));
				} else if ("compactionType".equals(localName)) {
					style.setAlignment(Byte.parseByte(reader.getElementText()));

				} else if ("barColor".equals(localName)) {

					style.setFillColor(Integer.parseInt(reader.getElementText()));

				} else if ("useMacro".equals(localName)) {

					style.setDashed(Boolean.valueOf(reader.getElementText())
							.booleanValue());

				} else if ("macroFileId".equals(localName)) {
					style.setFontName(reader.getElementText());
				} else if ("macroSegCount".equals(localName)) {
					style.setTextAlign(Byte.parseByte(reader.getElementText()));
				} else if ("macroSegNumber".equals(localName)) {
					style.setTextBaseline(Byte.parseByte(reader.getElementText()));
				} else if ("tarnsparent".equals(localName)) {
					style.setTransparent(Boolean.valueOf(reader.getElementText())
							.booleanValue());

				}
				// A separate chain for backColor and stretch. Neither name appears in the first
				// chain, so at most one setter runs for each element.
				if ("backColor".equals(localName)) {
					style.setStrokeColor(Integer.parseInt(reader.getElementText()));
				}
				else if ("stretch".equals(localName)) {
					style.setBold(Boolean.valueOf(reader.getElementText()).booleanValue());
				}
				// Other names leave the OutlineStyle unchanged.
				break;
			case XMLStreamConstants.END_ELEMENT:
				// The style is handed over at the Control end tag.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;
			default:
				break;
			}
		}

	}

	/**
	 * Reads a BarCodeElement's children into a BorderStyle. rotationAngle, encoding, format and
	 * moduleSize are bytes, the two colors are ints, and procTilde is a flag. No branch continues;
	 * each reaches the break, which leads to the next event just as continue would.
	 */
	private void parseMatrixCodeControl(AbstractControl control)
			throws XMLStreamException {
		BorderStyle style = new BorderStyle();
		while (reader.hasNext()) {

			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				String localName = reader.getLocalName();
				ControlXmlParser.applyElement(style, localName,
						control.getVersion(), reader);
				if ("rotationAngle".equals(localName)) {

					style.setStyle(Byte.parseByte(reader.getElementText()));

				} else if ("backColor".equals(localName)) {

					style.setLineColor(Integer.parseInt(reader.getElementText()));

				} else if ("barColor".equals(localName)) {

					style.setFillColor(Integer.parseInt(reader.getElementText()));

				} else if ("encoding".equals(localName)) {

					// encoding is stored through setWeight as a byte, so its text must be an
					// integer in -128 to 127.
					style.setWeight(Byte.parseByte(reader.getElementText()));

				} else if ("format".equals(localName)) {

					style.setDiagonal(Byte.parseByte(reader.getElementText()));

				} else if ("moduleSize".equals(localName)) {

					style.setWidth(Byte.parseByte(reader.getElementText()));

				} else if ("procTilde".equals(localName)) {

					style.setShadow(Boolean.valueOf(reader.getElementText())
							.booleanValue());

				}

				// Unlisted names pass through to the next event.
				break;
			case XMLStreamConstants.END_ELEMENT:
				// Returns on the Control end tag after the BorderStyle is passed to the control,
				// leaving the reader there for parseControls.
				if ("Control".equals(reader.getLocalName())) {
					control.isAllowedMode(style);
					return;
				}
				break;
			case XMLStreamConstants.END_DOCUMENT:
				logger.error("Premature end of xml document.");
				return;

			default:
				break;
			}
		}

	}

}

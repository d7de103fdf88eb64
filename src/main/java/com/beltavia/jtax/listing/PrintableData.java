/*
 * Paints one form page onto a Graphics2D. printData flattens the page's controls, expanding a
 * LayoutHelper panel only when its template setting for the page holds Boolean.TRUE. It then walks
 * that list in six passes grouped by control type, so later passes draw over earlier ones. Each
 * chosen control goes through printItem, which draws on its own graphics copy. Without a paper
 * size, printItem first draws fixed layout such as lines, images and default texts. It then paints
 * the setting's value with a renderer picked by control type and setting class.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BarCodeElement;
import com.beltavia.jtax.barcode.BarCodeProperties;
import com.beltavia.jtax.barcode.BreakControl;
import com.beltavia.jtax.barcode.ColumnControl;
import com.beltavia.jtax.barcode.FormField;
import com.beltavia.jtax.barcode.FormulaCell;
import com.beltavia.jtax.barcode.FormulaProperties;
import com.beltavia.jtax.barcode.ImageElement;
import com.beltavia.jtax.barcode.BoxedTextField;
import com.beltavia.jtax.barcode.LineElement;
import com.beltavia.jtax.barcode.OutputField;
import com.beltavia.jtax.barcode.OvalBorderShape;
import com.beltavia.jtax.barcode.LayoutHelper;
import com.beltavia.jtax.core.render.ImageRenderer;
import com.beltavia.jtax.barcode.view.RenderCache;
import com.beltavia.jtax.barcode.Pdf417Barcode;
import com.beltavia.jtax.barcode.QrCodeBarcode;
import com.beltavia.jtax.barcode.QrCodeElement;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TextBoxShape;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.barcode.TextField;
import com.beltavia.jtax.barcode.ValueCell;
import com.beltavia.jtax.render.BarcodePainter;
import com.beltavia.jtax.render.BarcodeRenderer;
import com.beltavia.jtax.render.ContainerRenderer;
import com.beltavia.jtax.render.DataPainter;
import com.beltavia.jtax.render.DateRenderer;
import com.beltavia.jtax.render.TextPainter2;
import com.beltavia.jtax.form.render.CaptionRenderer;
import com.beltavia.jtax.form.render.LineRenderer;
import com.beltavia.jtax.render.MarkRenderer;
import com.beltavia.jtax.render.NumberCellPainter;
import com.beltavia.jtax.render.EllipseBorderPainter;
import com.beltavia.jtax.render.ShapePainter;
import com.beltavia.jtax.render.ShapeRenderer;
import com.beltavia.jtax.render.StampRenderer;
import com.beltavia.jtax.render.StyledPainter;
import com.beltavia.jtax.render.RoundRectPainter;
import com.beltavia.jtax.render.TextElementPainter;
import com.beltavia.jtax.render.TextFieldRenderer;
import com.beltavia.jtax.form.render.TextCellRenderer;
import com.beltavia.jtax.render.TextPainter;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.settings.ListSetting;
import com.beltavia.jtax.settings.NumberSetting;
import com.beltavia.jtax.settings.NumericSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TextSetting;
import com.beltavia.jtax.pdf.dedupe.PdfGraphics;
import com.beltavia.jtax.form2.AliasFormFinder;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.tree.view.ValueConverter;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.ui.listing.printing.PrintingException;
import com.beltavia.jtax.resources.LocalizedResources;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* paints the controls of a form page and the values of their settings.
*/
class PrintableData extends RenderContextAccessor
{
	private static final Logger logger = LoggerFactory
			.getLogger(PrintableData.class.getName());

	/**
	 * Set in printData from the found tree item's isMirrored(). It is left unchanged when no item
	 * is found, so it keeps the value from an earlier call. The type 18 case reads it to decide
	 * whether a stamp prints.
	 */
	private boolean repeatHeader;
	
	/**
	 * Fixed at construction. When true, paper-size mode still paints settings whose isVisible() is
	 * true; otherwise printItem skips them.
	 */
	private boolean allowHidden;


	public PrintableData(RenderContext ctx, boolean includingHidden)
	{
		super(ctx);
		this.allowHidden=includingHidden;
	}

	/**
	 * startLine is handed through to table rendering, and only1Printer to the number and table
	 * renderers. Nothing is drawn for a null form model.
	 */
	public void printData(Graphics2D g, com.beltavia.jtax.barcode.Form formModel, int startLine, int pageIndex,
			boolean only1Printer)
	{
		if (formModel == null)
			return;

		// The tree item is looked up by the document's name and the page index. Only its mirrored
		// flag is used here.
		FormTreeItem item=new AliasFormFinder(getTemplateSource(), getTemplateProvider()).findItem(
				formModel.getDocument().getName2(), pageIndex);
		if(item!=null)
			repeatHeader = item.isMirrored();

		// A panel is never added to this list itself, only the controls it collects. A panel whose
		// setting is missing or not exactly Boolean.TRUE contributes nothing.
		List items = new ArrayList();
		for (int i = 0; i < formModel.getControlCount(); i++)
		{
			AbstractControl control = formModel.getControl(i);
			if (control instanceof LayoutHelper)
			{
				LayoutHelper panel = (LayoutHelper) control;

				// The panel's setting is read per page index, so a panel can be expanded on one
				// page and skipped on another.
				Setting setting = getTemplateSource().openEntry(
						panel.getPath(), pageIndex);
				if (setting != null && Boolean.TRUE.equals(setting.getValue()))
				{
					((LayoutHelper) control).collectFlatControls(items);
				}
			}
			else
			{
				items.add(control);
			}
		}

		// draw in correct order
		// first run: the formula backgrounds
		for (Iterator it = items.iterator(); it.hasNext();)
		{
			AbstractControl control = (AbstractControl) it.next();
			// Each pass runs the same isVisibleFor check against the config, so a control that
			// fails it is drawn in no pass.
			if (PageFormats.isVisibleFor(control, getConfig()))
				if (control.getType() == 11)
					printItem(g, control, startLine, pageIndex, only1Printer);
		}

		// second run: the textboxes
		for (Iterator it = items.iterator(); it.hasNext();)
		{
			AbstractControl control = (AbstractControl) it.next();
			if (PageFormats.isVisibleFor(control, getConfig()))
				if (control.getType() == 22)
				{
					printItem(g, control, startLine, pageIndex, only1Printer);
				}
		}
		// third run: curves and lines
		for (Iterator it = items.iterator(); it.hasNext();)
		{
			AbstractControl control = (AbstractControl) it.next();

			if (PageFormats.isVisibleFor(control, getConfig()))
				if (control.getType() == 17
						|| control.getType() == 16)
				{
					printItem(g, control, startLine, pageIndex, only1Printer);
				}
		}

		// fourth run: the tables
		for (Iterator it = items.iterator(); it.hasNext();)
		{
			AbstractControl control = (AbstractControl) it.next();

			// Only type 9 controls that are also containers are drawn here. Pass five excludes
			// type 9, so a type 9 control that is not a container is never drawn.
			if (control.isContainer())
			{
				if (PageFormats.isVisibleFor(control, getConfig()))
					if (control.getType() == 9)
					{
						printItem(g, control, startLine, pageIndex, only1Printer);
					}
			}
		}

		// fifth run: print the data fields
		for (Iterator it = items.iterator(); it.hasNext();)
		{
			AbstractControl control = (AbstractControl) it.next();
			// Takes every type that no other pass handles. A type 7 control is not drawn itself,
			// but its children are drawn through printChildren.
			if (control.getType() != 11
					&& control.getType() != 22
					&& control.getType() != 17
					&& control.getType() != 16
					&& control.getType() != 18
					&& control.getType() != 9)
				if (PageFormats.isVisibleFor(control, getConfig()))
				{
					if (control.getType() != 7)
					{
						printItem(g, control, startLine, pageIndex, only1Printer);
					}
					else			
					{
						printChildren(g, control, startLine, pageIndex, only1Printer);
					}
				}
		}

		// sixth run: the transactional counter
		for (Iterator it = items.iterator(); it.hasNext();)
		{
			// Runs last so type 18 output lands on top of everything drawn before it.
			AbstractControl control = (AbstractControl) it.next();
			if (PageFormats.isVisibleFor(control, getConfig()))
			{
				if (control.getType() == 18)
				{
					printItem(g, control, startLine, pageIndex, only1Printer);
				}
			}
		}

	}

	/**
	 * Walks the tree depth first. Each child other than type 7 is drawn, then that child's own
	 * children are visited, so nested type 7 groups unfold at any depth. A parent's children are
	 * visited only while the parent is a container or printable.
	 */
	private void printChildren(Graphics2D g, AbstractControl control,
			int startLine, int pageIndex, boolean only1Printer)
	{
		Object listing = null;

		for (int i = 0; i < control.getChildCount(); i++)
		{
			AbstractControl child = control.getChild(i);

			if (control.isContainer() || control.isPrintable())
			{
				if (child.getType() != 7)
					printItem(g, child, startLine, pageIndex, only1Printer);

				printChildren(g, child, startLine, pageIndex, only1Printer);
			}
		}
	}

	/**
	 * Draws one control and its setting for the page. Every early return and every exception
	 * leaves the caller's graphics untouched, because all drawing goes to a copy that the finally
	 * block disposes.
	 */
	private void printItem(final Graphics2D graphics, AbstractControl control,
			int startLine, int pageIndex, boolean only1Printer)
	{
		
		Graphics2D g = null;
		// The settings info is fetched once here and later supplies the fallback locale for
		// numbers and the resources for tables.
		LocalizedResources msgInfo = getTableContext().getSettingsInfo();

		// one graphics for each control...
		g = (Graphics2D) graphics.create();
		try
		{
			ContainerRenderer containerRenderer = new ContainerRenderer(g, control);
			// The container rendering runs before the support, printable and TextBoxShape checks,
			// so it also happens for controls that are skipped afterwards.
			containerRenderer.render();
			
			// net gemäss template
			if (!getTemplateSource().isSupported(control))
				return;
			// Non-printable controls and TextBoxShape instances stop here, before both the layout
			// drawing and the value drawing.
			if (!control.isPrintable())	return;
			if (control instanceof TextBoxShape)	return;

			// Both values are read once per control and passed to the renderers below. The type 13
			// case reads the line spacing again on its own.
			boolean invertColors = getCallback().isInvertColors();
			double globalSpacing = getCallback().getLineSpacing();

			// A null setting means the control has no value for this page. The layout switch below
			// draws some types only in that case.
			Setting setting = getTemplateSource().openEntry(control.getPath(), pageIndex);

			// Fixed layout is drawn only when there is no paper size. Types 10, 11 and 14 are
			// drawn here only without a setting. Types 16, 17 and 21 are drawn whenever they have
			// passed the checks above.
			if (!hasPaperSize())
			{
				switch (control.getType())
				{
					case 10:
					{
						if (setting == null)
						{
							boolean foundText = false;

							// A script can supply the label: the converter's toLabel result is
							// used only when it is a String. With no script, a null converter or
							// any other result, the control's own text is painted instead.
							if (control.hasScript())
							{
								ValueConverter converter = getTemplateSource().createSession(getConfig(), getTableContext().getSettingsInfo(), pageIndex);
								if (converter != null)
								{
									Object object = converter.toLabel(control);
									
									if (object instanceof String)
									{
										TextElementPainter painter2 = new TextElementPainter(g, (TextElement) control, RenderCache.getInstance().getBarcode(control.getControlType()));
										painter2.paint((String) object, getTableContext().getSettingsInfo());
										foundText = true;
									}
								}
							}
							if (foundText == false)
							{
								TextElementPainter painter2 = new TextElementPainter(g, (TextElement) control, RenderCache.getInstance().getBarcode(control.getControlType()));
								painter2.paint(getTableContext().getSettingsInfo());
							}
						}

						break;
					}
					case 11:
					{
						if (setting == null)
						{
							ShapeRenderer shapePainter = new ShapeRenderer(g, (FormulaCell) control, invertColors);
							shapePainter.render();
						}

						break;
					}
					case 14:
					{
						if (setting == null)
						{
							BarcodeRenderer barcdRdr = new BarcodeRenderer(g, (BarCodeProperties) control);			
							barcdRdr.render();
						}
						break;
					}
					case 16:
					{
						EllipseBorderPainter ovalPainter=new EllipseBorderPainter(g, (OvalBorderShape) control, invertColors);
						ovalPainter.paint();
						break;
					}
					case 17:
					{
						LineRenderer linePainter=new LineRenderer(g, (LineElement) control);
						linePainter.render();
						break;
					}
					case 21:
					{
						ImageRenderer imageRenderer=new ImageRenderer(g, (ImageElement) control, invertColors);
						imageRenderer.render();
						break;
					}
					case 22:
					{
						// Type 22 draws its rounded rectangle only when dev mode is detected and
						// the shape has its default purpose.
						if(getConfig().isDevModeDetected() && ((TextBoxShape)control).isDefaultPurpose())
						{
							RoundRectPainter textBoxRenderer=new RoundRectPainter(g, (TextBoxShape) control);
							textBoxRenderer.paint2();
						}
						break;
					}
					default:
					{
						break;
					}
				}
			}

			// Only value painting follows, so a missing setting ends the work for this control.
			if (setting == null)
				return;
			// Value painting continues only when the control is not visible or its setting is
			// hidden.
			if ((control.isVisible() && !setting.isHidden()))
				return;
			// Only read-only settings reach the value renderers.
			if (!setting.isReadOnly())
				return;

			if (hasPaperSize())
			{
				
				// With a paper size, default settings are skipped, as are visible settings unless
				// allowHidden is set, and the types 10, 12, 13, 14, 15 and 24 listed below.
				if (setting.isDefault()) return;
				if (setting.isVisible() && !allowHidden) return;
				switch (control.getType())
				{
					case 10:
					case 12:
					case 13:
					case 14:
					case 15:
					case 24:
					{
						return;
					}
					default:
					{
						break;
					}
				}
			}

			// The colour is set once on the copied graphics, before any of the value renderers
			// below draws.
			g.setColor(StyledPainter.getDefaultColor(control));

			// With options on, a BoxedTextField or ValueCell with a non-zero print code is painted
			// from the formatByte summary instead of its setting, and the method returns. If
			// isPrintable refuses, execution falls through to the type switch below.
			if (hasOptions())
			{
				if (control instanceof BoxedTextField)
				{
					BoxedTextField inputControl = (BoxedTextField) control;

					if (inputControl.getPrintDateAndPlace()!= 0)
					{
						String summary = getTemplateSource().formatByte(inputControl.getPrintDateAndPlace());
						if(isPrintable(setting))
						{
							// value is selected, paint value.
							CaptionRenderer inputPainter = new CaptionRenderer(g, inputControl, invertColors);
							inputPainter.paintText(summary);
							// The painted summary is logged under the control's path and page
							// unless a footer is present.
							if (!hasFooter())
								getLayout().logValue(control.getPath(), pageIndex, summary);
							return;
						}
					}
				}
				else if (control instanceof ValueCell)
				{
					ValueCell inputControl = (ValueCell) control;

					if (inputControl.getPrintDate() != 0)
					{
						String summary = getTemplateSource().formatByte(inputControl.getPrintDate());
						if(isPrintable(setting))
						{
							// value is selected, paint value.
							DateSetting dateSetting = getRenderer().createDateSetting(summary);
							DateRenderer dateRenderer = new DateRenderer(g, inputControl, invertColors);
							dateRenderer.setPattern(getRenderContext().getDateFormat());
							dateRenderer.paintDate(dateSetting);
							if (!hasFooter())
								getLayout().logValue(control.getPath(), pageIndex, summary);
							return;
						}
					}

				}
			}

			// Each case paints only when the setting has the class its renderer expects. Any other
			// combination draws nothing and does not fail.
			switch (control.getType())
			{
				case 1:
				{
					// nur captions
					if ((setting instanceof CaptionSetting))
					{
						CaptionRenderer inputPainter = new CaptionRenderer(g, (BoxedTextField) control, invertColors);
						inputPainter.paint((CaptionSetting) setting);
					}

					break;
				}
				case 2:
				{
					if (setting instanceof NumberSetting)
					{
						// Numbers are formatted with the fallback locale. The painter also
						// receives !only1Printer and hasPaperSize().
						Locale locale = msgInfo.getFallbackLocale();
						NumberCellPainter numberPainter = new NumberCellPainter(g, (OutputField) control, invertColors);
						numberPainter.paint(locale, (NumberSetting) setting,
								!only1Printer, hasPaperSize());
					}
					break;
				}
				case 3:
				{
					// nur captions
					if ((setting instanceof CaptionSetting))
					{
						TextCellRenderer fieldPainter = new TextCellRenderer(g, (TextField) control, invertColors);
						fieldPainter.paint((CaptionSetting) setting);
					}
					break;
				}
				case 4:
				{
					if ((setting instanceof DateSetting))
					{
						DateRenderer dateRenderer = new DateRenderer(g, (ValueCell) control, invertColors);
						dateRenderer.setPattern(getRenderContext().getDateFormat());
						dateRenderer.paintDate((DateSetting) setting);
					}
					break;
				}
				case 5:
				{
					if ((setting instanceof CaptionSetting))
					{
						TextPainter2 formulaPainter = new TextPainter2(g, (FormulaProperties) control, invertColors);
						formulaPainter.paintLines((CaptionSetting) setting);
					}

					break;
				}
				case 6:
				{
					if (setting instanceof BooleanSetting)
					{
						MarkRenderer inputPainter = new MarkRenderer(g, (FormField) control, invertColors);
						inputPainter.paintMark((BooleanSetting) setting);
					}

					break;
				}
				case 8:
				{
					if (setting instanceof ListSetting)
					{
						// The list setting is first applied to the control through the renderer
						// and then painted as a field. A caption setting is painted as bar text
						// instead.
						getRenderer().applyListSetting((ColumnControl) control,	(ListSetting) setting);

						TextFieldRenderer fieldPainter = new TextFieldRenderer(g,
								(ColumnControl) control, invertColors);

						fieldPainter.paintField((ListSetting) setting);
					}
					else if ((setting instanceof CaptionSetting))
					{
						TextFieldRenderer fieldPainter = new TextFieldRenderer(g, (ColumnControl) control, invertColors);
						fieldPainter.paintBarText((CaptionSetting) setting);
					}
					break;
				}

				case 9:
				{
					// The table's data for this page is loaded from the print state, and the table
					// is rendered only when the loaded field is not enabled.
					ChoiceField choiceField = getPrintState().loadPage(
						(ChoiceField) setting, pageIndex);
	
					if (!choiceField.isEnabled())
					{
						TableControl2 tableRoot = (TableControl2) control;
						ListingRenderer tableSection = null;
						try
						{
							// startLine is handed over twice: as the flag startLine > 0 in the
							// constructor, and as the line that renderSection starts from.
							tableSection = new ListingRenderer(g, msgInfo,
									getRenderer(), getPageSetup(), getTemplateSource(),
									tableRoot, choiceField, getRenderContext()
											.getDateFormat(),
									(only1Printer), hasPaperSize(),
									startLine > 0, invertColors, globalSpacing, getCallback().hasCustomMargins());
							tableSection.renderSection(startLine);
						}
						catch (Exception e)
						{
							// A failing table is logged and skipped, so the rest of the page still
							// prints.
							logger.warn("PrintableData.printControl(). Unable to print table '"
									+ control.getPath() + "'.", e);
						}
					}
					break;
				}
				case 10:
				{
					// nur captions
					if ((setting instanceof CaptionSetting))
					{
						// Painting works on a clone of the control; on PrintingException or a
						// non-String result, the setting's caption is used.
						TextElement textElem = (TextElement) control.clone();
						String result = ((CaptionSetting) setting).getCaption();
					
						// Without a renderer, the setting's caption is painted unchanged.
						if (getRenderer() != null)
						{
							try
							{
								Object obj = getRenderer().renderValue(textElem, pageIndex, setting);
								if (obj instanceof String)
									result = (String) obj;
							}
							catch (PrintingException e)
							{
								// ignore
							}
						}
						TextElementPainter painter2 = new TextElementPainter(g, textElem, RenderCache.getInstance().getBarcode(textElem.getControlType()));
						painter2.paint(result, getTableContext().getSettingsInfo());
	
					}
					break;
				}
				case 11:
				{
					if (setting instanceof BooleanSetting)
					{
						BooleanSetting blnSetting = (BooleanSetting) setting;
						// Drawn only when the setting is checked and not hidden.
						if (blnSetting.isChecked())
						{
							if (!setting.isHidden())
							{
								ShapeRenderer shapePainter = new ShapeRenderer(g, (FormulaCell) control, invertColors);
								shapePainter.render();
							}
						}
					}
	
					break;
				}
				case 12:
				{
					if ((setting instanceof CaptionSetting) || (setting instanceof TextSetting))
					{
						boolean customMargins = getCallback().hasCustomMargins();
						// PDF output always goes through paint and never through paintImage,
						// because custom margins are switched off for PdfGraphics.
						if (g instanceof PdfGraphics)
							customMargins=false;
						if (customMargins)
						{
							ShapePainter shapeRef = new ShapePainter(g, (QrCodeElement) control);
							shapeRef.paintImage(setting, getTableContext().getSettingsInfo());
						}
						else
						{
							ShapePainter shapeRef = new ShapePainter(g, (QrCodeElement) control);
							shapeRef.paint(setting, getTableContext().getSettingsInfo());
						}
					}
	
					break;
				}
				case 13:
				{
					if ((setting instanceof CaptionSetting) || (setting instanceof TextSetting))
					{
						double spacing = getCallback().getLineSpacing();
						BarcodePainter codePainter = new BarcodePainter(g,
								(Pdf417Barcode) control);
						codePainter.paint(setting, spacing);
					}

					break;
				}
				case 14:
				{
					if ((setting instanceof CaptionSetting))
					{
						BarcodeRenderer barcdRdr = new BarcodeRenderer(g, (BarCodeProperties) control);			
						// The barcode is built from the setting's raw value, not from its caption.
						barcdRdr.renderText(setting.getValue());
					}
					break;
				}		
				case 15:
				{
					if ((setting instanceof CaptionSetting) || (setting instanceof TextSetting))
					{
						TextPainter codePainter = new TextPainter(g, (BarCodeElement) control);
						codePainter.paint(setting);
					}

					break;
				}				
				case 18:
				{
					if (setting instanceof NumericSetting)
					{
						// The stamp prints when the callback asks to show the revision, or when
						// the page's tree item was mirrored.
						if (getCallback().isShowRevision() || (repeatHeader))
						{
							StampRenderer painter = new StampRenderer(g, (BreakControl) control, invertColors);
							painter.paintStamp( (NumericSetting) setting);
						}
					}
					break;
				}
				case 24:
				{
					if ((setting instanceof CaptionSetting)
							|| (setting instanceof TextSetting))
					{
						DataPainter painter = new DataPainter(g, (QrCodeBarcode) control);
						painter.paint(setting, getTableContext().getSettingsInfo());
					}

					break;
				}
				default:
				{
					break;
				}
			}// case
		}
		finally
		{
			// Disposal runs on every path, including the early returns and any exception thrown by
			// a renderer.
			if (g != null)
				g.dispose();
		}
	}
	
	/**
	 * Returns false only for a disabled setting while page-number printing is off. An enabled
	 * setting is always printable.
	 */
	private boolean isPrintable(Setting setting)
	{
		if (!setting.isEnabled()) {
			if (!getCallback().isPrintPageNumber()) {
				return false;
			}
		}
		return true;
	}
}

/*
 * Holds one page's size together with a DisplayList sized to that page and a GraphicsState, plus
 * identifying data (guid, form name and page number) that toString reports. dispose releases both
 * the list and the state; after that, getDrawing and getStyle return null.
 */
package com.beltavia.jtax.paint;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * page picture class
 */
public class PageBackground {
	private static final Logger LOG = LoggerFactory.getLogger(PageBackground.class.getName());

	private float width, height; // page dimensions
	private DisplayList drawing;
	private GraphicsState style;
	private String guid;
	private String formName;
	private int pageNumber;

	/**
	 * PageBackground( )
	 */
	public PageBackground(float width, float height, boolean fillBackground) {
		this.width = width;
		this.height = height;
		// The drawing state starts from a GraphicsState built with (0, 0).
		style = new GraphicsState(0, 0);
		// fillBackground decides whether the list paints a white page rectangle first, and setSize
		// gives it the bounds for that rectangle.
		drawing = new DisplayList(fillBackground);
		drawing.setSize(this.width, this.height);
	}

	/**
	 * getWidth( )
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * getHeight( )
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * getDrawing( )
	 */
	public DisplayList getDrawing() {
		return drawing;
	}

	/**
	 * getStyle( )
	 */
	public GraphicsState getStyle() {
		return style;
	}

	/**
	 * dispose( )
	 */
	public void dispose() {
		// The null checks make a second dispose do nothing.
		if (drawing != null) {
			drawing.clear();
			drawing = null;
		}
		if (style != null) {
			style.reset();
			style = null;
		}
	}

	public String getGuid() {
		return guid;
	}

	/**
	 * @param string
	 * @throws Exception
	 *           if a different guid is already set
	 */
	public void setGuid(String string) throws Exception {
		// A guid may be set while the current one is blank, or replaced by a value equal to it
		// ignoring case. For example, "abc" followed by "ABC" succeeds and stores "ABC", while
		// "abc" followed by "xyz" throws.
		if (TextUtils.isNotBlank(guid) && !guid.equalsIgnoreCase(string)) {
			throw new Exception("Unable to set guid, value already exists. Old guid: " + guid +
					"; new guid: " + string);
		}
		this.guid = string;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String string) {
		formName = string;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int i) {
		pageNumber = i;
	}

	/**
	 * toString( )
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("RenderedPageBackground. ");

		buffer.append("Form: ");
		buffer.append(getFormName());
		buffer.append("; ");

		buffer.append("page: ");
		buffer.append(getPageNumber());
		buffer.append("; ");

		buffer.append("page size: ");
		buffer.append(getWidth());
		buffer.append(" x ");
		buffer.append(getHeight());
		buffer.append("; ");

		buffer.append("guid: ");
		buffer.append(getGuid());

		return buffer.toString();
	}

}

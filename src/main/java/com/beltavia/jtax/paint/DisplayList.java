/*
 * Records drawing commands (filled areas, stroked or filled shapes, images and clip areas), each
 * with its own graphics state, and replays them in insertion order onto a Graphics2D. The add
 * methods append Entry objects to one list. paint walks that list and dispatches on each entry's
 * kind to paintArea, paintShape or paintImage, restoring the target's starting clip after any
 * shape that narrowed it. When the background fill is on, setSize must run before paint, because
 * it builds the rectangle that is filled white. render wraps paint around a fresh ARGB image, and
 * removeRedundant, clear and disposeAll prune or empty the list between paints.
 */
package com.beltavia.jtax.paint;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class DisplayList {
	private static final Logger LOG = LoggerFactory.getLogger(DisplayList.class.getName());

	/**
	 * DisplayList( )
	 */
	public DisplayList() {
		super();
	}

	/**
	 * DisplayList( )
	 */
	public DisplayList(boolean fillBackground) {
		super();
		this.fillBackground = fillBackground;
	}

	private float width = 0.0F;
	private float height = 0.0F;
	/**
	 * Entries in the order they were added; paint replays them in this order, so later entries
	 * draw over earlier ones. The list starts with room for 50,000 entries.
	 */
	private List<Entry> entries = new ArrayList<Entry>(50_000);

	/** drawing command kinds */
	private static final int AREA_KIND = 1;
	/**
	 * Kind values stored in each Entry and switched on in paint; entries of CLIP_KIND are kept in
	 * the list, but paint draws nothing for them.
	 */
	private static final int SHAPE_KIND = 2;
	private static final int IMAGE_KIND = 3;
	private static final int CLIP_KIND = 4;

	/**
	 * The no-argument constructor leaves this true; only the boolean constructor can turn it off.
	 */
	private boolean fillBackground = true; // paint a white background first
	/**
	 * Stays null until setSize is called; paint fills it white when fillBackground is set.
	 */
	private Rectangle2D bounds = null;

	/**
	 * paintArea( )
	 */
	private final void paintArea(Area area, GraphicsState style, Graphics2D target) {
		int flags;

		// Bit 2 selects the stroke paint and bit 1 the fill paint. With both bits set (3) the fill
		// paint wins because it is set last. With neither bit (0) the area is filled with whatever
		// paint the previous entry left on the target.
		flags = style.getFillRule();

		if ((flags & 2) == 2) {
			target.setPaint(style.getStrokePaint());
		}

		if ((flags & 1) == 1) {
			target.setPaint(style.getFillPaint());
		}

		target.fill(area);
	}

	/**
	 * paintImage( )
	 */
	private final void paintImage(BufferedImage image, GraphicsState style, Graphics2D target) {
		int width, height;
		AffineTransform transform;
		Composite composite;

		width = image.getWidth();
		height = image.getHeight();

		transform = new AffineTransform(); // empty object
		if (height > 1) {
			transform.translate(width, height);
			transform.scale(1.0d, -1.0d);
			transform.translate(-this.width, 0.0d);
		}

		// The current composite is saved so the opacity applies to this image only. A fill opacity
		// of -1 leaves the composite alone; any other value draws with SRC_OVER at that alpha,
		// e.g. 0.5F for half transparency.
		composite = target.getComposite();
		if (style.getFillOpacity() != -1.0F) {
			target.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					style.getFillOpacity()));
		}
		// The image is placed by the transform stored in its own graphics state.
		target.drawImage(image, style.getTransform(), null);
		target.setComposite(composite);
	}

	/**
	 * @param shape
	 * @param style
	 * @param target
	 * @return true if clip was set
	 */
	private final boolean paintShape(Shape shape, GraphicsState style, Graphics2D target) {
		boolean reclip = false;
		Stroke saved;
		int mode;
		Area clip;

		// The stroke is restored at the end so later entries keep the caller's stroke; the clip is
		// not restored here, and returning true tells paint to do it.
		saved = target.getStroke();
		target.setStroke(style.createStroke());

		mode = style.getRenderMode();

		clip = style.getClip();
		if (clip != null) {
			target.clip(clip);
			reclip = true;
		}

		// Mode 2 or 3 fills the shape with the stroke paint, and mode 1 or 3 draws its outline
		// with the fill paint. Mode 3 therefore does both, fill first, while mode 0 only changes
		// the stroke and possibly the clip.
		if ((mode == 2) | (mode == 3)) {
			target.setPaint(style.getStrokePaint());
			target.fill(shape);
		}

		if ((mode == 1) | (mode == 3)) {
			target.setPaint(style.getFillPaint());
			target.draw(shape);
		}

		target.setStroke(saved);

		return reclip;
	}

	/**
	 * clear( )
	 */
	public void clear() {
		// Drops the entries without calling dispose on them, unlike disposeAll.
		entries.clear();
	}

	/**
	 * paint( )
	 */
	public void paint(Graphics2D target) {
		Entry entry;
		GraphicsState style;
		Object obj;
		int kind;
		Area clip = null;

		// These hints are left set on the target after paint returns.
		target.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		target.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
				RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		target.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		target.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

		// The background goes down before any entry, so every entry draws over the white page
		// rectangle.
		if (fillBackground) {
			target.setColor(Color.white);
			target.fill(bounds);
		}

		// Copy of the target's clip as it was on entry, put back after each shape that clipped. If
		// the target had no clip, this stays null and setClip(null) removes clipping entirely.
		if (target.getClip() != null) {
			clip = new Area(target.getClip());
		}

		for (Iterator<Entry> she = entries.iterator(); she.hasNext();) {
			entry = she.next();
			kind = entry.getKind();
			boolean clipSet = false;
			// The add methods only store positive kinds; anything else is passed over without
			// drawing.
			if (kind > 0) {
				obj = entry.getContent();
				style = entry.getStyle();
				switch (kind) {
				case AREA_KIND:
					paintArea((Area) obj, style, target);
					break;
				case SHAPE_KIND:
					clipSet = paintShape((Shape) obj, style, target);
					break;
				case CLIP_KIND:
					break;
				case IMAGE_KIND:
					paintImage((BufferedImage) obj, style, target);
					break;
				} // end switch
			}
			// restore the original clip after a shape clipped the target
			if (clipSet) {
				target.setClip(clip);
			}
		}
	}

	/**
	 * setSize( )
	 */
	public final void setSize(float w, float h) {
		width = w;
		height = h;
		// The bounds always start at the origin; width is also read by paintImage.
		bounds = new Rectangle2D.Float(0.0F, 0.0F, width, height);
	}

	/**
	 * render( )
	 */
	public final BufferedImage render(int w, int h, AffineTransform transform) {
		AffineTransform saved;
		BufferedImage result;
		Graphics2D target;

		// A new, fully transparent ARGB image of w by h pixels; a null transform means the entries
		// draw in the image's pixel units.
		result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		target = result.createGraphics();

		saved = target.getTransform();
		if (transform != null) {
			target.transform(transform);
		}

		paint(target);

		target.setTransform(saved);

		return result;
	}

	/**
	 * addArea( )
	 */
	public final void addArea(Area area, GraphicsState style) {
		entries.add(new Entry(AREA_KIND, area, style));
	}

	/**
	 * addImage( )
	 */
	public final void addImage(BufferedImage image, GraphicsState style) {
		entries.add(new Entry(IMAGE_KIND, image, style));
	}

	/**
	 * addShape( )
	 */
	public final void addShape(Shape shape, GraphicsState style) {
		entries.add(new Entry(SHAPE_KIND, shape, style));
	}

	/**
	 * This method adds clipping to the current {@link DisplayList}
	 *
	 * @param clip
	 *          The clip shape
	 * @param style
	 *          The current state of the graphics/draw state
	 */
	public final void addClip(Area clip, GraphicsState style) {
		if (clip == null) {
			return;
		}
		entries.add(new Entry(CLIP_KIND, clip, style));
	}

	// create inner entry class to hold objects
	class Entry {

		private int kind;
		private Object content;
		private GraphicsState style;

		/**
		 * Entry( )
		 */
		public Entry(int kind, Object content, GraphicsState style) {
			this.kind = kind;
			this.content = content;
			// Stores a clone of the style, so later changes the caller makes to its own
			// GraphicsState object do not reach this entry; a null style throws
			// NullPointerException here.
			this.style = (GraphicsState) style.clone();
		}

		/**
		 * getKind( )
		 */
		public int getKind() {
			return kind;
		}

		/**
		 * getContent( )
		 */
		public Object getContent() {
			return content;
		}

		/**
		 * getStyle( )
		 */
		public GraphicsState getStyle() {
			return style;
		}

		/**
		 *
		 * @return the shape bounding box in case of a shape or null
		 */
		public Rectangle2D getBounds() {
			// Only shape entries report bounds, so removeRedundant ignores areas, images and
			// clips.
			if (kind == SHAPE_KIND) {
				return ((Shape) content).getBounds2D();
			}
			return null;
		}

		/**
		 * @return true if has fill
		 */
		public boolean hasFill() {
			// Matches the modes in which paintShape fills the shape.
			return style.getRenderMode() == 2 || style.getRenderMode() == 3;
		}

		/**
		 * @return true if transparent
		 */
		public boolean isTransparent() {
			// Opacity is judged from the stroke paint, which is the paint paintShape fills with; a
			// missing paint counts as transparent, so such an entry never covers others.
			Paint color = style.getStrokePaint();
			if (color != null) {
				return color.getTransparency() != Transparency.OPAQUE;
			}
			return true; // empty color, assume transparent
		}

		/**
		 * dispose( )
		 */
		public void dispose() {
			content = null;
			style = null;
		}

	}

	/**
	 * Removes the entries whose bounds lie within an opaque filled shape.
	 */
	public void removeRedundant() {
		// Walks from the last entry to the first. Each shape entry that fills (mode 2 or 3) with
		// an opaque stroke paint queues every earlier shape entry whose bounding box lies inside
		// its own. Example: entry 0 is a shape with bounds (10,10,5,5) and entry 1 is an opaque
		// filled rectangle (0,0,100,100); at i=1, j=0 is contained, so entry 0 is removed.
		Entry uncovered = null;
		Entry covering = null;
		List<Entry> del = new ArrayList<Entry>();
		for (int i = entries.size() - 1; i >= 0; i--) {
			uncovered = (Entry) entries.get(i);
			// we're done
			if (del.indexOf(uncovered) != -1) {
				continue;
			}
			Rectangle2D uncoveredBounds = uncovered.getBounds();
			if (uncoveredBounds == null) {
				continue;
			}
			// check if it is filled and not transparent
			if (!uncovered.hasFill() || uncovered.isTransparent()) {
				continue;
			}

			for (int j = 0; j < i; j++) {
				if (del.indexOf(covering) != -1) {
					continue; // we're done
				}
				covering = (Entry) entries.get(j);
				Rectangle2D bounds = covering.getBounds();
				if (bounds == null) {
					continue;
				}
				if (uncoveredBounds.contains(bounds) && del.indexOf(covering) == -1) {
					LOG.info("remove: " + j);
					del.add(covering);
				}
			}
		}
		uncovered = null;
		covering = null;
		// Removal waits until both loops finish, so the indices used while scanning stay valid;
		// remove(Object) matches by equals, which Entry does not override, so it matches by
		// identity.
		for (int i = 0; i < del.size(); i++) {
			entries.remove(del.get(i));
		}
	}

	/**
	 * disposeAll( )
	 */
	public void disposeAll() {
		// Each entry drops its content and style before the list is emptied, so an Entry still
		// held elsewhere no longer keeps them alive.
		for (Iterator<Entry> iter = entries.iterator(); iter.hasNext();) {
			Entry entry = (Entry) iter.next();
			if (entry != null) {
				entry.dispose();
			}
		}
		entries.clear();
	}

	/**
	 * @return true if there are no entries
	 */
	public boolean isEmpty() {
		return entries.size() == 0;
	}

}

/*
 * Process-wide cache of Barcode objects keyed by theme uid, with separate maps for normal and
 * highlighted renderings. A Barcode is built on first request from the theme and the current
 * options snapshot, then reused. setOptions only replaces the snapshot used for later builds, so
 * cached entries keep their old options until clear() empties both maps.
 */
package com.beltavia.jtax.barcode.view;

import com.beltavia.jtax.config.ColorStyled;
import com.beltavia.jtax.render.Barcode;
import com.beltavia.jtax.barcode.Theme;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenderCache 
{
    private static final Logger logger = LoggerFactory.getLogger(RenderCache.class);

	private static RenderCache instance = null;
	
	private Map<String, Barcode> normalCache = new HashMap<String, Barcode>();
	private Map<String, Barcode> invertedCache = new HashMap<String, Barcode>();
	
	private OptionsSnapshot options = null;
	
	private RenderCache()
	{
	}
	
	/**
	 * Creates the single instance lazily on first call, without locking.
	 */
	public static RenderCache getInstance() 
	{
		if(instance == null)
		{
			instance = new RenderCache();
		}
		
		return instance;
		
	}
	
	public Barcode getBarcode(Theme theme)
	{
		return getBarcode(theme, false);
	}

	public Barcode getBarcode(Theme theme, boolean invert)
	{
		Map<String, Barcode> cache = invert ? invertedCache : normalCache;
		// Themes with the same uid share one entry per map.
		Barcode result = cache.get(theme.getUid());
		
		if(result == null)
		{
			// options is still null here if setOptions has not been called.
			result = new Barcode(theme, this.options);
			result.setHighlighted(invert);
			cache.put(theme.getUid(), result);
		}
		
		return result;
	}

	public void clear()
	{
		this.normalCache.clear();
		this.invertedCache.clear();
	}
	
	public void setOptions(ColorStyled options)
	{
		this.options = new OptionsSnapshot(options);
	}

	/**
	 * Copies the three values at construction, so later changes to the source object do not reach
	 * barcodes built from the snapshot.
	 */
	private static class OptionsSnapshot implements ColorStyled
	{
		private boolean inverted;
		private Color color;
		private int scale;
		
		public OptionsSnapshot(ColorStyled options)
		{
			this.inverted = options.isHighlighted();
			this.color = options.getColor();
			this.scale = options.getWeight();
		}
		
		/* (non-Javadoc)
		 * @see com.beltavia.jtax.config.ColorStyled#isInverted()
		 */
		@Override
		public boolean isHighlighted() {
			return this.inverted;
		}
		
		/* (non-Javadoc)
		 * @see com.beltavia.jtax.config.ColorStyled#getColor()
		 */
		@Override
		public Color getColor() {
			return this.color;
		}
		
		/* (non-Javadoc)
		 * @see com.beltavia.jtax.config.ColorStyled#getScale()
		 */
		@Override
		public int getWeight() {
			return this.scale;
		}
		
	}
	
}

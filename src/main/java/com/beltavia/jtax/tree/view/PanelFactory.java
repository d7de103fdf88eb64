/*
 * Hands out view settings with their layout and font parts, a color scheme, and the panel, border
 * and button palettes.
 */
package com.beltavia.jtax.tree.view;

public interface PanelFactory {
	
	ViewSettings getSettings();
	ViewSettings.LayoutSettings getLayoutSettings();
	ViewSettings.FontSettings getFontSettings();
	ColorScheme getColorScheme();
	PanelPalette getPanelPalette();
	BorderPalette getBorderPalette();
	ButtonPalette getButtonPalette();
}

/*
 * Hands out the layout colors, two extended variants of them, and the theme, panel, border and
 * button palettes.
 */
package com.beltavia.jtax.tree.view;

public interface ComponentFactory {
	LayoutColors getLayoutColors();
	LayoutColors.ExtendedLayoutColors getExtendedLayoutColors();
	LayoutColors.ExtendedLayoutColors getSecondaryLayoutColors();
	ThemePalette getThemePalette();
	PanelPalette getPanelPalette();
	BorderPalette getBorderPalette();
	ButtonPalette getButtonPalette();
}

/*
 * Maps a Glarus municipality name to one of three region labels. getRegion looks the name up in
 * three string lists built from the enum constants' names. It checks the northern list first, then
 * the central one, then the southern one, and returns the label of the first list that holds the
 * name. Each list is built only when a lookup first reaches it and is then kept in a static field
 * for later calls.
 */
package com.beltavia.module.domain.ch.data;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum GlarusSteuergemeindeRegion {
  Glarus, Riedern, Näfels, Mollis, Netstal, Ennenda, Mitlödi, Filzbach, Obstalden, Schwanden,
  Schwändi, Sool, Engi, Matt, Elm, Leuggelbach, Nidfurn, Haslen, Hätzingen, Luchsingen, Betschwanden,
  Diesbach, Rüti, Linthal, Braunwald, Bilten, Niederurnen, Oberurnen, Mühlehorn;

  private static final Logger LOGGER = LoggerFactory.getLogger(GlarusSteuergemeindeRegion.class);

  /**
   * Filled by getRegion from the matching builder method; null until the first lookup reaches that
   * region's check.
   */
  private static List<String> m_regionNord;
  private static List<String> m_regionCenter;
  private static List<String> m_regionSouth;

  private static List<String> getRegionNord() {
    List<String> ret = new ArrayList<String>();

    ret.add(Näfels.name());
    ret.add(Mollis.name());
    ret.add(Filzbach.name());
    ret.add(Obstalden.name());
    ret.add(Bilten.name());
    ret.add(Niederurnen.name());
    ret.add(Oberurnen.name());
    ret.add(Mühlehorn.name());

    return ret;
  }

  private static List<String> getRegionCenter() {
    List<String> ret = new ArrayList<String>();

    ret.add(Glarus.name());
    ret.add(Riedern.name());
    ret.add(Netstal.name());
    ret.add(Ennenda.name());

    return ret;
  }

  private static List<String> getRegionSouth() {
    List<String> ret = new ArrayList<String>();

    ret.add(Mitlödi.name());
    ret.add(Schwanden.name());
    ret.add(Schwändi.name());
    ret.add(Sool.name());
    ret.add(Engi.name());
    ret.add(Matt.name());
    ret.add(Elm.name());
    ret.add(Leuggelbach.name());
    ret.add(Nidfurn.name());
    ret.add(Haslen.name());
    ret.add(Hätzingen.name());
    ret.add(Luchsingen.name());
    ret.add(Betschwanden.name());
    ret.add(Diesbach.name());
    ret.add(Rüti.name());
    ret.add(Linthal.name());
    ret.add(Braunwald.name());

    return ret;
  }

  /**
   * Matching is exact and case-sensitive through indexOf on the enum names, so 'Mollis' gives
   * 'Glarus Nord' while 'mollis' or ' Mollis' gives null. The central list is built only when the
   * name is not in the northern list.
   */
  public static String getRegion(String gemeindeName) {
    if (m_regionNord == null) {
      m_regionNord = getRegionNord();
    }
    if (m_regionNord.indexOf(gemeindeName) != -1) {
      return "Glarus Nord";
    }
    if (m_regionCenter == null) {
      m_regionCenter = getRegionCenter();
    }
    if (m_regionCenter.indexOf(gemeindeName) != -1) {
      return "Glarus";
    }
    if (m_regionSouth == null) {
      m_regionSouth = getRegionSouth();
    }
    if (m_regionSouth.indexOf(gemeindeName) != -1) {
      return "Glarus Süd";
    }
    // Names in no list, null included, end here. Each of the 29 constants is in exactly one list
    // (8 north, 4 center, 17 south), so every constant name gets a label.
    return null;
  }


}

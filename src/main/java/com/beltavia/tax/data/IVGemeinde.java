/*
 * Declares a political community as the calculation sees it: identifying numbers (id, BFS,
 * community, district, region), address lines, its canton, an Eigenmietwert factor, and the ids of
 * its deadline authorities for JP, NP and SP. The residence-community and Steuerfuss lookups may
 * throw InstantiationException or IllegalAccessException, which every caller must handle.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;

import java.io.Serializable;
import java.util.List;

/**
 * Politische Gemeinde (Veranlagungsgemeinde) with its Steuerfuesse.
 */
public interface IVGemeinde extends IAddressable, Serializable
{
    int getId();

    String getAnschrift1();

    String getAnschrift2();

    int getBFSNumber();

    int getGemeindeNr();

    int getBezirkId();

    int getPrRegion();

    double getEigenmietwertFaktor();

    /**
     * @return The residence municipalities (Wohngemeinden) belonging to this community.
     */
    List<IWGemeinde> getWGemeinden() throws InstantiationException, IllegalAccessException;

    String getStrasse();

    /**
     * These ids are keys into the map returned by IModuleData.getBehoerden().
     */
    int getFristBehoerdenJPId();

    int getFristBehoerdenNPId();

    int getFristBehoerdenSPId();

    /**
     * @param fussType The kind of Steuerfuss.
     * @return The Steuerfuss of that kind.
     */
    double getSteuerfuss(SteuerfussTyp fussType) throws InstantiationException, IllegalAccessException;

    Module getModule();

    String getOrt();
}

/*
 * Holds one community's identity and a map of Steuerfuss percentages keyed by SteuerfussTyp.
 * TaxRates builds it with the constructor and then fills it through chained fuss calls. The same
 * object answers as a tax, school and church community. Its id doubles as BFS and community
 * number, and queries on address, district and residential communities get fixed empty values.
 */
package com.beltavia.tax.data2020;

import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.ISGemeinde;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IWGemeinde;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A tax, school or church community with its Steuerfuesse. Rates not set are 0.
 */
class Gemeinde implements IVGemeinde, ISGemeinde, IKGemeinde
{
    private static final long serialVersionUID = 1L;

    private final Module m_module;
    private final int m_id;
    private final String m_name;
    private final String m_plz;
    private final Konfession m_konfession;
    /**
     * EnumMap keyed by type. A type put twice keeps the last value, and a type never put reads as
     * 0.0 in getSteuerfuss.
     */
    private final Map<SteuerfussTyp, Double> m_fuesse = new EnumMap<SteuerfussTyp, Double>(SteuerfussTyp.class);

    /**
     * konfession is null for the tax and school communities built in TaxRates and is set only for
     * church communities.
     */
    Gemeinde(Module module, int id, String name, String plz, Konfession konfession)
    {
        m_module = module;
        m_id = id;
        m_name = name;
        m_plz = plz;
        m_konfession = konfession;
    }

    /**
     * Returns this so that rates can be chained after the constructor, e.g. new
     * Gemeinde(...).fuss(Gemeinde_NP, 119).fuss(Reformiert_NP, 10).
     */
    Gemeinde fuss(SteuerfussTyp typ, double fuss)
    {
        m_fuesse.put(typ, fuss);
        return this;
    }

    @Override
    public double getSteuerfuss(SteuerfussTyp fussType)
    {
        Double fuss = m_fuesse.get(fussType);
        return fuss == null ? 0.0 : fuss;
    }

    @Override
    public int getId()
    {
        return m_id;
    }

    @Override
    public String getName()
    {
        return m_name;
    }

    @Override
    public String getPlz()
    {
        return m_plz;
    }

    /**
     * No separate place name is kept, so the community name serves as Ort.
     */
    @Override
    public String getOrt()
    {
        return m_name;
    }

    @Override
    public Konfession getKonfession()
    {
        return m_konfession;
    }

    @Override
    public Module getModule()
    {
        return m_module;
    }

    @Override
    public int getBFSNumber()
    {
        return m_id;
    }

    @Override
    public int getGemeindeNr()
    {
        return m_id;
    }

    /**
     * No address, district, region or authority data is kept. These getters return null, 0 or an
     * empty list, and the rental value factor is 1.0, i.e. no change.
     */
    @Override
    public String getAnschrift1()
    {
        return null;
    }

    @Override
    public String getAnschrift2()
    {
        return null;
    }

    @Override
    public String getStrasse()
    {
        return null;
    }

    @Override
    public int getBezirkId()
    {
        return 0;
    }

    @Override
    public int getPrRegion()
    {
        return 0;
    }

    @Override
    public double getEigenmietwertFaktor()
    {
        return 1.0;
    }

    @Override
    public List<IWGemeinde> getWGemeinden()
    {
        return Collections.emptyList();
    }

    @Override
    public int getFristBehoerdenJPId()
    {
        return 0;
    }

    @Override
    public int getFristBehoerdenNPId()
    {
        return 0;
    }

    @Override
    public int getFristBehoerdenSPId()
    {
        return 0;
    }
}

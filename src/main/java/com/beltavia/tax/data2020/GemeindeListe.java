/*
 * Keeps communities in insertion order and serves them by id through the tax, school and church
 * provider interfaces, all from one list. Lookups scan the list linearly, and the list getters
 * hand out fresh copies. The residential community interface is answered with null and an empty
 * list.
 */
package com.beltavia.tax.data2020;

import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IKGemeindeProvider;
import com.beltavia.tax.data.ISGemeinde;
import com.beltavia.tax.data.ISGemeindeProvider;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.IWGemeinde;
import com.beltavia.tax.data.IWGemeindeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The communities of one kind (tax, school or church) of a canton, found by id. There are no
 * residential communities.
 */
class GemeindeListe implements IVGemeindeProvider, ISGemeindeProvider, IKGemeindeProvider, IWGemeindeProvider
{
    private final List<Gemeinde> m_gemeinden = new ArrayList<Gemeinde>();

    void add(Gemeinde gemeinde)
    {
        m_gemeinden.add(gemeinde);
    }

    /**
     * Returns the first community added with this id, or null when none matches; a later community
     * with a duplicate id is never found.
     */
    private Gemeinde find(int id)
    {
        for (Gemeinde g : m_gemeinden)
        {
            if (g.getId() == id)
            {
                return g;
            }
        }
        return null;
    }

    @Override
    public IVGemeinde getVGemeinde(int id)
    {
        return find(id);
    }

    @Override
    public List<IVGemeinde> getVGemeinden()
    {
        // A new list on each call, so a caller that changes it leaves the stored communities
        // untouched.
        return new ArrayList<IVGemeinde>(m_gemeinden);
    }

    @Override
    public ISGemeinde getSGemeinde(int id)
    {
        return find(id);
    }

    @Override
    public List<ISGemeinde> getSGemeinden()
    {
        return new ArrayList<ISGemeinde>(m_gemeinden);
    }

    @Override
    public IKGemeinde getKGemeinde(int id)
    {
        return find(id);
    }

    @Override
    public List<IKGemeinde> getKGemeinden()
    {
        return new ArrayList<IKGemeinde>(m_gemeinden);
    }

    /**
     * No residential communities are kept, so an id lookup always yields null.
     */
    @Override
    public IWGemeinde getWGemeinde(int id)
    {
        return null;
    }

    @Override
    public List<IWGemeinde> getWGemeinden()
    {
        return Collections.emptyList();
    }
}

/*
 * Combines a tax community and a school community into one community view. Address, numbers, tax
 * rates and module come from the tax community, while id, name, equality and hash combine both.
 * Church communities are kept per confession and are also merged into one list that starts with a
 * supplied empty entry. All state is set in the constructor and never reassigned.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;

import java.util.ArrayList;
import java.util.List;

/**
 * Default Implementierungs-Klasse für extended Gemeinde
 * <p>
 * 
 *
 */
public class VGemeindeExtendedImpl implements IVGemeindeExtended
{
    private static final long serialVersionUID = -6841887259533126174L;

    /**
     * Multiplier that packs both ids into one number; a school id of 100 or more would run into
     * the next tax community's range.
     */
    private static final int MAX_SCHOOL_COMMUNITY_COUNT = 100;

    private IVGemeinde m_taxCommunity;
    private ISGemeinde m_schoolCommunity;
    private List<IKGemeinde> m_listKathCommunities;
    private List<IKGemeinde> m_listProtCommunities;
    private List<IKGemeinde> m_listAllCommunities;


    public VGemeindeExtendedImpl(IVGemeinde taxCommunity, ISGemeinde schoolCommunity, IKGemeinde emptyOne,
            List<IKGemeinde> listKathCommunities, List<IKGemeinde> listProtCommunities)
    {
        m_taxCommunity = taxCommunity;
        m_schoolCommunity = schoolCommunity;
        // The per-confession lists are kept by reference and handed out unchanged by
        // getKGemeinden(Konfession).
        m_listKathCommunities = listKathCommunities;
        m_listProtCommunities = listProtCommunities;

        // The combined list is filled once, in this order: the empty entry, then the Catholic
        // communities, then the Protestant ones. Later changes to the source lists do not reach
        // it.
        m_listAllCommunities = new ArrayList<>();
        m_listAllCommunities.add(emptyOne);
        m_listAllCommunities.addAll(listKathCommunities);
        m_listAllCommunities.addAll(listProtCommunities);
    }

    @Override
    public int getId()
    {
        // Tax community 12 with school community 3 gives 12 * 100 + 3 = 1203.
        return m_taxCommunity.getId() * MAX_SCHOOL_COMMUNITY_COUNT + m_schoolCommunity.getId();
    }

    @Override
    public int getVGemeindeId()
    {
        return m_taxCommunity.getId();
    }

    @Override
    public int getSGemeindeId()
    {
        return m_schoolCommunity.getId();
    }

    @Override
    public String getName()
    {
        // If the names match ignoring case, only the tax community name is returned; otherwise tax
        // "A" with school "B" gives "A (SG B)".
        if (m_taxCommunity.getName().equalsIgnoreCase(m_schoolCommunity.getName()))
        {
            return m_taxCommunity.getName();
        }
        else
        {
            return m_taxCommunity.getName() + " (SG " + m_schoolCommunity.getName() + ")";
        }
    }

    @Override
    public ISGemeinde getSGemeinde()
    {
        return m_schoolCommunity;
    }

    @Override
    public String getAnschrift1()
    {
        return m_taxCommunity.getAnschrift1();
    }

    @Override
    public String getAnschrift2()
    {
        return m_taxCommunity.getAnschrift2();
    }

    @Override
    public int getBFSNumber()
    {
        return m_taxCommunity.getBFSNumber();
    }

    @Override
    public int getGemeindeNr()
    {
        return m_taxCommunity.getGemeindeNr();
    }

    @Override
    public int getBezirkId()
    {
        return m_taxCommunity.getBezirkId();
    }

    @Override
    public int getPrRegion()
    {
        return m_taxCommunity.getPrRegion();
    }

    @Override
    public double getEigenmietwertFaktor()
    {
        return m_taxCommunity.getEigenmietwertFaktor();
    }

    @Override
    public List<IWGemeinde> getWGemeinden() throws InstantiationException, IllegalAccessException
    {
        return m_taxCommunity.getWGemeinden();
    }

    @Override
    public String getStrasse()
    {
        return m_taxCommunity.getStrasse();
    }

    @Override
    public int getFristBehoerdenJPId()
    {
        return m_taxCommunity.getFristBehoerdenJPId();
    }

    @Override
    public int getFristBehoerdenNPId()
    {
        return m_taxCommunity.getFristBehoerdenNPId();
    }

    @Override
    public int getFristBehoerdenSPId()
    {
        return m_taxCommunity.getFristBehoerdenSPId();
    }

    @Override
    public double getSteuerfuss(SteuerfussTyp fussType) throws InstantiationException, IllegalAccessException
    {
        return m_taxCommunity.getSteuerfuss(fussType);
    }

    @Override
    public Module getModule()
    {
        return m_taxCommunity.getModule();
    }

    @Override
    public String getPlz()
    {
        return m_taxCommunity.getPlz();
    }

    @Override
    public String getOrt()
    {
        return m_taxCommunity.getOrt();
    }

    @Override
    public List<IKGemeinde> getKGemeinden(Konfession confession)
    {
        // Only the Roman Catholic and Reformed confessions have lists, and any other confession
        // returns null. A null confession throws NullPointerException at the switch.
        switch (confession)
        {
        case RoemKatholisch:
            return m_listKathCommunities;
        case Reformiert:
            return m_listProtCommunities;
        default:
            return null;
        }
    }

    @Override
    public List<IKGemeinde> getKGemeinden()
    {
        // Returns the combined list, with the empty entry at its head.
        return m_listAllCommunities;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof VGemeindeExtendedImpl)
        {
            VGemeindeExtendedImpl other = (VGemeindeExtendedImpl) obj;
            // Only the two ids are compared, so instances whose church lists differ are still
            // equal. Other IVGemeindeExtended implementations never compare equal.
            return this.getVGemeindeId() == other.getVGemeindeId()
                    && this.getSGemeindeId() == other.getSGemeindeId();
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // Hashes both ids as text joined by a bar, which matches equals; tax 12 with school 3
        // hashes "12|3".
        String key = Integer.toString(this.getVGemeindeId()) + "|" + Integer.toString(this.getSGemeindeId());
        return key.hashCode();
    }
}

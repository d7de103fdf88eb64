/*
 * Mutable holder for a participation's type, net and gross income amount, income share, market
 * value, origin, duration, asset amount, asset share and CH flag. Shorter constructors fill in
 * fixed defaults: income share 1, market value 10000000, origin Kapitalgesellschaft, duration 10,
 * asset share 1 and CH true. Gross income equals net income unless given separately. The income
 * share always passes through a clamping setter. The asset share is clamped only by
 * setVermoegenQuote; the constructors store it directly. cloneObject rebuilds through the
 * ten-argument constructor.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.BeteiligungsHerkunft;
import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;

public class QualBeteiligung implements IQualBeteiligung
{
    public QualBeteiligung(double einkommenBetrag,
                           double vermoegenBetrag)
    {
        // Gross income is set equal to net income.
        this(einkommenBetrag, einkommenBetrag, vermoegenBetrag);
    }

    public QualBeteiligung(double einkommenBetrag,
                           double einkommenBetragBrutto,
                           double vermoegenBetrag)
    {
        // This variant has no type parameter and always uses Beteiligung_im_Privatvermoegen.
        m_typ = BeteiligungsTyp.Beteiligung_im_Privatvermoegen;
        m_einkommenBetrag = einkommenBetrag;
        m_einkommenBetragBrutto = einkommenBetragBrutto;
        // Goes through the setter, so the same 0 to 1 clamping applies as for any other value.
        setEinkommenQuote(1);
        setVerkehrswert(10000000);
        m_herkunft = BeteiligungsHerkunft.Kapitalgesellschaft;
        m_dauer = 10;
        m_vermoegenBetrag = vermoegenBetrag;
        m_vermoegenQuote = 1;
        m_isCH = true;
    }

    public QualBeteiligung(BeteiligungsTyp typ, double einkommenBetrag,
                           double vermoegenBetrag)
    {
        // Same defaults as the two-amount constructor, but with the type given and gross equal to
        // net.
        this(typ, einkommenBetrag, einkommenBetrag, vermoegenBetrag);
    }

    public QualBeteiligung(BeteiligungsTyp typ,
                           double einkommenBetrag,
                           double einkommenBetragBrutto,
                           double vermoegenBetrag)
    {
        m_typ = typ;
        m_einkommenBetrag = einkommenBetrag;
        m_einkommenBetragBrutto = einkommenBetragBrutto;
        setEinkommenQuote(1);
        setVerkehrswert(10000000);
        m_herkunft = BeteiligungsHerkunft.Kapitalgesellschaft;
        m_dauer = 10;
        m_vermoegenBetrag = vermoegenBetrag;
        m_vermoegenQuote = 1;
        m_isCH = true;
    }

    public QualBeteiligung(BeteiligungsTyp typ, double einkommenBetrag,
                           double vermoegenBetrag,
                           double vermoegenQuote,
                           boolean isCH)
    {
        // Gross equals net here. The asset share is stored unclamped: 1.5 stays 1.5, whereas
        // setVermoegenQuote(1.5) would store 1.
        m_typ = typ;
        m_einkommenBetrag = einkommenBetrag;
        m_einkommenBetragBrutto = einkommenBetrag;
        setEinkommenQuote(1);
        setVerkehrswert(10000000);
        m_herkunft = BeteiligungsHerkunft.Kapitalgesellschaft;
        m_dauer = 10;
        m_vermoegenBetrag = vermoegenBetrag;
        m_vermoegenQuote = vermoegenQuote;
        m_isCH = isCH;
    }

    public QualBeteiligung(BeteiligungsTyp typ, double einkommenBetrag,
                           double einkommenQuote,
                           double verkehrswert,
                           BeteiligungsHerkunft herkunft,
                           double dauerInJahren,
                           double vermoegenBetrag,
                           double vermoegenQuote,
                           boolean isCH)
    {
        // Delegates with the net income amount also used as the gross amount.
        this(typ, einkommenBetrag, einkommenBetrag, einkommenQuote, verkehrswert, herkunft, dauerInJahren,
                vermoegenBetrag, vermoegenQuote, isCH);
    }

    public QualBeteiligung(BeteiligungsTyp typ,
                           double einkommenBetrag,
                           double einkommenBetragBrutto,
                           double einkommenQuote,
                           double verkehrswert,
                           BeteiligungsHerkunft herkunft,
                           double dauerInJahren,
                           double vermoegenBetrag,
                           double vermoegenQuote,
                           boolean isCH)
    {
        m_typ = typ;
        m_einkommenBetrag = einkommenBetrag;
        m_einkommenBetragBrutto = einkommenBetragBrutto;
        // Clamped by the setter: -0.2 becomes 0, 1.3 becomes 1 and 0.4 stays 0.4.
        setEinkommenQuote(einkommenQuote);
        setVerkehrswert(verkehrswert);
        m_herkunft = herkunft;
        m_dauer = dauerInJahren;
        m_vermoegenBetrag = vermoegenBetrag;
        // Stored without clamping, unlike the income share just above.
        m_vermoegenQuote = vermoegenQuote;
        m_isCH = isCH;
    }

    /*
         * (non-Javadoc)
         *
         * @see
         * com.beltavia.tax.components.interfaces.IQualBeteiligung#getBeteiligungsTyp()
         */
    @Override
    public BeteiligungsTyp getBeteiligungsTyp()
    {
        return m_typ;
    }

    public void setBeteiligungsTyp(BeteiligungsTyp typ)
    {
        this.m_typ = typ;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.IQualBeteiligung#getEinkommenBetrag()
     */
    @Override
    public double getEinkommenBetrag()
    {
        return m_einkommenBetrag;
    }

    public void setEinkommenBetrag(double betrag)
    {
        this.m_einkommenBetrag = betrag;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.IQualBeteiligung#getEinkommenQuote ()
     */
    @Override
    public double getEinkommenQuote()
    {
        return m_einkommenQuote;
    }

    /**
     * Set the percentage amount of <i>m_einkommenBetrag</i>
     *
     * @param quote percentage amount
     */
    public void setEinkommenQuote(double quote)
    {
        // Limits the share to the range 0 to 1. NaN fails both comparisons and is therefore stored
        // unchanged.
        if (quote < 0)
            m_einkommenQuote = 0;
        else if (quote > 1.0)
            m_einkommenQuote = 1;
        else
            m_einkommenQuote = quote;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.IQualBeteiligung#getVerkehrswert()
     */
    @Override
    public double getVerkehrswert()
    {
        return m_verkehrswert;
    }

    /**
     * Set the value of the stock
     *
     * @param verkehrsWert market value of the stock
     */
    public void setVerkehrswert(double verkehrsWert)
    {
        // No validation is done, so zero or negative market values are kept.
        m_verkehrswert = verkehrsWert;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.IQualBeteiligung#getHerkunft()
     */
    @Override
    public BeteiligungsHerkunft getHerkunft()
    {
        return m_herkunft;
    }

    public void setHerkunft(BeteiligungsHerkunft herkunft)
    {
        m_herkunft = herkunft;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.IQualBeteiligung#getBeteiligungsDauer
     * ()
     */
    @Override
    public double getBeteiligungsDauer()
    {
        return m_dauer;
    }

    /**
     * Set the duration of the stock ownership
     *
     * @param dauerinJahren dauer in jahren
     */
    public void setBeteiligungsDauer(double dauerinJahren)
    {
        m_dauer = dauerinJahren;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.IQualBeteiligung#getVermoegenBetrag()
     */
    @Override
    public double getVermoegenBetrag()
    {
        return m_vermoegenBetrag;
    }

    public void setVermoegenBetrag(double betrag)
    {
        this.m_vermoegenBetrag = betrag;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.tax.components.interfaces.IQualBeteiligung#getVermoegenQuote()
     */
    @Override
    public double getVermoegenQuote()
    {
        return m_vermoegenQuote;
    }


    @Override
    public double getEinkommenBetragBrutto()
    {
        return m_einkommenBetragBrutto;
    }

    public void setEinkommenBetragBrutto(double einkommenBetragBrutto)
    {
        this.m_einkommenBetragBrutto = einkommenBetragBrutto;
    }

    /**
     * Set the percentage amount of <i>m_vermoegenBetrag</i>
     *
     * @param quote percentage amount
     */
    public void setVermoegenQuote(double quote)
    {
        // Same 0 to 1 clamping as setEinkommenQuote. NaN passes through unchanged.
        if (quote < 0)
            m_vermoegenQuote = 0;
        else if (quote > 1)
            m_vermoegenQuote = 1;
        else
            m_vermoegenQuote = quote;
    }

    @Override
    public boolean isCHSteuerpflichtigoderCHResident()
    {
        return m_isCH;
    }

    /**
     * Switch qualified participation either:
     * <p>- CH
     * <p>- ausserhalb CH
     *
     * @param isCH true for CH
     */
    public void setCHSteuerpflichtigoderCHResident(boolean isCH)
    {
        m_isCH = isCH;
    }

    @Override
    public String toString()
    {
        // Shows only the type and the three amounts; a null type prints as "null".
        return m_typ + "{Eink="
                + m_einkommenBetrag
                + ", EinkBrutto="
                + m_einkommenBetragBrutto
                + ", Verm="
                + m_vermoegenBetrag
                + "}";
    }

    @Override
    public QualBeteiligung cloneObject()
    {
        // Copies every field. The income share is already in range, so clamping it again leaves it
        // unchanged, and the asset share is passed through unclamped as stored.
        return new QualBeteiligung(getBeteiligungsTyp(), getEinkommenBetrag(),
                getEinkommenBetragBrutto(),
                getEinkommenQuote(),
                getVerkehrswert(), getHerkunft(),
                getBeteiligungsDauer(), getVermoegenBetrag(),
                getVermoegenQuote(),
                isCHSteuerpflichtigoderCHResident());
    }

    private BeteiligungsTyp m_typ;
    private double m_einkommenBetrag;
    private double m_einkommenBetragBrutto;
    private double m_einkommenQuote;
    private double m_verkehrswert;
    private BeteiligungsHerkunft m_herkunft;
    private double m_dauer;
    private double m_vermoegenBetrag;
    private double m_vermoegenQuote;
    private boolean m_isCH;
}

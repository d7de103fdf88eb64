/*
 * Extends a tax community with the ids and objects of its school community and church communities;
 * the church communities can be listed all at once or filtered by confession.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Konfession;

import java.util.List;

/**
 * A tax community combined with its school community and church communities (e.g. AI).
 */
public interface IVGemeindeExtended extends IVGemeinde
{
    int getVGemeindeId();

    int getSGemeindeId();

    ISGemeinde getSGemeinde();

    List<IKGemeinde> getKGemeinden(Konfession confession);

    List<IKGemeinde> getKGemeinden();
}

package com.beltavia.tax.data;

import java.util.List;

/**
 * Source of a canton's residence communities, reached through IModuleData.getWGemeinden().
 */
public interface IWGemeindeProvider
{
    /**
     * @param id The id of the community.
     * @return The community or null when the id is unknown.
     */
    IWGemeinde getWGemeinde(int id);

    List<IWGemeinde> getWGemeinden();
}

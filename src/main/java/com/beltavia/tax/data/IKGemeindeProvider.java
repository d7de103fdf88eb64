package com.beltavia.tax.data;

import java.util.List;

/**
 * Source of a canton's church communities, reached through IModuleData.getKGemeinden().
 */
public interface IKGemeindeProvider
{
    /**
     * @param id The id of the community.
     * @return The community or null when the id is unknown.
     */
    IKGemeinde getKGemeinde(int id);

    List<IKGemeinde> getKGemeinden();
}

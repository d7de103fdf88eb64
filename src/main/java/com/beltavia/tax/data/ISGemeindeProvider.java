package com.beltavia.tax.data;

import java.util.List;

/**
 * Source of a canton's school communities, reached through IModuleData.getSGemeinden().
 */
public interface ISGemeindeProvider
{
    /**
     * @param id The id of the community.
     * @return The community or null when the id is unknown.
     */
    ISGemeinde getSGemeinde(int id);

    List<ISGemeinde> getSGemeinden();
}

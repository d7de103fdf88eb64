package com.beltavia.tax.data;

import java.util.List;

/**
 * Source of a canton's political communities, reached through IModuleData.getVGemeinden().
 */
public interface IVGemeindeProvider
{
    /**
     * @param id The id of the community.
     * @return The community or null when the id is unknown.
     */
    IVGemeinde getVGemeinde(int id);

    List<IVGemeinde> getVGemeinden();
}

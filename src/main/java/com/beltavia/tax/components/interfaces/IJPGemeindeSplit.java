/*
 * Holds IJPTeil entries, each tying a gemeinde id to its own IGemeindeParameters returned by p().
 * Entries are added by id or from an existing IJPTeil, and removed by int index.
 */
package com.beltavia.tax.components.interfaces;

import java.util.List;

public interface IJPGemeindeSplit extends IClonable<IJPGemeindeSplit> {
    List<IJPTeil> getTeilen();

    IJPTeil getTeil(int i);

    int size();

    IJPTeil addTeil(int gemeindeId);

    IJPTeil addTeil(IJPTeil iRtp);

    void removeTeil(int i);


    interface IJPTeil extends IClonable<IJPTeil>{
        int getGemeindeId();

        IGemeindeParameters p();
    }
}

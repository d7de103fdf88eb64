/*
 * Holds ITeil entries, each with a gemeinde id, a double and an optional tag Object. addTeil
 * builds entries from these values, while getTeil and removeTeil take an int index.
 */
package com.beltavia.tax.components.interfaces;

import java.util.List;

public interface IGemeindeSplit extends IClonable<IGemeindeSplit>{
    List<ITeil> getTeilen();

    ITeil getTeil(int i);

    int size();

    void addTeil(int gemeindeId, double teil);
    void addTeil(int gemeindeId, double teil, Object tag);

    void removeTeil(int i);

    interface ITeil extends IClonable<ITeil>{
        int getGemeindeId();
        double getTeil();
        Object getTag();
    }
}

/*
 * Extends a List of IGemeindeGenericParameter entries with lookup and removal by GGp key, a get
 * whose result type follows its Class argument, add taking another set, and a reset of calculated
 * values.
 */
package com.beltavia.tax.components.interfaces;

import java.util.List;

public interface IGemeindeParameters extends List<IGemeindeGenericParameter<?>>, IClonable<IGemeindeParameters> {

    <T extends IGemeindeGenericParameter<?>> T get(GGp id, Class<? extends T> type);

    IGemeindeGenericParameter<?> remove(GGp id);


    IGemeindeParameters add(IGemeindeParameters gemeindeParameters);

    void resetCalculatedValues();
}

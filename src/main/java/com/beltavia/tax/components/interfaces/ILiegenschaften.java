/*
 * Exposes a List of ILiegenschafft through getList() and can be cloned as a whole.
 */
package com.beltavia.tax.components.interfaces;

import java.util.List;

public interface ILiegenschaften  extends IClonable<ILiegenschaften> {
    List<ILiegenschafft> getList();
}

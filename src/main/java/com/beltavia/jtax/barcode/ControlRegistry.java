/*
 * A path-to-control map whose lookups stay correct because update moves a control to the path it
 * reports now.
 */
package com.beltavia.jtax.barcode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Controls of a document by path. update re-files a control under its current path after its
 * identifier or control id changed, dropping the entry under the old path.
 */
public class ControlRegistry
{
    private final Map<String, AbstractControl> byPath = new HashMap<String, AbstractControl>();

    public void update(AbstractControl control)
    {
        // The scan goes by identity over every entry, as the old path is not known; a control
        // already filed under the new path is then replaced by put.
        for (Iterator<AbstractControl> it = byPath.values().iterator(); it.hasNext(); )
        {
            if (it.next() == control)
                it.remove();
        }
        byPath.put(control.getPath(), control);
    }

    public AbstractControl get(String path)
    {
        return byPath.get(path);
    }
}

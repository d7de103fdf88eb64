/*
 * Hands out one PrintStateHolder per uj flag. It creates the holder on the first request and
 * returns that same instance afterwards, so every printer prepared with that flag shares its
 * state.
 */
package com.beltavia.print.task;

import com.beltavia.jtax.print.PrintStateHolder;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class TaskInfoCache {

    private final static Logger logger = LoggerFactory.getLogger(TaskInfoCache.class);
    private Map<String, PrintStateHolder> cache = new HashMap<>();

    public TaskInfoCache() {
        super();
    }

    /**
     * Builds cache key. This implementation doesn't support multiple
     * locales and steTypeNumbers.
     */
    public final String buildCacheKey(String language, int ste, boolean isUj) {
        // Language and ste do not enter the key. For example, ("en", 3, true) and ("de", 7, true)
        // both map to "UJ".
        StringBuffer buf = new StringBuffer();
        buf.append(isUj ? "UJ" : "VJ");
        return buf.toString();
    }


    /**
     * containsKey followed by get returns the stored holder, so repeated calls with the same flag
     * yield one identical object.
     */
    public PrintStateHolder getOrCreateInfo(String language, int ste, boolean isUj) {
        final String key = buildCacheKey(language, ste, isUj);
        if (cache.containsKey(key)) {
            logger.info("Found cached info for key: " + key);
        } else {
            cache.put(key, new PrintStateHolder());
        }
        return cache.get(key);
    }
}

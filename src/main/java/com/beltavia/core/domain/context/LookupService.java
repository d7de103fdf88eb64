/*
 * Looks up by domain and key, returning either a single Object or a list of strings.
 */
package com.beltavia.core.domain.context;

import java.util.List;

public interface LookupService {

    List<String> lookupAll(String domain, String key);

    Object lookup(String domain, String key);

}

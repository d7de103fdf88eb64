package com.beltavia.core.domain.publisher.impl;

import com.beltavia.module.domain.api.IDomainFragmentProvider;

import java.util.Comparator;
import java.util.Objects;

import org.osgi.framework.Version;

/**
 * Simple comparator to sort {@link IDomainFragmentProvider}s by module and their version. Instances of the latter will put
 * providers of same modules next to each other, ordered by their version.
 *
 */
class FragmentProviderComparator implements Comparator<IDomainFragmentProvider>
{
    /*
     * (non-Javadoc)
     *
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(IDomainFragmentProvider o1, IDomainFragmentProvider o2)
    {
        // Equal providers, including two nulls, return 0 before getModule is called.
        if (Objects.equals(o1, o2))
        {
            return 0;
        }
        // compare modules
        int result = o1.getModule().compareTo(o2.getModule());
        // Versions are compared as OSGi versions, so "1.10.0" sorts after "1.9.0". A null or empty
        // version parses as 0.0.0, and a malformed one throws IllegalArgumentException.
        if (result == 0)
        {
            // modules are equal, compare versions
            Version v1 = Version.parseVersion(o1.getVersion());
            Version v2 = Version.parseVersion(o2.getVersion());
            result = v1.compareTo(v2);
        }
        return result;
    }
}

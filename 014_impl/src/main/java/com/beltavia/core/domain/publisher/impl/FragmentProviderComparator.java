/*
 * Orders fragment providers by module name and then by ascending parsed OSGi version, with equal
 * objects comparing as 0. The publisher uses it to keep each module's provider list in version
 * order. Elements that are not providers fail the cast in compare.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.module.domain.api.IDomainFragmentProvider;

import java.util.Comparator;
import java.util.Objects;

import org.osgi.framework.Version;

class FragmentProviderComparator implements Comparator<Object> {

    public int compareProviders(IDomainFragmentProvider o1, IDomainFragmentProvider o2) {
        if (Objects.equals(o1, o2))
            return 0;

        int result = o1.getModule().compareTo(o2.getModule());
        if (result == 0)
            result = Version.parseVersion(o1.getVersion()).compareTo(Version.parseVersion(o2.getVersion()));
        return result;
    }


    @Override
    public int compare(Object o1, Object o2) {
        return compareProviders((IDomainFragmentProvider)o1, (IDomainFragmentProvider)o2);
    }

}

/*
 * Package-private extension of DefaultValueEntity that adds one operation: replacing a default
 * value within a given DomainScope, with a reset flag and an UpdateSource.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.DefaultValueEntity;
import com.beltavia.core.domain.UpdateSource;
import com.beltavia.core.domain.scope.DomainScope;

interface DefaultValueUpdater extends DefaultValueEntity {

    public boolean updateDefaultValue(DomainScope state, Object newDefaultValue,
            boolean reset, UpdateSource updateSrc);
}

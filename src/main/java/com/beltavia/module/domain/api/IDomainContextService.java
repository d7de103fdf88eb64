/*
 * A service identified by the string key from getKey.
 */
package com.beltavia.module.domain.api;

public interface IDomainContextService {

    public String getKey();

}

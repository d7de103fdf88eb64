/*
 * Resolves the authenticated user's details from a servlet request together with its JAX-RS
 * security context.
 */
package com.beltavia.taxcloud.auth.commons;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.SecurityContext;

public interface AuthInfoService
{
    AuthInfo getAuthInfo(HttpServletRequest httpRequest, SecurityContext securityContext);
}

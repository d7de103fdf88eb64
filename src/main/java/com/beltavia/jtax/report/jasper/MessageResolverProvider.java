/*
 * Declares a lookup of a message resolver for a view key.
 */
package com.beltavia.jtax.report.jasper;

public interface MessageResolverProvider {

    MessageResolver getMessageResolver(String viewKey);

}

package com.beltavia.jtax.print.job;

/**
 * Marker interface with no members.
 */
public interface AttachmentSource {
}

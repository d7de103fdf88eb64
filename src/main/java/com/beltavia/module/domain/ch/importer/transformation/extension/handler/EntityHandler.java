/*
 * One chain step; returning true from handle stops the chain that runs it.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

public interface EntityHandler<C> {
    boolean handle(C context);
}

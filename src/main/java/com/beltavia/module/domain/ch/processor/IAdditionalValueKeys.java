/*
 * Holds keys for extra values that are stored beside a parameter's main value.
 */
package com.beltavia.module.domain.ch.processor;

public interface IAdditionalValueKeys {
    String ENUMERATION_INSTRUCTIONS_KEY = "enumeration-instructions";
}

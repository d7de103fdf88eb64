/*
 * Subclass of CallCommandType that adds no members, so it has exactly the fields and behaviour it
 * inherits.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.jaxb.CallCommandType;

public class CallCommand extends CallCommandType {

}

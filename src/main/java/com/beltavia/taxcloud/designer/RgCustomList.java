/*
 * Container that adds no fields or behavior beyond RgContainer.
 */
package com.beltavia.taxcloud.designer;

public class RgCustomList extends RgContainer {
}

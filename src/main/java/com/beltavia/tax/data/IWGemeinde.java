/*
 * Declares a residence community by id and BFS number, linked to its tax community through
 * getVGemeindeId.
 */
package com.beltavia.tax.data;

import java.io.Serializable;

/**
 * Wohngemeinde (residence municipality); belongs to a tax community.
 */
public interface IWGemeinde extends IAddressable, Serializable
{
    int getId();

    int getVGemeindeId();

    int getBFSNumber();
}

/*
 * Turns a readable data model into a compressed byte array and back, and reports the name of the
 * algorithm it uses.
 */
package com.beltavia.taxcloud.datamodel;

import com.beltavia.core.datamodel.IDataModelReader;

public interface DataModelPacker
{
    public String getAlgorithmName();

    public byte[] compress(IDataModelReader.IReadableDataModel dataModel);

    public IDataModelReader.IReadableDataModel decompress(byte[] data);
}

package com.beltavia.core.datamodel.export;

public interface IExportValueConverter
{

    /**
        Returns the object that is used for data export.
     
        @param valuePath the data element path to be exported 
        @param value the value to be prepared for export. Can be any data type supported for data context attributes
     
        @return a value to be exported. the returned object must also be one of the supported types 
     */
    Object convert( Object value, final String valuePath );

}

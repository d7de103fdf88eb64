/*
 * Command-line export that takes a model id, a binary data file and an output path. It loads the
 * domain model for tax year 2020 through DomainModelLoader, reads the file into an in-memory data
 * model and writes that model out as XML. The exporter needs both the domain model and the filled
 * data model, so the steps run in this order. The process exits with status 0 after a completed
 * export, and with 1 when there are too few arguments or any exception occurs; the exception's
 * stack trace goes to standard error.
 */
package com.beltavia.etax.desktop.export.sz;

import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.datamodel.export.xml.XmlDataModelExporter;
import com.beltavia.core.datamodel.impl.BinaryDataModelReader;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EtaxExportSzApp
{
    private static final Logger LOGGER = LoggerFactory.getLogger( EtaxExportSzApp.class );

    private static final int TAXYEAR = 2020;

    public static void main( final String args[] )
    {
        // Arguments beyond the third are not read.
        if ( args.length >= 3 )
        {
            String modelId = args[0];
            String sourceFilePath = args[1];
            String targetFilePath = args[2];

            try
            {
                DomainModelLoader modelLoader = new DomainModelLoader( TAXYEAR );
                modelLoader.init();

                IDomainModel domainModel = modelLoader.loadDomainModel( modelId );
                LOGGER.info( "domainModel: '{}'.", domainModel );

                LOGGER.info( "export started, source file: '{}'.", sourceFilePath );
                IDataModelReader.IReadableDataModel dataModel = null;
                // The input stream is closed before the export begins, once read has filled the
                // data model.
                try ( FileInputStream in = new FileInputStream( sourceFilePath ) )
                {
                    BinaryDataModelReader dataReader = new BinaryDataModelReader( in );
                    dataModel = new MemoryDataModel();
                    dataReader.read( dataModel );
                }

                LOGGER.info( "dataModel: '{}'.", dataModel );

                try ( FileOutputStream out = new FileOutputStream( targetFilePath ) )
                {
                    Config exportConfig = new Config();
                    // Dynamic index export is turned on, and the exporter's last two arguments are
                    // passed as null.
                    exportConfig.setExportDynamicIndex( Boolean.TRUE );

                    XmlDataModelExporter exporter = new XmlDataModelExporter();
                    exporter.export( out, domainModel, dataModel, exportConfig, null, null );
                }
                LOGGER.info( "export completed, target file: '{}'.", targetFilePath );
                // Exiting here keeps the final exit(1) below for the failure paths.
                System.exit( 0 );
            }
            catch ( Exception e )
            {
                e.printStackTrace( System.err );
            }
        }
        else
        {
            LOGGER.error( "Invalid arguments. Expecting 3 arguments: modelId, sourceFilePath, targetFilePath." );
        }
        System.exit( 1 );
    }
}

/*
 * Writes a small tax return into a binary data file, runs the export program on it in a child JVM
 * and compares the resulting XML byte for byte. writeTaxReturn loads the model, fills a document,
 * flushes its deferred updates and serialises the raw data model, and run starts the program with
 * the test's own class path and returns its exit code. A second test checks that missing
 * arguments, an unknown model id and an unreadable input file each end the program with exit code
 * 1. All files, including the run log, are kept in one working directory.
 */
package com.beltavia.etax.desktop.export.sz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.consistency.data.impl.ConsistencyData;
import com.beltavia.core.datamodel.impl.BinaryDataModelWriter;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;
import com.beltavia.core.domain.impl.DataContext;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the export program in its own JVM (it ends with System.exit) on the class path of the test,
 * which holds the CH, NP and NP-SZ domain modules.
 */
class EtaxExportSzAppTest
{
    /**
     * Both the writer and the program use this model id; the bad-arguments test changes only its
     * last number to get an unknown id.
     */
    private static final String MODEL_ID = "com.beltavia.ch.np.sz.2020.1";

    /** In surefire's working directory (BUILDDIR/run), so that the sample stays for a run by hand. */
    private final File dir = new File( "export-sz" );

    @BeforeEach
    void createDir()
    {
        // mkdirs keeps a directory left by an earlier run, so its files are overwritten.
        dir.mkdirs();
    }

    @Test
    void exportsABinaryDataFileAsXml() throws Exception
    {
        File in = writeTaxReturn();
        File out = new File( dir, "out.xml" );

        // Exit code 0 is checked before the output file is read.
        assertEquals( 0, run( MODEL_ID, in.getPath(), out.getPath() ) );
        // what was entered and what the model computed from it; the Kursliste of the export knows
        // no security
        assertEquals( "<?xml version='1.0' encoding='utf-8'?><datamodel id=\"" + MODEL_ID + "\">"
                + "<barcode><symbol idx=\"0\"><nr>1</nr></symbol><symbol idx=\"1\"><nr>2</nr></symbol></barcode>"
                + "<children><children idx=\"0\"><firstName>Anna</firstName></children>"
                + "<children idx=\"1\"><birthDate>2012-06-30</birthDate><firstName>Ben</firstName></children>"
                + "<firstNameFirst>Anna</firstNameFirst></children>"
                + "<donations><effectiveExpenses><politicalKind>political</politicalKind></effectiveExpenses></donations><jobexpenses><base><moduleType>SZ</moduleType><periodFrom>2020-01-01</periodFrom><periodTo>2020-12-31</periodTo>"
                + "<taxYear>2020</taxYear></base><revenue><salary>85000</salary></revenue></jobexpenses>"
                + "<personalData><accessCode>4711</accessCode><address><city>Schwyz</city><line1>Hans Muster</line1><line2>Herrengasse 12</line2><line3>6430 Schwyz</line3>"
                + "<streetAndNumber>Herrengasse 12</streetAndNumber><zip>6430</zip><zipAndCity>6430 Schwyz</zipAndCity></address><canton>SZ</canton>"
                + "<formId>20201234</formId><taxCase>1</taxCase><taxId>SZ-1234</taxId>"
                + "<taxPeriodDuration>01.01.2020 - 31.12.2020</taxPeriodDuration><taxPeriodEnd>2020-12-31</taxPeriodEnd><taxPeriodStart>2020-01-01</taxPeriodStart><taxYear>2020</taxYear>"
                + "<taxpayer><firstName>Hans</firstName><fullName>Hans Muster</fullName><lastName>Muster</lastName></taxpayer></personalData>"
                + "<revenue><employment>85000</employment><selfEmployed>false</selfEmployed></revenue>"
                + "<securities><security idx=\"0\"><taxYear>2020</taxYear><valor>3886335</valor></security></securities>"
                + "<taxes><canton>SZ</canton><taxYear>2020</taxYear></taxes></datamodel>",
                new String( Files.readAllBytes( out.toPath() ), StandardCharsets.UTF_8 ) );
    }

    @Test
    void endsWithExitCodeOneOnBadArguments() throws Exception
    {
        File in = writeTaxReturn();
        String out = new File( dir, "out.xml" ).getPath();

        // Only two arguments are given here.
        assertEquals( 1, run( MODEL_ID, in.getPath() ), "fewer than three arguments" );
        assertEquals( 1, run( "com.beltavia.ch.np.sz.2020.9", in.getPath(), out ), "unknown model id" );
        // missing.bin is never written.
        assertEquals( 1, run( MODEL_ID, new File( dir, "missing.bin" ).getPath(), out ), "unreadable input file" );
    }

    /**
     * Writes a small tax return of the shipped model, loaded by the program's DomainModelLoader, as
     * the program saves it: the taxpayer with address and the access data of the submission (no
     * tax period entered: the model's default is the whole tax year), two children, employment
     * income and a security.
     */
    private File writeTaxReturn() throws Exception
    {
        // The loader is created for the tax year and must be initialised before it loads a model.
        DomainModelLoader loader = new DomainModelLoader( 2020 );
        loader.init();
        IDomainModel model = loader.loadDomainModel( MODEL_ID );
        MemoryDataModel data = new MemoryDataModel();
        data.setDomainId( MODEL_ID );
        // The context works on the data model's global scope and a fresh ConsistencyData, and
        // initializeDataModel fills the empty data model from the domain model.
        IDataContext context = new DataContext( data, data.getGlobalScopeId(), new ConsistencyData() );
        model.initializeDataModel( context );
        DocumentModel doc = new DocumentModel( model, data );
        // The document shares the context's consistency data, so checks triggered by its updates
        // land in the same place.
        doc.setConsistencyData( context.getConsistencyData() );

        set( doc, "/personalData/taxId", "SZ-1234" );
        set( doc, "/personalData/accessCode", "4711" );
        set( doc, "/personalData/taxCase", "1" );
        set( doc, "/personalData/formId", "20201234" );
        set( doc, "/personalData/taxpayer/firstName", "Hans" );
        set( doc, "/personalData/taxpayer/lastName", "Muster" );
        set( doc, "/personalData/address/streetAndNumber", "Herrengasse 12" );
        set( doc, "/personalData/address/zip", "6430" );
        set( doc, "/personalData/address/city", "Schwyz" );
        IModelArrayEntity children = doc.getArrayEntity( doc.createModelId( "/children/children" ) );
        children.insertNewElementBefore( 0 );
        // Inserting before index 1 when one element exists appends, which gives two children.
        children.insertNewElementBefore( 1 );
        children.getElementValueEntity( 0, "firstName" ).updateValue( "Anna" );
        children.getElementValueEntity( 1, "firstName" ).updateValue( "Ben" );
        // GregorianCalendar months start at zero, so month 5 is June.
        children.getElementValueEntity( 1, "birthDate" ).updateValue( new GregorianCalendar( 2012, 5, 30 ).getTime() );
        set( doc, "/revenue/employment", new BigDecimal( 85000 ) );
        set( doc, "/revenue/selfEmployed", Boolean.FALSE );
        IModelArrayEntity securities = doc.getArrayEntity( doc.createModelId( "/securities/security" ) );
        securities.insertNewElementBefore( 0 );
        securities.getElementValueEntity( 0, "valor" ).updateValue( "3886335" );
        // Deferred updates are run here, so the data written below already holds their results.
        doc.getDefaultContext().executeDeferredUpdates();

        File file = new File( dir, "in.bin" );
        try ( FileOutputStream out = new FileOutputStream( file ) )
        {
            BinaryDataModelWriter writer = new BinaryDataModelWriter( out );
            data.writeTo( writer );
            // The writer is closed inside the try block, before the stream itself is closed, so
            // its buffered output reaches the file.
            writer.close();
        }
        return file;
    }

    private static void set( DocumentModel doc, String path, Object value )
    {
        doc.getValueEntity( doc.createModelId( path ) ).updateValue( value );
    }

    private int run( String... args ) throws Exception
    {
        // The child JVM uses the same java.home and class path as the test, so it finds the same
        // domain modules.
        List<String> cmd = new ArrayList<>( Arrays.asList( new File( System.getProperty( "java.home" ), "bin/java" ).getPath(),
                "-cp", System.getProperty( "java.class.path" ), EtaxExportSzApp.class.getName() ) );
        cmd.addAll( Arrays.asList( args ) );
        // Output and errors go together into run.log, so the child never blocks on a full pipe and
        // its messages stay in the directory.
        Process process = new ProcessBuilder( cmd ).redirectErrorStream( true )
                .redirectOutput( new File( dir, "run.log" ) ).start();
        // waitFor blocks until the program exits and returns its exit code.
        return process.waitFor();
    }
}

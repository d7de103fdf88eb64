package com.beltavia.etax.desktop.export.sz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.core.datamodel.IDataItem;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IScopeList;
import com.beltavia.core.datamodel.ItemType;
import com.beltavia.core.datamodel.impl.BinaryDataModelWriter;
import com.beltavia.core.datamodel.impl.MemoryDataModel;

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
    private static final String MODEL_ID = "com.beltavia.ch.np.sz.2020.1";

    /** In surefire's working directory (BUILDDIR/run), so that the sample stays for a run by hand. */
    private final File dir = new File( "export-sz" );

    @BeforeEach
    void createDir()
    {
        dir.mkdirs();
    }

    @Test
    void exportsABinaryDataFileAsXml() throws Exception
    {
        File in = writeTaxReturn();
        File out = new File( dir, "out.xml" );

        assertEquals( 0, run( MODEL_ID, in.getPath(), out.getPath() ) );
        assertEquals( "<?xml version='1.0' encoding='utf-8'?><datamodel id=\"" + MODEL_ID + "\">"
                + "<children><children idx=\"0\"><firstName>Anna</firstName></children>"
                + "<children idx=\"1\"><birthDate>2012-06-30</birthDate><firstName>Ben</firstName></children></children>"
                + "<personalData><taxId>SZ-1234</taxId><taxPeriodEnd>2020-12-31</taxPeriodEnd><taxPeriodStart>2020-01-01</taxPeriodStart>"
                + "<taxpayer><firstName>Hans</firstName><lastName>Muster</lastName></taxpayer></personalData>"
                + "<revenue><employment>85000.50</employment><selfEmployed>false</selfEmployed></revenue></datamodel>",
                new String( Files.readAllBytes( out.toPath() ), StandardCharsets.UTF_8 ) );
    }

    @Test
    void endsWithExitCodeOneOnBadArguments() throws Exception
    {
        File in = writeTaxReturn();
        String out = new File( dir, "out.xml" ).getPath();

        assertEquals( 1, run( MODEL_ID, in.getPath() ), "fewer than three arguments" );
        assertEquals( 1, run( "com.beltavia.ch.np.sz.2020.9", in.getPath(), out ), "unknown model id" );
        assertEquals( 1, run( MODEL_ID, new File( dir, "missing.bin" ).getPath(), out ), "unreadable input file" );
    }

    /**
     * Writes a small tax return as the program saves it: active items in non-empty scopes.
     */
    private File writeTaxReturn() throws Exception
    {
        MemoryDataModel data = new MemoryDataModel();
        data.setDomainId( MODEL_ID );
        IScope global = data.getScope( data.getGlobalScopeId() );

        IScope personalData = addElement( data, global, "personalData" );
        set( personalData, ItemType.STRING, "taxId", "SZ-1234" );
        set( personalData, ItemType.DATE, "taxPeriodStart", new GregorianCalendar( 2020, 0, 1 ).getTime() );
        set( personalData, ItemType.DATE, "taxPeriodEnd", new GregorianCalendar( 2020, 11, 31 ).getTime() );
        IScope taxpayer = addElement( data, personalData, "taxpayer" );
        set( taxpayer, ItemType.STRING, "firstName", "Hans" );
        set( taxpayer, ItemType.STRING, "lastName", "Muster" );

        IScope children = addElement( data, global, "children" );
        set( addElement( data, children, "children" ), ItemType.STRING, "firstName", "Anna" );
        IScope ben = addElement( data, children, "children" );
        set( ben, ItemType.STRING, "firstName", "Ben" );
        set( ben, ItemType.DATE, "birthDate", new GregorianCalendar( 2012, 5, 30 ).getTime() );

        IScope revenue = addElement( data, global, "revenue" );
        set( revenue, ItemType.DECIMAL, "employment", new BigDecimal( "85000.50" ) );
        set( revenue, ItemType.BOOLEAN, "selfEmployed", Boolean.FALSE );

        File file = new File( dir, "in.bin" );
        try ( FileOutputStream out = new FileOutputStream( file ) )
        {
            BinaryDataModelWriter writer = new BinaryDataModelWriter( out );
            data.writeTo( writer );
            writer.close();
        }
        return file;
    }

    private static IScope addElement( MemoryDataModel data, IScope parent, String listId )
    {
        IScopeList list = parent.getList( listId );
        activate( (IDataItem) list );
        IScopeId id = list.newId( parent.getId() );
        list.add( list.getSize(), id );
        IScope scope = data.createScope( id );
        scope.updateEmpty( false );
        return scope;
    }

    private static void set( IScope scope, ItemType type, String id, Object value )
    {
        activate( scope.getItem( type, id ) ).updateValue( value );
    }

    private static IDataItem activate( IDataItem item )
    {
        item.updateActive( true );
        item.updateEnabled( true );
        return item;
    }

    private int run( String... args ) throws Exception
    {
        List<String> cmd = new ArrayList<>( Arrays.asList( new File( System.getProperty( "java.home" ), "bin/java" ).getPath(),
                "-cp", System.getProperty( "java.class.path" ), EtaxExportSzApp.class.getName() ) );
        cmd.addAll( Arrays.asList( args ) );
        Process process = new ProcessBuilder( cmd ).redirectErrorStream( true )
                .redirectOutput( new File( dir, "run.log" ) ).start();
        return process.waitFor();
    }
}

/*
 * Builds the domain, consistency, attachment-anchor and import-config registries outside an OSGi
 * container, so that a domain model can be loaded by id. init must run before loadDomainModel. It
 * first reads the class-path manifests into a map keyed by Bundle-Name, then creates three domain
 * fragment providers. Each provider gets a Mockito BundleContext whose Bundle answers entry
 * lookups from those manifests' Include-Resource lists and from the class loader. All registries
 * share the same provider list, ordered SZ, NP, CH, and each registry has caching turned off; the
 * domain registry also gets fixed service objects as user values.
 */
package com.beltavia.etax.desktop.export.sz;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.beltavia.core.attachment.anchors.definition.registry.impl.AttachmentAnchorsModelMarshaller;
import com.beltavia.core.attachment2.impl.jaxb.AnchorModelJaxbUnmarshaller;
import com.beltavia.core.attachments2.api.AnchorModelUnmarshaller;
import com.beltavia.core.attachments2.api.AttachmentAnchorModelRegistry;
import com.beltavia.core.attachments2.dto.AnchorModelDto;
import com.beltavia.core.attachments2.engine.AttachmentAnchorModelRegistryImpl;
import com.beltavia.core.consistency.registry.impl.ConsistencyModelMarshaller;
import com.beltavia.core.data.model.importer.ImportConfigRegistry;
import com.beltavia.core.datamodel.importer.config.jaxb.impl.ConfigMarshallerImpl;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.impl.FunctionFactory;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.publisher.impl.ChainedDomainResource;
import com.beltavia.core.domain.publisher.impl.LocaleAwareDomainResource;
import com.beltavia.core.domain.publisher.impl.WebAttachmentAnchorsModelRegistry;
import com.beltavia.core.domain.publisher.impl.WebConsistencyModelRegistry;
import com.beltavia.core.domain.publisher.impl.WebDomainModelRegistry;
import com.beltavia.core.domain.registry.DomainModelRegistryException;
import com.beltavia.core.domain.registry.impl.AbstractDomainFragmentProvider;
import com.beltavia.core.domain.registry.impl.DomainFragmentFactoryProvider;
import com.beltavia.core.domain.registry.impl.DomainModelMarshaller;
import com.beltavia.core.resource.IDomainResource;
import com.beltavia.module.domain.api.IDomainFragmentProvider;
import com.beltavia.module.domain.ch.CommonDomainFragmentProviderCh;
import com.beltavia.module.domain.ch.impl.DomainFragmentProviderCH;
import com.beltavia.module.domain.ch.impl.TaxDataProvider;
import com.beltavia.module.domain.commons.DataModelImportHelper;
import com.beltavia.module.domain.impl.BundleDomainFragmentProvider;
import com.beltavia.module.domain.impl.ChainedDomainFragmentProvider;
import com.beltavia.module.domain.np.CommonDomainFragmentProviderNp;
import com.beltavia.module.domain.np.impl.DomainFragmentProviderNP;
import com.beltavia.module.domain.np.sz.CommonDomainFragmentProviderSz;
import com.beltavia.module.domain.np.sz.impl.DomainFragmentProviderNpSZ;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.commons.lang.StringUtils;
import org.mockito.ArgumentMatchers;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.wiring.BundleWiring;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomainModelLoader
{
    private static final Logger LOGGER = LoggerFactory.getLogger(DomainModelLoader.class);

    /**
     * Handed to the domain registry as the "taxYear" user value and used to build the provider
     * version.
     */
    private final Integer taxYear;
    
    /**
     * Version string set on every fragment provider in initializeBundleFragmentProvider.
     */
    private final String fragmentProviderVersion;

    /**
     * Set by initRegistries, so these registry fields stay null until init has run.
     */
    protected WebDomainModelRegistry registry;
    protected WebConsistencyModelRegistry cmRegistry;
    protected WebAttachmentAnchorsModelRegistry amRegistry;
    protected ImportConfigRegistry importConfigRegistry;

    private String anchorsModelPath = "/anchorsModel";
    private AnchorModelUnmarshaller unmarshaller;
    protected AttachmentAnchorModelRegistry amRegistry2;
    
    protected ListAppender<ILoggingEvent> appender;
    
    /**
     * Filled by initManifestDictionary and read by getResourceNames, which the mocked bundles call
     * when providers look up entry paths.
     */
    protected Map<String, Manifest> manifests;
    
    /**
     * Built in initRegistries over all providers and also stored in the registry under
     * "domainResource".
     */
    protected IDomainResource domainResource;
    
    public DomainModelLoader( int taxYear )
    {
        this.taxYear = taxYear;
        // The version is derived from the year; for example, 2020 gives "2020.0.0.SNAPSHOT".
        this.fragmentProviderVersion = taxYear + ".0.0.SNAPSHOT";
    }
    
    /**
     * Order matters: the mocked bundles' getEntryPaths answers read the manifest map, and the
     * providers are set up inside initRegistries, so the manifests must be loaded first.
     */
    public void init() throws Exception
    {
        initManifestDictionary();
        initRegistries();
    }

    /**
     * The second argument is passed as true. Without a prior init, registry is null and this
     * throws NullPointerException.
     */
    public IDomainModel loadDomainModel( String modelId ) throws DomainModelRegistryException
    {
        return registry.getDomainModel( modelId, true );
    }

    /**
     * Creates the CH, NP and NP-SZ providers and lets bindServices act on them. It then sets up
     * each provider with a factory built from its common fragment provider and with its module
     * name ("ch", "ch.np", "ch.np.sz"). The list is returned in the order SZ, NP, CH, and
     * initRegistries relies on CH being last.
     */
    private List<IDomainFragmentProvider> getFragmentProviders()
    {
        List<IDomainFragmentProvider> providers = new ArrayList<IDomainFragmentProvider>();

        DomainFragmentProviderCH provCh = new DomainFragmentProviderCH();
        DomainFragmentProviderNP provNp = new DomainFragmentProviderNP();
        DomainFragmentProviderNpSZ provNpSZ = new DomainFragmentProviderNpSZ();
        // bindServices runs before each provider's init, which happens inside
        // initializeBundleFragmentProvider.
        bindServices( provCh, provNp, provNpSZ );
        initializeBundleFragmentProvider( provCh, createFragmentFactoryProv( new CommonDomainFragmentProviderCh().init() ), "ch" );
        initializeBundleFragmentProvider( provNp, createFragmentFactoryProv( new CommonDomainFragmentProviderNp().init() ), "ch.np" );
        initializeBundleFragmentProvider( provNpSZ, createFragmentFactoryProv( new CommonDomainFragmentProviderSz().init() ), "ch.np.sz" );

        providers.add( provNpSZ );
        providers.add( provNp );
        providers.add( provCh );

        return providers;
    }
    
    /**
     * Sets what the OSGi host binds into the providers before their init() (tax data, tax
     * calculation service factories, dependencies). The export computes nothing, so it binds
     * nothing here; the registry gets its user values in initRegistries.
     */
    protected void bindServices( DomainFragmentProviderCH provCh, DomainFragmentProviderNP provNp, DomainFragmentProviderNpSZ provNpSZ )
    {
    }

    /**
     * Replaces the map on each call; a manifest stream that cannot be read throws IOException out
     * of init.
     */
    private void initManifestDictionary() throws IOException
    {
        manifests = new HashMap<>();
        // Scans every manifest on the class path. Only bundles whose Bundle-Name starts with
        // "com.beltavia" are kept, and a later manifest with the same name overwrites an earlier one.
        Enumeration<URL> urls = getClass().getClassLoader().getResources( "META-INF/MANIFEST.MF" );
        while ( urls.hasMoreElements() )
        {
            URL url = urls.nextElement();
            try ( InputStream in = url.openStream() )
            {
                Manifest manifest = new Manifest( in );
                Attributes mainAttributes = manifest.getMainAttributes();
                String bundleName = mainAttributes.getValue( "Bundle-Name" );
                if ( StringUtils.isNotBlank( bundleName ) && bundleName.startsWith( "com.beltavia" ) )
                {
                    manifests.put( bundleName, manifest );
                }
            }
        }
    }

    /**
     * Every registry is built over the same provider list, so lookups see the same fragments in
     * the same order.
     */
    protected void initRegistries()
    {
        List<IDomainFragmentProvider> fragmentProviders = getFragmentProviders();

        registry = new WebDomainModelRegistry( fragmentProviders );
        registry.setCacheEnabled( false );
        // The last provider, CH, supplies the default and supported languages for the locale-aware
        // resource.
        IDomainFragmentProvider prov = fragmentProviders.get( fragmentProviders.size() - 1 );
        domainResource = new LocaleAwareDomainResource( new ChainedDomainResource( fragmentProviders ), prov.getDefaultLanguage(),
                prov.getSupportedLanguages() );
        // Values stored here can be read by key from the domain registry; the keys "kurslisteV2"
        // and "kurslisteV2.1" match what the two price-list providers return from getKey.
        registry.putDomainUserValue( "taxRegistry", new MockTaxRegistry() );
        registry.putDomainUserValue( "taxDataProvider", new TaxDataProvider() );
        registry.putDomainUserValue( "domainResource", domainResource );
        registry.putDomainUserValue( "kurslisteV2", new DummyKurslisteProvider2() );
        registry.putDomainUserValue( "taxYear", taxYear );
        registry.putDomainUserValue( "kurslisteV2.1", new DummyKurslisteProvider21() );
        registry.putDomainUserValue( "BankdataService", new DummyBankdataService() );

        cmRegistry = new WebConsistencyModelRegistry( fragmentProviders );
        cmRegistry.setCacheEnabled( false );
        
        amRegistry = new WebAttachmentAnchorsModelRegistry( fragmentProviders );
        amRegistry.setCacheEnabled( false );
        
        amRegistry2 = createAttachmentAnchorModelRegistry( fragmentProviders );

        // Collects one import-config fragment URL per config id, walking the providers in list
        // order, and builds the import config registry from them.
        Collection<URL> urls = new ArrayList<>();
        for ( IDomainFragmentProvider p : fragmentProviders )
        {
            for ( String configId : p.getImportConfigFragmentIds() )
            {
                urls.add( p.getImportConfigFragmentXML( configId ) );
            }
        }
        importConfigRegistry = DataModelImportHelper.createImportConfigRegistry( urls );
    }
    
    /**
     * Lists the Include-Resource entries of the named bundle's manifest whose names start with
     * path, after one leading slash is removed. For example, path "/i18n" searches "i18n" and
     * keeps "i18n/messages.properties". The result is an empty list for an unknown bundle or an
     * empty path, and an unmodifiable list otherwise. Its order follows the Properties key set,
     * not the manifest.
     */
    protected List<String> getResourceNames( String bundleName, String path )
    {
    	Manifest manifest = manifests.get( bundleName );
    	if ( ( manifest != null ) && !StringUtils.isEmpty( path ) )
    	{
    		String searchPath = path.startsWith( "/" ) ? path.substring( 1 ) : path;
    		List<String> resourceNames = new ArrayList<>();
        	String resourcesString = manifest.getMainAttributes().getValue( "Include-Resource" );
        	if ( StringUtils.isNotBlank( resourcesString ) )
        	{
        		Properties p = new Properties();
        		try
        		{
					// Include-Resource is a comma-separated list, so each comma becomes a line
					// break and every item is loaded as one Properties line. An item
					// "a/b.xml=src/a/b.xml" contributes key "a/b.xml", and an item without "="
					// becomes a key as a whole.
					p.load( new StringReader( resourcesString.replaceAll( ",", System.getProperty( "line.separator" ) ) ) );
					for ( String s : p.stringPropertyNames() )
					{
						if ( StringUtils.isNotBlank( s ) && s.startsWith( searchPath ) )
						{
							resourceNames.add( s );
						}
					}
				}
        		catch ( IOException e )
        		{
        			// A read failure is logged, and the names gathered so far are still returned.
        			LOGGER.warn( "unexpected", e );
				}
        	}
        	return Collections.unmodifiableList( resourceNames );
    	}
    	return Collections.emptyList();
    }

    /**
     * Wires the common fragment provider with new function, processor and enumeration factories.
     * initialize runs only after all the setters.
     */
    protected DomainFragmentFactoryProvider createFragmentFactoryProv( AbstractDomainFragmentProvider fragmentProv )
    {
        DomainFragmentFactoryProvider factoryProv = new DomainFragmentFactoryProvider();
        factoryProv.setFragmentProv( fragmentProv );
        factoryProv.setFunctionFactory( new FunctionFactory() );
        factoryProv.setProcessorFactory( new ProcessorFactory() );
        factoryProv.setEnumProviderFactory( new EnumerationProviderFactory() );
        factoryProv.initialize();

        return factoryProv;
    }

    /**
     * Gives the provider a mocked OSGi context in which the bundle's class loader is this class's
     * loader. getEntryPaths lists manifest resources found on the class path as URL strings,
     * getEntry turns such a string back into a URL, and getResource reads through the provider's
     * class loader. The provider then receives its factory, module, version and "i18n" resource
     * path, and it also gets marshallers when it is a BundleDomainFragmentProvider.
     */
    protected void initializeBundleFragmentProvider( final ChainedDomainFragmentProvider fragmentProv, DomainFragmentFactoryProvider factoryProv,
            String module )
    {
        BundleContext bundleContext = Mockito.mock( BundleContext.class );
        Bundle bundle = Mockito.mock( Bundle.class );
        BundleWiring bundleWiring = Mockito.mock( BundleWiring.class );
        Mockito.when( bundleWiring.getClassLoader() ).thenReturn( getClass().getClassLoader() );
        Mockito.when( bundle.adapt( BundleWiring.class ) ).thenReturn( bundleWiring );
        Mockito.when( bundleContext.getBundle() ).thenReturn( bundle );
        Mockito.when( bundle.getEntryPaths( ArgumentMatchers.anyString() ) ).thenAnswer( new Answer<Enumeration<String>>()
        {
            @Override
            public Enumeration<String> answer( InvocationOnMock invocation ) throws Throwable
            {
                // A null path gets an empty enumeration, unlike a path that matches nothing, which
                // gets null.
                String path = invocation.getArgument( 0 );
                if ( path != null )
                {
                    // Maps the module to a manifest Bundle-Name. "ch" has no "ch." prefix and
                    // stays "com.beltavia.taxcloud.module.domain.ch"; "ch.np.sz" becomes
                    // "com.beltavia.taxcloud.module.domain.np.sz".
                    String bundleName = "com.beltavia.taxcloud.module.domain." + module.replaceFirst( "^ch\\.", "" );
                    Collection<String> entryPaths = new ArrayList<>();
                    for ( String resourceName : getResourceNames( bundleName, path ) )
                    {
                        // Resource names that the provider's class loader cannot resolve are
                        // dropped.
                        URL url = fragmentProv.getClass().getClassLoader().getResource( resourceName );
                        if ( url != null )
                        {
                            // The full URL string serves as the entry path, which the getEntry
                            // answer below turns back into a URL.
                            entryPaths.add( url.toString() );
                        }
                    }
                    // As OSGi's Bundle.getEntryPaths: null when no entry is found.
                    return entryPaths.isEmpty() ? null : Collections.enumeration( entryPaths );
                }
                return Collections.emptyEnumeration();
            }

        });
        
        Mockito.when( bundle.getEntry( ArgumentMatchers.anyString() ) ).thenAnswer( new Answer<URL>()
        {

            @Override
            public URL answer( InvocationOnMock invocation ) throws Throwable
            {
                String entry = invocation.getArgument( 0 );
                // Entries are the URL strings produced by getEntryPaths, so they parse directly; a
                // string that is not a URL throws MalformedURLException.
                return entry == null ? null : new URL( entry );
            }
            
        } );
        

        
        // Bundle.getResource, as the module's publishers (e.g. the export configs) read their files.
        Mockito.when( bundle.getResource( ArgumentMatchers.anyString() ) ).thenAnswer(
            invocation -> fragmentProv.getClass().getClassLoader().getResource( invocation.getArgument( 0 ) ) );

        fragmentProv.setContext( bundleContext );

        // A new import config unmarshaller is made per provider; if its init fails, the failure is
        // rethrown unchecked and the setup stops.
        ConfigMarshallerImpl importConfigUnmarshaller = new ConfigMarshallerImpl();
        try
        {
            importConfigUnmarshaller.init();
        }
        catch ( Exception e )
        {
            throw new RuntimeException( "Can't initialize import config marshaller", e );
        }

        fragmentProv.setFragmentFactoryProv( factoryProv );
        fragmentProv.setModule( module );
        fragmentProv.setVersion( fragmentProviderVersion );
        fragmentProv.setLanguageResourcesPath( "i18n" );

        // Only providers of this type take the marshallers; any other provider gets just the
        // common settings.
        if ( fragmentProv instanceof BundleDomainFragmentProvider )
        {
            BundleDomainFragmentProvider bundleFragmentProv = (BundleDomainFragmentProvider) fragmentProv;
            bundleFragmentProv.setDomainModelMarshaller( new DomainModelMarshaller() );
            bundleFragmentProv.setConsistencyModelMarshaller( new ConsistencyModelMarshaller() );
            bundleFragmentProv.setAttachmentAnchorsModelMarshaller( new AttachmentAnchorsModelMarshaller() );
            bundleFragmentProv.setAnchorsModelUnmarshaller( new AnchorModelJaxbUnmarshaller() );
            bundleFragmentProv.setImportConfigUnmarshaller( importConfigUnmarshaller );
        }

        // Runs last, after the context, factory, module, version, language path and marshallers
        // are set.
        fragmentProv.init();
    }
    

    /**
     * Walks the providers in list order (SZ, NP, CH) and adds each anchor definition as a new
     * AnchorModelDto built from it.
     */
    private AttachmentAnchorModelRegistry createAttachmentAnchorModelRegistry( List<IDomainFragmentProvider> currentProviders )
    {
        AttachmentAnchorModelRegistryImpl retval = new AttachmentAnchorModelRegistryImpl();
        for ( IDomainFragmentProvider fragmentProvider : currentProviders )
        {
            for ( AnchorModelDto anchorModelDto : fragmentProvider.getAnchorModelDtoList() )
            {
                retval.addAnchorDefinition( new AnchorModelDto( anchorModelDto ) );
            }
        }
        return retval;
    }

}

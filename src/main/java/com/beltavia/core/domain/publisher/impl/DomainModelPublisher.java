/*
 * Keeps the bound fragment providers grouped by module and, for each provider declaring model ids,
 * builds and registers one IDomainModelPackage service per id from that provider plus its resolved
 * dependency chain. Each bind or unbind of a provider or context service runs a full pass over all
 * providers, which rebuilds only models whose provider chain or context service list changed. The
 * bind and unbind methods are synchronized and share the two maps and the context service list,
 * and setContext must run before any bind. Registrations are withdrawn when dependencies stop
 * resolving, when a provider they used unbinds, or on destroy.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.registry.AttachmentAnchorsModelRegistryException;
import com.beltavia.core.attachments2.api.AttachmentAnchorModel;
import com.beltavia.core.attachments2.api.AttachmentAnchorModelRegistry;
import com.beltavia.core.attachments2.dto.AnchorModelDto;
import com.beltavia.core.attachments2.engine.AttachmentAnchorModelRegistryImpl;
import com.beltavia.core.consistency.IConsistencyModel;
import com.beltavia.core.consistency.registry.ConsistencyModelRegistryException;
import com.beltavia.core.domain.IDomainContextValue;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.registry.DomainModelRegistryException;
import com.beltavia.core.resource.IDomainResource;
import com.beltavia.module.domain.api.IDomainContextService;
import com.beltavia.module.domain.api.IDomainFragmentProvider;
import com.beltavia.module.domain.api.IDomainModelPackage;
import com.beltavia.module.domain.api.IMetaDataExtractor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.Version;
import org.osgi.framework.VersionRange;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manage the publishing of {@link IDomainModelPackage} services based on {@link IDomainFragmentProvider} bindings.<br>
 */
public class DomainModelPublisher
{
	/**
	 * These properties go on every published package, letting consumers filter services by model
	 * id, module, version and languages.
	 */
	private static final String PROPNAME_DOMAIN_MODEL_ID = "domain.model.id";
	private static final String PROP_NAME_DOMAIN_MODEL_MODULE = "domain.model.module";
	private static final String PROP_NAME_DOMAIN_MODEL_VERSION = "domain.model.version";
	private static final String PROP_NAME_DEFAULT_LANG = "domain.lang.default";
	private static final String PROP_NAME_SUPPORTED_LANG = "domain.lang.supported";
	private static final Logger LOGGER = LoggerFactory.getLogger(DomainModelPublisher.class.getName());
	private BundleContext m_context;
	/**
	 * Each module's list is re-sorted by m_comp after every add, and dependency resolution takes
	 * the first provider in range, so this order decides which version wins.
	 */
	private final Map<String, List<IDomainFragmentProvider>> m_module2Provider = new HashMap<>();
	/**
	 * Records each live registration with the exact providers and context services it was built
	 * from, used to skip unchanged rebuilds and to find registrations to withdraw.
	 */
	private final Map<String, RegisteredDomainModelPackage> m_modelId2RegModels = new HashMap<>();
	private final FragmentProviderComparator m_comp = new FragmentProviderComparator();
	/**
	 * Compared by equals with each registration's recorded copy, so adding or removing a service
	 * forces every model to be rebuilt.
	 */
	private Collection<IDomainContextService> domainContextServices = new ArrayList<IDomainContextService>();
	
	/**
	 * Binds an {@link IDomainContextService} service
	 *
	 * @param ref
	 */
	public synchronized void bindDomainContextService(ServiceReference<IDomainContextService> ref)
	{
		IDomainContextService srv = m_context.getService(ref);
		LOGGER.info("bindDomainContextService {}", srv.getKey());
		domainContextServices.add(srv);
		updateRegisteredModels();
		
	}
	
	/**
	 * Unbinds an {@link IDomainContextService} service
	 *
	 * @param ref
	 */
	public synchronized void unbindDomainContextService(ServiceReference<IDomainContextService> ref)
	{
		IDomainContextService srv = m_context.getService(ref);
		LOGGER.info("unbindDomainContextService {}", srv.getKey());
		domainContextServices.remove(srv);
		updateRegisteredModels();
	}
	
	/**
	 * Binds an {@link IDomainFragmentProvider} service
	 *
	 * @param ref
	 */
	public synchronized void bindFragmentProvider(ServiceReference<IDomainFragmentProvider> ref)
	{
		IDomainFragmentProvider prov = m_context.getService(ref);
		LOGGER.info("bindFragmentProvider {}/{}", prov.getModule(), prov.getVersion());
		// Invalid providers are only logged and never stored, so they take no part in resolution.
		if (!isProviderValid(prov))
			return;
		
		List<IDomainFragmentProvider> providers = m_module2Provider.computeIfAbsent(prov.getModule(), k -> new ArrayList<>());
		// A repeated binding is not added twice, but the update pass still runs.
		if (!providers.contains(prov))
		{
			providers.add(prov);
			Collections.sort(providers, m_comp);
		}
		updateRegisteredModels();
	}
	
	/**
	 * Unbinds an {@link IDomainFragmentProvider} service
	 *
	 * @param ref
	 */
	public synchronized void unbindFragmentProvider(ServiceReference<IDomainFragmentProvider> ref)
	{
		IDomainFragmentProvider prov = m_context.getService(ref);
		LOGGER.info("unbindFragmentProvider {}/{}", prov.getModule(), prov.getVersion());
		
		List<IDomainFragmentProvider> providers = m_module2Provider.get(prov.getModule());
		if (providers != null && providers.remove(prov))
		{
			// Updating first lets dependents pick another version or fail; the loop then withdraws
			// this provider's own models, which the pass no longer visits.
			updateRegisteredModels();
			//Check if a domain package must be unregistered.
			for (String modelId : prov.getDomainModelIds())
			{
				RegisteredDomainModelPackage rdm = m_modelId2RegModels.get(modelId);
				if (rdm != null && rdm.getUsedProviders().contains(prov))
					unregisterDomainPackage(modelId);
			}
			
		}
	}
	
	/**
	 * Sets the bundle context
	 *
	 * @param context
	 */
	public void setContext(BundleContext context)
	{
		this.m_context = context;
	}
	
	/**
	 * Component descruction
	 */
	public void destroy()
	{
		// Every service is unregistered before both maps are cleared.
		for (RegisteredDomainModelPackage rdm : m_modelId2RegModels.values())
			rdm.getDomainPackageRegistration().unregister();
		m_modelId2RegModels.clear();
		m_module2Provider.clear();
	}
	
	/**
	 * Update all registered domain models that are based on a {@link IDomainFragmentProvider}.
	 */
	private void updateRegisteredModels()
	{
		for (List<IDomainFragmentProvider> providers : m_module2Provider.values())
			for (IDomainFragmentProvider prov : providers)
			{
				// Providers without model ids only serve as dependencies of others.
				if (!prov.getDomainModelIds().isEmpty())
					updateRegisteredModels(prov);
			}
	}
	
	/**
	 * Update domain model based on provided {@link IDomainFragmentProvider}.
	 *
	 * @param prov
	 */
	private void updateRegisteredModels(IDomainFragmentProvider prov)
	{
		List<IDomainFragmentProvider> dependencies = resolveDependencies(prov);
		// Null means some dependency could not be resolved, so all of this provider's models that
		// are registered from a chain containing this provider are withdrawn.
		if (dependencies == null)
		{
			for (String modelId : prov.getDomainModelIds())
			{
				RegisteredDomainModelPackage rdm = m_modelId2RegModels.get(modelId);
				if (rdm != null && rdm.getUsedProviders().contains(prov))
					unregisterDomainPackage(modelId);
			}
		}
		else
		{
			// The chain lists the provider first and then its dependencies in resolution order,
			// e.g. A needing B needing C gives [A, B, C], so A overrides B and C in every chained
			// lookup.
			List<IDomainFragmentProvider> currentProviders = new ArrayList<>(dependencies);
			currentProviders.add(0, prov);
			
			WebDomainModelRegistry dmRegistry = new WebDomainModelRegistry(currentProviders);
			WebConsistencyModelRegistry cmRegistry = new WebConsistencyModelRegistry(currentProviders);
			WebAttachmentAnchorsModelRegistry amRegistry = new WebAttachmentAnchorsModelRegistry(currentProviders);
			AttachmentAnchorModelRegistry amRegistry2 = null;
			IDomainResource dr = new LocaleAwareDomainResource(
					new ChainedDomainResource(currentProviders),
					prov.getDefaultLanguage(), prov.getSupportedLanguages());
			
			// Walking backwards lets earlier providers overwrite dependency values with the same
			// key.
			for (int i = currentProviders.size() - 1; i >= 0; i--)
			{
				for (IDomainContextValue v : currentProviders.get(i).getDomainContextValues())
					dmRegistry.putDomainUserValue(v.getKey(), v.getValue());
				
			}
			// Put after provider values, so this key and each context service key replace any
			// provider value of the same name.
			dmRegistry.putDomainUserValue("domainResource", dr);
			
			for (IDomainContextService ctxService : domainContextServices)
				dmRegistry.putDomainUserValue(ctxService.getKey(), ctxService);
			
			for (String modelId : prov.getDomainModelIds())
			{
				RegisteredDomainModelPackage rdm = m_modelId2RegModels.get(modelId);
				// Skips rebuilding when both the provider chain and the context service list equal
				// those recorded at registration.
				if (rdm != null && currentProviders.equals(rdm.getUsedProviders())
						&& domainContextServices.equals(rdm.getUsedContextServices()))
					continue; // OK !
					
				if (rdm != null)
				{
					// Only a warning: registration still proceeds and replaces the previous
					// package.
					for (IDomainFragmentProvider regProv : rdm.getUsedProviders())
						if (regProv.getDomainModelIds().contains(modelId))
						{
							boolean sameProv = (StringUtils.equals(prov.getModule(), regProv.getModule())
									&& StringUtils.equals(prov.getVersion(), regProv.getVersion()));
							if (!sameProv)
							{
								LOGGER.warn("DomainModel <{}> found in 2 diferent providers: {}/{} and {}/{}", modelId, prov.getModule(), prov.getVersion(),
										regProv.getModule(), regProv.getVersion());
							}
						}
				}
				try
				{
					
					// Built at most once per pass and only when some model actually needs
					// rebuilding, then shared by all ids in this pass.
					if (amRegistry2 == null)
					{
						// create only, when needed
						amRegistry2 = createAttachmentAnchorModelRegistry(currentProviders);
					}
					long startTime = System.currentTimeMillis();
					// Only a domain model failure aborts this id; consistency and anchors failures
					// just leave those components null.
					final IDomainModel dm = dmRegistry.getDomainModel(modelId, false);
					LOGGER.info("DomainModel " + modelId + " created in {} ms", System.currentTimeMillis() - startTime);
					IConsistencyModel cm = getConsistencyModel(cmRegistry, modelId, dm);
					IAttachmentAnchorsModel am = getAttachmentAnchorsModel(amRegistry, modelId, dm);
					AttachmentAnchorModel am2 = amRegistry2.getAnchorModel(modelId);
					
					IMetaDataExtractor extractor = null;
					// The first provider in chain order with a non-null extractor wins, so the
					// main provider is asked first.
					for (IDomainFragmentProvider provider : currentProviders)
					{
						extractor = provider.getMetaDataExtractor(modelId);
						if (extractor != null)
							break;
					}
					DomainModelPackage dmPackage = new DomainModelPackage(dm, cm, am2, am, dr, extractor);
					dmPackage.setDefaultLanguage(prov.getDefaultLanguage());
					dmPackage.setSupportedLanguages(prov.getSupportedLanguages());
					dmPackage.setDatamodelUpgrader(prov.getDataModelUpgrader());
					// Unregistering is needed before registering because the map put alone would
					// replace the entry and leave the old service published.
					unregisterDomainPackage(modelId);
					registerDomainPackage(modelId, dmPackage, prov, currentProviders, new ArrayList<>(domainContextServices));
					
				}
				catch (DomainModelRegistryException e)
				{
					// On failure any earlier registration stays published, since it is removed
					// only after all loading succeeded.
					LOGGER.warn("Error loading domain model [" + modelId + "]", e);
				}
			}
		}
	}
	
	private AttachmentAnchorModelRegistry createAttachmentAnchorModelRegistry(List<IDomainFragmentProvider> currentProviders)
	{
		
		AttachmentAnchorModelRegistryImpl retval = new AttachmentAnchorModelRegistryImpl();
		for (IDomainFragmentProvider fragmentProvider : currentProviders)
		{
			for (AnchorModelDto anchorModelDto : fragmentProvider.getAnchorModelDtoList())
			{
				// A new AnchorModelDto built from each provider's DTO is added, in chain order.
				retval.addAnchorDefinition(new AnchorModelDto(anchorModelDto));
			}
		}
		return retval;
		
	}
	
	private IConsistencyModel getConsistencyModel(WebConsistencyModelRegistry cmRegistry, String modelId, final IDomainModel dm)
	{
		IConsistencyModel cm = null;
		try
		{
			// An id without a consistency model yields null with no attempt to load one.
			if (cmRegistry.isConsistencyModelRegistered(modelId))
				cm = cmRegistry.getConsistencyModel(modelId, dm, false);
		}
		catch (ConsistencyModelRegistryException e)
		{
			LOGGER.warn("Error loading consistency model [" + modelId + "]", e);
		}
		return cm;
	}
	
	private IAttachmentAnchorsModel getAttachmentAnchorsModel(WebAttachmentAnchorsModelRegistry amRegistry, String modelId,
			final IDomainModel dm)
	{
		IAttachmentAnchorsModel am = null;
		try
		{
			if (amRegistry.isAttachmentAnchorsModelRegistered(modelId))
				am = amRegistry.getAttachmentAnchorsModel(modelId, dm, false);
		}
		catch (AttachmentAnchorsModelRegistryException e)
		{
			LOGGER.warn("Error loading attchment anchors model [" + modelId + "]", e);
		}
		return am;
	}
	
	private void unregisterDomainPackage(String modelId)
	{
		// Removing from the map first keeps it free of withdrawn registrations; an unknown id does
		// nothing.
		RegisteredDomainModelPackage rdm = m_modelId2RegModels.remove(modelId);
		if (rdm != null)
			rdm.getDomainPackageRegistration().unregister();
	}
	
	private void registerDomainPackage(String modelId, IDomainModelPackage dmPackage, IDomainFragmentProvider mainProv,
			List<IDomainFragmentProvider> usedProviders, List<IDomainContextService> usedService)
	{
		Dictionary<String, Object> props = new Hashtable<>();
		props.put(PROPNAME_DOMAIN_MODEL_ID, modelId);
		props.put(PROP_NAME_DOMAIN_MODEL_MODULE, mainProv.getModule());
		props.put(PROP_NAME_DOMAIN_MODEL_VERSION, mainProv.getVersion());
		if (StringUtils.isNotBlank(mainProv.getDefaultLanguage()))
			props.put(PROP_NAME_DEFAULT_LANG, mainProv.getDefaultLanguage());
		// Supported languages are joined with commas, e.g. ["de", "fr"] becomes "de,fr"; both
		// language properties are omitted when blank or empty.
		if (CollectionUtils.isNotEmpty(mainProv.getSupportedLanguages()))
			props.put(PROP_NAME_SUPPORTED_LANG, String.join(",", mainProv.getSupportedLanguages()));
		
		ServiceRegistration<IDomainModelPackage> dmPackageServiceReg = this.m_context.registerService(IDomainModelPackage.class, dmPackage, props);
		// The provider list is stored as given, while the service list passed in is already a copy
		// made by the caller.
		m_modelId2RegModels.put(modelId, new RegisteredDomainModelPackage(dmPackageServiceReg, usedProviders, usedService));
	}
	
	/**
	 * Checks all the dependencies of the provider, if all could be resolved returns a collection of providers.
	 *
	 * @param prov
	 * @return resolved dependencies
	 */
	private List<IDomainFragmentProvider> resolveDependencies(IDomainFragmentProvider prov)
	{
		return resolveDependencies(prov, new HashSet<>());
	}
	
	/**
	 * Resolves the dependencies of the provider. A provider already on the resolution path is
	 * treated as unresolvable.
	 *
	 * @param prov
	 * @param path providers currently being resolved above this one
	 * @return resolved dependencies
	 */
	private List<IDomainFragmentProvider> resolveDependencies(IDomainFragmentProvider prov, Set<IDomainFragmentProvider> path)
	{
		// A provider already on the path means a cycle, e.g. A needs B and B needs A, so B fails
		// and A fails with it.
		if (path.contains(prov))
			return null;
		List<IDomainFragmentProvider> dependencies = new ArrayList<>();
		for (String dependency : prov.getDependencies())
		{
			// Expected form is a module name followed by ';'-separated attributes, such as
			// "core;version=[1.0,2.0)"; attributes other than version are ignored.
			String[] parts = dependency.split(";");
			String module = parts[0];
			VersionRange range = null;
			for (int i = 1; i < parts.length; i++)
			{
				String[] pair = parts[i].split("=");
				// A version attribute without '=' is ignored, and when several appear, the last
				// one wins.
				if ("version".equalsIgnoreCase(pair[0]) && pair.length == 2)
				{
					try
					{
						range = VersionRange.valueOf(pair[1]);
					}
					catch (IllegalArgumentException e)
					{
						LOGGER.warn("Can't parse invalid version range [" + pair[1] + "]", e);
						return null;
					}
				}
			}
			// A dependency without a version range makes the whole chain unresolvable.
			if (range == null)
			{
				LOGGER.warn("Can't resolve dependency [" + dependency + "] without version information.");
				return null;
			}
			boolean resolved = false;
			// An unknown module gives an empty list, so the dependency stays unresolved.
			List<IDomainFragmentProvider> providers = m_module2Provider.getOrDefault(module, Collections.emptyList());
			
			for (IDomainFragmentProvider p : providers)
			{
				// Stored provider versions were already checked as parseable at bind time.
				Version version = Version.parseVersion(p.getVersion());
				if (!range.includes(version))
					continue;
				
				// Each candidate gets its own path copy, so only ancestors count as cycles and
				// diamonds are allowed; A needing B and C, both needing D, gives [B, D, C, D].
				Set<IDomainFragmentProvider> subPath = new HashSet<>(path);
				subPath.add(prov);
				List<IDomainFragmentProvider> subDependencies = (resolveDependencies(p, subPath));
				if (subDependencies != null)
				{
					dependencies.add(p);
					dependencies.addAll(subDependencies);
					resolved = true;
					break;
				}
			}
			// The first candidate whose subtree resolves is kept, and one unresolved dependency
			// fails the whole provider.
			if (!resolved)
				return null;
		}
		// An empty list means no dependencies, which is distinct from null for failure.
		return dependencies;
	}
	
	/**
	 * Checks if the {@link IDomainFragmentProvider} is valid.
	 *
	 * @param prov
	 * @return <code>true</code> if Provider is valid, <code>false</code> otherwise.
	 */
	private boolean isProviderValid(IDomainFragmentProvider prov)
	{
		if (prov == null)
			return false;
		
		// Whitespace-only module and version strings are rejected like null ones.
		if (prov.getModule() == null || prov.getModule().trim().length() == 0)
		{
			LOGGER.warn("Invalid fragment provider, module is empty.");
			return false;
		}
		if (prov.getVersion() == null || prov.getVersion().trim().length() == 0)
		{
			LOGGER.warn("Invalid fragment provider, version is empty.");
			return false;
		}
		try
		{
			// Parsing here guarantees later Version.parseVersion calls during resolution will not
			// throw for stored providers.
			Version.parseVersion(prov.getVersion());
			return true;
		}
		catch (IllegalArgumentException e)
		{
			LOGGER.warn("Invalid fragment provider, invalid version [" + prov.getVersion() + "].", e);
			return false;
		}
	}
}

/*
 * Publishes one OSGi DomainModelService for each domain model id and rebuilds it whenever fragment
 * providers or domain context services are bound or unbound. Each bind and unbind method updates
 * the shared maps under the instance lock and then calls publishAll, which walks every provider
 * that declares model ids. For each one, publish resolves its dependency chain, builds the domain,
 * consistency, anchors and attachment models from that chain, and replaces the entry in
 * registrationsByModel. Models whose chain and context services are unchanged are skipped, and the
 * models of a provider whose dependencies no longer resolve are withdrawn. setBundleContext must
 * run before any bind method, because each calls getService on the context.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.attachment.anchors.definition.AnchorsDefinitionModel;
import com.beltavia.core.attachment.anchors.definition.loader.AnchorsDefinitionException;
import com.beltavia.core.attachments2.api.AnchorModel;
import com.beltavia.core.attachments2.api.AnchorModelRegistry;
import com.beltavia.core.attachments2.impl.AnchorModelRegistryImpl;
import com.beltavia.core.attachments2.dto.AnchorModelDto;
import com.beltavia.core.consistency.ConsistencyModel;
import com.beltavia.core.consistency.loader.ConsistencyModelException;
import com.beltavia.core.domain.DomainContextValue;
import com.beltavia.core.domain.DomainModel;
import com.beltavia.core.domain.registry.DomainRegistryException;
import com.beltavia.core.resource.ResourceProvider;
import com.beltavia.module.domain.api.DomainContextService;
import com.beltavia.module.domain.api.DomainModelService;
import com.beltavia.module.domain.api.IDomainFragmentProvider;
import com.beltavia.module.domain.api.MetaDataExtractor;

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

public class DomainModelPublisher {
    /**
     * Service property keys that registerModel puts on every DomainModelService registration.
     */
    private static final String MODEL_ID_KEY = "domain.model.id";
    private static final String MODEL_MODULE_KEY = "domain.model.module";
    private static final String MODEL_VERSION_KEY = "domain.model.version";
    private static final String LANG_DEFAULT_KEY = "domain.lang.default";
    private static final String LANG_SUPPORTED_KEY = "domain.lang.supported";

    private static final Logger LOG = LoggerFactory.getLogger(DomainModelPublisher.class.getName());

    private BundleContext bundleContext;

    /**
     * Maps a module name to its providers, stored without duplicates and sorted by ascending
     * version. collectDependencies scans these lists in that order, so the lowest matching version
     * is tried first.
     */
    private final Map<String, List<IDomainFragmentProvider>> providersByModule = new HashMap<>();
    /**
     * Maps a model id to its live registration, together with the provider chain and
     * context-service list it was built from. publish compares against these to skip rebuilds, and
     * both remove paths use them to decide what to withdraw.
     */
    private final Map<String, ServiceRegistrationHolder> registrationsByModel = new HashMap<>();

    private final FragmentProviderComparator providerComparator = new FragmentProviderComparator();

    /**
     * Each service becomes a context value under its own name in every model that is built. The
     * whole list is compared with each holder's snapshot to detect changes.
     */
    private Collection<DomainContextService> domainContextServices = new ArrayList<>();


    /**
     * A new context service changes the inputs of every model, so every holder's snapshot
     * comparison fails and every model is rebuilt.
     */
    public synchronized void addDomainContextService(ServiceReference<DomainContextService> ref) {
        DomainContextService ctx = bundleContext.getService(ref);
        LOG.info("bindDomainContextService {}", ctx.getName());
        domainContextServices.add(ctx);
        publishAll();
    }


    public synchronized void removeDomainContextService(ServiceReference<DomainContextService> ref) {
        DomainContextService ctx = bundleContext.getService(ref);
        LOG.info("unbindDomainContextService {}", ctx.getName());
        // Once the service is gone from the list, every snapshot differs, so every model is
        // rebuilt without it.
        domainContextServices.remove(ctx);
        publishAll();
    }


    public synchronized void addFragmentProvider(ServiceReference<IDomainFragmentProvider> ref) {
        IDomainFragmentProvider provider = bundleContext.getService(ref);
        LOG.info("bindFragmentProvider {}/{}", provider.getModule(), provider.getVersion());

        // Invalid providers are dropped without a republish. Because of this check, the comparator
        // and collectDependencies can parse the version of every stored provider.
        if (!isValidProvider(provider))
            return;

        List<IDomainFragmentProvider> list = providersByModule.computeIfAbsent(provider.getModule(),
                m -> new ArrayList<>());
        // A provider bound twice is stored once, and the list is re-sorted after each insert to
        // keep its version order.
        if (!list.contains(provider)) {
            list.add(provider);
            Collections.sort(list, providerComparator);
        }
        publishAll();
    }


    public synchronized void removeFragmentProvider(ServiceReference<IDomainFragmentProvider> ref) {
        IDomainFragmentProvider provider = bundleContext.getService(ref);
        LOG.info("unbindFragmentProvider {}/{}", provider.getModule(), provider.getVersion());

        final List<IDomainFragmentProvider> list = providersByModule.get(provider.getModule());
        // Work happens only when the provider was actually stored. publishAll first rebuilds the
        // remaining providers, so dependents whose chain now breaks are withdrawn there. The loop
        // then withdraws the models still registered from a chain that contains the removed
        // provider, including the models it published itself, since publishAll no longer visits
        // it.
        if (list != null && list.remove(provider)) {
            publishAll();
            for (String domainModelId : provider.getDomainModelIds()) {
                ServiceRegistrationHolder holder = registrationsByModel.get(domainModelId);
                if (holder != null && holder.getProviders().contains(provider))
                    unpublish(domainModelId);
            }
        }
    }


    public void setBundleContext(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
    }


    /**
     * Unregisters every published service and forgets all providers. The entries in
     * domainContextServices are kept.
     */
    public void unregisterAll() {
        for (ServiceRegistrationHolder holder : registrationsByModel.values())
            holder.getRegistration().unregister();
        registrationsByModel.clear();
        providersByModule.clear();
    }


    /**
     * Providers that declare no model ids are skipped here. They contribute only when they appear
     * in another provider's dependency chain.
     */
    private void publishAll() {
        for (List<IDomainFragmentProvider> list : providersByModule.values())
            for (IDomainFragmentProvider provider : list)
                if (!provider.getDomainModelIds().isEmpty())
                    publish(provider);
    }


    private void publish(IDomainFragmentProvider provider) {
        // Null means some dependency is unresolved, so every model this provider declares that is
        // registered from a chain containing this provider is withdrawn.
        List<IDomainFragmentProvider> providers = collectDependencies(provider);
        if (providers == null) {
            for (String domainModelId : provider.getDomainModelIds()) {
                ServiceRegistrationHolder existing = registrationsByModel.get(domainModelId);
                if (existing != null && existing.getProviders().contains(provider))
                    unpublish(domainModelId);
            }
        } else {
            // The publishing provider goes first, so its fragments, resource bundles and metadata
            // extractor win over its dependencies in every first-match lookup below. For example,
            // if A depends on B and B depends on C, the chain is [A, B, C].
            providers = new ArrayList<>(providers);
            providers.add(0, provider);

            DomainFragmentPublisher publisher = new DomainFragmentPublisher(providers);
            ConsistencyFragmentUrlProvider consistencyModelProvider = new ConsistencyFragmentUrlProvider(providers);
            AnchorsFragmentUrlProvider attachmentAnchorModelProvider = new AnchorsFragmentUrlProvider(providers);

            // Built lazily for the first model that needs rebuilding and then shared by all of
            // this provider's model ids. If every model is unchanged, it is never built.
            AnchorModelRegistry registry = null;
            // Resource lookups search the chain in order. Locales outside this provider's
            // supported languages are redirected to its default language.
            ResourceProvider resourceProvider =
                    new LocaleFallbackResourceProvider(new DomainResourceResolver(providers),
                            provider.getDefaultLanguage(), provider.getSupportedLanguages());

            // Values are added from the last dependency back to the publishing provider, so for
            // [A, B, C] C's values are added first and A's last. "domainResource" and the context
            // services are added after all of them.
            for (int i = providers.size() - 1; i >= 0; --i) {
                IDomainFragmentProvider p = providers.get(i);
                for (DomainContextValue value : p.getDomainContextValues())
                    publisher.addContextValue(value.getName(), value.getValue());
            }

            publisher.addContextValue("domainResource", resourceProvider);
            for (DomainContextService ctx : domainContextServices)
                publisher.addContextValue(ctx.getName(), ctx);

            for (String domainModelId : provider.getDomainModelIds()) {
                ServiceRegistrationHolder holder = registrationsByModel.get(domainModelId);
                // Skips a model whose registration was built from an equal chain and an equal
                // context-service list, so a republish caused by an unrelated event leaves it
                // registered as it is.
                if (holder != null && providers.equals(holder.getProviders())
                        && domainContextServices.equals(holder.getContextServices()))
                    continue;

                // Warns when a provider of another module or version in the old chain also
                // declares this id. The new registration still replaces the old one below.
                if (holder != null) {
                    for (IDomainFragmentProvider existingProvider : holder.getProviders()) {
                        if (existingProvider.getDomainModelIds().contains(domainModelId)
                                && !(StringUtils.equals(provider.getModule(), existingProvider.getModule())
                                        && StringUtils.equals(provider.getVersion(), existingProvider.getVersion()))) {
                            LOG.warn("DomainModel <{}> found in 2 diferent providers: " + "{}/{} and {}/{}",
                                    domainModelId, provider.getModule(), provider.getVersion(),
                                    existingProvider.getModule(), existingProvider.getVersion());
                        }
                    }
                }

                try {
                    if (registry == null)
                        registry = createAnchorRegistry(providers);

                    long ts = System.currentTimeMillis();
                    DomainModel domainModel = publisher.createDomainModel(domainModelId, false);
                    LOG.info("DomainModel " + domainModelId + " created in {} ms", System.currentTimeMillis() - ts);
                    ConsistencyModel consistencyModel =
                            createConsistencyModel(consistencyModelProvider, domainModelId, domainModel);
                    AnchorsDefinitionModel attachmentAnchorModel = createAnchorsDefinitionModel(
                            attachmentAnchorModelProvider, domainModelId, domainModel);
                    // The attachment model comes from the registry that createAnchorRegistry
                    // filled with the anchor DTOs of every chain provider.
                    AnchorModel attachmentModel = registry.getModel(domainModelId);
                    // Takes the first non-null extractor in chain order; it stays null if no
                    // provider supplies one.
                    MetaDataExtractor mdExtractor = null;
                    for (IDomainFragmentProvider p : providers) {
                        mdExtractor = p.getMetaDataExtractor(domainModelId);
                        if (mdExtractor != null)
                            break;
                    }

                    DomainModelEntry publishedObject = new DomainModelEntry(domainModel, consistencyModel,
                            attachmentModel, attachmentAnchorModel, resourceProvider, mdExtractor);
                    publishedObject.setDefaultLanguage(provider.getDefaultLanguage());
                    publishedObject.setSupportedLanguages(provider.getSupportedLanguages());
                    publishedObject.setDataModelUpgrader(provider.getDataModelUpgrader());

                    // unpublish runs only after every part has been built, so a
                    // DomainRegistryException above leaves any earlier registration of this id in
                    // place. Removing before registering keeps a single registration per id.
                    unpublish(domainModelId);
                    // The context-service list is copied so that later binds and unbinds don't
                    // change the snapshot that the skip check compares against.
                    registerModel(domainModelId, publishedObject, provider, providers,
                            new ArrayList<>(domainContextServices));
                } catch (DomainRegistryException e) {
                    LOG.warn("Error loading domain model [" + domainModelId + "]", e);
                }
            }

        }
    }


    /**
     * Adds a new AnchorModelDto built from each DTO of every chain provider, in chain order.
     */
    private AnchorModelRegistry createAnchorRegistry(List<IDomainFragmentProvider> providers) {
        AnchorModelRegistryImpl registry = new AnchorModelRegistryImpl();
        for (IDomainFragmentProvider p : providers)
            for (AnchorModelDto model : p.getAnchorModelDtoList())
                registry.addAnchorModel(new AnchorModelDto(model));
        return registry;
    }


    /**
     * Metoda vrati ConsistencyModel ak existuje konzistencny fragment
     * 
     * ak je pocas nacitavnia vyhodena vynimka tak je chytena a metoda vrati null
     * 
     * @param domainModelId id domain modelu pre ktoru sa hlada konzistencny fragment
     * @param domainModel instancia domain modelu
     * @return instancia ConsistencyModelu alebo null
     */
    private ConsistencyModel createConsistencyModel(ConsistencyFragmentUrlProvider consistencyFragmentProvider,
            String domainModelId,
            DomainModel domainModel) {
        // Stays null when no chain provider has a consistency fragment for the id or loading
        // fails. The model is then published with a null consistency model.
        ConsistencyModel consistencyModel = null;
        try {
            if (consistencyFragmentProvider.hasFragment(domainModelId))
                consistencyModel = consistencyFragmentProvider.load(domainModelId, domainModel, false);
        } catch (ConsistencyModelException e) {
            LOG.warn("Error loading consistency model [" + domainModelId + "]", e);
        }
        return consistencyModel;
    }


    /**
     * Metoda vrati AnchorsDefinitionModel ak existuje anchors fragment
     *
     * ak je pocas nacitavnia vyhodena vynimka tak je chytena a metoda vrati null.
     *
     * @param domainModelId id domain modelu pre ktoru sa hlada anchors definition
     * @param domainModel instancia domain modelu
     * @return instancia AnchorModelu pre anchors definition
     *
     */
    private AnchorsDefinitionModel createAnchorsDefinitionModel(AnchorsFragmentUrlProvider anchorsFragmentProvider,
            String domainModelId,
            DomainModel domainModel) {

        // Same pattern as the consistency model: stays null when no fragment exists or loading
        // fails.
        AnchorsDefinitionModel anchorModel = null;
        try {
            if (anchorsFragmentProvider.hasFragment(domainModelId))
                anchorModel = anchorsFragmentProvider.load(domainModelId, domainModel, false);
        } catch (AnchorsDefinitionException e) {
            LOG.warn("Error loading attchment anchors model [" + domainModelId + "]", e);
        }
        return anchorModel;
    }


    /**
     * Does nothing for an id with no registration.
     */
    private void unpublish(String domainModelId) {
        final ServiceRegistrationHolder remove = registrationsByModel.remove(domainModelId);
        if (remove != null)
            remove.getRegistration().unregister();
    }


    /**
     * Example: supported languages ["sk", "en"] become the property value "sk,en". A blank default
     * language or an empty supported list leaves that key out. The holder is stored so later
     * publishes can compare against it and unpublish can unregister it.
     */
    private void registerModel(String domainModelId,
            DomainModelService domainModelService,
            IDomainFragmentProvider provider,
            List<IDomainFragmentProvider> providers,
            List<DomainContextService> domainContextServicesCopy) {
        Dictionary<String, String> dictionary = new Hashtable<>();
        dictionary.put(MODEL_ID_KEY, domainModelId);
        dictionary.put(MODEL_MODULE_KEY, provider.getModule());
        dictionary.put(MODEL_VERSION_KEY, provider.getVersion());
        if (StringUtils.isNotBlank(provider.getDefaultLanguage()))
            dictionary.put(LANG_DEFAULT_KEY, provider.getDefaultLanguage());
        if (CollectionUtils.isNotEmpty(provider.getSupportedLanguages()))
            dictionary.put(LANG_SUPPORTED_KEY, String.join(",", provider.getSupportedLanguages()));
        ServiceRegistration<DomainModelService> registration = bundleContext
                .registerService(DomainModelService.class, domainModelService, dictionary);
        registrationsByModel.put(domainModelId,
                new ServiceRegistrationHolder(registration, providers, domainContextServicesCopy));
    }


    /**
     * Returns the transitive dependencies depth-first, each followed by its own dependencies.
     * Returns null if any entry lacks a parsable version range or no provider of its module
     * resolves. A module reached by two paths appears twice. A provider already on the path being
     * collected (a dependency cycle) does not resolve.
     */
    private List<IDomainFragmentProvider> collectDependencies(IDomainFragmentProvider p) {
        // Each top-level resolution starts with an empty path.
        return collectDependencies(p, new HashSet<>());
    }

    private List<IDomainFragmentProvider> collectDependencies(IDomainFragmentProvider p, Set<IDomainFragmentProvider> path) {
        // A provider already on the current path closes a cycle. Returning null makes the caller
        // try the next matching version of that module.
        if (path.contains(p))
            return null;
        List<IDomainFragmentProvider> result = new ArrayList<>();
        // A provider with no dependencies yields an empty list, which counts as resolved, unlike
        // null.
        for (String dependency : p.getDependencies()) {
            // dependency format: <module>;version=<range>
            String[] url = dependency.split(";");
            String module = url[0];
            VersionRange verRange = null;
            for (int i = 1; i < url.length; ++i) {
                String[] kv = url[i].split("=");
                if ("version".equalsIgnoreCase(kv[0]) && kv.length == 2)
                    try {
                        verRange = VersionRange.valueOf(kv[1]);
                    } catch (IllegalArgumentException e) {
                        LOG.warn("Can't parse invalid version range [" + kv[1] + "]", e);
                        return null;
                    }
            }
            if (verRange == null) {
                LOG.warn("Can't resolve dependency [" + dependency + "] without version information.");
                return null;
            }

            // Candidates are tried in stored ascending version order, and the first whose own
            // chain resolves is taken, followed by that chain. Example: with 1.0.0, 1.5.0 and
            // 2.0.0 and the range [1.0,2.0), 1.0.0 is taken if it resolves, otherwise 1.5.0, and
            // 2.0.0 never.
            boolean found = false;
            List<IDomainFragmentProvider> providersByModule = this.providersByModule.getOrDefault(module,
                    Collections.emptyList());
            for (IDomainFragmentProvider p2 : providersByModule) {
                if (verRange.includes(Version.parseVersion(p2.getVersion()))) {
                    // Each candidate gets its own copy of the path, so sibling branches don't see
                    // each other. That is why a module reached along two branches appears twice
                    // instead of being treated as a cycle.
                    Set<IDomainFragmentProvider> subPath = new HashSet<>(path);
                    subPath.add(p);
                    List<IDomainFragmentProvider> s = collectDependencies(p2, subPath);
                    if (s != null) {
                        found = true;
                        result.add(p2);
                        result.addAll(s);
                        break;
                    }
                }
            }

            // One unresolved dependency fails the whole chain.
            if (!found)
                return null;
        }
        return result;
    }


    /**
     * A null provider is rejected without a log message. A module or version made only of
     * whitespace counts as empty.
     */
    private boolean isValidProvider(IDomainFragmentProvider provider) {
        if (provider == null) {
            return false;
        }

        if (provider.getModule() == null || provider.getModule().trim().length() == 0) {
            LOG.warn("Invalid fragment provider, module is empty.");
            return false;
        }

        if (provider.getVersion() == null || provider.getVersion().trim().length() == 0) {
            LOG.warn("Invalid fragment provider, version is empty.");
            return false;
        } else {
            try {
                Version.parseVersion(provider.getVersion());
            } catch (IllegalArgumentException e) {
                LOG.warn("Invalid fragment provider, invalid version [" + provider.getVersion() + "].", e);
                return false;
            }
        }

        return true;
    }

}

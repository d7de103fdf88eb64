/*
 * Resolves anchors models by id: the id is mapped to a registered resource URL, the resource is
 * unmarshalled, its imports are loaded recursively and merged in, and the result is initialized
 * against the requested domain model. getAttachmentAnchorsModel drives this through
 * loadAnchorDefinitionsModel and getRawAnchorDefinitionsModel, optionally keeping the initialized
 * model in a map keyed by id and domain model. A resource must be registered before its id is
 * requested, and caching stays off until setCacheEnabled(true).
 */
package com.beltavia.core.attachment.anchors.definition.registry.impl;

import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.MergeException;
import com.beltavia.core.attachment.anchors.definition.impl.AttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.impl.ImportReference;
import com.beltavia.core.attachment.anchors.definition.registry.AttachmentAnchorsModelRegistryException;
import com.beltavia.core.attachment.anchors.definition.registry.IAttachmentAnchorsModelMarshaller;
import com.beltavia.core.attachment.anchors.definition.registry.IAttachmentAnchorsModelRegistry;
import com.beltavia.core.domain.IDomainModel;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry for anchors definition models.
 * 
 */
public class AttachmentAnchorsModelRegistry implements IAttachmentAnchorsModelRegistry {

    private final IAttachmentAnchorsModelMarshaller m_marshaller;
    /**
     * Starts false, so every request reloads and reinitializes the model until caching is switched
     * on.
     */
    private boolean m_cacheEnabled;
    /**
     * Holds initialized models per id and domain model pair; it is only filled while caching is
     * enabled and is emptied when caching is switched off.
     */
    private final Map<AttachmentAnchorsModelKey, AttachmentAnchorsModel> m_cache;
    private final Map<String, URL> m_modelResesources;

    public AttachmentAnchorsModelRegistry() {
        super();
        m_marshaller = new AttachmentAnchorsModelMarshaller();
        m_modelResesources = new HashMap<String, URL>();
        m_cache = new HashMap<AttachmentAnchorsModelKey, AttachmentAnchorsModel>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerModelResource(String modelId, URL resourceURL) {
        // Registering the same id again replaces its URL; models already cached for that id stay
        // in the cache.
        m_modelResesources.put(modelId, resourceURL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IAttachmentAnchorsModel getAttachmentAnchorsModel(String id, IDomainModel domainModel, boolean validate)
            throws AttachmentAnchorsModelRegistryException {
        AttachmentAnchorsModelKey key = new AttachmentAnchorsModelKey(id, domainModel);
        AttachmentAnchorsModel anchorDefinitionsModel = null;
        if (m_cacheEnabled) {
            anchorDefinitionsModel = m_cache.get(key);
            if (anchorDefinitionsModel != null) {
                return anchorDefinitionsModel;
            }
        }
        anchorDefinitionsModel = loadAnchorDefinitionsModel(id, domainModel, validate);
        if (m_cacheEnabled) {
            // An entry already present for the key is kept rather than replaced by the newly
            // loaded model.
            if (m_cache.containsKey(key) == false) {
                m_cache.put(key, anchorDefinitionsModel);
            }
        }
        return anchorDefinitionsModel;
    }

    /**
     * Enable/Disable cache.
     * 
     * @param enabled
     *            true to enable caching
     */
    public void setCacheEnabled(boolean enabled) {
        if (m_cacheEnabled != enabled) {
            m_cacheEnabled = enabled;
            // Disabling drops all cached models, so re-enabling later starts from an empty cache;
            // setting the current value again does nothing.
            if (m_cacheEnabled == false) {
                m_cache.clear();
            }
        }
    }

    public boolean isCacheEnabled() {
        return m_cacheEnabled;
    }

    /**
     * Load the anchors definition model.
     * 
     * @param achorDefinitionsModelId
     *            the anchors definition model id
     * @param domainModel
     *            the domain model to initialize the anchors model with before using it
     * @param validate
     *            whether the schema should be used to validate the anchors model after unmarshaling
     * @return the anchors definition model
     * @throws AttachmentAnchorsModelRegistryException
     *             in case anything went wrong with loading the anchors definition model
     */
    protected AttachmentAnchorsModel loadAnchorDefinitionsModel(String achorDefinitionsModelId,
            IDomainModel domainModel, boolean validate) throws AttachmentAnchorsModelRegistryException {
        try {
            AttachmentAnchorsModel anchorDefinitionsModel = getRawAnchorDefinitionsModel(achorDefinitionsModelId,
                    validate);
            anchorDefinitionsModel.initialize(domainModel);
            return anchorDefinitionsModel;
        } catch (Exception e) {
            throw new AttachmentAnchorsModelRegistryException("Could not load attachment anchors model id ["
                    + achorDefinitionsModelId + "]", e);
        }
    }

    private AttachmentAnchorsModel getRawAnchorDefinitionsModel(String anchorDefinitionsModelId, boolean validate)
            throws AttachmentAnchorsModelRegistryException {
        URL url = getModelResource(anchorDefinitionsModelId);
        if (url == null) {
            throw new AttachmentAnchorsModelRegistryException("Could not find resource for attachment anchors model id ["
                    + anchorDefinitionsModelId + "]");
        }
        AttachmentAnchorsModel anchorDefinitionsModel = (AttachmentAnchorsModel) m_marshaller.unmarshal(url, validate);
        // Runs before import resolution, which clears and refills this model's compiled version
        // with the merged one.
        anchorDefinitionsModel.initCompiledVersion();
        // Imports are loaded through this same method, so imports of imports are resolved first,
        // depth first.
        resolveImportedReferences(anchorDefinitionsModel, validate);
        return anchorDefinitionsModel;
    }

    protected URL getModelResource(String id) {
        return m_modelResesources.get(id);
    }

    private void resolveImportedReferences(AttachmentAnchorsModel anchorDefinitions, boolean validate)
            throws AttachmentAnchorsModelRegistryException {
        if (anchorDefinitions.getImportReferences().isEmpty()) {
            return;
        }

        // Parallel lists: refs[k] is the import whose loaded model is models[k], an alignment that
        // the version copy at the end relies on.
        List<AttachmentAnchorsModel> models = new ArrayList<AttachmentAnchorsModel>();
        List<ImportReference> refs = new ArrayList<ImportReference>();
        for (ImportReference ref : anchorDefinitions.getImportReferences()) {
            if (!ref.isResolved()) {
                try {
                    AttachmentAnchorsModel refModel = getRawAnchorDefinitionsModel(ref.getSrc(), validate);
                    refs.add(ref);
                    models.add(refModel);
                } catch (Exception e) {
                    throw new AttachmentAnchorsModelRegistryException("Import to " + anchorDefinitions.getId()
                            + " failed.", e);
                }
            }
        }
        if (refs.isEmpty()) {
            return;
        }
        // The importing model is merged last, after all of its imports in their declared order.
        models.add(anchorDefinitions);

        // Merges models 1..n into models[0], the first imported model; for imports A and B of
        // model M, models = [A, B, M] and the merges run A<-B, then A<-M.
        int i = 1;
        while (i < models.size()) {
            try {
                models.get(0).mergeIn(models.get(i));
                i++;
            } catch (MergeException e) {
                // Here i still points at the model whose merge failed, since i is only advanced
                // after a successful merge.
                throw new AttachmentAnchorsModelRegistryException("Import merge failed: [" + models.get(i).getId()
                        + "]/" + e.getPath(), e);
            }
        }

        AttachmentAnchorsModel completeModel = models.get(0);
        // The importing model takes over the merged compiled version and children in place, so
        // callers holding this instance see the merged content.
        anchorDefinitions.getCompiledVersion().clear();
        anchorDefinitions.getCompiledVersion().putAll(completeModel.getCompiledVersion());

        anchorDefinitions.getChildren().clear();
        anchorDefinitions.getChildren().addAll(completeModel.getChildren());

        // Each import records the version reported by its loaded model, read after merging, which
        // for the first import is the model that received all merges.
        for (int refIndex = 0; refIndex < refs.size(); refIndex++) {
            refs.get(refIndex).setVersion(models.get(refIndex).getVersion());
        }
    }
}

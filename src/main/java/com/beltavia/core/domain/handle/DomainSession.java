/*
 * Binds one immutable Domain to one mutable data model and acts as the DomainContext that entity
 * handles work through. A session gets its model from the constructor or from initialize, load or
 * store, and each of these replaces the model object instead of editing it. Domain paths become
 * scope ids, DomainPath locations and typed handles: the entity is looked up in the domain, and it
 * adjusts a parent or root scope id. Copies are made by encoding the model to bytes and loading
 * them into a new session, with the consistency state copied alongside.
 */
package com.beltavia.core.domain.handle;

import com.beltavia.core.consistency.state.ConsistencyState;
import com.beltavia.core.datamodel.DataModel;
import com.beltavia.core.datamodel.DataModelSource;
import com.beltavia.core.datamodel.DataModelState;
import com.beltavia.core.datamodel.DataScope;
import com.beltavia.core.datamodel.ModelInfo;
import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.datamodel.impl.BinaryDataModelReader;
import com.beltavia.core.datamodel.impl.BinaryDataModelWriter;
import com.beltavia.core.datamodel.impl.DataModelDecoder;
import com.beltavia.core.datamodel.impl.DataModelEncoder;
import com.beltavia.core.datamodel.impl.DataModelImpl;
import com.beltavia.core.domain.Domain;
import com.beltavia.core.domain.DomainEntity;
import com.beltavia.core.domain.DomainException;
import com.beltavia.core.domain.ParentEntity;
import com.beltavia.core.domain.UpgradeException;
import com.beltavia.core.domain.access.ArrayEntity;
import com.beltavia.core.domain.access.DomainContext;
import com.beltavia.core.domain.access.DomainLocation;
import com.beltavia.core.domain.access.DomainScope;
import com.beltavia.core.domain.access.DomainUpgrader;
import com.beltavia.core.domain.access.ValueHandle;
import com.beltavia.core.domain.ArrayDomainEntity;
import com.beltavia.core.domain.ValueDomainEntity;
import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.domain.impl.DomainScopeImpl;
import com.beltavia.core.domain.registry.DomainRegistry;
import com.beltavia.core.domain.registry.DomainRegistryException;
import com.beltavia.core.xml.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomainSession implements DomainContext {
    private static final Logger logger = LoggerFactory.getLogger(DomainSession.class);

    private final Domain domain; // immutable global information about domain
    private DataModel dataModel; // current datamodel

    private ConsistencyState consistencyState; // state of the current data model dependencies

    /**
     * The root DomainScope handed out by getScope. It is built on first request and reused, and
     * refresh acts only once it exists.
     */
    private DomainScope cachedScope;

    public DomainSession(final DomainRegistry domainRegistry, final String domainId, final boolean indexing)
        throws DomainRegistryException {
        // This constructor leaves dataModel null, so initialize, load or store must run before
        // anything reads the model.
        this.domain = domainRegistry.open(domainId, indexing);
    }

    public DomainSession(final Domain domain, final DataModel dataModel) {
        this.domain = domain;
        this.dataModel = dataModel;
    }

    private DomainSession(final DomainSession other) {
        this.domain = other.getDomain();
        // An empty model is put in place first; copyInto then loads the encoded source model over
        // it.
        this.dataModel = new DataModelImpl();
        other.copyInto(this);

        // The consistency state is copied separately because copyInto moves only the data model; a
        // null state stays null.
        if (other.getConsistencyState() != null) {
            this.consistencyState = other.getConsistencyState().copy();
        }
    }

    public DomainSession copy() {
        return new DomainSession(this);
    }

    public Domain getDomain() {
        return domain;
    }

    public void initialize() {
        // The new model is empty, so the domain fills it through a scope over its root.
        dataModel = new DataModelImpl();
        domain.initializeDataModel(currentScope());
    }


    /**
     * Reads the source into a new model, stamps the domain id and verifies it. If verification
     * throws UpgradeException and an upgrader is given, the upgrader runs until the level is no
     * longer too low. Without an upgrader the exception is rethrown. IOException is logged and
     * rethrown as UncheckedIOException.
     */
    public void load(DataModelSource source, DomainUpgrader upgrader)
        throws DomainException, UpgradeException {
        // Holds a binary snapshot of the model as it was read, taken before verification, so the
        // upgrader receives a separate copy of the loaded model alongside the live one.
        byte[] originalModel = null;
        try {
            dataModel = new DataModelImpl();
            source.accept(dataModel);

            // The model is tagged with the domain's id, whatever the source contained.
            dataModel.setId(domain.getId());

            try (
                ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                BinaryDataModelWriter stream = new BinaryDataModelWriter(baos);
                try {
                    dataModel.write(stream);
                } finally {
                    // finish runs even when write throws, so the writer is finished before the
                    // exception leaves.
                    stream.finish();
                }
                originalModel = baos.toByteArray();
            }

            domain.verifyDataModel(currentScope());
        } catch (final UpgradeException e) {
            if (upgrader == null) {
                throw e;
            }
            // deserialize returns null when the snapshot cannot be read back, and the upgrader is
            // then called with null as the original.
            final DataModelImpl originalDataModel = deserialize(originalModel);
            // Each pass must change the level. An upgrader that leaves it unchanged ends the loop
            // with an UpgradeException instead of looping forever.
            while (getDomain().isUpgradeLevelTooLow(getDataModel().getLevel())) {
                final long oldLevel = getDataModel().getLevel();
                try {
                    upgrader.upgrade(this, originalDataModel);
                } catch (final UpgradeException e1) {
                    // UpgradeException from the upgrader propagates unchanged. Any other throwable
                    // is only logged, and the level check below then decides whether the pass
                    // counted.
                    throw e1;
                } catch (final Throwable t) {
                    logger.error("Unhandled exception in upgrader", t);
                }

                if (getDataModel().getLevel() == oldLevel) {
                    throw new UpgradeException("Upgrader failed to change level.");
                }
            }
        } catch (final IOException e) {
            logger.error("Unexpected", e);
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads the snapshot back into a new model. Any failure, including a null array, is logged and
     * answered with null.
     */
    private static DataModelImpl deserialize(final byte[] originalModel) {
        try {
            final DataModelImpl impl = new DataModelImpl();
            try (
                ByteArrayInputStream bais = new ByteArrayInputStream(originalModel)) {
                DataModelSource original = new BinaryDataModelReader(bais);
                original.accept(impl);
            }
            return impl;
        } catch (final Exception e) {
            logger.warn("Unable to restore original data model for upgrade purpose.", e);
        }
        return null;
    }

    /**
     * Replaces the model without verification or upgrade. IOException is logged and rethrown as
     * UncheckedIOException, as in load.
     */
    public void store(final DataModelSource source) {
        try {
            dataModel = new DataModelImpl();
            source.accept(dataModel);
            dataModel.setId(domain.getId());
        } catch (final IOException e) {
            logger.error("Unexpected", e);
            throw new UncheckedIOException(e);
        }
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public ConsistencyState getConsistencyState() {
        return consistencyState;
    }

    public void setConsistencyState(final ConsistencyState consistencyState) {
        this.consistencyState = consistencyState;
    }

    public ScopeId resolveScope(final String domainPath) {
        // Resolves from the current model's root scope, so a model must already be set.
        return resolveScopeFrom(dataModel.getRootScope(), domainPath);
    }

    public ScopeId resolveScopeFrom(final ScopeId scopeId, final String domainPath) {
        // Returns null when the domain has no entity at this path.
        final DomainEntity entity = domain.findEntity(domainPath);
        if (entity != null) {
            try {
                // For paths the domain marks as parent-entity paths, the element scope id is
                // adjusted. If such a path leads to an entity that is not a parent, the error is
                // logged and plain adjustScopeId is used instead.
                if (domain.isParentEntityPath(domainPath)) {
                    if (entity instanceof ParentEntity) {
                        return ((ParentEntity)entity).adjustElementScopeId(scopeId);
                    }
                    logger.error("Global domain path does not lead to parent entity: {}", domainPath);
                }
                return entity.adjustScopeId(scopeId);
            } catch (final IllegalArgumentException e) {
                // IllegalArgumentException from the adjustment is logged with the path and scope
                // id, then rethrown.
                logger.error("Global domain path " + domainPath + " for limiting scope id " + scopeId, e);
                throw e;
            }
        }
        return null;
    }

    public ScopeId resolveScopeIn(final ParentEntity parent, final ScopeId scopeId,
        final String domainPath) {
        // With a parent, the path is looked up relative to that parent; otherwise it is looked up
        // in the whole domain. The parent-path test below always asks the domain.
        final DomainEntity entity = (parent != null) ? parent.findEntity(domainPath) : domain.findEntity(domainPath);
        if (entity != null) {
            try {
                if (domain.isParentEntityPath(domainPath)) {
                    if (entity instanceof ParentEntity) {
                        return ((ParentEntity)entity).adjustElementScopeId(scopeId);
                    }
                    logger.error("Domain path does not lead to parent entity: {}", domainPath);
                }
                return entity.adjustScopeId(scopeId);
            } catch (final IllegalArgumentException e) {
                logger.error("Domain path " + domainPath + " for limiting scope id " + scopeId, e);
                throw e;
            }
        }
        return null;
    }


    public DomainScope createScopeContext(final ScopeId scopeId) {
        // Each call makes a new scope view over the current model and consistency state.
        return new DomainScopeImpl(dataModel, scopeId, consistencyState);
    }

    public DomainScope currentScope() {
        return createScopeContext(dataModel.getRootScope());
    }

    @Override
    public DomainScope getScope() {
        // Unlike currentScope, which builds a new scope on every call, the first result is kept
        // and later calls return that same object.
        if (cachedScope == null) {
            cachedScope = currentScope();
        }
        return cachedScope;
    }

    public void refresh() {
        if (cachedScope != null) {
            // Only a scope already handed out by getScope is refreshed; before the first getScope
            // call this does nothing.
            cachedScope.refresh();
        }
    }

    @Override
    public DomainLocation createDescendantPath(final ArrayEntity parentEntity, final ScopeId parentScope,
        final String domainPath) {
        DomainEntity entity = null;
        // Absolute paths are found in the whole domain and relative ones in the parent array's
        // entity. A relative path with no parent is logged and yields null.
        if (domain.isAbsolutePath(domainPath)) { // absolute
            entity = domain.findEntity(domainPath);
        } else if (parentEntity != null) { // relative to parent
            entity = parentEntity.getDomainEntity().findEntity(domainPath);
        } else {
            logger.error("Must provide a parent entity for relative domain path: " + domainPath + ", " + parentScope);
        }

        if (entity != null) {
            try {
                // The entity narrows the parent's scope id to its own, and the model supplies the
                // DataScope for that scope and entity id. The location carries the entity's own
                // path rather than the path passed in, so getArrayEntity and getValueEntity can
                // find it in the domain.
                final ScopeId scopeId = entity.adjustScopeId(parentScope);
                final DataScope dataScope = dataModel.getDataScope(scopeId, entity.getId());
                return new DomainPath(dataScope, entity.getPath());
            } catch (final IllegalArgumentException e) {
                logger.error("Descendant domain path " + domainPath + " from " + parentScope, e);
                throw e;
            }
        }
        return null;
    }


    public DomainLocation createGlobalPath(final String domainPath)
        throws IllegalArgumentException {
        final DomainEntity entity = domain.findEntity(domainPath);
        if (entity != null) {
            try {
                // Works like createDescendantPath, but the scope is adjusted from the model's root
                // and the path must be found in the whole domain.
                final ScopeId scopeId = entity.adjustScopeId(dataModel.getRootScope());
                final DataScope dataScope = dataModel.getDataScope(scopeId, entity.getId());
                return new DomainPath(dataScope, entity.getPath());
            } catch (final IllegalArgumentException e) {
                logger.error("Global domain path " + domainPath, e);
                throw e;
            }
        }
        return null;
    }


    @Override
    public ArrayEntity getArrayEntity(final DomainLocation location) {
        try {
            // Lookup goes by path only, and the location's scope id is passed into the new handle.
            // A null location throws NullPointerException at getPath, which is caught, logged and
            // turned into null.
            final DomainEntity entity = domain.findEntity(location.getPath());
            if (entity == null) {
                return null;
            } else if (!entity.isArrayEntity()) {
                logger.error("Not an array entity: {}", location);
                return null;
            }
            // Each call builds a new handle with its own lazily created scope.
            return new ArrayEntityHandle(this, (ArrayDomainEntity)entity, location.getScope());
        } catch (final NullPointerException e) {
            logger.error("Called with null id");
            return null;
        }
    }


    @Override
    public ValueHandle getValueEntity(final DomainLocation location) {
        try {
            final DomainEntity entity = domain.findEntity(location.getPath());
            if (entity == null) {
                return null;
            } else if (!entity.isValueEntity()) {
                logger.error("Not a value entity: {}", location);
                return null;
            }
            // Uses the same lookup and null handling as getArrayEntity, but checks for a value
            // entity instead.
            return new ValueEntityHandle(this, (ValueDomainEntity)entity, location.getScope());
        } catch (final NullPointerException e) {
            logger.error("Called with null id");
            return null;
        }
    }

    public ModelInfo getModelInfo() {
        return dataModel.getInfo();
    }

    public DataModelState getDataModelState() {
        return dataModel.getState();
    }


    private boolean copyInto(final DomainSession target) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The encoder keeps the source model's format and level, so the copy matches them.
            DataModelEncoder encoder = new DataModelEncoder(baos, getDataModel().getFormat(),
                getDataModel().getLevel());
            try {
                getDataModel().write(encoder);
            } finally {
                encoder.finish();
            }
            byte[] bytes = baos.toByteArray();
            // load runs with no upgrader, so a copy that fails verification raises
            // UpgradeException, which is logged below and reported as false.
            target.load(new DataModelDecoder(new ByteArrayInputStream(bytes)), null);
            return true;
        } catch (DomainException e) {
            logger.warn("unexpected", e);
        } catch (UpgradeException e) {
            logger.warn("unexpected", e);
        } catch (IOException e) {
            logger.warn("unexpected", e);
        } catch (UncheckedIOException e) {
            logger.warn("unexpected", e);
        }

        return false;
    }

    public String serialize() {
        XmlSerializer ms = new XmlSerializer(DomainModel.class, null);
        try {
            // The cast requires the domain to be a DomainModel, and any other Domain type throws
            // ClassCastException. JAXB errors are rethrown unchecked with their message.
            return ms.marshal((DomainModel)domain);
        } catch (JAXBException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Cloning returns a full copy made through copy, never this session itself; asContext does
        // the same.
        return copy();
    }

    public DomainContext asContext() {
        return copy();
    }
}

/*
 * Root node of a domain definition: it merges models loaded from several sources, indexes
 * interface declarations, enumeration declarations and all registerable entities once a domain
 * context is set, and resolves slash-separated entity paths through that index. It also binds a
 * data model to the domain by writing its id, version map and upgrade level, and later checks
 * them, running node upgrades when the stored version map differs. As the root it stands for the
 * single global scope element and owns the dependency space that carries data-model state changes.
 * The lookup maps and the dependency space are created lazily on first use.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.DataModelState;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.IRawDomainModel;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.UpgradeLevelTooHighException;
import com.beltavia.core.domain.UpgradeLevelTooLowException;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.DataModelChangeEvent;
import com.beltavia.core.domain.dependency.DefaultDependencySpaceImpl;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.enumeration.impl.EnumerationData;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.jaxb.DomainType;
import com.beltavia.core.domain.registry.impl.DomainContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement(name = "domain", namespace = "http://www.ringler.ch/xmlns/domain/1")
public class DomainModel
        extends DomainType
        implements IRawDomainModel, IMergeable, IDomainNode {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(DomainModel.class);

    public static final String PATH_SEPARATOR = "/";
    public static final String PARENT_ID = "..";

    /**
     * Runtime indexes and caches, marked transient so JAXB and Java serialization skip them; each
     * is created on demand by its lazy method at the end of the class.
     */
    private transient Map<String, IDomainEntity> m_children;
    private transient Map<String, String> m_compiledVersion;
    private transient Map<String, InterfaceDeclaration> m_interfaceDeclarations;
    private transient Map<String, EnumerationDeclaration> m_enumerationDeclarations;
    private transient Map<String, EnumerationData> m_enumerations;
    private transient IDomainContext m_domainContext;
    private transient IDependencySpace m_dependencySpace;

    /**
     * Merges domain models.
     */
    @Override
    public void mergeIn(IErrorHandler errorHandler, Object other) {
        // Interface declarations, enumeration declarations and structure are merged element-wise
        // by MergeInTools; constraint declarations are taken over whole when this model has none.
        // Compiled version entries from the other model overwrite equal keys: {core=1} merged with
        // {core=2, ext=1} gives {core=2, ext=1}.
        if (other instanceof DomainModel) {
            DomainModel otherModel = (DomainModel) other;
            MergeInTools.mergeIn(errorHandler, getInterfaceDeclarations(), otherModel.getInterfaceDeclarations());
            MergeInTools.mergeIn(errorHandler, getEnumerationDeclarations(), otherModel.getEnumerationDeclarations());
            MergeInTools.mergeIn(errorHandler, getStructure(), otherModel.getStructure());
            if (null == getConstraintDeclarations()) {
                setConstraintDeclarations(otherModel.getConstraintDeclarations());
            } else {
                getConstraintDeclarations().mergeIn(errorHandler, otherModel.getConstraintDeclarations());
            }
            getCompiledVersion().putAll(otherModel.getCompiledVersion());
        } else {
            errorHandler.addError(getMergeId(), MergeError.create(getClass().getCanonicalName() + " incompatibel with " + other.getClass().getName()));
        }
    }

    @Override
    public String getMergeId() {
        return MergeInTools.getMergeId(this, getId());
    }
    
    /**
     * All nodes ensure their scopes before any node initializes, so every scope exists when the
     * first initialize runs; interleaving the two loops would let a node initialize before a later
     * node's scopes exist.
     */
    @Override
    public void initializeDataModel(IDataContext context) {
        context.getDataModel().setDomainId(getId());
        context.getDataModel().setVersion(getCompiledVersion());
        context.getDataModel().setUpgradeLevel(getUpgradeLevel().intValue());
        for (AbstractNode node : getStructure()) {
            node.ensureScopes(context);
        }
        for (AbstractNode node : getStructure()) {
            node.initialize(context);
        }
    }
    
    /**
     * Versions compare as whole maps, so any added, missing or changed entry counts as outdated.
     */
    private boolean isCurrentVersion(IDataContext context) {
        return context.getDataModel().getVersion().equals(getCompiledVersion());
    }

    /**
     * A foreign domain id is rejected outright. An outdated version map triggers upgradeDataModel,
     * after which the compiled map is stored. The upgrade level must then match exactly: stored
     * level 3 against model level 5 throws UpgradeLevelTooLowException with "3 < 5", and 6 against
     * 5 throws the too-high variant.
     */
    @Override
    public void verifyDataModel(IDataContext context) throws UpgradeLevelTooLowException, UpgradeLevelTooHighException {
        if (!getId().equals(context.getDataModel().getDomainId())) {
            throw new IllegalArgumentException("Incompatible data model: " + context.getDataModel().getDomainId() + " != " + getId());
        } else {
            LOGGER.trace("Checking model version...");
            if (!isCurrentVersion(context)) {
                LOGGER.info("Executing model version upgrade...");
                upgradeDataModel(context);
                context.getDataModel().setVersion(m_compiledVersion);
            } else {
                LOGGER.trace("Model version matches.");
            }
            LOGGER.trace("Checking model upgrade level...");
            long myUpgradeLevel = getUpgradeLevel().longValue();
            long dataUpgradeLevel = context.getDataModel().getUpgradeLevel();
            if (dataUpgradeLevel < myUpgradeLevel) {
                throw new UpgradeLevelTooLowException(dataUpgradeLevel + " < " + myUpgradeLevel);
            } else if (dataUpgradeLevel > myUpgradeLevel) {
                throw new UpgradeLevelTooHighException(dataUpgradeLevel + " > " + myUpgradeLevel);
            } else {
                LOGGER.trace("Upgrade level matches.");
            }
        }
    }

    /**
     * The state returns to NORMAL in the finally block, so a failing node upgrade does not leave
     * the data model marked UPGRADING. As in initializeDataModel, scopes are ensured for all nodes
     * before any upgrade.
     */
    @Override
    public void upgradeDataModel(IDataContext context) {
        LOGGER.info("Data model upgrade started...");
        updateDataModelState(context, DataModelState.UPGRADING);
        try {
            for (AbstractNode node : getStructure()) {
                node.ensureScopes(context);
            }
            for (AbstractNode node : getStructure()) {
                node.upgrade(context);
            }
        } finally {
            updateDataModelState(context, DataModelState.NORMAL);
        }
        LOGGER.info("Data model upgrade completed.");
    }

    /**
     * A null master flag counts as false.
     */
    @Override
    public boolean isMaster() {
        return Boolean.TRUE.equals(getMaster());
    }

    @Override
    public IEntity getRoot() {
        return this;
    }

    @Override
    public IParentEntity getParent() {
        return null;
    }
    
    @Override
    public String getPath() {
        return "";
    }

	@Override
	public Object eval(IDataContext context) {
		return null;
	}

	@Override
	public Object eval(IDataContext context, String key) {
		return null;
	}
    
    @Override
    public IDependencySpace getDependencySpace() {
        return lazyDependencySpace();
    }

    @Override
    public IEntity getChild(String childId) {
        return lazyChildren().get(childId);
    }

    /**
     * The model has exactly one element, the global scope, at index 0; any other index gives null,
     * and getElementIndex maps only the global scope id to 0 and everything else to -1.
     */
    @Override
    public IScopeId getElementScope(IDataContext context, int index) {
        if (index == 0) {
            return context.getDataModel().getGlobalScopeId();
        } else {
            return null;
        }
    }

    @Override
    public List<IScopeId> getElementScopes(IDataContext context) {
        return context.getDataModel().getGlobalScopeId().asList();
    }

    @Override
    public int getElementIndex(IDataContext context, IScopeId scopeId) {
        if (context.getDataModel().getGlobalScopeId().equals(scopeId)) {
            return 0;
        } else {
            return -1;
        }
    }
    
    /**
     * Fills the lookup maps: interfaces by name, enumerations by id, and each registerable entity
     * of every structure node by entity id, which is the index getChild and findEntity search. The
     * maps are not cleared first, so a later entry with the same key replaces an earlier one and a
     * repeat call overlays rather than rebuilds.
     */
    protected void initializeHierarchy() {
        Map<String, InterfaceDeclaration> interfaces = lazyInterfaceDeclarations();
        for (InterfaceDeclaration decl : getInterfaceDeclarations()) {
            decl.initializeHierarchy(this);
            interfaces.put(decl.getName(), decl);
        }
        Map<String, EnumerationDeclaration> enums = lazyEnumerationDeclaration();
        for (EnumerationDeclaration declaration : getEnumerationDeclarations()) {
            enums.put(declaration.getId(), declaration);
        }
        Map<String, IDomainEntity> children = lazyChildren();
        for (AbstractNode node : getStructure()) {
            node.initializeHierarchy(this);
            for (IDomainEntity entity : node.getRegisterableEntities()) {
                children.put(entity.getId(), entity);
            }
        }
    }

    /**
     * The context is stored and, for a DomainContext, given a back reference to this model; the
     * hierarchy is built before any node receives the context. Missing parser or processor
     * factories only log a warning.
     */
    @Override
    public void setDomainContext(IDomainContext context) {
        m_domainContext = context; 
        if (context instanceof DomainContext) {
            ((DomainContext)context).setDomainModel(this);
        }
        initializeHierarchy();
        if (context.getParserFactory() == null) {
            LOGGER.warn("Domain context has no parser factory.");
        }
        if (context.getProcessorFactory() == null) {
            LOGGER.warn("Domain context has no processor factory.");
        }
        for (AbstractNode node : getStructure()) {
            node.setDomainContext(context);
        }
    }

    /**
     * A leading separator is dropped, so "/a/b" and "a/b" both give the ids a and b. A null or
     * unresolved path logs a warning and returns null.
     */
    @Override
    public IDomainEntity findEntity(String path) {
        if (path!=null) {
            String[] ids;
            if (path.startsWith(PATH_SEPARATOR)) {
                ids = path.substring(1).split(PATH_SEPARATOR);
            } else {
                ids = path.split(PATH_SEPARATOR);
            }
            IDomainEntity entity = (IDomainEntity) findNode(0, ids);
            if (entity!=null) {
                return entity;
            }
        }
        LOGGER.warn("Not found: {}", path);
        return null;
    }

    /**
     * Reads the field directly rather than through lazyChildren, so initializeHierarchy or
     * getChild must have created the map first.
     */
    @Override
    public Collection<IDomainEntity> getChildren() {
        return Collections.unmodifiableCollection(m_children.values());
    }

    /**
     * The id at the given level is looked up in this model's flat child index, then the search
     * continues inside that child from the next level. Example "/a/b": level 0 finds a, level
     * becomes 1, and a.findNode(1, ids) resolves b. Running out of ids returns the node reached;
     * an unknown id returns null.
     */
    @Override
    public IDomainNode findNode(int level, String[] ids) {
        if (level < ids.length) {
            IDomainNode child = (IDomainNode) getChild(ids[level]);
            if (child != null) {
                level++;
                if (level < ids.length) {
                    return child.findNode(level, ids);
                } else {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public IScopeId verifyScopeId(IScopeId scopeId) throws IllegalArgumentException {
        return scopeId;
    }

    public InterfaceDeclaration getInterfaceDeclaration(String name) {
        return lazyInterfaceDeclarations().get(name);
    }

    /**
     * On first request the EnumerationData is built from the declaration's values, in declaration
     * order, as an unmodifiable list, and cached. An unknown id yields null and is not cached, so
     * each such call repeats the declaration lookup.
     */
    @Override
    public EnumerationData getStaticEnumeration(String scopeId) {
        EnumerationData result = lazyEnumerations().get(scopeId);
        if (result == null) {
            EnumerationDeclaration declaration = lazyEnumerationDeclaration().get(scopeId);
            if (declaration != null) {
                List<Object> values = new ArrayList<Object>(declaration.getValue().size());
                for (EnumerationValue v : declaration.getValue()) {
                    values.add(v.getValue());
                }
                result = new EnumerationData(declaration.getId(), Collections.unmodifiableList(values));
                lazyEnumerations().put(scopeId, result);
            }
        }
        return result;
    }

    @Override
    public boolean isEnabled(IDataContext context) {
        return true;
    }

    @Override
    public boolean isEmpty(IDataContext context) {
        return false;
    }

    @Override
    public boolean isActive(IDataContext context) {
        return true;
    }
    
    public boolean isCalculated(IDataContext context) {
        return false;
    }

    public boolean isOverridden(IDataContext context) {
        return false;
    }

    @Override
    public boolean isScopeManager() {
        return true;
    }

    @Override
    public boolean isArrayEntity() {
        return false;
    }

    @Override
    public boolean isValueEntity() {
        return false;
    }
    
    @Override
    public List<IScopeId> evalParentScopeIds(IDataContext elementContext) {
        return elementContext.getDataModel().getGlobalScopeId().asList();
    }
    
    /**
     * A path is absolute when it starts with the separator and names a parent entity when it ends
     * with it.
     */
    @Override
    public boolean isAbsolutePath(String path) {
        return path.startsWith(PATH_SEPARATOR);
    }

    @Override
    public boolean isParentEntityPath(String path) {
        return path.endsWith(PATH_SEPARATOR);
    }

    @Override
    public void updateEnabled(IDataContext context) {
        // KEINE Funktion
    }

    @Override
    public void updateActive(IDataContext context) {
        // KEINE Funktion
    }
    
    /**
     * Listeners hear of a state change only when updateState reports one, so setting the current
     * state again sends no DataModelChangeEvent.
     */
    @Override
    public void updateDataModelState(IDataContext context, DataModelState state) {
        if (context.getDataModel().updateState(state)) {
            getDependencySpace().propagate(this, context, new DataModelChangeEvent());
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append("[");
        builder.append("id=").append(getId());
        builder.append("]");
        return builder.toString();
    }

    @Override
    public boolean isRelevant() {
        return false;
    }

    @Override
    public int getScopeDepth() {
        return 0;
    }

    @Override
    public void setDelegator(IEntityDelegator delegator) {
        // Nothing to do
    }

    @Override
    public IDomainContext getDomainContext() {
        return m_domainContext;
    }

    @Override
    public IParentEntity getDomainRootEntity() {
        return this;
    }
    
    @Override
    public List<IScopeId> collectCreatedScopeIds(IDataContext context) {
        return Collections.emptyList();
    }

    /**
     * Compares against this model's upgrade level; an equal level does not count as too low.
     */
    @Override
    public boolean isUpgradeLevelTooLow(long level) {
        return level < getUpgradeLevel().longValue();
    }

    public Map<String, String> getCompiledVersion() {
        return lazyCompiledVersion();
    }
    
    @Override
    public boolean isElementEmpty(IDataContext context, IDataContext elementContext) {
        return false;
    }

    private Map<String, IDomainEntity> lazyChildren() {
        if (null == m_children) {
            m_children = new HashMap<String, IDomainEntity>(127);
        }
        return m_children;
    }
    
    private Map<String, String> lazyCompiledVersion() {
        if (null == m_compiledVersion) {
            m_compiledVersion = new HashMap<String, String>(7);
        }
        return m_compiledVersion;
    }

    private Map<String, InterfaceDeclaration> lazyInterfaceDeclarations() {
        if (null == m_interfaceDeclarations) {
            m_interfaceDeclarations = new HashMap<String, InterfaceDeclaration>(67);
        }
        return m_interfaceDeclarations;
    }
    
    private Map<String, EnumerationDeclaration> lazyEnumerationDeclaration() {
        if (null == m_enumerationDeclarations) {
            m_enumerationDeclarations = new HashMap<>(67);
        }
        return m_enumerationDeclarations;
    }

    private Map<String, EnumerationData> lazyEnumerations() {
        if (null == m_enumerations) {
            m_enumerations = new HashMap<>(67);
        }
        return m_enumerations;
    }

    private IDependencySpace lazyDependencySpace() {
        if (null == m_dependencySpace) {
            m_dependencySpace = new DefaultDependencySpaceImpl();
        }
        return m_dependencySpace;
    }

}

/*
 * Holds a fixed domain model together with a replaceable in-memory data model and optional
 * consistency data, and builds the ids, contexts and entity views that address that data.
 * readDataModel loads into a fresh MemoryDataModel, keeps a binary snapshot and verifies the data.
 * When the upgrade level is too low, it drives an upgrader loop that is given a copy decoded from
 * that snapshot. Scope ids and model ids come from looking up a domain entity by path and letting
 * that entity adjust a limiting scope id. Reads replace the data model but do not touch the cached
 * default context.
 */
package com.beltavia.core.domain.api.impl;

import com.beltavia.core.consistency.data.IConsistencyData;
import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IUIStateRepository;
import com.beltavia.core.datamodel.IUserCommentRepository;
import com.beltavia.core.datamodel.impl.BinaryDataModelReader;
import com.beltavia.core.datamodel.impl.BinaryDataModelWriter;
import com.beltavia.core.datamodel.impl.MemoryDataModel;
import com.beltavia.core.datamodel.impl.XmlDataModelReader;
import com.beltavia.core.datamodel.impl.XmlDataModelWriter;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.IDomainParentEntity;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.UpgradeLevelTooHighException;
import com.beltavia.core.domain.UpgradeLevelTooLowException;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IDocumentModel;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.IModelId;
import com.beltavia.core.domain.api.IModelValueEntity;
import com.beltavia.core.domain.api.IUpgrader;
import com.beltavia.core.domain.impl.DataContext;
import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.domain.registry.DomainModelRegistryException;
import com.beltavia.core.domain.registry.IDomainModelRegistry;
import com.beltavia.core.util.JAXBMarshaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentModel implements IDocumentModel
{

	private static final Logger LOGGER = LoggerFactory.getLogger(DocumentModel.class);

	/**
	 * Set once at construction; clones share this same domain model instance.
	 */
	private final IDomainModel m_domainModel;

	/**
	 * Null after the registry constructor until an initialize or read method runs. Each of those
	 * methods assigns a new MemoryDataModel rather than filling the current one.
	 */
	private IDataModel m_dataModel;

	/**
	 * May stay null; createContext hands it as is to every DataContext.
	 */
	private IConsistencyData m_consistencyData;

	/**
	 * Built lazily by getDefaultContext and kept across reads.
	 */
	private IDataContext m_defaultContext;

	/**
	 * Leaves the data model null, so the methods that ask the data model for its global scope need
	 * an initialize or read call first.
	 */
	public DocumentModel(IDomainModelRegistry registry, String domainModelId, boolean withOverrideDomainModel)
			throws DomainModelRegistryException
	{
		m_domainModel = registry.getDomainModel(domainModelId, withOverrideDomainModel);
	}

	public DocumentModel(IDomainModel domainModel, IDataModel dataModel)
	{
		m_domainModel = domainModel;
		m_dataModel = dataModel;
	}

	/**
	 * The source writes its data as XML and this instance reads it back. The empty model assigned
	 * first is what the clone keeps if copyDataModel fails, since that failure is only logged. The
	 * copy is verified before the consistency data is cloned, so the verification context carries
	 * null consistency data.
	 */
	private DocumentModel(DocumentModel documentModel)
	{
		m_domainModel = documentModel.getDomainModel();
		m_dataModel = new MemoryDataModel();
		documentModel.copyDataModel(this);
		if (documentModel.getConsistencyData() != null)
		{
			m_consistencyData = documentModel.getConsistencyData().clone();
		}
	}

	@Override
	public DocumentModel clone()
	{
		return new DocumentModel(this);
	}

	@Override
	public IDomainModel getDomainModel()
	{
		return m_domainModel;
	}

	/**
	 * The data model must be assigned before createGlobalContext runs, so the context the domain
	 * model fills wraps the new empty model.
	 */
	@Override
	public void initializeDataModel()
	{
		m_dataModel = new MemoryDataModel();
		m_domainModel.initializeDataModel(createGlobalContext());
	}

	@Override
	public void readDataModel(IDataModelReader dataReader, IUpgrader upgrader) throws UpgradeLevelTooHighException,
			UpgradeLevelTooLowException
	{
		// Binary snapshot of the data exactly as read, taken before verification so the upgrader
		// can still see the original after it changes m_dataModel.
		byte[] bytesOriginalDataModel = null;
		try
		{
			m_dataModel = new MemoryDataModel();
			dataReader.read((IDataModelReader.IReadableDataModel) m_dataModel);
			// The domain id is overwritten with this domain model's id, whatever the source
			// recorded.
			m_dataModel.setDomainId(m_domainModel.getId());
			try (ByteArrayOutputStream baos = new ByteArrayOutputStream())
			{
				BinaryDataModelWriter writer = new BinaryDataModelWriter(baos);
				try
				{
					m_dataModel.writeTo(writer);
				}
				finally
				{
					writer.close();
				}
				bytesOriginalDataModel = baos.toByteArray();
			}
			// A too-low level thrown anywhere in this block moves to the upgrade branch below;
			// UpgradeLevelTooHighException is not caught and reaches the caller.
			m_domainModel.verifyDataModel(createGlobalContext());
		}
		catch (UpgradeLevelTooLowException e)
		{
			// Without an upgrader, the too-low level reaches the caller unchanged.
			if (upgrader == null)
			{
				throw e;
			}
			// The upgrader gets a separate model decoded from the snapshot. This model is null if
			// decoding failed.
			MemoryDataModel rawDataModel = cloneDataModel(bytesOriginalDataModel);
			// Runs one step at a time while the level counts as too low. For example, if levels 3
			// and 4 are too low and each step raises the level by one, data read at 3 runs two
			// steps and stops at 5. No verification runs after the loop.
			while (getDomainModel().isUpgradeLevelTooLow(getDataModel().getUpgradeLevel()))
			{
				// Recorded so that a step which leaves the level unchanged ends the loop with an
				// exception instead of repeating forever.
				long levelBefore = getDataModel().getUpgradeLevel();
				// A too-low level from the upgrader passes straight to the caller; any other
				// throwable is logged and wrapped in IllegalStateException.
				try
				{
					upgrader.upgrade(this, rawDataModel);
				}
				catch (UpgradeLevelTooLowException t)
				{
					throw t;
				}
				catch (Throwable t)
				{
					LOGGER.error("Unhandled exception in upgrader", t);
					throw new IllegalStateException("Unhandled exception in upgrader", t);
				}
				if (getDataModel().getUpgradeLevel() == levelBefore)
				{
					throw new UpgradeLevelTooLowException("Upgrader failed to change level.");
				}
			}

		}
		catch (IOException e)
		{
			// I/O errors from reading or from the snapshot are rethrown unchecked, so the
			// upgrade-level exceptions are the only checked ones callers see.
			LOGGER.error("Unexpected", e);
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Any failure, including a null byte array, is logged as a warning and yields null instead of
	 * an exception, so the upgrade loop still runs with a null original.
	 */
	private static MemoryDataModel cloneDataModel(byte[] bytesOriginalDataModel)
	{
		try
		{
			MemoryDataModel rawDataModel = new MemoryDataModel();
			try (ByteArrayInputStream bais = new ByteArrayInputStream(bytesOriginalDataModel))
			{
				IDataModelReader tempReader = new BinaryDataModelReader(bais);
				tempReader.read(rawDataModel);
			}
			return rawDataModel;
		}
		catch (Exception e)
		{
			LOGGER.warn("Unable to restore original data model for upgrade purpose.", e);
			return null;
		}
	}

	/**
	 * Reads without verification, upgrade or snapshot; I/O errors are logged and rethrown
	 * unchecked, as by readDataModel.
	 */
	@Override
	public void readDataModelRaw(IDataModelReader dataReader)
	{
		try
		{
			// Like readDataModel, this replaces the model and forces the domain id to this domain
			// model's id.
			m_dataModel = new MemoryDataModel();
			dataReader.read((IDataModelReader.IReadableDataModel) m_dataModel);
			m_dataModel.setDomainId(m_domainModel.getId());
		}
		catch (IOException e)
		{
			LOGGER.error("Unexpected", e);
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public IDataModel getDataModel()
	{
		return m_dataModel;
	}

	@Override
	public IConsistencyData getConsistencyData()
	{
		return m_consistencyData;
	}

	@Override
	public void setConsistencyData(IConsistencyData consistencyData)
	{
		m_consistencyData = consistencyData;
	}

	/**
	 * Uses the global scope as the limiting scope, so the data model must already exist.
	 */
	@Override
	public IScopeId createScopeId(String absoluteDomainPath)
	{
		return createScopeId(m_dataModel.getGlobalScopeId(), absoluteDomainPath);
	}

	/**
	 * When the path names a parent entity, that entity turns the limiting scope into one of its
	 * element scopes; otherwise the entity adjusts the limiting scope to its own scope. An unknown
	 * path gives null.
	 */
	@Override
	public IScopeId createScopeId(IScopeId limitingScopeId, String absoluteDomainPath)
	{
		IDomainEntity entity = m_domainModel.findEntity(absoluteDomainPath);
		if (entity != null)
		{
			try
			{
				if (m_domainModel.isParentEntityPath(absoluteDomainPath))
				{
					if (entity instanceof IDomainParentEntity)
					{
						return ((IDomainParentEntity) entity).adjustElementScopeId(limitingScopeId);
					}
					// A parent path whose entity is not a parent entity is logged and falls
					// through to the ordinary adjustment.
					LOGGER.error("Global domain path does not lead to parent entity: {}", absoluteDomainPath);
				}
				return entity.adjustScopeId(limitingScopeId);
			}
			catch (IllegalArgumentException e)
			{
				LOGGER.error("Global domain path " + absoluteDomainPath + " for limiting scope id " + limitingScopeId, e);
				throw e;
			}
		}

		return null;
	}

	/**
	 * Same rules as the two-argument form, but the path is looked up under the parent when one is
	 * given. The parent-path test still asks the domain model about the path as passed.
	 */
	@Override
	public IScopeId createScopeId(IDomainParentEntity parent, IScopeId limitingScopeId, String path)
	{
		IDomainEntity entity = (parent != null) ? parent.findEntity(path) : m_domainModel.findEntity(path);
		if (entity != null)
		{
			try
			{
				if (m_domainModel.isParentEntityPath(path))
				{
					if (entity instanceof IDomainParentEntity)
					{
						return ((IDomainParentEntity) entity).adjustElementScopeId(limitingScopeId);
					}
					LOGGER.error("Domain path does not lead to parent entity: {}", path);
				}
				return entity.adjustScopeId(limitingScopeId);
			}
			catch (IllegalArgumentException e)
			{
				LOGGER.error("Domain path " + path + " for limiting scope id " + limitingScopeId, e);
				throw e;
			}
		}
		return null;
	}

	/**
	 * Builds a new DataContext on each call from the current data model and consistency data.
	 */
	@Override
	public IDataContext createContext(IScopeId scopeId)
	{
		return new DataContext(m_dataModel, scopeId, m_consistencyData);
	}

	@Override
	public IDataContext createGlobalContext()
	{
		return createContext(m_dataModel.getGlobalScopeId());
	}

	/**
	 * Created on first use and reused after that; it is not rebuilt when a later read replaces the
	 * data model.
	 */
	@Override
	public IDataContext getDefaultContext()
	{
		if (m_defaultContext == null)
		{
			m_defaultContext = createGlobalContext();
		}
		return m_defaultContext;
	}

	@Override
	public void resetDefaultContext()
	{
		// Does nothing before getDefaultContext has run.
		if (m_defaultContext != null)
		{
			m_defaultContext.resetUpdateLists();
		}
	}

	/**
	 * An absolute path is looked up from the domain root and the parent is ignored. A relative
	 * path needs the parent's domain entity; without a parent, an error is logged and the result
	 * is null. The id pairs the data id with the entity's own path, not the path given.
	 */
	@Override
	public IModelId createModelId(IModelArrayEntity parent, IScopeId elementScopeId, String descendantPath)
	{
		IDomainEntity entity = null;
		if (m_domainModel.isAbsolutePath(descendantPath))
		{
			entity = m_domainModel.findEntity(descendantPath);
		}
		else if (parent != null)
		{
			entity = parent.getDomainEntity().findEntity(descendantPath);
		}
		else
		{
			LOGGER.error("Must provide a parent entity for relative domain path: " + descendantPath + ", " + elementScopeId);
			entity = null;
		}
		if (entity != null)
		{
			try
			{
				IScopeId scopeId = entity.adjustScopeId(elementScopeId);
				IDataId dataId = m_dataModel.createDataId(scopeId, entity.getId());
				return new ModelId(dataId, entity.getPath());
			}
			catch (IllegalArgumentException e)
			{
				LOGGER.error("Descendant domain path " + descendantPath + " from " + elementScopeId, e);
				throw e;
			}
		}
		return null;
	}

	/**
	 * Same as the three-argument form, starting from the global scope with no parent.
	 */
	@Override
	public IModelId createModelId(String absolutePath) throws IllegalArgumentException
	{
		IDomainEntity entity = m_domainModel.findEntity(absolutePath);
		if (entity != null)
		{
			try
			{
				IScopeId scopeId = entity.adjustScopeId(m_dataModel.getGlobalScopeId());
				IDataId dataId = m_dataModel.createDataId(scopeId, entity.getId());
				return new ModelId(dataId, entity.getPath());
			}
			catch (IllegalArgumentException e)
			{
				LOGGER.error("Global domain path " + absolutePath, e);
				throw e;
			}
		}
		return null;
	}

	/**
	 * Builds a new view on each call from the entity at the id's path and the id's scope. An
	 * unknown path returns null without logging, and a non-array entity returns null after
	 * logging. Any NullPointerException inside the try, such as one from a null id, is logged and
	 * returns null.
	 */
	@Override
	public IModelArrayEntity getArrayEntity(IModelId id)
	{
		try
		{
			IDomainEntity entity = m_domainModel.findEntity(id.getDomainPath());
			if (entity == null)
			{
				return null;
			}
			if (!entity.isArrayEntity())
			{
				LOGGER.error("Not an array entity: {}", id);
				return null;
			}
			return new ModelArrayEntity(this, (IDomainArrayEntity) entity, id.getScopeId());
		}
		catch (NullPointerException e)
		{
			LOGGER.error("Called with null id");
			return null;
		}
	}

	/**
	 * Mirrors getArrayEntity for value entities.
	 */
	@Override
	public IModelValueEntity getValueEntity(IModelId id)
	{
		try
		{
			IDomainEntity entity = m_domainModel.findEntity(id.getDomainPath());
			if (entity == null)
			{
				return null;
			}
			if (!entity.isValueEntity())
			{
				LOGGER.error("Not a value entity: {}", id);
				return null;
			}
			return new ModelValueEntity(this, (IDomainValueEntity) entity, id.getScopeId());
		}
		catch (NullPointerException e)
		{
			LOGGER.error("Called with null id");
			return null;
		}
	}

	/**
	 * Reads from the current data model, which must already exist.
	 */
	@Override
	public IUserCommentRepository getUserCommentRepository()
	{
		return m_dataModel.getUserComments();
	}

	@Override
	public IUIStateRepository getUIStateRepository()
	{
		return m_dataModel.getUIStates();
	}

	/**
	 * Runs on the source: writes this instance's data model as XML, tagged with its domain id and
	 * upgrade level, and has the target read it back. Upgrade-level and I/O failures, checked or
	 * unchecked, are logged as warnings and return false, and they can leave the target with an
	 * empty or partly read model.
	 */
	private boolean copyDataModel(DocumentModel documentModel)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			XmlDataModelWriter wtr = new XmlDataModelWriter(out, getDataModel().getDomainId(), getDataModel()
					.getUpgradeLevel());
			try
			{
				getDataModel().writeTo(wtr);
			}
			finally
			{
				wtr.close();
			}
			byte[] bytes = out.toByteArray();
			XmlDataModelReader rdr = new XmlDataModelReader(new ByteArrayInputStream(bytes));
			// A null upgrader means a too-low level is rethrown into the warning below instead of
			// being upgraded.
			documentModel.readDataModel(rdr, null);
			return true;
		}
		catch (UpgradeLevelTooHighException e)
		{
			// should not happen since we created the data model
			LOGGER.warn("unexpected", e);
		}
		catch (UpgradeLevelTooLowException e)
		{
			// should not happen since we created the data model
			LOGGER.warn("unexpected", e);
		}
		catch (IOException e)
		{
			// memory operations only
			LOGGER.warn("unexpected", e);
		}
		catch (UncheckedIOException e)
		{
			// memory operations only
			LOGGER.warn("unexpected", e);
		}
		return false;
	}

	/**
	 * The cast means any IDomainModel other than DomainModel ends in a ClassCastException. JAXB
	 * errors are rethrown as a RuntimeException that keeps their message.
	 */
	public String getEffectiveDomainXML()
	{
		JAXBMarshaller<DomainModel> jaxbMarshaller = new JAXBMarshaller<>(DomainModel.class, null);
		try
		{
			return jaxbMarshaller.marshal(((DomainModel) m_domainModel));
		}
		catch (JAXBException e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}

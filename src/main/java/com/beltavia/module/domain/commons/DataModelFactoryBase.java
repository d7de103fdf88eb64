/*
 * Base for data model factories. It reads onboarding and previous-year settings from the string
 * parameters of a creation request, and exports an existing data model as XML for an onboarding
 * import. The DAO and the package provider are set through setters and must be in place before
 * getOnboardData is called. Static helpers copy fields, or set them blank, under a prefixed name
 * in a flat string map.
 */
package com.beltavia.module.domain.commons;

import com.beltavia.core.datamodel.export.config.jaxb.Config;
import com.beltavia.core.datamodel.export.xml.XmlDataModelExporter;
import com.beltavia.core.domain.DomainModelException;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.util.UuidUtil;
import com.beltavia.module.domain.api.CreateDataModelRequest;
import com.beltavia.module.domain.api.IDataModelFactory;
import com.beltavia.module.domain.api.TaxModuleException;
import com.beltavia.taxcloud.auth.commons.AuthInfo;
import com.beltavia.taxcloud.datamodel.DataModelDAO;
import com.beltavia.taxcloud.datamodel.DomainModelPackageProvider;
import com.beltavia.taxcloud.datamodel.LoadMode;
import com.beltavia.taxcloud.dto.DataModelDto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public abstract class DataModelFactoryBase implements IDataModelFactory {
	
	public static final String PARAM_PID = "PID";
	public static final String PARAM_CODE = "CODE";
	public static final String PARAM_DECLARATION_ID = "DECLARATIONID";
	public static final String PARAM_ONBOARD = "ONBOARD";
	public static final String PARAM_ONBOARD_ID = "ONBOARD_ID";
	public static final String PARAM_PREVYEAR_ID = "PREVYEAR_ID";
	
	protected DomainModelPackageProvider dmProvider;
	protected DataModelDAO dataModelDao;
	
	public void setDmProvider(DomainModelPackageProvider dmProvider) {
		this.dmProvider = dmProvider;
	}
	
	public void setDataModelDao(DataModelDAO dataModelDao) {
		this.dataModelDao = dataModelDao;
	}
	
	protected boolean getOnboardMode(CreateDataModelRequest request) {
		Map<String, String> params = request.getParameters();
		if (params == null) {
			return false;
		}
		
		// A null parameter map, a missing key or any value other than "true" in some letter case
		// all give false, so "TRUE" also turns onboarding on.
		String onboardParam = params.getOrDefault(PARAM_ONBOARD, "false");
		return StringUtils.equalsIgnoreCase(onboardParam, "true");
	}
	
	protected UUID getOnboardId(CreateDataModelRequest request) {
		Map<String, String> params = request.getParameters();
		if (params == null) {
			return null;
		}
		// Blank values are trimmed to null. ONBOARD_ID therefore wins when both are set, and
		// DOCUMENT_ID is used only when ONBOARD_ID is absent or whitespace. Either one is base32
		// text that is decoded to a UUID.
		String onboardId = StringUtils.trimToNull(params.get(PARAM_ONBOARD_ID));
		String documentId = StringUtils.trimToNull(params.get("DOCUMENT_ID"));
		if (onboardId != null) {
			return UuidUtil.base32ToUuid(onboardId);
		} else if (documentId != null) {
			return UuidUtil.base32ToUuid(documentId);
		} else {
			return null;
		}
	}
	
	protected UUID getPrevYearId(CreateDataModelRequest request) {
		Map<String, String> params = request.getParameters();
		if (params == null) {
			return null;
		}
		String prevYearId = StringUtils.trimToNull(params.get(PARAM_PREVYEAR_ID));
		if (prevYearId != null) {
			return UuidUtil.base32ToUuid(prevYearId);
		} else {
			return null;
		}
	}
	
	/**
	 * Get dataModel XML by dataModelId for onboarding import
	 * @return XML; throws TaxModuleException if the export fails
	 */
	protected byte[] getOnboardData(UUID onboardId, AuthInfo authInfo) {
		
		byte[] onboardData = null;
		
		// Loads the model read-only under the requesting user's id, then finds its domain model by
		// the stored model name so the exporter can interpret the data.
		DataModelDto dmDto = dataModelDao.load(onboardId, authInfo.getUserId(), LoadMode.READ_ONLY);
		IDomainModel domainModel = dmProvider.getModelPackage(dmDto.getModelName()).getDomainModel();
		
		Config exportConfig = new Config();
		exportConfig.setExportDynamicIndex(Boolean.TRUE);
		
		XmlDataModelExporter exporter = new XmlDataModelExporter();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			exporter.export(baos, domainModel, dmDto.getDataModel(), exportConfig, null, null);
			onboardData = baos.toByteArray();
		} catch (DomainModelException | IOException e ) {
			// Both kinds of export failure are rethrown as TaxModuleException carrying the onboard
			// id.
			throw new TaxModuleException("Onboarding import: error while exporting onboarding declaration", e, onboardId);
		}
		
		return onboardData;
	}
	
	/**
	 * The default implementation returns 0.
	 */
	@Override
	public int getDataModelLimit(AuthInfo authInfo) {
		return 0;
	}

	/**
	 * Copies each listed field's value to prefix+field. For example, prefix "P_" and field "NAME"
	 * with NAME=X adds P_NAME=X. A field absent from the map stores whatever get returns for it.
	 */
	protected static void prefixFields( Map<String, String> baseFields, String prefix, String...fields ){
		for(String field:fields){
			baseFields.put(prefix+field, baseFields.get(field));
		}
	}
	/**
	 * Sets prefix+field to "" for each field, overwriting any value already there.
	 */
	protected static void putEmptyFields( Map<String, String> baseFields, String prefix, String...fields ){
		for(String field:fields){
			baseFields.put(prefix+field,"");
		}
	}
	
	
}

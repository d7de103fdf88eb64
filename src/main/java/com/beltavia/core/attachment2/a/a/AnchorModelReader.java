/*
 * Turns an anchors XML document read from a stream into a tree of DTOs. The public method a parses
 * the stream into an AnchorsModel through the shared modelLoader field. It then hands each part of
 * the model to a private converter: imports, params, anchors and processings. Anchors and units in
 * turn convert their descriptions, domain properties and key/value properties. Every list and map
 * placed on a DTO here is wrapped as unmodifiable, except description params.
 */
package com.beltavia.core.attachment2.a.a;

import com.beltavia.core.attachment2.definition.jaxb.AnchorDefinitionType;
import com.beltavia.core.attachment2.definition.jaxb.AnchorDescriptionType;
import com.beltavia.core.attachment2.definition.jaxb.AnchorExtraType;
import com.beltavia.core.attachment2.definition.jaxb.AnchorsModel;
import com.beltavia.core.attachment2.definition.jaxb.ImportType;
import com.beltavia.core.attachment2.definition.jaxb.ParamType;
import com.beltavia.core.attachment2.definition.jaxb.ProcessingType;
import com.beltavia.core.attachment2.definition.jaxb.PropertyType;
import com.beltavia.core.attachment2.definition.jaxb.UnitType;
import com.beltavia.core.attachments2.a.b;
import com.beltavia.core.attachments2.dto.AnchorDescriptionDto;
import com.beltavia.core.attachments2.dto.AnchorDomainProperty;
import com.beltavia.core.attachments2.dto.AnchorDto;
import com.beltavia.core.attachments2.dto.AnchorModelDto;
import com.beltavia.core.attachments2.dto.ImportDto;
import com.beltavia.core.attachments2.dto.ProcessingDto;
import com.beltavia.core.attachments2.dto.UnitDto;
import com.beltavia.core.e.i;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;

public class AnchorModelReader implements com.beltavia.core.attachments2.a.a {

	/**
	 * Built once per reader from the AnchorsModel class and the XSD resource found on the
	 * classpath, then reused by every call to a.
	 */
	private i<AnchorsModel> modelLoader = new i<>(AnchorsModel.class, AnchorsModel.class.getResource("/resources/xmlns/attachment-anchors-2.xsd"));

	public AnchorModelDto a(final InputStream stream) throws b {
		AnchorsModel model;
		try {
			model = modelLoader.a(new StreamSource(stream), true);
		} catch (JAXBException | SAXException e) {
			// Both parse failure types are rethrown as b with the original message and cause, so
			// callers catch one checked exception.
			throw new b(e.getMessage(), e);
		}
		AnchorModelDto dto = new AnchorModelDto();
		dto.setId(model.getId());
		dto.setVersion(model.getVersion());
		// getMaster can yield null, and TRUE.equals turns both null and false into false.
		dto.setMaster(Boolean.TRUE.equals(model.getMaster()));
		dto.setImports(Collections.unmodifiableList(model.getImports().stream().map(t -> toImportDto(t)).collect(Collectors.toList())));
		// Duplicate keys keep the last value, as with every param map here: params a=1 then a=2
		// leave a mapped to 2.
		Map<String, String> params = new HashMap<>();
		model.getParams().forEach(p -> addParam(params, p));
		dto.setParams(Collections.unmodifiableMap(params));
		// Anchors and processings keep the order they have in the document.
		dto.setAnchors(Collections.unmodifiableList(model.getAnchors().stream().map(p -> toAnchorDto(p)).collect(Collectors.toList())));
		dto.setProcessings(Collections.unmodifiableList(model.getProcessings().stream().map(p -> toProcessingDto(p)).collect(Collectors.toList())));
		return dto;
	}

	private ImportDto toImportDto(ImportType t) {
		ImportDto dto = new ImportDto();
		dto.setSource(t.getSrc());
		return dto;
	}

	private ProcessingDto toProcessingDto(ProcessingType type) {
		ProcessingDto dto = new ProcessingDto();
		dto.setProfile(type.getProfile());
		List<UnitDto> units = new ArrayList<>();
		Map<String, String> params = new HashMap<>();
		// Params and units come interleaved in one list; the element's type decides where it goes,
		// and items of any other type are skipped.
		for (Object item : type.getParamsAndUnits()) {
			if (item instanceof UnitType) {
				units.add(toUnitDto((UnitType) item));
			} else if (item instanceof ParamType) {
				addParam(params, (ParamType) item);
			}
		}
		dto.setUnits(Collections.unmodifiableList(units));
		dto.setParams(Collections.unmodifiableMap(params));
		return dto;
	}

	private void addParam(Map<String, String> params, ParamType param) {
		params.put(param.getKey(), param.getValue());
	}

	private AnchorDto toAnchorDto(AnchorDefinitionType t) {
		AnchorDto dto = new AnchorDto();
		dto.setId(t.getId());
		dto.setAnchorPath(t.getAnchorPath());
		// The modality type and origin are dereferenced without a null check, so each parsed
		// anchor must carry both.
		dto.setModalityType(t.getModalityType().name());
		dto.setOrigin(t.getOrigin().getValue());
		dto.setSortExpr(t.getSort());
		dto.setExtention(Boolean.TRUE.equals(t.getExtends()));
		// With no description element, the DTO's description is left unset rather than given an
		// empty value.
		if (t.getDescription() != null) {
			dto.setDescription(toAnchorDescriptionDto(t.getDescription()));
		}
		Map<String, String> properties = new HashMap<>();
		// A missing properties element still yields an empty map, not null.
		if (t.getProperties() != null) {
			for (PropertyType propt : t.getProperties().getProperties()) {
				properties.put(propt.getKey(), propt.getValue());
			}
		}
		final Map<String, AnchorDomainProperty> anchorDomainProperties = new HashMap<>();
		// Domain properties are keyed by id, so a repeated id keeps only the last entry.
		t.getAnchorDomainProperties().stream().forEach(p -> anchorDomainProperties.put(p.getId(), toAnchorDomainProperty(p)));
		dto.setAnchorDomainProperties(Collections.unmodifiableMap(anchorDomainProperties));
		final Map<String, AnchorDomainProperty> attachmentDomainProperties = new HashMap<>();
		t.getAttachmentDomainProperties().stream().forEach(p -> attachmentDomainProperties.put(p.getId(), toAnchorDomainProperty(p)));
		dto.setAttachmentDomainProperties(Collections.unmodifiableMap(attachmentDomainProperties));
		dto.setProperties(Collections.unmodifiableMap(properties));
		return dto;
	}

	private AnchorDomainProperty toAnchorDomainProperty(AnchorExtraType p) {
		AnchorDomainProperty result = new AnchorDomainProperty();
		result.setId(p.getId());
		result.setDomainPath(p.getDomainPath());
		if (p.getDescription() != null) {
			result.setDescription(toAnchorDescriptionDto(p.getDescription()));
		}
		return result;
	}

	private AnchorDescriptionDto toAnchorDescriptionDto(AnchorDescriptionType description) {
		AnchorDescriptionDto dto = new AnchorDescriptionDto();
		dto.setKey(description.getKey());
		// The params value is passed on as is, without the unmodifiable wrapping used for the
		// other collections.
		dto.setParams(description.getParams());
		return dto;
	}

	private UnitDto toUnitDto(UnitType t) {
		UnitDto dto = new UnitDto();
		dto.setId(t.getId());
		dto.setExtention(Boolean.TRUE.equals(t.getExtends()));
		// The anchor-ref-or-link-path choice is told apart by its element's local name:
		// anchorLinkPath fills the link path, and any other name fills anchorRef. The other field
		// is never set.
		if ("anchorLinkPath".equals(t.getAnchorRefOrLinkPath().getName().getLocalPart())) {
			dto.setAnchorLinkPath(t.getAnchorRefOrLinkPath().getValue());
		} else {
			dto.setAnchorRef(t.getAnchorRefOrLinkPath().getValue());
		}
		Map<String, String> properties = new HashMap<>();
		if (t.getProperties() != null) {
			for (PropertyType propt : t.getProperties().getProperties()) {
				properties.put(propt.getKey(), propt.getValue());
			}
		}
		dto.setProperties(Collections.unmodifiableMap(properties));
		return dto;
	}

}

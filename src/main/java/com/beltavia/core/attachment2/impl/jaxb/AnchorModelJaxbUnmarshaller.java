/*
 * Parses an anchor model XML stream with a JAXB marshaller set up against a bundled schema and
 * turns the resulting AnchorsModel tree into AnchorModelDto objects. unmarshall copies the
 * top-level fields, then hands each import, param, anchor and processing to a private mapper.
 * mapAnchor and mapProcessing in turn call mapAnchorExtra, mapDescription, mapUnit and
 * processParam. Each mapper builds a fresh DTO per call and shares no state; only the marshaller
 * field, set once in the constructor, is reused across calls. Every list and map built here is
 * wrapped unmodifiable before it is stored.
 */
package com.beltavia.core.attachment2.impl.jaxb;

import com.beltavia.core.attachment2.definition.jaxb.AnchorDefinitionType;
import com.beltavia.core.attachment2.definition.jaxb.AnchorDescriptionType;
import com.beltavia.core.attachment2.definition.jaxb.AnchorExtraType;
import com.beltavia.core.attachment2.definition.jaxb.AnchorsModel;
import com.beltavia.core.attachment2.definition.jaxb.ImportType;
import com.beltavia.core.attachment2.definition.jaxb.ParamType;
import com.beltavia.core.attachment2.definition.jaxb.ProcessingType;
import com.beltavia.core.attachment2.definition.jaxb.PropertyType;
import com.beltavia.core.attachment2.definition.jaxb.UnitType;
import com.beltavia.core.attachments2.api.AnchorModelUnmarshaller;
import com.beltavia.core.attachments2.api.AnchorModelUnmarshallingException;
import com.beltavia.core.attachments2.dto.AnchorDescriptionDto;
import com.beltavia.core.attachments2.dto.AnchorDomainProperty;
import com.beltavia.core.attachments2.dto.AnchorDto;
import com.beltavia.core.attachments2.dto.AnchorModelDto;
import com.beltavia.core.attachments2.dto.ImportDto;
import com.beltavia.core.attachments2.dto.ProcessingDto;
import com.beltavia.core.attachments2.dto.UnitDto;
import com.beltavia.core.util.JAXBMarshaller;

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

public class AnchorModelJaxbUnmarshaller implements AnchorModelUnmarshaller {

	private JAXBMarshaller<AnchorsModel> marshaller;

	public AnchorModelJaxbUnmarshaller() {
		// The schema is resolved as an absolute classpath resource through AnchorsModel.class, and
		// the marshaller is reused by every unmarshall call on this instance.
		marshaller = new JAXBMarshaller<AnchorsModel>(AnchorsModel.class,
				AnchorsModel.class
						.getResource("/resources/xmlns/attachment-anchors-2.xsd"));
	}

	@Override
	public AnchorModelDto unmarshall(InputStream input)
			throws AnchorModelUnmarshallingException {

		AnchorsModel model;
		try {
			model = marshaller.<StreamSource> unmarshal(
					new StreamSource(input), true);
		} catch (JAXBException | SAXException e) {

			// JAXB and SAX failures are both rethrown as the checked
			// AnchorModelUnmarshallingException, keeping the original message and cause, so
			// callers handle a single exception type.
			throw new AnchorModelUnmarshallingException(e.getMessage(), e);
		}

		AnchorModelDto modelDto = new AnchorModelDto();
		modelDto.setId(model.getId());
		modelDto.setVersion(model.getVersion());
		// A missing master attribute (null) counts as false, as does any value other than
		// Boolean.TRUE.
		modelDto.setMaster(Boolean.TRUE.equals(model.getMaster()));
		modelDto.setImports(Collections.<ImportDto> unmodifiableList(model
				.getImports().stream().map((i) -> mapImport(i))
				.collect(Collectors.toList())));
		// Params collapse into a map, and with duplicate keys the later entry wins, e.g. a=1
		// followed by a=2 yields {a=2}.
		Map<String, String> params = new HashMap<String, String>();
		model.getParams().forEach((p) -> processParam(params, p));
		modelDto.setParams(Collections.<String, String> unmodifiableMap(params));

		modelDto.setAnchors(Collections.<AnchorDto> unmodifiableList(model
				.getAnchors().stream().map((a) -> mapAnchor(a))
				.collect(Collectors.toList())));
		modelDto.setProcessings(Collections
				.<ProcessingDto> unmodifiableList(model.getProcessings()
						.stream().map((p) -> mapProcessing(p))
						.collect(Collectors.toList())));

		return modelDto;
	}

	private ImportDto mapImport(ImportType item) {
		ImportDto dto = new ImportDto();
		dto.setSource(item.getSrc());
		return dto;
	}

	private ProcessingDto mapProcessing(ProcessingType item) {
		ProcessingDto dto = new ProcessingDto();
		dto.setProfile(item.getProfile());

		List<UnitDto> units = new ArrayList<UnitDto>();
		Map<String, String> params = new HashMap<String, String>();

		// Params and units arrive interleaved in one list; instanceof sorts them, units keep their
		// document order, and an element of any other type is ignored.
		for (Object unitItem : item.getParamsAndUnits()) {
			if (unitItem instanceof UnitType) {
				units.add(mapUnit((UnitType) unitItem));
			} else if (unitItem instanceof ParamType) {
				processParam(params, (ParamType) unitItem);
			}

		}

		dto.setUnits(Collections.<UnitDto> unmodifiableList(units));
		dto.setParams(Collections.<String, String> unmodifiableMap(params));
		return dto;
	}

	/**
	 * Shared by model-level and processing-level params; put overwrites an earlier value stored
	 * for the same key.
	 */
	private void processParam(Map<String, String> params, ParamType currentItem) {
		params.put(currentItem.getKey(), currentItem.getValue());
	}

	private AnchorDto mapAnchor(AnchorDefinitionType item) {
		AnchorDto dto = new AnchorDto();
		dto.setId(item.getId());
		dto.setAnchorPath(item.getAnchorPath());
		// The modality enum is stored by its constant name and origin by its value, so the DTO
		// holds plain strings.
		dto.setModalityType(item.getModalityType().name());
		dto.setOrigin(item.getOrigin().getValue());
		dto.setSortExpr(item.getSort());
		dto.setExtention(Boolean.TRUE.equals(item.getExtends()));
		// Without a description element, the DTO's description stays null.
		if (item.getDescription() != null) {
			dto.setDescription(mapDescription(item.getDescription()));
		}
		Map<String, String> properties = new HashMap<String, String>();
		// A missing properties wrapper leaves an empty map rather than null.
		if (item.getProperties() != null) {
			for (PropertyType propertyItem : item.getProperties()
					.getProperties()) {
				properties.put(propertyItem.getKey(), propertyItem.getValue());
			}
		}

		Map<String, AnchorDomainProperty> anchorDomainProperties = new HashMap<String, AnchorDomainProperty>();
		// Domain properties are keyed by their id; when two entries share an id, only the last one
		// mapped is kept.
		item.getAnchorDomainProperties()
				.stream()
				.forEach(
						(extra) -> anchorDomainProperties.put(extra.getId(),
								mapAnchorExtra(extra)));
		dto.setAnchorDomainProperties(Collections
				.<String, AnchorDomainProperty> unmodifiableMap(anchorDomainProperties));

		Map<String, AnchorDomainProperty> attachmentDomainProperties = new HashMap<String, AnchorDomainProperty>();
		item.getAttachmentDomainProperties()
				.stream()
				.forEach(
						(extra) -> attachmentDomainProperties.put(
								extra.getId(), mapAnchorExtra(extra)));
		dto.setAttachmentDomainProperties(Collections
				.<String, AnchorDomainProperty> unmodifiableMap(attachmentDomainProperties));

		dto.setProperties(Collections
				.<String, String> unmodifiableMap(properties));
		return dto;
	}

	private AnchorDomainProperty mapAnchorExtra(AnchorExtraType item) {
		AnchorDomainProperty dto = new AnchorDomainProperty();
		dto.setId(item.getId());
		dto.setDomainPath(item.getDomainPath());
		if (item.getDescription() != null) {
			dto.setDescription(mapDescription(item.getDescription()));
		}
		return dto;
	}

	/**
	 * Params are passed straight through from the JAXB type without being wrapped.
	 */
	private AnchorDescriptionDto mapDescription(AnchorDescriptionType item) {
		AnchorDescriptionDto description = new AnchorDescriptionDto();
		description.setKey(item.getKey());
		description.setParams(item.getParams());

		return description;
	}

	private UnitDto mapUnit(UnitType unitItem) {
		UnitDto unitDto = new UnitDto();
		unitDto.setId(unitItem.getId());
		unitDto.setExtention(Boolean.TRUE.equals(unitItem.getExtends()));
		// The unit holds one of two alternative elements, and the element's local name picks the
		// field: anchorLinkPath sets anchorLinkPath, any other name sets anchorRef, and the other
		// field is left unset.
		String localPart = unitItem.getAnchorRefOrLinkPath().getName()
				.getLocalPart();
		if ("anchorLinkPath".equals(localPart)) {
			unitDto.setAnchorLinkPath(unitItem.getAnchorRefOrLinkPath()
					.getValue());
		} else {
			unitDto.setAnchorRef(unitItem.getAnchorRefOrLinkPath()
					.getValue());
		}
		Map<String, String> properties = new HashMap<String, String>();

		if (unitItem.getProperties() != null) {
			for (PropertyType propertyItem : unitItem.getProperties()
					.getProperties()) {
				properties.put(propertyItem.getKey(), propertyItem.getValue());
			}
		}
		unitDto.setProperties(Collections
				.<String, String> unmodifiableMap(properties));

		return unitDto;
	}

}

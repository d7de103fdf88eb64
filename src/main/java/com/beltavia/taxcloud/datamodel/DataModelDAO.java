package com.beltavia.taxcloud.datamodel;

import com.beltavia.taxcloud.dto.AccessTokenDto;
import com.beltavia.taxcloud.dto.Attachment2Dto;
import com.beltavia.taxcloud.dto.DataModelDto;
import com.beltavia.taxcloud.dto.DataModelFilter;
import com.beltavia.taxcloud.dto.DataModelListItem;
import com.beltavia.taxcloud.dto.SubmissionDto;

import java.util.List;
import java.util.UUID;

/**
 * Persistence for data models, their submissions and attachments. Data models are keyed by UUID
 * and submissions by a string id.
 */
public interface DataModelDAO
{

    public void create(DataModelDto dataModel, UUID userId);
    
    /**
     * Unlike create, this takes an access token and returns a DataModelDto.
     */
    public DataModelDto createWithToken(DataModelDto dataModel, UUID userId, AccessTokenDto accessToken);

    public void save(DataModelDto dataModel, UUID userId);

    /**
     * endType is a SessionEndType value telling how the model is closed.
     */
    public void close(UUID dataModelId, SessionEndType endType);

    /**
     * Holt eine bestimmte Datenmodell-Version basierend auf einem gespeicherten Zustand.
     *
     * @param dataModelId
     *            die Id des Datenmodell, welches geladen werden soll
     * @return ein Objekt, welches Informationen uebder das Datenmodell enthaelt.
     */
    public DataModelDto load(UUID dataModelId, UUID priviledgedUserId, LoadMode loadMode);

    /**
     * Filtert Datenmodelle
     *
     * @param filter
     * @return Liefert eine Liste von Kurzinformationen ueber Datenmodelle zurueck
     */
    List<DataModelListItem> filter(DataModelFilter filter);

    public SubmissionDto getSubmission(String submissionId);

    public List<SubmissionDto> getSubmissionList(UUID dataModelId);

    public void saveSubmission(SubmissionDto submission);
    
    public void deleteSubmission(String submissionId);

    public void saveAttachment(Attachment2Dto attachment);
    
    public void deleteAttachment(Attachment2Dto attachment);

    public List<Attachment2Dto> getAttachmentList(UUID dataModelId);
    
    /**
     * Attachment refs are looked up within one data model id.
     */
    public Attachment2Dto getAttachmentByRef(String ref, UUID dataModelId);

    /**
     * deleteLocked is passed along with the DTO and the user id.
     */
    public void delete(DataModelDto dataModelDto, UUID userId, boolean deleteLocked);

}

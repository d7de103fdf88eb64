/*
 * Mutable holder for the five collaborators a form list reaches through it: settings, print job
 * options, document provider, form list service and field validator. Nothing is required at
 * construction, so each getter returns null until its setter has run, and the FormListBase
 * accessors pass such nulls straight on.
 */
package com.beltavia.jtax.g.i.formlist;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.tree.view.AppController;

public class FormListContext {

    private AppConfig settings;
    private PrintOptions job;
    private FormListProvider documentService;
    private com.beltavia.jtax.form2.FormList formListService;
    private AppController fieldValidator;

    /**
     * Drops all five references; FormListBase.dispose calls this and then forgets the context, so
     * the same context needs its setters called again before another list can use it.
     */
    public void reset() {
        this.settings = null;
        this.job = null;
        this.documentService = null;
        this.formListService = null;
        this.fieldValidator = null;
    }

    public AppConfig getSettings() {
        return settings;
    }

    public void setSettings(AppConfig settings) {
        this.settings = settings;
    }

    public PrintOptions getJob() {
        return job;
    }

    public void setJob(PrintOptions job) {
        this.job = job;
    }

    public FormListProvider getDocumentService() {
        return documentService;
    }

    public void setDocumentService(FormListProvider documentService) {
        this.documentService = documentService;
    }

    public com.beltavia.jtax.form2.FormList getFormListService() {
        return formListService;
    }

    public void setFormListService(com.beltavia.jtax.form2.FormList formListService) {
        this.formListService = formListService;
    }

    public AppController getFieldValidator() {
        return fieldValidator;
    }

    public void setFieldValidator(AppController fieldValidator) {
        this.fieldValidator = fieldValidator;
    }
}

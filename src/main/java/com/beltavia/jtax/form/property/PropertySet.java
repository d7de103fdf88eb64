/*
 * Carries a Form's companion page id, context message code and dialog name through three named
 * properties. The Form constructor copies only the values that are present, skipping a companion
 * id of -1 and blank strings, and applyTo writes back only the properties whose isEnabled is
 * false. The three are stored as one length-prefixed binary block in a fixed order and as a
 * properties element, and isValid is true only while all three report enabled.
 */
package com.beltavia.jtax.form.property;

import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.util2.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Three optional form properties, copied between a Form, a binary block and XML.
 */
public class PropertySet {
    private static final Logger LOG = LoggerFactory.getLogger(PropertySet.class);

    static final String TAG = "properties";

    private IntProperty2 companionPage = new IntProperty2("CompanionPage");
    private StringProperty contextMessageCode = new StringProperty("ContextMessageCode");
    private StringProperty nameForDialog = new StringProperty("NameForDialog");

    public PropertySet() {
    }

    public PropertySet(Form form) {
        this();

        if (form.getCompanionPageId() != -1) {
            companionPage.setValue(form.getCompanionPageId());
        }
        if (TextUtils.isNotBlank(form.getContextMessageCode())) {
            contextMessageCode.setText(form.getContextMessageCode());
        }
        if (TextUtils.isNotBlank(form.getDialogName())) {
            nameForDialog.setText(form.getDialogName());
        }
    }

    public boolean isValid() {
        return companionPage.isEnabled() && contextMessageCode.isEnabled() && nameForDialog.isEnabled();
    }

    /**
     * The three values are buffered first so the block can be prefixed with its byte length;
     * readData relies on that prefix and on this exact order.
     */
    public final void writeData(DataOutputStream dos) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos2 = new DataOutputStream(baos);
        companionPage.writeData(dos2);
        contextMessageCode.writeData(dos2);
        nameForDialog.writeData(dos2);
        dos2.flush();
        dos2.close();
        dos2 = null;

        byte[] ba = baos.toByteArray();
        dos.writeInt(ba.length);
        dos.write(ba);
        dos.flush();
    }

    /**
     * The whole block is consumed up front, so the outer stream ends up past it even when an inner
     * read fails. Such a failure is ignored and leaves the remaining properties with their
     * previous values.
     */
    public final void readData(DataInputStream dis) throws IOException {
        byte[] ba = new byte[dis.readInt()];

        dis.readFully(ba);

        DataInputStream dis2 = new DataInputStream(new ByteArrayInputStream(ba));
        try {
            companionPage.readData(dis2);
            contextMessageCode.readData(dis2);
            nameForDialog.readData(dis2);
        } catch (IOException e) {
            // ignore
        }
        dis2.close();
        dis2 = null;
    }

    public void applyTo(Form form) {
        if (!companionPage.isEnabled()) {
            form.setCompanionPageId(companionPage.getValue());
        }
        if (!contextMessageCode.isEnabled()) {
            form.setContextMessageCode(contextMessageCode.getText());
        }
        if (!nameForDialog.isEnabled()) {
            form.setDialogName(nameForDialog.getText());
        }
    }

    /**
     * The element opens one level deeper than the given level and its children two levels deeper,
     * and it is written even when no property emits anything.
     */
    public String toXml(int level) {
        StringBuffer sb = new StringBuffer();
        sb.append(XmlUtils.openTag(TAG, level + 1) + "\r\n");
        sb.append(toXmlBody(level + 2));
        sb.append(XmlUtils.closeTagIndented(TAG, level + 1));
        return sb.toString();
    }

    private String toXmlBody(int level) {
        StringBuffer sb = new StringBuffer();

        sb.append(companionPage.toXml(level));
        sb.append(contextMessageCode.toXml(level));
        sb.append(nameForDialog.toXml(level));

        return sb.toString();
    }

    /**
     * Each property looks up its own named child element; properties missing from the node keep
     * their current values.
     */
    public void loadFromElement(Element node) {
        companionPage.loadFromElement(node);
        contextMessageCode.loadFromElement(node);
        nameForDialog.loadFromElement(node);
    }
}

/*
 * Base for named settings kept both as XML property elements and as binary data. Subclasses supply
 * the value as text through getValueText and setValueText, and as bytes through writeData and
 * readData; toXml and loadFromElement work only through the text pair. The enabled flag is true
 * from construction and marks a property as having nothing to save. toXml emits an element only
 * while it is false, and the subclasses here clear it when a non-default value is set.
 */
package com.beltavia.jtax.form.property;

import com.beltavia.jtax.util2.XmlUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class BaseProperty {
    private static final Logger LOG = LoggerFactory.getLogger(BaseProperty.class);

    protected static final String NAME_TAG = "name";
    protected static final String PROPERTY_TAG = "property";

    private String name;
    private boolean enabled = true;

    public BaseProperty(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected void setEnabled(boolean b) {
        enabled = b;
    }

    protected abstract void writeData(DataOutputStream dos) throws IOException;
    protected abstract void readData(DataInputStream dos) throws IOException;

    protected abstract String getValueText();
    protected abstract void setValueText(String text);

    protected String getXmlName() {
        return XmlUtils.attribute(NAME_TAG, getName());
    }

    /**
     * Yields "" when the property is enabled or its trimmed text is empty. Otherwise it yields one
     * property element carrying the name attribute, and text in which XmlUtils finds special
     * characters is wrapped as CDATA.
     */
    protected String toXml(int level) {
        if (isEnabled()) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        String text = getValueText().trim();
        String nameAttr = getXmlName();
        if (text == null || text.length() == 0) {
            return sb.toString();
        }
        if (XmlUtils.containsSpecialChars(text)) {
            text = XmlUtils.wrapCdata(text);
        }

        sb.append(XmlUtils.openTagWithAttributes(PROPERTY_TAG, level, new String[]{nameAttr}));
        sb.append(text);
        sb.append(XmlUtils.closeTag(PROPERTY_TAG));

        return sb.toString();
    }

    protected void loadValueFromNode(Element node) {
        setValueText(XmlUtils.getText((Node) node));
    }

    /**
     * Only the first child property element whose name attribute equals this name, ignoring case,
     * is loaded; with no match the value is left unchanged.
     */
    protected void loadFromElement(Element root) {
        List<Node> offers = XmlUtils.getChildrenByName(root, PROPERTY_TAG);
        for (int i=0; i<offers.size(); i++) {
            Element offersNode = (Element) offers.get(i);
            if (getName().equalsIgnoreCase(XmlUtils.getAttribute(offersNode, NAME_TAG))) {
                loadValueFromNode(offersNode);
                break;
            }
        }
    }
}

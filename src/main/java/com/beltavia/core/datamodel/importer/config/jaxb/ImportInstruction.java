/*
 * JAXB binding for an import instruction, whose three attributes are a required path, a command
 * and an extension mode. The getters return NONE for an absent command or mode, so callers never
 * see null from them.
 */
package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportInstruction")
public class ImportInstruction {

    @XmlAttribute(name = "path", required = true)
    protected String path;
    @XmlAttribute(name = "command")
    protected InstructionCmd command;
    @XmlAttribute(name = "extensionMode")
    protected ExtensionMode extensionMode;

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

    /**
     * Returns NONE when the attribute is missing; setCommand(null) brings back that default.
     */
    public InstructionCmd getCommand() {
        if (command == null) {
            return InstructionCmd.NONE;
        } else {
            return command;
        }
    }

    public void setCommand(InstructionCmd value) {
        this.command = value;
    }

    /**
     * Returns NONE when the attribute is missing, the same default the other config types use.
     */
    public ExtensionMode getExtensionMode() {
        if (extensionMode == null) {
            return ExtensionMode.NONE;
        } else {
            return extensionMode;
        }
    }

    public void setExtensionMode(ExtensionMode value) {
        this.extensionMode = value;
    }

}

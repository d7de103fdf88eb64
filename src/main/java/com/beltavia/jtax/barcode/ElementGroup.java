/*
 * Gathers other controls under one type-19 control that is never visible, printable, editable or
 * in the tab order. Children go into a list through attachChild, which gives each one this group
 * as its validation and, when asked, a new UUID string as its value. Saving has two parts:
 * writeFields writes only each child's value string, and writeChildren writes nested groups in
 * full. Loading reverses this: readFields looks the strings up through the form's
 * indexOfIdentifier, and readChildren builds nested groups again. clone keeps the children's
 * values, while copy2 gives every copied descendant a new one.
 */
package com.beltavia.jtax.barcode;

import com.beltavia.jtax.chart.style.BaseStyle;
import com.beltavia.jtax.chart.style.EmptyStyle;
import com.beltavia.jtax.util2.UuidGenerator;

import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ElementGroup extends AbstractControl
{
    private static final Logger logger = LoggerFactory.getLogger(ElementGroup.class);
    /**
     * Entries added by attachChild get this group as their validation, but setChild puts a control
     * in directly without that step.
     */
    private List<AbstractControl> children = new ArrayList();
    /**
     * When false, readFields reads the child ids but leaves the group with no children.
     * readChildren and both copy constructors pass this flag on to the new groups they create.
     */
    private boolean resolveRefs = false;
    /**
     * toRecord builds this again on every call, so the value held between calls is only the most
     * recent record.
     */
    private EmptyStyle model;

    /**
     * setChildren runs after the id is set. It gives each listed child a new UUID value and sets
     * this group's bounds from the children's bounds.
     */
    public ElementGroup(ControlContainer container, String controlId, List<AbstractControl> controls)
    {
        super(container, (byte)19);
        this.setControlId(controlId);
        this.setChildren(controls);
    }

    /**
     * readChildren uses this constructor for nested groups, which start with no children until
     * their own fields and children are read.
     */
    public ElementGroup(ControlContainer container, boolean resolveRefs)
    {
        super(container, (byte)19);
        this.resolveRefs = resolveRefs;
    }

    /**
     * Children are cloned and added through addControl, which leaves their value unchanged. copy2 is
     * the variant that gives every copied child a fresh id.
     */
    public ElementGroup(ElementGroup source)
    {
        super(source);
        this.resolveRefs = source.getResolveRefs();

        for (int index = 0; index < source.getChildCount(); ++index)
        {
            this.addControl((AbstractControl)source.getChild(index).clone());
        }

    }

    @Override
	public Object clone()
    {
        // A deep copy in which every child keeps its value string. For copies with new values, use
        // copy2.
        return new ElementGroup(this);
    }

    @Override
	public boolean isEditable()
    {
        return false;
    }

    /**
     * Each non-group child is cloned and given a new UUID value. Nested groups are copied through
     * copy2, so new ids are assigned at every depth. A null list gives a copy with no children.
     */
    private ElementGroup(ElementGroup source, List<AbstractControl> controls)
    {
        super(source);
        this.resolveRefs = source.getResolveRefs();
        if (controls != null)
        {
            for (int index = 0; index < controls.size(); ++index)
            {
                AbstractControl control = (AbstractControl)controls.get(index);
                if (control.getType() == 19)
                {
                    this.attachChild(((ElementGroup)control).copy2(), true);
                }
                else
                {
                    this.attachChild((AbstractControl)control.clone(), true);
                }
            }

            Object released = null;
        }

    }

    /**
     * Passes this group's own child list to the private constructor, which copies every entry
     * instead of sharing it.
     */
    public ElementGroup copy2()
    {
        return new ElementGroup(this, this.children);
    }

    @Override
	public void dispose()
    {
        // Children are removed from the list but are not disposed here.
        super.dispose();
        this.children.clear();
    }

    @Override
	public boolean isPrintable()
    {
        return false;
    }

    @Override
	public boolean isVisible()
    {
        return false;
    }

    @Override
	public boolean isRequired()
    {
        return false;
    }

    @Override
    public int getTabOrder()
    {
        return -1;
    }

    protected boolean getResolveRefs()
    {
        return this.resolveRefs;
    }

    @Override
	protected void readRecord()
    {
        // The group has no fields of its own, so the record is an empty style passed through
        // isAllowedIn.
        this.model = new EmptyStyle();
        this.isAllowedIn(this.model);
    }

    @Override
	public BaseStyle toRecord()
    {
        this.readRecord();
        return this.model;
    }

    @Override
	protected void writeFields(DataOutputStream stream) throws IOException
    {
        // Writes the count, then one UTF string per child. For example, children with values "a"
        // and "b" write 2, "a", "b". The data inside each child is not written here.
        stream.writeInt(this.children.size());

        for (int index = 0; index < this.children.size(); ++index)
        {
            stream.writeUTF((this.children.get(index)).getValue());
        }

    }

    @Override
	protected void writeChildren(DataOutputStream stream) throws IOException
    {
        // Only type-19 children are written in full, after their count. For example, three
        // children with one nested group write the count 1 and that group. Other children exist in
        // the stream only as the id strings from writeFields.
        ArrayList groups = new ArrayList();

        int index;
        for (index = 0; index < this.children.size(); ++index)
        {
            if ((this.children.get(index)).getType() == 19)
            {
                groups.add((this.children.get(index)));
            }
        }

        stream.writeInt(groups.size());

        for (index = 0; index < groups.size(); ++index)
        {
            ((AbstractControl)groups.get(index)).writeTo(stream);
        }

    }

    @Override
	protected void readFields(DataInputStream stream)
    {
        ArrayList ids = new ArrayList();

        try
        {
            // If an IOException occurs while reading, the ids read so far are kept and resolved
            // below.
            int count = stream.readInt();

            for (int index = 0; index < count; ++index)
            {
                ids.add(stream.readUTF());
            }
        }
        catch (IOException e)
        {
            ;
        }

        this.children.clear();
        // Child ids are only resolved against the form when resolveRefs is set.
        if (this.resolveRefs)
        {
            for (int index = 0; index < ids.size(); ++index)
            {
                // Ids that the form cannot find (index -1) are skipped, so there can be fewer
                // children than ids written. The group adds the form's own control objects with
                // their values unchanged.
                int controlIndex = this.getForm().indexOfIdentifier((String)ids.get(index));
                if (controlIndex != -1)
                {
                    this.addControl(this.getForm().getControl(controlIndex));
                }
            }
        }

    }

    @Override
	protected void readChildren(DataInputStream stream)
    {
        // readFields clears the child list, so groups added here are kept only if this method runs
        // after readFields.
        try
        {
            int count = stream.readInt();

            for (int index = 0; index < count; ++index)
            {
                ElementGroup group = null;
                byte controlType = stream.readByte();
                switch (controlType)
                {
                    case 19:
                        // The nested group gets this group's form and resolveRefs flag before its
                        // own data is read from the stream.
                        group = new ElementGroup(this.getForm(), this.getResolveRefs());
                        this.readControl(stream, group);
                        break;
                    default:
                        // Any type byte other than 19 is logged, and nothing is added for that
                        // entry.
                        this.logger.warn("Unknown control type: " + controlType);
                        group = null;
                }

                if (group != null)
                {
                    this.addControl(group);
                }
            }
        }
        catch (IOException e)
        {
            ;
        }

    }

    @Override
	public boolean isContainer()
    {
        return false;
    }

    @Override
    public void setForm(ControlContainer container)
    {
        // Each child gets the same container. Nested groups pass it further down through their own
        // setForm.
        this.form = container;

        for (int index = 0; index < this.children.size(); ++index)
        {
            (this.children.get(index)).setForm(this.form);
        }

    }

    @Override
    public int getChildCount()
    {
        return this.children != null ? this.children.size() : 0;
    }

    @Override
    public AbstractControl getChild(int index)
    {
        return (this.children.get(index));
    }

    @Override
	public int indexOfChild(AbstractControl control)
    {
        return this.children.indexOf(control);
    }

    protected void setChildren(List<AbstractControl> controls)
    {
        // Each listed child gets a new UUID value. Nested groups are first passed to the form's
        // removeGroup. A null list leaves the group empty and does not change its bounds.
        this.children.clear();
        if (controls != null)
        {
            for (int index = 0; index < controls.size(); ++index)
            {
                AbstractControl control = (controls.get(index));
                if (control.getType() == 19)
                {
                    this.getForm().removeGroup(control);
                }

                this.attachChild(control, true);
            }

            controls = null;
            this.setBounds(this.getChildrenBounds());
        }

    }

    public void addControl(AbstractControl control)
    {
        // The child keeps its current value. The copy constructor, readFields and readChildren use
        // this method.
        this.attachChild(control, false);
    }

    private void attachChild(AbstractControl control, boolean assignNewId)
    {
        if (assignNewId)
        {
            // The new value is the string form of a freshly built UuidGenerator.
            control.setValue((new UuidGenerator()).toString());
        }

        control.setValidation(this);
        this.children.add(control);
    }

    public void detachChildren()
    {
        // Each child's value is cleared to the empty string and its validation link removed before
        // the list is emptied.
        for (int index = 0; index < this.children.size(); ++index)
        {
            (this.children.get(index)).setValue("");
            (this.children.get(index)).setValidation((ElementGroup)null);
        }

        this.children.clear();
    }

    public void unregisterChildren()
    {
        for (int index = 0; index < this.children.size(); ++index)
        {
            AbstractControl child = this.getChild(index);
            // Each child is removed from its own form. Any child that has children must be an
            // ElementGroup, or the cast below throws. This group's list is not cleared.
            child.getForm().removeControl(child);
            if (child.getChildCount() > 0)
            {
                ((ElementGroup)child).unregisterChildren();
            }
        }

        Object lastChild = null;
        Object lastGroup = null;
    }

    // Union of the children's bounds, padded by 4 on every side.
    private Rectangle2D getChildrenBounds()
    {
        // Example: children at (10,10,20,20) and (40,5,10,10) combine to (10,5,40,25), and the
        // padding makes it (6,1,48,33). With no children the result is (-4,-4,8,8).
        Rectangle2D bounds = new Rectangle2D.Float(0.0F, 0.0F, 0.0F, 0.0F);

        for (int index = 0; index < this.children.size(); ++index)
        {
            Rectangle2D childBounds = (this.children.get(index)).getRawBounds();
            if (bounds.isEmpty())
            {
                bounds = (Rectangle2D)childBounds.clone();
            }
            else
            {
                bounds.add(childBounds);
            }
        }

        bounds.add(bounds.getX() - 4.0D, bounds.getY() - 4.0D);
        bounds.add(bounds.getMaxX() + 4.0D, bounds.getMaxY() + 4.0D);
        return bounds;
    }

    @Override
	protected boolean isPropertySupported(int property)
    {
        // Only four property numbers are reported as supported. Every other number gives false.
        switch (property)
        {
            case 1:
                return true;
            case 12:
                return true;
            case 13:
                return true;
            case 14:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getPropertyCount() { return 0; }

    @Override
    public void renameControl(String oldName, String newName)
    {
        // The rename reaches every child, and nested groups pass it on to their own children.
        super.renameControl(oldName, newName);

        for (int index = 0; index < this.children.size(); ++index)
        {
            this.children.get(index).renameControl(oldName, newName);
        }

    }

    @Override
    public void setChild(int index, AbstractControl control)
    {
        // The new control is put in place without attachChild, so its value and validation stay as
        // they are.
        this.children.set(index, control);
    }
}

/*
 * Bookmark tree node: addChild links parent and child both ways, getParent walks up, and
 * getChildren returns a fresh array on each call, so callers cannot alter the list. Page indexes
 * are plain values; setDestination copies one, so a later change to the other bookmark is not
 * followed.
 */
package com.beltavia.jtax.pdf.dedupe;

import java.util.ArrayList;
import java.util.List;

/**
 * A PDF bookmark (outline item): a title that opens a page, given by its 0-based index in the
 * written document, with child bookmarks below it.
 */
public class ContentOperator {

    private final String title;
    private int pageIndex;
    private ContentOperator parent;
    private final List<ContentOperator> children = new ArrayList<ContentOperator>();

    /** A default bookmark is one the page list made for a page of its own. */
    private boolean isDefault;

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public ContentOperator(int pageIndex, String title) {
        this.pageIndex = pageIndex;
        this.title = title;
    }

    public void addChild(ContentOperator child) {
        // The child is not taken out of a former parent's list, and adding the same child twice
        // lists it twice.
        child.parent = this;
        children.add(child);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public ContentOperator[] getChildren() {
        return children.toArray(new ContentOperator[0]);
    }

    public ContentOperator getParent() {
        return parent;
    }

    public String getTitle() {
        return title;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** Lets this bookmark open the page the other one opens. */
    public void setDestination(ContentOperator other) {
        this.pageIndex = other.pageIndex;
    }

    /** Makes the given bookmarks the top level: they get no parent. */
    public static void setBookmarks(ContentOperator[] roots) {
        // Only the parent links change; the roots' children and page indexes stay as they are.
        for (ContentOperator root : roots) {
            root.parent = null;
        }
    }
}

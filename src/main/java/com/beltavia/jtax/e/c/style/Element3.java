/*
 * Holds an index, a scale and a path, and writes them to a data stream in that order. Equality and
 * the hash code use only the index. Two elements with the same index are therefore equal whatever
 * their scale or path.
 */
package com.beltavia.jtax.e.c.style;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Element3 {

    private static final Logger log = LoggerFactory.getLogger(Element3.class);

    private int index;
    private float scale;

    private PathData path = new PathData();

    public Element3() {
        this(0);
    }

    public Element3(int index) {
        this.index = index;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Element3)) {
            return false;
        }
        Element3 compared = (Element3) obj;
        return compared.index == this.index;
    }

    @Override
    public int hashCode() {
        return this.index;
    }

    public void setPath(PathData path) {
        this.path = path;
    }

    public PathData getPath() {
        return path;
    }

    /**
     * Writes the index, then the scale, then the path's own encoding, so read must consume them in
     * exactly this order.
     */
    public void write(DataOutputStream dos) throws IOException {
        dos.writeInt(index);
        dos.writeFloat(scale);
        path.write(dos);
        dos.flush();
    }

    /**
     * Reads into the existing path object rather than replacing it.
     */
    public void read(DataInputStream dis) throws IOException {
        index = dis.readInt();
        scale = dis.readFloat();
        path.read(dis);
    }
}

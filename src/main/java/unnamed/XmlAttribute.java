package unnamed;

/**
 * <code>XmlAttribute</code> represents an attribute of an element.  It has a name, value, and may have a namespace.
 */
public final class XmlAttribute {
    public String namespace;
    public String name;
    public String value;

    /**
     * Creates a new instance of the <code>XmlAttribute</code> class with the specified namespace, name, and value.
     * @param namespace the namespace.
     * @param name the name.
     * @param value the value.
     */
    public XmlAttribute(String namespace, String name, String value) {
        // normalize null namespaces to ""
        this.namespace = (namespace != null ? namespace : "");
        this.name = name;
        this.value = value;
    }

    /** Returns the attribute's value. */
    public final String getValue() {
        return this.value;
    }

    /** Returns the attribute's name. */
    public final String getName() {
        return this.name;
    }

    /**
     * Returns a <code>String</code> representation of an <code>XmlAttribute</code> object.  For example, {namespace}attrName="attrValue".
     * @return a <code>String</code> representation of an <code>XmlAttribute</code> object.
     */
    public final String toString() {
        StringBuffer buf = new StringBuffer();
        // A namespace is shown in braces before the name only when it is not empty, giving
        // {ns}name="value".
        if (!this.namespace.equals("")) {
            buf.append("{");
            buf.append(this.namespace);
            buf.append("}");
            buf.append(this.name);
        }
        else {
            buf.append(this.name);
        }
        buf.append("=\"");
        buf.append(this.value);
        buf.append("\"");

        return buf.toString();
    }
}

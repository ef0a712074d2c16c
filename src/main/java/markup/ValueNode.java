package markup;

import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Node;

import org.jsoup.helper.Validate;

/**
 * value is either a plain String stored under the key nodeName(), or an Attributes set once other keys
 * are written.
 */
public abstract class ValueNode extends Node {
    public static final List<Node> EMPTY_CHILDREN = Collections.emptyList();
    public Object value;

    @Override
    public String attr(String key) {
        Validate.notNull(key);
        if (!(this.value instanceof Attributes)) {
            // Before conversion, only the key nodeName() returns the value. Every other key returns "".
            return key.equals(nodeName()) ? (String) this.value : "";
        }
        return super.attr(key);
    }

    @Override
    public Node attr(String key, String attributeValue) {
        // Only nodeName() on a plain value replaces it directly. Any other key converts first, so
        // the old value survives under nodeName().
        if (this.value instanceof Attributes || !key.equals(nodeName())) {
            ensureAttributes();
            super.attr(key, attributeValue);
        } else {
            this.value = attributeValue;
        }
        return this;
    }

    @Override
    public String baseUri() {
        Node parent = parentNode();
        // Without a parent the result is "".
        return parent != null ? parent.baseUri() : "";
    }

    @Override
    public int childNodeSize() {
        // childNodeSize returns 0 and ensureChildNodes returns the shared immutable empty list: this node never has children.
        return 0;
    }

    @Override
    public Node doClone(Node parent) {
        ValueNode valueNode = (ValueNode) super.doClone(parent);
        Object current = this.value;
        if (current instanceof Attributes) {
            // The attribute set is cloned so the copy does not share it. A String value is shared,
            // being immutable.
            valueNode.value = ((Attributes) current).clone();
        }
        return valueNode;
    }

    @Override
    public Node empty() {
        return this;
    }

    @Override
    public List<Node> ensureChildNodes() {
        return EMPTY_CHILDREN;
    }

    @Override
    public boolean hasAttr(String key) {
        // Even these reads convert a plain value into an attribute set.
        ensureAttributes();
        return super.hasAttr(key);
    }

    @Override
    public String absUrl(String key) {
        ensureAttributes();
        return super.absUrl(key);
    }

    @Override
    public final boolean hasAttributes() {
        return this.value instanceof Attributes;
    }

    public String getOwnValue() {
        return attr(nodeName());
    }

    // Replaces a plain string value by an attribute set that holds it under the node name.
    public final void ensureAttributes() {
        Object current = this.value;
        if (current instanceof Attributes) {
            return;
        }
        Attributes attributes = new Attributes();
        this.value = attributes;
        // A null value leaves an empty set rather than an entry under nodeName().
        if (current != null) {
            attributes.put(nodeName(), (String) current);
        }
    }

    @Override
    public final Attributes attributes() {
        ensureAttributes();
        return (Attributes) this.value;
    }
}

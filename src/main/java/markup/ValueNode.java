package markup;

import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Node;

import validate.Validator;

/**
 * value is either a plain String stored under the key p(), or an Attributes set once other keys
 * are written.
 */
public abstract class ValueNode extends Node {
    public static final List<Node> EMPTY_CHILDREN = Collections.emptyList();
    public Object value;

    @Override
    public String b(String key) {
        Validator.check(key);
        if (!(this.value instanceof Attributes)) {
            // Before conversion, only the key p() returns the value. Every other key returns "".
            return key.equals(p()) ? (String) this.value : "";
        }
        return super.b(key);
    }

    @Override
    public Node c(String key, String attributeValue) {
        // Only "#doctype" on a plain value replaces it directly. Any other key converts first, so
        // the old value survives under p().
        if (this.value instanceof Attributes || !key.equals("#doctype")) {
            ensureAttributes();
            super.c(key, attributeValue);
        } else {
            this.value = attributeValue;
        }
        return this;
    }

    @Override
    public String e() {
        Node parent = this.i;
        // Without a parent the result is "".
        return parent != null ? parent.e() : "";
    }

    @Override
    public int f() {
        // f returns 0 and k returns the shared immutable empty list: this node never has children.
        return 0;
    }

    @Override
    public Node i(Node parent) {
        ValueNode valueNode = (ValueNode) super.i(parent);
        Object current = this.value;
        if (current instanceof Attributes) {
            // The attribute set is cloned so the copy does not share it. A String value is shared,
            // being immutable.
            valueNode.value = ((Attributes) current).clone();
        }
        return valueNode;
    }

    @Override
    public Node j() {
        return this;
    }

    @Override
    public List<Node> k() {
        return EMPTY_CHILDREN;
    }

    @Override
    public boolean l(String key) {
        // Even these reads convert a plain value into an attribute set.
        ensureAttributes();
        return super.l(key);
    }

    @Override
    public String a(String key) {
        ensureAttributes();
        return super.a(key);
    }

    @Override
    public final boolean m() {
        return this.value instanceof Attributes;
    }

    public String getOwnValue() {
        return b(p());
    }

    // Replaces a plain string value by an attribute set that holds it under the node name.
    public final void ensureAttributes() {
        Object current = this.value;
        if (current instanceof Attributes) {
            return;
        }
        Attributes attributes = new Attributes();
        this.value = attributes;
        // A null value leaves an empty set rather than an entry under p().
        if (current != null) {
            attributes.s(p(), (String) current);
        }
    }

    @Override
    public final Attributes d() {
        ensureAttributes();
        return (Attributes) this.value;
    }
}

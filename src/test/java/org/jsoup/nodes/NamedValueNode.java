package org.jsoup.nodes;

import java.io.IOException;

import markup.ValueNode;

/** A concrete ValueNode for the tests; it sits in jsoup's package to write jsoup's package-private output hooks. */
public class NamedValueNode extends ValueNode {
    private final String name;

    public NamedValueNode(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String nodeName() {
        return name;
    }

    @Override
    protected void doSetBaseUri(String baseUri) {
    }

    @Override
    void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        accum.append(getOwnValue());
    }

    @Override
    void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {
    }
}

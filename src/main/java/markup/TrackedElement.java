package markup;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import parser.ElementTag;

/**
 * childList is kept beside the normal children. Removing a child through w also drops it from
 * childList.
 */
public class TrackedElement extends Element {
    public final Elements childList;

    public TrackedElement(ElementTag tag, String baseUri, Attributes attributes) {
        super(tag, null, attributes);
        this.childList = new Elements();
    }

    @Override
    public TrackedElement clone() {
        return (TrackedElement) super.clone();
    }

    @Override
    public Node h_4() {
        return clone();
    }

    @Override
    public void w(Node node) {
        super.w(node);
        this.childList.remove(node);
    }
}

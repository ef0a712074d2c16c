package markup;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import org.jsoup.parser.Tag;

/**
 * childList is kept beside the normal children. Removing a child through removeChild also drops it from
 * childList.
 */
public class TrackedElement extends Element {
    public final Elements childList;

    public TrackedElement(Tag tag, String baseUri, Attributes attributes) {
        super(tag, baseUri, attributes);
        this.childList = new Elements();
    }

    @Override
    public TrackedElement clone() {
        return (TrackedElement) super.clone();
    }

    @Override
    public void removeChild(Node node) {
        super.removeChild(node);
        this.childList.remove(node);
    }
}

/*
 * Checks two node behaviours: removing an element from the tree also takes it out of
 * TrackedElement's childList, and a NamedValueNode holds a single plain value, read under its own
 * node name, until writing another key gives it a real attribute map.
 */
package markup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.NamedValueNode;
import org.jsoup.parser.Tag;
import org.junit.Test;

public class MarkupTest {
    @Test
    public void removingAChildDropsItFromChildList() {
        TrackedElement form = new TrackedElement(Tag.valueOf("form"), "", new Attributes());
        Element input = form.appendElement("input");
        Element label = form.appendElement("label");
        // Both children are put into childList by hand, so it and the node list each start with
        // two entries.
        form.childList.add(input);
        form.childList.add(label);

        input.remove();

        assertEquals(1, form.childNodeSize());
        assertEquals(1, form.childList.size());
        assertEquals(label, form.childList.get(0));
    }

    @Test
    public void valueNodeKeepsItsPlainValueUntilAnotherKeyIsWritten() {
        NamedValueNode node = new NamedValueNode("#text", "mitosis");
        assertEquals("mitosis", node.attr("#text"));
        assertEquals("", node.attr("class"));
        assertFalse(node.hasAttributes());

        node.attr("class", "term");

        assertTrue(node.hasAttributes());
        assertEquals("mitosis", node.getOwnValue());
        assertEquals("term", node.attr("class"));
        assertEquals(2, node.attributes().size());
    }
}

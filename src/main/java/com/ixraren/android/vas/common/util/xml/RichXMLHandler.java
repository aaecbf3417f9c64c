/*
 * SAX handler that builds a full XmlNode tree, attributes included. mOpen holds the elements still
 * open and mTexts holds one text buffer per open element, pushed and popped together. The first
 * element becomes the root.
 */
package com.ixraren.android.vas.common.util.xml;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.Deque;

public class RichXMLHandler extends XmlNodeResultHandler {
    private final Deque<XmlNode> mOpen = new ArrayDeque<XmlNode>();
    private final Deque<StringBuilder> mTexts = new ArrayDeque<StringBuilder>();
    private XmlNode mRoot;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        XmlNode node = new XmlNode(qName, "");
        for (int i = 0; i < attributes.getLength(); i++) {
            node.mapAttrs.put(attributes.getQName(i), attributes.getValue(i));
        }
        if (mOpen.isEmpty()) {
            mRoot = node;
        } else {
            // Children are keyed by tag name, so repeated sibling tags overwrite: in
            // <a><b>1</b><b>2</b></a>, a keeps only the b with value "2".
            mOpen.peek().mapChilds.put(qName, node);
        }
        mOpen.push(node);
        mTexts.push(new StringBuilder());
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (!mTexts.isEmpty()) {
            mTexts.peek().append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Text is collected only for the innermost open element, so a parent's value excludes its
        // children's text.
        mOpen.pop().value = mTexts.pop().toString().trim();
    }

    @Override
    public XmlNode getResult() {
        return mRoot;
    }

}

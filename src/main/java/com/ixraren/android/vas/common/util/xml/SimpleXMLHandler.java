/*
 * Collects the trimmed text of elements whose names are in a key list into one root node, ignoring
 * all other elements. startElement opens a buffer for a key, characters appends to it while it is
 * open, and endElement stores it under the name. For example, keys flag and msg on
 * <resp><flag>1</flag><msg>ok</msg></resp> give flag→1 and msg→ok.
 */
package com.ixraren.android.vas.common.util.xml;

import org.xml.sax.Attributes;

import java.util.Arrays;
import java.util.List;

/**
 * 只取指定key的元素: 结果的mapChilds中为 key -> XmlNode(key, 元素文本)
 */
public class SimpleXMLHandler extends XmlNodeResultHandler {
	private final List<String> mKeys;
	/**
	 * There is one root per handler, so parsing again with the same handler adds to the earlier
	 * result.
	 */
	private final XmlNode mRoot = new XmlNode();
	private StringBuilder mText;

	public SimpleXMLHandler(String[] keys) {
		mKeys = Arrays.asList(keys);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (mKeys.contains(qName)) {
			mText = new StringBuilder();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Text of non-key children inside a key element is appended too: <msg>a<b>c</b></msg>
		// yields "ac".
		if (mText != null) {
			mText.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (mText != null && mKeys.contains(qName)) {
			mRoot.mapChilds.put(qName, new XmlNode(qName, mText.toString().trim()));
			mText = null;
		}
	}

	@Override
	public XmlNode getResult() {
		return mRoot;
	}
}

/*
 * Parses the stream with a fresh SAX parser, feeding its events to the given handler, and then
 * returns whatever the handler built. Parser and IO exceptions propagate to the caller.
 */
package com.ixraren.android.vas.common.util;

import com.ixraren.android.vas.common.util.xml.XmlNode;
import com.ixraren.android.vas.common.util.xml.XmlNodeResultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

public class XmlUtil {

	/**
	 * 用handler解析xml数据流, 返回handler的解析结果
	 */
	public static XmlNode parseXmlData(InputStream is, XmlNodeResultHandler handler) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
		return handler.getResult();
	}
}

/*
 * Base for SAX handlers that expose their parsed tree through getResult once parsing ends.
 */
package com.ixraren.android.vas.common.util.xml;

import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlNodeResultHandler extends DefaultHandler {

    public abstract XmlNode getResult();

}

package com.ixraren.android.vas.common.util.xml;

public class RichXMLHandler extends XmlNodeResultHandler {

    @Override
    public XmlNode getResult() {
        return null;
    }

}

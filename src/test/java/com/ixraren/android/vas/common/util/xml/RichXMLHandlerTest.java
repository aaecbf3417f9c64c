/*
 * Parses a small nested document with RichXMLHandler through XmlUtil. It checks that the root is
 * the outermost element, that attributes land in mapAttrs, and that child elements at each level
 * are reached by name through mapChilds, with their text in value.
 */
package com.ixraren.android.vas.common.util.xml;

import static org.junit.Assert.assertEquals;

import com.ixraren.android.vas.common.util.XmlUtil;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class RichXMLHandlerTest {
	@Test
	public void givesTheWholeTree() throws Exception {
		String xml = "<game id=\"7\"><name>fun</name><level><boss hp=\"9\">dragon</boss></level></game>";
		XmlNode root = XmlUtil.parseXmlData(new ByteArrayInputStream(xml.getBytes()), new RichXMLHandler());
		assertEquals("game", root.key);
		assertEquals("7", root.mapAttrs.get("id"));
		assertEquals("fun", root.mapChilds.get("name").value);
		XmlNode boss = root.mapChilds.get("level").mapChilds.get("boss");
		assertEquals("dragon", boss.value);
		assertEquals("9", boss.mapAttrs.get("hp"));
	}
}

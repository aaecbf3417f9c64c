/*
 * Mutable tree node holding a tag name, trimmed text, attributes and children keyed by tag name.
 */
package com.ixraren.android.vas.common.util.xml;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class XmlNode {

	public XmlNode(String key, String value) {
		this.key = key;
		this.value = value;
	}
	
	public XmlNode() {
		
	}

	public String key = "";
	public String value = "";
	
	public Map<String, String> mapAttrs = new HashMap<String, String>();
	public Map<String, XmlNode> mapChilds = new HashMap<String, XmlNode>();
	
	/**
	 * Prints this node and then its children recursively, in hash order; e.g. root r with child
	 * a="1" gives "{r:}{a:1}".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		Set<String> keySets = mapChilds.keySet();
		
		sb.append("{");
		sb.append(this.key + ":");
		sb.append(this.value);
		sb.append("}");
		for (String key : keySets) {
			XmlNode node = mapChilds.get(key);
			sb.append(node.toString());
		}
		return sb.toString();
	}
}

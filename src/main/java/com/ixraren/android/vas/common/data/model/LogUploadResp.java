/*
 * Parses an XML reply from a log upload into a flag and a message.
 */
package com.ixraren.android.vas.common.data.model;

import com.ixraren.android.vas.common.util.XmlUtil;
import com.ixraren.android.vas.common.util.xml.SimpleXMLHandler;
import com.ixraren.android.vas.common.util.xml.XmlNode;
import com.ixraren.android.vas.common.util.xml.XmlNodeResultHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class LogUploadResp {
	private String flg = "";
	private String msg = "";

	public LogUploadResp(byte[] data) {
		InputStream is = new ByteArrayInputStream(data);
		// The handler collects the flag and msg elements. Any parse error or missing element, such
		// as a null child lookup, lands in the catch, which sets flag 2 with an error message.
		// isSuccess then returns false, because it needs the trimmed flag to equal "1".
		XmlNodeResultHandler handler = new SimpleXMLHandler(new String[] { "flag", "msg" });
		try {
			XmlNode xmlNode = XmlUtil.parseXmlData(is, handler);
			flg = xmlNode.mapChilds.get("flag").value;
			msg = xmlNode.mapChilds.get("msg").value;
		} catch (Exception e) {
			flg = "2";
			msg = "upload resp is invalid ";
		}
	}

	public String getFlg() {
		return flg;
	}

	public void setFlg(String flg) {
		this.flg = flg;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isSuccess() {
		return flg.trim().equals("1");
	}
}

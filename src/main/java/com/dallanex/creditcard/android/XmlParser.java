package com.dallanex.creditcard.android;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * 解析应答 XML
 */
public class XmlParser {

	/**
	 * Returns null when the text is not well-formed XML.
	 */
	public static Document parse(String xml) {
		try {
			// A null xml also lands in the catch and returns null. The factory keeps its defaults,
			// so namespaces are not recognised.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

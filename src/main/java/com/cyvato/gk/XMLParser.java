package com.cyvato.gk;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Fetches the web service's XML and reads its records.
 */
public class XMLParser {

	/**
	 * Returns the body of an HTTP GET of url, or null when the request fails.
	 */
	public String getXmlFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			Log.e("XMLParser", "GET " + url + " failed", e);
			return null;
		}
	}

	/**
	 * Parses xml to a DOM Document, or returns null when it is no well-formed XML.
	 */
	public Document getDomElement(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		} catch (Exception e) {
			Log.e("XMLParser", "parse failed", e);
			return null;
		}
	}

	/**
	 * Returns the text of item's first child element named str.
	 */
	public String getValue(Element item, String str) {
		return item.getElementsByTagName(str).item(0).getTextContent();
	}
}

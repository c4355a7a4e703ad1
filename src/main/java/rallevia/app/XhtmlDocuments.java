package rallevia.app;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Liest einen XHTML-Text als DOM-Dokument für das XHTMLPanel. Die DTD im DOCTYPE der Vorlagen wird
 * nicht geladen (keine Verbindung nach außen), das Dokument muss daher ohne benannte Entities
 * auskommen.
 */
public class XhtmlDocuments {

	public static Document parse(String xhtml) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setValidating(false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// externe Entities bleiben leer
		builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		return builder.parse(new InputSource(new StringReader(xhtml)));
	}
}

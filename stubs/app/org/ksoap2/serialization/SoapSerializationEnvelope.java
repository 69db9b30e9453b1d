// Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope of the ksoap2-android library
// (not served by any Maven registry). Only what AnnouncementTask and HttpTransportSE use: the
// dotNet switch, setOutputSoapObject, and writing the SOAP 1.1 request / reading the reply.
// The request body is the output SoapObject; its plain-valued properties become child elements
// (in the operation's namespace when dotNet is set, unqualified otherwise, as .NET services expect
// or not), typed with xsi:type. The reply body's first element is read into bodyIn as a tree:
// an element with child elements (or an empty one) becomes a SoapObject whose properties are named
// by the children's local names, an element with text a SoapPrimitive; a <Fault> becomes a SoapFault.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Set for .NET services: the request's child elements carry the operation's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Writes the whole envelope with the body made from bodyOut. */
    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        if (bodyOut instanceof SoapObject) writeObject(writer, (SoapObject) bodyOut);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
        writer.endDocument();
        writer.flush();
    }

    private void writeObject(XmlSerializer writer, SoapObject object) throws IOException {
        String namespace = object.getNamespace() == null ? "" : object.getNamespace();
        if (dotNet) writer.setPrefix("", namespace);
        writer.startTag(namespace, object.getName());
        for (int i = 0; i < object.getPropertyCount(); i++) {
            Object value = object.getProperty(i);
            if (value instanceof SoapObject) {
                writeObject(writer, (SoapObject) value);
                continue;
            }
            String childNamespace = dotNet ? namespace : "";
            String name = object.getPropertyName(i);
            writer.startTag(childNamespace, name);
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else {
                String type = xsdType(value);
                if (type != null) writer.attribute(XSI, "type", "d:" + type);
                writer.text(String.valueOf(value));
            }
            writer.endTag(childNamespace, name);
        }
        writer.endTag(namespace, object.getName());
    }

    private static String xsdType(Object value) {
        if (value instanceof String) return "string";
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        if (value instanceof Double) return "double";
        return null;
    }

    /** Reads a reply envelope (a namespace-aware parser placed before it) into bodyIn. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
            // The header is dropped; ksoap2 keeps its elements in headerIn.
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        parser.nextTag();
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            bodyIn = null;
        } else if ("Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace())) {
            bodyIn = readFault(parser);
        } else {
            bodyIn = read(parser);
        }
    }

    /** Reads the element at the parser's START_TAG, leaving the parser on its END_TAG. */
    private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        StringBuilder text = new StringBuilder();
        SoapObject object = null;
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) object = new SoapObject(namespace, name);
                String child = parser.getName();
                object.addProperty(child, read(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT || event == XmlPullParser.ENTITY_REF) {
                text.append(parser.getText());
            }
            event = parser.next();
        }
        if (object != null) {
            if (text.toString().trim().length() != 0) throw new RuntimeException("Malformed input: Mixed content");
            return object;
        }
        // Attributes are not read, so an xsi:nil element also becomes an empty SoapObject, where
        // ksoap2 gives null.
        if (text.length() == 0) return new SoapObject(namespace, name);
        return new SoapPrimitive(namespace, name, text.toString());
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String code = null;
        String string = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if ("faultcode".equals(name)) code = parser.nextText();
            else if ("faultstring".equals(name)) string = parser.nextText();
            else skip(parser);
        }
        return new SoapFault(code, string);
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
        }
    }
}

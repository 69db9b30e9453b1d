// Stand-in for org.ksoap2.transport.HttpTransportSE of the ksoap2-android library (not served by
// any Maven registry). Only what AnnouncementTask uses: call() posts the SOAP 1.1 envelope to the
// URL over HttpURLConnection (text/xml, SOAPAction header) and reads the reply into the envelope's
// bodyIn. A 500 reply is read as well (it carries the SOAP fault); any other non-2xx status throws.
package org.ksoap2.transport;

import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {

    private static final int TIMEOUT = 20000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        // ML Kit's counterpart here is ksoap2, whose call() accepts any SoapEnvelope; this stub
        // casts, so passing a plain SoapEnvelope throws ClassCastException.
        SoapSerializationEnvelope soapEnvelope = (SoapSerializationEnvelope) envelope;
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        XmlSerializer writer = Xml.newSerializer();
        writer.setOutput(request, "UTF-8");
        soapEnvelope.write(writer);
        byte[] body = request.toByteArray();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }

            int status = connection.getResponseCode();
            InputStream in;
            if (status >= 200 && status < 300) in = connection.getInputStream();
            else if (status == 500) in = connection.getErrorStream();
            else throw new IOException("HTTP request failed, HTTP status: " + status);
            if (in == null) throw new IOException("HTTP request failed, HTTP status: " + status);

            try (InputStream reply = in) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(reply, null);
                soapEnvelope.parse(parser);
            }
        } finally {
            connection.disconnect();
        }
    }
}

// Stand-in for org.ksoap2.SoapEnvelope of the ksoap2-android library (not served by any Maven
// registry). Only what the app's AnnouncementTask touches: the SOAP 1.1 version constant and the
// bodyIn/bodyOut of one call. Serialization and parsing live in SoapSerializationEnvelope.
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1. */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The body element of the reply: a SoapObject, or a SoapFault when the service answered with a fault. */
    public Object bodyIn;

    /** The body element to send. */
    public Object bodyOut;

    public int version;

    /**
     * The version is only stored: every version writes SOAP 1.1, where ksoap2 uses other
     * namespaces for VER12.
     */
    public SoapEnvelope(int version) {
        this.version = version;
    }
}

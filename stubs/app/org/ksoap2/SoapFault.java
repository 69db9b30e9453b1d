// Stand-in for org.ksoap2.SoapFault of the ksoap2-android library (not served by any Maven
// registry): a <Fault> reply, put in SoapEnvelope.bodyIn in place of the reply's SoapObject.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        // The message is "code: string"; in ksoap2, getMessage() gives only the faultstring.
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}

// Stand-in for org.ksoap2.serialization.SoapObject of the ksoap2-android library (not served by
// any Maven registry). Only what AnnouncementTask and the envelope use: a SOAP element with named
// properties in document order; a property is a SoapObject (an element with child elements, or an
// empty one), a SoapPrimitive (an element with text) or, in a request, a plain value.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    protected String namespace;
    protected String name;
    protected Object innerText;

    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public Object getInnerText() {
        return innerText;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    String getPropertyName(int index) {
        return names.get(index);
    }

    public boolean hasProperty(String name) {
        return names.indexOf(name) >= 0;
    }

    /** The first property of that name; a name not present is an error, as in ksoap2. */
    public Object getProperty(String name) {
        int index = names.indexOf(name);
        if (index < 0) throw new RuntimeException("illegal property: " + name);
        return values.get(index);
    }

    /** The text of a primitive property; "" when the property is absent or is not a primitive. */
    public String getPrimitivePropertyAsString(String name) {
        int index = names.indexOf(name);
        if (index < 0) return "";
        Object value = values.get(index);
        return value instanceof SoapPrimitive ? String.valueOf(value) : "";
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            s.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return s.append('}').toString();
    }
}

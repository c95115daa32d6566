package com.lorvotix.boilerplate.utilities.classes;

/**
 * A request parameter: a name and any value (text, Bitmap or File).
 */
public class BasicNameValuePair {
    private final String name;
    private final Object value;

    public BasicNameValuePair(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}

package com.lorvotix.joox.utilities;

public class TextUtils {
    public static String parseEventVenue(String eventLocationName) {
        try {
            // Keeps the text after the last " at ", up to "(". E.g. "Show at Hall (NY)" gives
            // "Hall". If the bounds are invalid, the input is returned unchanged.
            if (eventLocationName.contains(" at ")) {
                int start = eventLocationName.lastIndexOf(" at ") + 4;
                int paren = eventLocationName.indexOf("(", start);
                eventLocationName = eventLocationName.substring(start, paren >= 0 ? paren - 1 : eventLocationName.length());
            }
        } catch (StringIndexOutOfBoundsException e) {
        }
        return eventLocationName;
    }
}

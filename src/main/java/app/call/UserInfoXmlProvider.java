/*
 * Converts user info between a string-to-string map and XML inside the user-info element. Writing
 * opens that element, emits one child per map entry with the key as tag name and the value as
 * text, then closes it. Reading walks parser events and pairs text with the end tag that follows
 * it.
 */
package app.call;

import d.i.b.m0.a_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserInfoXmlProvider implements a_2 {

    @Override
    public XmlStringBuilder a(Object object) {
        XmlElement element = XmlElement.USER_INFO;
        XmlStringBuilder xmlStringBuilder = new XmlStringBuilder();
        xmlStringBuilder.openElement(element.tagName);
        // The argument must be a Map of strings or the cast fails, and children come out in the
        // map's own key order.
        Map<String, String> map = (Map<String, String>) object;
        for (String key : map.keySet()) {
            xmlStringBuilder.element(key, map.get(key));
        }
        xmlStringBuilder.closeElement(element.tagName);

        return xmlStringBuilder;
    }

    /**
     * Reads up to the user-info end tag, where the parser is left, and stores each element's text
     * under its end-tag name. Elements without text are skipped, and a repeated name keeps its
     * last value.
     */
    @Override
    public Object b(XmlPullParser parser) {
        Map<String, String> userInfo = new HashMap<>();

        String name = "";
        String value = null;

        try {
            while (!name.equals(XmlElement.USER_INFO.tagName)) {
                if (parser.getEventType() == XmlPullParser.TEXT) {
                    // Text waits for the next end tag; a second text event before that tag
                    // replaces the first.
                    value = parser.getText();
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    name = parser.getName();
                    if (value != null) {
                        userInfo.put(name, value);
                        value = null;
                    }
                }

                if (!name.equals(
                        XmlElement.USER_INFO.tagName)) {
                    parser.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Parse and IO errors are only printed, so the entries gathered before the failure are
            // still returned.
            e.printStackTrace();
        }
        return userInfo;
    }
}

// Stand-in for QuickBlox's signalling XML element names.
package app.call;

public enum XmlElement {
    USER_INFO("userInfo");

    public final String tagName;

    XmlElement(String tagName) {
        this.tagName = tagName;
    }
}

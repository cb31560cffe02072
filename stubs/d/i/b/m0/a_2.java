// Stand-in for QuickBlox's XML extension element provider (obfuscated name d.i.b.m0.a_2): a writes a
// value as XML, b reads it back from a parser.
package d.i.b.m0;

import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;

public interface a_2 {
    XmlStringBuilder a(Object value);

    Object b(XmlPullParser parser);
}

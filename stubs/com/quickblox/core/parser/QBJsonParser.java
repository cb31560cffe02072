// Stand-in for QuickBlox's JSON response parser: no response comes from a server here, so the
// classes it is set up with are not kept.
package com.quickblox.core.parser;

import com.google.gson.JsonDeserializer;

public class QBJsonParser {

    public void initParser(Class<?> pagedClass, Class<?> listClass, JsonDeserializer<?> listDeserializer) {
    }
}

// Stand-in for QuickBlox's JSON response parser: keeps the page class, the list class and the
// deserializer for list fields it is set up with.
package com.quickblox.core.parser;

import com.google.gson.JsonDeserializer;

public class QBJsonParser {
    public Class<?> pagedClass;
    public Class<?> listClass;
    public JsonDeserializer<?> listDeserializer;

    public void initParser(Class<?> pagedClass, Class<?> listClass, JsonDeserializer<?> listDeserializer) {
        this.pagedClass = pagedClass;
        this.listClass = listClass;
        this.listDeserializer = listDeserializer;
    }
}

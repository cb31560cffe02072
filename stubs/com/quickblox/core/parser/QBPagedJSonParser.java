// Stand-in for QuickBlox's paged JSON parser, made for the query it would read responses for.
package com.quickblox.core.parser;

import d.i.c.n.b_2;

public class QBPagedJSonParser<T> extends QBJsonParser {

    public QBPagedJSonParser(b_2 query) {
    }
}

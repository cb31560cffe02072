// Stand-in for QuickBlox's paged JSON parser, bound to the query it reads responses for.
package com.quickblox.core.parser;

import d.i.c.n.b_2;

public class QBPagedJSonParser<T> extends QBJsonParser {
    public final b_2 query;

    public QBPagedJSonParser(b_2 query) {
        this.query = query;
    }
}

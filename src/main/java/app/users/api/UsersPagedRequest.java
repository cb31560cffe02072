/*
 * Builds a paged GET request for users, with the path taken from b("users"). Query parameters come
 * from each paging entry plus an optional filter. Responses go to a QBPagedJSonParser set up for
 * QBUserPaged, with StringListDeserializer for d.i.c.l.b_2, which splits a comma-separated string
 * into a list.
 */
package app.users.api;

import android.text.TextUtils;

import app.parse.strings.StringListDeserializer;

import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.core.parser.QBPagedJSonParser;
import com.quickblox.core.rest.RestRequest;
import com.quickblox.users.model.QBUserPaged;

import d.i.c.g_2;
import d.i.c.n.b_2;
import d.i.c.o.a_2;
import d.i.c.o.e_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class UsersPagedRequest extends b_2 {

    public Collection<?> filterValues;

    public String pathPrefix;

    public UsersPagedRequest(Collection<?> filterValues, String pathPrefix, e_2 paging) {
        QBJsonParser parser = new QBPagedJSonParser<>(this);
        // The parser goes into the inherited field g before initParser sets it up, so the request
        // uses the same instance that is configured below.
        g = parser;
        this.filterValues = filterValues;
        this.k = paging;
        this.pathPrefix = pathPrefix;
        parser.initParser(QBUserPaged.class, d.i.c.l.b_2.class,
                new StringListDeserializer());
    }

    @Override
    public void o(RestRequest request) {
        // Paging is optional; when k is null, only the filter parameter is considered.
        if (k != null) {
            request.getParameters();
            Iterator<a_2> iterator = k.a.iterator();
            // each entry in the paging collection puts its own parameter
            while (iterator.hasNext()) {
                iterator.next().a(request.getParameters());
            }
        }

        // filter[] is pathPrefix followed by the comma-joined values, so a prefix with values 1
        // and 2 gives prefix + "1,2"; without values no filter is sent.
        Map<String, Object> parameters = request.getParameters();
        m(parameters, "filter[]",
                filterValues == null || filterValues.isEmpty() ? null
                        : pathPrefix + TextUtils.join(",", filterValues));
    }

    @Override
    public String g() {
        return b("users");
    }

    @Override
    public void n(RestRequest request) {
        request.setMethod(g_2.GET);
    }
}

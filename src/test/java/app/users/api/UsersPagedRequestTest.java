/*
 * Checks how the users query fills a REST request: its method, its path, and its parameters, which
 * merge the paging entries with a filter built from the id list. A second test covers the Gson
 * deserializer that turns one string into a list.
 */
package app.users.api;

import static org.junit.Assert.assertEquals;

import app.parse.strings.StringListDeserializer;

import com.google.gson.JsonPrimitive;
import com.quickblox.core.rest.RestRequest;

import d.i.c.g_2;
import d.i.c.o.a_2;
import d.i.c.o.e_2;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsersPagedRequestTest {

    @Test
    public void requestPutsFilterAndGetsTheUsersPath() {
        e_2 paging = new e_2();
        paging.a.add(new a_2("page", 2));
        // The filter text ends in a space, and the ids follow joined by commas with no spaces,
        // giving number id in 1,2.
        UsersPagedRequest query = new UsersPagedRequest(Arrays.asList(1, 2), "number id in ", paging);
        RestRequest request = new RestRequest();
        query.n(request);
        // Both calls write into the same request before it is checked.
        query.o(request);
        assertEquals(g_2.GET, request.method);
        assertEquals("users", query.g());
        // Map.of equality ignores order; the page entry from paging sits beside the filter[] key.
        assertEquals(Map.of("page", 2, "filter[]", "number id in 1,2"), request.getParameters());
    }

    @Test
    public void stringListDeserializerSplitsTheStringOnCommas() {
        // Type and context are null, so the deserializer must work from the JSON element alone.
        Object list = new StringListDeserializer().deserialize(new JsonPrimitive("red, blue"), null, null);
        // The split keeps the space after the comma: red, blue gives red and a blue with a leading
        // space.
        assertEquals(Arrays.asList("red", " blue"), list);
    }
}

package app.parse.strings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import d.i.c.l.b_2;

import java.lang.reflect.Type;
import java.util.Arrays;

public class StringListDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        // Splits the element's string value on commas without trimming, and each piece becomes
        // one list entry.
        String value = json.getAsString();
        return new b_2<>(Arrays.asList(value.split(",")));
    }
}

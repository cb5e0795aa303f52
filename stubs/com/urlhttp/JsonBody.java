// Stand-in for the com.urlhttp client library (not served by any registry): a JSON body made from a map.
package com.urlhttp;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class JsonBody extends RequestBody {

    private JsonBody(byte[] content) {
        super("application/json", content, null, null);
    }

    public static class Builder {
        private Map<String, Object> params;

        public Builder addParameter(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public JsonBody build() {
            String json = new JSONObject(params != null ? params : new HashMap<>()).toString();
            return new JsonBody(json.getBytes(StandardCharsets.UTF_8));
        }
    }
}

// Stand-in for the com.urlhttp client library (not served by any registry): a multipart/form-data body.
package com.urlhttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartBody extends RequestBody {

    private final String boundary;
    private final List<String> names;
    private final List<Object> values;

    private MultipartBody(String boundary, List<String> names, List<Object> values) {
        super("multipart/form-data; boundary=" + boundary, null, null, null);
        this.boundary = boundary;
        this.names = names;
        this.values = values;
    }

    @Override
    public byte[] bytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < names.size(); i++) {
            Object value = values.get(i);
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(names.get(i)).append('"');
            if (value instanceof RequestBody) {
                // A file part carries its file name and its own content type.
                RequestBody part = (RequestBody) value;
                if (part.fileName() != null) {
                    head.append("; filename=\"").append(part.fileName()).append('"');
                }
                head.append("\r\nContent-Type: ").append(part.contentType()).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                out.write(part.bytes());
            } else {
                head.append("\r\n\r\n").append(value == null ? "" : value.toString());
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    public static class Builder {
        private final List<String> names = new ArrayList<>();
        private final List<Object> values = new ArrayList<>();

        public Builder addFormDataPart(String name, RequestBody body) {
            names.add(name);
            values.add(body);
            return this;
        }

        public Builder addFormDataPart(String name, Object value) {
            names.add(name);
            values.add(value);
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(UUID.randomUUID().toString(), names, values);
        }
    }
}

// Stand-in for the com.urlhttp client library (not served by any registry): a request body of bytes or of a file.
package com.urlhttp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class RequestBody {

    private final String contentType;
    private final byte[] content;
    private final String fileName;
    private final File file;

    protected RequestBody(String contentType, byte[] content, String fileName, File file) {
        this.contentType = contentType;
        this.content = content;
        this.fileName = fileName;
        this.file = file;
    }

    public String contentType() {
        return contentType;
    }

    public String fileName() {
        return fileName;
    }

    /**
     * A file is read when the request is sent.
     */
    public byte[] bytes() throws IOException {
        if (file != null) {
            return Files.readAllBytes(file.toPath());
        }
        return content != null ? content : new byte[0];
    }

    public static class Builder {
        private String contentType = "application/octet-stream";
        private byte[] content;
        private String fileName;
        private File file;

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder addParameter(byte[] content) {
            this.content = content;
            return this;
        }

        public Builder addParameter(String fileName, File file) {
            this.fileName = fileName;
            this.file = file;
            return this;
        }

        public RequestBody build() {
            return new RequestBody(contentType, content, fileName, file);
        }
    }
}

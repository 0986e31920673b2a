// Stand-in for the Drive v3 client (com.google.api.services.drive.Drive): files kept in a local folder, <files dir>/drive (content <id>, metadata <id>.json).
package com.google.api.services.drive;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.drive.model.FileList;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Drive {
    private static final Gson GSON = new Gson();
    private static final Pattern TERM = Pattern.compile("\\s*(\\w+)\\s*=\\s*'([^']*)'\\s*(?:and\\s+|$)");

    private final GoogleAccountCredential credential;

    private Drive(GoogleAccountCredential credential) {
        this.credential = credential;
    }

    public Files files() {
        return new Files();
    }

    /** Metadata as stored next to the content. */
    private static final class Meta {
        String id;
        String name;
        String mimeType;
        List<String> parents;
        long created;

        com.google.api.services.drive.model.File toFile() {
            return new com.google.api.services.drive.model.File().setId(id).setName(name).setMimeType(mimeType).setParents(parents);
        }
    }

    private java.io.File folder() throws IOException {
        if (credential.getSelectedAccount() == null) throw new IOException("Drive: no account selected");
        java.io.File dir = new java.io.File(credential.getContext().getFilesDir(), "drive");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Drive: cannot create " + dir);
        return dir;
    }

    private java.io.File content(String fileId) throws IOException {
        if (!fileId.matches("[A-Za-z0-9-]+")) throw new IOException("Drive: bad file id " + fileId);
        return new java.io.File(folder(), fileId);
    }

    private java.io.File metadata(String fileId) throws IOException {
        return new java.io.File(folder(), fileId + ".json");
    }

    public final class Files {
        private Files() {}

        public Create create(com.google.api.services.drive.model.File file, AbstractInputStreamContent mediaContent) {
            return new Create(file, mediaContent);
        }

        public List list() {
            return new List();
        }

        public Get get(String fileId) {
            return new Get(fileId);
        }

        public Delete delete(String fileId) {
            return new Delete(fileId);
        }

        public final class Create {
            private final com.google.api.services.drive.model.File file;
            private final AbstractInputStreamContent media;

            private Create(com.google.api.services.drive.model.File file, AbstractInputStreamContent media) {
                this.file = file;
                this.media = media;
            }

            public com.google.api.services.drive.model.File execute() throws IOException {
                Meta meta = new Meta();
                meta.id = UUID.randomUUID().toString();
                meta.name = file.getName();
                meta.mimeType = file.getMimeType() != null ? file.getMimeType() : media.getType();
                meta.parents = file.getParents() != null ? new ArrayList<>(file.getParents()) : new ArrayList<>();
                meta.created = System.currentTimeMillis();
                try (InputStream in = media.getInputStream(); OutputStream out = new FileOutputStream(content(meta.id))) {
                    in.transferTo(out);
                }
                try (Writer out = java.nio.file.Files.newBufferedWriter(metadata(meta.id).toPath(), StandardCharsets.UTF_8)) {
                    GSON.toJson(meta, out);
                }
                return meta.toFile();
            }
        }

        public final class List {
            private String spaces;
            private String q;
            private String orderBy;

            private List() {}

            public List setSpaces(String spaces) {
                this.spaces = spaces;
                return this;
            }

            /** Supports terms name='…' and mimeType='…' joined by "and". */
            public List setQ(String q) {
                this.q = q;
                return this;
            }

            /** Supports "createdTime desc" (newest first); without it, files come in the order they were stored. */
            public List setOrderBy(String orderBy) {
                this.orderBy = orderBy;
                return this;
            }

            public FileList execute() throws IOException {
                Map<String, String> wanted = new LinkedHashMap<>();
                if (q != null && !q.trim().isEmpty()) {
                    Matcher m = TERM.matcher(q);
                    int end = 0;
                    while (m.find() && m.start() == end) {
                        if (!m.group(1).equals("name") && !m.group(1).equals("mimeType")) break;
                        wanted.put(m.group(1), m.group(2));
                        end = m.end();
                    }
                    // A value holding an escaped quote, as in name='it\'s', ends the term early,
                    // so the query is refused, though Drive accepts that escape.
                    if (end != q.length()) throw new IOException("Drive stand-in: unsupported query: " + q);
                }
                java.util.List<Meta> found = new ArrayList<>();
                java.io.File[] entries = folder().listFiles((dir, n) -> n.endsWith(".json"));
                for (java.io.File entry : entries == null ? new java.io.File[0] : entries) {
                    Meta meta;
                    try (Reader in = java.nio.file.Files.newBufferedReader(entry.toPath(), StandardCharsets.UTF_8)) {
                        meta = GSON.fromJson(in, Meta.class);
                    }
                    // The whole spaces string must equal a stored parent, so a list such as
                    // appDataFolder,drive finds nothing, where Drive accepts several spaces;
                    // without spaces every stored file matches, while Drive searches only the
                    // drive space by default.
                    if (spaces != null && (meta.parents == null || !meta.parents.contains(spaces))) continue;
                    if (wanted.containsKey("name") && !wanted.get("name").equals(meta.name)) continue;
                    if (wanted.containsKey("mimeType") && !wanted.get("mimeType").equals(meta.mimeType)) continue;
                    found.add(meta);
                }
                found.sort(Comparator.comparingLong((Meta meta) -> meta.created));
                if (orderBy != null) {
                    if (!orderBy.equals("createdTime desc")) throw new IOException("Drive stand-in: unsupported order: " + orderBy);
                    java.util.Collections.reverse(found);
                }
                java.util.List<com.google.api.services.drive.model.File> files = new ArrayList<>();
                for (Meta meta : found) files.add(meta.toFile());
                // Every match comes back in one list, whereas Drive pages results, 100 per page by
                // default, with a next page token.
                return new FileList(files);
            }
        }

        public final class Get {
            private final String fileId;

            private Get(String fileId) {
                this.fileId = fileId;
            }

            public InputStream executeMediaAsInputStream() throws IOException {
                return new FileInputStream(content(fileId));
            }
        }

        public final class Delete {
            private final String fileId;

            private Delete(String fileId) {
                this.fileId = fileId;
            }

            public Void execute() throws IOException {
                java.io.File data = content(fileId);
                // A missing file gives a plain IOException with no status code, where the Drive
                // client throws a GoogleJsonResponseException carrying 404.
                if (!data.exists()) throw new IOException("Drive: file not found: " + fileId);
                java.nio.file.Files.delete(data.toPath());
                java.nio.file.Files.deleteIfExists(metadata(fileId).toPath());
                return null;
            }
        }
    }

    public static final class Builder {
        private final GoogleAccountCredential credential;

        public Builder(HttpTransport transport, JsonFactory jsonFactory, GoogleAccountCredential credential) {
            // Transport and JSON factory are ignored; the Drive client sends its requests through
            // them.
            this.credential = credential;
        }

        public Builder setApplicationName(String applicationName) {
            // The name is dropped, whereas the Drive client puts it in each request's user agent.
            return this;
        }

        public Drive build() {
            return new Drive(credential);
        }
    }
}

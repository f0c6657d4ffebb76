/*
 * Stand-in for the caching client of Confluent's schema registry (kafka-schema-registry-client),
 * which no package registry here serves; flink-avro-confluent-registry 1.18.1 creates it with
 * (url, identityMapCapacity, configs). There is no registry server here: the registry is a folder
 * of this machine, which the url names (a path, relative to the current folder, or a file: URL).
 * Each schema is kept in it as <id>.avsc, ids counting from 1 over all subjects, and each subject
 * as subjects/<subject>, the ids registered under it, one a line. Registrations take the lock of
 * the folder's file .lock, so that the jobs' processes share it. The identity map capacity and the
 * configs (SSL, authentication of a server) mean nothing for a folder and are not used.
 */
package io.confluent.kafka.schemaregistry.client;

import io.confluent.kafka.schemaregistry.client.rest.exceptions.RestClientException;

import java.io.IOException;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.avro.Schema;

public class CachedSchemaRegistryClient implements SchemaRegistryClient {

    /** One registration at a time in this JVM: a file lock is held per JVM, not per thread. */
    private static final Object REGISTRATION = new Object();

    private final Path folder;
    private final Map<String, Integer> idsBySubjectAndSchema = new HashMap<>();
    private final Map<Integer, Schema> schemasById = new HashMap<>();

    public CachedSchemaRegistryClient(String url, int identityMapCapacity, Map<String, ?> configs) {
        this.folder = url.startsWith("file:") ? Paths.get(URI.create(url)) : Paths.get(url);
    }

    @Override
    public synchronized int register(String subject, Schema schema) throws IOException, RestClientException {
        String key = subject + "\n" + schema;
        Integer id = idsBySubjectAndSchema.get(key);
        if (id == null) {
            id = registerInFolder(subject, schema);
            idsBySubjectAndSchema.put(key, id);
            schemasById.put(id, schema);
        }
        return id;
    }

    @Override
    public synchronized Schema getById(int id) throws IOException, RestClientException {
        Schema schema = schemasById.get(id);
        if (schema == null) {
            Path file = folder.resolve(id + ".avsc");
            if (!Files.exists(file)) {
                throw new RestClientException("Schema " + id + " not found", 404, 40403);
            }
            schema = new Schema.Parser().parse(Files.readString(file));
            schemasById.put(id, schema);
        }
        return schema;
    }

    private int registerInFolder(String subject, Schema schema) throws IOException {
        Path subjects = Files.createDirectories(folder.resolve("subjects"));
        synchronized (REGISTRATION) {
            try (FileChannel lockFile = FileChannel.open(folder.resolve(".lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
                    FileLock lock = lockFile.lock()) {
                int id = 0;
                int last = 0;
                try (Stream<Path> files = Files.list(folder)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("\\d+\\.avsc"))::iterator) {
                        int fileId = Integer.parseInt(file.getFileName().toString().replace(".avsc", ""));
                        last = Math.max(last, fileId);
                        if (new Schema.Parser().parse(Files.readString(file)).equals(schema)) {
                            id = fileId;
                        }
                    }
                }
                if (id == 0) {
                    id = last + 1;
                    Path written = Files.writeString(folder.resolve(id + ".avsc.tmp"), schema.toString(true));
                    Files.move(written, folder.resolve(id + ".avsc"), StandardCopyOption.ATOMIC_MOVE);
                }
                Path subjectFile = subjects.resolve(subject);
                List<String> ids = Files.exists(subjectFile) ? Files.readAllLines(subjectFile) : List.of();
                if (!ids.contains(String.valueOf(id))) {
                    Files.writeString(subjectFile, id + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                return id;
            }
        }
    }
}

// Stand-in for ObjectBox's io.objectbox.BoxStore (objectbox-java 3.4.0), whose native library is not
// served for every machine. A small store in Java: each entity's objects are kept as maps of property id
// to value, written by the generated cursors; writes run in transactions (one lock; a failed one is
// rolled back); each committed transaction is appended to one data file in the store's directory, which
// is read back (and compacted) when the store opens again.
package io.objectbox;

import io.objectbox.ModelBuilder.Model;
import io.objectbox.ModelBuilder.ModelEntity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

public class BoxStore implements Closeable {

    /**
     * The data lives in one append-only journal file that is replayed and rewritten on open,
     * unlike ObjectBox, whose native database keeps its objects in its own database files in the
     * directory.
     */
    static final String DATA_FILE = "data.journal";
    private static final int MAGIC = 0x4f42584a; // "OBXJ"
    private static final int OP_PUT = 1, OP_REMOVE = 2, OP_SEQUENCE = 3, OP_COMMIT = 4;
    private static final Set<String> OPEN_DIRECTORIES = new HashSet<>();

    private final File directory;
    private final String canonicalPath;
    private final Map<Class<?>, Table> tablesByClass = new HashMap<>();
    private final Map<Long, Table> tablesByUid = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final ReentrantLock lock = new ReentrantLock();
    private final ThreadLocal<Transaction> activeTx = new ThreadLocal<>();
    private final ExecutorService threadPool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ObjectBox-tx");
        thread.setDaemon(true);
        return thread;
    });
    private DataOutputStream journal;
    /** Set when a commit could not be written: the file may end in a torn transaction, so no more writes. */
    private IOException journalError;
    private volatile boolean closed;

    /** The objects of one entity, by id. */
    static final class Table {
        final EntityInfo<?> info;
        final ModelEntity model;
        final Map<Long, Integer> propertyIdsByUid = new HashMap<>();
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        long lastId;

        Table(EntityInfo<?> info, ModelEntity model) {
            this.info = info;
            this.model = model;
            for (Map.Entry<Integer, Long> property : model.propertyUids.entrySet()) {
                propertyIdsByUid.put(property.getValue(), property.getKey());
            }
        }
    }

    BoxStore(BoxStoreBuilder builder) {
        Model model = Model.read(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            ModelEntity entity = model.entities.get(info.getDbName());
            if (entity == null || entity.id != info.getEntityId()) {
                throw new IllegalStateException("Entity " + info.getDbName() + " is not in the model under id "
                        + info.getEntityId());
            }
            for (Property<?> property : info.getAllProperties()) {
                if (!entity.propertyUids.containsKey(property.id)) {
                    throw new IllegalStateException(info.getDbName() + ": " + property + " is not in the model");
                }
            }
            Table table = new Table(info, entity);
            tablesByClass.put(info.getEntityClass(), table);
            tablesByUid.put(entity.uid, table);
        }
        directory = builder.directory;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Could not create the store directory " + directory);
        }
        try {
            canonicalPath = directory.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        synchronized (OPEN_DIRECTORIES) {
            if (!OPEN_DIRECTORIES.add(canonicalPath)) {
                throw new IllegalStateException("Another BoxStore is still open for this directory: " + canonicalPath);
            }
        }
        try {
            File file = new File(directory, DATA_FILE);
            if (file.exists()) {
                replay(file);
            }
            compact(file);
            journal = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, true)));
        } catch (IOException | RuntimeException e) {
            synchronized (OPEN_DIRECTORIES) {
                OPEN_DIRECTORIES.remove(canonicalPath);
            }
            throw new IllegalStateException("Could not open the store in " + directory, e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, getEntityInfo(entityClass)));
    }

    /**
     * Runs the runnable in a write transaction: committed (and written to the file) when it returns,
     * rolled back when it throws. Inside another transaction of this thread it joins that one.
     */
    public void runInTx(Runnable runnable) {
        write(tx -> {
            runnable.run();
            return null;
        });
    }

    /** runInTx on a thread of the store's pool; the callback (may be null) hears how it ended. */
    public void runInTxAsync(Runnable runnable, TxCallback<Void> callback) {
        threadPool.submit(() -> {
            try {
                runInTx(runnable);
                if (callback != null) {
                    callback.txFinished(null, null);
                }
            } catch (Throwable e) {
                if (callback != null) {
                    callback.txFinished(null, e);
                }
            }
        });
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes the data file; a store opened again on this directory reads it back. */
    @Override
    public void close() {
        lock.lock();
        try {
            if (closed) {
                return;
            }
            closed = true;
            threadPool.shutdown();
            try {
                journal.close();
            } catch (IOException ignored) {
                // every commit was already flushed
            }
        } finally {
            lock.unlock();
            synchronized (OPEN_DIRECTORIES) {
                OPEN_DIRECTORIES.remove(canonicalPath);
            }
        }
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        Table table = tablesByClass.get(entityClass);
        if (table == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return (EntityInfo<T>) table.info;
    }

    ModelEntity getModelEntity(Class<?> entityClass) {
        return tablesByClass.get(entityClass).model;
    }

    <R> R write(Function<Transaction, R> work) {
        Transaction current = activeTx.get();
        if (current != null) {
            return work.apply(current);
        }
        lock.lock();
        try {
            checkOpen();
            if (journalError != null) {
                throw new IllegalStateException("An earlier commit could not be written", journalError);
            }
            Transaction tx = new Transaction(this);
            activeTx.set(tx);
            try {
                R result = work.apply(tx);
                commit(tx);
                return result;
            } catch (RuntimeException | Error e) {
                tx.rollback();
                throw e;
            } finally {
                activeTx.remove();
            }
        } finally {
            lock.unlock();
        }
    }

    /** The values of each stored object of the entity, in id order (the maps are read-only). */
    List<Map<Integer, Object>> rows(Class<?> entityClass) {
        // Reads take the same lock as write transactions, so a read here waits while another
        // thread writes, whereas ObjectBox runs read transactions alongside a writer.
        lock.lock();
        try {
            checkOpen();
            return new ArrayList<>(tablesByClass.get(entityClass).rows.values());
        } finally {
            lock.unlock();
        }
    }

    Map<Integer, Object> row(Class<?> entityClass, long id) {
        lock.lock();
        try {
            checkOpen();
            return tablesByClass.get(entityClass).rows.get(id);
        } finally {
            lock.unlock();
        }
    }

    /** Stores an object's values under id, or under a new id when it is 0; returns the id. */
    long putValues(Transaction tx, EntityInfo<?> info, long id, Map<Integer, Object> values) {
        Table table = tablesByClass.get(info.getEntityClass());
        if (id == 0) {
            id = table.lastId + 1;
        }
        tx.remember(table, id);
        // A nonzero id above lastId is accepted and pushes the sequence up, unlike ObjectBox,
        // which rejects a put whose id is at or above its internal id sequence unless the id is
        // marked assignable.
        table.lastId = Math.max(table.lastId, id);
        values.put(info.getIdProperty().id, id);
        table.rows.put(id, Collections.unmodifiableMap(values));
        return id;
    }

    boolean removeValues(Transaction tx, Class<?> entityClass, long id) {
        Table table = tablesByClass.get(entityClass);
        if (!table.rows.containsKey(id)) {
            return false;
        }
        tx.remember(table, id);
        // Only the row is dropped; lastId is left as it was, so a removed id is not handed out
        // again by the next put with id 0.
        table.rows.remove(id);
        return true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }

    private void commit(Transaction tx) {
        if (tx.before.isEmpty()) {
            return;
        }
        try {
            for (Map.Entry<Table, Map<Long, Object>> entry : tx.before.entrySet()) {
                Table table = entry.getKey();
                for (Long id : entry.getValue().keySet()) {
                    Map<Integer, Object> values = table.rows.get(id);
                    if (values == null) {
                        journal.writeByte(OP_REMOVE);
                        journal.writeLong(table.model.uid);
                        journal.writeLong(id);
                    } else {
                        writePut(journal, table, id, values);
                    }
                }
                writeSequence(journal, table);
            }
            journal.writeByte(OP_COMMIT);
            journal.flush();
        } catch (IOException e) {
            journalError = e;
            throw new IllegalStateException("Could not write to " + new File(directory, DATA_FILE), e);
        }
    }

    /** Applies each complete transaction of the file; a torn last one is dropped. */
    private void replay(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (in.readInt() != MAGIC) {
                throw new IOException(file + " is not a store file");
            }
            List<Runnable> pending = new ArrayList<>();
            while (true) {
                int op;
                try {
                    op = in.readByte();
                } catch (EOFException end) {
                    return;
                }
                try {
                    if (op == OP_COMMIT) {
                        pending.forEach(Runnable::run);
                        pending.clear();
                        continue;
                    }
                    Table table = tablesByUid.get(in.readLong());
                    long id = in.readLong();
                    if (op == OP_PUT) {
                        Map<Integer, Object> values = readValues(in, table);
                        if (table != null) {
                            pending.add(() -> {
                                table.rows.put(id, Collections.unmodifiableMap(values));
                                table.lastId = Math.max(table.lastId, id);
                            });
                        }
                    } else if (op == OP_REMOVE) {
                        if (table != null) {
                            pending.add(() -> table.rows.remove(id));
                        }
                    } else if (op == OP_SEQUENCE) {
                        if (table != null) {
                            pending.add(() -> table.lastId = Math.max(table.lastId, id));
                        }
                    } else {
                        return;
                    }
                } catch (EOFException torn) {
                    return;
                }
            }
        }
    }

    /** Rewrites the file with only the objects stored now. */
    private void compact(File file) throws IOException {
        File temp = new File(directory, DATA_FILE + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
            out.writeInt(MAGIC);
            for (Table table : tablesByClass.values()) {
                for (Map.Entry<Long, Map<Integer, Object>> row : table.rows.entrySet()) {
                    writePut(out, table, row.getKey(), row.getValue());
                }
                writeSequence(out, table);
            }
            out.writeByte(OP_COMMIT);
        }
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private static void writeSequence(DataOutputStream out, Table table) throws IOException {
        out.writeByte(OP_SEQUENCE);
        out.writeLong(table.model.uid);
        out.writeLong(table.lastId);
    }

    /** Values are filed by property uid; a value is a tagged long, double, string or byte array. */
    private static void writePut(DataOutputStream out, Table table, long id, Map<Integer, Object> values)
            throws IOException {
        out.writeByte(OP_PUT);
        out.writeLong(table.model.uid);
        out.writeLong(id);
        out.writeInt(values.size());
        for (Map.Entry<Integer, Object> value : values.entrySet()) {
            Long uid = table.model.propertyUids.get(value.getKey());
            if (uid == null) {
                throw new IllegalStateException(table.model.name + ": property id " + value.getKey()
                        + " is not in the model");
            }
            out.writeLong(uid);
            Object v = value.getValue();
            if (v instanceof Long) {
                out.writeByte('L');
                out.writeLong((Long) v);
            } else if (v instanceof Double) {
                out.writeByte('D');
                out.writeDouble((Double) v);
            } else if (v instanceof String) {
                out.writeByte('S');
                byte[] utf8 = ((String) v).getBytes(StandardCharsets.UTF_8);
                out.writeInt(utf8.length);
                out.write(utf8);
            } else {
                out.writeByte('B');
                out.writeInt(((byte[]) v).length);
                out.write((byte[]) v);
            }
        }
    }

    /** Values of properties no longer in the model (unknown uid) are dropped. */
    private static Map<Integer, Object> readValues(DataInputStream in, Table table) throws IOException {
        Map<Integer, Object> values = new HashMap<>();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            long uid = in.readLong();
            int tag = in.readByte();
            Object value;
            if (tag == 'L') {
                value = in.readLong();
            } else if (tag == 'D') {
                value = in.readDouble();
            } else {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                value = tag == 'S' ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            }
            Integer propertyId = table == null ? null : table.propertyIdsByUid.get(uid);
            if (propertyId != null) {
                values.put(propertyId, value);
            }
        }
        return values;
    }
}

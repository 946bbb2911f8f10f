/*
 * Stand-in for the Firebase Realtime Database client, which the registries here do not serve: the
 * members that the app calls, over one in-memory tree that every database URL shares (they all name
 * the one project database). The tree starts from stubs/database.json at first use. Listeners are
 * told on the main thread, later, as by the real client; kept ones again whenever the data at or under
 * them changes, until they are removed. Keys holding . # $ [ or ] are refused, as the real client does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private Object root;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Map.Entry<List<String>, ValueEventListener>> watchers = new CopyOnWriteArrayList<>();

    /**
     * No FirebaseApp needs to be initialized here, whereas the real getInstance throws an
     * IllegalStateException when the default app is missing.
     */
    public static synchronized FirebaseDatabase getInstance(String url) {
        if (instance == null) {
            instance = new FirebaseDatabase();
            instance.root = load();
        }
        return instance;
    }

    /** For tests: the next getInstance starts again from the data file, with no listeners. */
    public static synchronized void reset() {
        // The real FirebaseDatabase offers no call like this.
        instance = null;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (key.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid path " + path + ": a key can't hold . # $ [ or ]");
            }
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    synchronized void set(List<String> path, Object value) {
        List<Object> before = new ArrayList<>();
        for (Map.Entry<List<String>, ValueEventListener> watcher : watchers) {
            before.add(get(watcher.getKey()));
        }
        root = put(root, path, copy(value));
        for (int i = 0; i < before.size(); i++) {
            Object now = get(watchers.get(i).getKey());
            if (!Objects.equals(before.get(i), now)) {
                tell(watchers.get(i), now);
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean keep) {
        Map.Entry<List<String>, ValueEventListener> watcher = new AbstractMap.SimpleImmutableEntry<>(path, listener);
        Object value = get(path);
        if (keep) {
            watchers.add(watcher);
            tell(watcher, value);
        } else {
            main.post(() -> listener.onDataChange(new DataSnapshot(value)));
        }
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        watchers.removeIf(watcher -> watcher.getKey().equals(path) && watcher.getValue() == listener);
    }

    /** Runs the handler on the data at path now and stores what it returns; tells it the outcome later. */
    synchronized void transact(List<String> path, Transaction.Handler handler) {
        set(path, handler.doTransaction(new MutableData(get(path))).value);
        Object now = get(path);
        main.post(() -> handler.onComplete(null, true, new DataSnapshot(now)));
    }

    /** A kept listener is told what the data was when it changed, unless it was removed meanwhile. */
    private void tell(Map.Entry<List<String>, ValueEventListener> watcher, Object value) {
        main.post(() -> {
            if (watchers.contains(watcher)) {
                watcher.getValue().onDataChange(new DataSnapshot(value));
            }
        });
    }

    /** Returns the node with value stored at path; empty maps vanish, as the database keeps none. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, Object value) {
        if (path.isEmpty()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        Object child = put(map.get(path.get(0)), path.subList(1, path.size()), value);
        if (child == null) {
            map.remove(path.get(0));
        } else {
            map.put(path.get(0), child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return map;
    }

    private static Object load() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/database.json")) {
            return fromJson(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stubs/database.json can't be read", e);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (!(json instanceof JSONObject)) {
            return json;
        }
        JSONObject object = (JSONObject) json;
        Map<String, Object> map = new TreeMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }
}

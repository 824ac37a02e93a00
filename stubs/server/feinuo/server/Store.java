// Part of the backend stand-in: the in-memory store, tables of JSON rows, filled at start from the
// small seed files in stubs/server/seed/ (one per area; rows of the same table are appended).
package feinuo.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();

    /** Loads every seed file of the folder, in name order. */
    public Store(File seedFolder) throws Exception {
        File[] files = seedFolder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
                String table = it.next();
                JSONArray rows = seed.getJSONArray(table);
                for (int i = 0; i < rows.length(); i++) table(table).add(rows.getJSONObject(i));
            }
        }
    }

    /** The rows of a table (created empty on first use); callers hold the store's lock to change it. */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.opt(field) == null ? null : String.valueOf(row.opt(field)))) return row;
        }
        return null;
    }

    /** The rows whose field equals the value (compared as text). */
    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.opt(field) == null ? null : String.valueOf(row.opt(field)))) out.add(row);
        }
        return out;
    }

    /** Adds a row, giving it the next id when it has none; returns it. */
    public synchronized JSONObject insert(String table, JSONObject row) throws Exception {
        if (!row.has("id")) {
            int max = 0;
            for (JSONObject r : table(table)) max = Math.max(max, r.optInt("id"));
            row.put("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    /** Adds a row given as JSON text (tests build rows with their own org.json); returns its id. */
    public int insertJson(String table, String json) throws Exception {
        return insert(table, new JSONObject(json)).getInt("id");
    }

    /** Removes the rows whose field equals the value (compared as text). */
    public synchronized void delete(String table, String field, Object value) {
        table(table).removeAll(where(table, field, value));
    }

    /** The table as JSON text (for tests, which see org.json through another class loader). */
    public synchronized String json(String table) {
        return new JSONArray(table(table)).toString();
    }
}

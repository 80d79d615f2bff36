/*
 * Keeps the reminders as one JSON array string under the "reminders" key of the "reminders"
 * preferences file. Every change loads the whole list, edits it in memory and writes it back. The
 * public methods are synchronized on the class, so one caller's read and write cannot interleave
 * with another's. Because save removes any entry with the same id before appending, ids stay
 * unique and a rescheduled reminder moves to the end.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Keeps the scheduled reminders across restarts, as a JSON array in SharedPreferences. */
public final class ReminderStore {

    /**
     * Returns a new mutable list. If the key is absent, "[]" is parsed and the list is empty.
     */
    public static synchronized List<ReminderEntry> load(Context context) {
        List<ReminderEntry> entries = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString("reminders", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing id or triggerAtMillis throws and ends the loop, but entries read
                // before it are still returned. A missing title or message becomes null.
                entries.add(new ReminderEntry(o.getString("id"), o.optString("title", null),
                        o.optString("message", null), o.getLong("triggerAtMillis")));
            }
        } catch (JSONException e) {
            // Unreadable data counts as no reminders.
        }
        return entries;
    }

    /** Adds the entry, replacing one with the same id. */
    public static synchronized void save(Context context, ReminderEntry entry) {
        List<ReminderEntry> entries = load(context);
        entries.removeIf(e -> e.id.equals(entry.id));
        entries.add(entry);
        write(context, entries);
    }

    public static synchronized void remove(Context context, String id) {
        List<ReminderEntry> entries = load(context);
        entries.removeIf(e -> e.id.equals(id));
        write(context, entries);
    }

    private static void write(Context context, List<ReminderEntry> entries) {
        JSONArray array = new JSONArray();
        try {
            for (ReminderEntry e : entries) {
                // In org.json, put with a null value removes the key, so a null title or message
                // is simply absent and load reads it back as null.
                array.put(new JSONObject().put("id", e.id).put("title", e.title)
                        .put("message", e.message).put("triggerAtMillis", e.triggerAtMillis));
            }
        } catch (JSONException e) {
            // Rethrown unchecked so that a partial array is never written.
            throw new IllegalStateException(e);
        }
        prefs(context).edit().putString("reminders", array.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("reminders", Context.MODE_PRIVATE);
    }
}

// Error reports kept for 5 hours in SharedPreferences; callers load, merge and save under LOCK.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportStore {
    public static final Object LOCK = new Object();
    // Detail keys a report may carry besides the error JSON.
    public static final Set<String> DETAIL_KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "activeMode", "network", "playbackState", "provisioningModel", "provisioningRoute", "securityLevel")));
    private static final long MAX_AGE_MS = 5L * 60L * 60L * 1000L;
    private static final int MAX_REPORTS = 20;
    public final SharedPreferences preferences;
    // Identifies this installation's reports.
    public final String scopeId;

    public ReportStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("drmx_error_reports", Context.MODE_PRIVATE);
        String scope = preferences.getString("scopeId", null);
        if (scope == null) {
            scope = UUID.randomUUID().toString();
            preferences.edit().putString("scopeId", scope).apply();
        }
        scopeId = scope;
    }

    // The newest 20 reports whose lastAt lies within 5 hours before now, oldest first.
    public List<JSONObject> loadReports(long now) {
        List<JSONObject> reports = new ArrayList<>();
        try {
            JSONArray stored = new JSONArray(preferences.getString("reports", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject report = stored.optJSONObject(i);
                long age = report == null ? -1L : now - report.optLong("lastAt", report.optLong("firstAt"));
                if (age >= 0L && age <= MAX_AGE_MS) {
                    reports.add(report);
                }
            }
        } catch (JSONException e) {
            // A damaged store starts over.
        }
        int extra = reports.size() - MAX_REPORTS;
        return extra > 0 ? new ArrayList<>(reports.subList(extra, reports.size())) : reports;
    }

    public List<JSONObject> loadRecent(long now) {
        return loadReports(now);
    }

    public void save(List reports) {
        save(ListUtilsKt.serialize(reports));
    }

    // The JSON array text of the reports.
    public void save(String json) {
        preferences.edit().putString("reports", json).apply();
    }
}

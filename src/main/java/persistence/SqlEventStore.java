package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.dispatch.DroppedEvents;

/** Events waiting for upload, and the counts of dropped ones per log source and reason, in SQLite. */
public final class SqlEventStore extends SQLiteOpenHelper {
    public SqlEventStore(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, payload BLOB)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** The ids as an SQL list, e.g. "(1, 2, 3)". */
    public static String toIdList(Iterable ids) {
        return "(" + TextUtils.join(", ", ids) + ")";
    }

    /** Adds the dropped events' count to their log source and reason. */
    public void recordDropped(DroppedEvents dropped) {
        SQLiteDatabase db = getDatabase();
        String reason = dropped.reason.name();
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", new Object[] {dropped.logSource, reason});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] {dropped.count, dropped.logSource, reason});
    }
}

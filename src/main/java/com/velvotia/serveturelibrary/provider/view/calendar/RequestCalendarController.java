/*
 * Copies Request objects into the device calendar through CalendarContract and keeps a Realm
 * RequestCalendarEntry that links each request id, and the job order id for jobs, to the Uri of
 * the inserted event. insertOrUpdateCalendar is the main path: canceled requests are removed,
 * completed ones are left alone, and an event that is still stored is updated in place. If the
 * stored Uri no longer resolves to exactly one row, the event is re-created, and new requests are
 * added. Each public method that touches the calendar returns early when the app settings
 * explicitly turn calendar permission off; updateRequests depends on that check inside
 * insertOrUpdateCalendar. Every operation opens and closes its own default Realm instance.
 */
package com.velvotia.serveturelibrary.provider.view.calendar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.response.ConfigInfo;
import com.velvotia.serveturelibrary.provider.view.calendar.model.RequestCalendarEntry;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class RequestCalendarController {

    private static String TAG = "CalendarController";

    /**
     * Returns a new instance on every call; the controller keeps no state of its own between
     * calls.
     */
    public static RequestCalendarController getInstance() {
        return new RequestCalendarController();
    }

    public void addRequestToCalendar(Request request, int calendarId, Context context) {
        // Returns only when both the settings and their permissions exist and the calendar flag is
        // false; if either is null the call goes ahead.
        if (ConfigInfo.getAppSetting() != null
                && ConfigInfo.getAppSetting().getPermissions() != null
                && !ConfigInfo.getAppSetting().getPermissions().getCalendar()) {
            return;
        }

        // Duplicates are detected from the Realm records, not by querying the calendar provider.
        if (isEventAlreadySaved(request.getRequestId())) {
            return;
        }

        DateTime requestDateTimeUTC = request.getRequestDateTime().withZone(DateTimeZone.forID("UTC"));
        // The result is the request instant in UTC millis, as the calendar provider expects.
        long requestDateTimeMillis = requestDateTimeUTC.getMillis();

        ContentResolver contentResolver = context.getContentResolver();
        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.Events.DTSTART, requestDateTimeMillis);
        // The end time is the start plus the duration in minutes: a duration of 90 adds 5,400,000
        // ms.
        eventValues.put(CalendarContract.Events.DTEND, requestDateTimeMillis + (1000 * 60 * request.getDuration()));
        eventValues.put(CalendarContract.Events.TITLE, request.getCalendarEventName());
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        // The provider requires a time zone when an event is inserted; this uses the device's
        // default zone id.
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, DateTimeZone.getDefault().getID());

        // Without a runtime WRITE_CALENDAR grant the method returns silently and stores nothing in
        // Realm, so a later call will try again.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The returned Uri identifies the new event and is stored so the event can be updated or
        // deleted later.
        final Uri taskEntryUri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventValues);
        final Realm realm = Realm.getDefaultInstance();

        final RequestCalendarEntry requestCalendarEntry = new RequestCalendarEntry();
        // jobOrderId is set only for jobs, which lets removeJobFromCalendar find every request of
        // the job.
        if (request.isJob()) {
            requestCalendarEntry.setJobOrderId(request.getJobOrderId());
        }
        requestCalendarEntry.setRequestId(request.getRequestId());
        requestCalendarEntry.setCalendarEntryUri(taskEntryUri);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate upserts by the model's primary key.
                realm.copyToRealmOrUpdate(requestCalendarEntry);
            }
        });
        realm.close();
    }

    public void removeRequestsFromCalendar(int[] requestIds, Context context) {
        if (ConfigInfo.getAppSetting() != null
                && ConfigInfo.getAppSetting().getPermissions() != null
                && !ConfigInfo.getAppSetting().getPermissions().getCalendar()) {
            return;
        }
        int n = 0;
        // Each removal re-checks the settings gate and opens its own Realm instance.
        while (n < requestIds.length) {
            removeRequestFromCalendar(requestIds[n], context);
            n++;
        }
    }

    public void removeRequestFromCalendar(final int requestId, Context context) {
        if (ConfigInfo.getAppSetting() != null
                && ConfigInfo.getAppSetting().getPermissions() != null
                && !ConfigInfo.getAppSetting().getPermissions().getCalendar()) {
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        final RealmResults<RequestCalendarEntry> requestCalendarEntries = realm.where(RequestCalendarEntry.class)
                .equalTo("requestId", requestId).findAll();

        // Only the first matching record is handled. The Realm record is deleted only if the
        // provider reports at least one deleted row, so a record whose event has already gone is
        // kept.
        if (requestCalendarEntries.size() > 0) {
            realm.executeTransaction(realm1 -> {
                RequestCalendarEntry requestCalendarEntry = requestCalendarEntries.first();
                if (context.getContentResolver().delete(requestCalendarEntry.getCalendarEntryUri(), null, null) > 0) {
                    requestCalendarEntry.deleteFromRealm();
                } else {
                    Log.d(TAG, "did not delete event");
                }
            });
        }
        realm.close();
    }

    /**
     * Removes every calendar entry belonging to the given job order, since a job can have multiple requests.
     */
    public void removeJobFromCalendar(final int jobOrderId, Context context) {
        if (ConfigInfo.getAppSetting() != null
                && ConfigInfo.getAppSetting().getPermissions() != null
                && !ConfigInfo.getAppSetting().getPermissions().getCalendar()) {
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        final RealmResults<RequestCalendarEntry> requestCalendarEntries = realm.where(RequestCalendarEntry.class).equalTo("jobOrderId", jobOrderId).findAll();
        if (requestCalendarEntries.size() > 0) {
            realm.executeTransaction(realm1 -> {
                // The loop depends on the live results shrinking as each entry is deleted inside
                // the transaction. The first failed provider delete or Realm delete stops it and
                // leaves the remaining entries in place.
                while (requestCalendarEntries.size() > 0) {
                    RequestCalendarEntry requestCalendarEntry = requestCalendarEntries.get(0);
                    if (context.getContentResolver().delete(requestCalendarEntry.getCalendarEntryUri(), null, null) > 0) {
                        try {
                            requestCalendarEntry.deleteFromRealm();
                        } catch (Exception e) {
                            Log.d(TAG, "did not delete event");
                            break;
                        }
                    } else {
                        Log.d(TAG, "did not delete event");
                        break;
                    }
                }
            });
        }
        realm.close();
    }

    public void insertOrUpdateCalendar(final Request request, final Context context) {
        if (ConfigInfo.getAppSetting() != null
                && ConfigInfo.getAppSetting().getPermissions() != null
                && !ConfigInfo.getAppSetting().getPermissions().getCalendar()) {
            return;
        }

        // Completed requests return without any calendar change. Canceled jobs remove every entry
        // for the job order; other canceled requests remove only their own entry.
        if (request.getStatusType() == Request.CANCELED || request.getStatusType() == Request.COMPLETED) {
            if (request.getStatusType() == Request.CANCELED) {
                if (request.isJob()) {
                    removeJobFromCalendar(request.getJobOrderId(), context);
                } else {
                    removeRequestFromCalendar(request.getRequestId(), context);
                }
            }
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        final RealmResults<RequestCalendarEntry> requestCalendarEntries = realm.where(RequestCalendarEntry.class)
                .equalTo("requestId", request.getRequestId()).findAll();
        // A one-element array lets the transaction lambda set a flag that is read after the
        // transaction ends.
        final boolean[] reAdd = {false};
        if (requestCalendarEntries.size() > 0) {
            realm.executeTransaction(realm1 -> {
                RequestCalendarEntry requestCalendarEntry = requestCalendarEntries.first();
                DateTime requestDateTimeUTC = request.getRequestDateTime().withZone(DateTimeZone.forID("UTC"));
                long requestDateTimeMillis = requestDateTimeUTC.getMillis();

                ContentResolver contentResolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.DTSTART, requestDateTimeMillis);
                values.put(CalendarContract.Events.DTEND, requestDateTimeMillis + (1000 * 60 * request.getDuration()));
                values.put(CalendarContract.Events.TITLE, request.getCalendarEventName());
                // This update path, and the re-add calls below, use calendar id 1.
                values.put(CalendarContract.Events.CALENDAR_ID, 1);
                values.put(CalendarContract.Events.EVENT_TIMEZONE, DateTimeZone.getDefault().getID());
                Uri uri = requestCalendarEntry.getCalendarEntryUri();

                try {
                    // The event is treated as still present only if querying the stored Uri
                    // returns exactly one row. A null cursor leaves the record unchanged and
                    // triggers no re-add.
                    Cursor cur = contentResolver.query(uri, null, null, null, null);
                    if (cur != null) {
                        if (cur.getCount() == 1) {
                            try {
                                contentResolver.update(requestCalendarEntry.getCalendarEntryUri(), values, null, null);
                            } catch (SQLiteException ex) {
                                Log.e("SQLiteException: ", ex.getMessage());
                            }
                        } else {
                            requestCalendarEntry.deleteFromRealm(); // Event no longer exists, add it back.
                            reAdd[0] = true;
                        }
                        cur.close();
                    }
                } catch (Exception ex) {
                    // Any failure during the query or update is printed and swallowed, so the
                    // transaction still commits.
                    ex.printStackTrace();
                }
            });
            // The re-add runs after the transaction has finished, because addRequestToCalendar
            // opens its own transaction and Realm does not allow nested ones. The record has
            // already been deleted, so the duplicate check there passes.
            if (reAdd[0]) {
                addRequestToCalendar(request, 1, context);
            }
        } else {
            addRequestToCalendar(request, 1, context);
        }
        realm.close();
    }

    /**
     * Checks only the Realm records, not whether the event still exists in the calendar provider.
     */
    private boolean isEventAlreadySaved(int requestId) {
        final Realm realm = Realm.getDefaultInstance();
        RealmResults requestCalendarEntries = realm.where(RequestCalendarEntry.class)
                .equalTo("requestId", requestId).findAll();
        boolean saved = requestCalendarEntries.size() > 0;
        realm.close();
        return saved;
    }

    public void updateRequests(List<Request> newRequests, Context context) {
        // Each request goes through the full insertOrUpdateCalendar path in list order, including
        // its own settings check and Realm instance.
        for (Request request : newRequests) {
            insertOrUpdateCalendar(request, context);
        }
    }
}

/*
 * Stateless helpers that pick values out of lists of ProfileInfo fields, convert dates and
 * durations, group requests into list items, and fill or build job search and applied-job objects.
 * The profile lookups match field names ignoring case. When no field matches, they return an empty
 * string, or null for the multi-choice list. The job search builders modify and return the object
 * passed in rather than a new one.
 */
package com.velvotia.serveturelibrary.util;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.jobsearch.model.BaseJobSearchItem;
import com.velvotia.serveturelibrary.jobsearch.model.ExternalAppliedJob;
import com.velvotia.serveturelibrary.jobsearch.model.ExternalJob;
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem;
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSExternalJob;
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSExternalJob;
import com.velvotia.serveturelibrary.model.AvailableListItem;
import com.velvotia.serveturelibrary.model.Job;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.response.ProfileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ModelUtil {

    /**
     * The first field whose name matches wins; a JSON null value gives an empty string, and Gson's
     * getAsString throws for a JSON object value.
     */
    public static String getTextFieldFromProfileInfo(List<ProfileInfo> availableFields, String key) {
        for (ProfileInfo info : availableFields) {
            if (info.getName().equalsIgnoreCase(key)) {
                JsonElement elem = info.getData();
                if (elem.isJsonNull()) {
                    return "";
                }
                return elem.getAsString();
            }
        }
        return "";
    }

    /**
     * Matching fields with an empty display name are skipped, so a later field with the same name
     * can still supply one.
     */
    public static String getTextFieldFromProfileInfoDisplayName(List<ProfileInfo> availableFields, String key) {
        for (ProfileInfo info : availableFields) {
            if (info.getName().equalsIgnoreCase(key) &&
                    !info.getDisplayName().equalsIgnoreCase("")) {
                return info.getDisplayName();
            }
        }

        return "";
    }

    /**
     * Returns the name of the first selected choice across all fields with a matching name, or an
     * empty string when none is selected.
     */
    public static String getSingleListFieldFromProfileInfo(List<ProfileInfo> availableFields, String key) {
        for (ProfileInfo info : availableFields) {
            if (info.getName().equalsIgnoreCase(key)) {
                for (ListChoice choice : info.getChoiceList()) {
                    if (choice.isSelected()) {
                        return choice.getName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns a new ArrayList holding the first matching field's choices, or null, not an empty
     * list, when no field matches.
     */
    public static List<ListChoice> getMultiListFieldFromProfileInfo(List<ProfileInfo> availableFields, String key) {
        for (ProfileInfo info : availableFields) {
            if (info.getName().equalsIgnoreCase(key)) {
                List<ListChoice> listChoices = new ArrayList<>();
                listChoices.addAll(info.getChoiceList());
                return listChoices;
            }
        }
        return null;
    }

    /**
     * Returns the value of the first entry whose key contains "value", such as value or
     * display_value, in the object's iteration order; returns null when no key does.
     */
    public static JsonElement getJsonDataElement(JsonObject jsonElement) {
        for (Map.Entry<String, JsonElement> element : jsonElement.entrySet()) {
            if (element.getKey().contains("value")) {
                return element.getValue();
            }
        }
        return null;
    }

    /**
     * Keeps the UTC wall-clock fields, drops the zone, then reads those fields in the default
     * zone. Example: 12:00Z with a UTC+2 default zone becomes 12:00+02:00, which is 10:00Z.
     */
    public static DateTime convertZuluTimeToLocal(Date zuluDate) {
        DateTime zoneDate = new DateTime(zuluDate);
        zoneDate = zoneDate.withZone(DateTimeZone.forID("UTC"));
        return zoneDate.toLocalDateTime().toDateTime();
    }

    public static Map<String, Integer> getMapBody(int requestId) {
            Map<String, Integer> params = new HashMap<>();
            params.put("request_id", requestId);
            return params;
    }

    /**
     * Integer division truncates, so 119999 ms gives 1 minute.
     */
    public static int millisLeftToMinutes(long millis) {
        return (int) (millis / (1000 * 60));
    }

    /**
     * Only an existing regular file whose name ends in lowercase .jpg counts; a null uri gives
     * false.
     */
    public static boolean uriImageExists(Context context, Uri uri) {
        if (uri != null) {
            File file = new File(uri.getPath());
            return file.exists() && file.isFile() && file.getName().endsWith(".jpg");
        } else {
            return false;
        }
    }

    /**
     * Job requests that share jobId and jobInstanceId are merged into one Job item; non-job
     * requests are added unchanged, and input order is kept. Example: requests A and B for the
     * same job instance plus a non-job request C give [Job(A+B), C].
     */
    public static List<AvailableListItem> createJobRequestList(List<Request> list) {
        List<AvailableListItem> availableList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Request request = list.get(i);
            if (request.isJob()) {
                boolean added = false;
                for (int x = 0; x < availableList.size(); x++) {
                    AvailableListItem item = availableList.get(x);
                    if (item.getJobId() == request.getJobId() && item.getJobInstanceId() == request.getJobInstanceId()) {
                        availableList.get(x).appendRequest(request);
                        added = true;
                    }
                }
                if (!added) {
                    availableList.add(new Job(request));
                }
            } else {
                availableList.add(request);
            }
        }
        return availableList;
    }

    /**
     * The start date comes from the list entry and the other fields from the details entry;
     * location is formatted as "municipality, region".
     */
    public static AvailableListItem createExternalAppliedJob(ExternalJob jobFromList, ExternalJob jobFromDetails, Long candidateId) {
        ExternalAppliedJob appliedJob = new ExternalAppliedJob();
        appliedJob.startDate = jobFromList.getStartDate();
        appliedJob.jobTitle = jobFromDetails.getJobTitle();
        appliedJob.orderId = jobFromDetails.getTWjobOrderId();
        appliedJob.location = jobFromDetails.getTWaddress().getMunicipality() + ", " + jobFromDetails.getTWaddress().getRegion();
        appliedJob.candidateId = candidateId;
        return appliedJob;
    }

    /**
     * Keeps everything through redirectRoute= and appends profileId, dropping the old value and
     * anything after it. For example, a?redirectRoute=old&b=1 with 42 gives a?redirectRoute=42. If
     * the marker is absent, indexOf returns -1 and only the first 13 characters are kept.
     */
    public static String concatenateAuth0ReturnURL(String imageURL, String profileId) {
        final int startIndex = imageURL.indexOf("redirectRoute=");
        // 14 is the length of "redirectRoute="
        String headerPart = imageURL.substring(0, startIndex + 14);
        String concatenatedUrl = headerPart + profileId;
        return concatenatedUrl;
    }

    /**
     * Returns the same object that was passed in, after writing each value back onto it;
     * jobDescription is the one value stored through a different setter, as description.
     */
    public static JobSearchItem createRGSBaseJobSearchItem(RGSExternalJob externalItem) {
        RGSExternalJob localItem = externalItem;
        localItem.setPayRate(externalItem.getPayRate());
        localItem.setPayRateMax(externalItem.getPayRateMax());
        localItem.setMunicipality(externalItem.getMunicipality());
        localItem.setPostalCode(externalItem.getPostalCode());
        localItem.setJobTitle(externalItem.getJobTitle());
        localItem.setDescription(externalItem.getJobDescription());
        localItem.setStartDate(externalItem.getStartDate());
        localItem.setOrderId(externalItem.getOrderId());
        localItem.setBrandCode(externalItem.getBrandCode());
        localItem.setLatLong(externalItem.getLatLong());
        localItem.setRGSDepartment(externalItem.getRGSDepartment());
        return localItem;
    }

    /**
     * Works on the passed item itself and returns it. Apart from the self-assignments, a
     * DynamicJSExternalJob that has a location gets its region set from that location's state.
     */
    public static BaseJobSearchItem createBaseJobSearchItem(BaseJobSearchItem item) {
        BaseJobSearchItem localItem = item;

        localItem.setPayRate(localItem.getPayRate());
        localItem.setMunicipality(localItem.getMunicipality());
        localItem.setPostalCode(localItem.getPostalCode());
        localItem.setJobTitle(localItem.getJobTitle());
        localItem.setDescription(localItem.getJobDescription());
        localItem.setStartDate(localItem.getStartDate());
        localItem.setOrderId(localItem.getOrderId());
        localItem.setBrandCode(localItem.getBrandCode());
        localItem.setLatLong(localItem.getLatLong());
        localItem.setRGSDepartment(localItem.getRGSDepartment());

        if (item instanceof DynamicJSExternalJob) {
            if (((DynamicJSExternalJob) item).getLocation() != null) {
                ((DynamicJSExternalJob) item).setRegion(((DynamicJSExternalJob) item).getLocation().getState());
            }
        }

        return localItem;
    }
}

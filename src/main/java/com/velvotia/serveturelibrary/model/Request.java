/*
 * Holds one service request or job posting on the client and turns its dates, location, status,
 * parties, check-in and break flags and cancel options into display strings, colours, countdowns
 * and calendar entries. Request and submission dates are stored as java.util.Date and converted to
 * local time with Joda before formatting. getStatusType is the source of the effective status: it
 * creates a PENDING Status when none is set and reports a COMPLETED request whose serviceComplete
 * flag is false as ACTIVE, and the title and colour methods follow the same rule. A few fields are
 * mirrored into Realm through RealmRequest and Break records, and the whole object travels between
 * Android components as a Parcelable whose read order must match its write order.
 */
package com.velvotia.serveturelibrary.model;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.eventBus.requester.RequestRefreshEvent;
import com.velvotia.serveturelibrary.model.peoplenet.Break;
import com.velvotia.serveturelibrary.model.response.CancelRequestAction;
import com.velvotia.serveturelibrary.model.serverRequest.SubmitBreakRequest;
import com.velvotia.serveturelibrary.model.targetLocation.TargetLocation;
import com.velvotia.serveturelibrary.provider.view.calendar.RequestCalendarController;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.ViewUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Acts as an AvailableListItem on its own, sorts by requestId, and is Parcelable; fields without
 * an access modifier are package-private, so code in the same package can set them without the
 * setters.
 */
@SuppressWarnings("JavadocReference")
public class Request implements AvailableListItem, Comparable<Request>, Parcelable {

    /**
     * Main identity of the request: it orders requests in compareTo, is the Realm row id in
     * saveOrUpdate, keys Break lookups, and is compared against jobId in isJob.
     */
    int requestId;
    private int jobId;
    private int jobInstance;
    /**
     * isSelected and isAvailable start true, and the parcel constructor overwrites both with
     * whatever was written.
     */
    private boolean isSelected = true;
    private boolean isAvailable = true;
    private boolean applied = false;
    private boolean isOverlapping = false;
    /**
     * Starts at 1 and is not written to the parcel, so a request rebuilt from a Parcel always has
     * 1 again.
     */
    public int identicalShiftsCount = 1;
    /**
     * Both manual flags become true only through setCheckinDate and setCheckoutDate, or are
     * restored from a parcel; nothing in this class clears them.
     */
    private boolean isCheckoutDateSetManually = false;
    private boolean isCheckinDateSetManually = false;
    private boolean isInterest = false;


    //Job Posting arguments
    public Status status;
    /**
     * Minutes added to submissionDate to get the expiry moment in getLocaleDateTime and
     * getTimeTilExpires; for example 15 adds 900000 ms.
     */
    int requestWait;
    long breakTime;
    TargetLocation targetLocation;
    /**
     * Length in minutes, 60 unless set; the end-time methods and the calendar intent add it to
     * requestDate.
     */
    int duration = 60;
    String jobPosition;
    /**
     * Read by getTimeUntilProviderArrives, where the value 2 selects the countdown based on
     * submissionDate and serviceEta instead of requestDate.
     */
    int whenType;
    int maxEta;
    int providerId;
    String rateString;
    String travelExpensesString;
    String[] specialties;
    String[] vaccinations;

    //Interpreter Review arguments
    private InterpreterReview interpreterReview;

    //Completed Job Info
    private Interpreter acceptedInterpreter;


    //Job Description Arguments
    String requesterFirstName;
    String requesterLastName;
    int requesterId;
    Interpreter interpreter;
    /**
     * Also serves as the review-submitted flag through setReviewSubmitted and isReviewSubmitted,
     * and it decides whether a COMPLETED status is shown as ACTIVE.
     */
    boolean serviceComplete = false;
    boolean serviceCheckin;
    boolean requesterComplete;
    /**
     * state, city and zipCode start as empty strings rather than null, so they can be concatenated
     * or parcelled before any setter runs.
     */
    String state = "";
    String city = "";
    String zipCode = "";

    /**
     * Replaced by a new ActionAttributes wrapper each time setActionAttributeList is called.
     */
    ActionAttributes actionAttributes;

    int responseTime;
    private boolean peopleNetCheckIn;
    private boolean worknCheckIn;
    private boolean mobileBreak;
    /**
     * Text in the pattern yyyy-MM-dd HH:mm that getLocalLastBreakStartTime parses; any other shape
     * makes that parse fail.
     */
    private String onBreak;
    List<Provider> providerList;
    String specialInstructions;

    private boolean accepted = false;
    private boolean bundled = false;
    private boolean overrideBreaks = false;

    public Request() {

    }

    /**
     * Cancel reason codes compared against cancelledReason; wasForceCancelled counts only
     * CANCELLED_BY_ADMIN, CANCELLED_BY_REQUESTER and CANCELLED_BY_PROVIDER.
     */
    @SuppressWarnings("unused")
    private static final int NOT_CANCELLED = 0;
    private static final int CANCELLED_BY_ADMIN = 1;
    @SuppressWarnings("unused")
    private static final int REQUEST_TIMED_OUT = 2;
    @SuppressWarnings("unused")
    private static final int ALL_PROVIDERS_DECLINED = 3;
    private static final int CANCELLED_BY_REQUESTER = 4;
    private static final int CANCELLED_BY_PROVIDER = 5;


    /**
     * Kept apart from targetLocation: getPosition and getLatLng read targetLocation, and this
     * field is only set and returned.
     */
    private LatLng requestLocation;
    int cancelledReason;

    /**
     * Minutes after submissionDate used by getTimeUntilProviderArrives when whenType is 2.
     */
    private int serviceEta;

    private int mRating;

    private boolean isShiftless;

    private boolean isLongTermAssignment;

    private List<SubmitBreakRequest> breaks;

    /**
     * The position badge shows only when more than one position is open; a count of 0 or 1 hides
     * it.
     */
    public int getAvailablePositionVisibility(){
        return availablePositionCount > 1? View.VISIBLE : View.GONE;
    }
    public String getAvailablePositionText(){
        // Counts from 20 up are capped in the text, so 7 yields "7" and 25 yields "20+", passed as
        // the argument of the available_positions string.
        return LanguageManager.getInstance().getString(R.string.available_positions, String.valueOf(availablePositionCount<20? availablePositionCount : "20+"));
    }
    void setAvailablePositionCount(int availablePositionCount){
        this.availablePositionCount = availablePositionCount;
    }
    private int availablePositionCount;

    public boolean isShiftless() {
        return isShiftless;
    }
    public void setShiftless(boolean shiftless){
        isShiftless = shiftless;
    }
    public long getBreakTime(){return breakTime;}
    public void setBreakTime(long breakTime){
        this.breakTime=breakTime;
    }
    public String getServiceProviderFirstName() {
        return serviceProviderFirstName;
    }

    public String getServiceProviderLastName() {
        return serviceProviderLastName;
    }

    public void setServiceProviderFirstName(String firstName) {
        this.serviceProviderFirstName = firstName;
    }

    public void setServiceProviderLastName(String lastName) {
        this.serviceProviderLastName = lastName;
    }

    /**
     * The log line calls toString on the argument, so checkinDate must not be null; the manual
     * flag lets callers tell an edited check-in time from a received one.
     */
    public void setCheckinDate(Date checkinDate){
        Log.d("Time Worked", "setCheckinDate" + checkinDate.toString());
        isCheckinDateSetManually = true;
        this.checkinDate = checkinDate;
    }

    /**
     * Same as setCheckinDate for the checkout side: a non-null date is required for the log line,
     * and isCheckoutDateSetManually becomes true.
     */
    public void setCheckoutDate(Date checkoutDate){
        Log.d("Time Worked", "setCheckoutDate" + checkoutDate.toString());
        isCheckoutDateSetManually = true;
        this.checkoutDate = checkoutDate;
    }

    /**
     * Gson fills these two fields from the JSON keys serv_first_name and serv_last_name.
     */
    @SerializedName("serv_first_name")
    private String serviceProviderFirstName;
    @SerializedName("serv_last_name")
    private String serviceProviderLastName;

    /**
     * For example cancelledReason 4 returns true, while 2 or 3 (timeout or all declined) return
     * false, as does 0.
     */
    public boolean wasForceCancelled() {
        return cancelledReason == CANCELLED_BY_ADMIN || cancelledReason == CANCELLED_BY_PROVIDER || cancelledReason == CANCELLED_BY_REQUESTER;
    }

    public String getCity(){ return city; }
    public String getState(){ return state; }
    public void setCity(String city){ this.city = city;}
    public void setState(String state){ this.state = state;}
    public void setZipCode(String zip){ this.zipCode = zip;}
    public String getZipCode(){ return zipCode;}

    public boolean isPeopleNetCheckIn() {
        return peopleNetCheckIn;
    }
    public boolean isWorknCheckIn() {
        return worknCheckIn;
    }
    public boolean isMobileBreak() {
        return mobileBreak;
    }

    public void setPeopleNetCheckIn(boolean checkIn){this.peopleNetCheckIn = checkIn;}
    public void setWorknCheckIn(boolean checkIn){this.worknCheckIn = checkIn;}
    public void setMobileBreak(boolean breakValue){this.mobileBreak = breakValue;}
    public void setProviderId(int id){this.providerId = id;}
    public int getProviderId(){ return providerId;}
    /**
     * Check-in is offered when either of the two check-in flags is set.
     */
    public boolean isCheckInEnabled(){return peopleNetCheckIn||worknCheckIn;}

    public int getCancelledReason() {
        return cancelledReason;
    }

    public void setCancelledReason(int cancelledReason) {
        this.cancelledReason = cancelledReason;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }
    public int getResponseTime() {
        return responseTime;
    }

    public int getMaxEta() {
        return maxEta;
    }

    public void setMaxEta(int maxEta) {
        this.maxEta = maxEta;
    }

    public String[] getVaccinations() {
        return vaccinations;
    }

    public void setVaccinations(String[] vaccinations) {
        this.vaccinations = vaccinations;
    }

    public String getRateString() {
        return rateString;
    }

    public void setRateString(String rateString) {
        this.rateString = rateString;
    }

    public String getTravelExpensesString() {
        return travelExpensesString;
    }

    public void setTravelExpensesString(String travelExpensesString) {
        this.travelExpensesString = travelExpensesString;
    }

    public String[] getSpecialties() {
        return specialties;
    }

    public void setSpecialties(String[] specialties) {
        this.specialties = specialties;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * The null branch writes a PENDING Status into the field and then falls through to return its
     * type, so the first call on an empty request changes the object.
     */
    public int getStatusType() {

        if (status == null)
        {
            status = new Status(PENDING);
        }
        else if (status.type == COMPLETED && !isServiceComplete())
        {
            // A completed job stays reported as ACTIVE until serviceComplete is true; for example
            // type 5 with serviceComplete false returns 1.
            return ACTIVE;
        }
        return status.type;
    }

    /**
     * Returns null rather than a default when either the target location or its coordinates are
     * missing.
     */
    public LatLng getLatLng() {
        if (targetLocation != null && targetLocation.getLatLng() != null)
            return targetLocation.getLatLng();
        return null;
    }

    /**
     * Falls back to "N/A" when the target location or its full address is absent; getShortAddress,
     * getLocation and getLocationFullName follow the same rule.
     */
    public String getAddress() {
        if (targetLocation != null && targetLocation.getFullAddress() != null)
            return targetLocation.getFullAddress();
        return "N/A";
    }

    public String getShortAddress() {
        if (targetLocation != null && targetLocation.getShortAddress() != null)
            return targetLocation.getShortAddress();
        return "N/A";
    }

    /**
     * Unlike the other address getters this has no fallback, so targetLocation must be set before
     * calling it.
     */
    public String getSuperShortAddress() {
        return targetLocation.getSuperShortAddress();
    }

    public String getJobPosition() {
        return jobPosition;
    }

    /**
     * @return the job start date in String format for display.
     */

    public String getJobStartDateString() {
        // jobStartDate must be set; mediumDate formats it in the device locale's medium date
        // style.
        return jobStartDate.toString(DateTimeFormat.mediumDate());
    }
    /**
     * @return the job end date in String format for display.
     */

    public String getJobEndDateString() {
        // Long-term assignments show a localized end-date text instead of a date, so jobEndDate
        // may be null in that case only.
        if(isLongTermAssignment){
            return LanguageManager.getInstance().getString(R.string.end_date_lta);
        }
        return jobEndDate.toString(DateTimeFormat.mediumDate());
    }

    /**
     * @return date in String format for display on the UI.
     */
    public String getRequestDateString() {

        // A missing requestDate is shown as the literal "Now" instead of a formatted date.
        if (requestDate == null)
        {
            return "Now";
        }
        else
        {
            // The stored instant is taken in UTC, its millis are shifted by the device zone's
            // offset through convertUTCToLocal, and the result is read as local fields in the
            // default zone before formatting; the other requestDate getters repeat these steps.
            DateTime yourDate = new DateTime(requestDate).withZone(DateTimeZone.forID("UTC"));
            LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(yourDate.getMillis()));
            return ldt.toDateTime(DateTimeZone.getDefault()).toString(DateTimeFormat.mediumDate());
        }
    }

    /**
     * Same conversion as getRequestDateString(), but formatted with the given Joda pattern; null
     * still yields "Now".
     */
    public String getRequestDateString(String format)
    {
        if (requestDate == null)
        {
            return "Now";
        }
        else
        {
            DateTime yourDate = new DateTime(requestDate).withZone(DateTimeZone.forID("UTC"));
            LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(yourDate.getMillis()));
            return ldt.toDateTime(DateTimeZone.getDefault()).toString(format);
        }
    }
    /**
     * @return the time in String format of when the request starts on the UI.
     */
    public String getRequestTime() {

        // Has no null check; Joda treats a null instant as the current time, so an unset
        // requestDate formats as now.
        DateTime yourDate = new DateTime(requestDate).withZone(DateTimeZone.forID("UTC"));
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(yourDate.getMillis()));

        return ldt.toDateTime(DateTimeZone.getDefault()).toString("h:mm aa");

    }

    /**
     * @return the date in String format of when the request starts, for the Accept/Decline window.
     */
    public String getJobStartDateStringForAcceptDecline(){

        return jobStartDate.toString("M/d/yy");
    }

    /**
     * @return the time in String format of when the request ends on the UI.
     */
    public String getRequestEndTime() {

        // The end is requestDate plus duration minutes before the zone shift; with a 9:00 start
        // and duration 60 this formats as "10:00 AM".
        DateTime yourDate = new DateTime(requestDate).plusMinutes(duration).withZone(DateTimeZone.forID("UTC"));
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(yourDate.getMillis()));
        return ldt.toDateTime(DateTimeZone.getDefault()).toString("h:mm aa");
    }

    public String getRequestEndDate() {

        DateTime yourDate = new DateTime(requestDate).plusMinutes(duration).withZone(DateTimeZone.forID("UTC"));
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(yourDate.getMillis()));
        return ldt.toDateTime(DateTimeZone.getDefault()).toString("M/d/yy");
    }

    /**
     * Returns the shifted end as a DateTime in the default zone instead of a string.
     */
    public DateTime getRequestEndDateTime(){

        DateTime yourDate = new DateTime(requestDate).plusMinutes(duration).withZone(DateTimeZone.forID("UTC"));
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(yourDate.getMillis()));

        return ldt.toDateTime(DateTimeZone.getDefault());

    }
    /**
     * Unlike the other getters this applies no offset shift; it only sets the zone to UTC on the
     * stored instant.
     */
    public DateTime getRequestDateTime()
    {
        return new DateTime(requestDate).withZone(DateTimeZone.forID("UTC"));
    }

    /**
     * Same shift as getRequestDateString, returned as a DateTime in the default zone; getDayText()
     * uses it.
     */
    public DateTime getLocalRequestDateTime()
    {
        DateTime yourDate = new DateTime(requestDate).withZone(DateTimeZone.forID("UTC"));
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(yourDate.getMillis()));
        return ldt.toDateTime();
    }

    public String getLocation() {
        if (targetLocation != null && targetLocation.getLocationName() != null)
            return targetLocation.getLocationName();
        return "N/A";
    }

    public String getLocationFullName() {
        if (targetLocation != null && targetLocation.getFullLocationName() != null)
            return targetLocation.getFullLocationName();
        return "N/A";
    }

    /**
     * ViewUtil.getDurationValue turns the minute count into display text.
     */
    public String getDurationString() {
        return ViewUtil.getDurationValue(duration);
    }

    public int getRequestWait() {
        return requestWait;
    }

    public boolean getSupervisorSignOffEnabled(){
        return supervisorSignOffEnabled;
    }

    public String getStatusTitle() {
        // Reads status directly, so status must be non-null; the first check gives unreviewed
        // completed jobs the active title, matching getStatusType.
        if (status.type == COMPLETED && !isServiceComplete()) {
            return LanguageManager.getInstance().getString(R.string.active_jobs_title);
        }
        switch (status.type) {
            case COMMITTED:
                return LanguageManager.getInstance().getString(R.string.committed_jobs_title);
            case COMPLETED:
                return LanguageManager.getInstance().getString(R.string.completed_jobs_title);
            case PENDING:
                return LanguageManager.getInstance().getString(R.string.pending_jobs_title);
            case OPEN:
                return LanguageManager.getInstance().getString(R.string.open_jobs_title);
            case CANCELED:
                return LanguageManager.getInstance().getString(R.string.canceled_job_title);
            case DENIED:
                return LanguageManager.getInstance().getString(R.string.denied_jobs_title);
            case ACTIVE:
                return LanguageManager.getInstance().getString(R.string.active_jobs_title);
            case INTEREST:
                return LanguageManager.getInstance().getString(R.string.available_interest_title);
            case WAITING_DECISION:
                return LanguageManager.getInstance().getString(R.string.applied_interest_title);
        }
        // An unknown type code yields the literal text "null", not a null reference.
        return "null";
    }

    /**
     * Static counterpart for a bare type code; it has no completion check, so COMPLETED always
     * maps to the completed title here.
     */
    public static String getStatusTitle(int status) {
        switch (status) {
            case COMMITTED:
                return LanguageManager.getInstance().getString(R.string.committed_jobs_title);
            case COMPLETED:
                return LanguageManager.getInstance().getString(R.string.completed_jobs_title);
            case PENDING:
                return LanguageManager.getInstance().getString(R.string.pending_jobs_title);
            case OPEN:
                return LanguageManager.getInstance().getString(R.string.open_jobs_title);
            case CANCELED:
                return LanguageManager.getInstance().getString(R.string.canceled_job_title);
            case DENIED:
                return LanguageManager.getInstance().getString(R.string.denied_jobs_title);
            case ACTIVE:
                return LanguageManager.getInstance().getString(R.string.active_jobs_title);
            case INTEREST:
                return LanguageManager.getInstance().getString(R.string.available_interest_title);
            case WAITING_DECISION:
                return LanguageManager.getInstance().getString(R.string.applied_interest_title);
        }
        return "null";
    }

    /**
     * status must be non-null; CANCELED and DENIED share red, PENDING and INTEREST share blue, and
     * any other code falls back to black.
     */
    public int getStatusColor(Resources res) {
        switch (status.type) {
            case COMMITTED:
                return res.getColor(R.color.status_purple);
            case COMPLETED:
                // Mirrors getStatusType: an unreviewed completed job gets the active green, a
                // reviewed one black.
                if (!isServiceComplete()) {
                    return res.getColor(R.color.status_green);
                } else {
                    return res.getColor(R.color.status_black);
                }
            case PENDING:
                return res.getColor(R.color.status_blue);
            case OPEN:
                return res.getColor(R.color.status_yellow);
            case CANCELED:
                return res.getColor(R.color.status_red);
            case DENIED:
                return res.getColor(R.color.status_red);
            case ACTIVE:
                return res.getColor(R.color.status_green);
            case INTEREST:
                return res.getColor(R.color.status_blue);
            case WAITING_DECISION:
                return res.getColor(R.color.apply_orange);
        }
        return res.getColor(R.color.status_black);
    }

    /**
     * Replaces the Status object and the three completion flags from the refresh payload; all
     * other fields stay as they were.
     */
    public void update(RequestRefreshEvent event) {
        RequestRefresh requestRefresh = event.getRequestRefresh();
        status = requestRefresh.getStatus();
        requesterComplete = requestRefresh.isRequesterComplete();
        serviceCheckin = requestRefresh.isServiceCheckin();
        serviceComplete = requestRefresh.isServiceComplete();
    }

    public void setServiceEta(int eta) {
        serviceEta = eta;
    }

    public int getServiceEta() {
        return serviceEta;
    }

    /**
     * The list-item position comes from targetLocation, not requestLocation.
     */
    @Override
    public LatLng getPosition() {
        return getLatLng();
    }

    public void setRequestLocation(LatLng position) {
        requestLocation = position;
    }

    public LatLng getRequestLocation() {
        return requestLocation;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    @SuppressWarnings("unused")
    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    /**
     * Creates a Status only when none exists; otherwise just the type code changes and the
     * existing name stays.
     */
    public void setStatusType(int type) {
        if (status == null) {
            status = new Status("yellow", type, "Open");
            // Must run after status is assigned, since getStatusTitle reads status.type; the name
            // then matches the given type, for example type 7 gets the canceled title instead of
            // "Open".
            status.name = getStatusTitle();
        } else {
            status.type = type;
        }
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @SuppressWarnings("unused")
    public void setRequestWait(int requestWait) {
        this.requestWait = requestWait;
    }

    /**
     * Converts the Joda value to a Date, so the argument must not be null.
     */
    public void setRequestDate(DateTime requestDate) {
        this.requestDate = requestDate.toDate();
    }

    @SuppressWarnings("unused")
    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    @SuppressWarnings("unused")
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @SuppressWarnings("unused")
    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    public List<JobSession> getJobSessions() {
        return jobSessions;
    }

    public void setJobSessions(List<JobSession> sessions) {
        this.jobSessions = sessions;
    }

    @Override
    public boolean isJob() {
        // For example jobId 40, requestId 41 and jobInstance 3 give true, while jobId equal to
        // requestId, or jobInstance 0, gives false.
        return jobId != requestId && jobInstance != 0;
    }

    public void setWhenType(int whenType) {
        this.whenType = whenType;
    }

    @SuppressWarnings("unused")
    public void setRequestId(int id) {
        this.requestId = id;
    }

    @Override
    public int getJobId() {
        return jobId;
    }

    @SuppressWarnings("unused")
    public void setJobId(int id) {
        this.jobId = id;
    }

    @Override
    public int getJobInstanceId() {
        return jobInstance;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isOverlapping() {
        return isOverlapping;
    }

    public void setIsOverlapping(boolean isOverlapping) {
        this.isOverlapping = isOverlapping;
    }

    public void setJobInstanceId(int id) {
        this.jobInstance = id;
    }

    @Override
    public int getWhenType() {
        return whenType;
    }

    // whenType 2 marks a "now" request
    public boolean isNowRequest() {
        return whenType == 2;
    }

    public void setTargetLocation(TargetLocation location) {
        targetLocation = location;
    }

    @SuppressWarnings("unused")
    public void setReviewSubmitted(boolean serviceComplete) {
        // Writes serviceComplete, so marking a review as submitted also turns a displayed ACTIVE
        // completed job into COMPLETED.
        this.serviceComplete = serviceComplete;
    }
    public boolean isReviewSubmitted() {
        return serviceComplete;
    }

    /**
     * Sets the review and marks it as submitted.
     */
    @SuppressWarnings("unused")
    public void setInterpreterReview(InterpreterReview interpreterReview) {
        this.interpreterReview = interpreterReview;
        // Through setReviewSubmitted this sets serviceComplete to true, which changes what
        // getStatusType, getStatusTitle and getStatusColor report.
        this.setReviewSubmitted(true);
    }

    /**
     * @param interpreter as an Interpreter (accepted)
     */
    @SuppressWarnings("unused")
    public void setAcceptedInterpreter (Interpreter interpreter){
        this.acceptedInterpreter = interpreter;
    }

    /**
     * @return interpreterReview object
     */
    public InterpreterReview getInterpreterReview() {
        return interpreterReview;
    }

    /**
     * @return acceptedInterpreter object
     */
    public Interpreter getAcceptedInterpreter() {
        return acceptedInterpreter;
    }

    public TargetLocation getTargetLocation() {
        return targetLocation;
    }

    public int getDuration() {
        return duration;
    }

    public String getRequesterFirstName() {
        return requesterFirstName;
    }

    public void setRequesterFirstName(String requesterFirstName) {
        this.requesterFirstName = requesterFirstName;
    }

    public String getRequesterLastName() {
        return requesterLastName;
    }

    public void setRequesterLastName(String requesterLastName){
        this.requesterLastName = requesterLastName;
    }

    public int getRequesterId() {
        return requesterId;
    }

    public void setRequesterId(int requesterId) {
        this.requesterId = requesterId;
    }

    public Interpreter getInterpreter() {
        return interpreter;
    }

    public void setInterpreter(Interpreter interpreter) {
        this.interpreter = interpreter;
    }

    public boolean isServiceComplete() {
        return serviceComplete;
    }

    public void setServiceComplete(boolean serviceComplete) {
        this.serviceComplete = serviceComplete;
    }

    public boolean isServiceCheckin() {
        return serviceCheckin;
    }

    @SuppressWarnings("unused")
    public void setServiceCheckin(boolean serviceCheckin) {
        this.serviceCheckin = serviceCheckin;
    }

    public boolean isBundled() {
        return bundled;
    }

    public void setBundled(boolean bundled) {
        this.bundled = bundled;
    }

    public DateTime getJobStartDate() {
        return jobStartDate;
    }

    public void setJobStartDate(DateTime jobStartDate) {
        this.jobStartDate = jobStartDate;
    }

    public DateTime getJobEndDate() {
        return jobEndDate;
    }

    public void setJobEndDate(DateTime jobEndDate) {
        this.jobEndDate = jobEndDate;
    }

    @SuppressWarnings("unused")
    public boolean isRequesterComplete() {
        return requesterComplete;
    }

    public void setRequesterComplete(boolean requesterComplete) {
        this.requesterComplete = requesterComplete;
    }


    /**
     * Each call wraps the list in a new ActionAttributes, dropping the previous wrapper.
     */
    public void setActionAttributeList(List<Attribute> actionAttributeList) {
        actionAttributes = new ActionAttributes(actionAttributeList);
    }

    public ActionAttributes getActionAttributes() {
        return actionAttributes;
    }

    public void setSubmissionDate(Date submissionDate) {
        this.submissionDate = submissionDate;
    }

    public List<Provider> getProviderList() {
        return providerList;
    }

    public void setProviderList(List<Provider> providerList) {
        this.providerList = providerList;
    }

    /**
     * Adds the zone offset taken at the current moment to submissionDate, applies
     * convertUTCToLocal, then adds requestWait minutes to get the local expiry time.
     */
    public LocalDateTime getLocaleDateTime() {
        DateTime date = new DateTime(submissionDate);
        // The offset is taken for now rather than for submissionDate, so it reflects the
        // daylight-saving state at call time.
        long offset = DateTimeZone.getDefault().getOffset(System.currentTimeMillis());
        date = date.plus(offset);
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(date.getMillis()));
        return ldt.plusMinutes((int) getRequestWait());
    }

    @Override
    public long getTimeTilExpires() {
        DateTime date = new DateTime(submissionDate);
        long offset = DateTimeZone.getDefault().getOffset(System.currentTimeMillis());
        date = date.plus(offset);
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(date.getMillis()));
        // Milliseconds from now to the expiry; the value is not clamped and turns negative once
        // the request has expired, unlike getMaxEtaTime.
        return ldt.plusMinutes((int) getRequestWait()).toDate().getTime() - System.currentTimeMillis();
    }

    public long getTimeUntilProviderArrives() {
        // whenType 2 counts serviceEta minutes from the shifted submissionDate, and that result
        // can be negative; every other type defers to getMaxEtaTime.
        if (whenType == 2) {
            DateTime date = new DateTime(submissionDate);
            long offset = DateTimeZone.getDefault().getOffset(System.currentTimeMillis());
            date = date.plus(offset);
            LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(date.getMillis()));
            return ldt.plusMinutes(getServiceEta()).toDate().getTime() - System.currentTimeMillis();
        } else {
            return getMaxEtaTime();
        }
    }

    /**
     * Same offset-and-convert steps as getLocaleDateTime, applied to checkinDate with no minutes
     * added; a null checkinDate is treated by Joda as now.
     */
    public LocalDateTime getCheckInDateTime() {
        DateTime date = new DateTime(checkinDate);
        long offset = DateTimeZone.getDefault().getOffset(System.currentTimeMillis());
        date = date.plus(offset);
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(date.getMillis()));
        return ldt;
    }

    public DateTime getLocalCheckInDateTime() {
        DateTime date = new DateTime(checkinDate);
        long offset = DateTimeZone.getDefault().getOffset(System.currentTimeMillis());
        date = date.plus(offset);
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(date.getMillis()));
        return ldt.toDateTime();
    }

    /** returns the local checkout date Time. */
    public DateTime getLocalCheckoutDateTime() {
        // Same steps for checkoutDate, returned as a DateTime in the default zone.
        DateTime date = new DateTime(checkoutDate);
        long offset = DateTimeZone.getDefault().getOffset(System.currentTimeMillis());
        date = date.plus(offset);
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(date.getMillis()));
        return ldt.toDateTime();
    }

    public DateTime getLocalLastBreakStartTime() {
        // The parse uses the default zone, and the result is then shifted by convertUTCToLocal
        // like the other local getters.
        DateTime date = DateTime.parse(onBreak, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"));
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(date.getMillis()));
        return ldt.toDateTime();
    }

    public long getMaxEtaTime() {
        DateTime yourDate = new DateTime(requestDate);
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(yourDate.getMillis()));
        // Milliseconds until the shifted request start, clamped at 0, so a past start gives 0
        // instead of a negative value.
        return Math.max(ldt.toDate().getTime() - System.currentTimeMillis(), 0);
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public void infoPrintStatus() {
        // status must be non-null, since status.name and status.type are read directly.
        Log.i("Request", "status = " + status.name + " (" + status.type + ")");
        Log.i("Request", "serviceComplete = " + serviceComplete);
        Log.i("Request", "requesterComplete = " + requesterComplete);
    }

    public boolean isSameStatus(Request request, boolean isRequester) {
        // Compares effective types through getStatusType, so an unreviewed COMPLETED request
        // equals an ACTIVE one, and either side gets a PENDING Status created if it had none.
        if (request.getStatusType() == getStatusType()) {
            return true;
        }
        return false;
    }

    public Intent getCalendarItemIntent() {
        DateTime yourDate = new DateTime(requestDate).withZone(DateTimeZone.forID("UTC"));
        LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(yourDate.getMillis()));
        // The begin time uses the same shifted local start as getRequestTime.
        long timeMillis = ldt.toDateTime(DateTimeZone.getDefault()).getMillis();
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("begin_time", timeMillis);
        intent.putExtra("all_day", false);
        // Duration minutes are turned into milliseconds; for example 90 minutes adds 5400000 to
        // the begin time.
        intent.putExtra("end_time", timeMillis + getDuration() * 60 * 1000);
        // The title repeats the format of getCalendarEventName but uses getAddress, so a missing
        // location shows as "N/A".
        intent.putExtra("title", getJobPosition() + " Job at " + getAddress());
        return intent;
    }

    public void addToCalendar(int duration, Context context) {
        // Delegates to the RequestCalendarController singleton with this request and the caller's
        // duration rather than the duration field.
        RequestCalendarController.getInstance().addRequestToCalendar(this, duration, context);
    }

    public void removeFromCalendar(Context context) {
        // Removes the calendar entry by requestId, while removeJobFromCalendar below uses
        // jobOrderId.
        RequestCalendarController.getInstance().removeRequestFromCalendar(requestId, context);
    }
    public void removeJobFromCalendar(Context context) {
        RequestCalendarController.getInstance().removeJobFromCalendar(jobOrderId, context);
    }

    public void insertOrUpdateInCalednar(Context context) {
        // Lets the controller decide between inserting and updating the event for this request.
        RequestCalendarController.getInstance().insertOrUpdateCalendar(this, context);
    }

    public String getCalendarEventName() {
        // Falls back to "N/A" for the location part only; a null job position still appears as
        // "null" in the concatenation.
        if (targetLocation != null && targetLocation.getFullLocationName() != null) {
            return getJobPosition() + " Job at " + targetLocation.getFullLocationName();
        } else
            return getJobPosition() + " Job at N/A";
    }

    public void saveOrUpdate() {
        Realm realm = null;
        try {
            // Each Realm call opens its own default instance and closes it in finally, so nothing
            // Realm-managed escapes these methods.
            realm = Realm.getDefaultInstance();

            // Only requester id, request id, status type, job position, request date and an
            // optional provider id are stored; the rest of the request stays in memory.
            final RealmRequest realmRequest = new RealmRequest();
            realmRequest.setRequesterId(getRequesterId());

            realmRequest.setId(requestId);
            // status must be non-null here, so call getStatusType or setStatusType first on a
            // request that may lack one.
            realmRequest.setStatus(status.type);
            realmRequest.setJobPosition(jobPosition);
            realmRequest.setRequestDate(requestDate);
            // The provider id is copied only when an interpreter is attached; otherwise the record
            // keeps RealmRequest's default.
            if (getInterpreter() != null) {
                realmRequest.setProviderId(getInterpreter().getInterpreterId());
            }
            // copyToRealmOrUpdate inserts a new row or overwrites the row with the same primary
            // key, so repeated saves of one request leave one record.
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(realmRequest));

        } finally {
            if (realm != null)
                realm.close();
        }
    }

    public static int getRequestStatus(int requestId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            RealmResults results = realm.where(RealmRequest.class).equalTo("id", requestId).findAll();

            // Only the first match is read; -1 is returned when no record has this id.
            if (results.size() > 0) {
                return ((RealmRequest) results.first()).getStatus();
            }

        } finally {
            if (realm != null)
                realm.close();
        }
        return -1;
    }

    public static Request getRequestById(int requestId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            RealmResults results = realm.where(RealmRequest.class).equalTo("id", requestId).findAll();

            if (results.size() > 0) {
                RealmRequest realmRequest = (RealmRequest) results.first();
                // Rebuilds a partial request holding only id, status, date and job position; every
                // other field keeps its default, and null is returned when no record matches.
                Request request = new Request();
                request.setRequestId(realmRequest.getId());
                // On a fresh request status is null, so setStatusType creates a Status whose name
                // is the title for the stored code.
                request.setStatusType(realmRequest.getStatus());
                request.setRequestDate(realmRequest.getRequestDate());
                request.setJobPosition(realmRequest.getJobPosition());

                return request;
            }

        } finally {
            if (realm != null)
                realm.close();
        }
        return null;
    }

    public Break getBreak() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            // Looks up the stored break record for this request's id.
            RealmResults results = realm.where(Break.class).equalTo("requestId", requestId).findAll();

            if (results.size() > 0) {
                // Returns a copy because the managed Realm object cannot be read after the
                // instance is closed in finally.
                return ((Break) results.first()).copy();
            } else {
                // With no stored record a new Break carrying only this requestId is returned; it
                // is not saved until passed to saveBreak.
                Break breakObj = new Break();
                breakObj.setRequestId(requestId);

                return breakObj;
            }

        } finally {
            if (realm != null)
                realm.close();
        }
    }

    public void saveBreak(final Break breakObj) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            // Inserts or overwrites the break by its primary key inside one transaction.
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(breakObj));

        } finally {
            if (realm != null)
                realm.close();
        }
    }

    public void setRating(int rating){
        mRating = rating;
    }

    public int getRating(){
        return mRating;
    }

    public boolean isApplied() {
        return applied;
    }

    @SuppressWarnings("unused")
    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    @SuppressWarnings("unused")
    public void setJobOrderId(int jobOrderId) {
        this.jobOrderId = jobOrderId;
    }

    @SuppressWarnings("unused")
    public int getJobOrderId() {
        return jobOrderId;
    }

    @SuppressWarnings("unused")
    public void setExternalJobOrderId(String externalOrderId){
        this.externalOrderId = externalOrderId;
    }
    @SuppressWarnings("unused")
    public String getExternalJobOrderId(){
        return externalOrderId;
    }

    @SuppressWarnings("unused")
    public void setJobDays(List<Integer> jobDays) {
        this.jobDays = jobDays;
    }

    public List<Integer> getJobDays() {
        return jobDays;
    }

    public String getStartEndTimeString() {
        return getRequestTime() + " - " + getRequestEndTime();
    }

    public String getJobSessionsDays() {

        StringBuilder builder = new StringBuilder();

        // An empty or null session list gives an empty string.
        if (jobSessions != null && jobSessions.size() > 0) {
            for (JobSession session : jobSessions) {
                DateTime yourDate = new DateTime(session.getDate()).withZone(DateTimeZone.forID("UTC"));
                LocalDateTime ldt = new LocalDateTime(DateTimeZone.getDefault().convertUTCToLocal(yourDate.getMillis()));
                // Each weekday is appended once, so two Monday sessions and one Tuesday session
                // contribute M and Tu once each.
                if (!builder.toString().contains(getDayText(ldt.toDateTime()))) {
                    builder.append(getDayText(ldt.toDateTime()));
                    builder.append(", ");
                }
            }
            // This branch runs only with a non-empty list, so at least one ", " was appended and
            // lastIndexOf never returns -1 here.
            builder.delete(builder.lastIndexOf(", "), builder.length() - 1);
        }

        return builder.toString();
    }

    /**
     * Method that returns a String of one or two characters, representing
     * the abrieviation of the weekday.
     */

    public String getDayText(DateTime dateTime) {
        try {
            // Joda's "e" is the ISO day number, 1 for Monday to 7 for Sunday, and "E" is the short
            // day name in the default locale.
            switch (dateTime.toString("e")) {

                case "1":
                    // Days whose names share a first letter keep two letters: with English names
                    // Tuesday gives "Tu", Thursday "Th", Saturday "Sa" and Sunday "Su", while
                    // Monday, Wednesday and Friday give "M", "W" and "F".
                    return dateTime.toString("E").substring(0, 1); //Monday

                case "2":
                    return dateTime.toString("E").substring(0, 2); //Tuesday

                case "3":
                    return dateTime.toString("E").substring(0, 1); //Wednesday

                case "4":
                    return dateTime.toString("E").substring(0, 2); //Thursday

                case "5":
                    return dateTime.toString("E").substring(0, 1); //Friday

                case "6":
                    return dateTime.toString("E").substring(0, 2); //Saturday

                case "7":
                    return dateTime.toString("E").substring(0, 2); //Sunday

                default:
                    // Any day number outside 1 to 7, or a short name too brief for substring, ends
                    // in " - ".
                    return " - ";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return " - ";
        }
    }

    public String getDayText() {
        // Uses the shifted local start of the request.
        return getDayText(getLocalRequestDateTime());
    }

    /**
     * Shared static formatters: "hh:mm aa" keeps a leading zero on the hour, while getRequestTime
     * uses "h:mm aa".
     */
    public static final SimpleDateFormat requestTimeDisplayFormat = new SimpleDateFormat("hh:mm aa");
    public static final SimpleDateFormat requestDateDisplayFormat = new SimpleDateFormat("MM/dd/yy");

    /**
     * Status type codes stored in Status.type and in Realm; getStatusType, getStatusTitle and
     * getStatusColor switch on them.
     */
    public static final int ACTIVE = 1;
    public static final int COMMITTED = 2;
    public static final int PENDING = 3;
    public static final int OPEN = 4;


    public static final int COMPLETED = 5;
    public static final int DENIED = 6;
    public static final int CANCELED = 7;

    public static final int INTEREST = 8;
    public static final int WAITING_DECISION = 9;

    @Override
    public int compareTo(Request another) {
        // Integer.compare gives the sign directly, with no subtraction that could overflow for ids
        // of opposite sign.
        return Integer.compare(requestId, another.requestId);
    }

    public String getOnBreak() {
        return onBreak;
    }

    public void setOnBreak(String onBreak) {
        this.onBreak = onBreak;
    }

    public List<CancelRequestAction> getCancelActions() {
        return cancelRequestActionList;
    }

    public CancelRequestAction getCancelAction(String action){
        if(cancelRequestActionList != null) {
            for (CancelRequestAction inner_cancelAction : cancelRequestActionList) {
                // Matching ignores case and the first matching action wins; null comes back when
                // the list is null or nothing matches.
                if (inner_cancelAction.getAction().equalsIgnoreCase(action)) {
                    return inner_cancelAction;
                }
            }
        }
        return null;
    }
    public void setCancelAction(List<CancelRequestAction> actions) {
        cancelRequestActionList = actions;
    }

    public boolean isAdhoc() {
        return adhoc;
    }

    public void setAdhoc(boolean adhoc) {
        this.adhoc = adhoc;
    }

    public DateTime getAdhocStartDate() {
        return adhocStartDate;
    }

    public void setAdhocStartDate(DateTime adhocStartDate) {
        this.adhocStartDate = adhocStartDate;
    }

    public DateTime getAdhocEndtDate() {
        return adhocEndtDate;
    }

    public void setAdhocEndtDate(DateTime adhocEndtDate) {
        this.adhocEndtDate = adhocEndtDate;
    }

    public String getAdhocKeyAttribute() {
        return adhocKeyAttribute;
    }

    public void setAdhocKeyAttribute(String adhocKeyAttribute) {
        this.adhocKeyAttribute = adhocKeyAttribute;
    }

    public String getAdhocLocation() {
        return adhocLocation;
    }

    public void setAdhocLocation(String adhocLocation) {
        this.adhocLocation = adhocLocation;
    }

    /**
     * Android uses this to rebuild requests from a Parcel through the protected constructor.
     */
    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    public boolean isLongTermAssignment() {
        return isLongTermAssignment;
    }

    public void setIsLongTermAssignment(boolean isLongTermAssignment){
        this.isLongTermAssignment = isLongTermAssignment;
    }
    public void setSupervisorSignOffEnabled(boolean supervisorSignOffEnabled) {
        this.supervisorSignOffEnabled = supervisorSignOffEnabled;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving one field on
     * one side and not the other shifts every later read.
     */
    protected Request(Parcel in) {
        requestId = in.readInt();
        jobId = in.readInt();
        jobInstance = in.readInt();
        isSelected = in.readByte() != 0;
        isAvailable = in.readByte() != 0;
        applied = in.readByte() != 0;
        // Nested parcelables are read with their own class loaders, so each of these types must be
        // Parcelable as well.
        status = in.readParcelable(Status.class.getClassLoader());
        requestWait = in.readInt();
        breakTime = in.readLong();
        targetLocation = in.readParcelable(TargetLocation.class.getClassLoader());
        duration = in.readInt();
        jobPosition = in.readString();
        whenType = in.readInt();
        maxEta = in.readInt();
        providerId = in.readInt();
        rateString = in.readString();
        travelExpensesString = in.readString();
        specialties = in.createStringArray();
        vaccinations = in.createStringArray();
        interpreterReview = in.readParcelable(InterpreterReview.class.getClassLoader());
        acceptedInterpreter = in.readParcelable(Interpreter.class.getClassLoader());
        requesterFirstName = in.readString();
        requesterLastName = in.readString();
        requesterId = in.readInt();
        interpreter = in.readParcelable(Interpreter.class.getClassLoader());
        serviceComplete = in.readByte() != 0;
        serviceCheckin = in.readByte() != 0;
        requesterComplete = in.readByte() != 0;
        state = in.readString();
        city = in.readString();
        zipCode = in.readString();
        actionAttributes = in.readParcelable(ActionAttributes.class.getClassLoader());
        responseTime = in.readInt();
        peopleNetCheckIn = in.readByte() != 0;
        worknCheckIn = in.readByte() != 0;
        mobileBreak = in.readByte() != 0;
        onBreak = in.readString();
        // The lists are rebuilt through their element CREATORs, matching writeTypedList on the
        // write side.
        providerList = in.createTypedArrayList(Provider.CREATOR);
        specialInstructions = in.readString();
        requestLocation = in.readParcelable(LatLng.class.getClassLoader());
        cancelledReason = in.readInt();
        serviceEta = in.readInt();
        accepted = in.readByte() != 0;
        mRating = in.readInt();
        bundled = in.readByte() != 0;
        jobOrderId = in.readInt();
        serviceProviderFirstName = in.readString();
        serviceProviderLastName = in.readString();
        cancelRequestActionList = in.createTypedArrayList(CancelRequestAction.CREATOR);
        // A null date is written as 0, and 0 is read back as null.
        checkinDate = readDate(in);
        checkoutDate = readDate(in);
        requestDate = readDate(in);
        submissionDate = readDate(in);
        availablePositionCount = in.readInt();
        isShiftless = in.readByte() != 0;
        isLongTermAssignment = in.readByte() != 0;
        breaks = in.createTypedArrayList(SubmitBreakRequest.CREATOR);
        isCheckoutDateSetManually = in.readByte() != 0;
        isCheckinDateSetManually = in.readByte() != 0;
        overrideBreaks = in.readByte() != 0;
        supervisorSignOffEnabled = in.readByte() != 0;
        // The Joda DateTime values go through Java serialization, read with the same casts their
        // writes used.
        jobStartDate = (DateTime) in.readSerializable();
        jobEndDate = (DateTime) in.readSerializable();
        adhoc = in.readByte() != 0;
        adhocStartDate = (DateTime) in.readSerializable();
        adhocEndtDate = (DateTime) in.readSerializable();
        adhocKeyAttribute = in.readString();
        // Fields not read here keep their initializer values: isOverlapping, identicalShiftsCount,
        // isInterest, jobSessions, jobDays, externalOrderId and requesterMobilePhone.
        adhocLocation = in.readString();
    }

    /**
     * Besides null, a Date exactly at epoch millisecond 0 also comes back as null.
     */
    private static Date readDate(Parcel in) {
        long time = in.readLong();
        return time != 0 ? new Date(time) : null;
    }

    @Override
    public int describeContents() {
        // No flagged contents such as file descriptors, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay identical to the read order in Request(Parcel).
        dest.writeInt(requestId);
        dest.writeInt(jobId);
        dest.writeInt(jobInstance);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeByte((byte) (applied ? 1 : 0));
        // status, targetLocation and the other nested objects are written with writeParcelable,
        // which records their class so the reader can pick the matching CREATOR.
        dest.writeParcelable(status, flags);
        dest.writeInt(requestWait);
        dest.writeLong(breakTime);
        dest.writeParcelable(targetLocation, flags);
        dest.writeInt(duration);
        dest.writeString(jobPosition);
        dest.writeInt(whenType);
        dest.writeInt(maxEta);
        dest.writeInt(providerId);
        dest.writeString(rateString);
        dest.writeString(travelExpensesString);
        dest.writeStringArray(specialties);
        dest.writeStringArray(vaccinations);
        dest.writeParcelable(interpreterReview, flags);
        dest.writeParcelable(acceptedInterpreter, flags);
        dest.writeString(requesterFirstName);
        dest.writeString(requesterLastName);
        dest.writeInt(requesterId);
        dest.writeParcelable(interpreter, flags);
        dest.writeByte((byte) (serviceComplete ? 1 : 0));
        dest.writeByte((byte) (serviceCheckin ? 1 : 0));
        dest.writeByte((byte) (requesterComplete ? 1 : 0));
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(zipCode);
        dest.writeParcelable(actionAttributes, flags);
        dest.writeInt(responseTime);
        dest.writeByte((byte) (peopleNetCheckIn ? 1 : 0));
        dest.writeByte((byte) (worknCheckIn ? 1 : 0));
        dest.writeByte((byte) (mobileBreak ? 1 : 0));
        dest.writeString(onBreak);
        // writeTypedList pairs with createTypedArrayList in the reader.
        dest.writeTypedList(providerList);
        dest.writeString(specialInstructions);
        dest.writeParcelable(requestLocation, flags);
        dest.writeInt(cancelledReason);
        dest.writeInt(serviceEta);
        dest.writeByte((byte) (accepted ? 1 : 0));
        dest.writeInt(mRating);
        dest.writeByte((byte) (bundled ? 1 : 0));
        dest.writeInt(jobOrderId);
        dest.writeString(serviceProviderFirstName);
        dest.writeString(serviceProviderLastName);
        dest.writeTypedList(cancelRequestActionList);
        // Null dates are stored as 0 because writeLong cannot carry null; the reader turns 0 back
        // into null.
        if(checkinDate!=null)
            dest.writeLong(checkinDate.getTime());
        else
            dest.writeLong(0);
        if(checkoutDate!=null)
            dest.writeLong(checkoutDate.getTime());
        else
            dest.writeLong(0);
        if(requestDate!=null)
            dest.writeLong(requestDate.getTime());
        else
            dest.writeLong(0);
        if(submissionDate != null)
            dest.writeLong(submissionDate.getTime());
        else
            dest.writeLong(0);
        dest.writeInt(availablePositionCount);
        dest.writeByte((byte) (isShiftless ? 1 : 0));
        dest.writeByte((byte) (isLongTermAssignment ? 1 : 0));
        dest.writeTypedList(breaks);
        dest.writeByte((byte) (isCheckoutDateSetManually ? 1 : 0));
        dest.writeByte((byte) (isCheckinDateSetManually ? 1 : 0));
        dest.writeByte((byte) (overrideBreaks ? 1 : 0));
        dest.writeByte((byte) (supervisorSignOffEnabled ?  1: 0));
        // Written with writeSerializable to match the readSerializable casts in the constructor.
        dest.writeSerializable(jobStartDate);
        dest.writeSerializable(jobEndDate);
        dest.writeByte((byte) (adhoc ? 1 : 0));
        dest.writeSerializable(adhocStartDate);
        dest.writeSerializable(adhocEndtDate);
        dest.writeString(adhocKeyAttribute);
        dest.writeString(adhocLocation);
    }
    public List<SubmitBreakRequest> getBreaks() {
        return breaks;
    }

    public void setBreaks(List<SubmitBreakRequest> breaks) {
        this.breaks = breaks;
    }

    /** returns the checkout date.*/
    public Date getCheckoutDate() {
        return checkoutDate;
    }

    public boolean isCheckoutDateSetManually() {
        return isCheckoutDateSetManually;
    }

    public void setOverrideBreaks(boolean overrideBreaks){
        this.overrideBreaks = overrideBreaks;
    }
    public boolean isOverrideBreaks() {
        return overrideBreaks;
    }

    public boolean isCheckinDateSetManually() {
        return isCheckinDateSetManually;
    }

    @SuppressWarnings("unused")
    public void setRequesterMobilePhone (String requesterMobilePhone) {
        this.requesterMobilePhone = requesterMobilePhone;
    }

    @SuppressWarnings("unused")
    public String getRequesterMobilePhone() {
        return requesterMobilePhone;
    }

    public boolean isInterest() {
        return isInterest;
    }

    public void setInterest(boolean isInterest) {
        this.isInterest = isInterest;
    }

    @Override
    public void appendRequest(Request request) {
    }

    @Override
    public Request getRequest() {
        // A single request is its own list item, so it returns itself.
        return this;
    }

    //////////////////////////////////////////////////////////////////////////////////
    ///// VARIABLE DECLARATION
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * Id of the job order
     */
    private int jobOrderId;

    /**
     * date when the the provider checked in
     */
    Date checkinDate;


    /**
     * date when the the provider check out
     */
    Date checkoutDate;

    /**
     * jobStartDate of the job
     */
    private DateTime jobStartDate;


    private DateTime jobEndDate;

    @SuppressWarnings("unused")
    private String requesterMobilePhone;

    private List<CancelRequestAction> cancelRequestActionList;

    /**
     * date when the request was submitted  (server-side)
     */
    Date submissionDate;


    /**
     * date when the request will occur
     */
    Date requestDate;

    /**
     * Job session schedule used for multiple job date times for instance
     */
    private List<JobSession> jobSessions;

    private boolean adhoc;
    private DateTime adhocStartDate;
    private DateTime adhocEndtDate;
    private String adhocKeyAttribute;
    private String adhocLocation;
    private List<Integer> jobDays;

    private boolean supervisorSignOffEnabled;

    /**
     * Anonymous HashMap subclass filled in its instance initializer; keys run from 0 for Sunday to
     * 6 for Saturday, not the ISO numbering that getDayText uses.
     */
    private HashMap<Integer, String> jobDaysMap = new HashMap<Integer, String>() {
        {
            put(0, "Sun");
            put(1, "Mon");
            put(2, "Tue");
            put(3, "Wed");
            put(4, "Thu");
            put(5, "Fri");
            put(6, "Sat");
        }
    };
    private String externalOrderId;

}

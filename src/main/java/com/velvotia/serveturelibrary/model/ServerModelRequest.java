/*
 * Turns one server request record into the app's Request. Gson fills the private fields by their
 * JSON names, and BaseResponse adds the answer's success fields. createRequest then copies
 * everything into a new Request, parsing date text along the way and building the job sessions and
 * the target location from the nested lists. The parse helpers never throw for text in an
 * unexpected form; such text becomes null.
 */
package com.velvotia.serveturelibrary.model;

import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.response.BaseResponse;
import com.velvotia.serveturelibrary.model.response.CancelRequestAction;
import com.velvotia.serveturelibrary.model.serverRequest.SubmitBreakRequest;
import com.velvotia.serveturelibrary.model.targetLocation.StratusTargetLocation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * A request as the server sends it (get_request_detail, and each entry of a request list),
 * turned into the app's Request by createRequest. Dates and times are UTC, written
 * "yyyy-MM-dd HH:mm:ss" (ISO 8601 and "MMddyyyy HHmm" are read too); job start and end dates are
 * "yyyy-MM-dd". The request's place is the value of its "location" attribute, with the value of
 * its "place" attribute as the meeting place.
 */
public class ServerModelRequest extends BaseResponse {

    @SerializedName("request_id")
    private int requestId;

    @SerializedName("job_id")
    private int jobId;

    @SerializedName("job_instance")
    private int jobInstance;

    @SerializedName("job_order_id")
    private int jobOrderId;

    /**
     * ext_job_order_id is text while job_order_id is a number; both are copied as they are.
     */
    @SerializedName("ext_job_order_id")
    private String externalJobOrderId;

    @SerializedName("request_status")
    private int requestStatus;

    @SerializedName("job_position")
    private String jobPosition;

    @SerializedName("when_type")
    private int whenType;

    /**
     * Boxed so that an answer without a duration can be told apart; createRequest then leaves the
     * Request's own value untouched.
     */
    @SerializedName("duration")
    private Integer duration;

    @SerializedName("request_wait")
    private int requestWait;

    @SerializedName("max_eta")
    private int maxEta;

    @SerializedName("service_eta")
    private int serviceEta;

    @SerializedName("response_time")
    private int responseTime;

    /**
     * Dates arrive as text and are only parsed in createRequest, so an unreadable value ends up as
     * a null date.
     */
    @SerializedName("request_date")
    private String requestDate;

    @SerializedName("submission_date")
    private String submissionDate;

    @SerializedName("checkin_datetime")
    private String checkinDatetime;

    @SerializedName("checkout_datetime")
    private String checkoutDatetime;

    @SerializedName("job_start_date")
    private String jobStartDate;

    @SerializedName("job_end_date")
    private String jobEndDate;

    @SerializedName("rate")
    private String rate;

    @SerializedName("travel_expenses")
    private String travelExpenses;

    @SerializedName("specialties")
    private String[] specialties;

    @SerializedName("vaccinations")
    private String[] vaccinations;

    @SerializedName("special_instructions")
    private String specialInstructions;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zip_code")
    private String zipCode;

    @SerializedName("requester_id")
    private int requesterId;

    @SerializedName("requester_first_name")
    private String requesterFirstName;

    @SerializedName("requester_last_name")
    private String requesterLastName;

    @SerializedName("requester_mobile_phone")
    private String requesterMobilePhone;

    @SerializedName("provider_id")
    private int providerId;

    /**
     * The nested provider object becomes the Request's interpreter, while provider_id arrives
     * separately as providerId.
     */
    @SerializedName("provider")
    private Interpreter provider;

    @SerializedName("serv_first_name")
    private String serviceProviderFirstName;

    @SerializedName("serv_last_name")
    private String serviceProviderLastName;

    @SerializedName("service_checkin")
    private boolean serviceCheckin;

    @SerializedName("service_complete")
    private boolean serviceComplete;

    @SerializedName("requester_complete")
    private boolean requesterComplete;

    @SerializedName("accepted")
    private boolean accepted;

    @SerializedName("applied")
    private boolean applied;

    @SerializedName("interest")
    private boolean interest;

    @SerializedName("bundled")
    private boolean bundled;

    @SerializedName("shiftless")
    private boolean shiftless;

    @SerializedName("long_term_assignment")
    private boolean longTermAssignment;

    @SerializedName("available_position_count")
    private int availablePositionCount;

    @SerializedName("cancelled_reason")
    private int cancelledReason;

    @SerializedName("cancel_actions")
    private List<CancelRequestAction> cancelActions;

    @SerializedName("rating")
    private int rating;

    @SerializedName("people_net_check_in")
    private boolean peopleNetCheckIn;

    @SerializedName("workn_check_in")
    private boolean worknCheckIn;

    @SerializedName("mobile_break")
    private boolean mobileBreak;

    /**
     * on_break is text, not a flag, and is passed on unchanged.
     */
    @SerializedName("on_break")
    private String onBreak;

    @SerializedName("break_time")
    private long breakTime;

    @SerializedName("breaks")
    private List<SubmitBreakRequest> breaks;

    @SerializedName("override_breaks")
    private boolean overrideBreaks;

    @SerializedName("supervisor_sign_off_enabled")
    private boolean supervisorSignOffEnabled;

    /**
     * job_days is a list of numbers passed straight to the Request.
     */
    @SerializedName("job_days")
    private List<Integer> jobDays;

    /**
     * These are the raw session entries, which createJobSessions turns into JobSession objects.
     */
    @SerializedName("job_sessions")
    private List<ServerJobSession> jobSessions;

    @SerializedName("adhoc")
    private boolean adhoc;

    @SerializedName("adhoc_start_date")
    private String adhocStartDate;

    @SerializedName("adhoc_end_date")
    private String adhocEndDate;

    @SerializedName("adhoc_key_attribute")
    private String adhocKeyAttribute;

    @SerializedName("adhoc_location")
    private String adhocLocation;

    @SerializedName("attrib_list")
    private List<Attribute> attributeList;

    /**
     * The request's attributes; null when the answer carries none.
     */
    public List<Attribute> getAttributeList() {
        return attributeList;
    }

    /**
     * Builds a fresh Request on each call and never changes this object. Plain values are copied
     * as read, and dates go through parseDate, parseDay or parseDateTime. The sessions, the
     * attribute list and the target location are set last, and the request location is read back
     * from the finished request.
     */
    public Request createRequest() {
        Request request = new Request();
        request.setRequestId(requestId);
        request.setJobId(jobId);
        request.setJobInstanceId(jobInstance);
        request.setJobOrderId(jobOrderId);
        request.setExternalJobOrderId(externalJobOrderId);
        request.setStatusType(requestStatus);
        request.setJobPosition(jobPosition);
        request.setWhenType(whenType);
        // Skipped when the JSON had no duration, so the Request keeps whatever value it already
        // has.
        if (duration != null) {
            request.setDuration(duration);
        }
        request.setRequestWait(requestWait);
        request.setMaxEta(maxEta);
        request.setServiceEta(serviceEta);
        request.setResponseTime(responseTime);
        // The request and submission dates become java.util.Date values; an empty or unreadable
        // text sets null.
        request.setRequestDate(parseDate(requestDate));
        request.setSubmissionDate(parseDate(submissionDate));
        // Set on the fields: the setters mark the times as entered by hand on the device.
        request.checkinDate = parseDate(checkinDatetime);
        request.checkoutDate = parseDate(checkoutDatetime);
        // The job start and end go through parseDay, which tries the day-only form first, falls
        // back to the full forms and keeps a Joda DateTime.
        request.setJobStartDate(parseDay(jobStartDate));
        request.setJobEndDate(parseDay(jobEndDate));
        // The rate and travel expenses stay as strings, and the Request's string setters receive
        // them unparsed.
        request.setRateString(rate);
        request.setTravelExpensesString(travelExpenses);
        request.setSpecialties(specialties);
        request.setVaccinations(vaccinations);
        request.setSpecialInstructions(specialInstructions);
        request.setCity(city);
        request.setState(state);
        request.setZipCode(zipCode);
        request.setRequesterId(requesterId);
        request.setRequesterFirstName(requesterFirstName);
        request.setRequesterLastName(requesterLastName);
        request.setRequesterMobilePhone(requesterMobilePhone);
        request.setProviderId(providerId);
        request.setInterpreter(provider);
        request.setServiceProviderFirstName(serviceProviderFirstName);
        request.setServiceProviderLastName(serviceProviderLastName);
        request.setServiceCheckin(serviceCheckin);
        request.setServiceComplete(serviceComplete);
        request.setRequesterComplete(requesterComplete);
        request.setAccepted(accepted);
        request.setApplied(applied);
        request.setInterest(interest);
        request.setBundled(bundled);
        request.setShiftless(shiftless);
        request.setIsLongTermAssignment(longTermAssignment);
        request.setAvailablePositionCount(availablePositionCount);
        request.setCancelledReason(cancelledReason);
        request.setCancelAction(cancelActions);
        request.setRating(rating);
        request.setPeopleNetCheckIn(peopleNetCheckIn);
        request.setWorknCheckIn(worknCheckIn);
        request.setMobileBreak(mobileBreak);
        request.setOnBreak(onBreak);
        request.setBreakTime(breakTime);
        request.setBreaks(breaks);
        request.setOverrideBreaks(overrideBreaks);
        request.setSupervisorSignOffEnabled(supervisorSignOffEnabled);
        request.setJobDays(jobDays);
        request.setAdhoc(adhoc);
        // The ad hoc start and end are kept as Joda DateTimes in UTC rather than as Dates.
        request.setAdhocStartDate(parseDateTime(adhocStartDate));
        request.setAdhocEndtDate(parseDateTime(adhocEndDate));
        request.setAdhocKeyAttribute(adhocKeyAttribute);
        request.setAdhocLocation(adhocLocation);
        // Null when the answer has no job_sessions, so the Request then gets null rather than an
        // empty list.
        request.setJobSessions(createJobSessions());

        // A missing attribute list is replaced by an empty one, so the Request always gets a list
        // and createTargetLocation can loop without a check.
        List<Attribute> attributes = attributeList != null ? attributeList : new ArrayList<>();
        request.setActionAttributeList(attributes);
        request.setTargetLocation(createTargetLocation(attributes));
        // This runs last, after the target location, city, state and zip code have been set, so
        // getLatLng reads a fully built request.
        request.setRequestLocation(request.getLatLng());
        return request;
    }

    /**
     * A saved location from the "location" attribute, with the "place" attribute's meeting place;
     * null without a location.
     */
    private static StratusTargetLocation createTargetLocation(List<Attribute> attributes) {
        StratusLocation location = null;
        MeetingPlace place = null;
        // When several attributes share a type, the last one with a value wins. Attributes with a
        // null value are skipped, so they never clear an earlier one.
        for (Attribute attribute : attributes) {
            if ("location".equals(attribute.getType()) && attribute.getValueLocation() != null) {
                location = attribute.getValueLocation();
            } else if ("place".equals(attribute.getType()) && attribute.getValuePlace() != null) {
                place = attribute.getValuePlace();
            }
        }
        // A place without a location is dropped. A location without a place gives a target
        // location with a null place.
        return location != null ? new StratusTargetLocation(location, place) : null;
    }

    /**
     * Sessions with an ad hoc start become AdhocJobSessions; null when the answer lists none.
     */
    private List<JobSession> createJobSessions() {
        if (jobSessions == null) {
            return null;
        }
        List<JobSession> sessions = new ArrayList<>();
        for (ServerJobSession session : jobSessions) {
            // Each session's status number is wrapped in a new Status, as JobSession expects.
            Status status = new Status(session.requestStatus);
            // Session dates are parsed like the request date, and text in none of the three forms
            // yields a null date.
            Date date = parseDate(session.date);
            // The ad hoc start alone decides the kind of session. An ad hoc end without a start
            // gives a plain JobSession, and a start without an end gives a null end.
            if (session.adhocStartDate != null) {
                sessions.add(new AdhocJobSession(session.requestId, date, status, parseDateTime(session.adhocStartDate),
                        parseDateTime(session.adhocEndDate), session.keyAttribute, session.location));
            } else {
                // requestId can be null here, and JobSession keeps it as null.
                sessions.add(new JobSession(session.requestId, date, status));
            }
        }
        return sessions;
    }

    /**
     * Accepts the same forms as parseDateTime and converts the result to a java.util.Date holding
     * the same instant; null passes straight through.
     */
    private static Date parseDate(String text) {
        DateTime dateTime = parseDateTime(text);
        return dateTime != null ? dateTime.toDate() : null;
    }

    /**
     * Null for no text or text in none of the accepted forms.
     */
    private static DateTime parseDateTime(String text) {
        // Null and empty text return at once, without trying any form.
        if (text == null || text.isEmpty()) {
            return null;
        }
        // The forms are tried in this order, and the first that parses wins: the server's own
        // form, then ISO 8601, then the compact form. All three read as UTC, so a time without a
        // zone, such as 09:30:00, means 09:30 UTC. An ISO text with an offset keeps its instant.
        DateTimeFormatter[] formats = {
                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZoneUTC(),
                ISODateTimeFormat.dateTimeParser().withZoneUTC(),
                DateTimeFormat.forPattern("MMddyyyy HHmm").withZoneUTC()
        };
        // Joda throws IllegalArgumentException for text that a form does not fit, which moves the
        // loop on to the next form; other exceptions are not caught.
        for (DateTimeFormatter format : formats) {
            try {
                return format.parseDateTime(text);
            } catch (IllegalArgumentException e) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * Reads a yyyy-MM-dd day as midnight in the device's default zone, whereas parseDateTime uses
     * UTC. Text that fails the day form goes through parseDateTime, so a full date-time is also
     * accepted.
     */
    private static DateTime parseDay(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(text);
        } catch (IllegalArgumentException e) {
            return parseDateTime(text);
        }
    }

    /**
     * One session of a job as the server lists it.
     */
    static class ServerJobSession {

        /**
         * Boxed so that a session without its own request id stays null.
         */
        @SerializedName("request_id")
        Integer requestId;

        @SerializedName("date")
        String date;

        /**
         * A plain int, so a missing status reads as 0 before it is wrapped in a Status.
         */
        @SerializedName("request_status")
        int requestStatus;

        /**
         * Whether this text is present decides, in createJobSessions, if the session becomes an
         * AdhocJobSession.
         */
        @SerializedName("adhoc_start_date")
        String adhocStartDate;

        @SerializedName("adhoc_end_date")
        String adhocEndDate;

        @SerializedName("key_attribute")
        String keyAttribute;

        @SerializedName("location")
        String location;
    }
}

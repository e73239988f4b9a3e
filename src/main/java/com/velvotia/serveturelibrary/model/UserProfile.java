/*
 * Turns a flat list of profile attributes into typed values. The constructor wraps the list in a
 * ProfileInfoResponse for DynamicFieldsFactory, then looks up each known attribute by
 * case-insensitive name and reads it as text, as the name of its selected choice, or as a number.
 * Only the attribute list is kept as source state; every other field is derived from it once and
 * never updated. The parcel carries just that list as JSON, and its constructor runs the same
 * derivation again. updateUserResponse uses that derivation to copy the current availability into
 * a stored UserResponse through its JSON form.
 */
package com.velvotia.serveturelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velvotia.serveturelibrary.dynamic.DynamicFieldsFactory;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.model.response.ProfileInfo;
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse;
import com.velvotia.serveturelibrary.model.response.UserResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The user's profile read from get_profile_info: the personal, address and direct-deposit values
 * the profile screens lay out themselves (each taken from the profile attribute of that name), the
 * vetting and availability status, the rating, and the remaining ("professional") attributes as
 * dynamic fields. It travels between screens as the profile attributes and is rebuilt from them,
 * so changes made to the dynamic fields do not travel with it.
 */
public class UserProfile implements Parcelable {

    /** Vetting status 100 (waiting) and 101 (denied) mean not approved; any other is approved. */
    private static final String STATUS = "provider_vetting_status";
    /**
     * Also used as the JSON key written into UserResponse; if UserResponse serializes its
     * availability under another name, Gson ignores the added property and the old value stays.
     */
    private static final String AVAILABLE_STATUS = "available_status";

    /**
     * Never null after construction and the only state written to a parcel; the getter returns
     * this same list, so edits to it reach the next parcel but not the derived fields.
     */
    private List<ProfileInfo> profileAttributes;
    private List<DynamicField> professionalDynamicFields;

    private String username;
    private String firstName;
    private String lastName;
    private String phoneRaw;
    private String emailAddress;
    private String emailAddressTitle;
    private String gender;
    private String preferredContact;
    private String accountType;
    private String accountNumber;
    private String routingNumber;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String zipCode;
    private String profilePhotoUrl;
    private String extEmployeeId;
    /**
     * Like every number here, 0 when the attribute is missing or not numeric.
     */
    private int status;
    private int availableStatus;
    private double latitude;
    private double longitude;
    private double averageRating;
    private int ratingCount;

    /**
     * A null list becomes empty, so every text and choice value is null and every number 0.
     * profileAttributes must be set first, because find, text, choiceName and number all read it.
     */
    private UserProfile(List<ProfileInfo> profileInfo) {
        profileAttributes = profileInfo != null ? profileInfo : new ArrayList<>();
        ProfileInfoResponse response = new ProfileInfoResponse();
        response.setProfileInfo(profileAttributes);
        // Built from the full attribute list; the factory takes a response, hence the wrapper
        // above.
        professionalDynamicFields = DynamicFieldsFactory.createFromProfileInfo(response);

        username = text("username");
        firstName = text("first_name");
        lastName = text("last_name");
        phoneRaw = text("mobile_phone");
        emailAddress = text("email_address");
        ProfileInfo emailInfo = find("email_address");
        emailAddressTitle = emailInfo != null ? emailInfo.getDisplayName() : null;
        gender = choiceName("gender");
        preferredContact = choiceName("pref_contact");
        accountType = choiceName("dd_acct_type");
        accountNumber = text("dd_acct_number");
        routingNumber = text("dd_route_number");
        addressLine1 = text("address_line_1");
        addressLine2 = text("address_line_2");
        city = text("city");
        state = choiceName("state");
        zipCode = text("zip_code");
        profilePhotoUrl = text("profile_picture");
        extEmployeeId = text("ext_employee_id");
        // The cast truncates toward zero, e.g. a stored "101.9" gives 101 and "-2.5" gives -2.
        status = (int) number(STATUS);
        availableStatus = (int) number(AVAILABLE_STATUS);
        latitude = number("latitude");
        longitude = number("longitude");
        averageRating = number("average_rating");
        ratingCount = (int) number("rating_count");
    }

    public static UserProfile createFromProfileInfoResponse(ProfileInfoResponse response) {
        return new UserProfile(response != null ? response.getProfileInfo() : null);
    }

    /**
     * The stored user answer with the availability the profile now reports; the other values of
     * the answer are kept. Null when there is no stored answer.
     */
    public static UserResponse updateUserResponse(ProfileInfoResponse response, UserResponse userResponse) {
        if (userResponse == null) {
            return null;
        }
        // Builds a whole profile only to read availableStatus; a null response or a missing
        // available_status gives 0, and that 0 is written into the answer.
        UserProfile profile = createFromProfileInfoResponse(response);
        Gson gson = new Gson();
        // The answer has no setters; it is stored as JSON anyway, so the value is set in its JSON
        // form under the same key.
        JsonObject json = gson.toJsonTree(userResponse).getAsJsonObject();
        // addProperty replaces any value already under this key, so only the availability changes
        // in the round trip.
        json.addProperty(AVAILABLE_STATUS, profile.availableStatus);
        return gson.fromJson(json, UserResponse.class);
    }

    /**
     * Linear scan returning the first attribute whose name matches ignoring case, so with
     * duplicates the earlier one wins; an attribute with a null name never matches.
     */
    private ProfileInfo find(String name) {
        for (ProfileInfo info : profileAttributes) {
            if (name.equalsIgnoreCase(info.getName())) {
                return info;
            }
        }
        return null;
    }

    /**
     * The value as text; null when the attribute is absent or its value is not a plain value.
     */
    private String text(String name) {
        ProfileInfo info = find(name);
        if (info == null) {
            return null;
        }
        JsonElement data = info.getData();
        // Strings, numbers and booleans come back as their text, e.g. true gives "true"; objects,
        // arrays and JSON null give null.
        return data != null && data.isJsonPrimitive() ? data.getAsString() : null;
    }

    /**
     * The name of the selected choice, else the value as text.
     */
    private String choiceName(String name) {
        ProfileInfo info = find(name);
        // The first selected choice wins; with no choice list, or none selected, the attribute's
        // plain value is used instead.
        if (info != null && info.getChoiceList() != null) {
            for (ListChoice choice : info.getChoiceList()) {
                if (choice.isSelected()) {
                    return choice.getName();
                }
            }
        }
        return text(name);
    }

    /**
     * The value as a number; 0 when it is absent or not a number.
     */
    private double number(String name) {
        String value = text(name);
        if (value == null) {
            return 0;
        }
        try {
            // Surrounding spaces are ignored, e.g. " 4.5 " gives 4.5, while "4,5" throws and
            // yields 0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<ProfileInfo> getProfileAttributes() {
        return profileAttributes;
    }

    public List<DynamicField> getProfessionalDynamicFields() {
        return professionalDynamicFields;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        // Missing parts become empty, so the space always stays: a first name "Ann" alone gives
        // "Ann ", and neither name gives " ".
        return (firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "");
    }

    /**
     * The mobile number formatted for display; the number as stored when it cannot be formatted.
     */
    public String getPhone() {
        if (phoneRaw == null) {
            return null;
        }
        // The device locale's country is the default for numbers without a country code;
        // formatNumber returns null when it cannot format.
        String formatted = PhoneNumberUtils.formatNumber(phoneRaw, Locale.getDefault().getCountry());
        return formatted != null ? formatted : phoneRaw;
    }

    /**
     * The mobile number as stored.
     */
    public String getPhoneRaw() {
        return phoneRaw;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * The label the server gives the email address.
     */
    public String getEmailAddressTitle() {
        return emailAddressTitle;
    }

    public String getGender() {
        return gender;
    }

    public String getPreferredContact() {
        return preferredContact;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    /**
     * Null when the user has no external employee id.
     */
    public String getExtEmployeeId() {
        return extEmployeeId;
    }

    public int getStatus() {
        return status;
    }

    public int getAvailableStatus() {
        return availableStatus;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    /**
     * Reads the JSON text writeToParcel wrote and goes through the main constructor, so every
     * derived value and the dynamic fields are rebuilt fresh; a null string parses to null and
     * yields an empty profile.
     */
    protected UserProfile(Parcel in) {
        this(new Gson().<List<ProfileInfo>>fromJson(in.readString(), new TypeToken<List<ProfileInfo>>() {
        }.getType()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the attribute list is written, as one JSON string; the parcel constructor must read
        // exactly this.
        dest.writeString(new Gson().toJson(profileAttributes));
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}

/*
 * Turns server-described form attributes from three sources (registration info, profile info
 * responses and action attributes) into lists of typed DynamicField objects for the UI. Each
 * public method walks its input in order and skips names listed in a fixed exclusion array, where
 * that method uses one. It then switches on the type string to build the matching field subclass
 * and passes the field to one of three private helpers, which copy shared metadata and
 * type-specific bounds or values. Types with an empty case, such as password, and types with no
 * case add no field. The registration, requester review and supervisor sign-off results are sorted
 * ascending by order, while the other methods keep input order; the only shared state is the
 * constant name arrays.
 */
package com.velvotia.serveturelibrary.dynamic;

import com.google.gson.JsonNull;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CheckBoxDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CurrencyDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DecimalDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.FileUploadDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.SingleListDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.RegistrationInfo;
import com.velvotia.serveturelibrary.model.response.ProfileInfo;
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A static-only factory; every public method builds and returns a new ArrayList, and the switches
 * need a non-null type string because Java throws NullPointerException when switching on a null
 * String.
 */
public class DynamicFieldsFactory {
    /**
     * Names that createFromRegInfo drops, including names inside nested child attributes, since
     * that method recurses; matching goes through List.contains, so it is exact and case-sensitive
     * and "City" would not be dropped.
     */
    private static final String[] NON_DYNAMIC_NAMES = {"profile_picture", "city", "username", "first_name", "last_name", "gender", "mobile_phone", "email_address", "pref_contact", "business_name",
            "address_line_1", "address_line_2", "state", "zip_code", "dd_acct_type", "dd_acct_number", "dd_route_number", "country"};
    /**
     * Exclusion list for createFromProfileInfo; it holds the same eighteen entries as
     * NON_DYNAMIC_NAMES but is a separate array, so editing one does not change the other, and
     * createFromProfileInfoForWelcomeScreen does not consult it.
     */
    private static final String[] NON_DYNAMIC_PROFILE_NAMES = {"profile_picture", "city", "username", "first_name", "last_name", "gender", "mobile_phone", "email_address", "pref_contact", "business_name",
            "address_line_1", "address_line_2", "state", "zip_code", "dd_acct_type", "dd_acct_number", "dd_route_number", "country"};
    /**
     * Used only by createFromActionAttributesForServiceRequest; service_total_time is listed here
     * yet still appears in that method's result, because its count field is built before this list
     * is checked.
     */
    private static final String[] REQUESTER_JOB_DETAILS_NON_DYNAMIC_NAMES = {"service_total_time", "from_language", "max_eta", "location", "on_demand_wait_time", "key_attribute", "duration"};
    /**
     * Used only by createFromActionAttributesForRequesterReview; attributes with these names never
     * reach that method's switch.
     */
    private static final String[] PROVIDER_REVIEW_NON_DYNAMIC_NAMES = {"service_issues", "supervisor_signature", "supervisor_signature_enhanced_flag", "supervisor_signature_first_name", "supervisor_signature_last_name"};
    /**
     * Used only by createFromActionAttributesForSupervisorSignOff, matched by exact case like the
     * other lists.
     */
    private static final String[] SUPERVISOR_SIGN_OFF_NON_DYNAMIC_NAMES = {"service_comments", "service_issues", "service_total_time", "requester_review", "service_issue_late_arrival", "total_time", "total_break"};

    /**
     * Orders fields ascending by getOrder, e.g. orders 3, 1, 2 sort to 1, 2, 3; Collections.sort
     * is stable, so fields with equal order keep the order in which they were added.
     */
    private static class DynamicFieldComparator implements Comparator<DynamicField> {

        @Override
        public int compare(DynamicField dynamicField, DynamicField dynamicField2) {
            // Integer.compareTo returns a sign without subtracting, so orders far apart, such as
            // Integer.MIN_VALUE and 1, still compare correctly.
            return ((Integer)dynamicField.getOrder()).compareTo(dynamicField2.getOrder());
        }
    }

    /**
     * Builds fields from registration metadata, starting each with the server's default (default
     * text, default count, choice list) rather than saved data. A null or empty list yields an
     * empty list. Child attributes go back through this method by recursion from
     * addRegInfoToDynamicField, so each nesting level is filtered and sorted the same way. Only
     * text and the two list types get read-only set, because addRegInfoToDynamicField does not
     * copy that flag.
     */
    public static List<DynamicField> createFromRegInfo(List<RegistrationInfo> registrationInfos) {
        List<DynamicField> dynamicFields = new ArrayList<>();
        if (registrationInfos != null && !registrationInfos.isEmpty()) {
            for (RegistrationInfo info : registrationInfos) {
                // Excluded names are skipped before the type is read; a null name is never in the
                // list, so it passes on to the switch.
                if (Arrays.asList(NON_DYNAMIC_NAMES).contains(info.getName()))
                    continue;
                switch (info.getType()) {
                    case "text":
                        // Text starts with the server default text; the max length set here is set
                        // again to the same value by addRegInfoToDynamicField.
                        TextDynamicField textDynamicField = new TextDynamicField(info.getDefaultText());
                        textDynamicField.setReadOnly(info.isReadOnly());
                        textDynamicField.setMaxLength(info.getMaxLength());
                        addRegInfoToDynamicField(info, textDynamicField);
                        dynamicFields.add(textDynamicField);
                        break;
                    // password, date, time, place and location are recognised but produce no
                    // field, and so does any type without a case.
                    case "password":
                        break;
                    case "single_list":
                        SingleListDynamicField singleListDynamicField = new SingleListDynamicField(info.getChoiceList());
                        singleListDynamicField.setReadOnly(info.isReadOnly());
                        addRegInfoToDynamicField(info, singleListDynamicField);
                        dynamicFields.add(singleListDynamicField);
                        break;
                    case "multi_list":
                        MultiListDynamicField multiListDynamicField = new MultiListDynamicField(info.getChoiceList());
                        multiListDynamicField.setReadOnly(info.isReadOnly());
                        addRegInfoToDynamicField(info, multiListDynamicField);
                        dynamicFields.add(multiListDynamicField);
                        break;
                    case "date":
                        break;
                    case "time":
                        break;
                    case "image":
                        // The image field receives a fresh Attribute that carries the id, instance
                        // count and name from the registration entry, with null as its first
                        // constructor argument.
                        Attribute attribute = new Attribute();
                        attribute.setAttributeId(info.getAttributeId());
                        attribute.setInstanceCount(info.getInstanceCount());
                        attribute.setName(info.getName());
                        ImageDynamicField imageDynamicField = new ImageDynamicField(null, attribute);
                        addRegInfoToDynamicField(info, imageDynamicField);
                        dynamicFields.add(imageDynamicField);
                        break;
                    case "count":
                        // The count starts at the server default; min, max and increment are
                        // copied later by the CountDynamicField branch of
                        // addRegInfoToDynamicField.
                        CountDynamicField countDynamicField = new CountDynamicField(info.getDefaultCount());
                        addRegInfoToDynamicField(info, countDynamicField);
                        dynamicFields.add(countDynamicField);
                        break;
                    case "decimal":
                        // Decimal, file-upload and currency fields are built with no value; the
                        // decimal field gets its bounds from the DecimalDynamicField branch of the
                        // helper.
                        DecimalDynamicField decimalDynamicField = new DecimalDynamicField();
                        addRegInfoToDynamicField(info, decimalDynamicField);
                        dynamicFields.add(decimalDynamicField);
                        break;
                    case "doc_type":
                        FileUploadDynamicField fileUploadDynamicField = new FileUploadDynamicField();
                        addRegInfoToDynamicField(info, fileUploadDynamicField);
                        dynamicFields.add(fileUploadDynamicField);
                        break;
                    case "currency":
                        CurrencyDynamicField currencyDynamicField = new CurrencyDynamicField();
                        addRegInfoToDynamicField(info, currencyDynamicField);
                        dynamicFields.add(currencyDynamicField);
                        break;
                    case "place":
                    case "location":
                        break;
                }
            }
        }
        // Sorting runs once, after every field is added, and also runs on an empty list.
        sortDynamicFields(dynamicFields);
        return dynamicFields;
    }

    /**
     * Copies shared metadata onto a field that createFromRegInfo has already built, then fills in
     * bounds according to the field's runtime type. It never sets read-only, so fields whose
     * builder did not set it keep their default. Max length is copied for every type, which
     * overwrites any value set earlier with the same entry's length.
     */
    private static void addRegInfoToDynamicField(RegistrationInfo info, DynamicField dynamicField) {
        dynamicField.setAttributeId(info.getAttributeId());
        dynamicField.setDisplayName(info.getDisplayName());
        dynamicField.setDisplay(info.isDisplay());
        dynamicField.setName(info.getName());
        dynamicField.setOrder(info.getOrder());
        dynamicField.setType(info.getType());
        dynamicField.setWidgetType(info.getWidgetType());
        dynamicField.setMaxLength(info.getMaxLength());
        dynamicField.setRequired(info.isRequired());
        // A non-null child list is converted by a recursive createFromRegInfo call; an empty list
        // gives an empty but non-null child list, while null leaves the children unset.
        if (info.getChildAttribs() != null) {
            dynamicField.setChildAttribs(createFromRegInfo(info.getChildAttribs()));
        }

        // The instanceof checks let one helper serve every type; a subclass of DecimalDynamicField
        // or CountDynamicField would also receive these bounds.
        if (dynamicField instanceof DecimalDynamicField) {
            DecimalDynamicField decimalDynamicField = (DecimalDynamicField)dynamicField;
            decimalDynamicField.setMaxAmount(info.getMaxAmount());
            decimalDynamicField.setMinAmount(info.getMinAmount());
            decimalDynamicField.setIncrement(info.getIncreaseAmount());
        }

        if (dynamicField instanceof CountDynamicField) {
            CountDynamicField countDynamicField = (CountDynamicField)dynamicField;
            // The amounts are cast to int for the count setters, and the increase amount becomes
            // the increment.
            countDynamicField.setMax((int) info.getMaxAmount());
            countDynamicField.setMin((int) info.getMinAmount());
            countDynamicField.setIncrement((int) info.getIncreaseAmount());
        }
    }

    /**
     * Sorts the list in place with DynamicFieldComparator; callers rely on this mutation because
     * nothing is returned.
     */
    private static void sortDynamicFields(List<DynamicField> dynamicFields) {
        Collections.sort(dynamicFields, new DynamicFieldComparator());
    }

    /**
     * Builds fields for a profile screen from saved profile values, reading each item's data as a
     * Gson element. getProfileInfo must return a non-null list because it is iterated directly.
     * Unlike createFromRegInfo, the result is not sorted and child attributes are not converted,
     * so fields keep the response's order.
     */
    public static List<DynamicField> createFromProfileInfo(ProfileInfoResponse profileInfoResponse) {
        List<DynamicField> dynamicFields = new ArrayList<>();
        List<ProfileInfo> profileInfos = profileInfoResponse.getProfileInfo();
        for (ProfileInfo profileInfo : profileInfos) {
            // Excluded names are matched exactly against NON_DYNAMIC_PROFILE_NAMES.
            if (Arrays.asList(NON_DYNAMIC_PROFILE_NAMES).contains(profileInfo.getName()))
                continue;
            switch (profileInfo.getType()) {
                case "text":
                    // Missing or JSON-null data becomes the empty string; otherwise Gson's
                    // getAsString returns the primitive's text, so the number 42 becomes "42".
                    String data = "";
                    if (profileInfo.getData() != null && !profileInfo.getData().isJsonNull())
                        data = profileInfo.getData().getAsString();
                    TextDynamicField textDynamicField = new TextDynamicField(data);
                    textDynamicField.setMaxLength(profileInfo.getMaxLength());
                    addProfileInfoToDynamicField(profileInfo, textDynamicField);
                    dynamicFields.add(textDynamicField);
                    break;
                // password, date, time, place and location add no field, and neither does any type
                // without a case.
                case "password":
                    break;
                case "single_list":
                    SingleListDynamicField singleListDynamicField = new SingleListDynamicField(profileInfo.getChoiceList());
                    // addProfileInfoToDynamicField also copies read-only, so this call and the
                    // helper set the same value.
                    singleListDynamicField.setReadOnly(profileInfo.isReadOnly());
                    addProfileInfoToDynamicField(profileInfo, singleListDynamicField);
                    dynamicFields.add(singleListDynamicField);
                    break;
                case "multi_list":
                    MultiListDynamicField multiListDynamicField = new MultiListDynamicField(profileInfo.getChoiceList());
                    multiListDynamicField.setReadOnly(profileInfo.isReadOnly());
                    addProfileInfoToDynamicField(profileInfo, multiListDynamicField);
                    dynamicFields.add(multiListDynamicField);
                    break;
                case "date":
                case "time":
                    break;
                case "image":
                    // The image field is built from the whole ProfileInfo, and its instance count
                    // is set separately.
                    ImageDynamicField imageDynamicField = new ImageDynamicField(profileInfo);
                    imageDynamicField.setInstanceCount(profileInfo.getInstanceCount());
                    addProfileInfoToDynamicField(profileInfo, imageDynamicField);
                    dynamicFields.add(imageDynamicField);
                    break;
                case "count":
                    // Absent or JSON-null data gives a count of 0; Gson's getAsInt reads a number
                    // or a numeric string, so both 7 and "7" give 7.
                    int countData = 0;
                    if (profileInfo.getData() != null && !profileInfo.getData().isJsonNull())
                        countData = profileInfo.getData().getAsInt();
                    CountDynamicField countDynamicField = new CountDynamicField(countData);
                    // Count bounds are set here because addProfileInfoToDynamicField copies bounds
                    // only for decimal fields.
                    countDynamicField.setMin((int) profileInfo.getMinAmount());
                    countDynamicField.setMax((int) profileInfo.getMaxAmount());
                    countDynamicField.setIncrement((int) profileInfo.getIncreaseAmount());
                    addProfileInfoToDynamicField(profileInfo, countDynamicField);
                    dynamicFields.add(countDynamicField);
                    break;
                case "decimal":
                    // The decimal bounds and saved value come from the helper's decimal branch;
                    // the file-upload field below gets its stored key from the helper's upload
                    // branch.
                    DecimalDynamicField decimalDynamicField = new DecimalDynamicField();
                    addProfileInfoToDynamicField(profileInfo, decimalDynamicField);
                    dynamicFields.add(decimalDynamicField);
                    break;
                case "doc_type":
                    FileUploadDynamicField fileUploadDynamicField = new FileUploadDynamicField();
                    addProfileInfoToDynamicField(profileInfo, fileUploadDynamicField);
                    dynamicFields.add(fileUploadDynamicField);
                    break;
                case "currency":
                    CurrencyDynamicField currencyDynamicField = new CurrencyDynamicField();
                    addProfileInfoToDynamicField(profileInfo, currencyDynamicField);
                    dynamicFields.add(currencyDynamicField);
                    break;
                case "place":
                case "location":
                    break;
            }
        }
        // Returned in response order, without sorting.
        return dynamicFields;
    }

    /**
     * Performs the same conversion as createFromProfileInfo with two differences. No name is
     * excluded, so profile_picture, first_name and the rest also become fields. Count fields get
     * no min, max or increment, because addProfileInfoToDynamicField does not copy count bounds.
     * The result keeps response order.
     */
    public static List<DynamicField> createFromProfileInfoForWelcomeScreen(ProfileInfoResponse profileInfoResponse) {
        List<DynamicField> dynamicFields = new ArrayList<>();
        List<ProfileInfo> profileInfos = profileInfoResponse.getProfileInfo();
        for (ProfileInfo profileInfo : profileInfos) {
            switch (profileInfo.getType()) {
                case "text":
                    // Null or JSON-null data gives empty initial text, as in
                    // createFromProfileInfo.
                    String data = "";
                    if (profileInfo.getData() != null && !profileInfo.getData().isJsonNull())
                        data = profileInfo.getData().getAsString();
                    TextDynamicField textDynamicField = new TextDynamicField(data);
                    textDynamicField.setMaxLength(profileInfo.getMaxLength());
                    addProfileInfoToDynamicField(profileInfo, textDynamicField);
                    dynamicFields.add(textDynamicField);
                    break;
                case "password":
                    break;
                case "single_list":
                    SingleListDynamicField singleListDynamicField = new SingleListDynamicField(profileInfo.getChoiceList());
                    addProfileInfoToDynamicField(profileInfo, singleListDynamicField);
                    dynamicFields.add(singleListDynamicField);
                    break;
                case "multi_list":
                    MultiListDynamicField multiListDynamicField = new MultiListDynamicField(profileInfo.getChoiceList());
                    addProfileInfoToDynamicField(profileInfo, multiListDynamicField);
                    dynamicFields.add(multiListDynamicField);
                    break;
                case "date":
                case "time":
                    break;
                case "image":
                    ImageDynamicField imageDynamicField = new ImageDynamicField(profileInfo);
                    imageDynamicField.setInstanceCount(profileInfo.getInstanceCount());
                    addProfileInfoToDynamicField(profileInfo, imageDynamicField);
                    dynamicFields.add(imageDynamicField);
                    break;
                case "count":
                    // The count value falls back to 0, and its bounds stay at whatever the
                    // CountDynamicField constructor sets.
                    int countData = 0;
                    if (profileInfo.getData() != null && !profileInfo.getData().isJsonNull())
                        countData = profileInfo.getData().getAsInt();
                    CountDynamicField countDynamicField = new CountDynamicField(countData);
                    addProfileInfoToDynamicField(profileInfo, countDynamicField);
                    dynamicFields.add(countDynamicField);
                    break;
                case "decimal":
                    DecimalDynamicField decimalDynamicField = new DecimalDynamicField();
                    addProfileInfoToDynamicField(profileInfo, decimalDynamicField);
                    dynamicFields.add(decimalDynamicField);
                    break;
                case "doc_type":
                    FileUploadDynamicField fileUploadDynamicField = new FileUploadDynamicField();
                    addProfileInfoToDynamicField(profileInfo, fileUploadDynamicField);
                    dynamicFields.add(fileUploadDynamicField);
                    break;
                case "currency":
                    CurrencyDynamicField currencyDynamicField = new CurrencyDynamicField();
                    addProfileInfoToDynamicField(profileInfo, currencyDynamicField);
                    dynamicFields.add(currencyDynamicField);
                    break;
                case "place":
                case "location":
                    break;
            }
        }
        return dynamicFields;
    }

    /**
     * Copies shared metadata from a ProfileInfo, then the saved value for decimal and file-upload
     * fields. Unlike addRegInfoToDynamicField, it sets read-only for every type but never sets
     * required or child attributes. It copies no count bounds, so callers set those themselves
     * where they need them.
     */
    private static void addProfileInfoToDynamicField(ProfileInfo info, DynamicField dynamicField) {
        dynamicField.setAttributeId(info.getAttributeId());
        dynamicField.setDisplayName(info.getDisplayName());
        dynamicField.setName(info.getName());
        dynamicField.setDisplay(info.isDisplay());
        dynamicField.setOrder(info.getOrder());
        dynamicField.setType(info.getType());
        dynamicField.setWidgetType(info.getWidgetType());
        dynamicField.setMaxLength(info.getMaxLength());
        dynamicField.setReadOnly(info.isReadOnly());

        if (dynamicField instanceof DecimalDynamicField) {
            DecimalDynamicField decimalDynamicField = (DecimalDynamicField)dynamicField;
            decimalDynamicField.setMaxAmount(info.getMaxAmount());
            decimalDynamicField.setMinAmount(info.getMinAmount());
            decimalDynamicField.setIncrement(info.getIncreaseAmount());

            // Saved decimal data is read with getAsDouble only when it is present and not a JSON
            // null; otherwise the field keeps whatever data it was built with.
            if (info.getData() != null && !(info.getData() instanceof JsonNull))
                decimalDynamicField.setData(info.getData().getAsDouble());
        }

        // JsonElement.toString() returns JSON text, so a string value keeps its quotes; the upload
        // widget reads "" (two characters) as no file. A JSON null leaves the key unset.
        if (dynamicField instanceof  FileUploadDynamicField && info.getData() != null && !info.getData().isJsonNull()) {
            ((FileUploadDynamicField) dynamicField).setS3key(info.getData().toString());
        }
    }

    /**
     * Builds read-back fields for a service request from action attributes that carry a value;
     * attributes without one are dropped first. Text, image and count fields start from the
     * attribute's stored value, and list fields from its value list rather than its choice list.
     * Results keep input order and are not sorted.
     */
    public static List<DynamicField> createFromActionAttributesForServiceRequest(List<Attribute> attributes) {
        List<DynamicField> dynamicFields = new ArrayList<>();
        List<String> nonDynamicNames = Arrays.asList(REQUESTER_JOB_DETAILS_NON_DYNAMIC_NAMES);
        for (Attribute attribute : attributes) {
            if (!attribute.hasValue())
                continue;

            // Comparing from the literal makes a null name a plain non-match. The count field is
            // added here, and the exclusion list just below then keeps this attribute out of the
            // switch, so it appears once.
            if ("service_total_time".equalsIgnoreCase(attribute.getName())) {
                int value = attribute.getValueCount();
                CountDynamicField countDynamicField = new CountDynamicField(value);
                addAttributeInfoToDynamicField(attribute, countDynamicField);
                dynamicFields.add(countDynamicField);
            }

            if (nonDynamicNames.contains(attribute.getName()))
                continue;

            // Attributes with no name or no display name are not shown; an empty display name
            // still passes, unlike in the review and sign-off builders.
            if (attribute.getName() == null || attribute.getDisplayName() == null)
                continue;

            switch (attribute.getType()) {
                case "text":
                    String text = attribute.getValueText();
                    // The text field gets both the stored text and the attribute name through its
                    // constructor, and addAttributeInfoToDynamicField then sets the max length
                    // again.
                    TextDynamicField textDynamicField = new TextDynamicField(text, attribute.getName());
                    textDynamicField.setMaxLength(attribute.getMaxLength());
                    addAttributeInfoToDynamicField(attribute, textDynamicField);
                    dynamicFields.add(textDynamicField);
                    break;
                case "single_list":
                    SingleListDynamicField singleListDynamicField = new SingleListDynamicField(attribute.getValueList());
                    addAttributeInfoToDynamicField(attribute, singleListDynamicField);
                    dynamicFields.add(singleListDynamicField);
                    break;
                case "multi_list":
                    MultiListDynamicField multiListDynamicField = new MultiListDynamicField(attribute.getValueList());
                    addAttributeInfoToDynamicField(attribute, multiListDynamicField);
                    dynamicFields.add(multiListDynamicField);
                    break;
                case "image":
                    String imageUrl = attribute.getValueText();
                    // The attribute's stored text value is passed as the image source.
                    ImageDynamicField imageDynamicField = new ImageDynamicField(imageUrl);
                    addAttributeInfoToDynamicField(attribute, imageDynamicField);
                    dynamicFields.add(imageDynamicField);
                    break;
                case "count":
                    int value = attribute.getValueCount();
                    CountDynamicField countDynamicField = new CountDynamicField(value);
                    addAttributeInfoToDynamicField(attribute, countDynamicField);
                    dynamicFields.add(countDynamicField);
                    break;
                case "decimal":
                    DecimalDynamicField decimalDynamicField = new DecimalDynamicField();
                    addAttributeInfoToDynamicField(attribute, decimalDynamicField);
                    dynamicFields.add(decimalDynamicField);
                    break;
                case "currency":
                    CurrencyDynamicField currencyDynamicField = new CurrencyDynamicField();
                    addAttributeInfoToDynamicField(attribute, currencyDynamicField);
                    dynamicFields.add(currencyDynamicField);
                    break;
                case "place":
                    // A place is shown as a text field holding the place's name; this relies on
                    // getValuePlace returning a place.
                    String place = attribute.getValuePlace().getName();
                    TextDynamicField placeTextDynamicField = new TextDynamicField(place);
                    addAttributeInfoToDynamicField(attribute, placeTextDynamicField);
                    dynamicFields.add(placeTextDynamicField);
                    break;
            }
        }
        return dynamicFields;
    }

    /**
     * Works like createFromActionAttributesForServiceRequest, but with no exclusion list, no name
     * or display-name check and no currency case, so currency attributes add nothing. getName is
     * called on every valued attribute, so each of them needs a non-null name.
     */
    public static List<DynamicField> createFromActionAttributesForOrderUpdate(List<Attribute> attributes) {
        List<DynamicField> dynamicFields = new ArrayList<>();
        for (Attribute attribute : attributes) {
            if (!attribute.hasValue())
                continue;

            // A "service_total_time" attribute is shown as a single count field and does not
            // reach the switch.
            if (attribute.getName().equalsIgnoreCase("service_total_time")) {
                int value = attribute.getValueCount();
                CountDynamicField countDynamicField = new CountDynamicField(value);
                addAttributeInfoToDynamicField(attribute, countDynamicField);
                dynamicFields.add(countDynamicField);
                continue;
            }

            switch (attribute.getType()) {
                case "text":
                    String text = attribute.getValueText();
                    TextDynamicField textDynamicField = new TextDynamicField(text, attribute.getName());
                    textDynamicField.setMaxLength(attribute.getMaxLength());
                    addAttributeInfoToDynamicField(attribute, textDynamicField);
                    dynamicFields.add(textDynamicField);
                    break;
                case "single_list":
                    SingleListDynamicField singleListDynamicField = new SingleListDynamicField(attribute.getValueList());
                    addAttributeInfoToDynamicField(attribute, singleListDynamicField);
                    dynamicFields.add(singleListDynamicField);
                    break;
                case "multi_list":
                    MultiListDynamicField multiListDynamicField = new MultiListDynamicField(attribute.getValueList());
                    addAttributeInfoToDynamicField(attribute, multiListDynamicField);
                    dynamicFields.add(multiListDynamicField);
                    break;
                case "image":
                    String imageUrl = attribute.getValueText();
                    ImageDynamicField imageDynamicField = new ImageDynamicField(imageUrl);
                    addAttributeInfoToDynamicField(attribute, imageDynamicField);
                    dynamicFields.add(imageDynamicField);
                    break;
                case "count":
                    int value = attribute.getValueCount();
                    CountDynamicField countDynamicField = new CountDynamicField(value);
                    addAttributeInfoToDynamicField(attribute, countDynamicField);
                    dynamicFields.add(countDynamicField);
                    break;
                case "decimal":
                    DecimalDynamicField decimalDynamicField = new DecimalDynamicField();
                    addAttributeInfoToDynamicField(attribute, decimalDynamicField);
                    dynamicFields.add(decimalDynamicField);
                    break;
                case "place":
                    String place = attribute.getValuePlace().getName();
                    TextDynamicField placeTextDynamicField = new TextDynamicField(place);
                    addAttributeInfoToDynamicField(attribute, placeTextDynamicField);
                    dynamicFields.add(placeTextDynamicField);
                    break;
            }
        }
        return dynamicFields;
    }

    /**
     * Builds filter inputs from action attributes, including attributes without a value, since
     * hasValue is not checked. There is no exclusion list, currency has no case and adds nothing,
     * and results keep input order.
     */
    public static List<DynamicField> createFromActionAttributesForDynamicFilter(List<Attribute> attributes) {
        List<DynamicField> dynamicFields = new ArrayList<>();
        for (Attribute attribute : attributes) {
            // The service_total_time count field is added before the name checks and without a
            // continue, so the attribute still goes on through the checks and the switch below.
            if ("service_total_time".equalsIgnoreCase(attribute.getName())) {
                int value = attribute.getValueCount();
                CountDynamicField countDynamicField = new CountDynamicField(value);
                addAttributeInfoToDynamicField(attribute, countDynamicField);
                dynamicFields.add(countDynamicField);
            }

            if (attribute.getName() == null || attribute.getDisplayName() == null)
                continue;

            switch (attribute.getType()) {
                case "text":
                // date and date_time share the text branch, so their value is carried as the
                // attribute's text.
                case "date":
                case "date_time":
                    String text = attribute.getValueText();
                    TextDynamicField textDynamicField = new TextDynamicField(text, attribute.getName());
                    textDynamicField.setMaxLength(attribute.getMaxLength());
                    addAttributeInfoToDynamicField(attribute, textDynamicField);
                    dynamicFields.add(textDynamicField);
                    break;
                case "single_list":
                    // Filter lists are built from the full choice list rather than the stored
                    // value list.
                    SingleListDynamicField singleListDynamicField = new SingleListDynamicField(attribute.getChoiceList());
                    addAttributeInfoToDynamicField(attribute, singleListDynamicField);
                    dynamicFields.add(singleListDynamicField);
                    break;
                case "multi_list":
                    MultiListDynamicField multiListDynamicField = new MultiListDynamicField(attribute.getChoiceList());
                    addAttributeInfoToDynamicField(attribute, multiListDynamicField);
                    dynamicFields.add(multiListDynamicField);
                    break;
                case "image":
                    String imageUrl = attribute.getValueText();
                    ImageDynamicField imageDynamicField = new ImageDynamicField(imageUrl);
                    addAttributeInfoToDynamicField(attribute, imageDynamicField);
                    dynamicFields.add(imageDynamicField);
                    break;
                case "count":
                    int value = attribute.getValueCount();
                    CountDynamicField countDynamicField = new CountDynamicField(value);
                    addAttributeInfoToDynamicField(attribute, countDynamicField);
                    dynamicFields.add(countDynamicField);
                    break;
                case "decimal":
                    DecimalDynamicField decimalDynamicField = new DecimalDynamicField();
                    addAttributeInfoToDynamicField(attribute, decimalDynamicField);
                    dynamicFields.add(decimalDynamicField);
                    break;
                case "place":
                    String place = attribute.getValuePlace().getName();
                    TextDynamicField placeTextDynamicField = new TextDynamicField(place);
                    addAttributeInfoToDynamicField(attribute, placeTextDynamicField);
                    dynamicFields.add(placeTextDynamicField);
                    break;
            }
        }
        return dynamicFields;
    }

    /**
     * Shared by all five action-attribute builders. It copies metadata and then fills values by
     * runtime type: count bounds and a non-zero default count, decimal bounds and value, and the
     * checkbox state.
     */
    private static void addAttributeInfoToDynamicField(Attribute attribute, DynamicField dynamicField) {
        dynamicField.setType(attribute.getType());
        dynamicField.setAttributeId(attribute.getAttributeId());
        dynamicField.setMaxLength(attribute.getMaxLength());
        dynamicField.setOrder(attribute.getOrder());
        dynamicField.setWidgetType(attribute.getWidgetType());
        dynamicField.setDisplayName(attribute.getDisplayName());
        dynamicField.setName(attribute.getName());
        dynamicField.setDisplay(attribute.isDisplay());
        // Read-only and required are copied only when type flags are present; without flags those
        // two keep the field's defaults, while display is set either way.
        if (attribute.getTypeFlags() != null) {
            dynamicField.setDisplay(attribute.isDisplay());
            dynamicField.setReadOnly(attribute.isReadOnly());
            dynamicField.setRequired(attribute.isRequired());
        }
        if (dynamicField instanceof CountDynamicField) {
            CountDynamicField countDynamicField = (CountDynamicField)dynamicField;
            countDynamicField.setMax(attribute.getMaxAmount());
            countDynamicField.setMin(attribute.getMinAmount());
            countDynamicField.setIncrement(attribute.getIncAmount());
            // A non-null, non-zero default count replaces the value given to the constructor: a
            // value count of 3 with default 5 ends at 5, and with a default of 0 or null it stays
            // 3, so a default of 0 never replaces a stored value.
            if (attribute.getDefaultCount() != null && attribute.getDefaultCount() != 0) {
                countDynamicField.setCount(attribute.getDefaultCount());
            }
        }
        if (dynamicField instanceof DecimalDynamicField) {
            DecimalDynamicField decimalDynamicField = (DecimalDynamicField)dynamicField;
            decimalDynamicField.setMaxAmount(attribute.getMaxAmount());
            decimalDynamicField.setMinAmount(attribute.getMinAmount());
            decimalDynamicField.setIncrement(attribute.getIncAmount());
            // The decimal value is taken from the attribute here, which is why the decimal
            // builders call the no-argument constructor.
            decimalDynamicField.setData(attribute.getValueDecimal());
        }
        // The checkbox state comes from the attribute's default flag;
        // createFromActionAttributesForSupervisorSignOff is the only builder in this class that
        // creates checkbox fields.
        if (dynamicField instanceof CheckBoxDynamicField) {
            ((CheckBoxDynamicField)dynamicField).setChecked(attribute.getDefaultFlag());
        }
    }

    /**
     * Builds review-form inputs from action attributes. It skips names in
     * PROVIDER_REVIEW_NON_DYNAMIC_NAMES and any attribute with no name or with a null or empty
     * display name. Lists offer the full choice list, the image field starts empty, and count
     * starts from the stored value count. Types with no case here, such as place and flag, add
     * nothing, and the result is sorted by order.
     */
    public static List<DynamicField> createFromActionAttributesForRequesterReview(List<Attribute> attributes) {
        List<DynamicField> dynamicFields = new ArrayList<>();
        List<String> nonDynamicNames = Arrays.asList(PROVIDER_REVIEW_NON_DYNAMIC_NAMES);
        for (Attribute attribute : attributes) {
            if (nonDynamicNames.contains(attribute.getName()))
                continue;
            if (attribute.getName() == null || attribute.getDisplayName() == null || attribute.getDisplayName().isEmpty())
                continue;

            switch (attribute.getType()) {
                case "text":
                    String text = attribute.getValueText();
                    TextDynamicField textDynamicField = new TextDynamicField(text, attribute.getName());
                    textDynamicField.setMaxLength(attribute.getMaxLength());
                    addAttributeInfoToDynamicField(attribute, textDynamicField);
                    dynamicFields.add(textDynamicField);
                    break;
                case "single_list":
                    SingleListDynamicField singleListDynamicField = new SingleListDynamicField(attribute.getChoiceList());
                    addAttributeInfoToDynamicField(attribute, singleListDynamicField);
                    dynamicFields.add(singleListDynamicField);
                    break;
                case "multi_list":
                    MultiListDynamicField multiListDynamicField = new MultiListDynamicField(attribute.getChoiceList());
                    addAttributeInfoToDynamicField(attribute, multiListDynamicField);
                    dynamicFields.add(multiListDynamicField);
                    break;
                case "currency":
                    CurrencyDynamicField currencyDynamicField = new CurrencyDynamicField();
                    addAttributeInfoToDynamicField(attribute, currencyDynamicField);
                    dynamicFields.add(currencyDynamicField);
                    break;
                case "image":
                    // The review image is built with no source; the attribute's stored value is
                    // not read.
                    ImageDynamicField imageDynamicField = new ImageDynamicField();
                    addAttributeInfoToDynamicField(attribute, imageDynamicField);
                    dynamicFields.add(imageDynamicField);
                    break;
                case "count":
                    int defaultCount = attribute.getValueCount();
                    CountDynamicField countDynamicField = new CountDynamicField(defaultCount);
                    addAttributeInfoToDynamicField(attribute, countDynamicField);
                    dynamicFields.add(countDynamicField);
                    break;
                case "decimal":
                    DecimalDynamicField decimalDynamicField = new DecimalDynamicField();
                    addAttributeInfoToDynamicField(attribute, decimalDynamicField);
                    dynamicFields.add(decimalDynamicField);
                    break;
            }
        }
        // Fields are returned in ascending order, and equal orders keep input order.
        sortDynamicFields(dynamicFields);
        return dynamicFields;
    }

    /**
     * Uses the same filtering and sorting as the requester review builder, but with
     * SUPERVISOR_SIGN_OFF_NON_DYNAMIC_NAMES, and adds a flag type built as a checkbox. Text fields
     * here get their max length only from addAttributeInfoToDynamicField.
     */
    public static List<DynamicField> createFromActionAttributesForSupervisorSignOff(List<Attribute> attributes) {
        List<DynamicField> dynamicFields = new ArrayList<>();
        List<String> nonDynamicNames = Arrays.asList(SUPERVISOR_SIGN_OFF_NON_DYNAMIC_NAMES);
        for (Attribute attribute : attributes) {
            if (nonDynamicNames.contains(attribute.getName()))
                continue;
            if (attribute.getName() == null || attribute.getDisplayName() == null || attribute.getDisplayName().isEmpty())
                continue;

            switch (attribute.getType()) {
                case "text":
                    String text = attribute.getValueText();
                    TextDynamicField textDynamicField = new TextDynamicField(text, attribute.getName());
                    addAttributeInfoToDynamicField(attribute, textDynamicField);
                    dynamicFields.add(textDynamicField);
                    break;
                case "single_list":
                    SingleListDynamicField singleListDynamicField = new SingleListDynamicField(attribute.getChoiceList());
                    addAttributeInfoToDynamicField(attribute, singleListDynamicField);
                    dynamicFields.add(singleListDynamicField);
                    break;
                case "multi_list":
                    MultiListDynamicField multiListDynamicField = new MultiListDynamicField(attribute.getChoiceList());
                    addAttributeInfoToDynamicField(attribute, multiListDynamicField);
                    dynamicFields.add(multiListDynamicField);
                    break;
                case "currency":
                    CurrencyDynamicField currencyDynamicField = new CurrencyDynamicField();
                    addAttributeInfoToDynamicField(attribute, currencyDynamicField);
                    dynamicFields.add(currencyDynamicField);
                    break;
                case "image":
                    ImageDynamicField imageDynamicField = new ImageDynamicField();
                    addAttributeInfoToDynamicField(attribute, imageDynamicField);
                    dynamicFields.add(imageDynamicField);
                    break;
                case "count":
                    int defaultCount = attribute.getValueCount();
                    CountDynamicField countDynamicField = new CountDynamicField(defaultCount);
                    addAttributeInfoToDynamicField(attribute, countDynamicField);
                    dynamicFields.add(countDynamicField);
                    break;
                case "decimal":
                    DecimalDynamicField decimalDynamicField = new DecimalDynamicField();
                    addAttributeInfoToDynamicField(attribute, decimalDynamicField);
                    dynamicFields.add(decimalDynamicField);
                    break;
                case "flag":
                    // The checked state is set from the default flag inside
                    // addAttributeInfoToDynamicField, not here.
                    CheckBoxDynamicField checkBoxDynamicField = new CheckBoxDynamicField();
                    addAttributeInfoToDynamicField(attribute, checkBoxDynamicField);
                    dynamicFields.add(checkBoxDynamicField);
                    break;
            }
        }
        // Sorted by order like the requester review result, with ties kept in input order.
        sortDynamicFields(dynamicFields);
        return dynamicFields;
    }
}

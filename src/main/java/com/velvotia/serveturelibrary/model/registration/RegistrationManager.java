/*
 * Holds the state of a registration form while the user fills it in: the server's attribute
 * definitions (registrationInfo) and the answers resolved so far, and turns those answers into a
 * RegistrationForm. Each resolve method wraps a value in a ResolvedRegistrationItem with the
 * attribute id looked up by name and passes it to addResolvedRegistrationItem. That method puts
 * URI items in resolvedImageItems, and puts every other item in a map keyed by attribute name when
 * the name matches a registration entry. setRegistrationInfo must run before any resolve or lookup
 * that walks registrationInfo directly. Radio-button answers go through the presenter to choose a
 * choice name, and a selected address is reported back to the presenter with its coordinates.
 */
package com.velvotia.serveturelibrary.model.registration;

import android.location.Address;
import android.net.Uri;
import android.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velvotia.serveturelibrary.common.registration.RegisterPresenter;
import com.velvotia.serveturelibrary.dynamic.DynamicFieldsFactory;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.FileUploadDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.SingleListDynamicField;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.RegistrationInfo;
import com.velvotia.serveturelibrary.model.serverRequest.RegistrationForm;
import com.velvotia.serveturelibrary.model.serverRequest.resolvedValues.ResolvedCountItem;
import com.velvotia.serveturelibrary.model.serverRequest.resolvedValues.ResolvedMultiList;
import com.velvotia.serveturelibrary.model.serverRequest.resolvedValues.ResolvedPhoneNumber;
import com.velvotia.serveturelibrary.model.serverRequest.resolvedValues.ResolvedRegistrationItem;
import com.velvotia.serveturelibrary.model.serverRequest.resolvedValues.ResolvedSingleListButton;
import com.velvotia.serveturelibrary.model.serverRequest.resolvedValues.ResolvedTextItem;
import com.velvotia.serveturelibrary.model.serverRequest.resolvedValues.ResolvedUriItem;
import com.velvotia.serveturelibrary.util.CountryCode;
import com.velvotia.serveturelibrary.util.ExtensionsKt;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RegistrationManager {

    /**
     * Attribute names as they appear in RegistrationInfo.getName(); most lookups compare them
     * case-insensitively, but the switch statements below need the exact string.
     */
    public static final String EMAIL = "email_address";
    public static final String PASSWORD = "password";
    public static final String USERNAME = "username";
    public static final String FIRST_NAME = "first_name";
    public static final String MIDDLE_NAME = "middle_name";
    public static final String LAST_NAME = "last_name";
    public static final String GENDER = "gender";
    public static final String PHONE_NUMBER = "mobile_phone";
    public static final String PREFERRED_CONTACT = "pref_contact";
    public static final String COMPANY_NAME = "business_name";
    public static final String ACCOUNT_TYPE = "dd_acct_type";
    public static final String ACCOUNT_NUMBER = "dd_acct_number";
    public static final String ROUTING_NUMBER = "dd_route_number";
    public static final String KEY_ATTRIBUTE =  "key_attribute";
    public static final String PROFILE_IMAGE = "profile_picture";
    public static final String BIO = "biography";
    public static final String FILE_UPLOAD = "resume_upload";
    public static final String ERECRUIT_OWNER_ID = "erecruit_owner_id";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String COUNTRY = "country";
    public static final String ZIP = "zip_code";
    public static final String TRAVEL_DISTANCE = "radius";
    public static final String ADDRESS_1 = "address_line_1";
    public static final String ADDRESS_2 = "address_line_2";
    public static final String SPECIALTIES_KEY = "specialties";
    public static final String STATES_LICENSED_KEY = "states_licensed";
    public static final String VACCINATIONS_KEY = "vaccinations";

    /**
     * Decides which option a raw radio index stands for, and receives the coordinates of a chosen
     * address.
     */
    private final RegisterPresenter presenter;
    /**
     * Server attribute definitions; null until setRegistrationInfo runs, which hasRegInfo reports.
     */
    private List<RegistrationInfo> registrationInfo;
    /**
     * Non-URI answers, one per attribute name; a later resolve for the same name replaces the
     * earlier item.
     */
    private HashMap<String, ResolvedRegistrationItem> resolvedRegistrationItems = new HashMap<>();
    /**
     * URI answers (profile images and file uploads) in arrival order; nothing here removes
     * duplicates, so resolving the same image twice adds two items.
     */
    private List<ResolvedRegistrationItem> resolvedImageItems = new ArrayList<>();

    public Double latitude;
    public Double longitude;


    public RegistrationManager(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    public boolean hasRegInfo() {
        return registrationInfo != null;
    }

     public void setRegistrationInfo(List<RegistrationInfo> registrationInfoList) {
        registrationInfo = registrationInfoList;
    }

    /**
     * Copies the current values of edited dynamic fields into resolved items; fields matching none
     * of the four classes below are skipped.
     */
    public void createAndAddResolvedDynamicFields(List<DynamicField> dynamicFieldList) {
        for (DynamicField dynamicField: dynamicFieldList) {
            if (dynamicField instanceof TextDynamicField) {
                resolveTextItem(((TextDynamicField) dynamicField).getText(), dynamicField.getName());
            } else if (dynamicField instanceof CountDynamicField) {
                resolveCountItem(((CountDynamicField) dynamicField).getCount(), dynamicField.getName());
            } else if (dynamicField instanceof SingleListDynamicField) {
                // 0 stands for no selection: when no choice is marked selected, 0 is stored, and
                // only the first selected choice counts.
                int id = 0;
                for (ListChoice choice : ((SingleListDynamicField) dynamicField).getChoiceList()) {
                    if (choice.isSelected()) {
                        id = (choice.getId());
                        break;
                    }
                }
                resolveSingleList(id, dynamicField.getName());
            } else if (dynamicField instanceof MultiListDynamicField) {
                resolveMultiList(((MultiListDynamicField) dynamicField).getChoiceList(), dynamicField.getName());
            }
        }
    }

    /**
     * Builds fresh fields from registrationInfo on each call and refills them from earlier
     * answers, so values resolved before reappear in the new fields.
     */
    public List<DynamicField> getProfessionalDynamicFields() {
        List<DynamicField> dynamicFields = DynamicFieldsFactory.createFromRegInfo(registrationInfo);
        for (int i = 0; i < dynamicFields.size(); i++) {
            DynamicField dynamicField = dynamicFields.get(i);
            if (resolvedRegistrationItems.get(dynamicField.getName()) != null) {
                // The type string decides the cast, so it must agree with both the field subclass
                // and the stored item class, or a ClassCastException follows.
                switch (dynamicField.getType()) {
                    case "text":
                        ((TextDynamicField) dynamicFields.get(i)).setText(((ResolvedTextItem) resolvedRegistrationItems.get(dynamicField.getName())).getText());
                        break;
                    case "count":
                        ((CountDynamicField) dynamicFields.get(i)).setCount(((ResolvedCountItem) resolvedRegistrationItems.get(dynamicField.getName())).getCount());
                        break;
                    case "image":
                        ((ImageDynamicField) dynamicFields.get(i)).setUri(((ResolvedUriItem) resolvedRegistrationItems.get(dynamicField.getName())).getUri());
                        break;
                }
            }
            // Upload fields are matched by attribute id rather than name because uploads live in
            // resolvedImageItems, not in the map; if several items share the id, the last one's
            // URI wins.
            for (ResolvedRegistrationItem resolvedImageItem: resolvedImageItems) {
                if (resolvedImageItem.getAttributeID() == dynamicField.getAttributeId() && dynamicField.getType().equals("doc_type")) {
                    ((FileUploadDynamicField) dynamicFields.get(i)).setUri(((ResolvedUriItem) resolvedImageItem).getUri());
                }
            }
        }
        return dynamicFields;
    }

    /**
     * Reports missing only when profile_picture is required, and with several matching entries the
     * last one decides. Example: a required entry with attribute id 7 and no image item whose id
     * is 7 gives true.
     */
    public boolean isProfilePictureMissing() {
        boolean missingProfilePic = false;
        boolean required = false;
        RegistrationInfo profilePicRegInfo = null;
        for (RegistrationInfo registrationInfo1 : registrationInfo) {
            if (registrationInfo1.getName().equalsIgnoreCase("profile_picture")) {
                required = registrationInfo1.isRequired();
                profilePicRegInfo = registrationInfo1;
            }
        }
        if (required) {
            missingProfilePic = true;
            for (ResolvedRegistrationItem item: resolvedImageItems) {
                if (item.getAttributeID() == profilePicRegInfo.getAttributeId()) missingProfilePic = false;
            }
        }

        return missingProfilePic;
    }

    /**
     * Same result as displayProfileItems(PROFILE_IMAGE).
     */
    public boolean showProfileImage() {
        if (registrationInfo != null) {
            for (RegistrationInfo info : registrationInfo) {
                if (info.getName().equalsIgnoreCase("profile_picture") && info.isDisplay()) return true;
            }
        }
        return false;
    }

    /**
     * Case-insensitive name match; true only for an entry the server marks for display, and false
     * while registrationInfo is not set.
     */
    public boolean displayProfileItems(String name) {
        if (registrationInfo != null) {
            for (RegistrationInfo info : registrationInfo) {
                if (info.getName().equalsIgnoreCase(name) && info.isDisplay()) return true;
            }
        }
        return false;
    }

    /**
     * Only the first displayed entry with the name counts, so a hidden entry reports not required
     * even when the server marks it required.
     */
    public boolean isRequiredProfileItem(String name) {
        if (registrationInfo != null) {
            for (RegistrationInfo info : registrationInfo) {
                if (info.getName().equalsIgnoreCase(name) && info.isDisplay()) return info.isRequired();
            }
        }
        return false;
    }

    /**
     * Prefers the server's display name, otherwise a localized placeholder; returns an empty
     * string when registrationInfo is null, no entry matches, or the name has no placeholder.
     */
    public String getDisplayNameProfileItem(String name) {
        if (registrationInfo != null) {
            for (RegistrationInfo info : registrationInfo) {
                if (info.getName().equalsIgnoreCase(name)) {
                    if (info.getDisplayName() != null) {
                        return info.getDisplayName();
                    } else {
                        return getTranslationsByName(name);
                    }
                }
            }
        }

        return "";
    }

    public int getAttributeMaxLength(String name) {
        return ExtensionsKt.getAttributeMaxLength(registrationInfo, name);
    }

    /**
     * Exact, case-sensitive match on the constants, unlike the case-insensitive lookup in its
     * caller.
     */
    private String getTranslationsByName (String name ) {
        switch (name) {
            case FIRST_NAME:
                return LanguageManager.getInstance().getString("placeholder_firstname");
            case LAST_NAME:
                return LanguageManager.getInstance().getString("placeholder_lastname");
            case EMAIL:
                return LanguageManager.getInstance().getString("placeholder_email");
            case PHONE_NUMBER:
                return LanguageManager.getInstance().getString("placeholder_phone_number");
            case PASSWORD:
                return LanguageManager.getInstance().getString("placeholder_password");
            case USERNAME:
                return LanguageManager.getInstance().getString("placeholder_username");
            default:
                return "";
        }
    }

    /**
     * If the name has no registration entry, the id is -1 and addResolvedRegistrationItem drops
     * the item, because it keeps only names found in registrationInfo.
     */
    public void resolveTextItem(String text, String attributeName) {
        ResolvedRegistrationItem resolvedRegistrationItem = new ResolvedTextItem(attributeName, getAttributeIdForName(attributeName), text);
        addResolvedRegistrationItem(resolvedRegistrationItem, attributeName);
    }

    public void resolveCountItem(int count, String attributeName) {
        ResolvedRegistrationItem resolvedRegistrationItem = new ResolvedCountItem(attributeName, getAttributeIdForName(attributeName), count);
        addResolvedRegistrationItem(resolvedRegistrationItem , attributeName);
    }

    /**
     * Works for any attribute name; as a URI item it goes into resolvedImageItems and is kept even
     * when the name is unknown.
     */
    public void resolveProfileImage(Uri uri, String attributeName) {
        ResolvedRegistrationItem resolvedRegistrationItem = new ResolvedUriItem(uri, getAttributeIdForName(attributeName), attributeName);
        addResolvedRegistrationItem(resolvedRegistrationItem, attributeName);
    }

    /**
     * Uses the caller's id instead of a lookup and always files under FILE_UPLOAD; the stored file
     * name is what resolveFileUpload(String, String) later matches on.
     */
    public void resolveFileUpload(Uri uri, String fileName, int fileUploadID) {
        ResolvedUriItem resolvedRegistrationItem = new ResolvedUriItem(uri, fileUploadID, FILE_UPLOAD);
        resolvedRegistrationItem.setFileName(fileName);
        addResolvedRegistrationItem(resolvedRegistrationItem, FILE_UPLOAD);
    }

    /**
     * Swaps each pending URI upload whose stored file name equals originalFileName for a text item
     * carrying serveturesFileName, so createRegistrationForm no longer lists it as a file to send.
     * Removals are collected and applied after the loop because removing inside the for-each would
     * throw ConcurrentModificationException.
     */
    public void resolveFileUpload(String serveturesFileName, String originalFileName) {
        int attributeID = getAttributeIdForName(FILE_UPLOAD);
        List<ResolvedRegistrationItem> removeList = new ArrayList<>();
        for (ResolvedRegistrationItem item: resolvedImageItems) {
            if (item instanceof ResolvedUriItem && ((ResolvedUriItem) item).fileName.equals(originalFileName)) {
                ResolvedTextItem resolvedTextItem = new ResolvedTextItem(FILE_UPLOAD, attributeID, serveturesFileName);
                addResolvedRegistrationItem(resolvedTextItem, FILE_UPLOAD);
                removeList.add(item);
            }
        }
        resolvedImageItems.removeAll(removeList);
    }

    /**
     * The choice id looked up here is the stored value, and it is stored only when the presenter's
     * answer maps to a choice that exists. pref_contact callers pass the choice id itself (text 1,
     * email 2, both 3, none 0), which is stored as it is.
     */
    public void resolveRadioButton(int selected, String attributeName) {
        // The presenter's answer is turned into a choice id first, and -1 from that lookup stops
        // the store.
        int attributeId = getSelectionAttributeId(selected, attributeName);
        if (attributeId != -1) {
            // Gender and account type store the matched choice's id, for example Female with id 12
            // stores 12.
            int value = PREFERRED_CONTACT.equals(attributeName) ? selected : attributeId;
            ResolvedSingleListButton resolvedRegistrationItem = new ResolvedSingleListButton(attributeName, getAttributeIdForName(attributeName), value);
            addResolvedRegistrationItem(resolvedRegistrationItem, attributeName);
        }
    }

    public void resolvePhoneNumber(int countryCode, String phoneNumber, String attributeName) {
        ResolvedPhoneNumber resolvedRegistrationItem = new ResolvedPhoneNumber(countryCode, getAttributeIdForName(attributeName), phoneNumber, attributeName);
        addResolvedRegistrationItem(resolvedRegistrationItem, attributeName);
    }

    /**
     * selected is stored as given, without checking it against the choice list.
     */
    public void resolveSingleList(int selected, String attributeName) {
        ResolvedSingleListButton resolvedRegistrationItem = new ResolvedSingleListButton(attributeName, getAttributeIdForName(attributeName), selected);
        addResolvedRegistrationItem(resolvedRegistrationItem, attributeName);
    }

    public void resolveMultiList(List<ListChoice> choiceList, String attributeName) {
        ResolvedMultiList resolvedMultiList = new ResolvedMultiList(choiceList, getAttributeIdForName(attributeName), attributeName);
        addResolvedRegistrationItem(resolvedMultiList, attributeName);
    }

    /**
     * Returns the first case-insensitive match, or null when no entry has the name;
     * registrationInfo must be set.
     */
    private List<ListChoice> getInfoList(String attributeName) {
        for (RegistrationInfo info: registrationInfo) {
            if (info.getName().equalsIgnoreCase(attributeName)) return info.getChoiceList();
        }
        return null;
    }

    public List<ListChoice> getToLanguagesList() {
        return getInfoList(KEY_ATTRIBUTE);
    }

    public List<ListChoice> getSpecialties() {
        return getInfoList(SPECIALTIES_KEY);
    }

    public List<ListChoice> getStatesLicensed() {
        return getInfoList(STATES_LICENSED_KEY);
    }

    public List<ListChoice> getVaccinations() {
        return getInfoList(VACCINATIONS_KEY);
    }

    /**
     * Rewrites every choice's flag, so choices absent from selectedItems are cleared. Example:
     * choices 1, 2 and 3 with selectedItems [3] leave only 3 selected.
     */
    private void applySelectedItems(List<ListChoice> choiceList, ArrayList<Integer> selectedItems) {
        for (ListChoice listChoice: choiceList) {
            boolean isSelected = false;
            for (Integer selectedItem: selectedItems) {
                if (listChoice.getId() == selectedItem) {
                    isSelected = true;
                    break;
                }
            }
            listChoice.setSelected(isSelected);
        }
    }

    /**
     * Changes the ListChoice objects held by registrationInfo, so later reads of the same list see
     * the new flags; the attribute must exist, since a null list is passed straight on.
     */
    public void setSelectedKeyAttributes(ArrayList<Integer> selectedKeyAttributes) {
        List<ListChoice> choiceList = getInfoList(KEY_ATTRIBUTE);
        applySelectedItems(choiceList, selectedKeyAttributes);
    }

    public void setSelectedSpecialties(ArrayList<Integer> selectedSpecialties) {
        List<ListChoice> choiceList = getInfoList(SPECIALTIES_KEY);
        applySelectedItems(choiceList, selectedSpecialties);
    }

    public void setSelectedStateLicenses(ArrayList<Integer> selectedStatesLicensed) {
        List<ListChoice> choiceList = getInfoList(STATES_LICENSED_KEY);
        applySelectedItems(choiceList, selectedStatesLicensed);
    }

    public void setSelectedVaccinations(ArrayList<Integer> selectedVaccinations) {
        List<ListChoice> choiceList = getInfoList(VACCINATIONS_KEY);
        applySelectedItems(choiceList, selectedVaccinations);
    }

    /**
     * Passes ViewUtil the attribute's whole choice list, which is null when the attribute is
     * absent.
     */
    private String getSelectedString(String attribute) {
        List<ListChoice> listChoices = getInfoList(attribute);
        return ViewUtil.createCommaSeparatedString(listChoices);
    }

    public String getSelectedLanguages() {
        return getSelectedString(KEY_ATTRIBUTE);
    }

    public String getSelectedSpecialties() {
        return getSelectedString(SPECIALTIES_KEY);
    }

    public String getSelectedStates() {
        return getSelectedString(STATES_LICENSED_KEY);
    }

    public String getSelectedVaccinations() {
        return getSelectedString(VACCINATIONS_KEY);
    }

    /**
     * Routes by class, not by attribute: each ResolvedUriItem is appended with no name check,
     * while other items are kept only if some registration entry has the name. Duplicate entries
     * repeat the put under the same key, so one item results.
     */
    private void addResolvedRegistrationItem(ResolvedRegistrationItem item, String attribute) {
        if (item instanceof ResolvedUriItem) {
            resolvedImageItems.add(item);
        } else {
            for (RegistrationInfo info: registrationInfo) {
                if (info.getName().equalsIgnoreCase(attribute)) {
                    resolvedRegistrationItems.put(attribute, item);
                }
            }
        }
    }

    public RegistrationForm createRegistrationForm(boolean fromMobileJobBoard) {
        RegistrationForm form = new RegistrationForm();
        form.fromMobileJobBoard = fromMobileJobBoard;

        // Username and password go into dedicated fields only when both are resolved, read from
        // the value_text entry of each item's JSON.
        if (resolvedRegistrationItems.get(USERNAME) != null && resolvedRegistrationItems.get(PASSWORD) != null) {
            form.setUsername(resolvedRegistrationItems.get(USERNAME).getAsJson().getAsJsonObject().getAsJsonPrimitive("value_text").getAsString());
            form.setPassword(resolvedRegistrationItems.get(PASSWORD).getAsJson().getAsJsonObject().getAsJsonPrimitive("value_text").getAsString());
        }

        // Iterates in HashMap order, so profile elements come out in no fixed order.
        for (String key : resolvedRegistrationItems.keySet()) {
            ResolvedRegistrationItem item = resolvedRegistrationItems.get(key);
            if(item != null) {
                form.addProfileInfoElement(item.getAsJson());
            }
        }

        // Each URI item becomes a profile element, and file uploads also add their (file name,
        // URI) pair and set the upload flag; the cast holds because only ResolvedUriItem objects
        // enter this list.
        if (resolvedImageItems != null) {
            for (ResolvedRegistrationItem item: resolvedImageItems) {
                form.addProfileInfoElement(item.getAsJson());
                if (item.getName().equals(FILE_UPLOAD)) {
                    form.setHasFileUpload(true);
                    form.addUriToList(new Pair<>(((ResolvedUriItem) item).fileName, ((ResolvedUriItem) item).getUri()));
                }
            }
        }
        return form;
    }

    /**
     * The presenter turns the raw index into a yes or no, and that picks a choice name; for
     * pref_contact, email is tested first, then text, and anything else counts as Both.
     */
    private int getSelectionAttributeId(int selected, String attributeName) {

        switch (attributeName) {
            case GENDER:
                return presenter.genderSelected(selected) ? searchRequestAttribs("Male", attributeName) : searchRequestAttribs("Female", attributeName);
            case PREFERRED_CONTACT:
                return presenter.emailSelected(selected) ? searchRequestAttribs("Email", attributeName) : presenter.textSelected(selected) ? searchRequestAttribs("Text", attributeName) : searchRequestAttribs("Both", attributeName);
            case ACCOUNT_TYPE:
                return presenter.accountSelected(selected) ? searchRequestAttribs("Savings", attributeName) : searchRequestAttribs("Checking", attributeName);
            default:
                return -1;
        }
    }

    /**
     * Both names compare case-insensitively; the first matching choice's id is returned, or -1
     * when none matches.
     */
    private int searchRequestAttribs(String value, String attribute) {
        for (RegistrationInfo info: registrationInfo) {
            if (attribute.equalsIgnoreCase(info.getName())) {
                for (ListChoice choice: info.getChoiceList()) {
                    if (choice.getName().equalsIgnoreCase(value)) return choice.getId();
                }
            }
        }
        return -1;
    }

    /**
     * Returns -1 when registrationInfo is null or no entry has the name; both cases write a
     * Crashlytics log line whose flag tells them apart.
     */
    public int getAttributeIdForName(String name) {
        if (registrationInfo != null) {
            for (RegistrationInfo registrationInfo1 : registrationInfo) {
                if (registrationInfo1.getName().equalsIgnoreCase(name)) return registrationInfo1.getAttributeId();
            }
        }
        FirebaseCrashlytics.getInstance().log("E/Exception: RegistrationInfo is null: " + (registrationInfo == null));
        return -1;
    }

    /**
     * Looks at resolvedImageItems, where resolved profile images are kept, and at the keyed map.
     */
    public boolean hasResolvedProfileImage() {
        for (ResolvedRegistrationItem item: resolvedImageItems) {
            if (PROFILE_IMAGE.equalsIgnoreCase(item.getName())) return true;
        }
        // The map check succeeds only for a non-URI item stored under profile_picture, since URI
        // items never enter the map.
        return resolvedRegistrationItems.containsKey(PROFILE_IMAGE);
    }

    public void setSelectedAddress(Address address) {

        // Clears earlier address answers first so a new address leaves no stale city, state, zip
        // or country behind.
        clearSelectedAddress();
        if (address != null) {
            String city = address.getLocality();
            String zip = address.getPostalCode();
            String administrativeArea = address.getAdminArea();
            String countryCode = address.getCountryCode();
            String countryName = address.getCountryName();
            //Special case for US, CA, and PR

            if (countryCode != null && (countryCode.equalsIgnoreCase("US") || countryCode.equalsIgnoreCase("CA") || countryCode.equalsIgnoreCase("PR"))) {
                String address1 = concatAddressItemsWithoutComma(Arrays.asList(address.getSubThoroughfare(), address.getThoroughfare()));
                resolveTextItem(address1, ADDRESS_1);
            } else {
                String address1 = concatAddressItems(Arrays.asList(address.getFeatureName(), address.getThoroughfare()));
                String address2 = concatAddressItems(Arrays.asList(city, administrativeArea, countryCode, zip));
                resolveTextItem(address1, ADDRESS_1);
                resolveTextItem(address2, ADDRESS_2);
            }
            if (city != null) resolveTextItem(city, CITY);
            if (zip != null) resolveTextItem(zip, ZIP);
            // For US, CA and PR the state is picked from the server's choice list by comparing
            // names with accents stripped and case ignored. The first match wins, and no match
            // leaves state unresolved.
            if (countryCode != null && (countryCode.equalsIgnoreCase(CountryCode.US.toString()) || countryCode.equalsIgnoreCase(CountryCode.CA.toString()) || countryCode.equalsIgnoreCase(CountryCode.PR.toString()))) {
                if (countryCode.equalsIgnoreCase(CountryCode.PR.toString())) {
                    // Puerto Rico is matched by its country name instead of the admin area.
                    administrativeArea = countryName;
                }
                if (administrativeArea != null) {
                    List<ListChoice> choices = getInfoList(STATE);
                    if (choices != null) {
                        for (ListChoice choice: choices) {
                            if (ExtensionsKt.unaccent(choice.getName()).equalsIgnoreCase(ExtensionsKt.unaccent(administrativeArea))) {
                                ResolvedRegistrationItem resolvedItem = new ResolvedSingleListButton(STATE, getAttributeIdForName(STATE), choice.getId());
                                addResolvedRegistrationItem(resolvedItem, STATE);
                                break;
                            }
                        }
                    }
                }
            } else {
                if (countryCode != null) {
                    // Outside US, CA and PR, a state text item with a null value is stored, which
                    // counts as present in areRequiredAddressFieldsFilled.
                    resolveTextItem(null, STATE);
                }
            }
            if (countryCode != null) {
                // The letter country code is converted to its numeric value through CountryCode,
                // and that number is stored as the country choice.
                int countryCodeValue = CountryCode.valueOf(countryCode).getNumeric();
                ResolvedRegistrationItem resolvedItem = new ResolvedSingleListButton(COUNTRY, getAttributeIdForName(COUNTRY), countryCodeValue);
                addResolvedRegistrationItem(resolvedItem, COUNTRY);
            }

            // Coordinates reach the presenter only when an address was given; a null address just
            // clears the old one.
            presenter.onUserAddressSelected(address.getLatitude(), address.getLongitude());
        }
    }

    /**
     * Nulls are removed from a copy because the Arrays.asList lists passed in are fixed-size;
     * empty strings stay and still get a separator. Example: 12, null and Oak Rd give 12, Oak Rd,
     * and all nulls give an empty string.
     */
    public static String concatAddressItems(List<String> addressItems) {
        List<String> filteredItems = new ArrayList<>(addressItems);
        filteredItems.removeAll(Collections.singleton(null));
        StringBuilder addressString = new StringBuilder();
        for (int i = 0; i< filteredItems.size(); i++) {
            addressString.append(filteredItems.get(i));
            if (i != filteredItems.size() - 1) addressString.append(", ");
        }

        return addressString.toString();
    }

    /**
     * Same null filtering as concatAddressItems, joined with single spaces.
     */
    public static String concatAddressItemsWithoutComma(List<String> addressItems) {
        List<String> filteredItems = new ArrayList<>(addressItems);
        filteredItems.removeAll(Collections.singleton(null));
        StringBuilder addressString = new StringBuilder();
        for (int i = 0; i< filteredItems.size(); i++) {
            addressString.append(filteredItems.get(i));
            if (i != filteredItems.size() - 1) addressString.append(" ");
        }

        return addressString.toString();
    }

    /**
     * Matches on each item's own name rather than its map key; removal waits until after the loop
     * so the keySet is not changed while it is iterated.
     */
    private void clearSelectedAddress() {
        List<String> removeList = new ArrayList<>();
        for (String key: resolvedRegistrationItems.keySet()) {
            String name = resolvedRegistrationItems.get(key).getName();
            if (name.equals(ADDRESS_1) || name.equals(CITY) || name.equals(STATE) || name.equals(ZIP) || name.equals(ADDRESS_2) || name.equals(COUNTRY))
                removeList.add(key);
        }
        for (String key: removeList) {
            resolvedRegistrationItems.remove(key);
        }
    }

    /**
     * Checks only that an item exists, not its content, so a null or empty value still satisfies a
     * required field; returns true when no required address attribute lacks an item.
     */
    public boolean areRequiredAddressFieldsFilled() {
        boolean missingRequired = false;

        for (RegistrationInfo info: registrationInfo) {
            if (info.getName().equalsIgnoreCase(CITY) && info.isRequired()) {
                boolean isCityResolved = false;
                for (String key: resolvedRegistrationItems.keySet()) {
                    if (resolvedRegistrationItems.get(key).getName().equalsIgnoreCase(CITY)) isCityResolved = true;
                }
                if (!isCityResolved) missingRequired = true;
            }
            if (info.getName().equalsIgnoreCase(ZIP) && info.isRequired()) {
                boolean isZipResolved = false;
                for (String key: resolvedRegistrationItems.keySet()) {
                    if (resolvedRegistrationItems.get(key).getName().equalsIgnoreCase(ZIP)) isZipResolved = true;
                }
                if (!isZipResolved) missingRequired = true;
            }
            if (info.getName().equalsIgnoreCase(STATE) && info.isRequired()) {
                boolean isStateResolved = false;
                for (String key: resolvedRegistrationItems.keySet()) {
                    if (resolvedRegistrationItems.get(key).getName().equalsIgnoreCase(STATE)) isStateResolved = true;
                }
                if (!isStateResolved) missingRequired = true;
            }
            if (info.getName().equalsIgnoreCase(ADDRESS_1) && info.isRequired()) {
                boolean isAddress1Resolved = false;
                for (String key: resolvedRegistrationItems.keySet()) {
                    if (resolvedRegistrationItems.get(key).getName().equalsIgnoreCase(ADDRESS_1)) isAddress1Resolved = true;
                }
                if (!isAddress1Resolved) missingRequired = true;
            }
            if (info.getName().equalsIgnoreCase(ADDRESS_2) && info.isRequired()) {
                boolean isAddress2Resolved = false;
                for (String key: resolvedRegistrationItems.keySet()) {
                    if (resolvedRegistrationItems.get(key).getName().equalsIgnoreCase(ADDRESS_2)) isAddress2Resolved = true;
                }
                if (!isAddress2Resolved) missingRequired = true;
            }
            if (info.getName().equalsIgnoreCase(COUNTRY) && info.isRequired()) {
                boolean isCountryResolved = false;
                for (String key: resolvedRegistrationItems.keySet()) {
                    if (resolvedRegistrationItems.get(key).getName().equalsIgnoreCase(COUNTRY)) isCountryResolved = true;
                }
                if (!isCountryResolved) missingRequired = true;
            }
        }
        return !missingRequired;
    }

    /**
     * Stores the image under the name of every entry whose attribute id equals fileUploadID; each
     * match appends its own URI item, and no match stores nothing.
     */
    public void addResolvedImageAttribute(int attributeInfoIndex, int fileUploadID, Uri imageUri) {
        for (RegistrationInfo registrationInfo1: registrationInfo) {
            if (registrationInfo1.getAttributeId() == fileUploadID) {
                resolveProfileImage(imageUri, registrationInfo1.getName());
            }
        }
    }

    public void addResolvedImageAttribute(ImageDynamicField imageDynamicField) {
        for (RegistrationInfo registrationInfo1: registrationInfo) {
            if (registrationInfo1.getAttributeId() == imageDynamicField.getAttributeId()) {
            }
        }
    }

    //FIXME - This doesnt seem to do anything
    public void clearImageResolvedAttribute(int keyAttribute) {
        for(RegistrationInfo registrationInfo : registrationInfo) {
            if(registrationInfo.getAttributeId() == keyAttribute) {
            }
        }
    }

    /**
     * Clears each item's URI before dropping it; since only ResolvedUriItem objects enter this
     * list, file uploads are removed along with profile images.
     */
    public void removeResolvedImageAttribute() {
        List<ResolvedRegistrationItem> itemsToRemove = new ArrayList<>();
        for (ResolvedRegistrationItem item: resolvedImageItems) {
            if (item instanceof ResolvedUriItem) {
                ((ResolvedUriItem) item).setUri(null);
                itemsToRemove.add(item);
            }
        }
        resolvedImageItems.removeAll(itemsToRemove);
    }
}

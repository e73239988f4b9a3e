/*
 * Keeps the state of a request form: which attributes are shown as required or optional, the value
 * resolved for each one, the chosen job template and the target location or address. Attributes
 * enter through buildAttributeData, which sorts them into the two visible lists, keeps pristine
 * copies for later restores and resolves defaults into a map keyed by attribute id. Templates,
 * activity results and direct puts all change values through putResolvedAttribute or
 * removeResolvedAttribute, and most of these paths notify the registered listeners.
 * createServiceRequestSubmission finally turns the resolved map into a ServiceRequestSubmission,
 * branching on the choice stored under id -1.
 */
package com.velvotia.serveturelibrary.requester.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;

import com.google.gson.JsonObject;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.MeetingPlace;
import com.velvotia.serveturelibrary.model.SingleChoiceItem;
import com.velvotia.serveturelibrary.model.StratusLocation;
import com.velvotia.serveturelibrary.model.parcel.resolvedDataResults.ResolvedDataResult;
import com.velvotia.serveturelibrary.model.requester.job.JobTemplate;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.AddressResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.CountResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.DateTimeResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.DecimalResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.FlagResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ImageResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.MeetingPlaceResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.MultiListResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.SingleListResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.StratusLocationResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.TextResolvedAttribute;
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestSubmission;
import com.velvotia.serveturelibrary.model.targetLocation.AddressTargetLocation;
import com.velvotia.serveturelibrary.model.targetLocation.StratusTargetLocation;
import com.velvotia.serveturelibrary.model.targetLocation.TargetLocation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

/**
 * Acts as the AttributesManager for other code, so every value change from screens flows through
 * the put and remove methods below and is seen by the listeners.
 */
public class AttributeCollectionController implements AttributesManager {
    private Context context;
    private ResultActivityCreator resultActivityCreator;
    private List<Attribute> requiredAttributes;
    private List<Attribute> optionalAttributes;
    /**
     * First-seen copies of every attribute passed to buildAttributeData, hidden ones included;
     * template undo and resetInitialData rebuild from these, so they must never be edited in
     * place.
     */
    private List<Attribute> initialAttributes;
    /**
     * Resolved values keyed by attribute id; an id may have a value even when its attribute is in
     * neither visible list, as with hidden attributes that have defaults.
     */
    private HashMap<Integer, ResolvedAttribute> resolvedAttributes;
    private List<AttributesChangedListener> attributesChangedListeners;
    /**
     * Set together with targetAddress by the location result branch, which clears the other one;
     * the place and location defaults read whichever is set.
     */
    private StratusLocation targetLocation;
    private List<StratusLocation> locations;
    private List<JobTemplate> jobTemplates;
    private JobTemplate selectedJobTemplate;
    /**
     * Only changes the placeholder template name that setWhenAttribute installs.
     */
    private boolean jobTemplateRequired =false;
    private Address targetAddress;

    public Context getContext() {
        return context;
    }

    /**
     * Starts with empty lists and no selected template; resetInitialData or setWhenAttribute must
     * run before createServiceRequestSubmission, which reads the selected template without a null
     * check.
     */
    public AttributeCollectionController(Context context) {
        this.context = context;
        requiredAttributes = new ArrayList<>();
        optionalAttributes = new ArrayList<>();
        initialAttributes = new ArrayList<>();
        resolvedAttributes = new HashMap<>();
    }

    /**
     * Rebuilds the form from copies of initialAttributes so edits made by templates to the live
     * attributes do not carry over into the fresh lists.
     */
    public void resetInitialData() {
        requiredAttributes = new ArrayList<>();
        optionalAttributes = new ArrayList<>();
        resolvedAttributes = new HashMap<>();
        List<Attribute> initialCopies = new ArrayList<>();
        for (Attribute initialAttribute : initialAttributes)
            initialCopies.add(initialAttribute.copy());
        // initialAttributes is not cleared here, so buildAttributeData only appends attributes
        // that its contains check does not already find.
        buildAttributeData(initialCopies);
        // Must run after buildAttributeData because it only scans requiredAttributes, which is
        // empty until then.
        setDefaultDateRangeDates();
        // Installing a template with no attributes first undoes whatever the previous template
        // changed, then notifies listeners once.
        setSelectedJobTemplate(new JobTemplate(null, null, null, "Custom", null, null));
    }

    /**
     * Each attribute is recorded, skipped if already placed, then routed by name and flags; the
     * checks run in a fixed order, so a "call_off_worker" attribute is placed before its flags are
     * read and never gets a default value or the display sort.
     */
    public void buildAttributeData(List<Attribute> attributes) {
        String name = "";
        for (Attribute attribute : attributes) {
            // Stores a copy rather than the instance, because the instance placed in the visible
            // lists may later have its choice list replaced by a template.
            if (!initialAttributes.contains(attribute))
                initialAttributes.add(attribute.copy());

            // Makes repeated calls with overlapping lists safe: an attribute already placed keeps
            // its place and its resolved value.
            if (requiredAttributes.contains(attribute) || optionalAttributes.contains(attribute))
                continue;

            name = attribute.getName();

            // These two are sorted by choice name; if shouldBeSorted is also true they are sorted
            // again below by display text, ignoring case, and that second order is the one kept.
            if (name.equals("position_job") || name.equals("skill")) {
                if (attribute.getChoiceList().size() > 0)
                    Collections.sort(attribute.getChoiceList(), (o1, o2) -> o1.getName().compareTo(o2.getName()));
            }

            // Always required, regardless of its flags
            if (name.equals("call_off_worker")) {
                requiredAttributes.add(attribute);
                continue;
            }
            // These are left out of both lists and get no resolved value, though the copy above is
            // still kept in initialAttributes.
            if (name.equals("staff_provider_list") || name.equals("escalation_list"))
                continue;

            // Displayed attributes go to the list matching isRequired and take their default only
            // when one exists; a null from createResolvedAttribute, an unknown type, leaves the id
            // without a value.
            if (attribute.getTypeFlags().shouldDisplay()) {
                if (attribute.isRequired()) {
                    requiredAttributes.add(attribute);
                    if (attribute.hasDefault()) {
                        ResolvedAttribute resolved = createResolvedAttribute(attribute);
                        if (resolved != null)
                            putResolvedAttribute(attribute.getAttributeId(), resolved);
                    }
                }
                else {
                    optionalAttributes.add(attribute);
                    if (attribute.hasDefault()) {
                        ResolvedAttribute resolved = createResolvedAttribute(attribute);
                        if (resolved != null)
                            putResolvedAttribute(attribute.getAttributeId(), resolved);
                    }
                }
            }
            else if (!attribute.getTypeFlags().shouldDisplay() && attribute.hasDefault()) {
                // Hidden attributes with a default still get a resolved value, so they reach the
                // submission through the default branch without ever being shown.
                ResolvedAttribute resolved = createResolvedAttribute(attribute);
                if (resolved != null)
                    putResolvedAttribute(attribute.getAttributeId(), resolved);
            }
            if (attribute.shouldBeSorted())
                Collections.sort(attribute.getChoiceList(), (o1, o2) -> o1.getItemDisplay().compareToIgnoreCase(o2.getItemDisplay()));

        }

        // Both lists are sorted by Attribute's natural order after all additions, so display order
        // does not depend on input order.
        Collections.sort(requiredAttributes);
        Collections.sort(optionalAttributes);
    }

    /**
     * Seeds required "start_date" and "end_date" with today at midnight as a Joda DateTime and
     * "date_time" with the value built by createResolvedDateTime; each put also clears the value
     * under -7.
     */
    public void setDefaultDateRangeDates() {
        for (Attribute required : requiredAttributes) {
            if (required.getName().equals("start_date"))
                putResolvedAttribute(required.getAttributeId(), new DateTimeResolvedAttribute(required, DateTime.now().withTimeAtStartOfDay()));
            if (required.getName().equals("end_date"))
                putResolvedAttribute(required.getAttributeId(), new DateTimeResolvedAttribute(required, DateTime.now().withTimeAtStartOfDay()));
            if (required.getName().equals("date_time"))
                putResolvedAttribute(required.getAttributeId(), createResolvedDateTime(required));
        }
    }

    /**
     * Replaces only the first required "date_time" value; does nothing when no required attribute
     * has that name.
     */
    public void setCurrentDateTime() {
        for (Attribute required : requiredAttributes) {
            if (required.getName().equals("date_time")) {
                putResolvedAttribute(required.getAttributeId(), createResolvedDateTime(required));
                break;
            }
        }
    }

    /**
     * Removes the value of the first required "date_time" attribute and notifies listeners; the
     * attribute itself stays in the list.
     */
    public void deleteCurrentDateTime() {
        for (Attribute required : requiredAttributes) {
            if (required.getName().equals("date_time")) {
                removeResolvedAttribute(required);
                break;
            }
        }
    }

    public void initLocationData (List<StratusLocation> locations) {
        this.locations = locations;
    }

    /**
     * A "target_location" extra wins over "target_address"; whichever target was already set stays
     * as it was if its extra is absent.
     */
    public void initLocationData(Intent data) {
        locations = (List) data.getParcelableExtra("locations");
        if (data.getExtras().containsKey("target_location"))
            targetLocation = data.getParcelableExtra("target_location");
        else if (data.getExtras().containsKey("target_address"))
            targetAddress = data.getParcelableExtra("target_address");
    }

    public void setResultActivityCreator(ResultActivityCreator resultActivityCreator) {
        this.resultActivityCreator = resultActivityCreator;
    }

    /**
     * The list is created lazily on first registration; a listener already present is not added
     * twice, so it is called once per change.
     */
    public void addAttributesChangedListener(AttributesChangedListener listener) {
        if (attributesChangedListeners == null) {
            attributesChangedListeners = new ArrayList<>();
        }
        if (!attributesChangedListeners.contains(listener)) {
            attributesChangedListeners.add(listener);
        }
    }

    public void removeAttributesChangedListener(AttributesChangedListener listener) {
        if (attributesChangedListeners != null) {
            attributesChangedListeners.remove(listener);
        }
    }

    /**
     * Calls listeners in the order they were added; with none registered this returns at once.
     */
    private void notifyAttributesChangedListeners()  {
        if (attributesChangedListeners == null) return;
        for (AttributesChangedListener listener : attributesChangedListeners) {
            listener.onAttributesChanged();
        }
    }

    /**
     * Receives the intent and result code from createResultActivity; setResultActivityCreator must
     * be called first because the field starts null.
     */
    public interface ResultActivityCreator {
        void createResultActivity(
                Intent intent,
                int result
        );
    }

    public interface AttributesChangedListener {
        void onAttributesChanged();
    }

    public void setJobTemplates(List<JobTemplate> jobTemplates) {
        this.jobTemplates = jobTemplates;
    }

    public List<JobTemplate> getJobTemplates() {
        return this.jobTemplates;
    }

    /**
     * The old template's attribute list is captured before the swap so its effects can be undone
     * against the current lists.
     */
    public void setSelectedJobTemplate(JobTemplate jobTemplate) {
        JobTemplate oldJobTemplate = selectedJobTemplate;
        List<Attribute> oldJobAttributes = null;
        if (oldJobTemplate != null) {
            oldJobAttributes = oldJobTemplate.getAttributes();
        }

        selectedJobTemplate = jobTemplate;
        setTemplateAttributes(selectedJobTemplate, oldJobAttributes);
    }

    /**
     * Runs in two phases. First each attribute of the old template is matched by id in the
     * required list and then the optional list: a "location" entry only loses its value, while any
     * other is replaced by a fresh copy from initialAttributes and reset to its default or
     * cleared. Then the new template's attributes are applied by id. Lists are sorted and
     * listeners told once at the end.
     */
    private void setTemplateAttributes(JobTemplate jobTemplate, List<Attribute> oldAttributes) {
        // A null old list, the first template ever set, skips the undo phase entirely.
        if (oldAttributes != null) {
            for (Attribute oldAttribute : oldAttributes) {
                boolean found = false;
                for (Attribute requiredAttribute : requiredAttributes) {
                    if (oldAttribute.getAttributeId() == requiredAttribute.getAttributeId()) {
                        found = true;
                        switch (requiredAttribute.getType()) {
                            case "location":
                                removeResolvedAttribute(requiredAttribute);
                            break;
                            default:
                                // Restore the attribute as it was before any template was applied
                                for (Attribute initialAttribute : initialAttributes) {
                                    if (requiredAttribute.getAttributeId() == initialAttribute.getAttributeId()) {
                                        // Removing and adding during the enhanced for loop is only
                                        // allowed because both loops are left right after;
                                        // continuing would make the list iterator fail.
                                        requiredAttributes.remove(requiredAttribute);
                                        requiredAttributes.add(initialAttribute.copy());
                                        if (initialAttribute.hasDefault()) {
                                            ResolvedAttribute resolved = createResolvedAttribute(initialAttribute);
                                            if (resolved != null)
                                                putResolvedAttribute(requiredAttribute.getAttributeId(), resolved);
                                        }
                                        else {
                                            removeResolvedAttribute(initialAttribute);
                                        }
                                        found = true;
                                        break;
                                    }
                                }
                        }

                        // Stops at the first required attribute with the matching id; the optional
                        // list is still searched afterwards regardless of found.
                        if (found) {
                            break;
                        }
                    }
                }


                // Same undo as for the required list; the fresh copy goes to the end of the list,
                // and the final sort puts it back in place.
                for (Attribute optionalAttribute: optionalAttributes) {
                    if (oldAttribute.getAttributeId() == optionalAttribute.getAttributeId()) {
                        found = true;
                        switch (optionalAttribute.getType()) {
                            case "location":
                                removeResolvedAttribute(optionalAttribute);
                            break;

                            default:
                                for (Attribute initialAttribute : initialAttributes) {
                                    if (optionalAttribute.getAttributeId() == initialAttribute.getAttributeId()) {
                                        optionalAttributes.remove(optionalAttribute);
                                        optionalAttributes.add(initialAttribute.copy());
                                        if (initialAttribute.hasDefault()) {
                                            ResolvedAttribute resolved = createResolvedAttribute(initialAttribute);
                                            if (resolved != null)
                                                putResolvedAttribute(optionalAttribute.getAttributeId(), resolved);
                                        }
                                        else {
                                            removeResolvedAttribute(initialAttribute);
                                        }
                                        found = true;
                                        break;
                                    }
                                }
                        }
                        if (found) {
                            break;
                        }
                    }
                }
            }
        }

        // A template built with null attributes, as the placeholders in this class are, only
        // undoes the previous template.
        List<Attribute> jobTemplateAttributes = jobTemplate.getAttributes();
        if (jobTemplateAttributes != null) {
            for (Attribute jobAttribute : jobTemplateAttributes) {
                boolean found = false;
                for (Attribute requiredAttribute : requiredAttributes) {
                    if (jobAttribute.getAttributeId() == requiredAttribute.getAttributeId()) {
                        found = true;
                        switch (requiredAttribute.getType()) {
                            case "location":
                                // Points targetLocation at the entry in locations with the
                                // template's location id, so the value built next uses that entry;
                                // with no match targetLocation keeps its old value.
                                StratusLocation location = jobAttribute.getValueLocation();
                                for (StratusLocation stratusLocation : locations) {
                                    if (stratusLocation.getLocationId() == location.getLocationId()) {
                                        targetLocation = stratusLocation;
                                        break;
                                    }
                                }
                                ResolvedAttribute resolved = createResolvedAttributeFromTemplate(requiredAttribute, jobAttribute);
                                if (resolved != null)
                                    putResolvedAttribute(requiredAttribute.getAttributeId(), resolved);
                                break;

                            default:
                                // The template's value list becomes the live choice list, so the
                                // choices offered are limited to the template's; the undo phase
                                // restores the original list from initialAttributes.
                                requiredAttribute.setChoiceList(jobAttribute.getValueList());
                                if (requiredAttribute.shouldBeSorted())
                                    Collections.sort(requiredAttribute.getChoiceList(), (o1, o2) -> o1.getItemDisplay().compareToIgnoreCase(o2.getItemDisplay()));
                                resolved = createResolvedAttributeFromTemplate(requiredAttribute, jobAttribute);
                                if (resolved != null)
                                    putResolvedAttribute(requiredAttribute.getAttributeId(), resolved);
                        }
                        if (found) {
                            break;
                        }
                    }
                }

                // Optional attributes get no location special case; every match by id is applied,
                // with no break.
                for (Attribute optionalAttribute: optionalAttributes) {
                    if (jobAttribute.getAttributeId() == optionalAttribute.getAttributeId()) {
                        optionalAttribute.setChoiceList(jobAttribute.getValueList());
                        if (optionalAttribute.shouldBeSorted())
                            Collections.sort(optionalAttribute.getChoiceList(), (o1, o2) -> o1.getItemDisplay().compareToIgnoreCase(o2.getItemDisplay()));

                        ResolvedAttribute resolved = createResolvedAttributeFromTemplate(optionalAttribute, jobAttribute);
                        if (resolved != null)
                            putResolvedAttribute(optionalAttribute.getAttributeId(), resolved);
                    }
                }
            }
        }

        // Sorting here covers the copies appended in the undo phase, which sit at the end of the
        // lists until now.
        Collections.sort(requiredAttributes);
        Collections.sort(optionalAttributes);
        notifyAttributesChangedListeners();
    }

    public JobTemplate getSelectedJobTemplate() {
        return selectedJobTemplate;
    }

    @Override
    public void createResultActivity(Intent intent, int resultCode) {
        resultActivityCreator.createResultActivity(intent, resultCode);
    }

    @Override
    public ResolvedAttribute getResolvedAttribute(Integer attributeId) {
        return resolvedAttributes.get(attributeId);
    }

    /**
     * Listeners are skipped only when the old value is a String equal to the new one; for example
     * putting text "abc" over "abc" is silent, while any non-String value always notifies.
     */
    @Override
    public void putResolvedAttribute(Integer attributeId, ResolvedAttribute resolvedAttribute) {
        Boolean attributeChanged = true;
        if (resolvedAttributes.containsKey(attributeId)) {
            if (resolvedAttributes.get(attributeId).getResolvedData() instanceof String) {
                String oldValue = (String) resolvedAttributes.get(attributeId).getResolvedData();
                Object newValue = resolvedAttribute.getResolvedData();
                attributeChanged = !oldValue.equals(newValue);
            }
        }
        // The new value is stored before the name check, so code reacting to the clear below
        // already sees it.
        resolvedAttributes.put(attributeId, resolvedAttribute);
        String name = resolvedAttribute.getAttribute().getName();
        if (name != null) {
            // Changing any of these scheduling values clears the value under -7; because that
            // removal notifies on its own, listeners fire for these names even when the value is
            // unchanged.
            if (name.equalsIgnoreCase("location") ||
                    name.equalsIgnoreCase("date_time") ||
                    name.equalsIgnoreCase("start_date") ||
                    name.equalsIgnoreCase("end_date") ||
                    name.equalsIgnoreCase("days")
            ) {
                removeSelectedWorkers();
            }
        }
        if (attributeChanged) {
            notifyAttributesChangedListeners();
        }
    }

    /**
     * Results from the optional-attributes screen are written back one by one, so each may notify
     * listeners.
     */
    private void addAdvancedResolvedDataResults(ArrayList<ResolvedDataResult> resolvedDataResults) {
        for (ResolvedDataResult resolvedDataResult : resolvedDataResults) {
            Attribute attribute;
            // For image results the attribute is looked up by the id carried inside the
            // ImageDynamicField, but the value is still stored under the result's own id.
            if (resolvedDataResult.getResolvedData() instanceof ImageDynamicField) {
                attribute = getAttributeFromId(((ImageDynamicField)resolvedDataResult.getResolvedData()).getAttribute().getAttributeId());
            } else {
                attribute = getAttributeFromId(resolvedDataResult.getAttributeId());
            }
            ResolvedAttribute resolvedAttribute = AttributeCollectionController.createResolvedAttribute(attribute, resolvedDataResult.getResolvedData());
            putResolvedAttribute(resolvedDataResult.getAttributeId(), resolvedAttribute);
        }
    }

    /**
     * Searches optional, then required, then initialAttributes, so the live attribute, possibly
     * changed by a template, wins over the pristine copy; returns null when the id is unknown.
     */
    private Attribute getAttributeFromId(int id) {
        for (Attribute attribute : optionalAttributes) {
            if (attribute.getAttributeId() == id) {
                return attribute;
            }
        }

        for (Attribute attribute : requiredAttributes) {
            if (attribute.getAttributeId() == id) {
                return attribute;
            }
        }

        for (Attribute attribute : initialAttributes) {
            if (attribute.getAttributeId() == id) {
                return attribute;
            }
        }

        return null;
    }

    /**
     * Same search order as getAttributeFromId, matching by exact, case-sensitive name.
     */
    private Attribute getAttributeFromName(String name) {
        for (Attribute attribute : optionalAttributes) {
            if (attribute.getName().equals(name)) {
                return attribute;
            }
        }

        for (Attribute attribute : requiredAttributes) {
            if (attribute.getName().equals(name)) {
                return attribute;
            }
        }

        for (Attribute attribute : initialAttributes) {
            if (attribute.getName().equals(name)) {
                return attribute;
            }
        }

        return null;
    }

    /**
     * Only values of attributes that are not required and are displayed are passed on, as filtered
     * by getOptionalResolvedAttributes.
     */
    public ArrayList<ResolvedDataResult> getOptionalResolvedData() {
        return AdvancedAttributesManager.getResolvedDataResults(getOptionalResolvedAttributes());
    }

    /**
     * Any result code other than RESULT_OK is ignored; otherwise the request code picks how the
     * extras are read and stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1059) {
                addAdvancedResolvedDataResults(data.getParcelableArrayListExtra("optional_resolved_attributes"));
            } else if (requestCode == 1049) {
                // An empty selection removes the value under -7 rather than storing an empty list.
                ArrayList selectedUsers = data.getParcelableArrayListExtra("selected_users");
                Attribute staffListAttribute = getAttributeFromId(-7);
                if (selectedUsers.isEmpty()) {
                    removeResolvedAttribute(staffListAttribute);
                }
                else {
                    MultiListResolvedAttribute resolvedAttribute = new MultiListResolvedAttribute(staffListAttribute, selectedUsers);
                    putResolvedAttribute(-7, resolvedAttribute);
                }
            }
            else {
                    // Request codes not matched below still reach this lookup but change nothing;
                    // an "attribute_id" extra that is missing reads as 0.
                    int attributeId = data.getIntExtra("attribute_id", 0);
                    Attribute attribute;
                    // An existing value's attribute is preferred, so the instance already holding
                    // the value is reused instead of a list lookup.
                    if (resolvedAttributes.get(attributeId) == null) {
                        attribute = getAttributeFromId(attributeId);
                    } else
                        attribute = resolvedAttributes.get(attributeId).getAttribute();

                if (requestCode == 1056) {
                    ListChoice listChoice = data.getParcelableExtra("list_choice");
                    putResolvedAttribute(attributeId, new SingleListResolvedAttribute(attribute, listChoice));
                } else if (requestCode == 1060) {
                    // A null list leaves the current value alone; an empty one resets the
                    // attribute rather than storing an empty choice.
                    ArrayList<ListChoice> listChoices = data.getParcelableArrayListExtra("list_choice");
                    if (listChoices != null) {
                        if (listChoices.size() == 0) {
                            removeResolvedAttributeById(attributeId);

                            // The default is restored first and a matching template value is
                            // written after it, so when the selected template names this
                            // attribute, compared ignoring case, the template value is the one
                            // that stays.
                            if (attribute.hasDefault()) {
                                putResolvedAttribute(attributeId, createResolvedAttribute(attribute));
                            }

                            if (selectedJobTemplate != null && selectedJobTemplate.getAttributes() != null) {
                                for (Attribute templateAttribute : selectedJobTemplate.getAttributes()) {
                                    if (templateAttribute.getName().equalsIgnoreCase(attribute.getName())) {
                                        ResolvedAttribute resolved = createResolvedAttributeFromTemplate(attribute, templateAttribute);
                                        putResolvedAttribute(attributeId, resolved);
                                    }
                                }
                            }
                        } else {
                            putResolvedAttribute(attributeId, new MultiListResolvedAttribute(attribute, listChoices));
                        }
                    }
                } else if (requestCode == 1058) {
                    MeetingPlace meetingPlace = data.getParcelableExtra("list_choice");
                    putResolvedAttribute(attributeId, new MeetingPlaceResolvedAttribute(attribute, meetingPlace));
                } else if (requestCode == 1057) {
                    // Only the two handled types change anything; either way the place value is
                    // cleared, since a place default depends on which kind of target is set.
                    SingleChoiceItem location = data.getParcelableExtra("list_choice");
                    if (location instanceof  StratusLocation) {
                        putResolvedAttribute(attributeId, new StratusLocationResolvedAttribute(attribute, (StratusLocation) location));
                        targetAddress = null;
                        setTargetLocation((StratusLocation) location);
                        // A StratusLocation makes locationIsStratusLocation return true, and a
                        // later place default gets the name "Choose"; an address clears
                        // targetLocation, giving "NA".
                        removePlaceResolvedAttribute();
                    } else if (location instanceof AddressTargetLocation) {
                        AddressTargetLocation addressTargetLocation = (AddressTargetLocation) location;
                        targetAddress = addressTargetLocation.address;
                        putResolvedAttribute(attributeId, new AddressResolvedAttribute(attribute, targetAddress));
                        setTargetLocation(null);
                        removePlaceResolvedAttribute();
                    }
                }
            }
        }
    }

    /**
     * Only the attribute's id is read, so an attribute object carrying just an id is enough;
     * listeners are notified even when nothing was stored under that id.
     */
    @Override
    public void removeResolvedAttribute(Attribute attribute) {
        resolvedAttributes.remove(attribute.getAttributeId());
        notifyAttributesChangedListeners();
    }

    public void removeResolvedAttributeById(int textId) {
        resolvedAttributes.remove(textId);
        notifyAttributesChangedListeners();
    }

    /**
     * Returns the id of the ListChoice stored under -1, or 0 when nothing is stored there; the
     * stored data must be a ListChoice or the cast fails.
     */
    public int getWhenAttribute() {
        if (resolvedAttributes.get(-1) != null) {
            ResolvedAttribute resolvedAttribute = resolvedAttributes.get(-1);
            if (resolvedAttribute != null) {
                ListChoice listChoice = (ListChoice) resolvedAttribute.getResolvedData();
                return listChoice.getId();
            }
        }
        return 0;
    }

    public void setJobTemplateRequired(boolean jobTemplateRequired) {
        this.jobTemplateRequired = jobTemplateRequired;
    }

    /**
     * Option 1 is titled "Scheduled", 2 "Now" and any other value "Jobs"; the choice is stored
     * under the attribute with id -1 only if that attribute is known.
     */
    public void setWhenAttribute(int optionSelected) {
        String title = "";

        switch (optionSelected) {
            case 1:
                title = "Scheduled";
                break;
            case 2:
                title = "Now";
                break;
            default:
                title = "Jobs";
        }

        Attribute whenAttribute = getAttributeFromId(-1);

        ListChoice listChoice = new ListChoice(optionSelected, title, true);

        if (whenAttribute != null) {
            putResolvedAttribute(whenAttribute.getAttributeId(), new SingleListResolvedAttribute(whenAttribute, listChoice));
        }

        // The placeholder name depends on jobTemplateRequired, so setJobTemplateRequired must be
        // called before this to take effect.
        String name = "Custom";

        if (isJobTemplateRequired()) {
            name = "Select from templates";
        }

        // Installing a template with null attributes undoes whatever the previous template set, so
        // changing this choice drops template values.
        JobTemplate jobTemplate = new JobTemplate(null, null, null, name, null, null);
        setSelectedJobTemplate(jobTemplate);

        // Clears the value under -7 after the template swap, which may itself have notified
        // listeners.
        removeSelectedWorkers();
    }

    /**
     * Clears the first attribute named "place" found, checking required attributes before optional
     * ones; with none, nothing is removed and no listener is told.
     */
    private void removePlaceResolvedAttribute() {
        for (Attribute attribute : requiredAttributes) {
            if (attribute.getName().equals("place")) {
                removeResolvedAttribute(attribute);
                return;
            }
        }

        for (Attribute attribute: optionalAttributes) {
            if (attribute.getName().equals("place")) {
                removeResolvedAttribute(attribute);
                break;
            }
        }
    }

    /**
     * Keys the value by the id of the attribute it carries, so callers need not pass the id
     * separately.
     */
    public void addResolvedAttribute (ResolvedAttribute resolvedAttribute) {
        putResolvedAttribute(resolvedAttribute.getAttribute().getAttributeId(), resolvedAttribute);
    }

    /**
     * Returns the live map, not a copy; writing to it directly skips the listener calls and the -7
     * clearing done by putResolvedAttribute.
     */
    public HashMap<Integer, ResolvedAttribute> getResolvedAttributes (){
        return resolvedAttributes;
    }

    public StratusLocation getTargetLocation() {
        return targetLocation;
    }

    public Address getTargetAddress() {
        return targetAddress;
    }

    public List<StratusLocation> getLocations() {
        return locations;
    }

    public void setTargetLocation(StratusLocation newLocation) {
        targetLocation = newLocation;
    }

    /**
     * True whenever targetLocation is set, whatever targetAddress holds; place and location values
     * built from defaults or templates branch on this.
     */
    public boolean locationIsStratusLocation() {
        if (targetLocation != null) {
            return true;
        }
        return false;
    }

    public List<Attribute> getRequiredAttributes() {
        return requiredAttributes;
    }

    public List<Attribute> getOptionalAttributes() {
        return optionalAttributes;
    }

    /**
     * Builds a new map each call; the key is the attribute's own id, which matches the map key
     * whenever values are stored through addResolvedAttribute.
     */
    public HashMap<Integer, ResolvedAttribute> getOptionalResolvedAttributes() {
        HashMap<Integer, ResolvedAttribute> dataResults = new HashMap<>();
        Iterator it = resolvedAttributes.keySet().iterator();

            while (it.hasNext()) {
            ResolvedAttribute resolvedAttribute = resolvedAttributes.get(it.next());
            if (!resolvedAttribute.getAttribute().isRequired()) {
                if (resolvedAttribute.getAttribute().getTypeFlags().shouldDisplay()) {
                    dataResults.put(resolvedAttribute.getAttribute().getAttributeId(), resolvedAttribute);
                }
            }
        }

        return dataResults;
    }

    /**
     * Expects a resolved "date_time" value whose data is a Calendar; without one, the null result
     * from the lookup fails here.
     */
    public long getScheduledTime() {
        ResolvedAttribute resolvedAttribute = findSpecificResolvedAttribute("date_time");
        Calendar scheduledTime = (Calendar) resolvedAttribute.getResolvedData();
        return scheduledTime.getTimeInMillis();
    }

    /**
     * Expects a resolved "key_attribute" value holding a ListChoice.
     */
    public ListChoice getLanguage() {
        ResolvedAttribute resolvedAttribute = findSpecificResolvedAttribute("key_attribute");
        return (ListChoice) resolvedAttribute.getResolvedData();
    }

    public Object getLocation() {
        ResolvedAttribute resolvedAttribute = findSpecificResolvedAttribute("location");
        return resolvedAttribute.getResolvedData();
    }

    /**
     * Matches names ignoring case and returns the first hit in HashMap order, or null when no
     * resolved value has that name.
     */
    private ResolvedAttribute findSpecificResolvedAttribute (String name) {
        for (ResolvedAttribute attribute : resolvedAttributes.values()) {
            if (attribute.getAttribute().getName().equalsIgnoreCase(name)) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * Requires a resolved "location" value, name matched ignoring case; address data yields an
     * address target, and anything else is treated as a StratusLocation, paired with the place
     * only when that value is a MeetingPlace.
     */
    public TargetLocation createResolvedTargetLocation() {
        ResolvedAttribute resolvedAttribute = findSpecificResolvedAttribute("Location");
        Object location = resolvedAttribute.getResolvedData();
        if (location instanceof Address) {
            return new AddressTargetLocation((Address) location);
        } else {
            // A missing place value or one of another type gives a null meeting place rather than
            // failing.
            resolvedAttribute = findSpecificResolvedAttribute("Place");
            MeetingPlace meetingPlace = null;
            if (resolvedAttribute != null && resolvedAttribute.getResolvedData() instanceof MeetingPlace) {
                meetingPlace = (MeetingPlace) resolvedAttribute.getResolvedData();
            }
            resolvedAttribute = findSpecificResolvedAttribute("Location");
            return new StratusTargetLocation((StratusLocation) resolvedAttribute.getResolvedData(), meetingPlace);
        }
    }

    /**
     * Builds a value from the template attribute's stored value, typed by the live attribute;
     * "time", "place" and "location" ignore the template and use the current time or the
     * controller's target, and an unknown type gives null.
     */
    private ResolvedAttribute createResolvedAttributeFromTemplate(Attribute requiredAttribute, Attribute jobTemplateAttribute) {
        switch (requiredAttribute.getType()) {
            case "time":
                return DateTimeResolvedAttribute.getDateTimeResolvedAttribute(requiredAttribute);
            case "flag":
                return new FlagResolvedAttribute(requiredAttribute, jobTemplateAttribute.getValueFlag());
            case "count":
                return new CountResolvedAttribute(requiredAttribute, jobTemplateAttribute.getValueCount());
            case "text":
                return new TextResolvedAttribute(requiredAttribute, jobTemplateAttribute.getValueText());
            case "date_time":
                return new DateTimeResolvedAttribute(requiredAttribute, jobTemplateAttribute.getValueText());
            case "single_list":
            // A choice list is resolved to its first selected entry; with no selection, or no
            // list, the value holds a null choice rather than being left out.
            case "when":
                if (jobTemplateAttribute.getValueList() != null) {
                    for (ListChoice choice : jobTemplateAttribute.getValueList()) {
                        if (choice.isSelected()) {
                            return new SingleListResolvedAttribute(requiredAttribute, choice);
                        }
                    }
                }
                return new SingleListResolvedAttribute(requiredAttribute, null);
            case "multi_list":
                return new MultiListResolvedAttribute(requiredAttribute, (ArrayList<ListChoice>) jobTemplateAttribute.getValueList());
            // The placeholder name only reflects whether a StratusLocation target is set: "Choose"
            // when one is, "NA" otherwise.
            case "place":
                MeetingPlace meetingPlace;
                if (locationIsStratusLocation()) {
                    meetingPlace = new MeetingPlace();
                    meetingPlace.setName("Choose");
                    return new MeetingPlaceResolvedAttribute(requiredAttribute, meetingPlace);
                } else {
                    meetingPlace = new MeetingPlace();
                    meetingPlace.setName("NA");
                    return new MeetingPlaceResolvedAttribute(requiredAttribute, meetingPlace);
                }
            // Uses the controller's current target, so initLocationData or a location result
            // should run first; with neither set this becomes an address value with a null
            // address.
            case "location":
                if (locationIsStratusLocation()) {
                    return new StratusLocationResolvedAttribute(requiredAttribute, getTargetLocation());
                } else {
                    return new AddressResolvedAttribute(requiredAttribute, getTargetAddress());
                }
            case "decimal":
                return new DecimalResolvedAttribute(requiredAttribute, jobTemplateAttribute.getValueDecimal());
            default:
                return null;
        }
    }

    /**
     * Same mapping as the template variant but fed from the attribute's own defaults, and it also
     * handles "date", treated like "date_time".
     */
    private ResolvedAttribute createResolvedAttribute(Attribute attribute) {
        switch (attribute.getType()) {
            case "time":
                return DateTimeResolvedAttribute.getDateTimeResolvedAttribute(attribute);
            case "flag":
                return new FlagResolvedAttribute(attribute, attribute.getDefaultFlag());
            case "count":
                return new CountResolvedAttribute(attribute, attribute.getDefaultCount());
            case "text":
                return new TextResolvedAttribute(attribute, attribute.getDefaultText());
            case "date":
            case "date_time":
                return new DateTimeResolvedAttribute(attribute, attribute.getDefaultText());
            case "single_list":
            case "when":
                if (attribute.getChoiceList() != null) {
                    for (ListChoice choice : attribute.getChoiceList()) {
                        if (choice.isSelected()) {
                            return new SingleListResolvedAttribute(attribute, choice);
                        }
                    }
                }
                return new SingleListResolvedAttribute(attribute, null);
            case "multi_list":
                // The multi list default is the attribute's whole choice list, not only its
                // selected entries.
                return new MultiListResolvedAttribute(attribute, (ArrayList<ListChoice>) attribute.getChoiceList());
            case "place":
                MeetingPlace meetingPlace;
                if (locationIsStratusLocation()) {
                    meetingPlace = new MeetingPlace();
                    meetingPlace.setName("Choose");
                    return new MeetingPlaceResolvedAttribute(attribute, meetingPlace);
                } else {
                    meetingPlace = new MeetingPlace();
                    meetingPlace.setName("NA");
                    return new MeetingPlaceResolvedAttribute(attribute, meetingPlace);
                }
            case "location":
                if (locationIsStratusLocation()) {
                    return new StratusLocationResolvedAttribute(attribute, getTargetLocation());
                } else {
                    return new AddressResolvedAttribute(attribute, getTargetAddress());
                }
            case "decimal":
                return new DecimalResolvedAttribute(attribute, attribute.getDefaultDecimal());
            default:
                return null;
        }
    }

    /**
     * Kept public so callers get the same value that setDefaultDateRangeDates and
     * setCurrentDateTime store for "date_time".
     */
    public ResolvedAttribute createResolvedDateTime(Attribute attribute) {
        return DateTimeResolvedAttribute.getDateTimeResolvedAttribute(attribute);
    }

    /**
     * Wraps already-resolved data from another screen; the data must match the type's class or the
     * cast fails, and types without a case here, such as "date_time" or "location", give null.
     */
    public static ResolvedAttribute createResolvedAttribute(Attribute attribute, Object resolvedData) {
        switch (attribute.getType()) {
            case "flag":
                return new FlagResolvedAttribute(attribute, (Boolean) resolvedData);
            case "count":
                return new CountResolvedAttribute(attribute, (Integer) resolvedData);
            case "text":
                return new TextResolvedAttribute(attribute, (String) resolvedData);
            case "single_list":
                return new SingleListResolvedAttribute(attribute, (ListChoice) resolvedData);
            case "multi_list":
                return new MultiListResolvedAttribute(attribute, (ArrayList<SingleChoiceItem>) resolvedData);
            case "place":
                return new MeetingPlaceResolvedAttribute(attribute, (MeetingPlace) resolvedData);
            case "decimal":
                return new DecimalResolvedAttribute(attribute, (Double) resolvedData);
            case "image":
                return new ImageResolvedAttribute(attribute, (ImageDynamicField) resolvedData);
            default:
                return null;
        }
    }

    /**
     * Walks every resolved value and routes it by attribute name; the choice under -1, read once,
     * decides which names count. With choice 3, start and end dates, days, workers and worker
     * count are used; with 2, "max_eta" is sent; with any choice but 3, "date_time" is sent.
     */
    public ServiceRequestSubmission createServiceRequestSubmission() {
        ServiceRequestSubmission submission = new ServiceRequestSubmission();

        int whenAttribute = getWhenAttribute();

        // A template with a job id, which the placeholders here lack, ties the submission to that
        // job.
        if (selectedJobTemplate.getJobId() != null)
            submission.setJobId(selectedJobTemplate.getJobId());

        // HashMap order is arbitrary, so each case writes to its own part of the submission;
        // "end_date" and "date_time" both set the end date but never under the same choice.
        for (ResolvedAttribute resolvedAttribute : resolvedAttributes.values()) {
            JsonObject attributeJsonValue;
            switch (resolvedAttribute.getAttribute().getName()) {
                case "start_date":
                    // Expects Calendar data under -4 and in "start_date"; the hour and minute come
                    // from the -4 value and the day from start_date, sent as a "date_time" value.
                    if (whenAttribute == 3) {
                        Calendar startTime = (Calendar) resolvedAttributes.get(-4).getResolvedData();
                        Calendar startDate = (Calendar) resolvedAttribute.getResolvedData();

                        // Seconds and milliseconds are left as they were when getInstance ran, so
                        // only hour, minute and day are taken from the two sources; for example a
                        // -4 value at 09:30 gives the start_date day at 09:30.
                        Calendar dateTime = Calendar.getInstance();
                        dateTime.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));
                        dateTime.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE));
                        dateTime.set(Calendar.YEAR, startDate.get(Calendar.YEAR));
                        dateTime.set(Calendar.MONTH, startDate.get(Calendar.MONTH));
                        dateTime.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH));

                        // The "date_time" attribute is found even when hidden or not yet resolved,
                        // because the search falls back to initialAttributes.
                        Attribute dateTimeAttribute = getAttributeFromName("date_time");

                        ResolvedAttribute resolvedDateTime = new DateTimeResolvedAttribute(dateTimeAttribute, dateTime);
                        attributeJsonValue = resolvedDateTime.getAttributeJsonValue();
                        if (attributeJsonValue != null) {
                            submission.addResolvedAttribute(attributeJsonValue);
                        }
                    }
                    break;
                case "end_date":
                    if (whenAttribute == 3) {
                        ResolvedAttribute endTime = resolvedAttributes.get(-4);
                        Calendar endDate = (Calendar) resolvedAttribute.getResolvedData();
                        Calendar endCalendar = (Calendar) endTime.getResolvedData();

                        Calendar dateTime = Calendar.getInstance();
                        dateTime.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY));
                        dateTime.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE));
                        dateTime.set(Calendar.YEAR, endDate.get(Calendar.YEAR));
                        dateTime.set(Calendar.MONTH, endDate.get(Calendar.MONTH));
                        dateTime.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH));

                        // The local time is converted to UTC before formatting as yyyyMMdd, so the
                        // date can move by a day; at UTC+2, 01:00 local becomes 23:00 UTC of the
                        // previous day.
                        submission.setEndDate(new LocalDateTime(dateTime).toDateTime().withZone(DateTimeZone.UTC).toString("yyyyMMdd"));
                    }
                    break;
                case "days":
                    if (whenAttribute == 3) {
                        // Only the ids of the chosen ListChoice entries are sent, in list order.
                        List<ListChoice> days = (List<ListChoice>) resolvedAttribute.getResolvedData();
                        List<Integer> dayList = new ArrayList<>();
                        for (ListChoice listChoice : days) {
                            dayList.add(listChoice.getId());
                        }
                        submission.setDayList(dayList);
                    }
                    break;
                case "start_time":
                    break;
                // Choices 1 and 2 map straight to the type; 3 sends type 1 marked as bundled, and
                // any other choice sets no type.
                case "when":
                    switch (whenAttribute) {
                        case 1:
                            submission.setType(1);
                            break;
                        case 2:
                            submission.setType(2);
                            break;
                        case 3:
                            submission.setType(1);
                            submission.setBundled(true);
                            break;
                    }
                    break;
                case "select_workers":
                    if (whenAttribute == 3) {
                        List<ListChoice> selectedWorkers = (List<ListChoice>) resolvedAttribute.getResolvedData();
                        List<Integer> providerIds = new ArrayList<>();
                        for (ListChoice worker : selectedWorkers) {
                            providerIds.add(worker.getId());
                        }
                        submission.setProviderList(providerIds);
                    }
                    break;
                case "number_of_workers":
                    if (whenAttribute == 3) {
                        submission.setWorkerCount((Integer) resolvedAttribute.getResolvedData());
                    }
                    break;
                case "max_eta":
                    // Sent only for choice 2, and without the null check the default branch
                    // applies.
                    if (whenAttribute == 2) {
                        submission.addResolvedAttribute(resolvedAttribute.getAttributeJsonValue());
                    }
                    break;
                case "date_time":
                    // The end date comes from the same value converted to UTC, so it follows the
                    // day shift shown above.
                    if (whenAttribute != 3) {
                        attributeJsonValue = resolvedAttribute.getAttributeJsonValue();
                        if (attributeJsonValue != null) {
                            submission.addResolvedAttribute(attributeJsonValue);
                            LocalDateTime localDateTime = new LocalDateTime(resolvedAttribute.getResolvedData());
                            String endDate = localDateTime.toDateTime().withZone(DateTimeZone.UTC).toString("yyyyMMdd");
                            submission.setEndDate(endDate);
                        }
                    }
                    break;
                default:
                    // Every other named value goes out as its JSON form; a null JSON value is
                    // skipped.
                    attributeJsonValue = resolvedAttribute.getAttributeJsonValue();
                    if (attributeJsonValue != null) {
                        submission.addResolvedAttribute(attributeJsonValue);
                    }
            }
        }
        return submission;
    }

    /**
     * A throwaway attribute carrying only id -7 is enough because removeResolvedAttribute reads
     * nothing but the id; listeners are notified every time.
     */
    private void removeSelectedWorkers() {
        Attribute attr = new Attribute();
        attr.setAttributeId(-7);
        removeResolvedAttribute(attr);
    }

    public boolean isJobTemplateRequired() {
        return jobTemplateRequired;
    }
}

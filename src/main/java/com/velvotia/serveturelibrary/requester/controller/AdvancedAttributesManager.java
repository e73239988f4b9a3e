/*
 * Keeps the requester's values for a service's optional attributes in one map, keyed by attribute
 * ID, or by record ID for image attributes, and turns them into parcelable results. Values arrive
 * in two ways: addOptionalResolvedAttributes seeds the map from results returned earlier, and
 * onActivityResult adds the picks from list, place and image screens launched through the result
 * activity creator. putResolvedAttribute and removeResolvedAttribute edit the map in place, and
 * getResultIntent packs every entry into one Intent extra. getResolvedDataResults switches on each
 * attribute's type string to choose the result class and cast the stored value.
 */
package com.velvotia.serveturelibrary.requester.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField;
import com.velvotia.serveturelibrary.model.Attribute;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.MeetingPlace;
import com.velvotia.serveturelibrary.model.parcel.resolvedDataResults.DoubleResolvedDataResult;
import com.velvotia.serveturelibrary.model.parcel.resolvedDataResults.FlagResolvedDataResult;
import com.velvotia.serveturelibrary.model.parcel.resolvedDataResults.ImageResolvedDataResults;
import com.velvotia.serveturelibrary.model.parcel.resolvedDataResults.IntegerResolvedDataResult;
import com.velvotia.serveturelibrary.model.parcel.resolvedDataResults.MultiChoiceResolvedDataResult;
import com.velvotia.serveturelibrary.model.parcel.resolvedDataResults.PlaceResolvedDataResult;
import com.velvotia.serveturelibrary.model.parcel.resolvedDataResults.ResolvedDataResult;
import com.velvotia.serveturelibrary.model.parcel.resolvedDataResults.SingleChoiceResolvedDataResult;
import com.velvotia.serveturelibrary.model.parcel.resolvedDataResults.TextResolvedDataResult;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ImageResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.MeetingPlaceResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.MultiListResolvedAttribute;
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute;
import com.velvotia.serveturelibrary.util.DataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvancedAttributesManager implements AttributesManager {

    /**
     * Sentinel passed as findOptionalAttribute's customId so that it matches on attribute ID alone
     * and ignores record IDs.
     */
    private int IGNORE_INT = -2;

    //used to start result activities on behalf of this manager.
    private AttributeCollectionController.ResultActivityCreator resultActivityCreator;

    //Optional attributes for this service.
    private List<Attribute> optionalAttributes;

    //Map of optionalAttributes ID's (record ID's for images) to previously resolved attributes.
    private HashMap<Integer, ResolvedAttribute> optionalResolvedAttributes;

    /**
     * The attribute list is held by reference rather than copied, so lookups see later changes the
     * caller makes to it; the map starts empty.
     */
    public AdvancedAttributesManager(List<Attribute> attributes, AttributeCollectionController.ResultActivityCreator resultActivityCreator) {
        this.optionalAttributes = attributes;
        this.resultActivityCreator = resultActivityCreator;
        this.optionalResolvedAttributes = new HashMap<>();
    }

    /**
     * Entries whose attribute ID (record ID for images) matches no optional attribute are skipped
     * silently; a repeated ID overwrites the earlier value.
     */
    public void addOptionalResolvedAttributes(ArrayList<ResolvedDataResult> resolvedDataResults) {
        // Example: an ImageResolvedDataResults whose getAttributeId() is 7 is matched against
        // image attributes with record ID 7 and stored under key 7, while any other result is
        // matched and stored by attribute ID.
        for(ResolvedDataResult resolvedDataResult : resolvedDataResults) {
            boolean isImage = resolvedDataResult instanceof ImageResolvedDataResults;
            Attribute associatedAttribute = isImage ? getImageAttribute(resolvedDataResult.getAttributeId()) : getAttribute(resolvedDataResult.getAttributeId());
            if(associatedAttribute != null) {
                // The shared controller helper builds the same wrapper type for seeded values as
                // for values picked in this session.
                ResolvedAttribute resolvedAttribute = AttributeCollectionController.createResolvedAttribute(associatedAttribute, resolvedDataResult.getResolvedData());
                optionalResolvedAttributes.put(isImage ? associatedAttribute.getRecordId() : associatedAttribute.getAttributeId(), resolvedAttribute);
            }
        }
    }

    /**
     * Linear scan that returns the first attribute with this ID, or null when none matches.
     */
    private Attribute getAttribute(int attributeId) {
        for(Attribute attribute : optionalAttributes) {
            if(attribute.getAttributeId() == attributeId)
                return attribute;
        }
        return null;
    }

    /**
     * The type test ignores case, so "Image" also matches; only image attributes are compared by
     * record ID.
     */
    private Attribute getImageAttribute(int recordId) {
        for(Attribute attribute : optionalAttributes) {
            if(attribute.getType().equalsIgnoreCase("image") && attribute.getRecordId() == recordId)
                return attribute;
        }
        return null;
    }

    @Override
    public void createResultActivity(Intent intent, int requestCode) {
        // Picker screens are started by the owner of the creator; their results come back through
        // onActivityResult below.
        resultActivityCreator.createResultActivity(intent, requestCode);
    }

    @Override
    public ResolvedAttribute getResolvedAttribute(Integer attributeId) {
        // Callers must pass the record ID for image attributes, because that is the key image
        // entries are stored under.
        return optionalResolvedAttributes.get(attributeId);
    }

    @Override
    public void putResolvedAttribute(Integer attributeId, ResolvedAttribute resolvedAttribute) {
        // A null value deletes the key, so that attribute drops out of the result intent.
        if (resolvedAttribute == null) {
            optionalResolvedAttributes.remove(attributeId);
        } else {
            optionalResolvedAttributes.put(attributeId, resolvedAttribute);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //if a choice was made from the list, add it to the data to be returned
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Falls back to 0 when the extra is missing.
            int resolvedAttributeId = data.getIntExtra("attribute_id", 0);

            // When no optional attribute has this ID, this is null; the stored entry then has no
            // attribute and getResolvedDataResults skips it.
            Attribute choiceAttribute = findOptionalAttribute(resolvedAttributeId, IGNORE_INT);

            // Single choice list
            if (requestCode == 1056) {
                ListChoice choice = data.getParcelableExtra("list_choice");
                // The display value is the chosen entry's name, as a one-element array.
                putResolvedAttribute(resolvedAttributeId, new ResolvedAttribute<ListChoice>(choiceAttribute, choice) {
                    @Override
                    public String[] getResolvedDisplayValues() {
                        return new String[]{getResolvedData().getName()};
                    }
                });
            } // Multi choice list
            else if (requestCode == 1060) {
                // The returned list is copied into a fresh list, so a missing extra stores an
                // empty selection instead of removing the entry.
                ArrayList<ListChoice> multipleChoices = new ArrayList<>();

                ArrayList<ListChoice> returnedList = data.getParcelableArrayListExtra("list_choice");
                Attribute multiChoiceAttribute = findOptionalAttribute(resolvedAttributeId, IGNORE_INT);
                if (returnedList != null) {
                    multipleChoices.addAll(returnedList);
                }

                putResolvedAttribute(resolvedAttributeId, new MultiListResolvedAttribute(multiChoiceAttribute, multipleChoices));
            } // Place choice
            else if (requestCode == 1058) {
                // The place is read from the same "list_choice" extra key that the list pickers
                // use.
                MeetingPlace place = data.getParcelableExtra("list_choice");
                putResolvedAttribute(resolvedAttributeId, new MeetingPlaceResolvedAttribute(choiceAttribute, place));

            } // Picked image
            else if (requestCode == 1232) {
                if(data != null){
                    Uri uri = data.getData();
                    // Image IDs come from DataManager instead of the Intent, so they must be
                    // stored under these keys before the picker is launched.
                    int selectedAttributeId = DataManager.integerValueWithKey("attribute_id");
                    int selectedImageCustomId = DataManager.integerValueWithKey("image_custom_id");
                    // Both the attribute ID and the record ID must match, which picks one image
                    // slot among attributes that share an attribute ID.
                    Attribute associatedAttribute = findOptionalAttribute(selectedAttributeId, selectedImageCustomId);

                    // Stored under the record ID, the same key that removeResolvedAttribute and
                    // addOptionalResolvedAttributes use for images.
                    putResolvedAttribute(selectedImageCustomId, new ImageResolvedAttribute(associatedAttribute, new ImageDynamicField(uri, associatedAttribute)));
                }
            }
        }
    }

    @Override
    public void removeResolvedAttribute(Attribute attribute) {
        // Chooses the key the same way the entries were stored: record ID for images, attribute ID
        // for all other types.
        if(attribute.getType().equalsIgnoreCase("image")){
            optionalResolvedAttributes.remove(Integer.valueOf(attribute.getRecordId()));
        } else{
            optionalResolvedAttributes.remove(Integer.valueOf(attribute.getAttributeId()));
        }
    }

    /**
     * Returns the live list given to the constructor.
     */
    public List<Attribute> getOptionalAttributes() {
        return optionalAttributes;
    }

    /**
     * Returns the first match, or null when none matches; with customId set to IGNORE_INT only the
     * attribute ID is compared.
     */
    private Attribute findOptionalAttribute(int attributeId, int customId) {
        for (Attribute a : optionalAttributes) {
            if(customId == IGNORE_INT){
                if (a.getAttributeId() == attributeId) {

                    return a;
                }
            } else {
                if (a.getAttributeId() == attributeId && a.getRecordId() == customId) {

                    return a;
                }
            }
        }
        return null;
    }

    private static boolean idInArrayList(int id, ArrayList<Integer> arrayList) {
        for (Integer aL : arrayList) {
            if (id == aL) {
                return true;
            }
        }
        return false;
    }

    public Intent getResultIntent() {
        // Returning null when nothing was resolved lets the caller tell "no optional data" apart
        // from an empty list.
        if (optionalResolvedAttributes.isEmpty()) {
            return null;
        } else {
            Intent returnIntent = new Intent();

            returnIntent.putExtra("optional_resolved_attributes", getResolvedDataResults(optionalResolvedAttributes));
            return returnIntent;
        }
    }

    /**
     * Each map key becomes the result's ID; the cast in each branch must match the type of value
     * stored for that attribute type, or a ClassCastException is thrown.
     */
    public static ArrayList<ResolvedDataResult> getResolvedDataResults(HashMap<Integer, ResolvedAttribute> map) {
        ArrayList<ResolvedDataResult> resultArrayList = new ArrayList<>();
        for (int attributeId : map.keySet()) {
            Attribute attribute = map.get(attributeId).getAttribute();
            if (attribute == null) continue;
            // Matching is exact and case-sensitive; types outside these eight cases add no result.
            switch (attribute.getType()) {
                case "single_list":
                    resultArrayList.add(new SingleChoiceResolvedDataResult(attributeId, (ListChoice) map.get(attributeId).getResolvedData()));
                    break;
                case "multi_list":
                    resultArrayList.add(new MultiChoiceResolvedDataResult(attributeId, (ArrayList<ListChoice>) map.get(attributeId).getResolvedData()));
                    break;
                case "flag":
                    resultArrayList.add(new FlagResolvedDataResult(attributeId, (Boolean) map.get(attributeId).getResolvedData()));
                    break;
                case "place":
                    resultArrayList.add(new PlaceResolvedDataResult(attributeId, (MeetingPlace) map.get(attributeId).getResolvedData()));
                    break;
                case "count":
                    resultArrayList.add(new IntegerResolvedDataResult(attributeId, (Integer) map.get(attributeId).getResolvedData()));
                    break;
                case "decimal":
                    resultArrayList.add(new DoubleResolvedDataResult(attributeId, (Double) map.get(attributeId).getResolvedData()));
                    break;
                case "text":
                    resultArrayList.add(new TextResolvedDataResult(attributeId, (String) map.get(attributeId).getResolvedData()));
                    break;
                case "image":
                    resultArrayList.add(new ImageResolvedDataResults(attributeId, (ImageDynamicField) map.get(attributeId).getResolvedData()));
                    break;
            }
        }
        return resultArrayList;
    }

}

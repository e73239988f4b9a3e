/*
 * Collects profile changes, for sending as JSON and for passing in a Parcel. The list may hold
 * ProfileInfo objects and JsonObjects side by side. The add methods append JsonObjects,
 * findAttributeId looks up ids in both kinds, and purgeProfileBase64String strips picture data
 * from the JsonObjects. Through a Parcel the list travels as one JSON string, so on the other side
 * every entry is a JsonElement and no longer a ProfileInfo.
 */
package com.velvotia.serveturelibrary.model.serverRequest;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.velvotia.serveturelibrary.model.response.ProfileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of set_profile_info. It wraps the list it is given (not a copy), so whatever the caller or
 * the add methods put in that list is sent: profile infos and resolved attribute values alike.
 */
public class UserProfileDiff implements Parcelable {

    @SerializedName("profile_info")
    private List<Object> profileInfo;

    @SerializedName("new_username")
    private String newUsername;

    @SerializedName("new_password")
    private String newPassword;

    /**
     * A public primitive, so it is always sent, as false unless set.
     */
    @SerializedName("welcome_screen_confirm")
    public boolean welcome_screen_confirm;

    /**
     * The profile image picked on the device; kept for showing it, not sent.
     */
    private transient Uri newImageUri;

    /**
     * A null list starts an empty one.
     */
    @SuppressWarnings("unchecked")
    public UserProfileDiff(List<?> profileInfo) {
        // An unmodifiable list passed here makes the add methods throw
        // UnsupportedOperationException.
        this.profileInfo = profileInfo != null ? (List<Object>) profileInfo : new ArrayList<>();
    }

    /**
     * Reads in the order writeToParcel writes. The list comes back as JSON elements, which
     * serialize the same way as the objects written.
     */
    protected UserProfileDiff(Parcel in) {
        profileInfo = new ArrayList<>();
        String profileInfoJson = in.readString();
        if (profileInfoJson != null) {
            // Each array element is added as parsed. After this, findAttributeId can match an
            // entry only through its JSON "name" and "attrib_id" keys.
            for (JsonElement element : JsonParser.parseString(profileInfoJson).getAsJsonArray()) {
                profileInfo.add(element);
            }
        }
        newUsername = in.readString();
        newPassword = in.readString();
        welcome_screen_confirm = in.readByte() != 0;
        // transient keeps the Uri out of the JSON, yet it still travels through the parcel here.
        newImageUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public List<Object> getProfileInfo() {
        return profileInfo;
    }

    public void setNewUsername(String newUsername) {
        this.newUsername = newUsername;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public Uri getNewImageUri() {
        return newImageUri;
    }

    public void setNewImageUri(Uri newImageUri) {
        this.newImageUri = newImageUri;
    }

    /**
     * Adds a resolved value under the given attribute name.
     */
    public void addAttribute(JsonObject resolvedValue, String name) {
        // Changes the caller's object in place and replaces any "name" it already had.
        resolvedValue.addProperty("name", name);
        profileInfo.add(resolvedValue);
    }

    /**
     * Adds a text value for the named profile attribute. Its id is taken from the first entry of
     * the list with that name, or 0 when there is none.
     */
    public void addProfileTextAttribute(String name, String value) {
        JsonObject attribute = new JsonObject();
        // Looked up before the new entry is added. Example: if the list holds a ProfileInfo named
        // "bio" with id 12, addProfileTextAttribute("bio", "Hi") adds
        // {"attrib_id":12,"name":"bio","value_text":"Hi"}.
        attribute.addProperty("attrib_id", findAttributeId(name));
        attribute.addProperty("name", name);
        attribute.addProperty("value_text", value);
        profileInfo.add(attribute);
    }

    /**
     * Drops the Base64 picture data from the values added so far, so a later save does not send
     * the same image again.
     */
    public void purgeProfileBase64String() {
        // Only JsonObject entries are changed; ProfileInfo objects keep their fields.
        for (Object element : profileInfo) {
            if (element instanceof JsonObject) {
                ((JsonObject) element).remove("value_image");
            }
        }
    }

    private int findAttributeId(String name) {
        for (Object element : profileInfo) {
            // name must not be null here, since equals is called on it.
            if (element instanceof ProfileInfo && name.equals(((ProfileInfo) element).getName())) {
                return ((ProfileInfo) element).getAttributeId();
            }
            if (element instanceof JsonObject) {
                JsonObject json = (JsonObject) element;
                // Both keys must be present and the name must not be a JSON null before it is
                // compared, so entries without a name are passed over.
                if (json.has("name") && json.has("attrib_id") && !json.get("name").isJsonNull()
                        && name.equals(json.get("name").getAsString())) {
                    return json.get("attrib_id").getAsInt();
                }
            }
        }
        // 0 goes out as the id when nothing matched.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A fresh Gson with default settings writes the whole mixed list, ProfileInfo objects by
        // their fields.
        dest.writeString(new Gson().toJson(profileInfo));
        dest.writeString(newUsername);
        dest.writeString(newPassword);
        // Written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte((byte) (welcome_screen_confirm ? 1 : 0));
        dest.writeParcelable(newImageUri, flags);
    }

    public static final Creator<UserProfileDiff> CREATOR = new Creator<UserProfileDiff>() {
        @Override
        public UserProfileDiff createFromParcel(Parcel in) {
            return new UserProfileDiff(in);
        }

        @Override
        public UserProfileDiff[] newArray(int size) {
            return new UserProfileDiff[size];
        }
    };
}

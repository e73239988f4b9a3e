/*
 * Gson writes the credentials, the job board flag and the profile_info array, and skips the two
 * transient fields, which only guide the upload step. addProfileInfoElement appends each
 * attribute's JSON in call order, and addUriToList collects the files. hasFileUpload is a separate
 * flag set through its setter; it is not derived from the list.
 */
package com.velvotia.serveturelibrary.model.serverRequest;

import android.net.Uri;
import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of reg_new_user: the new user's credentials and every resolved registration attribute.
 * The files to upload first (name and Uri) stay on the device and are not serialized.
 */
public class RegistrationForm {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("from_mobile_job_board")
    public boolean fromMobileJobBoard;

    /**
     * Starts empty, so a form with no attributes sends an empty array rather than leaving the key
     * out.
     */
    @SerializedName("profile_info")
    private JsonArray profileInfo = new JsonArray();

    private transient boolean hasFileUpload;
    private transient List<Pair<String, Uri>> fileUriList = new ArrayList<>();

    public RegistrationForm() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void addProfileInfoElement(JsonElement element) {
        profileInfo.add(element);
    }

    public boolean getHasFileUpload() {
        return hasFileUpload;
    }

    /**
     * Independent of fileUriList: adding a Uri does not set this flag.
     */
    public void setHasFileUpload(boolean hasFileUpload) {
        this.hasFileUpload = hasFileUpload;
    }

    /**
     * Each pair is the file name and the Uri to upload it from.
     */
    public List<Pair<String, Uri>> getFileUriList() {
        return fileUriList;
    }

    public void addUriToList(Pair<String, Uri> fileUri) {
        fileUriList.add(fileUri);
    }
}

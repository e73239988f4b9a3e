package com.velvotia.serveturelibrary.provider;

import com.velvotia.serveturelibrary.provider.model.EditProfileController;

/**
 * Implemented by the application: it keeps the profile being edited while the edit screen opens,
 * as the profile list is too large to travel in an Intent.
 */
public interface EditProfileHolder {

    EditProfileController getEditProfileController();

    void setEditProfileController(EditProfileController editProfileController);
}

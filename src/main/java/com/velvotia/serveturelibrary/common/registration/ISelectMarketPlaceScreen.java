/*
 * Screen contract for choosing a marketplace. The screen either finishes with the chosen city and
 * location toggle type, both possibly null, plus flags for whether city or zip code must be
 * entered by hand, or goes on to registration.
 */
package com.velvotia.serveturelibrary.common.registration;

import com.velvotia.serveturelibrary.accessories.ApplicationScreen;
import com.velvotia.serveturelibrary.model.response.GeneralData;

import javax.annotation.Nullable;

public interface ISelectMarketPlaceScreen extends ApplicationScreen {
    void finishWithSelectedMarketplaceData(@Nullable GeneralData city,
                                           @Nullable String locationToggleType,
                                           boolean hasToInsertCityManually,
                                           boolean hasToInsertZipCodeManually);

    void startRegisterActivity();
}

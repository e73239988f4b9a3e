/*
 * Wraps one place-search result (a formatted address, a geometry JSON object and a list of address
 * components) and passes it between Android components as a Parcelable. The address getters each
 * scan the components through findAddressComponent for a type tag such as locality or postal_code,
 * and return null when no component carries it. The parcel constructor must read the fields in the
 * same order that writeToParcel writes them: the address string, the geometry as JSON text, then
 * the component list.
 */
package com.velvotia.serveturelibrary.model.placeSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class GooglePlaceSearchResult implements Parcelable {

  public static final Creator<GooglePlaceSearchResult>
      CREATOR =
      new Creator<GooglePlaceSearchResult>() {
        @Override
        public GooglePlaceSearchResult createFromParcel(Parcel p) {
          return new GooglePlaceSearchResult(p);
        }

        @Override
        public GooglePlaceSearchResult[] newArray(int size) {
          return new GooglePlaceSearchResult[size];
        }
      };

  String formattedAddress;

  JsonObject geometry;
  List<AddressComponent> addressComponents;

  protected GooglePlaceSearchResult(Parcel source) {
    this.formattedAddress = source.readString();
    // The geometry travels through the parcel as its JSON text and is reparsed here into a fresh
    // JsonObject.
    geometry = new JsonParser().parse(source.readString()).getAsJsonObject();
    addressComponents = new ArrayList<>();
    source.readList(addressComponents, AddressComponent.class.getClassLoader());
  }

  public String getFormattedAddress() {
    return formattedAddress;
  }

  public String getAddressLine1() {
    String streetNumber = null, route = null;
    if (findAddressComponent("street_number") != null) {
      streetNumber = findAddressComponent("street_number").getShortName();
    }
    if (findAddressComponent("route") != null) {
      route = findAddressComponent("route").getShortName();
    }
    // With street number "12" and route "Main St" this yields "12 Main St". Without a street
    // number it returns the route alone, which may itself be null.
    return streetNumber == null ? route : (streetNumber + " " + route) ;
  }

  public String getAddressLine2() {
    String city = null;
    if (findAddressComponent("locality") != null) {
      city = findAddressComponent("locality").getLongName();
      String line1 = getAddressLine1();
      return line1 == null ? city : line1 + ", " + city;
    }
    return getAddressLine1();
  }

  /**
   * Returns the first component, in list order, that has any type equal to name ignoring case, or
   * null if none match.
   */
  private AddressComponent findAddressComponent(String name) {
    for (AddressComponent addressComponent : addressComponents) {
      for (String type : addressComponent.getTypes()) {
        if (type.equalsIgnoreCase(name)) {
          return addressComponent;
        }
      }
    }
    return null;
  }

  public LatLng getLatLng() {
    // Reads geometry.location.lat and geometry.location.lng as doubles.
    JsonObject locJsnObj = geometry.get("location").getAsJsonObject();
    return
        new LatLng(locJsnObj.get("lat").getAsDouble(), locJsnObj.get("lng").getAsDouble());
  }

  public String getCity() {
    return
        findAddressComponent("locality") != null ?
        findAddressComponent("locality").getLongName()
        : null;
  }

  public String getState() {
    return
        findAddressComponent("administrative_area_level_1") != null ?
        findAddressComponent("administrative_area_level_1").getLongName()
        : null;
  }

  public String getZipCode() {
    return
        findAddressComponent("postal_code") != null ?
        findAddressComponent("postal_code").getLongName()
        : null;
  }

  public String getCountryCode() {
    return
        findAddressComponent("country") != null ?
        findAddressComponent("country").getShortName()
        : null;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.formattedAddress);
    dest.writeString(this.geometry.toString());
    dest.writeList(this.addressComponents);
  }
}

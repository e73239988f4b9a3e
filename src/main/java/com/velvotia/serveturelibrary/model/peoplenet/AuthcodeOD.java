/*
 * Holds an on-demand id and an auth code mapped from JSON by Gson, with value-based equality,
 * hashing and a readable multi-line dump.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

/**
 * Authcode
 */
public class AuthcodeOD {
  /**
   * The JSON key differs in case from the field name, so this annotation, not the field name,
   * decides which key Gson matches.
   */
  @SerializedName("OnDemandId")
  private String onDemandID = null;

  @SerializedName("AuthCode")
  private String authCode = null;

  public String getOnDemandID() {
    return onDemandID;
  }

  public void setOnDemandID(String onDemandID) {
    this.onDemandID = onDemandID;
  }

  public String getAuthCode() {
    return authCode;
  }

  public void setAuthCode(String authCode) {
    this.authCode = authCode;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals an
    // AuthcodeOD.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthcodeOD authcode = (AuthcodeOD) o;
    return (this.onDemandID == null ? authcode.onDemandID == null : this.onDemandID.equals(authcode.onDemandID)) &&
        (this.authCode == null ? authcode.authCode == null : this.authCode.equals(authcode.authCode));
  }

  @Override
  public int hashCode() {
    // Each field folds in as 31 times the running value plus the field's hash; with both fields
    // null, 17 becomes 527 and then 16337.
    int result = 17;
    result = 31 * result + (onDemandID == null ? 0 : onDemandID.hashCode());
    result = 31 * result + (authCode == null ? 0 : authCode.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthcodeOD {\n");

    sb.append("  onDemandID: ").append(onDemandID).append("\n");
    sb.append("  authCode: ").append(authCode).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

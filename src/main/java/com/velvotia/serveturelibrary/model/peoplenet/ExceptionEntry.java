/*
 * Models one exception record received as JSON through Gson: client, group and badge identifiers,
 * a punch time kept as text, record ids, a meal-time choice and length, and a nested list of
 * choice objects. Every field is a boxed type or reference that starts null, so a key absent from
 * the JSON leaves its getter returning null rather than a default. equals, hashCode and toString
 * each walk all nine fields in the same order. The list delegates to InlineResponse2001RbChoices
 * for its own comparison, hashing and printing.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ExceptionEntry
 */
public class ExceptionEntry {
  @SerializedName("clientID")
  private String clientID = null;

  @SerializedName("groupcode")
  private Integer groupcode = null;

  @SerializedName("emplBadge")
  private Integer emplBadge = null;

  /**
   * The timestamp is stored as the raw string; nothing here parses or checks it, so callers that
   * compare times must parse it themselves.
   */
  @SerializedName("punchDatetime")
  private String punchDatetime = null;

  @SerializedName("mpeRecordID")
  private Integer mpeRecordID = null;

  @SerializedName("mpeChoiceRecordID")
  private Integer mpeChoiceRecordID = null;

  @SerializedName("mealTimeChoice")
  private String mealTimeChoice = null;

  @SerializedName("mealTimeLen")
  private Integer mealTimeLen = null;

  /**
   * Holds InlineResponse2001RbChoices elements; null and an empty list count as different values
   * for equals and hashCode.
   */
  @SerializedName("rbChoices")
  private List<InlineResponse2001RbChoices> rbChoices = null;

  public String getClientID() {
    return clientID;
  }

  public void setClientID(String clientID) {
    this.clientID = clientID;
  }


  public Integer getGroupcode() {
    return groupcode;
  }

  public void setGroupcode(Integer groupcode) {
    this.groupcode = groupcode;
  }


  public Integer getEmplBadge() {
    return emplBadge;
  }

  public void setEmplBadge(Integer emplBadge) {
    this.emplBadge = emplBadge;
  }


  public String getPunchDatetime() {
    return punchDatetime;
  }

  public void setPunchDatetime(String punchDatetime) {
    this.punchDatetime = punchDatetime;
  }


  public Integer getMpeRecordID() {
    return mpeRecordID;
  }

  public void setMpeRecordID(Integer mpeRecordID) {
    this.mpeRecordID = mpeRecordID;
  }


  public Integer getMpeChoiceRecordID() {
    return mpeChoiceRecordID;
  }

  public void setMpeChoiceRecordID(Integer mpeChoiceRecordID) {
    this.mpeChoiceRecordID = mpeChoiceRecordID;
  }


  public String getMealTimeChoice() {
    return mealTimeChoice;
  }

  public void setMealTimeChoice(String mealTimeChoice) {
    this.mealTimeChoice = mealTimeChoice;
  }


  public Integer getMealTimeLen() {
    return mealTimeLen;
  }

  public void setMealTimeLen(Integer mealTimeLen) {
    this.mealTimeLen = mealTimeLen;
  }


  public List<InlineResponse2001RbChoices> getRbChoices() {
    return rbChoices;
  }

  /**
   * The list reference is stored as given, not copied, so later changes to that list change this
   * entry, including its hash code, which matters if the entry is kept in a HashSet or used as a
   * map key.
   */
  public void setRbChoices(List<InlineResponse2001RbChoices> rbChoices) {
    this.rbChoices = rbChoices;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExceptionEntry exceptionEntry = (ExceptionEntry) o;
    // The list is compared with List.equals, which is order-sensitive: two entries holding the
    // same choices in a different order are not equal.
    return (this.clientID == null ? exceptionEntry.clientID == null : this.clientID.equals(exceptionEntry.clientID)) &&
        (this.groupcode == null ? exceptionEntry.groupcode == null : this.groupcode.equals(exceptionEntry.groupcode)) &&
        (this.emplBadge == null ? exceptionEntry.emplBadge == null : this.emplBadge.equals(exceptionEntry.emplBadge)) &&
        (this.punchDatetime == null ? exceptionEntry.punchDatetime == null : this.punchDatetime.equals(exceptionEntry.punchDatetime)) &&
        (this.mpeRecordID == null ? exceptionEntry.mpeRecordID == null : this.mpeRecordID.equals(exceptionEntry.mpeRecordID)) &&
        (this.mpeChoiceRecordID == null ? exceptionEntry.mpeChoiceRecordID == null : this.mpeChoiceRecordID.equals(exceptionEntry.mpeChoiceRecordID)) &&
        (this.mealTimeChoice == null ? exceptionEntry.mealTimeChoice == null : this.mealTimeChoice.equals(exceptionEntry.mealTimeChoice)) &&
        (this.mealTimeLen == null ? exceptionEntry.mealTimeLen == null : this.mealTimeLen.equals(exceptionEntry.mealTimeLen)) &&
        (this.rbChoices == null ? exceptionEntry.rbChoices == null : this.rbChoices.equals(exceptionEntry.rbChoices));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Fields fold in declaration order, starting from 17 and multiplying by 31 at each step, so a
    // null field adds 0 but still shifts the result.
    result = 31 * result + (clientID == null ? 0 : clientID.hashCode());
    result = 31 * result + (groupcode == null ? 0 : groupcode.hashCode());
    result = 31 * result + (emplBadge == null ? 0 : emplBadge.hashCode());
    result = 31 * result + (punchDatetime == null ? 0 : punchDatetime.hashCode());
    result = 31 * result + (mpeRecordID == null ? 0 : mpeRecordID.hashCode());
    result = 31 * result + (mpeChoiceRecordID == null ? 0 : mpeChoiceRecordID.hashCode());
    result = 31 * result + (mealTimeChoice == null ? 0 : mealTimeChoice.hashCode());
    result = 31 * result + (mealTimeLen == null ? 0 : mealTimeLen.hashCode());
    result = 31 * result + (rbChoices == null ? 0 : rbChoices.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExceptionEntry {\n");

    sb.append("  clientID: ").append(clientID).append("\n");
    sb.append("  groupcode: ").append(groupcode).append("\n");
    sb.append("  emplBadge: ").append(emplBadge).append("\n");
    sb.append("  punchDatetime: ").append(punchDatetime).append("\n");
    sb.append("  mpeRecordID: ").append(mpeRecordID).append("\n");
    sb.append("  mpeChoiceRecordID: ").append(mpeChoiceRecordID).append("\n");
    sb.append("  mealTimeChoice: ").append(mealTimeChoice).append("\n");
    sb.append("  mealTimeLen: ").append(mealTimeLen).append("\n");
    // The list is printed with its own toString, which for standard lists embeds each choice's
    // multi-line block.
    sb.append("  rbChoices: ").append(rbChoices).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

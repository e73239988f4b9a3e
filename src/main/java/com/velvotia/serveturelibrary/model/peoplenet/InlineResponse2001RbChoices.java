/*
 * Describes a single choice inside ExceptionEntry's choice list: a label, a missed count, a type
 * string and a record id, all filled by Gson from JSON and all null until set. equals and hashCode
 * compare all four fields, so they decide how ExceptionEntry compares and hashes its list.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

/**
 * InlineResponse2001RbChoices
 */
class InlineResponse2001RbChoices {
  @SerializedName("label")
  private String label = null;

  @SerializedName("missed")
  private Integer missed = null;

  @SerializedName("rbType")
  private String rbType = null;

  /**
   * Unlike the Integer fields in this package, this id is a Long, so JSON values beyond the int
   * range still fit.
   */
  @SerializedName("thdRecordID")
  private Long thdRecordID = null;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }


  public Integer getMissed() {
    return missed;
  }

  public void setMissed(Integer missed) {
    this.missed = missed;
  }


  public String getRbType() {
    return rbType;
  }

  public void setRbType(String rbType) {
    this.rbType = rbType;
  }


  public Long getThdRecordID() {
    return thdRecordID;
  }

  public void setThdRecordID(Long thdRecordID) {
    this.thdRecordID = thdRecordID;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InlineResponse2001RbChoices inlineResponse2001RbChoices = (InlineResponse2001RbChoices) o;
    // Comparison is null-safe field by field: two nulls match, while a null and a value never do.
    return (this.label == null ? inlineResponse2001RbChoices.label == null : this.label.equals(inlineResponse2001RbChoices.label)) &&
        (this.missed == null ? inlineResponse2001RbChoices.missed == null : this.missed.equals(inlineResponse2001RbChoices.missed)) &&
        (this.rbType == null ? inlineResponse2001RbChoices.rbType == null : this.rbType.equals(inlineResponse2001RbChoices.rbType)) &&
        (this.thdRecordID == null ? inlineResponse2001RbChoices.thdRecordID == null : this.thdRecordID.equals(inlineResponse2001RbChoices.thdRecordID));
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Uses the same 17 and 31 folding as the other models; an all-null instance hashes to 17 times
    // 31 to the fourth power, which is 15699857.
    result = 31 * result + (label == null ? 0 : label.hashCode());
    result = 31 * result + (missed == null ? 0 : missed.hashCode());
    result = 31 * result + (rbType == null ? 0 : rbType.hashCode());
    result = 31 * result + (thdRecordID == null ? 0 : thdRecordID.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class InlineResponse2001RbChoices {\n");

    sb.append("  label: ").append(label).append("\n");
    sb.append("  missed: ").append(missed).append("\n");
    sb.append("  rbType: ").append(rbType).append("\n");
    sb.append("  thdRecordID: ").append(thdRecordID).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

/*
 * Pairs a description with a value, both kept as text and mapped from JSON by Gson, with null-safe
 * equality, 17 and 31 hashing over the two fields, and a multi-line toString.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

/**
 * InlineResponse2003SummaryExtra
 */
public class InlineResponse2003SummaryExtra {
  @SerializedName("desc")
  private String desc = null;

  /**
   * The value is a String even when it holds a number, so callers must parse it themselves, and
   * equality is textual: "8" and "8.0" differ.
   */
  @SerializedName("itemValue")
  private String itemValue = null;

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }


  public String getItemValue() {
    return itemValue;
  }

  public void setItemValue(String itemValue) {
    this.itemValue = itemValue;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InlineResponse2003SummaryExtra inlineResponse2003SummaryExtra = (InlineResponse2003SummaryExtra) o;
    return (this.desc == null ? inlineResponse2003SummaryExtra.desc == null : this.desc.equals(inlineResponse2003SummaryExtra.desc)) &&
        (this.itemValue == null ? inlineResponse2003SummaryExtra.itemValue == null : this.itemValue.equals(inlineResponse2003SummaryExtra.itemValue));
  }

  @Override
  public int hashCode() {
    // With both fields null the result is 16337, the same as AuthcodeOD's all-null case, because
    // both fold two fields the same way.
    int result = 17;
    result = 31 * result + (desc == null ? 0 : desc.hashCode());
    result = 31 * result + (itemValue == null ? 0 : itemValue.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class InlineResponse2003SummaryExtra {\n");

    sb.append("  desc: ").append(desc).append("\n");
    sb.append("  itemValue: ").append(itemValue).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

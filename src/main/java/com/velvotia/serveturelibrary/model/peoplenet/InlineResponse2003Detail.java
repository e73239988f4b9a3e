/*
 * Represents one row of a time detail report from JSON: date and department descriptions, in and
 * out times as text, and regular and combined overtime hours as Doubles. Gson fills the fields
 * through their annotated keys. The getters return whatever was stored, including null, unlike the
 * primitive getters of InlineResponse2003Summary.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

/**
 * InlineResponse2003Detail
 */
public class InlineResponse2003Detail {
  /**
   * Several JSON keys are capitalised or named differently from the fields, so renaming a field is
   * harmless, but changing an annotation value breaks the mapping.
   */
  @SerializedName("Date")
  private String dateDesc = null;

  @SerializedName("Department")
  private String deptDesc = null;

  /**
   * The in and out times stay as strings; no parsing or checking happens here.
   */
  @SerializedName("IN")
  private String inTm = null;

  @SerializedName("OUT")
  private String outTm = null;

  @SerializedName("Reg")
  private Double reg = null;

  /**
   * The key contains a slash, which cannot appear in a Java identifier, so the annotation is the
   * only way to bind it.
   */
  @SerializedName("OT/DT")
  private Double OTDT = null;

  public String getDateDesc() {
    return dateDesc;
  }

  public void setDateDesc(String dateDesc) {
    this.dateDesc = dateDesc;
  }


  public String getDeptDesc() {
    return deptDesc;
  }

  public void setDeptDesc(String deptDesc) {
    this.deptDesc = deptDesc;
  }


  public String getInTm() {
    return inTm;
  }

  public void setInTm(String inTm) {
    this.inTm = inTm;
  }


  public String getOutTm() {
    return outTm;
  }

  public void setOutTm(String outTm) {
    this.outTm = outTm;
  }


  public Double getReg() {
    return reg;
  }

  public void setReg(Double reg) {
    this.reg = reg;
  }


  /**
   * Returns the boxed value, so unboxing a missing value into a double throws
   * NullPointerException.
   */
  public Double getOTDT() {
    return OTDT;
  }

  public void setOTDT(Double OTDT) {
    this.OTDT = OTDT;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InlineResponse2003Detail inlineResponse2003Detail = (InlineResponse2003Detail) o;
    // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal, while two NaN values are
    // equal.
    return (this.dateDesc == null ? inlineResponse2003Detail.dateDesc == null : this.dateDesc.equals(inlineResponse2003Detail.dateDesc)) &&
        (this.deptDesc == null ? inlineResponse2003Detail.deptDesc == null : this.deptDesc.equals(inlineResponse2003Detail.deptDesc)) &&
        (this.inTm == null ? inlineResponse2003Detail.inTm == null : this.inTm.equals(inlineResponse2003Detail.inTm)) &&
        (this.outTm == null ? inlineResponse2003Detail.outTm == null : this.outTm.equals(inlineResponse2003Detail.outTm)) &&
        (this.reg == null ? inlineResponse2003Detail.reg == null : this.reg.equals(inlineResponse2003Detail.reg)) &&
        (this.OTDT == null ? inlineResponse2003Detail.OTDT == null : this.OTDT.equals(inlineResponse2003Detail.OTDT));
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (dateDesc == null ? 0 : dateDesc.hashCode());
    result = 31 * result + (deptDesc == null ? 0 : deptDesc.hashCode());
    result = 31 * result + (inTm == null ? 0 : inTm.hashCode());
    result = 31 * result + (outTm == null ? 0 : outTm.hashCode());
    result = 31 * result + (reg == null ? 0 : reg.hashCode());
    result = 31 * result + (OTDT == null ? 0 : OTDT.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class InlineResponse2003Detail {\n");

    sb.append("  dateDesc: ").append(dateDesc).append("\n");
    sb.append("  deptDesc: ").append(deptDesc).append("\n");
    sb.append("  inTm: ").append(inTm).append("\n");
    sb.append("  outTm: ").append(outTm).append("\n");
    sb.append("  reg: ").append(reg).append("\n");
    sb.append("  OTDT: ").append(OTDT).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

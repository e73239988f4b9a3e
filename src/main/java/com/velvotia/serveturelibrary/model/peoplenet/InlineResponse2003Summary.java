/*
 * Holds one dated summary of hours from JSON: regular, overtime, double-time and total. Fields
 * stay null when a value is absent, but the getters flatten null to 0. equals, hashCode and
 * toString work on the raw fields, so a missing value and a zero look the same through the getters
 * yet differ everywhere else.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

/**
 * InlineResponse2003Summary
 */
public class InlineResponse2003Summary {
  @SerializedName("Date")
  private String dateDesc = null;

  @SerializedName("Reg")
  private Double reg = null;

  @SerializedName("OT")
  private Double OT = null;

  @SerializedName("DT")
  private Double DT = null;

  /**
   * The total is stored as received; nothing here adds reg, OT and DT, so with reg 8.0, OT 1.5 and
   * a missing total, getTotal returns 0, not 9.5.
   */
  @SerializedName("Total")
  private Double total = null;

  public String getDateDesc() {
    return dateDesc;
  }

  public void setDateDesc(String dateDesc) {
    this.dateDesc = dateDesc;
  }


  /**
   * The return type is primitive, so a null reg is returned as 0.
   * The same applies to getOT, getDT and getTotal.
   */
  public double getReg() {
    return reg == null ? 0 : reg;
  }

  public void setReg(Double reg) {
    this.reg = reg;
  }


  public double getOT() {
    return OT == null ? 0 : OT;
  }

  public void setOT(Double OT) {
    this.OT = OT;
  }


  public double getDT() {
    return DT == null ? 0 : DT;
  }

  public void setDT(Double DT) {
    this.DT = DT;
  }

//Total
  public double getTotal() {
    return total == null ? 0 : total;
  }

  /**
   * Passing null is allowed and makes getTotal report 0 again.
   */
  public void setTotal(Double total) {
    this.total = total;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InlineResponse2003Summary inlineResponse2003Summary = (InlineResponse2003Summary) o;
    // The fields are compared as boxed Doubles, so null is kept distinct here even though the getters
    // return 0 for it.
    return (this.dateDesc == null ? inlineResponse2003Summary.dateDesc == null : this.dateDesc.equals(inlineResponse2003Summary.dateDesc)) &&
        (this.reg == null ? inlineResponse2003Summary.reg == null : this.reg.equals(inlineResponse2003Summary.reg)) &&
        (this.OT == null ? inlineResponse2003Summary.OT == null : this.OT.equals(inlineResponse2003Summary.OT)) &&
        (this.DT == null ? inlineResponse2003Summary.DT == null : this.DT.equals(inlineResponse2003Summary.DT)) &&
        (this.total == null ? inlineResponse2003Summary.total == null : this.total.equals(inlineResponse2003Summary.total));
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (dateDesc == null ? 0 : dateDesc.hashCode());
    // Double.hashCode of 0.0 is 0, the same as the null case, so a zero and a missing value hash
    // alike while equals still tells them apart.
    result = 31 * result + (reg == null ? 0 : reg.hashCode());
    result = 31 * result + (OT == null ? 0 : OT.hashCode());
    result = 31 * result + (DT == null ? 0 : DT.hashCode());
    result = 31 * result + (total == null ? 0 : total.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class InlineResponse2003Summary {\n");

    sb.append("  dateDesc: ").append(dateDesc).append("\n");
    // Raw fields are printed, so a missing value shows as null here although its getter returns 0.
    sb.append("  reg: ").append(reg).append("\n");
    sb.append("  OT: ").append(OT).append("\n");
    sb.append("  DT: ").append(DT).append("\n");
    sb.append("  total: ").append(total).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

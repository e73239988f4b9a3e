/*
 * Holds a response payload as three Gson-mapped lists, keyed in JSON as Summaries, SummaryExtra
 * and Detail. Its equals, hashCode and toString are value-based and built over those three fields.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TcView
 */
@SuppressWarnings("all")
public class TcView {
  /**
   * The JSON key is the plural "Summaries" while the field and accessors use the singular. All
   * three lists stay null unless set or present in the parsed JSON.
   */
  @SerializedName("Summaries")
  private List<InlineResponse2003Summary> summary = null;
  @SerializedName("SummaryExtra")
  private List<InlineResponse2003SummaryExtra> summaryExtra = null;
  @SerializedName("Detail")
  private List<InlineResponse2003Detail> detail = null;
  public List<InlineResponse2003Summary> getSummary() {
    return summary;
  }

  public void setSummary(List<InlineResponse2003Summary> summary) {
    this.summary = summary;
  }

  public List<InlineResponse2003SummaryExtra> getSummaryExtra() {
    return summaryExtra;
  }

  public void setSummaryExtra(List<InlineResponse2003SummaryExtra> summaryExtra) {
    this.summaryExtra = summaryExtra;
  }

  public List<InlineResponse2003Detail> getDetail() {
    return detail;
  }

  public void setDetail(List<InlineResponse2003Detail> detail) {
    this.detail = detail;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TcView tcView = (TcView) o;
    // Each field is compared null-safely: two nulls match, a null and a list do not, and two lists
    // compare by List.equals, element by element in order.
    return (this.summary == null ? tcView.summary == null : this.summary.equals(tcView.summary)) &&
        (this.summaryExtra == null ? tcView.summaryExtra == null : this.summaryExtra.equals(tcView.summaryExtra)) &&
        (this.detail == null ? tcView.detail == null : this.detail.equals(tcView.detail));
  }

  @Override
  public int hashCode() {
    // Starts from seed 17, then folds in each field as 31 * result plus its hash, using 0 for
    // null, so objects that are equal hash equally. With all three fields null this gives
    // ((17*31)*31)*31 = 506447.
    int result = 17;
    result = 31 * result + (this.summary == null ? 0 : this.summary.hashCode());
    result = 31 * result + (this.summaryExtra == null ? 0 : this.summaryExtra.hashCode());
    result = 31 * result + (this.detail == null ? 0 : this.detail.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class TcView {\n");
    
    sb.append("  summary: ").append(this.summary).append("\n");
    sb.append("  summaryExtra: ").append(this.summaryExtra).append("\n");
    sb.append("  detail: ").append(this.detail).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

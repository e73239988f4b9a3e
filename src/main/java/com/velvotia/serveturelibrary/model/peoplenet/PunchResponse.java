/*
 * Holds the reply to a punch request as Gson reads it from JSON whose keys are capitalised, each
 * mapped to a lower-camel field by @SerializedName. Besides status flags and message text it
 * carries two optional lists, mpeChoices of PunchOnDemandMpeChoice and rbChoices of
 * InlineResponse2001RbChoices, each paired with a Boolean flag and, for rest breaks, a title and a
 * count. Nothing here ties a flag to its list, so hasMPE may be true while mpeChoices is null or
 * empty and a reader has to check both. equals, hashCode and toString each walk all thirteen
 * fields in declaration order.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PunchResponse {

	/**
	 * isError and isProcessed are separate nullable flags, so a reply can leave either absent;
	 * null is a third state that equals keeps apart from false.
	 */
	@SerializedName("IsError")
	private Boolean isError = null;
	@SerializedName("IsProcessed")
	private Boolean isProcessed = null;
	@SerializedName("MessageTitle")
	private String messageTitle = null;
	@SerializedName("MessageContent")
	private String messageContent = null;
	/**
	 * The key HasGeoWarning differs in case from the field name hasGEOWarning; Gson matches on the
	 * annotation, so the field may be renamed but the key text may not.
	 */
	@SerializedName("HasGeoWarning")
	private Boolean hasGEOWarning = null;
	@SerializedName("HasMpe")
	private Boolean hasMPE = null;
	@SerializedName("MpeChoices")
	private List<PunchOnDemandMpeChoice> mpeChoices = null;
	@SerializedName("HasRestBreaks")
	private Boolean hasRestBreaks = null;
	@SerializedName("RbTitle")
	private String rbTitle = null;
	@SerializedName("RbChoices")
	private List<InlineResponse2001RbChoices> rbChoices = null;
	/**
	 * totalRestBreaks is stored as given and is not checked against the size of rbChoices.
	 */
	@SerializedName("TotalRestBreaks")
	private Integer totalRestBreaks = null;
	/**
	 * The key is PunchDateTime with a capital T, unlike the punchDatetime key in PunchOD; the
	 * value stays an unparsed string.
	 */
	@SerializedName("PunchDateTime")
	private String punchDatetime = null;
	/**
	 * dailyTotal is a Double, and Double.equals compares bit patterns: NaN equals NaN, while 0.0
	 * and -0.0 are unequal and hash differently.
	 */
	@SerializedName("DailyTotal")
	private Double dailyTotal = null;

	public Boolean getIsError() {
		return isError;
	}

	public void setIsError(Boolean isError) {
		this.isError = isError;
	}

	public Boolean getIsProcessed() {
		return isProcessed;
	}

	public void setIsProcessed(Boolean isProcessed) {
		this.isProcessed = isProcessed;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public Boolean getHasGEOWarning() {
		return hasGEOWarning;
	}

	public void setHasGEOWarning(Boolean hasGEOWarning) {
		this.hasGEOWarning = hasGEOWarning;
	}

	public Boolean getHasMPE() {
		return hasMPE;
	}

	public void setHasMPE(Boolean hasMPE) {
		this.hasMPE = hasMPE;
	}

	public List<PunchOnDemandMpeChoice> getMpeChoices() {
		return mpeChoices;
	}

	public void setMpeChoices(List<PunchOnDemandMpeChoice> mpeChoices) {
		this.mpeChoices = mpeChoices;
	}

	public Boolean getHasRestBreaks() {
		return hasRestBreaks;
	}

	public void setHasRestBreaks(Boolean hasRestBreaks) {
		this.hasRestBreaks = hasRestBreaks;
	}

	public String getRbTitle() {
		return rbTitle;
	}

	public void setRbTitle(String rbTitle) {
		this.rbTitle = rbTitle;
	}

	public List<InlineResponse2001RbChoices> getRbChoices() {
		return rbChoices;
	}

	public void setRbChoices(List<InlineResponse2001RbChoices> rbChoices) {
		this.rbChoices = rbChoices;
	}

	public Integer getTotalRestBreaks() {
		return totalRestBreaks;
	}

	public void setTotalRestBreaks(Integer totalRestBreaks) {
		this.totalRestBreaks = totalRestBreaks;
	}

	public String getPunchDatetime() {
		return punchDatetime;
	}

	public void setPunchDatetime(String punchDatetime) {
		this.punchDatetime = punchDatetime;
	}

	public Double getDailyTotal() {
		return dailyTotal;
	}

	public void setDailyTotal(Double dailyTotal) {
		this.dailyTotal = dailyTotal;
	}

	

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PunchResponse punchResponse = (PunchResponse) o;
		// Lists compare by List.equals, element by element in order, so mpeChoices relies on
		// PunchOnDemandMpeChoice.equals; a null list and an empty list are not equal.
		return (isError == null ? punchResponse.isError == null : isError.equals(punchResponse.isError)) &&
			(isProcessed == null ? punchResponse.isProcessed == null : isProcessed.equals(punchResponse.isProcessed)) &&
			(messageTitle == null ? punchResponse.messageTitle == null : messageTitle.equals(punchResponse.messageTitle)) &&
			(messageContent == null ? punchResponse.messageContent == null : messageContent.equals(punchResponse.messageContent)) &&
			(hasGEOWarning == null ? punchResponse.hasGEOWarning == null : hasGEOWarning.equals(punchResponse.hasGEOWarning)) &&
			(hasMPE == null ? punchResponse.hasMPE == null : hasMPE.equals(punchResponse.hasMPE)) &&
			(mpeChoices == null ? punchResponse.mpeChoices == null : mpeChoices.equals(punchResponse.mpeChoices)) &&
			(hasRestBreaks == null ? punchResponse.hasRestBreaks == null : hasRestBreaks.equals(punchResponse.hasRestBreaks)) &&
			(rbTitle == null ? punchResponse.rbTitle == null : rbTitle.equals(punchResponse.rbTitle)) &&
			(rbChoices == null ? punchResponse.rbChoices == null : rbChoices.equals(punchResponse.rbChoices)) &&
			(totalRestBreaks == null ? punchResponse.totalRestBreaks == null : totalRestBreaks.equals(punchResponse.totalRestBreaks)) &&
			(punchDatetime == null ? punchResponse.punchDatetime == null : punchDatetime.equals(punchResponse.punchDatetime)) &&
			(dailyTotal == null ? punchResponse.dailyTotal == null : dailyTotal.equals(punchResponse.dailyTotal));
	}

	@Override
	public int hashCode() {
		// Thirteen steps of result = 31 * result + fieldHash wrap around int without error; the
		// wrapped value stays consistent with equals because equal fields always give equal
		// hashes.
		int result = 17;
		result = 31 * result + (isError == null ? 0 : isError.hashCode());
		result = 31 * result + (isProcessed == null ? 0 : isProcessed.hashCode());
		result = 31 * result + (messageTitle == null ? 0 : messageTitle.hashCode());
		result = 31 * result + (messageContent == null ? 0 : messageContent.hashCode());
		result = 31 * result + (hasGEOWarning == null ? 0 : hasGEOWarning.hashCode());
		result = 31 * result + (hasMPE == null ? 0 : hasMPE.hashCode());
		result = 31 * result + (mpeChoices == null ? 0 : mpeChoices.hashCode());
		result = 31 * result + (hasRestBreaks == null ? 0 : hasRestBreaks.hashCode());
		result = 31 * result + (rbTitle == null ? 0 : rbTitle.hashCode());
		result = 31 * result + (rbChoices == null ? 0 : rbChoices.hashCode());
		result = 31 * result + (totalRestBreaks == null ? 0 : totalRestBreaks.hashCode());
		result = 31 * result + (punchDatetime == null ? 0 : punchDatetime.hashCode());
		result = 31 * result + (dailyTotal == null ? 0 : dailyTotal.hashCode());
		return result;
	}

	@Override
	public String toString()  {
		// Nested lists print through List.toString, which calls each element's toString, so
		// mpeChoices expands into multi-line blocks inside brackets.
		StringBuilder sb = new StringBuilder();
		sb.append("class PunchResponse {\n");
		sb.append("  isError: ").append(isError).append("\n");
		sb.append("  isProcessed: ").append(isProcessed).append("\n");
		sb.append("  messageTitle: ").append(messageTitle).append("\n");
		sb.append("  messageContent: ").append(messageContent).append("\n");
		sb.append("  hasGEOWarning: ").append(hasGEOWarning).append("\n");
		sb.append("  hasMPE: ").append(hasMPE).append("\n");
		sb.append("  mpeChoices: ").append(mpeChoices).append("\n");
		sb.append("  hasRestBreaks: ").append(hasRestBreaks).append("\n");
		sb.append("  rbTitle: ").append(rbTitle).append("\n");
		sb.append("  rbChoices: ").append(rbChoices).append("\n");
		sb.append("  totalRestBreaks: ").append(totalRestBreaks).append("\n");
		sb.append("  punchDatetime: ").append(punchDatetime).append("\n");
		sb.append("  dailyTotal: ").append(dailyTotal).append("\n");
		sb.append("}\n");
		return sb.toString();
	}

	
    
}

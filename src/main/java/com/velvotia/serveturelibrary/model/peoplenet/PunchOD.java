/*
 * Holds one on-demand punch record that Gson maps to and from JSON, each field bound to the key in
 * its @SerializedName, with a nested PunchOnDemandMpeChoice kept in mpeChoice. Every field starts
 * null, so a key missing from the JSON leaves its field null and its getter returns null. equals,
 * hashCode and toString read the same eight fields, so a new field must go into all three to keep
 * equal objects hashing alike.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

public class PunchOD {

	@SerializedName("onDemandID")
	private String onDemandID = null;
	@SerializedName("punchDatetime")
	private String punchDatetime = null;
	@SerializedName("punchType")
	private String punchType = null;
	@SerializedName("punchSrc")
	private String punchSrc = null;
	@SerializedName("hasGEOWarning")
	private Boolean hasGEOWarning = null;
	/**
	 * The JSON key here starts with a capital letter while the other keys of this class do not;
	 * Gson matches keys by exact case, so the annotation must keep this spelling even though the
	 * Java field name is lower-case.
	 */
	@SerializedName("LeavingForDayAnswer")
	private String leavingForDayAnswer = null;
	@SerializedName("mpeRecordID")
	private Integer mpeRecordID = null;
	@SerializedName("mpeChoice")
	private PunchOnDemandMpeChoice mpeChoice = null;

	public String getOnDemandID() {
		return onDemandID;
	}

	public void setOnDemandID(String onDemandID) {
		this.onDemandID = onDemandID;
	}

	public String getPunchDatetime() {
		return punchDatetime;
	}

	public void setPunchDatetime(String punchDatetime) {
		this.punchDatetime = punchDatetime;
	}

	public String getPunchType() {
		return punchType;
	}

	public void setPunchType(String punchType) {
		this.punchType = punchType;
	}

	public String getPunchSrc() {
		return punchSrc;
	}

	public void setPunchSrc(String punchSrc) {
		this.punchSrc = punchSrc;
	}

	public Boolean getHasGEOWarning() {
		return hasGEOWarning;
	}

	public void setHasGEOWarning(Boolean hasGEOWarning) {
		this.hasGEOWarning = hasGEOWarning;
	}

	public String getLeavingForDayAnswer() {
		return leavingForDayAnswer;
	}

	public void setLeavingForDayAnswer(String leavingForDayAnswer) {
		this.leavingForDayAnswer = leavingForDayAnswer;
	}

	public Integer getMpeRecordID() {
		return mpeRecordID;
	}

	public void setMpeRecordID(Integer mpeRecordID) {
		this.mpeRecordID = mpeRecordID;
	}

	public PunchOnDemandMpeChoice getMpeChoice() {
		return mpeChoice;
	}

	public void setMpeChoice(PunchOnDemandMpeChoice mpeChoice) {
		this.mpeChoice = mpeChoice;
	}

	

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// getClass rather than instanceof means a subclass instance is never equal to a plain
		// PunchOD, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PunchOD punchOD = (PunchOD) o;
		// Each field is compared null-safely: two nulls match, a null against a value does not,
		// and otherwise the field's own equals decides, so mpeChoice defers to
		// PunchOnDemandMpeChoice.equals and through it to the prompt list.
		return (onDemandID == null ? punchOD.onDemandID == null : onDemandID.equals(punchOD.onDemandID)) &&
			(punchDatetime == null ? punchOD.punchDatetime == null : punchDatetime.equals(punchOD.punchDatetime)) &&
			(punchType == null ? punchOD.punchType == null : punchType.equals(punchOD.punchType)) &&
			(punchSrc == null ? punchOD.punchSrc == null : punchSrc.equals(punchOD.punchSrc)) &&
			(hasGEOWarning == null ? punchOD.hasGEOWarning == null : hasGEOWarning.equals(punchOD.hasGEOWarning)) &&
			(leavingForDayAnswer == null ? punchOD.leavingForDayAnswer == null : leavingForDayAnswer.equals(punchOD.leavingForDayAnswer)) &&
			(mpeRecordID == null ? punchOD.mpeRecordID == null : mpeRecordID.equals(punchOD.mpeRecordID)) &&
			(mpeChoice == null ? punchOD.mpeChoice == null : mpeChoice.equals(punchOD.mpeChoice));
	}

	@Override
	public int hashCode() {
		// Starts at 17 and folds each field in as result = 31 * result + fieldHash, with null
		// counting as 0; e.g. onDemandID "A" gives 31 * 17 + 65 = 592 after the first step, and
		// the same order as in equals keeps the two consistent.
		int result = 17;
		result = 31 * result + (onDemandID == null ? 0 : onDemandID.hashCode());
		result = 31 * result + (punchDatetime == null ? 0 : punchDatetime.hashCode());
		result = 31 * result + (punchType == null ? 0 : punchType.hashCode());
		result = 31 * result + (punchSrc == null ? 0 : punchSrc.hashCode());
		result = 31 * result + (hasGEOWarning == null ? 0 : hasGEOWarning.hashCode());
		result = 31 * result + (leavingForDayAnswer == null ? 0 : leavingForDayAnswer.hashCode());
		result = 31 * result + (mpeRecordID == null ? 0 : mpeRecordID.hashCode());
		result = 31 * result + (mpeChoice == null ? 0 : mpeChoice.hashCode());
		return result;
	}

	@Override
	public String toString()  {
		StringBuilder sb = new StringBuilder();
		sb.append("class PunchOD {\n");
		sb.append("  onDemandID: ").append(onDemandID).append("\n");
		sb.append("  punchDatetime: ").append(punchDatetime).append("\n");
		sb.append("  punchType: ").append(punchType).append("\n");
		sb.append("  punchSrc: ").append(punchSrc).append("\n");
		sb.append("  hasGEOWarning: ").append(hasGEOWarning).append("\n");
		sb.append("  leavingForDayAnswer: ").append(leavingForDayAnswer).append("\n");
		sb.append("  mpeRecordID: ").append(mpeRecordID).append("\n");
		sb.append("  mpeChoice: ").append(mpeChoice).append("\n");
		sb.append("}\n");
		return sb.toString();
	}

	
    
}

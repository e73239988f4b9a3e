/*
 * Holds one prompt inside a choice: an id, a label, a minute count, a time string, a type and an
 * action, each mapped by Gson to the JSON key named in its annotation. Every field is a nullable
 * wrapper or String, so an absent key stays null rather than becoming 0 or empty. equals and
 * hashCode cover all six fields in the same order, which is what lets a list of these compare and
 * hash element by element inside PunchOnDemandMpeChoice.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

public class PunchOnDemandMpeChoiceMpePrompts {

	@SerializedName("recordID")
	private Integer recordID = null;
	@SerializedName("label")
	private String label = null;
	/**
	 * mealMins is an Integer, so equals compares it by value through Integer.equals rather than by
	 * reference; 30 and 30 match even when boxed separately.
	 */
	@SerializedName("mealMins")
	private Integer mealMins = null;
	/**
	 * mealTime is kept as a plain string with no parsing or format check here, so equality is an
	 * exact text match.
	 */
	@SerializedName("mealTime")
	private String mealTime = null;
	@SerializedName("mpeType")
	private String mpeType = null;
	@SerializedName("action")
	private String action = null;

	public Integer getRecordID() {
		return recordID;
	}

	public void setRecordID(Integer recordID) {
		this.recordID = recordID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Integer getMealMins() {
		return mealMins;
	}

	public void setMealMins(Integer mealMins) {
		this.mealMins = mealMins;
	}

	public String getMealTime() {
		return mealTime;
	}

	public void setMealTime(String mealTime) {
		this.mealTime = mealTime;
	}

	public String getMpeType() {
		return mpeType;
	}

	public void setMpeType(String mpeType) {
		this.mpeType = mpeType;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PunchOnDemandMpeChoiceMpePrompts punchOnDemandMpeChoiceMpePrompts = (PunchOnDemandMpeChoiceMpePrompts) o;
		return (recordID == null ? punchOnDemandMpeChoiceMpePrompts.recordID == null : recordID.equals(punchOnDemandMpeChoiceMpePrompts.recordID)) &&
			(label == null ? punchOnDemandMpeChoiceMpePrompts.label == null : label.equals(punchOnDemandMpeChoiceMpePrompts.label)) &&
			(mealMins == null ? punchOnDemandMpeChoiceMpePrompts.mealMins == null : mealMins.equals(punchOnDemandMpeChoiceMpePrompts.mealMins)) &&
			(mealTime == null ? punchOnDemandMpeChoiceMpePrompts.mealTime == null : mealTime.equals(punchOnDemandMpeChoiceMpePrompts.mealTime)) &&
			(mpeType == null ? punchOnDemandMpeChoiceMpePrompts.mpeType == null : mpeType.equals(punchOnDemandMpeChoiceMpePrompts.mpeType)) &&
			(action == null ? punchOnDemandMpeChoiceMpePrompts.action == null : action.equals(punchOnDemandMpeChoiceMpePrompts.action));
	}

	@Override
	public int hashCode() {
		int result = 17;
		// Fields fold in as result = 31 * result + hash, so swapping two field values changes the
		// result; e.g. recordID 1 gives 31 * 17 + 1 = 528 after this step.
		result = 31 * result + (recordID == null ? 0 : recordID.hashCode());
		result = 31 * result + (label == null ? 0 : label.hashCode());
		result = 31 * result + (mealMins == null ? 0 : mealMins.hashCode());
		result = 31 * result + (mealTime == null ? 0 : mealTime.hashCode());
		result = 31 * result + (mpeType == null ? 0 : mpeType.hashCode());
		result = 31 * result + (action == null ? 0 : action.hashCode());
		return result;
	}

	@Override
	public String toString()  {
		StringBuilder sb = new StringBuilder();
		sb.append("class PunchOnDemandMpeChoiceMpePrompts {\n");
		sb.append("  recordID: ").append(recordID).append("\n");
		sb.append("  label: ").append(label).append("\n");
		sb.append("  mealMins: ").append(mealMins).append("\n");
		sb.append("  mealTime: ").append(mealTime).append("\n");
		sb.append("  mpeType: ").append(mpeType).append("\n");
		sb.append("  action: ").append(action).append("\n");
		sb.append("}\n");
		return sb.toString();
	}

	
    
}

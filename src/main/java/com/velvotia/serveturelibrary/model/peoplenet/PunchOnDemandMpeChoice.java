/*
 * Holds one choice offered for a punch, with a title, a record id and a list of
 * PunchOnDemandMpeChoiceMpePrompts, each bound to a JSON key for Gson. Equality and hashing run
 * through the prompt list, so they depend on each prompt's own equals and hashCode.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PunchOnDemandMpeChoice {

	@SerializedName("mpeTitle")
	private String mpeTitle = null;
	@SerializedName("mpeRecordID")
	private Integer mpeRecordID = null;
	@SerializedName("mpePrompts")
	private List<PunchOnDemandMpeChoiceMpePrompts> mpePrompts = null;

	public String getMpeTitle() {
		return mpeTitle;
	}

	public void setMpeTitle(String mpeTitle) {
		this.mpeTitle = mpeTitle;
	}

	public Integer getMpeRecordID() {
		return mpeRecordID;
	}

	public void setMpeRecordID(Integer mpeRecordID) {
		this.mpeRecordID = mpeRecordID;
	}

	public List<PunchOnDemandMpeChoiceMpePrompts> getMpePrompts() {
		return mpePrompts;
	}

	/**
	 * The list is stored as given and getMpePrompts returns that same reference, so changing its
	 * contents afterwards changes this object's equals and hashCode results.
	 */
	public void setMpePrompts(List<PunchOnDemandMpeChoiceMpePrompts> mpePrompts) {
		this.mpePrompts = mpePrompts;
	}

	

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PunchOnDemandMpeChoice punchOnDemandMpeChoice = (PunchOnDemandMpeChoice) o;
		return (mpeTitle == null ? punchOnDemandMpeChoice.mpeTitle == null : mpeTitle.equals(punchOnDemandMpeChoice.mpeTitle)) &&
			(mpeRecordID == null ? punchOnDemandMpeChoice.mpeRecordID == null : mpeRecordID.equals(punchOnDemandMpeChoice.mpeRecordID)) &&
			(mpePrompts == null ? punchOnDemandMpeChoice.mpePrompts == null : mpePrompts.equals(punchOnDemandMpeChoice.mpePrompts));
	}

	@Override
	public int hashCode() {
		// With all three fields null, result goes 17, then 527, then 16337, then 506447;
		// List.hashCode is order-sensitive, so the same prompts in another order give a different
		// hash.
		int result = 17;
		result = 31 * result + (mpeTitle == null ? 0 : mpeTitle.hashCode());
		result = 31 * result + (mpeRecordID == null ? 0 : mpeRecordID.hashCode());
		result = 31 * result + (mpePrompts == null ? 0 : mpePrompts.hashCode());
		return result;
	}

	@Override
	public String toString()  {
		StringBuilder sb = new StringBuilder();
		sb.append("class PunchOnDemandMpeChoice {\n");
		sb.append("  mpeTitle: ").append(mpeTitle).append("\n");
		sb.append("  mpeRecordID: ").append(mpeRecordID).append("\n");
		sb.append("  mpePrompts: ").append(mpePrompts).append("\n");
		sb.append("}\n");
		return sb.toString();
	}

	
    
}

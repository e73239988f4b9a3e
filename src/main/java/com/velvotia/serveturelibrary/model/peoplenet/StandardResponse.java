/*
 * Holds a message title and body read by Gson from the capitalised JSON keys MessageTitle and
 * MessageContent, the same two keys PunchResponse also carries.
 */
package com.velvotia.serveturelibrary.model.peoplenet;

import com.google.gson.annotations.SerializedName;

public class StandardResponse {

	@SerializedName("MessageTitle")
	private String messageTitle = null;
	@SerializedName("MessageContent")
	private String messageContent = null;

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

	

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		StandardResponse standardResponse = (StandardResponse) o;
		// Two responses match only when both title and content match, with null matching only
		// null.
		return (messageTitle == null ? standardResponse.messageTitle == null : messageTitle.equals(standardResponse.messageTitle)) &&
			(messageContent == null ? standardResponse.messageContent == null : messageContent.equals(standardResponse.messageContent));
	}

	@Override
	public int hashCode() {
		// With both fields null, result goes 17, then 527, then 16337; a title alone changes the
		// second step to 31 * 17 + title.hashCode().
		int result = 17;
		result = 31 * result + (messageTitle == null ? 0 : messageTitle.hashCode());
		result = 31 * result + (messageContent == null ? 0 : messageContent.hashCode());
		return result;
	}

	@Override
	public String toString()  {
		// Null fields print as the text null, so an empty response still shows both lines rather
		// than omitting them.
		StringBuilder sb = new StringBuilder();
		sb.append("class StandardResponse {\n");
		sb.append("  messageTitle: ").append(messageTitle).append("\n");
		sb.append("  messageContent: ").append(messageContent).append("\n");
		sb.append("}\n");
		return sb.toString();
	}

	
    
}

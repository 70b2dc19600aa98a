package com.welnozo.framework;

/**
 * What AppServices.showDialog shows: the title, the message, the button texts (a null text leaves
 * that button out) and the URL that the positive button opens.
 */
public class DialogMessage {
	public final String title;
	public final String msg;
	public final String buttonOk;
	public final String buttonCancel;
	public final String buttonNeutral;
	public final String url;

	public DialogMessage(String p_Title, String p_Message, String p_ButtonOk, String p_ButtonCancel, String p_ButtonNeutral, String p_URL) {
		title = p_Title;
		msg = p_Message;
		buttonOk = p_ButtonOk;
		buttonCancel = p_ButtonCancel;
		buttonNeutral = p_ButtonNeutral;
		url = p_URL;
	}
}

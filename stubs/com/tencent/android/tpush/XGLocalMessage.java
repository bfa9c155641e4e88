package com.tencent.android.tpush;

/** Stand-in for the XG push SDK's local notification: keeps what it was given. */
public class XGLocalMessage {
	public String title, content, date, hour, min;

	public void setTitle(String title) { this.title = title; }
	public void setContent(String content) { this.content = content; }
	public void setDate(String date) { this.date = date; }
	public void setHour(String hour) { this.hour = hour; }
	public void setMin(String min) { this.min = min; }
}

/*
 * Describes an available app version as seven strings: download URL, content text, title, version,
 * button label, name and rank. Each accessor reads or writes one field with no parsing or checks,
 * so Version and Rank stay text and compare as strings, not numbers.
 */
package com.pellavia.project.mode;

public class VersionData {
	private String DownUrl;
    private String Content;
    private String Title;
    private String Version;
    private String Button;
    private String Name;
    private String Rank;

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getDownUrl() {
		return DownUrl;
	}
	public void setDownUrl(String downUrl) {
		DownUrl = downUrl;
	}
    public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public String getButton() {
		return Button;
	}
	public void setButton(String button) {
		Button = button;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
    
}

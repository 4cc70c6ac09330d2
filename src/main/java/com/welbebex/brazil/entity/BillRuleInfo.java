/*
 * Plain data holder for a billing rule, with no logic. It holds feelMinute, hourly and daily
 * money, maxRentDuration and a description, plus project name, package name, Android URL and
 * project mark strings. Fields are declared between the accessors rather than at the top, and
 * toString prints all ten of them.
 */
package com.welbebex.brazil.entity;

public class BillRuleInfo {

    /**
     * The primitive fields default to 0 until set, so a rule never filled in reads as zero
     * minutes, zero money and zero duration.
     */
    private int feelMinute;
    private double hourMoney;
    private double dayMoney;
    private int maxRentDuration;

    public int getFeelMinute() {
        return feelMinute;
    }

    public void setFeelMinute(int feelMinute) {
        this.feelMinute = feelMinute;
    }

    public double getHourMoney() {
        return hourMoney;
    }

    public void setHourMoney(double hourMoney) {
        this.hourMoney = hourMoney;
    }

    public double getDayMoney() {
        return dayMoney;
    }

    public void setDayMoney(double dayMoney) {
        this.dayMoney = dayMoney;
    }

    public int getMaxRentDuration() {
        return maxRentDuration;
    }

    public void setMaxRentDuration(int maxRentDuration) {
        this.maxRentDuration = maxRentDuration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Declared mid-class; like every String field here, it is null until set.
     */
    private String description;


    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    /**
     * These three, and projectMark below, are null until their setters run.
     */
    private String projectName;
    private String packageName;
    private String androidUrl;

    public String getProjectMark() {
        return projectMark;
    }

    public void setProjectMark(String projectMark) {
        this.projectMark = projectMark;
    }

    private String projectMark;

    /**
     * Numbers are printed bare and strings in quotes, for example feelMinute=15, description='x';
     * unset strings print as 'null'.
     */
    @Override
    public String toString() {
        return "BillRuleInfo{" +
                "feelMinute=" + feelMinute +
                ", hourMoney=" + hourMoney +
                ", dayMoney=" + dayMoney +
                ", maxRentDuration=" + maxRentDuration +
                ", description='" + description + '\'' +
                ", projectName='" + projectName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                ", projectMark='" + projectMark + '\'' +
                '}';
    }
}

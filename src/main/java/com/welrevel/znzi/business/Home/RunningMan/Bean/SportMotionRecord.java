/*
 * One run as a flat record of boxed fields, turned to and from JSON by RealmHelper with Gson and
 * looked up by DataManager. Points are stored as text in the "lat,lng" form of MotionUtils, and
 * each field reads null until set.
 */
package com.welrevel.znzi.business.Home.RunningMan.Bean;

/**
 * One finished run, as kept in the local store and sent to / read from the server
 * (saveRecord, selectSportRecord). str1 holds the max heart value, str2 the server's tip.
 */
public class SportMotionRecord {
    /**
     * RealmHelper.insertOrUpdate replaces a stored record with an equal id. A null id never
     * matches, so such a record is added anew each time.
     */
    private Long id;
    /**
     * DataManager keeps only the records whose master equals the requested user id.
     */
    private String master;
    private Double distance;
    private Long duration;
    /**
     * The whole track as "lat,lng" pieces joined by ";", read back by
     * MotionUtils.parseLatLngLocations.
     */
    private String pathLine;
    private String startPoint;
    private String endPoint;
    /**
     * Gson writes fields by name, so these are stored under the keys mStartTime and mEndTime.
     * DataManager.queryRecord needs both of them to match.
     */
    private Long mStartTime;
    private Long mEndTime;
    private Double calorie;
    private Double speed;
    private Double distribution;
    /**
     * DataManager compares this value with hyphens removed.
     */
    private String dateTag;
    private String str1;
    private String str2;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getMaster() { return master; }
    public void setMaster(String master) { this.master = master; }
    public Double getDistance() { return distance; }
    public void setDistance(Double distance) { this.distance = distance; }
    public Long getDuration() { return duration; }
    public void setDuration(Long duration) { this.duration = duration; }
    public String getPathLine() { return pathLine; }
    public void setPathLine(String pathLine) { this.pathLine = pathLine; }
    public String getStartPoint() { return startPoint; }
    public void setStartPoint(String startPoint) { this.startPoint = startPoint; }
    public String getEndPoint() { return endPoint; }
    public void setEndPoint(String endPoint) { this.endPoint = endPoint; }
    public Long getmStartTime() { return mStartTime; }
    public void setmStartTime(Long mStartTime) { this.mStartTime = mStartTime; }
    public Long getmEndTime() { return mEndTime; }
    public void setmEndTime(Long mEndTime) { this.mEndTime = mEndTime; }
    public Double getCalorie() { return calorie; }
    public void setCalorie(Double calorie) { this.calorie = calorie; }
    public Double getSpeed() { return speed; }
    public void setSpeed(Double speed) { this.speed = speed; }
    public Double getDistribution() { return distribution; }
    public void setDistribution(Double distribution) { this.distribution = distribution; }
    public String getDateTag() { return dateTag; }
    public void setDateTag(String dateTag) { this.dateTag = dateTag; }
    public String getStr1() { return str1; }
    public void setStr1(String str1) { this.str1 = str1; }
    public String getStr2() { return str2; }
    public void setStr2(String str2) { this.str2 = str2; }
}

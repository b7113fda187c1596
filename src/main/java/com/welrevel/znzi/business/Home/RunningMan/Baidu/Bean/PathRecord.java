/*
 * Holds one run for display: its start and end points, the ordered list of track points and the
 * run's totals. All values are filled through setters, and track points are appended with
 * addpoint.
 */
package com.welrevel.znzi.business.Home.RunningMan.Baidu.Bean;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A run's track on the Baidu map, with the figures shown on the result screen.
 */
public class PathRecord {
    private Long id;
    private LatLng startpoint;
    private LatLng endpoint;
    /**
     * Starts as an empty list so addpoint works on a new record without a setter call.
     */
    private List<LatLng> pathline = new ArrayList<>();
    private Double distance;
    private Long duration;
    private Long startTime;
    private Long endTime;
    private Double calorie;
    private Double speed;
    /**
     * A primitive, so it reads 0 until set, while the boxed totals above read null.
     */
    private double distribution;
    private String dateTag;

    /**
     * Appends at the end in call order; the same point added twice is kept twice.
     */
    public void addpoint(LatLng point) {
        pathline.add(point);
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public LatLng getStartpoint() { return startpoint; }
    public void setStartpoint(LatLng startpoint) { this.startpoint = startpoint; }
    public LatLng getEndpoint() { return endpoint; }
    public void setEndpoint(LatLng endpoint) { this.endpoint = endpoint; }
    /**
     * Hands out the live list, so changes made through it change this record.
     */
    public List<LatLng> getPathline() { return pathline; }
    /**
     * Stores the given list itself; after a null, addpoint throws NullPointerException.
     */
    public void setPathline(List<LatLng> pathline) { this.pathline = pathline; }
    public Double getDistance() { return distance; }
    public void setDistance(Double distance) { this.distance = distance; }
    public Long getDuration() { return duration; }
    public void setDuration(Long duration) { this.duration = duration; }
    public Long getStartTime() { return startTime; }
    public void setStartTime(Long startTime) { this.startTime = startTime; }
    public Long getEndTime() { return endTime; }
    public void setEndTime(Long endTime) { this.endTime = endTime; }
    public Double getCalorie() { return calorie; }
    public void setCalorie(Double calorie) { this.calorie = calorie; }
    public Double getSpeed() { return speed; }
    public void setSpeed(Double speed) { this.speed = speed; }
    public double getDistribution() { return distribution; }
    public void setDistribution(double distribution) { this.distribution = distribution; }
    public String getDateTag() { return dateTag; }
    public void setDateTag(String dateTag) { this.dateTag = dateTag; }
}

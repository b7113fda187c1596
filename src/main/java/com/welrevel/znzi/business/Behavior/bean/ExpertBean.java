package com.welrevel.znzi.business.Behavior.bean;

/**
 * A health expert the user follows (held by the mine page; no field of it is read yet).
 */
public class ExpertBean {

}

package com.briderel.model;

/**
 * A chase order: one bet repeated over several draws.
 */
public class TrackQueryBean extends BaseBean {
}

package com.briderel.model;

/**
 * One draw of a chase order.
 */
public class TrackListDetailBean extends BaseBean {
}

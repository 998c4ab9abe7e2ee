package com.briderel.model;

/**
 * A lottery's current draw.
 */
public class CurrentBatchCodeBean extends BaseBean {
}

package com.briderel.model;

import java.io.Serializable;

/**
 * The base of the models that the server's replies are parsed into.
 */
public class BaseBean implements Serializable {
}

package com.briderel.model;

/**
 * A match's analysis from the analysis server.
 */
public class JCAnalysisBean extends BaseBean {
}

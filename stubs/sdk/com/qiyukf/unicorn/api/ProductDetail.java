package com.qiyukf.unicorn.api;

/**
 * Stand-in for the customer-service SDK's product link.
 */
public class ProductDetail {
}

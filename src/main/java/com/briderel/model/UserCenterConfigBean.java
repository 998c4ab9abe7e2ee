/*
 * Three read-only strings. The image and loginLink are kept as text, and nothing here loads or
 * checks them.
 */
package com.briderel.model;

/**
 * A feature the server adds to the personal centre: its name, image and link.
 */
public class UserCenterConfigBean extends BaseBean {
    private String name;
    private String image;
    private String loginLink;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLoginLink() {
        return loginLink;
    }
}

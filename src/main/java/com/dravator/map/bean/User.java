/*
 * Holds one user record; a null id marks a user not yet stored.
 */
package com.dravator.map.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class User {

    @Id
    public Long id;

    public String userId;

    public String userName;

    public int age;
}

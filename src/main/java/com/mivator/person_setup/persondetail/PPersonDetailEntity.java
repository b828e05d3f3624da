/*
 * Wraps a single User as an IEntity. The field stays null until it is assigned.
 */
package com.mivator.person_setup.persondetail;

import com.mivator.login.model.entity.User;

import main.mmwork.com.mmworklib.utils.IEntity;

public class PPersonDetailEntity implements IEntity {

    public User user;

}

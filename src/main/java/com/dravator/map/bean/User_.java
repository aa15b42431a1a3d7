/*
 * Describes the User entity to ObjectBox: its store name, numeric ids, property metadata, the
 * cursor factory that builds UserCursor, and the id getter. UserCursor reads its property ids from
 * the constants here, so the two must agree. The EntityInfo getters return the shared static
 * constants.
 */
package com.dravator.map.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class User_ implements EntityInfo<User> {

    public static final String __DB_NAME = "User";
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "User";

    public static final Class<User> __ENTITY_CLASS = User.class;
    
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();
    
    @Internal
    public static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Must precede the Property fields, which receive it as their owner during static
     * initialization.
     */
    public final static User_ __INSTANCE = new User_();

    /**
     * id is a boxed Long, so an unsaved user can have no id; both the getter below and UserCursor
     * turn null into 0.
     */
    public final static Property<User> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<User> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<User> userName = new Property<>(__INSTANCE, 2, 3, String.class, "userName");

    public final static Property<User> age = new Property<>(__INSTANCE, 3, 4, int.class, "age");
    
    /**
     * Listed in ordinal order, 0 through 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<User>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        userName,
        age
    };
    
    public final static Property<User> __ID_PROPERTY = id;
    
    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    
    /**
     * Maps a null id to 0, the value the store reads as not yet stored.
     */
    @Internal
    public static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            Long id = object.id;
            return id != null ? id : 0;
        }
    }
}

/*
 * Writes User objects into the store: put gathers the non-null fields into one native call and
 * copies the assigned id back onto the object. Factory lets User_ create this cursor for a
 * transaction.
 */
package com.dravator.map.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class UserCursor extends Cursor<User> {

    private final static User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    private final static int __ID_userId = User_.userId.id;
    private final static int __ID_userName = User_.userName.id;
    private final static int __ID_age = User_.age.id;
    
    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(User entity) {
        Long id = entity.id;
        return id != null ? id:0;
    }

    @Override
    public long put(User entity) {
        String userId = entity.userId;
        // A slot id of 0 makes the store skip that value, so a null userId or userName is not
        // written.
        int __id1 = userId != null ? __ID_userId : 0;
        String userName = entity.userName;
        int __id2 = userName != null ? __ID_userName : 0;
        
        Long id1 = entity.id;
        // A null id becomes 0, which asks the store for a new id. For example, a fresh User goes
        // in with 0 and comes back with entity.id set to the id the store picked.
        long __id3 = id1 != null ? id1:0;
        long id2 = collect313311(cursor, __id3, 3,
                __id1, userId, __id2, userName, 0, null, 0, null,
                __ID_age, entity.age, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = id2;
        return id2;
    }

    @Internal
    public static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursorPtr, BoxStore boxStore) {
            return new UserCursor(tx, cursorPtr, boxStore);
        }
    }
}

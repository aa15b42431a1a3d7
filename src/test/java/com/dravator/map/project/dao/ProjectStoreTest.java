/*
 * Checks the project, form and record DAOs against a real ObjectBox store. Each test makes u1 the
 * signed-in user, opens the store, and writes data through the helper methods. reopen() then
 * closes and rebuilds the store and clears the three DAO singletons, so reads come from storage
 * and not from DAOs made before. The assertions cover ordering by createTime, filtering by uid,
 * delete and status, saving again under the same id, removal of other users' records, soft delete,
 * and cascading form delete.
 */
package com.dravator.map.project.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravator.map.DsjApp;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.MyObjectBox;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.bean.RecordBean_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Projects, their forms and the records collected with them, through the app's DAOs and store.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectStoreTest {

    @Before
    public void openStore() {
        // The user is set before the store opens, because the DAOs read the current uid.
        setUser("u1");
        reopen();
    }

    @After
    public void closeStore() {
        // Each test ends with the store closed, so the next test's reopen builds a fresh one.
        ObjectBox.store.close();
    }

    /**
     * Makes uid the signed-in user, whose uid the DAOs read through DsjApp.instance.getUid().
     */
    private static void setUser(String uid) {
        UserBean user = new UserBean();
        user.setUid(uid);
        // The user is published through the shared view model's user value.
        DsjApp.instance.getSharedViewModel().user.setValue(user);
    }

    /** Closes the store and opens it again the way the app does; the DAOs start over. */
    private static void reopen() {
        // The store is closed only when one exists and is still open, so the first call and
        // repeated calls both work.
        if (ObjectBox.store != null && !ObjectBox.store.isClosed()) {
            ObjectBox.store.close();
        }
        ObjectBox.store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build();
        // Clearing the singletons makes the next getInstance() call create a DAO after the reopen,
        // not hand back one made before it.
        ProjectDao.instance = null;
        FormDao.instance = null;
        RecordDao.instance = null;
    }

    /**
     * Inserts a project that is always marked joint. The same object is returned, and later code
     * reads its id from it.
     */
    private static ProjectBean project(String name, String uid, long createTime) {
        ProjectBean project = new ProjectBean();
        project.setName(name);
        project.setUid(uid);
        project.setCreateTime(createTime);
        project.setJoint(true);
        ProjectDao.getInstance().insert(project);
        return project;
    }

    /**
     * The form takes its project's uid and id. A delete value of 1 makes the form soft-deleted.
     */
    private static FormBean form(ProjectBean project, String name, long createTime, int delete) {
        FormBean form = new FormBean();
        form.setName(name);
        form.setUid(project.uid);
        form.setParentId(project.id);
        form.setCreateTime(createTime);
        form.setDelete(delete);
        FormDao.getInstance().insert(form);
        return form;
    }

    /**
     * The record's name is r plus its uniqueId, so the name lists in assertions show which records
     * came back.
     */
    private static RecordBean record(FormBean form, String uid, int status, int delete, long uniqueId) {
        RecordBean record = new RecordBean();
        record.setName("r" + uniqueId);
        record.setUid(uid);
        record.setParentId(form.getId());
        record.setStatus(status);
        record.setDelete(delete);
        record.setUniqueId(uniqueId);
        RecordDao.getInstance().insert(record);
        return record;
    }

    /**
     * Picks the name accessor by bean type. Anything that is neither a form nor a project is cast
     * as a record.
     */
    private static List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            names.add(bean instanceof FormBean ? ((FormBean) bean).getName()
                    : bean instanceof ProjectBean ? ((ProjectBean) bean).name : ((RecordBean) bean).getName());
        }
        return names;
    }

    @Test
    public void projectWithItsFormsIsReadBackAfterReopening() {
        // Projects are inserted out of order, and one belongs to u2. The forms are also out of
        // order, and one is soft-deleted.
        ProjectBean later = project("later", "u1", 200);
        project("earlier", "u1", 100);
        project("other user's", "u2", 50);
        form(later, "second", 20, 0);
        form(later, "first", 10, 0);
        form(later, "deleted", 5, 1);

        reopen();

        List<ProjectBean> projects = ProjectDao.getInstance().findAll();
        // findAll returns only u1's projects, ascending by createTime: earlier at 100, then later
        // at 200.
        assertEquals(List.of("earlier", "later"), names(projects));
        ProjectBean read = projects.get(1);
        assertEquals(later.id, read.id);
        assertTrue(read.isJoint);
        // Children come back ascending by createTime (first at 10, second at 20), and the deleted
        // form is left out.
        assertEquals(List.of("first", "second"), names(read.getChildren()));
        assertEquals(later.id, read.getChildren().get(0).getParentId());
    }

    @Test
    public void recordsAreFoundByFormUserAndStatus() {
        FormBean form = form(project("p", "u1", 1), "f", 1, 0);
        FormBean otherForm = form(project("q", "u1", 2), "g", 1, 0);
        // Five records: two live ones of u1, one of u2, one of u1 that is soft-deleted, and one of
        // u1 on another form.
        record(form, "u1", 0, 0, 11);
        record(form, "u1", 9, 0, 12);
        record(form, "u2", 9, 0, 13);
        record(form, "u1", -1, 1, 14);
        record(otherForm, "u1", 0, 0, 15);

        reopen();

        RecordDao dao = RecordDao.getInstance();
        List<RecordBean> mine = dao.findByParentIdForCurrentUser(form.getId());
        // For the current user the form gives r11 and r12. r13 belongs to u2, r14 is deleted and
        // r15 belongs to another form.
        assertEquals(List.of("r11", "r12"), names(mine));
        assertEquals(0, mine.get(0).getStatus());
        assertEquals(9, mine.get(1).getStatus());
        // findByParentId ignores the uid but still leaves out the deleted r14.
        assertEquals(List.of("r11", "r12", "r13"), names(dao.findByParentId(form.getId())));
        assertEquals(List.of("r13"), names(dao.findByUidAndParentId("u2", form.getId())));

        // Sync finds a record by its uniqueId and saves it again under the same id.
        RecordBean synced = dao.box.query(RecordBean_.uniqueId.equal(11)).build().findFirst();
        long id = synced.getId();
        synced.setStatus(9);
        // Saving the found record again returns its existing id.
        assertEquals(id, dao.insert(synced));
        reopen();
        assertEquals(9, RecordDao.getInstance().findById(id).getStatus());
        // The count stays at 5, so the save replaced the record rather than adding a copy.
        assertEquals(5, RecordDao.getInstance().box.query().build().count());
    }

    @Test
    public void otherUsersRecordsOfAFormAreRemovedBeforeTheyAreFetchedAgain() {
        FormBean form = form(project("p", "u1", 1), "f", 1, 0);
        FormBean otherForm = form(project("q", "u1", 2), "g", 1, 0);
        record(form, "u1", 0, 0, 1);
        record(form, "u2", 9, 0, 2);
        record(form, "u3", 9, 1, 3);
        record(otherForm, "u2", 9, 0, 4);

        // The call returns 2, counting the u2 record and the deleted u3 record on this form but
        // not the u2 record on otherForm.
        assertEquals(2, RecordDao.getInstance().countOtherUsersByParentId(form.getId()));
        reopen();

        // After the reopen only u1's r1 remains on the form, while otherForm keeps u2's r4.
        assertEquals(List.of("r1"), names(RecordDao.getInstance().findByParentId(form.getId())));
        assertEquals(List.of("r4"), names(RecordDao.getInstance().findByParentId(otherForm.getId())));
    }

    @Test
    public void softDeletedProjectsAndFormsAreNotFoundButStayStored() {
        ProjectBean project = project("p", "u1", 1);
        FormBean form = form(project, "f", 1, 0);
        // A soft delete is done by setting delete to 1 and saving the bean again.
        project.setDelete(1);
        ProjectDao.getInstance().insert(project);
        form.setDelete(1);
        FormDao.getInstance().insert(form);

        reopen();

        // The finders treat deleted rows as absent, yet box.get below still returns both.
        assertNull(ProjectDao.getInstance().findById(project.id));
        assertTrue(ProjectDao.getInstance().findAll().isEmpty());
        assertNull(FormDao.getInstance().findById(form.getId()));
        assertNotNull(ProjectDao.getInstance().box.get(project.id));
        assertNotNull(FormDao.getInstance().box.get(form.getId()));

        // Another user's project is not found either.
        setUser("u2");
        // Restored and saved while u2 is signed in, the project is still hidden because its uid
        // stays u1.
        project.setDelete(0);
        ProjectDao.getInstance().insert(project);
        assertNull(ProjectDao.getInstance().findById(project.id));
    }

    @Test
    public void deletingAFormRemovesItsRecords() {
        FormBean form = form(project("p", "u1", 1), "f", 1, 0);
        FormBean kept = form(project("q", "u1", 2), "g", 1, 0);
        record(form, "u1", 0, 0, 1);
        record(form, "u2", 9, 0, 2);
        record(kept, "u1", 0, 0, 3);

        // The first delete reports true and the second reports false, since the form is gone by
        // then.
        assertTrue(FormDao.getInstance().delete(form));
        assertFalse(FormDao.getInstance().delete(form));
        reopen();

        assertNull(FormDao.getInstance().findById(form.getId()));
        // The form's records are removed whatever their uid, and the other form's record stays.
        assertTrue(RecordDao.getInstance().findByParentId(form.getId()).isEmpty());
        assertEquals(List.of("r3"), names(RecordDao.getInstance().findByParentId(kept.getId())));
    }
}
